/*
 * Loads every producer row from the local SQLite table cta_productores into a list of Route
 * objects and shows them as cards in a RecyclerView. onCreate reads the whole cursor, closes it,
 * and then hands the list to RutaAdapter, so the adapter never touches the database. Tapping a
 * card builds a Waze navigation link from that route's coordinates and starts it through the outer
 * activity's context. If no app can open the link, the Waze store page is opened instead.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import app.model.Route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class Rutas extends AppCompatActivity {
    TextView titulo;
    Context context;
    /**
     * Filled from the "campo" and "fundo" extras only when the intent carries extras; otherwise
     * both stay null.
     */
    String campoNombre, fundoNombre;
    /**
     * Raw list of Route objects, filled once in onCreate; the same list instance is given to the
     * adapter.
     */
    List rutas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_rutas);
        // Kept so the adapter's click listener can start activities through the outer activity.
        context = this;
        Bundle bolsa = getIntent().getExtras();
        if(bolsa != null){
            campoNombre = bolsa.getString("campo");
            fundoNombre = bolsa.getString("fundo");
        }
        titulo = findViewById(R.id.txtTitulo);
        RecyclerView ruta = findViewById(R.id.rutas_recycler);
        ruta.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase go = new AppDatabaseHelper(this).getReadableDatabase();
        // Rows come back sorted by field name, so the cards appear in that order; columns are then
        // read by index: 0 name, 1 address, 2 coordinates.
        Cursor c = go.rawQuery(
                "Select nombre_campo,direccion,coordenada_gps from cta_productores order by nombre_campo asc ",
                null);
        if (c.moveToFirst()) {
            do {
                // coordenada_gps is stored as two comma-separated numbers
                String coordenda = c.getString(2);
                // The second number is passed before the first. For example, "-70.65,-33.45"
                // passes -33.45 and then -70.65. An empty value or one with no comma is skipped.
                if (coordenda == null || !coordenda.contains(",")) continue;
                String[] coor = coordenda.split(",");
                // Route receives the address, then the two coordinate numbers, then the field
                // name.
                rutas.add(
                        new Route(c.getString(1),
                                Double.valueOf(coor[1]),
                                Double.valueOf(coor[0]),
                                c.getString(0)));
            } while (c.moveToNext());
        }
        // All rows are already copied into Route objects here, so both the cursor and the database
        // can be closed before the adapter is built.
        c.close();
        go.close();
        ruta.setAdapter(new RutaAdapter(rutas));
    }
    public class RutaAdapter extends RecyclerView.Adapter{
        private List rutas;
        /**
         * Holds the most recently created view holder; each onCreateViewHolder call replaces it.
         */
        RutaViewHolder holder;
        public class RutaViewHolder extends RecyclerView.ViewHolder{
            public TextView nombreView, direccionView;
            ConstraintLayout container;
            public RutaViewHolder(View v){
                super(v);
                nombreView = v.findViewById(R.id.txtNombreRutaPac);
                direccionView = v.findViewById(R.id.txtDirreccionRuta);
                container = v.findViewById(R.id.contenedurCardRuta);
            }
        }
        RutaAdapter(List r){
            rutas = r;
        }
        /**
         * Sets both texts and a click listener that keeps posicion from bind time and reads the
         * Route from the list only when the card is tapped.
         */
        public void bind(final RutaViewHolder holder, final int posicion){
            holder.nombreView.setText(((Route)rutas.get(posicion)).getNombre());
            holder.direccionView.setText(((Route)rutas.get(posicion)).getDireccion());
            holder.container.setOnClickListener(view -> {
                String lat = String.valueOf(((Route)rutas.get(posicion)).getLatitud());
                String log = String.valueOf(((Route)rutas.get(posicion)).getLongitud());
                String uri = "https://waze.com/ul?ll=" + lat + "," + log + "&navigate=yes";
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent, which sends control to the catch below.
                    getRutas().context.startActivity(intent);
                }catch(ActivityNotFoundException ex){
                    // Waze is not installed: open its store page instead
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                    getRutas().context.startActivity(intent);
                }
            });
        }
        @Override
        public RutaViewHolder onCreateViewHolder(ViewGroup parent, int tipoVista){
            Context contex = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(contex);
            // attachToRoot is false because RecyclerView adds the card to itself.
            View contextoView = inflater.inflate(R.layout.ruta_card_item, parent, false);
            holder = new RutaViewHolder(contextoView);
            return holder;
        }
        @Override
        public int getItemCount(){
            return rutas.size();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            // The adapter is declared raw, so the holder must be cast; onCreateViewHolder only
            // ever creates RutaViewHolder.
            bind((RutaViewHolder)holder, position);
        }
        private Rutas getRutas(){
            return Rutas.this;
        }
    }
}
