/*
 * Lists the checklist evaluations saved in the local SQLite table normas_lista for the campo and
 * fundo passed in the intent, and lets the user create, open, edit and delete them. Two buttons
 * switch the list between rows whose id_interno_plataforma is 0 and the rest, and the field opc
 * remembers which one is shown so that every later change can reload the same view. Creating an
 * evaluation inserts a normas_lista row from a chosen template (plantilla 0) and copies that
 * template's modules, contents and questions as new plantilla 1 rows. Each copied row is stamped
 * with the same fecha_hora timestamp, which is the key that edit and delete use across all four
 * tables. Both dialogs fill their date fields through one shared DatePickerDialog that writes into
 * whichever field the member view points to.
 */
package cl.reset.guillermo.appsofia.vista.normativa;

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
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.Select_db;
import cl.reset.guillermo.appsofia.controlador.normativa.AdatadorListaNormativa;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.modelo.normativa.ListaNorma;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The adapter calls back into EdtarChequeo with an action code for each row tap, so this activity
 * owns all database work for the list.
 */
public class ListaNormativas extends AppCompatActivity implements AdatadorListaNormativa.Onclick{
    RecyclerView ListaChequeo;
    /**
     * Backing list handed to the adapter, which keeps a reference to it; it is cleared and
     * refilled in place on every reload.
     */
    List<ListaNorma> ChequeoNorma=new ArrayList<>();
    AdatadorListaNormativa adatador;
    BD_Sofia bd_sofia;
    SQLiteDatabase db;
    private Calendar calendar;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Template items in the same order as the spinner entries after its prompt, so spinner
     * position p maps to list index p - 1.
     */
    List<Item> list=new ArrayList<>();
    String usuario,campo,fundo;
    Button historial,pendiente;
    /**
     * Current list mode, 1 or 2, passed to getChequeoNormativa again after edits, deletes and in
     * onResume.
     */
    int opc=1;
    /**
     * Date field that the next picker result is written to; each calendar icon sets it just before
     * calling showDialog(1).
     */
    TextInputEditText view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_normativas);

        ListaChequeo=findViewById(R.id.listaNormativa);
        ListaChequeo.setLayoutManager(new LinearLayoutManager(this));
        bd_sofia=new BD_Sofia(this);
        // One writable handle is used for every query, insert, update and delete in this activity.
        db=bd_sofia.getWritableDatabase();

        Bundle bundle = getIntent().getExtras();

        // Without extras, usuario, campo and fundo stay null and every later query and insert runs
        // with those nulls.
        if (bundle != null) {
            usuario=bundle.getString("user");
            campo=bundle.getString("campo");
            fundo=bundle.getString("fundo");
        }

        ActionBar actionBar=getSupportActionBar();
        getSupportActionBar().setTitle(getResources().getString(R.string.campo)+": "+ new Select_db().buscarCampo(campo,this));
        // buscarCampo closes the app's shared database, which db holds: take it again.
        db = bd_sofia.getWritableDatabase();
        actionBar.hide();
        actionBar.show();

        findViewById(R.id.nuevaEvaluacion).setOnClickListener(view ->Ingresar());
        // Year, month and day are captured once here and become the picker's starting date in
        // onCreateDialog.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        historial=findViewById(R.id.historial);
        pendiente=findViewById(R.id.pendiente);
        historial.setOnClickListener(view -> {
            getChequeoNormativa(1);
            // The tapped button gets the item_table drawable and the other turns red, marking
            // which mode is shown.
            historial.setBackground(getResources().getDrawable(R.drawable.item_table));
            pendiente.setBackgroundColor(getResources().getColor(R.color.Rojo));

        });

        pendiente.setOnClickListener(view -> {
            getChequeoNormativa(2);
            pendiente.setBackground(getResources().getDrawable(R.drawable.item_table));
            historial.setBackgroundColor(getResources().getColor(R.color.Rojo));

        });
        // Initial load in mode 1; onResume also runs after onCreate, so on first start the list is
        // loaded twice in mode 1.
        getChequeoNormativa(1);

    }

    // opc 1 lists entries not yet on the platform (id_interno_plataforma == 0), otherwise the rest
    public void getChequeoNormativa(int opc){
        this.opc=opc;
        ChequeoNorma.clear();

        // Only the comparison operator is built into the text, from opc alone; campo and fundo go
        // in as bound arguments, newest rows first by id_interno.
        String select="select id_interno,id_predio,id_norma_lista_plantilla,descripcion,version,fecha_inicio,fecha_termino,fecha_hora_sistema,comentario,subido,estado,id_interno_plataforma from normas_lista e where  id_interno_plataforma"+(opc==1?"==0":"!=0")+" and e.id_predio=? and fundo=? order by id_interno desc";
        // String.valueOf turns a null campo or fundo into the text "null", so rawQuery never
        // receives a null bind argument.
        Cursor cursor=db.rawQuery(select,new String[]{String.valueOf(campo),String.valueOf(fundo)});
        if(cursor.moveToFirst()){
            do{
                // Column order follows the select list: indexes 0 to 11 map to id_interno through
                // id_interno_plataforma.
                ChequeoNorma.add(new ListaNorma(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getString(3),cursor.getString(4)
                        ,cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getInt(9),cursor.getInt(10),cursor.getInt(11)));

            }while (cursor.moveToNext());
        }
        cursor.close();
        // A fresh adapter is attached on each reload, so any search filter applied to the previous
        // one is dropped.
        adatador=new AdatadorListaNormativa(ChequeoNorma,this);
        ListaChequeo.setAdapter(adatador);
    }

    @Override
    public void EdtarChequeo(ListaNorma evaluacion, int opc) {
        // Action 1 opens the item screen, 2 edits, 3 asks to delete; any other code does nothing.
        switch (opc){
            case 1:
                // fecha_hora identifies the copied module, content and question rows; id_norma is
                // the template id while id_interno_plataforma is 0, otherwise the platform id.
                startActivity(new Intent(this, ItemNormativas.class)
                        .putExtra("fecha_hora",evaluacion.getFecha_hora_sistema())
                        .putExtra("id_norma",evaluacion.getId_interno_plataforma()==0?evaluacion.getId_norma_lista_plantilla():evaluacion.getId_interno_plataforma())
                        .putExtra("campo",campo)
                        .putExtra("usuario",usuario)
                        .putExtra("fundo",fundo));
                break;
            case 2:
                Editar(evaluacion);
                break;
            case 3:
                BorrarHistorial(evaluacion);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_buscador, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getString(R.string.buscar_cliente));

        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                String searchQuery = newText;
                // The filter runs only when rows exist, which also means an adapter has already
                // been attached; the query is lower-cased and trimmed first.
                if(ChequeoNorma.size()>0){adatador.getFilter().filter(searchQuery.toLowerCase().trim());}
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on each keystroke.
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        return true;  // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;  // Return true to expand action view
                    }
                });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_search:break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the creation dialog; the spinner starts with a prompt entry followed by the template
     * descriptions from getTipoChequeo.
     */
    public void Ingresar(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view =getLayoutInflater().inflate(R.layout.nuevo_chequeo,null);
        Spinner planillas=view.findViewById(R.id.opc_chequeo);
        TextInputLayout dimensiones=view.findViewById(R.id.opc_descripcion);
        dimensiones.setVisibility(View.GONE);
        TextInputEditText fecha_termino=view.findViewById(R.id.fecha_termino);
        TextInputEditText fecha_inicio=view.findViewById(R.id.fecha_inicio);
        TextInputEditText comentario=view.findViewById(R.id.comentario);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.dimension_variedad,getTipoChequeo());
        planillas.setAdapter(dataAdapter);
        // The start date defaults to the value from FuncionesGenerales.obtenerFecha; the end date
        // starts empty.
        fecha_inicio.setText((new FuncionesGenerales().obtenerFecha()));
        ImageView desde=view.findViewById(R.id.caledario);
        ImageView hasta=view.findViewById(R.id.caledario2);
        Button Ingresar=view.findViewById(R.id.guardar);
        Button salir=view.findViewById(R.id.salir);
        builder.setView(view);
        AlertDialog dialog=builder.create();
        dialog.show();

        desde.setOnClickListener(v -> {
            this.view=fecha_inicio;
            showDialog(1);
        });

        hasta.setOnClickListener(v -> {
            this.view=fecha_termino;
            showDialog(1);
        });

        salir.setOnClickListener(v -> dialog.cancel());

        Ingresar.setOnClickListener(v -> {

            // Position 0 is the prompt entry, so a real template must be chosen before anything is
            // saved.
            if (planillas.getSelectedItemPosition()!=0){
                // A comment is also required; if it is empty, a notification is shown and the
                // dialog stays open.
                if (!Objects.requireNonNull(comentario.getText()).toString().equals("")){
                    // This timestamp becomes fecha_hora_sistema here and fecha_hora on every
                    // copied child row, tying the new tree together.
                    String fecha_hora=new FuncionesGenerales().obtenerFechaHora();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id_predio",campo);
                    // The spinner index is shifted by one to skip the prompt; position 3 reads
                    // list.get(2).
                    contentValues.put("id_norma_lista_plantilla", list.get(planillas.getSelectedItemPosition()-1).getValor1());
                    contentValues.put("descripcion", list.get(planillas.getSelectedItemPosition()-1).getValor2());
                    contentValues.put("version", list.get(planillas.getSelectedItemPosition()-1).getValor3());
                    // fecha_creacion takes the same value as fecha_inicio, the text of the start
                    // date field.
                    contentValues.put("fecha_creacion", fecha_inicio.getText().toString());
                    contentValues.put("fecha_inicio",fecha_inicio.getText().toString());
                    contentValues.put("fecha_termino",fecha_termino.getText().toString());
                    contentValues.put("fecha_hora_sistema",fecha_hora);
                    contentValues.put("comentario", comentario.getText().toString());
                    contentValues.put("usuario", usuario);
                    contentValues.put("creado_en", 1);
                    contentValues.put("estado", 0);
                    contentValues.put("subido", 0);
                    contentValues.put("fundo", fundo);
                    contentValues.put("plantilla", 1);
                    db.insert("normas_lista", null, contentValues);
                    // Copies the template tree only after the parent row is inserted; the id
                    // passed is the template's id_norma_lista_plantilla.
                    crearModulo(fecha_hora,list.get(planillas.getSelectedItemPosition()-1).getValor1());
                    // Switches back to mode 1 and styles the buttons the same way as a tap on
                    // historial.
                    opc=1;
                    getChequeoNormativa(opc);
                    historial.setBackground(getResources().getDrawable(R.drawable.item_table));
                    pendiente.setBackgroundColor(getResources().getColor(R.color.Rojo));

                    dialog.cancel();

                }else {
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_descripcion),1,this);
                }
            }else {
                new FuncionesGenerales().notificacion(getResources().getString(R.string.Selecione_Chequeo),1,this);
            }
        });
    }

    /**
     * Copies each template module of the given template id, then its contents through
     * crearContenido, so one call builds the whole module, content and question tree.
     */
    public void  crearModulo(String fecha_hora,int id_normativa){
        String select="Select id_norma_lista,id_modulo,nombre_modulo,contenido_modulo," +
                "numero_contenidos from normas_modulo where id_norma_lista ="+id_normativa+" and plantilla =0";
        // The id is an int concatenated into the SQL, so no bind arguments are needed.
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id_norma_lista", cursor.getInt(0));
                contentValues.put("id_modulo", cursor.getInt(1));
                contentValues.put("nombre_modulo",  cursor.getString(2));
                contentValues.put("contenido_modulo",  cursor.getString(3));
                contentValues.put("numero_contenidos",cursor.getString(4));
                contentValues.put("fecha_hora", fecha_hora);
                contentValues.put("campo", campo);
                contentValues.put("fundo", fundo);
                // Copies carry plantilla 1, so they never match the plantilla 0 filter of the
                // template queries and are not copied again.
                contentValues.put("plantilla", 1);
                db.insert("normas_modulo", null, contentValues);
                // The children are looked up by the template's id_modulo, column 1, not by any id
                // of the new copy.
                crearContenido(fecha_hora,cursor.getInt(1));

            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Copies the template contents of one module and, for each one, its questions, stamping them
     * with the same timestamp, campo and fundo.
     */
    public void  crearContenido(String fecha_hora,int modulo){
        String select="Select id_norma_modulo,id_contenido,numero," +
                "descripcion_contenido,numero_preguntas from normas_modulo_contenido where id_norma_modulo ="+modulo+" and plantilla = 0";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id_norma_modulo", cursor.getInt(0));
                contentValues.put("id_contenido", cursor.getInt(1));
                contentValues.put("numero",  cursor.getString(2));
                contentValues.put("descripcion_contenido",  cursor.getString(3));
                contentValues.put("numero_preguntas",cursor.getInt(4));
                contentValues.put("fecha_hora", fecha_hora);
                contentValues.put("plantilla", 1);
                contentValues.put("campo", campo);
                contentValues.put("fundo", fundo);
                db.insert("normas_modulo_contenido", null, contentValues);
                // Questions are found by the template content's id_contenido, column 1.
                crearPregunta(fecha_hora,cursor.getInt(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Last level of the copy: it inserts the template questions of one content and has no further
     * children.
     */
    public void crearPregunta(String fecha_hora,int contenido){
        String select="Select id_pregunta,id_normas_modulo_contenido,n_pregunta," +
                "n_item,descripcion_preguntas,exigencia,exigencia_text,descripcion_criterio,evaluacion from normas_modulo_pregunta where" +
                " id_normas_modulo_contenido ="+contenido+" and plantilla =0";
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id_pregunta", cursor.getInt(0));
                contentValues.put("id_normas_modulo_contenido", cursor.getInt(1));
                contentValues.put("n_pregunta",  cursor.getString(2));
                contentValues.put("n_item",  cursor.getString(3));
                contentValues.put("descripcion_preguntas",cursor.getString(4));
                contentValues.put("exigencia",cursor.getString(5));
                contentValues.put("exigencia_text",cursor.getString(6));
                contentValues.put("descripcion_criterio",cursor.getString(7));
                // The template's evaluacion value is copied as it stands, so each new evaluation
                // starts from the template answer.
                contentValues.put("evaluacion",cursor.getInt(8));
                contentValues.put("fecha_hora", fecha_hora);
                contentValues.put("plantilla", 1);
                contentValues.put("campo", campo);
                contentValues.put("fundo", fundo);
                db.insert("normas_modulo_pregunta", null, contentValues);
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Reuses the creation layout, but the spinner holds only the current description, so only the
     * dates and comment can change.
     */
    public void Editar(ListaNorma evaluacion){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view =getLayoutInflater().inflate(R.layout.nuevo_chequeo,null);
        Spinner planillas=view.findViewById(R.id.opc_chequeo);
        TextInputEditText fecha_termino=view.findViewById(R.id.fecha_termino);
        TextInputEditText fecha_inicio=view.findViewById(R.id.fecha_inicio);
        TextInputEditText comentario=view.findViewById(R.id.comentario);
        TextInputLayout dimensiones=view.findViewById(R.id.opc_descripcion);
        dimensiones.setVisibility(View.GONE);
        String this_planilla[]={evaluacion.getDescripcion()};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.dimension_variedad,this_planilla);
        planillas.setAdapter(dataAdapter);

        fecha_inicio.setText(evaluacion.getFecha_inicio());
        fecha_termino.setText(evaluacion.getFecha_termino());
        comentario.setText(evaluacion.getComentario());

        ImageView desde=view.findViewById(R.id.caledario);
        ImageView hasta=view.findViewById(R.id.caledario2);
        Button Ingresar=view.findViewById(R.id.guardar);
        Button salir=view.findViewById(R.id.salir);
        // The delete button, shown only in this dialog, closes it and opens the delete
        // confirmation.
        Button borrar=view.findViewById(R.id.borrar);
        borrar.setVisibility(View.VISIBLE);
        builder.setView(view);
        AlertDialog dialog=builder.create();
        dialog.show();

        desde.setOnClickListener(v -> {
            this.view=fecha_inicio;
            showDialog(1);
        });

        hasta.setOnClickListener(v -> {
            this.view=fecha_termino;
            showDialog(1);
        });

        salir.setOnClickListener(v -> dialog.cancel());

        Ingresar.setOnClickListener(v -> {
                if (!Objects.requireNonNull(comentario.getText()).toString().equals("")){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("fecha_inicio",fecha_inicio.getText().toString());
                    contentValues.put("fecha_termino",fecha_termino.getText().toString());
                    contentValues.put("comentario", comentario.getText().toString());
                    // The row is found by its creation timestamp, the same key that
                    // BorrarHistorial uses.
                    db.update("normas_lista", contentValues, "fecha_hora_sistema =?", new String[]{String.valueOf(evaluacion.getFecha_hora_sistema())});
                    // After saving, the tab in use (opc) is reloaded.
                    getChequeoNormativa(opc);

                    dialog.cancel();

                }else {
                    new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_descripcion),1,this);
                }
        });

        borrar.setOnClickListener(view1 -> {
            dialog.cancel();
            BorrarHistorial(evaluacion);
        });
    }

    /**
     * Asks for confirmation and then removes the evaluation and its copied children from all four
     * tables.
     */
    public void BorrarHistorial( ListaNorma evaluacion){
        androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(this);
        final View dialogView =getLayoutInflater().inflate(R.layout.cerrar_registro,null);
        Button cerrar=dialogView.findViewById(R.id.cerrar);
        Button cancelar=dialogView.findViewById(R.id.cancelar);
        TextView titulo=dialogView.findViewById(R.id.titulo);
        cerrar.setText(getResources().getString(R.string.si_));
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_borrar2));

        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog alertDialog=builder.create();
        alertDialog.show();

        cancelar.setOnClickListener(v -> alertDialog.cancel());

        cerrar.setOnClickListener(v -> {
            alertDialog.cancel();
            // The copied module, content and question rows were stamped with this timestamp in
            // fecha_hora, so the same value selects them in each table.
            String[] fechaHora = new String[]{String.valueOf(evaluacion.getFecha_hora_sistema())};
            db.delete("normas_lista", "fecha_hora_sistema =?", fechaHora);
            db.delete("normas_modulo", "fecha_hora =?", fechaHora);
            db.delete("normas_modulo_contenido", "fecha_hora =?", fechaHora);
            db.delete("normas_modulo_pregunta", "fecha_hora =?", fechaHora);
            getChequeoNormativa(opc);
        });
    }

    /**
     * Requests dialog id 999, for which onCreateDialog returns null.
     */
    public void setDate(View view) {
        showDialog(999);
    }

    /**
     * The activity caches managed dialogs by id, so this runs once for id 1 and later
     * showDialog(1) calls reuse that picker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }

    /**
     * The picker reports the month as 0 to 11, so 1 is added before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = (arg0,
                                                                 arg1, arg2, arg3) -> showDate(arg1, arg2+1, arg3);

    /**
     * Writes year-MM-dd into the field held in view, padding day and month below 10; for example,
     * day 5 and month 3 become "05" and "03".
     */
    private void showDate(int year, int month, int day) {
        String dayString=day+"";
        String monthString=month+"";
        if (day < 10) {
            dayString = "0" + dayString;
        }
        if (month < 10) {
            monthString = "0" + monthString;
        }
        view.setText(year+"-"+monthString+"-"+dayString);

    }


    /**
     * Returns the spinner entries and refills list in step with them, with a prompt first and then
     * the template rows (plantilla 0) sorted by description.
     */
    public List<String> getTipoChequeo(){
        List<String> planilla=new ArrayList<String>();
        list.clear();
        try {
            String selectQuery="select id_norma_lista_plantilla,descripcion,version  from normas_lista where plantilla =0  ORDER BY descripcion ASC";
            Cursor cursor = db.rawQuery(selectQuery,null);
            planilla.add(getResources().getString(R.string.Selecione_Chequeo));
            if (cursor.moveToFirst()) {
                do{
                    planilla.add((cursor.getString(1)));
                    // Each Item holds the template id, description and version, which Ingresar
                    // reads back as getValor1, getValor2 and getValor3.
                    list.add(new Item(cursor.getInt(0),cursor.getString(1),
                            cursor.getString(2),false));

                }while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){}
        return planilla;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current mode on return, so changes made in the item screen or a dialog show
        // up in the list.
        getChequeoNormativa(opc);
    }

}
