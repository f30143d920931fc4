/*
 * Shows the checklist evaluations stored in SQLite for one campo and fundo passed in the launching
 * intent, split into two lists by whether id_interno_plataforma is zero (opc 1) or not (opc 2).
 * getChequeo queries lista_chequeo_evaluacion, rebuilds the adapter and records the current opc,
 * so every save, edit or delete calls it again to refresh the visible list. New evaluations are
 * inserted from a dialog together with a copy of their type's questions into
 * lista_chequeo_pregunta, and the rows across the checklist tables are tied together by the
 * generated fecha_hora. The adapter calls back into EdtarChequeo to open, edit or delete a row,
 * and one shared date picker writes into whichever field campoFecha points at.
 */
package cl.reset.guillermo.appsofia.vista.evaluacion;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.evalucion.AdatadorListaChequeo;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.Select_db;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoEvaluacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Activity that is also the adapter's click callback: row actions from the list come back through
 * EdtarChequeo.
 */
public class ListaChequeo extends AppCompatActivity implements AdatadorListaChequeo.Onclick {

    RecyclerView ListaChequeo;
    AdatadorListaChequeo adatador;
    /**
     * Rows shown in the list; cleared and refilled by getChequeo and handed to each new adapter.
     */
    List<ListaChequeoEvaluacion> chequeo =new ArrayList<>();

