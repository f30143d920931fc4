/*
 * Shows the history of warehouse movements and reopens editable ones. Cargar runs a grouped query
 * with one row per movement, fills in the area and worker names through helper queries, and binds
 * the rows to the Listabodega adapter. Tapping a row whose estado is 1 starts Editar_producto with
 * request code 1. When onActivityResult receives request code 1, it calls Cargar again. Producto
 * returns the product lines recorded under a given fecha_hora.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_bodega;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;

import java.util.ArrayList;
import java.util.List;

public class Historial_bodega extends AppCompatActivity {
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;
    RecyclerView lista;
    List<Item_bodega>bodegaLista= new ArrayList<>();
    /**
     * Both are read from the extras and are only passed on to Editar_producto. They do not filter
     * the history list.
     */
    String campo, fundo;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_historial_bodega);
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();
        lista=(RecyclerView)findViewById(R.id.lista);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }

        Cargar();

    }
    /**
     * Rebuilds the list from scratch each time it is called, clearing the shared list first, so
     * reloading never adds duplicate rows.
     */
    public void Cargar(){
        bodegaLista.clear();
        lista.removeAllViews();
        if (db != null) {
            // Movements are joined to their product rows by equal fecha_hora, one row per movement.
            // estado is the lowest of its product rows' estado, or the movement's own when it has
            // no product row.
            final Cursor cursor2 = db.rawQuery("Select m.id_cuartel,m.rut,m.fecha,m.fecha_hora,m.opcion,ifnull(min(m2.estado),m.estado) from movimiento_bodega m left join movimiento_producto_bodega m2 on " +
                    "m.fecha_hora == m2.fecha_hora GROUP BY m.id_movimiento ORDER BY m.id_movimiento DESC",null);
            // For every movement row, two further queries run: one for the area name and one for
            // the worker name.
            if (cursor2.moveToFirst()) {
                do {
                    // The arguments follow Item_bodega's constructor order: fecha, area name,
                    // worker name, opcion, the combined estado and fecha_hora.
                    bodegaLista.add(new Item_bodega(cursor2.getString(2),buscarIDCuartel(cursor2.getInt(0)),nombreTrabajador(cursor2.getString(1)),cursor2.getInt(4),cursor2.getInt(5),cursor2.getString(3)));
                } while (cursor2.moveToNext());
            }
            cursor2.close();
        }
        // A new adapter wraps the same bodegaLista instance that was just filled.
        Listabodega listabodega=new Listabodega(bodegaLista);
        lista.setHasFixedSize(true);
        lista.setLayoutManager(new LinearLayoutManager(this));
        lista.setAdapter(listabodega);
    }
    /**
     * Uses an inner join with bodega_producto, so product lines whose id_producto has no matching
     * bodega_producto row are left out.
     */
    public List<Item_producto> Producto(String fecha_hora){
        List<Item_producto> item=new ArrayList<>();
        if (db != null) {
            final Cursor cursor2 = db.rawQuery("Select m.id_movimiento_producto,m.fecha_hora,b.nombre_producto,m.cantidad from movimiento_producto_bodega m ,bodega_producto b " +
                    "where  m.id_producto = b.id_producto and m.fecha_hora =?",new String[]{String.valueOf(fecha_hora)});
            if (cursor2.moveToFirst()) {
                do {
                    item.add(new Item_producto(cursor2.getInt(0),cursor2.getString(2),cursor2.getDouble(3),cursor2.getString(1)));
                } while (cursor2.moveToNext());
            }
            cursor2.close();
        }
        return item;
    }
    /**
     * Joins the three name columns with spaces. The result is "" when no worker has that rut.
     */
    public String nombreTrabajador(String r){
        String nombremostrar="";
        if (db != null) {
            final Cursor cursor2 = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=?", new String[]{String.valueOf(r)});
            if (cursor2.moveToFirst()) {
                nombremostrar = cursor2.getString(0)+" "+cursor2.getString(1)+" "+cursor2.getString(2);
            }
            cursor2.close();
        }
        return nombremostrar;
    }
    /**
     * The id is concatenated straight into the SQL. Because it is an int, the text is only ever a
     * number. The method returns "" when no area has that id_interno.
     */
    public String buscarIDCuartel(int id){
        String CUARTEL="";
        if (db != null) {
            final Cursor c = db.rawQuery("select area_operativa  from predio_areas_operativas where id_interno= " + id, null);
            if (c.moveToFirst()) {
                CUARTEL = c.getString(0);
            }
            c.close();
        }
        return CUARTEL;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Reloads for request code 1 whatever the result code is, so the list also refreshes
            // when Editar_producto is cancelled.
            if(requestCode==1){
                Cargar();
            }
        }catch (Exception e){

        }

    }

    /**
     * An inner, non-static class, so it can use the activity's resources, campo, fundo and
     * startActivityForResult.
     */
    public class Listabodega extends RecyclerView.Adapter<Listabodega.ViewHolder> {

        //list de objetos
        public List<Item_bodega> list;
        public int opc;

        Listabodega(List<Item_bodega> myDataset) {
            list = myDataset;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bodega_h, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item_bodega c =list.get(position);
            holder.fecha.setText(c.getFecha());
            holder.area.setText(c.getArea());
            holder.nombre.setText(c.getNombre());

            // estado is the minimum over the movement's product lines. For example, lines with
            // estados 1, 0 and 1 give 0, so the icon is shown for the whole movement.
            if (c.getEstado() == 0) {
                holder.estado.setVisibility(View.VISIBLE);
            } else {
                holder.estado.setVisibility(View.GONE);
            }

            // tipo 0 is shown as a request in the danger colour. Every other value is shown as a
            // return in the info colour.
            if (c.getTipo() == 0) {
                holder.tipo.setText(getResources().getText(R.string.Solicitud));
                holder.tipo.setTextColor(getResources().getColor(R.color.bootstrap_brand_danger));
            }else {
                holder.tipo.setText(getResources().getText(R.string.Devolución));
                holder.tipo.setTextColor(getResources().getColor(R.color.bootstrap_brand_info));
            }

            holder.view.setOnClickListener(v -> {
                // Only estado 1 opens the editor. A 0 or any other value shows the not-editable
                // toast instead.
                if (c.getEstado() == 1) {
                    Intent intent = new Intent(Historial_bodega.this, Editar_producto.class);
                    intent.putExtra("fecha", c.getFecha_hora());
                    intent.putExtra("campo", campo);
                    intent.putExtra("fundo", fundo);
                    // Request code 1 is the value that onActivityResult checks before it reloads
                    // the list.
                    startActivityForResult(intent, 1);
                }else {
                    Toast.makeText(Historial_bodega.this, getResources().getText(R.string.Rendimiento_sincronizado_no_se_puede_editar2), Toast.LENGTH_LONG).show();
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once when the row is inflated, so onBindViewHolder only sets
         * their values.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView fecha;
            public TextView area;
            public TextView nombre;
            public TextView tipo;
            public ImageView estado;
            public CardView view;

            public ViewHolder(View v) {

                super(v);
                fecha = (TextView) v.findViewById(R.id.fecha);
                area = (TextView) v.findViewById(R.id.area);
                nombre= (TextView) v.findViewById(R.id.nombre);
                tipo = (TextView) v.findViewById(R.id.tipo);
                estado = (ImageView) v.findViewById(R.id.estado1);
                view = (CardView) v.findViewById(R.id.view);

            }
        }

    }
}
