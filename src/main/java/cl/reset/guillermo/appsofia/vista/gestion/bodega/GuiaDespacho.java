/*
 * Lets the user create or edit a dispatch guide: a header with client RUT, vehicle plate, issue
 * date and guide number, plus a list of product lines kept in productos and shown through
 * AdatadorProductos. The client and the products are picked in other activities started for a
 * result, and onActivityResult merges what they return. When the extras carry opc 1, the header is
 * filled from them and the lines are loaded from guia_despacho_detalle by fecha_hora and campo; a
 * nonzero subido then makes the screen read only. Saving checks that the client exists and that
 * there is at least one line, asks for confirmation, writes the header and detail rows under a new
 * timestamp, lowers product stock and closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sofia.data.DispatchDetailDao;
import app.util2.NumberParsingKt;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorProductos;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements AdatadorProductos.Onclick, so taps on list rows arrive in ItemProducto with the row
 * position.
 */
public class GuiaDespacho extends AppCompatActivity  implements AdatadorProductos.Onclick {
    Calendar calendar;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    TextView nombre;
    /**
     * Hold today's date, with a zero-based month, as the picker's starting date; they are filled
     * later in onCreate, before any click can open the picker.
     */
    private int year = 0, month = 0, day = 0;
    TextInputEditText rutCliente,patente,fecha_emision,n_guia;
    RecyclerView ListaProducto;
     /**
      * Timestamp key of the guide being edited, set only when opc is 1; getProducto reads lines by
      * it and the save deletes the old rows by it.
      */
     String fecha_hora;
    String usuario, campo, fundo;
    AdatadorProductos adatadorProductos;
    /**
     * Set either by ExisteCliente or by the client picker's result, and stored in the header on
     * save.
     */
    int id_cliente;

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    int requeCodeCliente = 1;

    int requeCodeProducto = 2;


    /**
     * Lines shown in the list and written on save; every change rebuilds the adapter from this
     * same list.
     */
    List<Item_producto> productos = new ArrayList<>();

    /**
     * 1 means an existing guide was passed in the extras to be edited; 0 means a new guide.
     */
    int opc= 0;

    /**
     * Nonzero marks a guide as already uploaded; it disables the inputs, hides Save and makes
     * ItemProducto ignore row taps.
     */
    int subido = 0;