    Button  historial,pendiente;
    /**
     * Start date for the date picker, taken once in onCreate from the current day.
     */
    private int year, month, day;
    Calendar calendar;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    /**
     * Field the next picked date is written into; each calendar icon sets it just before the
     * picker opens.
     */
    TextInputEditText campoFecha;
    String campo,usuario,fundo;
    /**
     * Checklist types kept parallel to the spinner entries after its placeholder, so spinner
     * position p uses list.get(p - 1).
     */
    List<Item> list=new ArrayList<>();
    /**
     * Which list is shown: 1 for rows whose id_interno_plataforma is 0, 2 for the rest; reused
     * when refreshing after edits and deletes.
     */
    int opc=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_chequeo);
        ListaChequeo=findViewById(R.id.listaChequeo);
        ListaChequeo.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia= new BD_Sofia(this);
        db= bd_sofia.getWritableDatabase();


        // Without extras, usuario, campo and fundo stay null, and String.valueOf later turns campo
        // and fundo into the text "null" for the query arguments.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }
        ActionBar actionBar=getSupportActionBar();
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.campo)
                + ": " + new Select_db().buscarCampo(campo,this));
        // buscarCampo closes the app's shared database, which db holds: take it again.
        db = bd_sofia.getWritableDatabase();

        actionBar.hide();
        actionBar.show();

        findViewById(R.id.nuevo_chequeo).setOnClickListener(view -> Ingresar());
        //Obtenemos una instancia del calendario
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        historial=findViewById(R.id.historial);
        pendiente=findViewById(R.id.pendiente);


        // Each toggle reloads its list, marks itself with the item_table drawable and paints the
        // other button red; Ingresar repeats the historial styling after a save.
        historial.setOnClickListener(v -> {
            getChequeo(1);
            historial.setBackground(getResources().getDrawable(R.drawable.item_table));
            pendiente.setBackgroundColor(getResources().getColor(R.color.Rojo));
        });
        pendiente.setOnClickListener(v -> {
            getChequeo(2);
            pendiente.setBackground(getResources().getDrawable(R.drawable.item_table));
            historial.setBackgroundColor(getResources().getColor(R.color.Rojo));
        });
        // Loads list 1 (opc starts at 1) so the adapter exists before any search text arrives.
        getChequeo(opc);

    }


    /**
     * Reloads chequeo for the given opc and replaces the adapter. opc 1 keeps rows with
     * id_interno_plataforma equal to 0, any other value keeps the non-zero ones; rows are limited
     * to the current campo (id_predio) and fundo and come highest id_interno first. The opc is
     * stored in the field so later refreshes show the same list.
     */
    public void getChequeo(int opc){
        this.opc=opc;
        chequeo.clear();

        // Only the comparison operator is concatenated, chosen from opc; campo and fundo are
        // passed as bound arguments.
        Cursor cursor=db.rawQuery("select " +
                "(select l.descripcion from lista_chequeo l " +
                "where l.id_interno =e.tipo_chequeo),e.descripcion,e.fecha_inicio," +
                "e.fecha_termino,e.fecha_hora," +
                "e.nom_columna_uno,e.nom_columna_dos,e.subido,e.id_interno_plataforma,e.comentario" +
                " from lista_chequeo_evaluacion e where  e.id_interno_plataforma"+(opc==1?"==0":"!=0")+" and " +
                "e.id_predio=? and fundo=? order by id_interno desc",
                new String[]{String.valueOf(campo), String.valueOf(fundo)});
        if (cursor.moveToFirst()) {
            do {
                // Column indexes follow the select list: 0 is the type description from the
                // subquery, 7 is subido and 8 is id_interno_plataforma. The constructor receives
                // them in that order; 9, the comment, is set after.
                chequeo.add(new
                        ListaChequeoEvaluacion(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getInt(7),
                        cursor.getInt(8)));
                chequeo.get(chequeo.size()-1).setComentario(cursor.getString(9));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // A fresh adapter is built over the refilled list on each call.
        adatador = new AdatadorListaChequeo(chequeo,this);
        ListaChequeo.setAdapter(adatador);

    }

    //opc 1=clickcarpeta,2 editar,3 borrar
    @Override
    public void EdtarChequeo(ListaChequeoEvaluacion chequeos, int opc) {
        // Here opc is the adapter's action code and hides the field of the same name, which stays
        // unchanged. Codes other than 1, 2 and 3 do nothing.
        switch (opc){
            case 1:
                // Passes the row's fecha_hora and id_interno_plataforma, which identify its
                // questions, together with the session's campo, user and fundo so the next screen
                // can query the same data.
                startActivity(new Intent(this,ListaChequeoContenido.class)
                        .putExtra("fecha_hora",chequeos.getFecha_hora())
                        .putExtra("id_lista_chequeo",chequeos.getTipo_chequeo())
                        .putExtra("id_interno_lista",chequeos.getId_interno_plataforma())
                        .putExtra("campo",campo)
                        .putExtra("user",usuario)
                        .putExtra("fundo",fundo)
                        .putExtra("nom_columna",chequeos.getNom_columna_dos()));

                break;
            case 2:
                Editar(chequeos);
                break;
            case 3:
                BorrarHistorial(chequeos);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buscador, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setQueryHint(getResources().getString(R.string.buscar_cliente));

        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
                });

        //Obtenemos el caso del escriiturarText
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; the list
                // already follows each keystroke.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering is skipped on an empty list; the text is lowercased and trimmed before
                // it reaches the adapter's filter.
                if(chequeo.size()>0){
                    adatador.getFilter().filter(s.toLowerCase().trim());
                }
                return true;
            }
        });

        //Expandimos el caso y el evento de cerrar caso
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true from both callbacks lets the search item expand and collapse.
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
     * Opens the dialog for a new evaluation. The spinner holds getTipoChequeo's labels with the
     * placeholder at position 0, and that call also refills list so spinner positions line up with
     * it.
     */
    public void Ingresar(){

        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View mView=getLayoutInflater().inflate(R.layout.nuevo_chequeo,null);
        Spinner tipo_chequeo=mView.findViewById(R.id.opc_chequeo);
        TextInputEditText descripcion=mView.findViewById(R.id.descripcion);
        TextInputEditText fecha_termino=mView.findViewById(R.id.fecha_termino);
        TextInputEditText fecha_inicio=mView.findViewById(R.id.fecha_inicio);
        TextInputEditText comentario=mView.findViewById(R.id.comentario);

        List<String>variedadesName;
        variedadesName=getTipoChequeo();

        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.dimension_variedad,variedadesName);
        tipo_chequeo.setAdapter(aa);
        // fecha_inicio defaults to today's date from FuncionesGenerales; fecha_termino starts
        // empty.
        fecha_inicio.setText(new FuncionesGenerales().obtenerFecha());
        ImageView calendario=mView.findViewById(R.id.caledario);
        ImageView calendario2=mView.findViewById(R.id.caledario2);
        Button guardar=mView.findViewById(R.id.guardar);
        Button salir=mView.findViewById(R.id.salir);
        builder.setView(mView);
        AlertDialog dialog= builder.create();
        dialog.show();
        // Both icons share picker id 1; pointing campoFecha first decides which field receives the
        // chosen date.
        calendario.setOnClickListener(view -> {
            campoFecha=fecha_inicio;
            showDialog(1);
        });
        calendario2.setOnClickListener(view -> {
            campoFecha=fecha_termino;
            showDialog(1);
        });
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        guardar.setOnClickListener(view -> {
            // Position 0 is the placeholder and is refused; any other position p reads its type
            // from list.get(p - 1), e.g. position 3 uses list.get(2).
            if(tipo_chequeo.getSelectedItemPosition()!=0){
                // Only an empty description is refused; dates and comment may stay blank.
                if(!Objects.requireNonNull(descripcion.getText()).toString().equals("")){
                    // Taken once and written to the evaluation and to every copied question, so
                    // they share the key that Editar, BorrarHistorial and the next screen use to
                    // find them.
                    String fecha_hora= new FuncionesGenerales().obtenerFechaHora();

                    ContentValues contentValues=new ContentValues();

                    contentValues.put("id_predio",campo);
                    // tipo_chequeo, nom_columna_uno and nom_columna_dos all come from the same
                    // Item as the spinner choice.
                    contentValues.put("tipo_chequeo",list.get(tipo_chequeo.getSelectedItemPosition()-1).getValor1());
                    contentValues.put("descripcion",descripcion.getText().toString());
                    contentValues.put("fecha_inicio",fecha_inicio.getText().toString());
                    contentValues.put("fecha_termino",fecha_termino.getText().toString());
                    contentValues.put("fecha",new FuncionesGenerales().obtenerFecha());
                    contentValues.put("hora",new FuncionesGenerales().obtenerHora());
                    contentValues.put("comentario",comentario.getText().toString());
                    contentValues.put("usuario",usuario);
                    contentValues.put("fecha_hora",fecha_hora);
                    contentValues.put("nom_columna_uno",list.get(tipo_chequeo.getSelectedItemPosition()-1).getValor3());
                    contentValues.put("nom_columna_dos",list.get(tipo_chequeo.getSelectedItemPosition()-1).getValor4());
                    contentValues.put("fundo",fundo);

                    // id_interno_plataforma is not put here, so the new row gets that column's
                    // default from the table definition.
                    db.insert("lista_chequeo_evaluacion",null,contentValues);

                    // Reads the question template for the chosen type; the id comes from the same
                    // Item as the tipo_chequeo column, so the copied questions match the stored
                    // type.
                    Cursor cursor= db.rawQuery("Select id_interno,tipo_item,orden_pregunta," +
                            "nivel,descripcion,revisado,tipo,evalua,numero_de_paso," +
                            "controla_fecha_vencimiento,aplicacion_destino " +
                            "from lista_preguntas_chequeo where" +
                            " id_lista_chequeo ="+list.get(tipo_chequeo.getSelectedItemPosition()-1).getValor1(),null);
                    if(cursor.moveToFirst()){
                        do {
                            // Each template question becomes one lista_chequeo_pregunta row, with
                            // num_documentos, numero_evaluaciones and aprobado starting at 0 and
                            // the session campo and fundo attached. Indexes follow the select
                            // list, e.g. 9 is controla_fecha_vencimiento and 10 is
                            // aplicacion_destino.
                            contentValues=new ContentValues();
                            contentValues.put("fecha_hora",fecha_hora);
                            contentValues.put("id_pregunta",cursor.getInt(0));
                            contentValues.put("orden_preguntas",cursor.getString(2));
                            contentValues.put("nivel",cursor.getString(3));
                            contentValues.put("tipo_item",cursor.getString(1));
                            contentValues.put("descripcion",cursor.getString(4));
                            contentValues.put("revisado",cursor.getInt(5));
                            contentValues.put("tipo",cursor.getString(6));
                            contentValues.put("num_documentos",0);
                            contentValues.put("evalua",cursor.getInt(7));
                            contentValues.put("controla_fecha_vencimiento",cursor.getInt(9));
                            contentValues.put("aplicacion_destino",cursor.getString(10));
                            contentValues.put("numero_evaluaciones",0);
                            contentValues.put("aprobado",0);
                            contentValues.put("campo",campo);
                            contentValues.put("fundo",fundo);

                            db.insert("lista_chequeo_pregunta",null,contentValues);
                        }while (cursor.moveToNext());
                    }
                    cursor.close();
                    // After a save the view returns to list 1 and the buttons are styled as a
                    // historial click styles them.
                    opc=1;
                    getChequeo(opc);

                    historial.setBackground(getResources().getDrawable(R.drawable.item_table));
                    pendiente.setBackgroundColor(getResources().getColor(R.color.Rojo));

                    dialog.cancel();


                }else{
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_descripcion),1,this);
                }
            }else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Selecione_Chequeo),1,this);
            }


        });


    }

    //EDITAR Y BORRAR
    public void Editar(ListaChequeoEvaluacion chequeo){

        // Edits an existing evaluation in the same layout as Ingresar. The spinner gets a single
        // entry, the row's type, so the type cannot be changed; the borrar button, made visible
        // only here, closes this dialog and hands the row to BorrarHistorial.
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View mView=getLayoutInflater().inflate(R.layout.nuevo_chequeo,null);
        Spinner tipo_chequeo=mView.findViewById(R.id.opc_chequeo);
        TextInputEditText descripcion=mView.findViewById(R.id.descripcion);
        TextInputEditText fecha_termino=mView.findViewById(R.id.fecha_termino);
        TextInputEditText fecha_inicio=mView.findViewById(R.id.fecha_inicio);
        TextInputEditText comentario=mView.findViewById(R.id.comentario);

        List<String>variedadesName;
        variedadesName=new ArrayList<>();
        variedadesName.add(chequeo.getTipo_chequeo());

        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.dimension_variedad,variedadesName);
        tipo_chequeo.setAdapter(aa);
        fecha_inicio.setText(chequeo.getFecha_inicio());
        fecha_termino.setText(chequeo.getFecha_termino());
        descripcion.setText(chequeo.getDescripcion());
        comentario.setText(chequeo.getComentario());
        ImageView calendario=mView.findViewById(R.id.caledario);
        ImageView calendario2=mView.findViewById(R.id.caledario2);
        Button guardar=mView.findViewById(R.id.guardar);
        Button salir=mView.findViewById(R.id.salir);
        Button borrar=mView.findViewById(R.id.borrar);
        borrar.setVisibility(View.VISIBLE);
        builder.setView(mView);
        AlertDialog dialog= builder.create();
        dialog.show();
        calendario.setOnClickListener(view -> {
            campoFecha=fecha_inicio;
            showDialog(1);
        });
        calendario2.setOnClickListener(view -> {
            campoFecha=fecha_termino;
            showDialog(1);
        });
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        guardar.setOnClickListener(view -> {

            // Only description, dates and comment are written back; the row is found by its
            // fecha_hora, the key set when it was created.
            if(!Objects.requireNonNull(descripcion.getText()).toString().equals("")){


                ContentValues contentValues=new ContentValues();
                contentValues.put("descripcion",descripcion.getText().toString());
                contentValues.put("fecha_inicio",fecha_inicio.getText().toString());
                contentValues.put("fecha_termino",fecha_termino.getText().toString());
                contentValues.put("comentario",comentario.getText().toString());
                db.update("lista_chequeo_evaluacion",contentValues,"fecha_hora ='"+chequeo.getFecha_hora()+"'",null);
                // Refreshes whichever list is current, as kept in the field opc.
                getChequeo(opc);
                dialog.cancel();

            }else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_descripcion),1,this);
            }


        });
        borrar.setOnClickListener(view -> {
            dialog.cancel();
            BorrarHistorial(chequeo);

        });
    }

    /**
     * Asks for confirmation, then deletes the evaluation and its related rows from five tables.
     * The evaluation and question tables are matched on fecha_hora, the adjunto, tecnico and
     * cambio_estado tables on id_detalle holding that same value, each together with the row's
     * id_interno_plataforma.
     */
    public void BorrarHistorial(ListaChequeoEvaluacion chequeo){

        androidx.appcompat.app.AlertDialog.Builder builder= new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView=getLayoutInflater().inflate(R.layout.cerrar_registro,null);
        Button cerrar=mView.findViewById(R.id.cerrar);
        Button cancelar=mView.findViewById(R.id.cancelar);
        TextView titulo=mView.findViewById(R.id.titulo);

        cerrar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));

        builder.setView(mView);
        androidx.appcompat.app.AlertDialog dialog= builder.create();
        dialog.show();
        cancelar.setOnClickListener(view -> dialog.cancel());
        // The dialog closes before the deletes run; getChequeo then reloads the current list.
        cerrar.setOnClickListener(view -> {
            dialog.cancel();
            db.delete("lista_chequeo_evaluacion","fecha_hora ='"+chequeo.getFecha_hora()+"' and id_interno_plataforma="+chequeo.getId_interno_plataforma(),null);
            db.delete("lista_chequeo_pregunta","fecha_hora ='"+chequeo.getFecha_hora()+"' and id_interno_lista= "+chequeo.getId_interno_plataforma(),null);
            db.delete("lista_chequeo_adjunto","id_detalle ='"+chequeo.getFecha_hora()+"'and id_interno_lista="+chequeo.getId_interno_plataforma(),null);
            db.delete("lista_chequeo_tecnico","id_detalle ='"+chequeo.getFecha_hora()+"'and id_interno_lista="+chequeo.getId_interno_plataforma(),null);
            db.delete("lista_chequeo_cambio_estado","id_detalle ='"+chequeo.getFecha_hora()+"' and id_interno_lista="+chequeo.getId_interno_plataforma(),null);

            getChequeo(opc);

        });
    }

    public void setDate(View view){ showDialog(999);}
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1, used by the calendar icons, builds a dialog; other ids get null. The Activity
        // keeps managed dialogs by id, so the picker is built on the first showDialog(1) and
        // reused after, opening on the date captured in onCreate.
        switch (id) {
            case 1:
                return new DatePickerDialog(this, myDateListener, year, month,day);
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view,
                                      int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, so one is added before formatting.
                    showDate(year, monthOfYear+1, dayOfMonth);
                }
            };
    /**
     * Writes the date as year-month-day into campoFecha, padding day and month below 10 with a
     * zero: day 5 and month 3 become 05 and 03, while the year is written as given.
     */
    private void showDate(int year, int month, int day) {
        String dayst=""+day,monthst=""+month,yearst=""+year;
        if(day<10)dayst="0"+day;
        if(month<10)monthst="0"+month;
        campoFecha.setText(yearst  + "-" + monthst+"-"+dayst);

    }

    /**
     * Returns the spinner labels, the Selecione_Chequeo placeholder first and then each
     * lista_chequeo description in ascending order, and refills list with one Item per row in the
     * same order. If anything throws, the exception is swallowed and the labels gathered so far
     * are returned, which is none when the query itself fails.
     */
    public List<String> getTipoChequeo() {
        List<String> refrigerante = new ArrayList<>();
        // Cleared so its indexes stay aligned with the returned labels.
        list.clear();

        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = db.rawQuery("select id_interno,descripcion,nom_columna_uno,nom_columna_dos  from lista_chequeo  ORDER BY descripcion ASC", null)) {


            refrigerante.add(getResources().getString(R.string.Selecione_Chequeo));
            if (cursor.moveToFirst()) {
                do {
                    refrigerante.add(cursor.getString(1));
                    list.add(new Item(cursor.getInt(0), cursor.getString(1),
                            cursor.getString(2),cursor.getString(3),false));

                } while (cursor.moveToNext());
            }

        } catch (Exception ignored) {

        }
        return refrigerante;

    }

}
