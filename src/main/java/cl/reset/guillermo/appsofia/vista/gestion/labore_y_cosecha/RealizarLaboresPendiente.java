/*
 * Turns a pending labor record into an active one. onCreate reads the record's context from the
 * intent extras, stamps the current date and time, and finds the crop id by first looking up the
 * cuartel's crop name and then that name's id. The user picks a registro method with radio
 * buttons. GuardarPendiente either saves at once or, for the manual scale choice, first asks for a
 * kilogram value that becomes tara. persistPendiente then updates the row in trabajos_agriclas and
 * returns to NuevoLabores with the session extras.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

import java.util.Objects;

public class RealizarLaboresPendiente extends AppCompatActivity {
    /**
     * Most of these are copied from intent extras in onCreate and stay null if the intent has
     * none; fecha is the current timestamp, cultivoId comes from two database lookups, and
     * registro is set only in persistPendiente.
     */
    private String userName, cuartel, labor, fechaInicio, fundo, pass, fieldName, welnolin, registro, fecha, recordId,  cultivoId;
    private String horaInicio;
    private RadioButton automaticoRadio, manualRadio, nfcRadio, balanzaRadio, balanzaManualRadio;
    /**
     * Value written to the tara column. It stays 0 unless the balanza manual dialog accepts a
     * number; for example, typing 12.5 stores 12.5.
     */
    private double tara=0;

    RadioGroup radioGroup;
    NfcAdapter nfcAdapter;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Either 0 or 1, set by the radio group listener: it is 1 only when the checked button's text
     * equals registro_2. It chooses which family of registro labels persistPendiente writes.
     */
    int selectedIndex =0;

    /**
     * Save handler that takes a View, so it can be bound as an onClick handler. Only the balanza
     * manual choice needs a prompt; every other choice saves immediately.
     */
    public void GuardarPendiente(View v)
    {
        if(balanzaManualRadio.isChecked())
        {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage(getResources().getString(R.string.kg_msg));

            final EditText input = new EditText(this);
            // Shows a number keyboard that allows a decimal point; the text is still checked with
            // isDecimalNumber before it is parsed.
            input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

            alertDialogBuilder.setView(input);

            // Empty or unparsable input closes the dialog without saving, so the record stays
            // pending. A valid number becomes the tara and triggers the save.
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> {
                String edittext = input.getEditableText().toString();
                if(new WorkerUtils().isDecimalNumber(edittext)){
                    tara = Double.parseDouble(edittext);
                    persistPendiente();
                }
            });
            // Cancel leaves tara unchanged and saves nothing.
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }else{
            persistPendiente();
        }
    }
    /**
     * Writes the chosen values into the existing row matched by recordId, campo and user, then
     * leaves this screen. With a null database nothing is written and the screen stays open.
     */
    public void persistPendiente()
    {
        String conWelnolin;
        // The crew text is compared with the string of the current locale. Only an exact match
        // with "sin welnolin" stores "no".
        if(welnolin.equals(getResources().getString(R.string.sin_welnolin)))
        {
            conWelnolin = "no";
        }else{
            conWelnolin = "si";
        }

        // Maps the checked radio button and selectedIndex to the stored registro text; for
        // example, nfc checked with selectedIndex 1 gives "nfc 2". The manual choice ignores
        // selectedIndex and always gives "manual". If no button is checked, registro keeps its
        // earlier value, which is null on the first call.
        if (nfcRadio.isChecked() && selectedIndex ==0){ registro = "nfc";}
        if (manualRadio.isChecked()){ registro = "manual";}
        if (automaticoRadio.isChecked() && selectedIndex ==0){ registro = "automatico";}
        if (balanzaRadio.isChecked() && selectedIndex ==0){ registro = "balanza";}
        if (balanzaManualRadio.isChecked() && selectedIndex ==0){ registro = "balanza manual";}

        if (nfcRadio.isChecked() && selectedIndex ==1){ registro = "nfc 2";}
        if (automaticoRadio.isChecked() && selectedIndex ==1){ registro = "automatico 2";}
        if (balanzaRadio.isChecked() && selectedIndex ==1){ registro = "balanza 2";}
        if (balanzaManualRadio.isChecked() && selectedIndex ==1){ registro = "balanza manual 2";}

        if(database!=null)
        {
            // Sets activo and actualizar to '1', pendiente to 'si' and por_hacer to 'no', and
            // fixes tipo_manual at 1 for every registro choice. fecha_hora gets the timestamp
            // taken in onCreate, not the time of saving. The parameters bind in the order of the ?
            // marks, so the array must follow the SQL's order.
            database.execSQL("UPDATE trabajos_agriclas SET fecha_hora=?,fecha_inicio=?," +
                    "hora_inicio=?,cuartel=?,labor=?,activo='1',con_welnolin=?," +
                    "actualizar='1',registro=?,pendiente='si',cultivo=?,por_hacer='no' " +
                    ",tara =? ,tipo_manual =1 " +
                    "  where id=? and campo=? and user=?",
                    new Object[]{fecha, fechaInicio, horaInicio, cuartel, labor, conWelnolin, registro, cultivoId,
                            tara, recordId, fieldName, userName});
            // Passes on only user, campo, fundo and pass. finish removes this screen so that Back
            // does not lead back to the record just saved.
            Intent i=new Intent(this,NuevoLabores.class);
            i.putExtra("user",userName);
            i.putExtra("campo",fieldName);
            i.putExtra("fundo",fundo);
            i.putExtra("pass",pass);
            startActivity(i);
            finish();
        }
    }


    /**
     * Returns the cultivo of the cuartel with this name within the current campo, so fieldName
     * must already be set. It yields "" when no row matches or the database is null; when several
     * rows match, the first one wins.
     */
    public String getCultivoByCuartel(String cuartel)
    {
        String cu = "";
        if(database!=null)
        {
            Cursor c=database.rawQuery("select cultivo from cuarteles where nombre_cuartel=? and campo=?",
                    new String[]{String.valueOf(cuartel), String.valueOf(fieldName)});
            if(c.moveToFirst())
            {
                cu = c.getString(0);
            }
            c.close();
            return cu;
        }
        return cu;
    }


    /**
     * Resolves a crop name to its id from the cultivos table. An unmatched name or a null database
     * gives "", which persistPendiente then stores as cultivo.
     */
    public String getIdCultivo(String cultivo)
    {
        String id_cultivo = "";

        if(database!=null)
        {
            Cursor c2=database.rawQuery("select id_cultivo from cultivos where cultivo=? ",
                    new String[]{String.valueOf(cultivo)});
            if(c2.moveToFirst())
            {
                id_cultivo = c2.getString(0);

            }
            c2.close();
            return id_cultivo;
        }
        return id_cultivo;
    }


    @Override
    protected void onCreate(Bundle onSofiaInstante) {
        super.onCreate(onSofiaInstante);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_realizar_labores_pendiente);

        Bundle extras = getIntent().getExtras();

        dbHelper = new AppDatabaseHelper( this );
        database = dbHelper.getWritableDatabase();

        if (extras != null) {
            userName = extras.getString("user");
            fieldName = extras.getString("campo");
            // fecha and horaInicio are taken when the screen opens, so the saved row carries that
            // moment even if the user saves much later.
            fecha = new WorkerUtils().currentDateTimeStamp();
            cuartel = extras.getString("cuartel");
            labor = extras.getString("labor");
            fechaInicio = extras.getString("fecha_inicio");
            fundo = extras.getString("fundo");
            pass = extras.getString("pass");
            horaInicio = new WorkerUtils().currentTime();
            welnolin = extras.getString("welnolin");
            recordId = extras.getString("id");
        }
        // Two-step lookup: the cuartel gives a crop name, and that crop name gives the id. For
        // example, a cuartel whose row has cultivo X yields the id stored for X in cultivos.
        String cultivo = getCultivoByCuartel(cuartel);
        cultivoId = getIdCultivo(cultivo);

        TextView tvCampoName = findViewById(R.id.tvCampoName);
        TextView tvDateValue = findViewById(R.id.tvDateValue);
        TextView tvUserName = findViewById(R.id.tvUserName);
        TextView tvCuartelValue = findViewById(R.id.tvCuartelValue);
        TextView tvLaborValue = findViewById(R.id.tvLaborValue);
        TextView tvWelnolinValue = findViewById(R.id.tvWelnolinValue);

        automaticoRadio = findViewById(R.id.automaticoRadio);
        manualRadio = findViewById(R.id.manualRadio);
        nfcRadio = findViewById(R.id.nfcRadio);
        balanzaRadio = findViewById(R.id.balanzaRadio);
        balanzaManualRadio = findViewById(R.id.balanzaManualRadio);

        LaborQueries laborQueries = new LaborQueries();
        tvCampoName.setText(laborQueries.getCampoName(fieldName));
        tvUserName.setText(userName);
        tvDateValue.setText(fechaInicio);
        tvCuartelValue.setText(cuartel);
        tvLaborValue.setText(labor);
        tvWelnolinValue.setText(welnolin);


        radioGroup = findViewById(R.id.radioGroup);
        // Only the checked button's text decides selectedIndex, so the match follows the
        // registro_2 string of the current locale.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = findViewById(checkedId);
            if (radioButton.getText().equals(getResources().getString(R.string.registro_2))) {
                selectedIndex = 1;
            }
            else {
                selectedIndex = 0;
            }
        });

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null){
            // Without NFC the registro selector is hidden
            radioGroup.setVisibility(View.INVISIBLE);
        }
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar. The up arrow this enables is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closing the helper releases the database that was opened in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

}
