/*
 * Edits one commercial-fruit sample (a yes/no choice stored as tipo_proceso, its time and a
 * quantity per defect) and saves it to SQLite. onCreate fills the shared defects list in one of
 * two ways: from the passed sample type when opc is 1, or from the stored sample of the passed id
 * and the defect rows under its fecha_hora for any other opc. The RecyclerView adapter, both
 * quantity dialogs and saveRecord all read and change that list in place. dateTime ties the sample
 * row to its defect rows, and saveRecord deletes and re-inserts under it when opc is 2.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.LocaleHelper;

import app.database.WorkerUtils;

import app.database.AppDatabaseHelper;

import app.adapter.SampleAdapter;

import app.sync.model.Defecto;

import android.app.AlertDialog;
import android.content.ContentValues;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class FrutaComercialMuestra extends AppCompatActivity implements SampleAdapter.SampleClickListener {

    // Vista
    TextView timeView, titleView;                                                   // Vistas
    RadioButton okRadio, notOkRadio;                                                // Vistas
    LinearLayoutManager layoutManager;                                              // Vistas
    RecyclerView defectList;                                                        // Vistas

    // Datos
    List defects = new ArrayList<>();                                               // Datos
    /**
     * Value written to tipo_proceso, set in saveRecord: 1 for okRadio, 2 for notOkRadio, otherwise
     * its current value, 0 until a save sets it.
     */
    int status = 0;                                                                 // Datos
    SampleAdapter defectAdapter;                                                    // Datos

    // Instancia
    AppDatabaseHelper dbHelper;                                                     // Instancia
    SQLiteDatabase database;                                                        // Instancia

    // InicializarP
    int mode = 0;                                                                   // Inicializar
    /**
     * Key shared by the sample row and its defect rows. It is a fresh timestamp for a new sample
     * and the stored fecha_hora once an existing sample is loaded.
     */
    String dateTime ;                                                               // Inicializar
    String defaultTime = new WorkerUtils().currentTime();                                // Inicializar
    /**
     * Value of the id_fruto_comercial extra, stored in and queried by the id_fruta_comercial
     * column.
     */
    String frutaId;                                                                    // Inicializar
    /**
     * The "tipo" extra, used only when opc is 1 to choose which defects a new sample starts with.
     */
    int sampleType;                                                                 // Inicializar

    // Evento_btnGuardar
    public void Guardar(View v)
    {
        // Shows a confirmation dialog; accept closes it and saves straight away, with no other
        // field checked first.
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.message_alert, null);
        Button acept_btn = (Button) view.findViewById(R.id.acept_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        TextView title = (TextView)view.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.save_message));

        alert.setView(view);
        androidx.appcompat.app.AlertDialog alertDialog = alert.create();
        alertDialog.show();

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        acept_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
                saveRecord();
            }
        });
    }

    /**
     * Lets the user pick a defect by name and set its quantity. The spinner holds the placeholder
     * and then the defects in list order, so position p maps to defects index p - 1; for example,
     * position 1 updates the first defect.
     */
    public void MostrarConbustible(View view)
    {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(FrutaComercialMuestra.this);
        View vw = getLayoutInflater().inflate(R.layout.dalogo_cantidad_defectos, null);

        Spinner spinner = (Spinner) vw.findViewById(R.id.spDefectos);
        ArrayAdapter<String> adp = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item, buildSpinnerOptions());
        spinner.setAdapter(adp);

        alert.setView(vw);
        androidx.appcompat.app.AlertDialog dialog = alert.create();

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

                        // A new adapter over the same list redraws the rows with the changed
                        // quantity.
                        defectList.setHasFixedSize(true);
                        defectAdapter = new SampleAdapter(defects,FrutaComercialMuestra.this);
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

    /**
     * Reads the launch extras, binds the views, opens the database and fills the defect list shown
     * by the RecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.clf_menu_con_fruta_comercial_muestra);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        defectList = (RecyclerView) findViewById(R.id.recyclerConteo);

        Bundle botonesValor = getIntent().getExtras();

        if (botonesValor!=null)
        {
            frutaId = botonesValor.getString("id_fruto_comercial");
            sampleType = botonesValor.getInt("tipo");
            mode = botonesValor.getInt("opc");
        }

        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.txtHora);
        timeView.setText(defaultTime);
        okRadio = findViewById(R.id.rb_si);
        notOkRadio = findViewById(R.id.rb_no);

        //Instancias
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();

        // Default key for a new sample; when an existing sample is loaded, its stored fecha_hora
        // overwrites this below.
        dateTime = new WorkerUtils().currentDateTimeStamp();

        if(mode == 1)
        {
            // New sample: the defects of the given type, whose quantities the user then fills in.
            defects =  new Defecto().listByTipoMuestra(sampleType,database);
        }
        else
        {
            // Reads the first row returned for this id. If there is none, the radios and time keep
            // their defaults and dateTime stays the fresh timestamp.
            Cursor cursor = database.rawQuery("select tipo_proceso,hora,fecha_hora from fruta_comercial_muestra where id_fruta_comercial =?", new String[]{String.valueOf(frutaId)});
            if(cursor.moveToNext())
            {

                // A stored tipo_proceso of 1 checks okRadio; any other value checks notOkRadio.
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

            }

            cursor.close();
            // Defect rows are found by the sample's fecha_hora, not by the sample id.
            defects =  new Defecto().listByFechaHora(dateTime,database);
            titleView.setText(getResources().getString(R.string.header_haul_out));
        }

        defectAdapter = new SampleAdapter(defects,this);

        defectList.setLayoutManager(layoutManager);
        defectList.setAdapter(defectAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks before leaving. Accepting finishes the screen without calling
        // saveRecord, so unsaved changes are not written.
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

    @Override
    public void onSampleClick(Defecto defect, int location) {
        editDefect(defect,location);
    }

    /**
     * Sums every defect quantity, zeros included; for example, 4.0, 0.0 and 6.0 give 10.0.
     */
    public double totalDamage(){
        double  total = 0;
        for(Defecto defect: (List<Defecto>)defects){
            total+= defect.getCantidad();
        }

        return total;
    }

    /**
     * Writes the sample row and one row per defect under dateTime, then returns RESULT_FIRST_USER
     * with the launch intent and closes the screen.
     */
    public void saveRecord(){
        if(mode == 2)
        {
            // With opc 2 the rows stored under this fecha_hora are deleted first, so the inserts
            // below replace them instead of duplicating them.
            database.execSQL("delete from fruta_comercial_muestra where fecha_hora =?", new Object[]{String.valueOf(dateTime)});
            database.execSQL("delete from recepcion_muestra_defecto where fecha_hora =?", new Object[]{String.valueOf(dateTime)});
        }

        ContentValues row = new ContentValues();
        row.put("id_fruta_comercial", frutaId);
        if (okRadio.isChecked())
            status = 1;
        if (notOkRadio.isChecked())
            status = 2;

        row.put("tipo_proceso", status);
        row.put("hora",timeView.getText().toString() );

        // fruta_buena and exp both store 100 minus the defect total; for example, a total of 10.0
        // stores 90.0 in each, and total_dano stores 10.0.
        double t = totalDamage();
        row.put("total_dano",totalDamage());
        row.put("fruta_buena",100-t);
        row.put("exp",100-t);

        row.put("fecha_hora", dateTime);
        database.insert("fruta_comercial_muestra", null, row);

        // Every defect gets a row, zero quantities included, each tagged with opc 3.
        for (Defecto defect: (List<Defecto>) defects) {
            ContentValues row2 = new ContentValues();
            row2.put("fecha_hora", dateTime);
            row2.put("defecto", defect.getIdDefecto());
            row2.put("cantidad", defect.getCantidad());
            row2.put("opc", 3);
            database.insert("recepcion_muestra_defecto", null, row2);
        }

        setResult(RESULT_FIRST_USER, getIntent());
        this.finish();
    }

    /**
     * Edits the quantity of the tapped defect. The field starts empty when the quantity is 0 or
     * less. Accept needs a positive number and the zero button sets 0. Both update the same
     * Defecto object in the shared list at location and rebuild the adapter.
     */
    public void editDefect(Defecto defect, int location)
    {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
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

        androidx.appcompat.app.AlertDialog alertDialog = alert.create();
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
                    defectAdapter = new SampleAdapter(defects,FrutaComercialMuestra.this);
                    defectList.setAdapter(defectAdapter);
                    alertDialog.cancel();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_quantity_invalid), Toast.LENGTH_LONG).show();
                }
            }
        });

        cerobtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the quantity to 0 without reading the text field, so any text typed there
                // is ignored.
                defect.setCantidad(0.0);
                defects.set(location, defect);

                defectList.removeAllViews();
                defectAdapter = new SampleAdapter(defects,FrutaComercialMuestra.this);
                defectList.setAdapter(defectAdapter);
                alertDialog.cancel();
            }
        });
    }

    /**
     * Builds the defect spinner labels: the placeholder first, then each defect name in list
     * order. That order keeps spinner position minus 1 a valid defects index.
     */
    public List buildSpinnerOptions(){

        List data = new ArrayList<>();
        data.add(getResources().getString(R.string.select_option_spn_text));

        for(Defecto defect: (List<Defecto>)defects){
            data.add(defect.getNombre());
        }

        return data;
    }

    @Override
    protected void onDestroy() {
        // Closes the database helper created in onCreate; the null check covers a screen destroyed
        // before the helper existed.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
