/*
 * Lists the QR codes received on one date and lets the user search them or delete them. onCreate
 * reads the "fecha" extra and loads the matching telvorix rows with recepcion '1' into list. It
 * then hands that list to AdatadorItemQR; when the activity starts without extras, no adapter is
 * set. The action-bar search view passes its text to the adapter's CustomFilter, which swaps the
 * adapter's visible list for a filtered one and keeps the full list for later queries. Tapping a
 * row's edit icon calls cerrarRegistro, which deletes the row and relaunches the activity so the
 * list reloads.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import java.util.ArrayList;
import java.util.List;

public class DetalleHistorialQR extends AppCompatActivity {
    /**
     * Full result set for the chosen date. The adapter and its filter both start from this same
     * list, so clearing the query can bring back every row.
     */
    List<Item> list = new ArrayList<>();
    RecyclerView lista;
    AdatadorItemQR adatadorItemQR;
    BD_Sofia sofia;
    /**
     * Opened once in onCreate and reused by cerrarRegistro for the delete, so it has to stay open
     * for the life of the activity.
     */
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_detalle_historial_qr);
        sofia = new BD_Sofia(this);
        db = sofia.getReadableDatabase();
        lista = findViewById(R.id.lista);
        lista.setLayoutManager(new LinearLayoutManager(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Cursor dato = db.rawQuery("select codigo_qr,fecha,hora,actualizar from telvorix where recepcion='1' " +
                    "and fecha = ?  order by fecha DESC ", new String[]{String.valueOf(extras.getString("fecha"))});

            if (dato.moveToFirst()) {
                do {
                    // Columns go into Item as fecha to valor2, hora to valor3 and codigo_qr to
                    // valor4. The flag is true only when actualizar is 0; for example, actualizar
                    // 1 gives false, and the row then shows the edit icon instead of the status
                    // icon.
                    list.add(new Item(
                            0,
                            dato.getString(1),
                            dato.getString(2),
                            dato.getString(0),
                            dato.getInt(3) == 0 ? true : false
                    ));

                } while (dato.moveToNext());
            }
            dato.close();
            // The adapter is only created inside this branch. The search listener only calls it
            // when list is non-empty, which can only happen here, so the adapter exists by then.
            adatadorItemQR = new AdatadorItemQR(list);
            lista.setAdapter(adatadorItemQR);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_detalle_telvorix_qr, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        final SearchView actionView = (SearchView) MenuItemCompat.getActionView(item);
        actionView.setQueryHint(getResources().getString(R.string.Buscar_CodigoQR));

        actionView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (list.size() > 0) {
                    // The text is trimmed and lowercased here, then uppercased again in
                    // performFiltering. So " Ab1 " searches for "AB1", whatever case the codes are
                    // stored in.
                    adatadorItemQR.getFilter().filter(newText.toLowerCase().trim());
                }
                return true;
            }
        });
        // Both callbacks return true, which lets the search view expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation and then deletes every telvorix row matching code, date and time.
     */
    public void cerrarRegistro(String fecha, String codigo_qr, String hora) {

        // The confirmation dialog uses the cerrar_registro layout. Only its cerrar and cancelar
        // buttons decide what happens next.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.cerrar_registro, null);
        TextView titulo = ((TextView) mView.findViewById(R.id.titulo));

        Button cerrar = (Button) mView.findViewById(R.id.cerrar);
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_operacion));
        Button cancelar = (Button) mView.findViewById(R.id.cancelar);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Deletes every row that shares this code, date and time, not only the one that
                // was tapped.
                db.execSQL("delete from telvorix where codigo_qr = ? and fecha = ? and hora = ?",
                        new Object[]{codigo_qr, fecha, hora});
                // Finishing and relaunching with the same intent keeps the "fecha" extra, so
                // onCreate reloads the list without the deleted row.
                finish();
                 Intent intent = getIntent();
                startActivity(intent);
            }
        });

    }

    /**
     * The public list is the one on screen and is what onBindViewHolder and getItemCount read.
     * CustomFilter replaces it on each query, while the list first passed in stays with the filter
     * as the full set.
     */
    public class AdatadorItemQR extends RecyclerView.Adapter<AdatadorItemQR.ViewHolder> implements Filterable {
        public List<Item> list;
        CustomFilter filter;


        public AdatadorItemQR(List<Item> myDataset) {
            this.list = myDataset;

        }

        // Create new views (invoked by the layout manager)
        @Override
        public AdatadorItemQR.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_telvorix_qr2, parent, false);

            AdatadorItemQR.ViewHolder vh = new AdatadorItemQR.ViewHolder(itemView);
            return vh;
        }


        @Override
        public void onBindViewHolder(final AdatadorItemQR.ViewHolder holder, int position) {

            Item item = list.get(position);

            holder.codigo.setText(item.getValor4());
            holder.fecha.setText(item.getValor2());
            holder.hora.setText(item.getValor3());
            // The status icon and the edit icon are never shown together. A row with a true flag
            // shows the status icon; any other row shows the edit icon, which opens the delete
            // confirmation.
            holder.estado.setVisibility(item.isEstado() ? View.VISIBLE : View.GONE);
            holder.editar.setVisibility(!item.isEstado() ? View.VISIBLE : View.GONE);
            holder.editar.setOnClickListener(v -> {
                cerrarRegistro(item.getValor2(), item.getValor4(), item.getValor3());
            });

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * The filter is built once, on first use, from the list held at that moment. No filter has
         * replaced that list yet, so it is the full date list.
         */
        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new CustomFilter(list);

            }
            return filter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView codigo;
            public TextView fecha;
            public TextView hora;
            public ImageView estado;
            public ImageView editar;


            public ViewHolder(View v) {
                super(v);
                codigo = v.findViewById(R.id.codigo);
                fecha = v.findViewById(R.id.fecha);
                hora = v.findViewById(R.id.hora);
                estado = v.findViewById(R.id.estado);
                editar = v.findViewById(R.id.editar);

            }
        }
    }

    /**
     * Matches rows whose QR code contains the query and hands the result to the adapter as its new
     * visible list.
     */
    public class CustomFilter extends Filter {
        List<Item> filterList;
        /**
         * Reads the activity's adapter when the filter is constructed. getFilter builds the filter
         * from inside that same adapter, so this points at the adapter whose list it updates.
         */
        AdatadorItemQR adapter = adatadorItemQR;


        public CustomFilter(List<Item> filterList) {

            this.filterList = filterList;
        }

        //FILTER
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the whole original list. For example, clearing the
            // search text brings back every row.
            if (constraint != null && constraint.length() > 0) {

                constraint = constraint.toString().toUpperCase();
                ArrayList<Item> filteredItems = new ArrayList<Item>();
                for (int i = 0; i < filterList.size(); i++) {
                    //CHECK
                    if (filterList.get(i).getValor4().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    }
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                results.count = filterList.size();
                results.values = filterList;

            }


            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread after performFiltering. The adapter shows this list until the
            // next query replaces it.
            adapter.list = (List<Item>) results.values;

            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }

}
