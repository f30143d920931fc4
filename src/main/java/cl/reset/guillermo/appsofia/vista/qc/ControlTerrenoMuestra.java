/*
 * Edits one field-control sample (state from two radio buttons, time, worker RUT, observation,
 * sample type and a quantity per defect) and writes it to SQLite. onCreate fills the shared
 * defects list in one of two ways: from the passed sample type when opc is 1, or from the stored
 * sample and the defect rows under its fecha_hora for any other opc. The RecyclerView adapter,
 * both quantity dialogs and saveRecord all read and change that same list in place. The dateTime
 * field is the key that ties the sample row to its defect rows, and saveRecord deletes and
 * re-inserts under it when opc is 2. The worker's name is looked up in the trabajador table
 * whenever the RUT changes, whether it was typed or chosen on the worker list screen.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.LocaleHelper;

import app.database.WorkerUtils;

import app.database.AppDatabaseHelper;

import app.adapter.SampleAdapter;

import app.data.CatalogItem;

import app.sync.model.Defecto;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen for one field-control sample. With opc 1 it starts a new sample from the defects of the
 * given sample type. With any other opc it loads the sample of id_control_terreno whose fecha_hora
 * is passed. The sample row and its defect rows share one fecha_hora value, which is how both are
 * found again and replaced.
 */
public class ControlTerrenoMuestra extends AppCompatActivity implements SampleAdapter.SampleClickListener {

    // Vista
    TextView timeView, titleView, workerNameView;                                   // Vistas
    RadioButton okRadio, notOkRadio;                                                // Vistas
    LinearLayoutManager layoutManager;                                              // Vistas
    RecyclerView defectList;                                                        // Vistas
    Spinner sampleTypeSpinner;                                                      // Vistas
    EditText observationInput;                                                      // Vistas
    TextInputEditText rutInput;                                                     // Vistas

    // Datos
    List defects = new ArrayList<>();                                               // Datos
    /**
     * Spinner labels for sample types. Index 0 is the placeholder prompt and index i+1 is the
     * description of sampleTypes entry i, so spinner position p maps to sampleTypes.get(p - 1);
     * for example, position 2 picks the second CatalogItem.
     */
    List sampleTypeNames = new ArrayList<>();                                       // Datos
    List sampleTypes = new ArrayList<>();                                           // Datos
    /**
     * Value written to estada_muestra, set in saveRecord: 1 when okRadio is checked, 2 when
     * notOkRadio is checked, otherwise it keeps its current value, which is 0 until a save sets
     * it.
     */
    int status = 0;                                                                 // Datos
    SampleAdapter defectAdapter;                                                    // Datos

    // Instancia
    AppDatabaseHelper dbHelper;                                                     // Instancia
    SQLiteDatabase database;                                                        // Instancia

    // InicializarP
    int mode = 0;                                                                   // Inicializar
    /**
     * Key shared by the sample row and all its defect rows. It holds a fresh timestamp for a new
     * sample and is replaced in onCreate by the stored fecha_hora when an existing sample is
     * opened.
     */
    String dateTime ;                                                               // Inicializar
    String defaultTime = new WorkerUtils().currentTime();                                // Inicializar
    /**
     * Tag for the worker-list request; onActivityResult ignores results that carry any other code.
     */
    int requestCode = 1;                                                            // Inicializar
    String controlId,fieldName,userName,farmName;                                                   // Inicializar
    /**
     * The "tipo" extra, used only when opc is 1 to choose which defects a new sample starts with.
     */
    int sampleType;                                                                 // Inicializar


    // Evento_btnGuardar
    public void Guardar(View v) {
        // Shows a confirmation dialog. Accept saves only when a real sample type is chosen,
        // because position 0 is the placeholder and saveRecord reads sampleTypes at position minus
        // 1.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.message_alert, null);
        Button acept_btn = (Button) view.findViewById(R.id.acept_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        TextView title = (TextView)view.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.save_message));

