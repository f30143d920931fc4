/*
 * Lists the file attachments stored in the local SQLite table lista_chequeo_adjunto for one
 * checklist question, chosen by the extras the screen is started with. onCreate reads those extras
 * and opens the database. getPregunta loads the matching rows into adjuntos and a fresh adapter,
 * and onResume repeats that load so changes made in NuevoChequeoAdjunto show on return. The same
 * context extras go to NuevoChequeoAdjunto both for a new attachment and, through the adapter's
 * EditarArchivo callback, for editing one.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.evalucion.AdatadorChequeoAdjuntos;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaAdjunto;

import java.util.ArrayList;
import java.util.List;

public class ListaChequeAdjunto extends AppCompatActivity implements AdatadorChequeoAdjuntos.Onclick {

    RecyclerView ListaContenido;
    AdatadorChequeoAdjuntos adatador;
    /**
     * Shared by getPregunta, which clears and refills it, and the search listener, which checks
     * its size before filtering.
     */
    List<ListaChequeoPreguntaAdjunto> adjuntos = new ArrayList<>();
    BD_Sofia bd_sofia;
    /**
     * Opened once in onCreate and reused by every getPregunta call.
     */
    SQLiteDatabase db;
    String usuario,campo,fecha_hora,id_pregunta,fundo;
    int id_interno_lista,id_interno_pregunta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_cheque_adjunto);
        ListaContenido = findViewById(R.id.ListaArchivo);
        ListaContenido.setLayoutManager(new LinearLayoutManager(this));

        bd_sofia = new BD_Sofia(this);
        db = bd_sofia.getWritableDatabase();

        Bundle datos = getIntent().getExtras();

        // Without extras the strings stay null and the ints stay 0. String.valueOf then turns each
        // null string into the text "null" when it is bound as a query argument.
        if (datos != null) {
            usuario = datos.getString("user");
            campo = datos.getString("campo");
            fecha_hora = datos.getString("fecha_hora");
            id_pregunta = datos.getString("id_pregunta");
            fundo = datos.getString("fundo");
            id_interno_lista = datos.getInt("id_interno_lista");
            id_interno_pregunta = datos.getInt("id_interno_pregunta");

        }

        // onResume also runs right after onCreate, so on first display the query runs twice.
        getPregunta();

        // Starts a new attachment: it forwards the context, including fundo, but sends no editar
        // extra, unlike EditarArchivo.
        findViewById(R.id.nuevoArchivo).setOnClickListener(v -> startActivity(new Intent(ListaChequeAdjunto.this,NuevoChequeoAdjunto.class).putExtra("campo",campo)
                .putExtra("user",usuario).putExtra("fecha_hora",fecha_hora).putExtra("fundo",fundo).putExtra("id_interno_lista",id_interno_lista)
                .putExtra("id_interno_pregunta",id_interno_pregunta).putExtra("id_pregunta",id_pregunta)));



    }

    /**
     * Rebuilds the list from the database and replaces the RecyclerView adapter with a new one
     * built on the refreshed list.
     */
    public void getPregunta() {
        adjuntos.clear();
        // The select order must match the ListaChequeoPreguntaAdjunto constructor order: columns 0
        // to 7 go to its eight arguments. fecha_hora is matched against id_detalle. The two
        // strings are bound as parameters, while the int id_interno_pregunta is appended directly
        // to the SQL.
        Cursor c = db.rawQuery("select p.id_interno,p.id_detalle,p.fecha_ingreso,p.comentario,p.nombre_archivo,p.ubucacion_archivo,subido,tipo" +
                " from lista_chequeo_adjunto p where p.id_detalle=? and p.id_pregunta=? and p.id_interno_preguntas="+id_interno_pregunta,
                new String[]{String.valueOf(fecha_hora), String.valueOf(id_pregunta)});
        // If no row matches, moveToFirst returns false and the adapter receives an empty list.
        if (c.moveToFirst()) {
            do {
                adjuntos.add(new ListaChequeoPreguntaAdjunto(c.getInt(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getString(5),c.getInt(6), c.getInt(7)));
            } while (c.moveToNext());
        }
        c.close();
        adatador = new AdatadorChequeoAdjuntos(adjuntos, ListaChequeAdjunto.this);
        ListaContenido.setAdapter(adatador);


    }
    /**
     * Reloads each time the screen comes back to the front, for example after saving in
     * NuevoChequeoAdjunto.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPregunta();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Asocia el style search view y coge el item
        getMenuInflater().inflate(R.menu.menu_buscador, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);

        //Configuracion de Buscador
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getResources().getString(R.string.buscar_registro));


        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

        });

        // Both handlers return true so the search action is allowed to expand and collapse.
        MenuItemCompat.OnActionExpandListener expandListener = new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;

            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;

            }
        };
        MenuItemCompat.setOnActionExpandListener(menuItem, expandListener);

        //Escucha el query de search para filtrar datos del array
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the SearchView's own handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is skipped while the list is empty. The text is lowercased and trimmed
                // first, so typing " Foto " filters on "foto".
                if (adjuntos.size()>0){
                    adatador.getFilter().filter(newText.toLowerCase().trim());

                }

                return true;
            }

        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Menseja opciones de menu options

        return super.onOptionsItemSelected(item);
    }

    /**
     * Onclick callback from AdatadorChequeoAdjuntos. It opens NuevoChequeoAdjunto with editar set
     * to 1, plus the chosen attachment's comment, date, file name, location, file option and
     * internal id. fundo is not among the extras sent here.
     */
    @Override
    public void EditarArchivo(ListaChequeoPreguntaAdjunto archivo) {
        startActivity(new Intent(ListaChequeAdjunto.this,NuevoChequeoAdjunto.class).putExtra("campo",campo).putExtra("user",usuario)
                .putExtra("fecha_hora",fecha_hora).putExtra("id_pregunta",id_pregunta).putExtra("id_interno_lista",id_interno_lista)
                .putExtra("id_interno_pregunta",id_interno_pregunta).putExtra("editar",1)
                .putExtra("comentario",archivo.getComentario()).putExtra("fecha",archivo.getFecha_ingreso())
                .putExtra("nombre_archivo",archivo.getNombre_archivo()).putExtra("ubicacion",archivo.getUbucacion_archivo())
                .putExtra("opc_archivo",archivo.getOpcArchivo()).putExtra("id_interno",archivo.getId_interno()));

    }
}
