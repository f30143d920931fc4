/*
 * Lets the user pick a product and a positive quantity, or define a new product, and hands the
 * choice back to the activity that launched this screen. onCreate reads the "campo" extra and
 * fills the warehouse spinner from guia_despacho_producto_bodega. Each spinner selection calls
 * getProductos, which reloads the product list for that campo and, optionally, that warehouse.
 * Tapping a product row comes back through EdtarCliente to the quantity dialog, and the menu's
 * "nuevo" item opens a dialog for a new product. Both dialogs write id_producto, nombre,
 * descripcion and cantidad onto the launching intent and finish with result code 2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorProductoGuiaDespacho;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespachoProductos;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter's Onclick callback, so taps on product rows arrive at EdtarCliente.
 */
public class GuiaDespachoProducto extends AppCompatActivity implements AdatadorProductoGuiaDespacho.Onclick{

    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    /**
     * campo is the filter on every query here. If the "campo" extra is missing, campo stays null
     * and String.valueOf turns it into the text "null", which then becomes the query argument.
     */
    String usuario, campo;
    RecyclerView listaCliente;
    /**
     * A single shared list: getProductos clears and refills it and hands it to a new adapter, and
     * the search listener checks its size before filtering.
     */
    List<GuiaDespachoProductos> productos = new ArrayList<>();
    AdatadorProductoGuiaDespacho adatador;
    Spinner bodega;
    /**
     * Spinner labels, with the placeholder prompt at index 0 and warehouse descriptions after it.
     */
    private List<String> listaCrt = new ArrayList<>();
    /**
     * Holds the id and description pairs in the same order as listaCrt but without the
     * placeholder, so spinner position p matches items.get(p - 1).
     */
    private List<Item> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guia_despacho_producto);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            usuario = extras.getString("user");
            campo = extras.getString("campo");

        }
        listaCliente = findViewById(R.id.listaProducto);
        bodega = findViewById(R.id.bodega);
        listaCliente.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        // The writable database stays open for the whole activity and is reused by every later
        // getProductos call.
        db = bd_sofia.getWritableDatabase();

        String sql1 = "select id_producto_bodega,descripcion from guia_despacho_producto_bodega where campo =? ORDER BY descripcion ASC";
        Cursor cursor = db.rawQuery(sql1,new String[]{String.valueOf(campo)});
        // The placeholder is added before the query rows so that it takes index 0 and each
        // warehouse sits one position after its entry in items.
        listaCrt.add(getResources().getString(R.string.seleccione_bodega));
        if(cursor.moveToFirst()) {
            do {
                String dato = cursor.getString(1);
                listaCrt.add(dato);
                items.add(new Item(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        ArrayAdapter<CharSequence> adaptador1;
        adaptador1 = new ArrayAdapter(this, R.layout.dimension_variedad, listaCrt);
        bodega.setAdapter(adaptador1);
        // Choosing the placeholder loads every product of campo, and choosing a warehouse loads
        // only that warehouse's products.
        bodega.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The code decides by comparing label text, not position, so a warehouse whose
                // description matched the placeholder text would also load every product.
                if(!bodega.getSelectedItem().toString().equals( getResources().getString(R.string.seleccione_bodega))) {
                    // Position minus one skips the placeholder. For example, spinner position 3
                    // reads items.get(2), and that Item's getValor1 value becomes the id_bodega
                    // filter.
                    getProductos(String.valueOf(items.get(bodega.getSelectedItemPosition() - 1).getValor1()));
                }else {
                    getProductos("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * An empty b means no warehouse filter. Any other value is bound as id_bodega. A new adapter
     * is built on each call, so a search filter that was active is not carried over.
     */
    public void getProductos(String b ) {
        productos.clear();
        String sql;
        String[] args;
        if(!b.equals("")) {
            sql = "select id_producto,id_bodega,tipo_producto,nombre_producto,categoria,unidad_medida,cantidad_stock,cantidad_minima from guia_despacho_producto where campo = ? "+"and id_bodega =?";
            args = new String[]{String.valueOf(campo), b};
        }else {
            sql = "select id_producto,id_bodega,tipo_producto,nombre_producto,categoria,unidad_medida,cantidad_stock,cantidad_minima from guia_despacho_producto where campo = ?";
            args = new String[]{String.valueOf(campo)};
        }
        final Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToFirst()) {
            do {
                // Cursor indexes 0 to 7 follow the select's column order, and the two stock
                // quantities are read as doubles.
                productos.add(new GuiaDespachoProductos(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getDouble(6),cursor.getDouble(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        adatador = new AdatadorProductoGuiaDespacho(productos, this);
        listaCliente.setAdapter(adatador);
    }


    @Override
    public void EdtarCliente(GuiaDespachoProductos productos, int opc) {
        IngresarCantidad(productos.getNombre_producto(),productos.getId_producto());
    }
    /**
     * Quantity dialog for an existing product. Its result is accepted only when the field parses
     * to a value above zero.
     */
    public void IngresarCantidad(final String nombre, final int id) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GuiaDespachoProducto.this);
        View mView = getLayoutInflater().inflate(R.layout.ingresar_cantidad2, null);

        final TextView txt_nombre ;
        txt_nombre = mView.findViewById(R.id.nombre_producto);
        txt_nombre.setText(nombre);
        final Button guardar = mView.findViewById(R.id.guardar);
        final Button salir = mView.findViewById(R.id.salir);

        final ImageView meno = mView.findViewById(R.id.meno);
        final ImageView max = mView.findViewById(R.id.max);
        final EditText cantidad_ha = mView.findViewById(R.id.cantidad);


        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();


        // Subtracts 1 and clamps at zero. For example, 2.5 becomes 1.5, and 0.5 gives -0.5, which
        // is shown as "0.0". An empty field becomes "0".
        meno.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                double num2 = Double.parseDouble(cantidad_ha.getText().toString());
                double men = 1;
                num2 = num2 - men;
                if (num2 > 0) {
                    cantidad_ha.setText(String.valueOf(num2));
                } else {
                    double max2 = 0;
                    cantidad_ha.setText(String.valueOf(max2));
                }

            } else {
                cantidad_ha.setText("0");
            }
        });
        // Adds 1 with no upper bound, so "2" becomes "3.0" because the text comes from
        // String.valueOf(double). An empty field becomes "1".
        max.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                double num2 = Double.parseDouble(cantidad_ha.getText().toString());
                double max1 = 1;
                num2 = num2 + max1;
                cantidad_ha.setText(String.valueOf(num2));
            } else {
                cantidad_ha.setText("1");
            }
        });
        salir.setOnClickListener(view -> dialog.cancel());
        // An empty field and a value of zero or less both show the same toast and keep the dialog
        // open.
        guardar.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                if (Double.parseDouble(cantidad_ha.getText().toString()) > 0) {
                    Bundle bundle = new Bundle();
                    // The extras are written onto the intent that started this activity, and that
                    // same intent is returned as the result.
                    Intent intent = getIntent();
                    bundle.putInt("id_producto", id);
                    bundle.putString("nombre", nombre);
                    bundle.putDouble("cantidad", Double.parseDouble(cantidad_ha.getText().toString()));
                    // Existing products always return an empty descripcion, and only new products
                    // from AgregarProducto carry one.
                    bundle.putString("descripcion", "");
                    intent.putExtras(bundle);
                    // The caller must treat result code 2 as "a product was chosen". finish ends
                    // the activity, and the dialog is then cancelled so it does not outlive it.
                    setResult(2,intent);
                    finish();
                    dialog.cancel();
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscador, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint(getResources().getString(R.string.buscar_producto));
        searchView.setOnQueryTextFocusChangeListener((view, queryTextFocused) -> {
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchQuery) {
                //Adaptador recibe filtro
                if (productos.size() > 0) {
                    adatador.getFilter().filter(searchQuery.toLowerCase().trim());
                }
                return true;
            }
        });
        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener() {
                    // Both callbacks return true, so the search action is free to expand and
                    // collapse.
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {

                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {

                        return true;
                    }
                });

        // The "nuevo" item is made visible here, and selecting it reaches AgregarProducto through
        // onOptionsItemSelected.
        menu.findItem(R.id.nuevo).setVisible(true);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        item.getItemId();
        if (item.getItemId() == R.id.nuevo) {

            AgregarProducto();
        }
        // The super call still runs after AgregarProducto, so the return value is left to the base
        // implementation.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Dialog for a product that is not in the list. It uses the same +1 and -1 stepper as
     * IngresarCantidad and also asks for a name and a description.
     */
    public void AgregarProducto() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(GuiaDespachoProducto.this);
        View mView = getLayoutInflater().inflate(R.layout.nuevo_producto_guia_despacho, null);
        final TextInputEditText nombre = mView.findViewById(R.id.nombre);
        final TextInputEditText descripcion = mView.findViewById(R.id.descripcion);
        final Button guardar = mView.findViewById(R.id.guardar);
        final Button salir = mView.findViewById(R.id.salir);
        final ImageView meno = mView.findViewById(R.id.meno);
        final ImageView max = mView.findViewById(R.id.max);
        final EditText cantidad_ha = mView.findViewById(R.id.cantidad);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();


        meno.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                double num2 = Double.parseDouble(cantidad_ha.getText().toString());
                double men = 1;
                num2 = num2 - men;
                if (num2 > 0) {
                    cantidad_ha.setText(String.valueOf(num2));
                } else {
                    double max2 = 0;
                    cantidad_ha.setText(String.valueOf(max2));
                }

            } else {
                cantidad_ha.setText("0");
            }
        });
        max.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                double num2 = Double.parseDouble(cantidad_ha.getText().toString());
                double max1 = 1;
                num2 = num2 + max1;
                cantidad_ha.setText(String.valueOf(num2));
            } else {
                cantidad_ha.setText("1");
            }
        });

        salir.setOnClickListener(view -> dialog.cancel());
        guardar.setOnClickListener(view -> {
            if (cantidad_ha.getText().length() > 0) {
                // Checks run in a fixed order: a non-empty quantity, then a quantity above zero,
                // then a non-empty name. Each failure shows its own toast and keeps the dialog
                // open.
                if (Double.parseDouble(cantidad_ha.getText().toString()) > 0) {
                    // requireNonNull throws a NullPointerException if the field's getText returns
                    // null.
                    if(Objects.requireNonNull(nombre.getText()).toString().length()>0){
                        Bundle bundle = new Bundle();
                        Intent intent = getIntent();
                        // id_producto 0 is the value that marks a new product, since existing ones
                        // pass their database id.
                        bundle.putInt("id_producto", 0);
                        bundle.putString("nombre", Objects.requireNonNull(nombre.getText()).toString());
                        bundle.putString("descripcion", Objects.requireNonNull(descripcion.getText()).toString());
                        bundle.putDouble("cantidad", Double.parseDouble(cantidad_ha.getText().toString()));
                        intent.putExtras(bundle);
                        setResult(2,intent);
                        finish();
                        dialog.cancel();
                    }else {
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.falta_Ingresar_Nombre), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }
        });
    }
}