    /**
     * The picker reports a zero-based month, so 1 is added before formatting; March arrives as 2
     * and is shown as 03.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (view, year, month, dayOfMonth) -> {
        showDate(year, month + 1, dayOfMonth);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guia_despacho);
        fecha_emision =  findViewById(R.id.fecha_emision);
        n_guia =  findViewById(R.id.n_guia);
        rutCliente =  findViewById(R.id.rutCliente);
        patente =  findViewById(R.id.patente);
        nombre = findViewById(R.id.nombre);

        // Default issue date for a new guide; in edit mode it is overwritten by the date from the
        // extras.
        fecha_emision.setText(new FuncionesGenerales().obtenerFecha());


        findViewById(R.id.imageView10).setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(GuiaDespacho.this, myDateListener, year, month, day);
            dialog.show();
        });
        findViewById(R.id.imageView15).setOnClickListener(v -> {
            BuscarCliente();
        });

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        ListaProducto = findViewById(R.id.detalle);



        bd_sofia = new BD_Sofia(GuiaDespacho.this);
        // One writable database is kept for the whole activity and shared by every query, insert
        // and update below.
        db = bd_sofia.getWritableDatabase();

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");

            opc  =bundle.getInt("opc",0);

            if (opc ==1){
                rutCliente.setText(bundle.getString("rut"));
                // Looks the client up by the RUT just set, filling the name and id_cliente; the
                // boolean result is not used here.
                ExisteCliente();
                fecha_emision.setText(bundle.getString("fecha"));
                // fecha_hora has to be set before getProducto runs, because its query filters on
                // it.
                fecha_hora = bundle.getString("fecha_hora");
                patente.setText(bundle.getString("patente"));
                n_guia.setText(bundle.getString("n_guia"));

                // For a new guide no adapter exists yet; the first one is built when the first
                // product comes back from the picker.
                getProducto();

                subido  = bundle.getInt("subido",0);

                // Una guía ya subida queda en solo lectura
                findViewById(R.id.imageView10).setEnabled(subido == 0);
                findViewById(R.id.imageView15).setEnabled(subido == 0);

                // Hiding Save also removes the only path to GuardarGuiaDesacho for an uploaded
                // guide.
                findViewById(R.id.guardar).setVisibility(subido == 0 ? View.VISIBLE : View.GONE);

                findViewById(R.id.textView351).setEnabled(subido == 0);
                patente.setEnabled(subido == 0);
                rutCliente.setEnabled(subido == 0);

                n_guia.setEnabled(subido == 0);


            }



        }






    }


    /**
     * Reads each stored line's id, quantity, name and comment; the fourth constructor argument is
     * 0 here, whereas products picked in this screen get 1.
     */
    private void getProducto() {
        Cursor cursor = db.rawQuery("select id_producto,cantidad,nombre,comentario from guia_despacho_detalle where fecha_hora =? and " +
                "campo =? ", new String[]{String.valueOf(fecha_hora), String.valueOf(campo)});
        if (cursor.moveToFirst()) {
            do {
                // The line's comentario is kept, so saving the guide again writes it back.
                productos.add(new Item_producto(cursor.getInt(0), getNombreProducto(cursor.getInt(0), cursor.getString(2)), cursor.getDouble(1), 0, cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Built after loading even when no rows matched, so row taps and later rebuilds always
        // have an adapter in edit mode.
        adatadorProductos = new AdatadorProductos(productos, GuiaDespacho.this);
        ListaProducto.setHasFixedSize(true);
        ListaProducto.setLayoutManager(new LinearLayoutManager(GuiaDespacho.this));
        ListaProducto.setAdapter(adatadorProductos);


    }

    /**
     * Returns the stored name unless it is the empty string; in that case it takes nombre_producto
     * from guia_despacho_producto for this campo and id, and keeps the empty string if no row
     * matches.
     */
    private String getNombreProducto(int id_producto, String nombre) {

        if (nombre.equals("")){
            Cursor cursor =db.rawQuery("select nombre_producto from guia_despacho_producto where campo = ? and id_producto =" + id_producto, new String[]{String.valueOf(campo)});
            if (cursor.moveToFirst()){
                nombre = cursor.getString(0);
            }

            cursor.close();
        }


        return nombre;
    }

    /**
     * Zero-pads day and month to two digits: year Y, month 3 and day 7 give Y-03-07.
     */
    private void showDate(int year, int month, int dayOfMonth) {
        String  d = "" + dayOfMonth, m = "" + month;
        if (dayOfMonth < 10) {
            d = "0" + dayOfMonth;
        }

        if (month < 10)
            m = "0" + month;

        fecha_emision.setText(year + "-" + m + "-" + d);


    }




    /**
     * Only the request code and the presence of extras decide what happens; resultCode is not
     * checked.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        if (requestCode == requeCodeCliente) {
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                rutCliente.setText(bundle.getString("rut_cliente"));
                nombre.setText(bundle.getString("nombre"));
                // Taken straight from the picker, so the client does not have to be looked up
                // again until save.
                id_cliente = bundle.getInt("id_cliente");

            }

        }else if (requestCode == requeCodeProducto){
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                // A picked product is appended with its descripcion as the line comment; the
                // adapter is then rebuilt and reattached rather than notified.
                productos.add(new Item_producto(bundle.getInt("id_producto"), bundle.getString("nombre"),bundle.getDouble("cantidad"),1,bundle.getString("descripcion")));
                adatadorProductos = new AdatadorProductos(productos, GuiaDespacho.this);
                ListaProducto.setHasFixedSize(true);
                ListaProducto.setLayoutManager(new LinearLayoutManager(GuiaDespacho.this));
                ListaProducto.setAdapter(adatadorProductos);
            }
        }


    }

    /**
     * Bound from the layout (it takes a View); opens the product picker with tipo "T" and opc 2,
     * and its result arrives under requeCodeProducto.
     */
    public void BuscarProducto(View view) {
        Intent intent = new Intent(GuiaDespacho.this, GuiaDespachoProducto.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "T");
        intent.putExtra("opc",2);
        startActivityForResult(intent, requeCodeProducto);

    }

    /**
     * Checks run in order: the client by the RUT currently typed, then at least one line, then the
     * confirmation dialog; a hand-typed RUT passes only if it exists in guia_despacho_cliente,
     * which also refreshes id_cliente and the name.
     */
    public void GuardarGuiaDesacho(View view) {

        if (ExisteCliente()){

            if (productos.size() > 0){

                GuardarRegistro();

            }else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_Seleccionar_producto),1,GuiaDespacho.this);
            }

        }else{

            new FuncionesGenerales().notificacion(getResources().getString(R.string.falta_cliente),1,GuiaDespacho.this);

        }


    }

    /**
     * True when a row matches the typed RUT; if several match, the first row's id and name are
     * used.
     */
    private boolean ExisteCliente() {
        boolean exites = false;

        Cursor cursor = db.rawQuery("select id_producto_cliente,nombre from guia_despacho_cliente where rut_cliente=?", new String[]{rutCliente.getText().toString()});
        if (cursor.moveToFirst()) {
            id_cliente = cursor.getInt(0);
            nombre.setText(cursor.getString(1));
            exites = true;

        }
        cursor.close();

        return exites;
    }

    /**
     * Nothing is written until the dialog's Save button is pressed; Exit only closes the dialog.
     */
    public void GuardarRegistro() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(GuiaDespacho.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.cerrar_registro, null);
        TextView textView311 = dialogView.findViewById(R.id.titulo);
        final Button clas = dialogView.findViewById(R.id.cerrar);
        textView311.setText(getResources().getString(R.string.Esta_seguro_quiere_guardar));
        final Button cancelar = dialogView.findViewById(R.id.cancelar);
        clas.setText(getResources().getString(R.string.Guardar));
        cancelar.setText(getResources().getString(R.string.salir));
        dialog.setView(dialogView);

        AlertDialog alertDialog2 = dialog.create();
        alertDialog2.show();

        cancelar.setOnClickListener(v -> alertDialog2.cancel());

        clas.setOnClickListener(v -> {

            // Al editar, se reemplaza la guía anterior
            if (opc == 1){
                // In edit mode (opc 1) the header and detail rows under the loaded fecha_hora are
                // removed before the new ones are inserted, so saving an edit leaves a single
                // guide instead of two. Removing the detail rows gives back the stock they took.
                db.execSQL("delete from guia_despacho where fecha_hora=?", new Object[]{String.valueOf(fecha_hora)});
                new DispatchDetailDao().deleteByDateTime(String.valueOf(fecha_hora));


            }

            // A new timestamp is made on every save, so an edited guide gets a new key; this local
            // hides the field, and the deletes above ran earlier with the old value from the
            // field.
            String fecha_hora = new FuncionesGenerales().obtenerFechaHora();
            ContentValues guia_despacho = new ContentValues();
            guia_despacho.put("campo", campo);
            guia_despacho.put("patente", patente.getText().toString());
            guia_despacho.put("id_cliente", id_cliente);

            guia_despacho.put("rut_cliente", rutCliente.getText().toString());
            guia_despacho.put("fecha_emision", fecha_emision.getText().toString());
            guia_despacho.put("n_guia_despacho", n_guia.getText().toString());
            guia_despacho.put("fecha_hora", fecha_hora);

            // Header and detail rows are linked only by the shared fecha_hora and campo, which is
            // what getProducto later queries on.
            db.insert("guia_despacho", null, guia_despacho);

            for (Item_producto producto :productos ) {
                ContentValues guia_despacho_detalle = new ContentValues();

                guia_despacho_detalle.put("fecha_hora", fecha_hora);
                guia_despacho_detalle.put("campo", campo);
                guia_despacho_detalle.put("id_producto", producto.getId());
                guia_despacho_detalle.put("nombre", producto.getNombre());
                guia_despacho_detalle.put("comentario", producto.getDescripcion());
                guia_despacho_detalle.put("cantidad", producto.getCantidad());

                db.insert("guia_despacho_detalle", null, guia_despacho_detalle);

                // Lines with id 0 are stored but leave stock alone; any other line lowers
                // cantidad_stock by its quantity, so stock 10 with quantity 2.5 becomes 7.5.
                if (producto.getId() != 0)
                    db.execSQL("update guia_despacho_producto set cantidad_stock= cantidad_stock-" + producto.getCantidad() + "  where id_producto =" + producto.getId());
            }





            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Guardar), Toast.LENGTH_LONG).show();


            // The screen finishes before the dialog is dismissed, so no further edits are possible
            // after a save.
            finish();
            alertDialog2.cancel();
        });






    }

    /**
     * Passes user and campo to the client picker; its answer is handled under requeCodeCliente.
     */
    public void BuscarCliente() {
        Intent intent = new Intent(GuiaDespacho.this, ClienteGuiaDespacho.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);

        startActivityForResult(intent, requeCodeCliente);




    }



    /**
     * Taps are ignored for an uploaded guide, so its lines cannot be changed or removed.
     */
    @Override
    public void ItemProducto(Item_producto producto, int position) {
        if (subido == 0)
        IngresarCantidad(producto.getNombre(),producto.getCantidad(),position);
    }

    /**
     * Edits one line at position: the minus and plus icons change the text by 1, Save writes a
     * positive value back to the line, and Delete removes the line.
     */
    public void IngresarCantidad(String nombre ,Double cantidad, final int position){
        AlertDialog.Builder dialog = new AlertDialog.Builder(GuiaDespacho.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.editar_producto, null);
        TextView nombre_producto = dialogView.findViewById(R.id.nombre_producto);
        nombre_producto.setText(nombre);
        final Button guardar = dialogView.findViewById(R.id.guardar);
        final Button salir = dialogView.findViewById(R.id.salir);

        final Button borrar = dialogView.findViewById(R.id.borrar);
        ImageView menos = dialogView.findViewById(R.id.meno);
        ImageView max = dialogView.findViewById(R.id.max);
        final EditText cantidad_a_punirm = dialogView.findViewById(R.id.cantidad);
        cantidad_a_punirm.setText(String.valueOf(cantidad));
        dialog.setView(dialogView);
        AlertDialog alertDialog2 = dialog.create();
        alertDialog2.show();


        menos.setOnClickListener(v -> {
            if (cantidad_a_punirm.getText().length() > 0) {
                // Steps down by 1 and clamps at zero: 2.5 becomes 1.5, while 0.5 would give -0.5
                // and is shown as 0.0; an empty field becomes 0.
                double p = Double.parseDouble(cantidad_a_punirm.getText().toString()) - 1;
                if (p > 0) {
                    cantidad_a_punirm.setText(String.valueOf(p));
                } else {
                    cantidad_a_punirm.setText(String.valueOf(0.0));
                }
            } else {

                cantidad_a_punirm.setText("0");
            }

        });


        max.setOnClickListener(v -> {
            if (cantidad_a_punirm.getText().length() > 0) {
                // Steps up by 1: 2.0 becomes 3.0, and an empty field becomes 1.
                double p = Double.parseDouble(cantidad_a_punirm.getText().toString()) + 1;
                cantidad_a_punirm.setText(String.valueOf(p));

            } else {

                cantidad_a_punirm.setText("1");
            }

        });





        salir.setOnClickListener(v -> {

            alertDialog2.cancel();
        });

        guardar.setOnClickListener(v -> {

            if (cantidad_a_punirm.getText().length() > 0 ) {

                double valor = NumberParsingKt.getDoubleOrDefault(cantidad_a_punirm, 0.0);
                // Only a value above zero is accepted; zero or less shows the same message as an
                // empty field and keeps the dialog open.
                if (valor >0){
                    Item_producto item_producto =productos.get(position);
                    item_producto.setCantidad(valor);
                    productos.set(position,item_producto);
                    adatadorProductos = new AdatadorProductos(productos, GuiaDespacho.this);
                    ListaProducto.setHasFixedSize(true);
                    ListaProducto.setLayoutManager(new LinearLayoutManager(GuiaDespacho.this));
                    ListaProducto.setAdapter(adatadorProductos);
                    alertDialog2.cancel();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();

                }


            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();

            }
        });


        borrar.setOnClickListener(v -> {



            // Removes the line at the position captured when the dialog opened; rebuilding the
            // list shifts later rows up by one.
            ListaProducto.removeAllViews();
            productos.remove(position);
            adatadorProductos = new AdatadorProductos(productos, GuiaDespacho.this);
            ListaProducto.setHasFixedSize(true);
            ListaProducto.setLayoutManager(new LinearLayoutManager(GuiaDespacho.this));
            ListaProducto.setAdapter(adatadorProductos);
            alertDialog2.cancel();
        });



    }
}
