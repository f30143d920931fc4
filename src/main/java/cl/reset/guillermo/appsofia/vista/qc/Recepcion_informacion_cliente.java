/*
 * Collects a client reception record for a quality-control sample: provider code and name, date,
 * guide, bins, plot, species and variety. onCreate reads the required "opc" extra, opens a
 * writable database, prefills the date and captures a timestamp. Leaving the provider code field
 * looks up the provider name in the productores table. The next button checks all eight fields,
 * inserts a row into recepcion_cliente, then starts Recepcion_Muestra with the entered values and
 * the same timestamp and finishes this activity. The date button opens a picker whose choice is
 * written back as a year-month-day string.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class Recepcion_informacion_cliente extends AppCompatActivity {
    /**
     * Sample type taken from the "opc" extra; it is stored as tipo_muestra and forwarded to the
     * next screen.
     */
    int option=0;
    TextInputLayout codigo_proveedor_l,nombre_proveedor_l,fecha_l,guia_semi_l,bins_l,predio_l,especie_l,variedad_l;
    TextInputEditText codigo_proveedor,nombre_proveedor,fecha,guia_semi,bins,predio, especie, variedad;
    Calendar calendar;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Captured once in onCreate, so the inserted row and the extras sent to Recepcion_Muestra
     * carry the identical value, which ties the two together.
     */
    String fecha_hora;
    /**
     * Starting date for the picker; month is zero-based as Calendar returns it.
     */
    private int year,month,day;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper=new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_recepcion_informacion_cliente);
        // requireNonNull throws if the activity is started without any extras; with extras but no
        // "opc" key, getInt yields 0.
        option=Objects.requireNonNull(getIntent().getExtras()).getInt("opc");
        dbHelper=new AppDatabaseHelper(this);
        // This connection stays open for the whole activity and is released when dbHelper is
        // closed in onDestroy.
        database =dbHelper.getWritableDatabase();
        WorkerUtils worker=new WorkerUtils();
        // The pattern joins date and time with an underscore and uses the 24-hour clock.
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        fecha_hora = dateFormat.format(new Date());
        codigo_proveedor=findViewById(R.id.codigo_proveedor);
        nombre_proveedor=findViewById(R.id.nombre_proveedor);
        fecha=findViewById(R.id.fecha);
        // Prefilled with today's date; the picker can overwrite it later.
        fecha.setText(worker.currentDate());
        guia_semi=findViewById(R.id.guia_semi);
        bins=findViewById(R.id.bins);
        predio=findViewById(R.id.predio);
        especie=findViewById(R.id.especie);
        variedad=findViewById(R.id.variedad);
        codigo_proveedor_l=findViewById(R.id.codigo_proveedor_l);
        nombre_proveedor_l=findViewById(R.id.nombre_proveedor_l);
        fecha_l=findViewById(R.id.fecha_l);
        guia_semi_l=findViewById(R.id.guia_semi_l);
        bins_l =findViewById(R.id.bins_l);
        predio_l=findViewById(R.id.predio_l);
        especie_l=findViewById(R.id.especie_l);
        variedad_l=findViewById(R.id.variedad_l);
        calendar=Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Fills in the provider name once a provider code has been entered
        codigo_proveedor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field loses focus and holds text; if no producer matches, the
                // name field keeps whatever it had, and only the first matching row is used.
                if (!hasFocus){
                    if (codigo_proveedor.getText().length()>0){
                        Cursor  cursor=database.rawQuery("select nombre_proveedor from productores where codigo_productor =?",new String[]{codigo_proveedor.getText().toString()});
                        if (cursor.moveToFirst()){
                            nombre_proveedor.setText(cursor.getString(0));
                        }
                        cursor.close();
                    }


                }
            }
        });
        findViewById(R.id.siguiente_rm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or opened until every field is filled; the row is written
                // before navigating away.
                if (validateFields()){
                    saveReception(option);
                    Intent cliente=new Intent(Recepcion_informacion_cliente.this,Recepcion_Muestra.class);
                    cliente.putExtra("opc",option);
                    cliente.putExtra("fecha",fecha.getText().toString());
                    cliente.putExtra("guia",guia_semi.getText().toString());
                    cliente.putExtra("bins",bins.getText().toString());
                    cliente.putExtra("variedad",variedad.getText().toString());
                    cliente.putExtra("especie",especie.getText().toString());
                    cliente.putExtra("fecha_hora",fecha_hora);
                    cliente.putExtra("nombre",nombre_proveedor.getText().toString());
                    // These extras are always 0, regardless of the estado value of 1 written to
                    // the database row.
                    cliente.putExtra("estado",0);
                    cliente.putExtra("subido",0);

                    startActivity(cliente);
                    // Finishing means going back from the next screen does not return here.
                    finish();
                }
            }
        });
        findViewById(R.id.setDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 is the only id for which onCreateDialog builds a dialog.
                showDialog(1);
            }
        });

    }
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id){
            case 1:
                // The picker opens on the date read from Calendar in onCreate.
                return new DatePickerDialog(this,dateSetListener,year,month,day);



        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener dateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Adds 1 because the picker reports months zero-based, so choosing March arrives as 2
            // and is passed on as 3.
            fillField(year,month+1,dayOfMonth);
        }
    };

    /**
     * Builds a year-month-day string with month and day padded to two digits: month 3 and day 7
     * become "03" and "07", while month 11 and day 25 are used as they are.
     */
    private void fillField(int year, int month, int dayOfMonth) {

        String ano=year+"", mes =month+"", dia=dayOfMonth+"";
        if (dayOfMonth<10){
            dia="0"+dia;
        }
        if (month<10){
            mes ="0"+month;
        }
        fecha.setText(ano+"-"+ mes +"-"+dia);
    }
    public void setDate(View view){
        showDialog(999);
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all errors show at once;
     * only exact emptiness fails, so text made only of spaces passes.
     */
    public boolean validateFields(){
        boolean validate=true;

        if (codigo_proveedor.getText().toString().equals("")){
            codigo_proveedor.setError(getResources().getString(R.string.code_provider_error));
            validate=false;
        }
        if (nombre_proveedor.getText().toString().equals("")){
            nombre_proveedor.setError(getResources().getString(R.string.provider_name_error));
            validate=false;
        }
        if (fecha.getText().toString().equals("")){
            fecha.setError(getResources().getString(R.string.date_error));
            validate=false;
        }
        if (guia_semi.getText().toString().equals("")){
            guia_semi.setError(getResources().getString(R.string.guide_semi_error));
            validate=false;
        }
        if (bins.getText().toString().equals("")){
            bins.setError(getResources().getString(R.string.bins_error));
            validate=false;
        }
        if (predio.getText().toString().equals("")){
            predio.setError(getResources().getString(R.string.predio_error));
            validate=false;
        }
        if (especie.getText().toString().equals("")){
            especie.setError(getResources().getString(R.string.especie_error));
            validate=false;
        }
        if (variedad.getText().toString().equals("")){
            variedad.setError(getResources().getString(R.string.variedad_error));
            validate=false;
        }
        return  validate;
    }
    /**
     * The plot field is stored in the lote column; hora comes from WorkerUtils.currentTime at save
     * time, while fecha_hora keeps the time the screen was opened.
     */
    public void saveReception(int opc){
        ContentValues values=new ContentValues();
        values.put("cod_productor",codigo_proveedor.getText().toString());
        values.put("nombre_productor",nombre_proveedor.getText().toString());
        values.put("fecha",fecha.getText().toString());
        values.put("guia",guia_semi.getText().toString());
        values.put("bins",bins.getText().toString());
        values.put("lote",predio.getText().toString());
        values.put("especie",especie.getText().toString());
        values.put("variedad",variedad.getText().toString());
        values.put("fecha_hora",fecha_hora);
        values.put("tipo_muestra",opc);
        values.put("estado",1);
        WorkerUtils workerUtils=new WorkerUtils();
        values.put("hora", workerUtils.currentTime());
        database.insert("recepcion_cliente",null,values);

    }

    @Override
    protected void onDestroy() {
        // Closing the helper also releases the database opened in onCreate.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
