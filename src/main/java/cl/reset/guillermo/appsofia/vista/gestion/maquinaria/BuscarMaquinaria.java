/*
 * Lists machines stored in the local SQLite table `maquina` for the equipment type passed in the
 * launching intent, optionally narrowed to one classification picked in a spinner, and lets the
 * user narrow them further by typing in a search view. When the launching intent carries opc 2,
 * tapping a row returns that machine's id, brand, model and hour-meter value to the caller and
 * closes the activity. onCreate fills the spinner, and each spinner selection calls mostrarMaqui,
 * which refills listaProducto and installs a new adapter. Search text goes through that adapter's
 * CustomFilter, which swaps the list the adapter displays.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.modelo.gestion.Maquinaria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuscarMaquinaria extends AppCompatActivity {
    /**
     * Shared backing list: mostrarMaqui clears and refills it in place, and each new adapter and
     * its filter hold this same list object.
     */
    private final List<Maquinaria> listaProducto = new ArrayList<>();
    RecyclerView view;
    private MyAppAdapter2 myAppAdapter2;
    /**
     * Only the value 2 makes row taps return a result; it stays 0 when the extra is missing.
     */
    private int opc =0;
    /**
     * Classification requested by the caller; 0 means no classification filter.
     */
    int clasf=0;
    Spinner clasificacion;
    /**
     * Starts as a copy of clasf and is what the placeholder spinner entry shows. mostrarMaqui sets
     * it to 0 after building a list, so a later return to the placeholder shows every
     * classification.
     */
    int clasf_ =0;
    /**
     * Parallel to listaCrt without its placeholder, so spinner position p maps to items.get(p -
     * 1).
     */
    List<Item> items = new ArrayList<>();
    List<String> listaCrt = new ArrayList<>();
    int tipo_equipamiento =0;
    /**
     * Allows one automatic retry without a classification when the first filtered query is empty.
     * The "no data" notification is shown only after this flag has become false.
     */
    boolean solovez = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idioma idioma = new idioma();
        idioma.verificar_idioma(this);
        setContentView(R.layout.activity_buscar_maquinaria);

        // Each extra defaults to 0 when absent, and all three stay 0 when there are no extras at
        // all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            opc = extras.getInt("opc", 0);
            clasf = extras.getInt("clasif", 0);
            tipo_equipamiento = extras.getInt("tipo_equipamiento", 0);

        }

        view = findViewById(R.id.lista);
        clasf_=clasf;
        clasificacion = findViewById(R.id.clasif);
        BD_Sofia funciones = new BD_Sofia(this);
        SQLiteDatabase db = funciones.getReadableDatabase();
        // Classifications are sorted by description, so spinner order follows the text and not the
        // id.
        String consulta_sql="select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC";
        Cursor c = db.rawQuery(consulta_sql, null);
        // Index 0 is the placeholder text, which is why the spinner's positions are shifted by one
        // relative to items.
        listaCrt.add(getResources().getString(R.string.Seleccione_clasificacion));
        if (c.moveToFirst()) {
            do {
                String r = c.getString(1);
                listaCrt.add(r);
                items.add(new Item(c.getInt(0),c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();
        String[] opciones = new String[listaCrt.size()];
        listaCrt.toArray(opciones);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(BuscarMaquinaria.this, R.layout.dimension_variedad, opciones);

        clasificacion.setAdapter(adapter);
        clasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is recognised by its text. Any other entry maps back by
                // position, e.g. spinner position 3 uses items.get(2) and its id.
                if(!clasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion))){
                   mostrarMaqui(items.get(clasificacion.getSelectedItemPosition()-1).getValor1());
                }else{
                   // On the first selection callback this is the caller's classification; after
                   // any list has been built it is 0, meaning all classifications.
                   mostrarMaqui(clasf_);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the visible list for classification mclf, where 0 means every classification,
     * always restricted to the current tipo_equipamiento.
     */
    void mostrarMaqui(int mclf){

        try {
            listaProducto.clear();
            BD_Sofia funciones = new BD_Sofia(this);
            SQLiteDatabase db = funciones.getReadableDatabase();
            String consulta_sql;
            // A non-zero classification adds a clasif condition; both numbers are inserted
            // straight into the SQL text.
            if(mclf!=0){
                consulta_sql="select id_maquinarias,marca,modelo,tipo,patente,codigo,horometros  from maquina where clasif ="+mclf+" and tipo_equipamiento ="+tipo_equipamiento;
            }else {
                consulta_sql="select id_maquinarias,marca,modelo,tipo,patente,codigo,horometros  from maquina where tipo_equipamiento ="+tipo_equipamiento;
            }
            Cursor cursor = db.rawQuery(consulta_sql, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String maquinaria_marca = cursor.getString(1);
                    String maquinaria_modelo = cursor.getString(2);
                    String labor_tipo = cursor.getString(3);
                    String maquinaria_patente = cursor.getString(4);
                    String maquinaria_id = cursor.getString(5);
                    String horometros =cursor.getString(6);

                    Maquinaria trabajador = new Maquinaria(id, maquinaria_marca, maquinaria_modelo, labor_tipo, maquinaria_patente, 0, maquinaria_id,horometros);
                    listaProducto.add(trabajador);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // An empty result with a classification, on the first attempt, retries once with
            // classification 0. An empty result after the flag is cleared shows a notification
            // instead.
            if(listaProducto.isEmpty()){
                if(solovez){
                    if(mclf!=0){
                        // The recursive call already builds and installs the adapter, so returning
                        // here stops a second adapter being built over the same empty list.
                        mostrarMaqui(0);
                        solovez=false;
                        return;
                    }
                }else{
                    FuncionesGenerales funciones_=new FuncionesGenerales();
                    String mensaje=getResources().getString(R.string.No_hay_datos);
                    funciones_.notificacion(mensaje,3,this);
                }
            }else {
                // Sorts ascending by id using CustomComparator.
                Collections.sort(listaProducto, new BuscarMaquinaria.CustomComparator());

            }
            // Each call creates a fresh adapter, so any filter cached by the previous adapter is
            // dropped along with it.
            myAppAdapter2 = new MyAppAdapter2(listaProducto);
            view.setHasFixedSize(true);

            view.setLayoutManager(new LinearLayoutManager(this));
            view.setAdapter(myAppAdapter2);
            db.close();
            // Later placeholder selections fall back to all classifications instead of the
            // caller's classification.
            clasf_=0;

        } catch (Exception e) {
            // Any failure here, including a database error, is only printed, and the previous
            // adapter stays on screen.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscador, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setQueryHint(getResources().getString(R.string.buscar_producto));

        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String s) {
                // A non-empty list means mostrarMaqui has already created myAppAdapter2, so this
                // guard also keeps the filter call off a null adapter.
                if (BuscarMaquinaria.this.listaProducto.size() > 0) {
                    // The text is lowercased and trimmed here, but CustomFilter uppercases it
                    // again, so matching ignores case either way.
                    BuscarMaquinaria.this.myAppAdapter2.getFilter().filter(s.toLowerCase().trim());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String search) {

                // Returning false leaves submit handling to SearchView's default, since filtering
                // already happens on every text change.
                return false;
            }
        });

        // Both callbacks return true so the search action view is allowed to expand and collapse.
        MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {

                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                return true;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);

    }

    /**
     * Orders machines by ascending id, e.g. ids 7 and 3 give 7 - 3 = 4, so id 3 comes first.
     */
    public static class CustomComparator implements Comparator<Maquinaria> {
        @Override
        public int compare(Maquinaria o1, Maquinaria o2) {
            return o1.getId() - o2.getId();
        }
    }

    /**
     * Displays whatever list currently holds. CustomFilter replaces that reference with its
     * results, and getItemCount follows the replacement.
     */
    public class MyAppAdapter2 extends RecyclerView.Adapter<MyAppAdapter2.ViewHolder> implements Filterable {

        public List<Maquinaria> list;
        CustomFilter filter;

        MyAppAdapter2(final List<Maquinaria> myDataset) {
            // Keeps the reference it is given, so this is the activity's listaProducto until a
            // filter result replaces it.
            this.list = myDataset;
        }

        @Override
        public MyAppAdapter2.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.maquinaria, parent, false);
            return new MyAppAdapter2.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyAppAdapter2.ViewHolder holder, final int position) {
            final Maquinaria data = list.get(position);
            holder.marca.setText(data.getMarca());
            holder.modelo.setText(data.getModelo());
            holder.tipo.setText(data.getTipo());
            holder.patente.setText(data.getPatente());
            holder.codigo.setText(data.getCodigo());
            // The numeric id is turned into text by concatenation because setText with an int
            // would be read as a resource id.
            holder.id.setText("" + data.getId());

            // Taps do nothing unless opc is 2. Then the chosen machine's data is added to the
            // intent that launched this activity and sent back as the result. The "opc" key
            // carries the equipment type back.
            holder.item.setOnClickListener(view -> {

                if (opc == 2) {
                    Bundle bundle = new Bundle();
                    Intent intento = getIntent();
                    bundle.putString("valor1", "maquina");
                    bundle.putInt("opc", tipo_equipamiento);
                    bundle.putString("valor2", data.getId()+"");
                    bundle.putString("valor3", data.getMarca());
                    bundle.putString("valor4", data.getModelo());
                    bundle.putString("horometros", data.getHorometros());
                    intento.putExtras(bundle);
                    setResult(RESULT_OK, intento);
                    finish();
                }


            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is built once per adapter over the list held at that moment. Later
            // searches therefore scan the full set even after earlier results have replaced list.
            if (filter == null) {
                // Creamos el filtro
                filter = new CustomFilter(list);
            }
            return filter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView marca;
            public TextView modelo;
            public TextView tipo;
            public TextView id;
            public CardView item;
            public TextView patente;
            public TextView codigo;

            public ViewHolder(View v) {
                super(v);
                marca = (TextView) v.findViewById(R.id.marca);
                modelo = (TextView) v.findViewById(R.id.modelo);
                tipo = (TextView) v.findViewById(R.id.tipo);
                item = (CardView) v.findViewById(R.id.item);
                id = (TextView) v.findViewById(R.id.id);
                patente = (TextView) v.findViewById(R.id.patente);
                codigo = (TextView) v.findViewById(R.id.codigo);

            }
        }
    }

    /**
     * Filters machines by brand, model or code and pushes the matches into the adapter that was
     * current when the filter was created.
     */
    public class CustomFilter extends Filter {

        /**
         * Captured at construction; getFilter runs on myAppAdapter2, so this is that same adapter.
         */
        MyAppAdapter2 adapter = myAppAdapter2;
        List<Maquinaria> filterList;

        CustomFilter(List<Maquinaria> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty text restores the full original list.
            if (constraint != null && constraint.length() > 0) {
                // CONSTRAINT TO UPPER
                constraint = constraint.toString().toUpperCase();
                ArrayList<Maquinaria> filteredPlayers = new ArrayList<>();

                // The else-if chain adds each machine at most once, even when several fields
                // match.
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getMarca().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getModelo().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getModelo().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getCodigo().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It swaps the adapter's list reference to the results and
            // redraws.
            adapter.list = (List<Maquinaria>) results.values;
            adapter.notifyDataSetChanged();

        }

    }
}
