/*
 * Completes a pending harvest or labor record: it shows the field, user, date, plot and task
 * passed in the intent, lets the user pick how the work will be recorded, and updates the matching
 * trabajos_agriclas row. A writable database is opened in onCreate, kept for the whole activity
 * and closed in onDestroy; the crop lookups and saveRecord all use it. GuardarPendiente first asks
 * for a tare when the manual scale mode is checked, then saveRecord writes the row. After saving,
 * the screen opens NuevaCosecha for task type 1 or NuevoLabores otherwise, and finishes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.WorkerUtils;

import androidx.appcompat.app.ActionBar;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Objects;

public class RealizarCosechaPendiente extends androidx.appcompat.app.AppCompatActivity {
    AppDatabaseHelper dbHelper;
    /**
     * Opened once in onCreate; every query and update in this screen goes through it, and it is
     * null-checked before use.
     */
    SQLiteDatabase database;
    /**
     * Filled from the intent extras in onCreate; any left null is written by saveRecord as the
     * text "null", because String.valueOf turns a null reference into that word.
     */
    private String
            dateTime,
            fieldName,
            userName,
            plot,
            task,
            recordId,
            startDate,
            startTime,
            crop,
            password,
            registry,
            farm;
    private RadioButton
            automaticRadio,
            manualRadio,
            qrHarvestRadio,
            printerManualRadio,
            balanzaEsperaRadio,
            balanzaQrRadio,
            balanzaUnitRadio,
            balanzaManualRadio,
            nfcRadio,
            balanza2Radio,
            barcodeRadio;
    /**
     * 1 selects the harvest variant of the screen; any other value selects the labor variant.
     */
    private int taskType;
    /**
     * Stays 0 unless the manual scale dialog sets it; it is written into the row on every save.
     */
    private double tara=0;
    /**
     * With withCategory at 0, saveRecord also writes categoryValue into valor_cat1; the other
     * branch leaves that column untouched.
     */
    int categoryValue=0,withCategory=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.realizar_cosecha_pendiente_layout);
        dbHelper = new AppDatabaseHelper(this);
        // Opened before getCropForPlot runs below, which needs it.
        database = dbHelper.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //Obtenemos datos enviados en el intent.
            userName = extras.getString("user");
            fieldName = extras.getString("campo");
            // The timestamp and start time are taken when the screen opens, not when the record is
            // saved.
            dateTime = new WorkerUtils().currentDateTimeStamp();
            plot = extras.getString("cuartel");
            task = extras.getString("labor");
            startDate = extras.getString("fecha_inicio");
            farm = extras.getString("fundo");
            password = extras.getString("pass");
            startTime = new WorkerUtils().currentTime();
            recordId = extras.getString("id");
            // A missing "tipo" extra falls back to 1, the harvest variant.
            taskType=extras.getInt("tipo",1);
        }
        // Two lookups turn the plot name into a crop name and then into its id; if the plot is not
        // found, the empty string is then looked up as a crop name, and crop ends up "" when
        // nothing matches.
        crop = getCropId(getCropForPlot(plot));
        TextView campo = findViewById(R.id.selectCampoSpr);
        TextView fecha = findViewById(R.id.fecha);
        TextView user = findViewById(R.id.userTxt);
        TextView cuartel = findViewById(R.id.selectQuarterSpr);
        TextView labor = findViewById(R.id.selectTaskSpr);

        manualRadio = findViewById(R.id.radio_manual);
        balanzaManualRadio = findViewById(R.id.radio_scale_manual);
        qrHarvestRadio = findViewById(R.id.radio_harvest_qr);
        nfcRadio = findViewById(R.id.radio_nfc);
        balanzaEsperaRadio = findViewById(R.id.radio_scale_awaiting);
        balanzaQrRadio = findViewById(R.id.radio_scale_qr);
        automaticRadio = findViewById(R.id.radio_automatic);
        barcodeRadio = findViewById(R.id.radio_gun_barcode);
        printerManualRadio = findViewById(R.id.radio_printer_manual);
        balanzaUnitRadio = findViewById(R.id.radio_scale_unit_manual);
        balanza2Radio = findViewById(R.id.radio_balanza_2);

        // NFC, barcode and scale-awaiting modes are offered only for task type 1.
        nfcRadio.setVisibility(taskType==1?View.VISIBLE:View.GONE);
        barcodeRadio.setVisibility(taskType==1?View.VISIBLE:View.GONE);
        balanzaEsperaRadio.setVisibility(taskType==1?View.VISIBLE:View.GONE);
        campo.setText(new LaborQueries().getCampoName(fieldName));
        user.setText(userName);
        fecha.setText(startDate);
        cuartel.setText(plot);
        labor.setText(task);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Manual scale needs a tare before saving. An empty or unparsable entry closes the dialog
     * without saving anything.
     */
    public void GuardarPendiente(View view){
        if(balanzaManualRadio.isChecked())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.tara));
            builder.setMessage(getResources().getString(R.string.manual_tara_alert));
            final EditText taraInput = new EditText(this);
            taraInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            builder.setView(taraInput);
            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                String input =taraInput.getEditableText().toString();
                // Only a valid decimal saves; e.g. "3.5" sets tara to 3.5 and then calls
                // saveRecord.
                if (new WorkerUtils().isDecimalNumber(input)) {
                    tara = (Double.parseDouble(input));
                    saveRecord();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.create().show();
        }else saveRecord();
    }

    /**
     * Maps the checked radio button to the registry text, then updates the row picked by id, field
     * and user and moves on to the list screen for the task type.
     */
    public  void saveRecord(){

        // The checks run in order and a later match overwrites an earlier one; manual mode gives
        // "manual" for type 1 and "manual 3" for other types.
        if (manualRadio.isChecked()) registry = taskType == 1 ? "manual" : "manual 3";
        if (balanzaManualRadio.isChecked()) registry = "balanza manual";
        if (balanzaEsperaRadio.isChecked()) registry = "balanza espera";
        if (nfcRadio.isChecked()) registry = "nfc 2";
        if (automaticRadio.isChecked()) registry = "automatico 2";
        if (balanza2Radio.isChecked()) registry = "balanza 2";
        // Manual scale is matched twice, so it is stored as "balanza manual 2", and scale-awaiting
        // as "balanza espera 2", the later values overwriting the earlier ones.
        if (balanzaManualRadio.isChecked()) registry = "balanza manual 2";
        if (balanzaEsperaRadio.isChecked()) registry = "balanza espera 2";
        if (qrHarvestRadio.isChecked()) registry = "cosecha qr";
        if (balanzaQrRadio.isChecked()) registry = "balanza qr";
        if (printerManualRadio.isChecked()) registry = "Manual Impresora";
        if (balanzaUnitRadio.isChecked()) registry = "balanza unidad manual";
        if (barcodeRadio.isChecked()) registry = "Cosecha Codigo Barra";

        // Without a database nothing is saved and the screen stays open.
        if (database != null){
            if(withCategory==0){
                // categoryValue and tara are written into the SQL text as numbers, e.g. tara 2.5
                // becomes "tara =2.5"; the other ten values are bound in placeholder order:
                // fecha_hora, fecha_inicio, hora_inicio, cuartel, labor, registro, cultivo, then
                // id, campo and user for the WHERE clause.
                database.execSQL(
                        "UPDATE trabajos_agriclas SET "
                                + "valor_cat1" + " = " + categoryValue + ","
                                + "fecha_hora" + "=?,"
                                + "fecha_inicio" + "=?,"
                                + "hora_inicio" + "=?,"
                                + "cuartel" + "=?,"
                                + "labor" + "=?,"
                                + "activo" + "='1',"
                                + "con_welnolin" + "='no',"
                                + "actualizar" + "='1',"
                                + "registro" + "=?,"
                                + "pendiente" + "='si',"
                                + "cultivo" + "=?,"
                                + "por_hacer" + "='no' ,"
                                + "tara" + " =" +tara +" "
                                + "where id" + "=?"
                                + " and " + "campo" + "=?"
                                + " and " + "user" + "=?"
                                + " ",
                        new Object[]{String.valueOf(dateTime), String.valueOf(startDate), String.valueOf(startTime),
                                String.valueOf(plot), String.valueOf(task), String.valueOf(registry), String.valueOf(crop),
                                String.valueOf(recordId), String.valueOf(fieldName), String.valueOf(userName)});
                Intent intent;
                //verifica tipo de tarea para saber a cual actividad regresar.
                if ( taskType == 1) intent = new Intent(this, NuevaCosecha.class);
                else intent = new Intent(this, NuevoLabores.class);

                // The user, field, farm and password are passed on so the next screen can open for
                // the same session.
                intent.putExtra("user", userName);
                intent.putExtra("campo", fieldName);
                intent.putExtra("fundo", farm);
                intent.putExtra("pass", password);
                intent.putExtra("tipo", "0");
                startActivity(intent);
                // Closed after starting the next screen, so going back does not return to this
                // saved record.
                finish();
            }else{
                // Same update as the other branch but without valor_cat1, so any category value
                // already in the row is kept.
                database.execSQL(
                        "UPDATE trabajos_agriclas SET "
                                + "fecha_hora" + "=?,"
                                + "fecha_inicio" + "=?,"
                                + "hora_inicio" + "=?,"
                                + "cuartel" + "=?,"
                                + "labor" + "=?,"
                                + "activo" + "='1',"
                                + "con_welnolin" + "='no',"
                                + "actualizar" + "='1',"
                                + "registro" + "=?,"
                                + "pendiente" + "='si',"
                                + "cultivo" + "=?,"
                                + "por_hacer" + "='no' ,"
                                + "tara" + " =" +tara +" "
                                + "where id" + "=?"
                                + " and " + "campo" + "=?"
                                + " and " + "user" + "=?"
                                + " ",
                        new Object[]{String.valueOf(dateTime), String.valueOf(startDate), String.valueOf(startTime),
                                String.valueOf(plot), String.valueOf(task), String.valueOf(registry), String.valueOf(crop),
                                String.valueOf(recordId), String.valueOf(fieldName), String.valueOf(userName)});

                Intent intent;
                //verifica tipo de tarea para saber a cual actividad regresar.
                if (taskType == 1) intent = new Intent(this, NuevaCosecha.class);
                else intent = new Intent(this, NuevoLabores.class);

                intent.putExtra("user", userName);
                intent.putExtra("campo", fieldName);
                intent.putExtra("fundo", farm);
                intent.putExtra("pass", password);
                intent.putExtra("tipo", "0");
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Returns the crop of the first plot row with this name, or "" when there is none or no
     * database.
     */
    public String getCropForPlot(String plot) {
        if (database != null) {
            Cursor cursorReal = database.rawQuery("select " + "cultivo" + " from " + "cuarteles" + " where " + "nombre_cuartel" + "=?", new String[]{String.valueOf(plot)});
            // Only the first matching row is used; the cursor is closed on both paths before
            // returning.
            if (cursorReal.moveToFirst()) {
                String value = cursorReal.getString(0);
                cursorReal.close();
                return value;
            }
            cursorReal.close();
        }
        return "";
    }

    /**
     * Returns the id of the first crop row whose name matches, or "" when there is none or no
     * database.
     */
    public String getCropId(String crop) {
        if (database != null) {
            Cursor cursorReal = database.rawQuery("select " + "id_cultivo" + " from " + "cultivos" + " where " + "cultivo" + "=?", new String[]{String.valueOf(crop)});
            if (cursorReal.moveToFirst()) {
                String value = cursorReal.getString(0);
                cursorReal.close();
                return value;
            }
            cursorReal.close();
        }
        return "";
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity is destroyed.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

}
