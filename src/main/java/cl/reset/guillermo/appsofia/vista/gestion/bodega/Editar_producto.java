/*
 * Edits one warehouse movement, keyed by the timestamp string passed in the intent extras. On
 * creation it reads the movement header and its product lines from SQLite and shows them in a
 * RecyclerView. The adapter's item callback opens a dialog that changes a line's quantity, return
 * flag and machine, or drops the line, but only in the in-memory list. Nothing is written until
 * the edit confirmation, which replaces every product row for that timestamp; the delete
 * confirmation removes the header and its lines. Machine search runs in another activity, whose
 * result reaches the dialog through the shared id_maquinaria field and nombre_maquina view.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import app.util2.NumberParsingKt;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.AdatadorProductos;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class Editar_producto extends AppCompatActivity  implements AdatadorProductos.Onclick{

    /**
     * nombre_maquina is assigned only when a dialog starts a machine search, so onActivityResult
     * writes into that dialog's field.
     */
    TextView fecha,area,nombre,nombre_maquina;
    RecyclerView lista;
    /**
     * requestMQ is the request code that ties the machine search result back to this screen;
     * opcion is read from the header but not used further here.
     */
    int opcion,requestMQ = 12;
    SQLiteDatabase db ;
    EditText observaciones;
    BD_Sofia creaBaseDeDatos ;
    /**
     * fecha_hora is the key for both movement tables; id_maquinaria holds the machine of the line
     * being edited, with "0" meaning no machine, as the clear button sets it.
     */
    String fecha_hora,campo,fundo,id_maquinaria="0";
    /**
     * Working copy of the product lines; dialogs mutate it and EditarRegistro persists it as a
     * whole.
     */
    List<Item_producto> productos = new ArrayList<>();
    private AdatadorProductos adatadorProductos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        idioma idioma_guardado = new idioma();
        idioma_guardado.verificar_idioma(this);


        setContentView(R.layout.activity_editar_producto);

        // The calling screen supplies the movement timestamp plus campo and fundo, which are only
        // forwarded to the machine search.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {

            fecha_hora = bundle.getString("fecha");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");

        }
        fecha = findViewById(R.id.fecha);
        nombre = findViewById(R.id.nombre_trabajador);
        area = findViewById(R.id.area);
        observaciones = findViewById(R.id.observaciones);
        creaBaseDeDatos = new BD_Sofia(this);
        // A writable handle is opened once here and reused by every query, edit and delete in this
        // activity.
        db = creaBaseDeDatos.getWritableDatabase();
        lista = findViewById(R.id.detalle);

        Cargar();

        findViewById(R.id.Editar).setOnClickListener(view -> EditarRegistro());
        findViewById(R.id.Borrar).setOnClickListener(view -> BorrarRegistro());

    }


    public void Cargar(){
        // Only the first row is read, so if several headers share a timestamp, the one with the
        // highest id_movimiento is shown.
        String query = "Select id_cuartel,rut,fecha,opcion,observacion from movimiento_bodega where fecha_hora=?  ORDER BY id_movimiento DESC";

        Cursor data = db.rawQuery(query, new String[]{String.valueOf(fecha_hora)});
        if (data.moveToFirst()){
                fecha.setText(data.getString(2));
                // Column 0 is the numeric area id, turned into its name; an unknown id shows an
                // empty text.
                area.setText(buscarIDCuartel(data.getInt(0)));
                nombre.setText(nombreTrabajador(data.getString(1)));
                opcion = data.getInt(3);
                observaciones.setText(data.getString(4));

        }

        data.close();
        // Lines are loaded after the header and replace the initial empty list, so the adapter is
        // bound to the loaded data.
        productos = Producto(fecha_hora);

        adatadorProductos = new AdatadorProductos(productos, this);

        lista.setHasFixedSize(true);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(adatadorProductos);

    }

    /**
     * The parameter is matched against m.fecha_hora, so it takes a movement timestamp, not a
     * product id. The inner join drops any line whose product has no row in bodega_producto, and
     * each line's machine label is looked up per row through DatosMaquinaria.
     */
    public List<Item_producto> Producto(String id_producto){
        List<Item_producto> productos = new ArrayList<>();

        String query = "Select m.id_producto,m.fecha_hora,b.nombre_producto,m.cantidad,m.id_maquinaria,m.retorno from movimiento_producto_bodega m ,bodega_producto b where  m.id_producto = b.id_producto and m.fecha_hora =?";
        Cursor data = db.rawQuery(query, new String[]{String.valueOf(id_producto)});
        if (data.moveToFirst()){
            do {

                // Constructor order is product id, product name, quantity, return flag, machine id
                // as text, machine label and timestamp.
                productos.add(new Item_producto(data.getInt(0),data.getString(2),data.getDouble(3),data.getInt(5),data.getString(4),DatosMaquinaria(data.getString(4)),data.getString(1)));

            } while (data.moveToNext());
        }
        data.close();


        return productos;
    }

    /**
     * Returns the three name columns joined by single spaces, or an empty string when the handle
     * is null or no worker matches the rut.
     */
    public String nombreTrabajador(String rut){
        if (db != null) {
            String query ="select nombre,apellido_paterno,apellido_materno from trabajador where rut=?";
            Cursor data = db.rawQuery(query, new String[]{String.valueOf(rut)});
            if (data.moveToFirst()) {
                String completo = data.getString(0)+" "+ data.getString(1)+" "+data.getString(2);
                data.close();
                return completo;
            }
            data.close();
        }
        return "";
    }

    public String buscarIDCuartel(int cuartel){
        String resultado ="";
        if (db != null) {
            // The int id is appended to the SQL as a number; the first matching area name is
            // returned, or an empty string.
            String query = "select area_operativa  from predio_areas_operativas where id_interno= " + cuartel;
            Cursor data = db.rawQuery(query, null);
            if (data.moveToFirst()) {
                resultado = data.getString(0);
            }
            data.close();
        }

        return resultado;
    }

    public void IngresarCantidad(Item_producto producto,final int posicion){
        // Preloading the line's own machine id means saving without a new search keeps the current
        // machine.
        id_maquinaria = producto.getId_maquimaria();

        final AlertDialog.Builder builder = new AlertDialog.Builder(Editar_producto.this);
        View mView = getLayoutInflater().inflate(R.layout.ingresar_cantidad, null);

        TextView nombre_producto = (TextView) mView.findViewById(R.id.nombre_producto);
        nombre_producto.setText(producto.getNombre());
        Button guardar = (Button) mView.findViewById(R.id.guardar);
        Button salir = (Button) mView.findViewById(R.id.salir);
        Button borrar = (Button) mView.findViewById(R.id.borrar);
        ImageView meno = (ImageView) mView.findViewById(R.id.meno);
        ImageView max = (ImageView) mView.findViewById(R.id.max);

        ImageView borrarM = (ImageView) mView.findViewById(R.id.borrarM);
        ImageView buscarMaquina = (ImageView) mView.findViewById(R.id.buscarMaquina);
        TextInputEditText nombre_maquina = (TextInputEditText) mView.findViewById(R.id.nombre_maquina);
        nombre_maquina.setText(producto.getNombre_maquina());

        RadioButton retorno = (RadioButton) mView.findViewById(R.id.radioButton27);

        // Only a stored value of 1 checks the return option; any other value leaves it unchecked.
        if(producto.getRetorno() == 1){
                retorno.setChecked(true);
        }else{
            retorno.setChecked(false);
        }

        final EditText cantidad = (EditText) mView.findViewById(R.id.cantidad);
        cantidad.setText(String.valueOf(producto.getCantidad()));

        borrar.setVisibility(View.VISIBLE);

        salir.setBackground(getResources().getDrawable(R.drawable.item_table));

        builder.setView(mView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        meno.setOnClickListener(view -> {

            if(cantidad.getText().length()  > 0){
               // Text that does not parse counts as 0. For example "2.5" becomes 1.5, while "0.5"
               // gives -0.5 and is clamped to "0.0", so the field never goes negative.
               double valor = NumberParsingKt.getDoubleOrDefault(cantidad, 0.0) - 1;

                if(valor > 0){
                    cantidad.setText(String.valueOf(valor));
                }else{
                    cantidad.setText(String.valueOf(0.0));
                }
            }else{
                cantidad.setText("0");
            }
        });

        // Clears both the label and the shared id, so a later save stores "0" for this line.
        borrarM.setOnClickListener(view -> {
            nombre_maquina.setText("");
            id_maquinaria ="0";
        });

        // Adds one to the parsed value: an empty field becomes "1" and unparseable text becomes
        // "1.0", since it counts as 0.
        max.setOnClickListener(view -> {

            if(cantidad.getText().length()  > 0){
                double v = NumberParsingKt.getDoubleOrDefault(cantidad, 0.0);
                double valor = v + 1;

                cantidad.setText(String.valueOf(valor));

            }else{
                cantidad.setText("1");
            }
        });

        buscarMaquina.setOnClickListener(view -> {
            // The dialog's field is published to the activity so onActivityResult can fill it when
            // the search returns.
            this.nombre_maquina = nombre_maquina;
            BuscarMaq();
        });

        salir.setOnClickListener(view -> dialog.cancel());

        guardar.setOnClickListener(view -> {



            // Only a strictly positive quantity is accepted; empty, zero or unparseable input
            // shows a toast and keeps the dialog open.
            if(cantidad.getText().length() > 0 && NumberParsingKt.getDoubleOrDefault(cantidad, 0.0)> 0 ){

                // The same object held in the list is updated, so the set call below stores the
                // instance already there.
                Item_producto item_producto = productos.get(posicion);

                item_producto.setCantidad(Double.valueOf(cantidad.getText().toString()));

                if(retorno.isChecked()){
                    item_producto.setRetorno(1);
                }else{
                    item_producto.setRetorno(0);
                }
                item_producto.setNombre_maquina(nombre_maquina.getText().toString());
                // Takes the shared id, which may have been replaced by a search result or reset to
                // "0" while the dialog was open.
                item_producto.setId_maquimaria(id_maquinaria);

                productos.set(posicion,item_producto);
                // A new adapter is attached so the list redraws with the changed line.
                adatadorProductos = new AdatadorProductos(productos, this);

                lista.setAdapter(adatadorProductos);
                dialog.cancel();
            }else{
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
            }

        });

        // Removes the line from the working list only; the database still holds it until
        // EditarRegistro rewrites the rows.
        borrar.setOnClickListener(view -> {
            lista.removeAllViews();
            productos.remove(posicion);
            adatadorProductos = new AdatadorProductos(productos, this);
            lista.setAdapter(adatadorProductos);
            dialog.cancel();
        });

    }

    public void EditarRegistro(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(Editar_producto.this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);

        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        Button cerrar = (Button) mView.findViewById(R.id.cerrar);

        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_operacion2));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);

        cerrar.setText(getResources().getString(R.string.editar));
        cancelar.setText(getResources().getString(R.string.salir));
        builder.setView(mView);
        final AlertDialog dialog = builder.create();
        dialog.show();


        cancelar.setOnClickListener(view -> dialog.cancel());

        cerrar.setOnClickListener(view -> {
            dialog.cancel();
            Handler handler = new Handler();
            // Rows are deleted and reinserted in one transaction one second after confirmation,
            // and the activity finishes only afterwards.
            handler.postDelayed(() -> {
                db.beginTransaction();
                try {
                // Old lines are deleted first so the loop can insert the working list in full; a
                // line removed in a dialog is thereby gone, and every row is written with estado
                // 1.
                db.delete("movimiento_producto_bodega", "fecha_hora =?", new String[]{String.valueOf(fecha_hora)});


                for (Item_producto producto: productos) {

                    ContentValues values = new ContentValues();

                    values.put("fecha_hora",fecha_hora);
                    values.put("id_producto",producto.getId());
                    values.put("cantidad",producto.getCantidad());
                    values.put("retorno",producto.getRetorno());
                    values.put("id_maquinaria",producto.getId_maquimaria());
                    values.put("estado",1);

                    db.insert("movimiento_producto_bodega",null,values);

                }

                // With no lines left, the header row is deleted too, so no movement without
                // products remains.
                if(productos.size() == 0){
                    db.delete("movimiento_bodega", "fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
                }
                // If anything above throws, the transaction is never marked successful and
                // endTransaction rolls every delete and insert back.
                db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Guardar), Toast.LENGTH_LONG).show();
                // Result code 1 returns the original intent and tells the caller the movement
                // changed.
                setResult(1, getIntent());
                finish();
            }, 1000);
        });


    }

    /**
     * Returns the machine's marca and modelo joined by a space, or an empty string when no machine
     * has that id, for instance "0".
     */
    public String DatosMaquinaria(String id_maquinaria){
        String query ="select id_maquinarias,marca,modelo,tipo  from maquina where id_maquinarias =?";
        Cursor data = db.rawQuery(query, new String[]{String.valueOf(id_maquinaria)});
        if (data.moveToFirst()){
            String etiqueta = data.getString(1)+" "+ data.getString(2);
            data.close();
            return etiqueta;
        }
        data.close();
        return "";
    }
    public void BorrarRegistro(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(Editar_producto.this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);

        TextView titulo = (TextView) mView.findViewById(R.id.titulo);
        Button cerrar = (Button) mView.findViewById(R.id.cerrar);

        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_operacion));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);

        cerrar.setText(getResources().getString(R.string.borrar));
        cancelar.setText(getResources().getString(R.string.salir));
        builder.setView(mView);
        final AlertDialog dialog = builder.create();
        dialog.show();


        cancelar.setOnClickListener(view -> dialog.cancel());

        cerrar.setOnClickListener(view -> {
            // Lines go before the header; the two deletes run without a transaction, each on its
            // own.
            db.delete("movimiento_producto_bodega", "fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
            db.delete("movimiento_bodega", "fecha_hora =?", new String[]{String.valueOf(fecha_hora)});
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.borrar_registro), Toast.LENGTH_LONG).show();

            setResult(1, getIntent());
            finish();

            dialog.cancel();
        });


    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.Alerta));
            alert.setMessage(getResources().getString(R.string.quiere_salir));
            alert.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> finish());

            alert.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            alert.create().show();

            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The search receives the field context and fixed option values, and its result comes back
     * under requestMQ.
     */
    public void BuscarMaq(){
        Intent intent = new Intent(this, BuscarMaquinaria.class);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo",fundo);
        intent.putExtra("clasif",0);
        intent.putExtra("opc",2);
        intent.putExtra("tipo_equipamiento",0);
        startActivityForResult(intent,requestMQ);
    }

    @Override
    public void ItemProducto(Item_producto producto, int position) {
        // Called by the adapter with the tapped line and its position, which the dialog uses to
        // update or remove that entry.
        IngresarCantidad(producto,position);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception here, including one from a null data intent, is caught and ignored,
        // leaving the machine selection as it was.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            Bundle bundle = data.getExtras();

            if(bundle ==null){return;}

            if ((requestCode == requestMQ) && (resultCode == RESULT_OK)){
                // valor2 carries the machine id and valor3 with valor4 form the label shown; both
                // land in the shared state read when the dialog saves.
                id_maquinaria = bundle.getString("valor2");
                nombre_maquina.setText(bundle.getString("valor3")+" "+bundle.getString("valor4"));
            }
        }catch (Exception e){
        }




    }
}
