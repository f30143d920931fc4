/*
 * Shows the check-list questions stored in lista_chequeo_pregunta for one list run, identified by
 * the fecha_hora and id_interno_lista extras, and lets the user act on each one. onCreate reads
 * the extras into fields, opens a writable database and calls getPregunta, which fills the shared
 * preguntas list and hands it to a new adapter; the search box then filters that adapter. Row taps
 * arrive through IngresarOpc, which either opens the approval dialog or starts the technician or
 * attachment screen with the question's keys. The approval dialog logs each change in
 * lista_chequeo_cambio_estado and rewrites the question's aprobado flag, marking it as not
 * uploaded.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.evalucion.AdatadorPreguntaChequeo;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPregunta;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class ListaChequeoContenido extends AppCompatActivity implements AdatadorPreguntaChequeo.Onclick {

    /**
     * Rebuilt on every getPregunta call; the search listener and CambiarEstado always use
     * whichever adapter is current.
     */
    AdatadorPreguntaChequeo adatador;
    String usuario,campo,fecha_hora,opcText,fundo;
    int id_interno_lista;
    /**
     * The adapter receives this same list instance; getPregunta clears and refills it in place
     * rather than creating a new list.
     */
    List<ListaChequeoPregunta> preguntas = new ArrayList<>();
    RecyclerView ListaContenido;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_chequeo_contenido);

        ListaContenido = findViewById(R.id.listaContenido);
        ListaContenido.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia = new BD_Sofia(this);
        // One writable handle for the activity's life, used both for the read in getPregunta and
        // for the writes in CambiarEstado.
        db = bd_sofia.getWritableDatabase();
        Bundle bundle = getIntent().getExtras();
        // Without extras, fecha_hora stays null and is bound below as the text "null" by
        // String.valueOf, and id_interno_lista stays 0.
        if(bundle!=null){
            usuario=bundle.getString("user");
            campo=bundle.getString("campo");
            fecha_hora=bundle.getString("fecha_hora");
            id_interno_lista=bundle.getInt("id_interno_lista");
            opcText=bundle.getString("nom_columna");
            fundo=bundle.getString("fundo");
        }
        // The questions are read only here, since this activity has no onResume reload; coming
        // back from the screens started in IngresarOpc keeps the list already shown.
        getPregunta();

    }
    public void getPregunta(){
        preguntas.clear();
        // Category name and color come from correlated subqueries on lista_chequeo_categoria by
        // p.tipo, giving null when no category matches. fecha_hora is bound as a parameter while
        // id_interno_lista, an int, is joined into the text. The select order must match the
        // ListaChequeoPregunta constructor arguments read by index below.
        String consulta="select p.fecha_hora,p.orden_preguntas,p.nivel,p.tipo_item,p.descripcion,(select a.descripcion from lista_chequeo_categoria a where a.cod_interno=p.tipo) as tipo,p.aprobado,p.id_pregunta,subido,evalua,(select a.color from lista_chequeo_categoria a where a.cod_interno=p.tipo) as color,id_interno_plataforma from lista_chequeo_pregunta p where p.fecha_hora=? and p.id_interno_lista ="+id_interno_lista;
        Cursor contador = db.rawQuery(consulta,new String[]{String.valueOf(fecha_hora)});
        // An empty result skips the loop and leaves preguntas empty, but an adapter is still set,
        // so the view shows an empty list.
        if(contador.moveToFirst()){
            do {
                preguntas.add(new ListaChequeoPregunta(contador.getString(0),contador.getString(1),
                        contador.getString(2),contador.getString(3),contador.getString(4),
                        contador.getString(5),contador.getInt(6),contador.getInt(7),
                        contador.getInt(8),contador.getInt(9),contador.getString(10),contador.getInt(11)));
            }while (contador.moveToNext());
        }
        contador.close();
        adatador = new AdatadorPreguntaChequeo(preguntas,this,opcText);
        ListaContenido.setAdapter(adatador);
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
                if (preguntas.size() > 0) {
                    // The query is lowercased and trimmed before filtering, so "  Riego " filters
                    // as "riego"; with no questions loaded, filtering is skipped.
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
    public void IngresarOpc(final ListaChequeoPregunta objeto, int posicion,int opc) {
        // opc is the action code sent from the adapter row: 3 edits approval, 2 opens technician
        // records, 1 opens attachments; any other value does nothing.
        switch (opc){
            case 3:
                CambiarEstado(objeto,posicion);
                break;
            case 2:
                // ListaChequeoTecnico reads id_pregunta as a String and id_interno_pregunta as an
                // int, so the types put here must stay as they are; the question's own fecha_hora
                // and its subido flag, sent as estado, go along.
                startActivity(new Intent(this,ListaChequeoTecnico.class)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno_lista", id_interno_lista)
                        .putExtra("id_interno_pregunta", objeto.getId_interno_plataforma())
                        .putExtra("fecha_hora", objeto.getFecha_hora())
                        .putExtra("id_pregunta",String.valueOf(objeto.getId_pregunta()))
                        .putExtra("fundo",fundo).putExtra("estado",objeto.getSubido())
                );
                break;
            case 1:
                // Sends the attachment screen the same extras, with the same types, as the
                // technician screen above.
                startActivity(new Intent(this,ListaChequeAdjunto.class)
                        .putExtra("campo", campo)
                        .putExtra("user", usuario)
                        .putExtra("id_interno_lista", id_interno_lista)
                        .putExtra("id_interno_pregunta", objeto.getId_interno_plataforma())
                        .putExtra("fecha_hora", objeto.getFecha_hora())
                        .putExtra("id_pregunta",String.valueOf(objeto.getId_pregunta()))
                        .putExtra("fundo",fundo).putExtra("estado",objeto.getSubido())
                );
                break;
        }

    }

    /**
     * Builds a dialog whose switch starts on when the question's aprobado is 1; posion is the
     * adapter position that gets refreshed after saving.
     */
    public void CambiarEstado(final ListaChequeoPregunta objet2, final int posion){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View vista = inflater.inflate(R.layout.item_cheque_pregunta_estado, null);
        final TextInputEditText resposable = vista.findViewById(R.id.resposable);
        final TextInputEditText observacion = vista.findViewById(R.id.observacion);
        final Switch estado = vista.findViewById(R.id.estado);
        estado.setChecked(objet2.getAprobado()==1);
        final Button guadar = vista.findViewById(R.id.guardar);
        final Button cancelar = vista.findViewById(R.id.salir);
        builder.setView(vista);
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancelar.setOnClickListener(v -> dialog.cancel());
        guadar.setOnClickListener(v -> {
            // A blank responsible name makes the save button do nothing and the dialog stays open;
            // observacion may be empty.
            if (!resposable.getText().toString().equals("")) {
                ContentValues registro = new ContentValues();
                // id_detalle takes the list run's fecha_hora, the same key the question query
                // filters on, which links the log row to that run.
                registro.put("id_detalle", fecha_hora);
                registro.put("id_pregunta", objet2.getId_pregunta());
                registro.put("fecha_ingreso", new FuncionesGenerales().obtenerFecha());
                registro.put("responsable", resposable.getText().toString());
                registro.put("comentario",observacion.getText().toString());
                registro.put("usuario", usuario);
                registro.put("campo", campo);
                registro.put("fundo", fundo);
                registro.put("fecha_hora",new FuncionesGenerales().obtenerFechaHora());
                // Each save adds a new log row before the question itself is updated, so repeated
                // saves leave a history of changes.
                db.insert("lista_chequeo_cambio_estado", null, registro);

                //ACTUALIZAR
                String actualiza="update lista_chequeo_pregunta set aprobado ="+(estado.isChecked() ? 1 : 0)+",subido =0  where fecha_hora=? and id_pregunta ="+objet2.getId_pregunta()+" and id_interno_plataforma="+objet2.getId_interno_plataforma();
                db.execSQL(actualiza, new Object[]{String.valueOf(fecha_hora)});
                // The row's object is the one preguntas holds (the filter lists the same objects),
                // so it and the shown row get the new value without a new query.
                objet2.setAprobado(estado.isChecked() ? 1 : 0);
                // Refreshes only the row at posion, not the whole list.
                adatador.EditarItem(objet2,posion);
                dialog.cancel();
            }
        });

        cancelar.setOnClickListener(v -> dialog.cancel());
    }
}