        alert.setView(view);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        acept_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
                if (sampleTypeSpinner.getSelectedItemPosition()>0){
                    saveRecord();
                }
                else{
                    new WorkerUtils().showToast(getResources().getString(R.string.sample_type_required), 1, ControlTerrenoMuestra.this);
                }
                }
        });
    }

    /**
     * Opens the worker list with the current user, field and farm, tipo "T" and opc 2. The chosen
     * RUT comes back through onActivityResult under requestCode.
     */
    public void IngresarBuscarTrabajador(View view)
    {
        Intent i = new Intent(ControlTerrenoMuestra.this,ListaDeTrabajadores.class);
        i.putExtra("user", userName);
        i.putExtra("campo", fieldName);
        i.putExtra("fundo", farmName);
        i.putExtra("tipo", "T");
        i.putExtra("opc", 2);
        startActivityForResult(i, requestCode);
    }

    /**
     * Lets the user pick a defect by name and set its quantity. The spinner lists the placeholder
     * followed by the defects in list order, so position p refers to defects index p - 1; for
     * example, position 3 updates the third defect (index 2).
     */
    public void MostrarConbustible(View view)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(ControlTerrenoMuestra.this);
        View vw = getLayoutInflater().inflate(R.layout.dalogo_cantidad_defectos, null);

        Spinner spinner = (Spinner) vw.findViewById(R.id.spDefectos);
        ArrayAdapter<String> adp = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item, buildSpinnerOptions());
        spinner.setAdapter(adp);

        alert.setView(vw);
        AlertDialog dialog = alert.create();

        Button btnAceptar = (Button) vw.findViewById(R.id.btnAceptar);
        Button cancelarop = (Button) vw.findViewById(R.id.btnCancelar);
        EditText txtCantidad = (EditText)vw.findViewById(R.id.txtCantidad);

        alert.setView(vw);

        dialog.show();
        cancelarop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The quantity must be non-empty, must not be a lone ".", and must parse to a
                // value above 0. A zero quantity can be set through the zero button in editDefect
                // instead.
                if (txtCantidad.getText().length() > 0 && !txtCantidad.getText().toString().equals(".") && Double.valueOf(txtCantidad.getText().toString()) > 0) {
                    // The placeholder is recognised by its text, not by its position.
                    if (!spinner.getSelectedItem().toString().equals(getResources().getString(R.string.select_option_spn_text))) {
                        Defecto defect = (Defecto) defects.get(spinner.getSelectedItemPosition() - 1);
                        defect.setCantidad(Double.valueOf(txtCantidad.getText().toString()));
                        defects.set(spinner.getSelectedItemPosition() - 1, defect);

                        // A new adapter over the same list redraws every row, including the one
                        // whose quantity just changed.
                        defectList.setHasFixedSize(true);
                        defectAdapter = new SampleAdapter(defects,ControlTerrenoMuestra.this);
                        defectList.setAdapter(defectAdapter);
                        dialog.cancel();
                    }else{
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_option_spn_text), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_quantity_invalid), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any exception is caught and the result is dropped with no message. This includes a
        // result with a null intent, or extras without valor1, which makes the string switch
        // throw.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Only the worker-list result is handled. valor1 "trabajador" marks it, valor2 carries
            // the chosen RUT, and the RUT is shown and then used to look up the worker's name.
            if (requestCode == this.requestCode)
            {
                Bundle ext = data.getExtras();
                if (ext != null)
                {
                    switch (ext.getString("valor1")) {
                        case "trabajador":
                            rutInput.setText(ext.getString("valor2"));
                            workerNameView.setText(findWorkerName(Objects.requireNonNull(rutInput.getText()).toString()));
                            break;
                    }
                }
            }
        }
        catch (Exception ex) {

        }
    }

    /**
     * Reads the launch extras, binds the views, opens the database, then fills the defect list and
     * the sample-type spinner. The database has to be open before findWorkerName runs, otherwise
     * that method returns an empty name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.clf_menu_con_terr_calidad_muestra);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        defectList = (RecyclerView) findViewById(R.id.recyclerConteo);

        Bundle botonesValor = getIntent().getExtras();

        if (botonesValor!=null)
        {
            controlId = botonesValor.getString("id_control_terreno");
            sampleType = botonesValor.getInt("tipo");
            mode = botonesValor.getInt("opc");
            fieldName = botonesValor.getString("campo");
            userName = botonesValor.getString("usuario");
            farmName = botonesValor.getString("fundo");
        }

        titleView = (TextView)findViewById(R.id.title);
        timeView = (TextView)findViewById(R.id.txtHora);
        timeView.setText(defaultTime);
        workerNameView = (TextView)findViewById(R.id.lblNombre);
        okRadio = (RadioButton)findViewById(R.id.rb_santo);
        notOkRadio = (RadioButton)findViewById(R.id.rb_pucho);
        rutInput = (TextInputEditText)findViewById(R.id.txtRut);
        observationInput = (EditText) findViewById(R.id.txtObservacion);
        sampleTypeSpinner = (Spinner)findViewById(R.id.tipo_muestra_spn);

        //Instancias
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        // Default key for a new sample; when an existing sample is opened, its stored fecha_hora
        // overwrites this below.
        dateTime = new WorkerUtils().currentDateTimeStamp();

        if(mode == 1)
        {
            // New sample: the defects of the given type, whose quantities the user then fills in.
            defects =  new Defecto().listByTipoMuestra(sampleType,database);
        }
        else
        {
            // The tapped sample is the control's row with the "fecha_hora" passed by ControlTerreno.
            Cursor cursor = database.rawQuery("select estada_muestra,hora,fecha_hora,rut_trabajador,observacion from control_terreno_muestra where id_control_terreno =? and fecha_hora =?", new String[]{String.valueOf(controlId), String.valueOf(getIntent().getStringExtra("fecha_hora"))});
            if(cursor.moveToNext())
            {

                // A stored estada_muestra of 1 checks okRadio; any other value, 0 included, checks
                // notOkRadio.
                if(cursor.getInt(0) == 1)
                {
                    okRadio.setChecked(true);
                    notOkRadio.setChecked(false);
                }
                else
                {
                    okRadio.setChecked(false);
                    notOkRadio.setChecked(true);
                }

                timeView.setText(cursor.getString(1));
                dateTime = cursor.getString(2);
                rutInput.setText(cursor.getString(3));
                observationInput.setText(cursor.getString(4));

                workerNameView.setText(findWorkerName(Objects.requireNonNull(rutInput.getText()).toString()));
            }

            // If no row matched, dateTime is still the fresh timestamp, so this lookup returns
            // whatever defect rows are stored under that timestamp.
            defects =  new Defecto().listByFechaHora(dateTime,database);
            titleView.setText(getResources().getString(R.string.header_haul_out));
            cursor.close();
        }

        // Loads every sample type. sampleTypes gets one CatalogItem per row in the same order as
        // the labels, one position behind them because of the placeholder added just before.
        Cursor c = database.rawQuery("select id_interno,descripcion from terreno_tipo_muestra",null);
        sampleTypeNames.add(getResources().getString(R.string.select_sample_type));
        if (c.moveToFirst())
        {
            do
            {
                sampleTypeNames.add(c.getString(1));
                sampleTypes.add(new CatalogItem(c.getInt(0),c.getString(1)));

            } while(c.moveToNext());
        }
        c.close();

        ArrayAdapter sat = new ArrayAdapter<>(this, R.layout.scr_spinner_option,sampleTypeNames);
        sampleTypeSpinner.setAdapter(sat);

        defectAdapter = new SampleAdapter(defects,this);

        defectList.setLayoutManager(layoutManager);
        defectList.setAdapter(defectAdapter);

        // Looking the worker up when the RUT field loses focus keeps the shown name in step with
        // typed RUTs, not only with those chosen from the list.
        rutInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                {
                    workerNameView.setText(findWorkerName(Objects.requireNonNull(rutInput.getText()).toString()));
                }
            }
        });

    }

    /**
     * The back key asks before leaving. Accepting finishes the screen without calling saveRecord,
     * so unsaved changes are not written.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(getResources().getString(R.string.exit_app));
            alertDialogBuilder.setMessage(getResources().getString(R.string.want_exit));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.logout_aceppt), (dialog, which) -> {
                finish();
                dialog.cancel();
            });

            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.logout_cancel),(dialog, which) -> dialog.cancel());

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tapping a row opens the quantity editor for that defect, using its adapter position as the
     * index into defects.
     */
    @Override
    public void onSampleClick(Defecto defect, int location) {
        editDefect(defect,location);
    }

    /**
     * Sums the quantities of all defects, zero ones included; for example, 2.5 and 7.5 give 10.0.
     */
    public double totalDamage(){
        double  total = 0;
        for(Defecto defect: (List<Defecto>)defects){
            total+= defect.getCantidad();
        }

        return total;
    }

    /**
     * Writes the sample row and one row per defect under the dateTime key, then hands
     * RESULT_FIRST_USER and the launch intent back to the caller and closes the screen.
     */
    public void saveRecord(){
        if(mode == 2)
        {
            // With opc 2 the stored sample and its defect rows are deleted first, so the inserts
            // below replace them instead of adding a second copy under the same fecha_hora.
            database.execSQL("delete from control_terreno_muestra where fecha_hora =?", new Object[]{String.valueOf(dateTime)});
            database.execSQL("delete from recepcion_muestra_defecto where fecha_hora =?", new Object[]{String.valueOf(dateTime)});
        }

        ContentValues row = new ContentValues();
        row.put("id_control_terreno",controlId);
        if (okRadio.isChecked())
            status = 1;
        if (notOkRadio.isChecked())
            status = 2;

        // Spinner position minus 1 picks the matching CatalogItem. Guardar has already ruled out
        // position 0, which would give index -1.
        row.put("tipo_muestra",((CatalogItem) sampleTypes.get(sampleTypeSpinner.getSelectedItemPosition()-1)).getId() );
        row.put("hora",timeView.getText().toString() );
        row.put("rut_trabajador", Objects.requireNonNull(rutInput.getText()).toString());
        row.put("observacion", observationInput.getText().toString());
        row.put("estada_muestra", status);

        // fruta_buena and exp both store 100 minus the defect total, while total_dano stores the
        // total itself. For example, quantities summing to 12.5 store 12.5 and 87.5.
        double t = totalDamage();
        row.put("total_dano",totalDamage());
        row.put("fruta_buena",100-t);
        row.put("exp",100-t);

        row.put("fecha_hora", dateTime);
        database.insert("control_terreno_muestra", null, row);

        // Every defect in the list gets a row, zero quantities included, each tagged with opc 4.
        for (Defecto defect: (List<Defecto>) defects) {
            ContentValues row2 = new ContentValues();
            row2.put("fecha_hora", dateTime);
            row2.put("defecto", defect.getIdDefecto());
            row2.put("cantidad", defect.getCantidad());
            row2.put("opc", 4);
            database.insert("recepcion_muestra_defecto", null, row2);
        }

        setResult(RESULT_FIRST_USER, getIntent());
        this.finish();
    }

    /**
     * Edits the quantity of the defect tapped at location. The field starts empty when the
     * quantity is 0 or less. Accept needs a positive number, and the zero button resets the
     * quantity to 0. Both change the same Defecto object held in the shared list and rebuild the
     * adapter so the row shows the new value.
     */
    public void editDefect(Defecto defect, int location)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dalogo_cantidad_defectos_efs, null);
        TextView title = (TextView)view.findViewById(R.id.title);
        TextView destext = (TextView)view.findViewById(R.id.lblTitulo);

        destext.setText(defect.getNombre());
        title.setText(getResources().getString(R.string.msj_title_defecto));

        Button btnAceptar = (Button) view.findViewById(R.id.btnAceptar);
        Button cancelarop = (Button) view.findViewById(R.id.btnCancelar);
        Button cerobtn = (Button) view.findViewById((R.id.btn_cero));
        EditText txtCantidad = (EditText)view.findViewById(R.id.txtCantidad);
        txtCantidad.setText(defect.getCantidad()>0? (String.valueOf(defect.getCantidad())):"");

        alert.setView(view);

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        cancelarop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtCantidad.getText().length() > 0 && !txtCantidad.getText().toString().equals(".") && Double.valueOf(txtCantidad.getText().toString()) > 0) {

                    defect.setCantidad(Double.valueOf(txtCantidad.getText().toString()));
                    defects.set(location, defect);

                    // Clears the old row views before the new adapter is set.
                    defectList.removeAllViews();
                    defectAdapter = new SampleAdapter(defects,ControlTerrenoMuestra.this);
                    defectList.setAdapter(defectAdapter);
                    alertDialog.cancel();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_quantity_invalid), Toast.LENGTH_LONG).show();
                }
            }
        });

        cerobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                defect.setCantidad(0.0);
                defects.set(location, defect);

                defectList.removeAllViews();
                defectAdapter = new SampleAdapter(defects,ControlTerrenoMuestra.this);
                defectList.setAdapter(defectAdapter);
                alertDialog.cancel();
            }
        });
    }

    /**
     * Returns "nombre apellido_paterno" for the worker with this RUT in the current field
     * (fieldName). It returns an empty string when no row matches or the database is not open yet.
     * As a side effect it shows workerNameView on a match and hides it otherwise.
     */
    public String findWorkerName(String rut){
        String workerName ="";
        if (database!=null) {
            Cursor translations = database.rawQuery("select nombre,apellido_paterno from trabajador where rut=? and campo=?", new String[]{rut, String.valueOf(fieldName)});
            if (translations.moveToFirst()) {
                workerNameView.setVisibility(View.VISIBLE);
                workerName = translations.getString(0) + " " + translations.getString(1);
                translations.close();
                return workerName;
            } else {
                workerNameView.setVisibility(View.GONE);
                workerName = "";
                translations.close();
                return workerName;
            }
        }

        workerNameView.setVisibility(View.GONE);
        workerName = "";
        return workerName;
    }

    /**
     * Builds the defect spinner labels: the placeholder first, then each defect name in list
     * order. That order is what keeps spinner position minus 1 a valid defects index.
     */
    public List buildSpinnerOptions(){

        List data = new ArrayList<>();
        data.add(getResources().getString(R.string.select_option_spn_text));

        for(Defecto defect: (List<Defecto>)defects){
            data.add(defect.getNombre());
        }

        return data;
    }

    /**
     * Closes the database helper created in onCreate; the null check covers a screen destroyed
     * before onCreate created the helper.
     */
    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
