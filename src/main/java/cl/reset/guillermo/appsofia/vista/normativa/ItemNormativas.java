/*
 * Lists the modules of one norm checklist for a date, read from normas_modulo, lets the user
 * filter them with a search box, and opens ContenidoNormativa for a tapped module. The list is
 * reloaded on every resume, so counts written by ContenidoNormativa show up on return. Each load
 * ends with Recalcular, which marks the checklist row in normas_lista as finished once every
 * module has all its contents answered.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.normativa.AdatadorListaModulo;
import cl.reset.guillermo.appsofia.modelo.normativa.ItemModulos;

import java.util.ArrayList;
import java.util.List;

public class ItemNormativas extends AppCompatActivity implements AdatadorListaModulo.Onclick{

    /**
     * Checklist id taken from the extras and concatenated into the module query and into the
     * normas_lista update.
     */
    int id_norma;
    String fecha_hora,usuario,campo,fundo;
    List<ItemModulos> itemModulos = new ArrayList<>();
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    RecyclerView ListaChequeo;
    AdatadorListaModulo adatador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_normativas);
        ListaChequeo = (RecyclerView) this.findViewById(R.id.listaModulo);
        ListaChequeo.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        db = bd_sofia.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fecha_hora = extras.getString("fecha_hora");
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            id_norma = extras.getInt("id_norma");
        }
        getItemModulos();
    }

    public void getItemModulos() {

        itemModulos.clear();
        // Modules are selected by fecha_hora and checklist id only, while Recalcular also filters
        // by campo, so the two can count different rows when the same date appears under another
        // campo.
        String mQuery = "select id_modulo,nombre_modulo,contenido_modulo,numero_contenidos,respondido_contenidos,porcenta_mayor,total_menor,porcenta_menor,total_recomenda,porcenta_recomenda,fecha_hora,campo,id_interno_plataforma from normas_modulo  where  fecha_hora =? and id_norma_lista=" + id_norma + "  order by id_interno asc";
        Log.e("sql", mQuery);

        Cursor c = db.rawQuery(mQuery, new String[]{String.valueOf(fecha_hora)});
        if (c.moveToFirst()) {
            do {
                // Percent columns are read as doubles and counts as ints, in select-list order
                // matching the ItemModulos constructor.
                ItemModulos gd = new ItemModulos(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), c.getDouble(5), c.getInt(6), c.getDouble(7), c.getInt(8), c.getDouble(9), c.getString(10), c.getString(11), c.getInt(12));
                itemModulos.add(gd);
            } while (c.moveToNext());
        }

        c.close();
        // A new adapter is built on each load, replacing the one the search filter works on.
        adatador = new AdatadorListaModulo(itemModulos, this);
        ListaChequeo.setAdapter(adatador);
        Recalcular();
    }


    @Override
    public void EdtarChequeo(ItemModulos evaluacion) {
        Intent inten = new Intent(this, ContenidoNormativa.class);
        inten.putExtra("fecha_hora", evaluacion.getFecha_hora());
        // The module id sent on is id_interno_plataforma unless that is 0, in which case id_modulo
        // is used. ContenidoNormativa.Recalcular applies the same rule in SQL to find this row
        // again.
        inten.putExtra("id_modulo", evaluacion.getId_inteno_plataforma()==0 ? evaluacion.getId_modulo():evaluacion.getId_inteno_plataforma());
        inten.putExtra("modulo", evaluacion.getNombre_modulo());
        inten.putExtra("descripcion", evaluacion.getContenido_modulo());
        inten.putExtra("campo", campo);
        inten.putExtra("usuario", usuario);
        inten.putExtra("fundo", fundo);
        startActivity(inten);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscador, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getResources().getString(R.string.buscar_cliente));

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is skipped while there are no modules, and the text is lowercased and
                // trimmed before it reaches the adapter's filter.
                if (itemModulos.size() > 0)
                    adatador.getFilter().filter(newText.toLowerCase().trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, so only
                // typing filters the list.
                return false;
            }

        });

        MenuItemCompat.setOnActionExpandListener(menuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading here rebuilds the list and adapter after ContenidoNormativa has updated the
        // module counts. On first start it runs just after the load in onCreate.
        getItemModulos();
    }

    // marks the list as finished when every module has all its contents answered
    public void Recalcular() {
        String mQuery = "select  respondido_contenidos, numero_contenidos from   normas_modulo  where campo=? and fecha_hora =? and id_norma_lista=" + id_norma + " order by id_interno asc";
        Cursor c = db.rawQuery(mQuery, new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        int completo = 0;
        int todo = 0;
        if (c.moveToFirst()) {
            do {
                todo++;
                if (c.getInt(0) == c.getInt(1)) {
                    completo++;
                }
            } while (c.moveToNext());
        }
        c.close();


        // With no matching modules both counts are 0, and the update still runs. When it runs,
        // estado is set to 1 and subido to 0 for the row whose id_predio equals campo and whose
        // fecha_hora_sistema equals fecha_hora. Otherwise nothing is written.
        if (completo == todo) {
            String mQuery2="update normas_lista set estado =" + (completo != todo ? 0 : 1) + ", subido = 0  where id_predio=? and fecha_hora_sistema =? and id_interno_plataforma="+id_norma;
            db.execSQL(mQuery2, new Object[]{String.valueOf(campo), String.valueOf(fecha_hora)});
            Log.e("sql", mQuery2);
        }
    }

}
