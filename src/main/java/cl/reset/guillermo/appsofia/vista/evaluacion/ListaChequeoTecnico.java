/*
 * Lists the technician records stored in lista_chequeo_tecnico for one question of a check-list
 * run and opens the form to add or edit them. The run's fecha_hora and the question's id_pregunta
 * and id_interno_pregunta arrive as extras and serve as the keys of the query in getPregunta,
 * which refills the shared adjuntos list and sets a new adapter. getPregunta runs from onCreate
 * and again from every onResume, so records saved in NuevoChequeTecnico show up on return. The
 * new-record button and the EditarTecnico callback both start NuevoChequeTecnico with these keys;
 * the callback also adds editar and the record's stored values.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.evalucion.AdatadorChequeoTecnico;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaTecnico;

import java.util.ArrayList;
import java.util.List;

public class ListaChequeoTecnico extends AppCompatActivity implements AdatadorChequeoTecnico.Onclick {

    /**
     * id_pregunta is kept as text because it arrives as a String extra and is joined straight into
     * the SQL of getPregunta.
     */
    String usuario,campo,fecha_hora,fundo,id_pregunta;
    int id_interno_lista,id_interno_pregunta;
    /**
     * Handed by reference to each new adapter; getPregunta clears and refills it in place.
     */
    List<ListaChequeoPreguntaTecnico> adjuntos = new ArrayList<>();
    RecyclerView ListaTecnico;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    AdatadorChequeoTecnico adatador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_chequeo_tecnico);
        ListaTecnico = findViewById(R.id.ListaTecnico);
        ListaTecnico.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        db = bd_sofia.getWritableDatabase();

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            usuario=bundle.getString("user");
            campo=bundle.getString("campo");
            fecha_hora=bundle.getString("fecha_hora");
            id_pregunta=bundle.getString("id_pregunta");
            fundo=bundle.getString("fundo");
            id_interno_lista=bundle.getInt("id_interno_lista");
            id_interno_pregunta=bundle.getInt("id_interno_pregunta");
        }
        // On first start onResume follows onCreate, so this query runs twice before the list is
        // first shown.
        getPregunta();
        // Starts the form without editar, so only the key extras reach it; the list reloads
        // through onResume when the form closes.
        findViewById(R.id.nuevoTecnico).setOnClickListener( view -> {
            startActivity(new Intent(this, NuevoChequeTecnico.class)
                    .putExtra("campo", campo)
                    .putExtra("user", usuario)
                    .putExtra("fecha_hora", fecha_hora)
                    .putExtra("fundo", fundo)
                    .putExtra("id_interno_lista", id_interno_lista)
                    .putExtra("id_interno_pregunta", id_interno_pregunta)
                    .putExtra("id_pregunta", id_pregunta)
            );
        });

    }

    public void getPregunta(){
        adjuntos.clear();
        // fecha_hora is bound as id_detalle, while id_pregunta and id_interno_pregunta are joined
        // into the text. The select order must match the ListaChequeoPreguntaTecnico constructor
        // arguments read by index below.
        String consulta="select p.id_interno,p.id_detalle,p.fecha_ingreso,p.responsable,p.comentario,p.nombre_archivo," +
                "p.ubicacion_archivo,subido,tipo from lista_chequeo_tecnico p " +
                "where p.id_detalle=? and p.id_pregunta="+id_pregunta+" and p.id_interno_preguntas="+id_interno_pregunta;
        Cursor contador = db.rawQuery(consulta,new String[]{String.valueOf(fecha_hora)});
        // When no rows match, adjuntos stays empty and the adapter is still replaced.
        if(contador.moveToFirst()){
            do {
                adjuntos.add(new ListaChequeoPreguntaTecnico(contador.getInt(0),contador.getString(1),
                        contador.getString(2),contador.getString(3),contador.getString(4),
                        contador.getString(5),contador.getString(6),contador.getInt(7),contador.getInt(8)));
            }while (contador.moveToNext());
        }
        contador.close();
        // A fresh adapter on each load drops any search filter that was applied to the previous
        // one.
        adatador = new AdatadorChequeoTecnico(adjuntos,this);
        ListaTecnico.setAdapter(adatador);
    }
    @Override
    protected void onResume() {
            super.onResume();
            getPregunta();
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscador, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search); //item de busqueda
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem); //searview es para buscar texto
        searchView.setQueryHint(getResources().getString(R.string.buscar_registro)); //texto de ayuda del buscador
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        }); //OnFocusChangeListener item del serchview
        // listener para cuando escribe texto
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;//el filtrado se hace en onQueryTextChange
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // metodo que bsuca en el recirview las palabras escritas en el searchview
                if (adjuntos.size() > 0) {
                    // Same filtering as the question list: the text is lowercased and trimmed, and
                    // filtering is skipped when nothing is loaded.
                    adatador.getFilter().filter(newText.toLowerCase().trim());
                }
                return true;
            }
        });
        // listener para cuando se expande o colapsa el searchview
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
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
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void EditarTecnico(final ListaChequeoPreguntaTecnico tecnico) {
        // editar is 1 and id_interno identifies the record; the remaining extras carry its stored
        // date, comment, responsible name, file name, opcArchivo value and file location so the
        // form can start filled in.
        startActivity(new Intent(this, NuevoChequeTecnico.class)
                .putExtra("campo", campo)
                .putExtra("user", usuario)
                .putExtra("fecha_hora", fecha_hora)
                .putExtra("id_pregunta", id_pregunta)
                .putExtra("id_interno_lista", id_interno_lista)
                .putExtra("id_interno_pregunta", id_interno_pregunta)
                .putExtra("editar", 1)
                .putExtra("id_interno", tecnico.getId_interno())
                .putExtra("fecha", tecnico.getFecha_ingreso())
                .putExtra("comentario", tecnico.getComentario())
                .putExtra("resposable", tecnico.getResposable())
                .putExtra("nombre_archivo", tecnico.getNombre_archivo())
                .putExtra("opc_archivo", tecnico.getOpcArchivo())
                .putExtra("ubicacion", tecnico.getUbucacion_archivo())
        );

    }
}
