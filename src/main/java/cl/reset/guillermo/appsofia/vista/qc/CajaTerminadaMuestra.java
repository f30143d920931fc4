/*
 * Lets a user record or edit one quality-control sample of a finished box, checking six text
 * fields and collecting a quantity per defect before writing everything to SQLite. onCreate opens
 * the database, picks the timestamp key and fills the shared muestras list of Defecto objects,
 * either fresh for the given tipo or from stored rows. The spinner dialog and the per-row dialog
 * change quantities in that list and rebuild the RecyclerView adapter. Guardar checks the fields,
 * then guardarMuestra asks for confirmation and inserts the sample row plus one defect row per
 * list entry, all keyed by fechaHora, before finishing with result code 1.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;

import app.adapter.SampleAdapter;
import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sync.model.Defecto;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering or editing one sample of a finished box: six measurement fields plus a count
 * per defect. It reads the extras "id_caja_terminada", "tipo" and "opc" to choose between a new
 * sample and editing an existing one, the one whose "fecha_hora" is passed.
 */
public class CajaTerminadaMuestra extends AppCompatActivity implements SampleAdapter.SampleClickListener {
    /**
     * Bound in onCreate from layout ids; Guardar checks their text and guardarMuestra stores that
     * text as entered.
     */
    EditText calibreEditText,categoriaEditText,pesoEditText,brixEditText,firmezaEditText,pluEditText;

    /**
     * Raw List of Defecto objects shared by the adapter, the spinner options, sumarTotal and the
     * save loop, so its order fixes both spinner positions and insert order.
     */
    List muestras=new ArrayList();
    RecyclerView recyclerView;
    SampleAdapter adapter;
    LinearLayoutManager layoutManager;

    String cajaTerminadaId;
    /**
     * opcion comes from the "opc" extra: 1 builds a new sample and 2 deletes the old rows before
     * saving; it stays 0 when no extras arrive. tipo picks which defects are listed for a new
     * sample.
     */
    int opcion=0,tipo;
    /**
     * Key that links the sample row to its defect rows; set to the current timestamp in onCreate
     * and replaced by the stored value when a sample is loaded.
     */
    String fechaHora;

    AppDatabaseHelper databaseHelper;
    /**
     * Opened once in onCreate and used later by the save dialog's inserts and deletes.
     */
    SQLiteDatabase db;
    TextView txtTitulo;
    /**
     * Checks the fields in screen order and stops at the first bad one with its own message, so
     * one tap shows at most one toast. Calibre, peso, brix, firmeza and plu reject empty text and
     * the exact strings "0" and "."; categoria only has to be non-empty. For example peso "0"
     * shows sel_peso, while "0.0" passes because only the literal "0" is compared.
     */
    public void Guardar(View view){
        if(calibreEditText.getText().toString().toString().length()>0 && !calibreEditText.getText().toString().equals("0") && !calibreEditText.getText().toString().equals(".")){
            if(categoriaEditText.getText().toString().toString().length()>0){
                if(pesoEditText.getText().toString().toString().length()>0 && !pesoEditText.getText().toString().equals("0") && !pesoEditText.getText().toString().equals(".")){
                    if(brixEditText.getText().toString().toString().length()>0 && !brixEditText.getText().toString().equals("0") && !brixEditText.getText().toString().equals(".")){
                        if(firmezaEditText.getText().toString().toString().length()>0 && !firmezaEditText.getText().toString().equals("0") && !firmezaEditText.getText().toString().equals(".")){
                            if(pluEditText.getText().toString().toString().length()>0 && !pluEditText.getText().toString().equals("0") && !pluEditText.getText().toString().equals(".")){
                                guardarMuestra();
                            }else
                                Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_plu),Toast.LENGTH_LONG).show();
                        }else
                            Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_firmeza),Toast.LENGTH_LONG).show();
                    }else
                        Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_brix),Toast.LENGTH_LONG).show();
                }else
                    Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_peso),Toast.LENGTH_LONG).show();
            }else
                Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_categoria),Toast.LENGTH_LONG).show();
        }else
            Toast.makeText(CajaTerminadaMuestra.this, getResources().getString(R.string.sel_calibre),Toast.LENGTH_LONG).show();
    }
    /**
     * Opens a dialog where a defect is picked from a spinner and given a quantity, a second way to
     * set what tapping a row in the list also sets.
     */
    public void MostrarConbustible(View view){
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alerta_defecto,null);
        Spinner spinner=(Spinner) alertLayout.findViewById(R.id.spinner);
        // Options come from obtenerOpciones, so spinner position p matches muestras index p-1.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item2, obtenerOpciones());
        spinner.setAdapter(spinnerAdapter);

        alertDialogBuilder.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

        Button btnAceptar   = (Button) alertLayout.findViewById(R.id.btnAceptar);
        Button btnCancelar   = (Button) alertLayout.findViewById(R.id.btnCancelar);

        final EditText cantidadInput       = (EditText) alertLayout.findViewById(R.id.cantidad);



        alertDialogBuilder.setView(alertLayout);
        alertDialog.show();

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The quantity must be non-empty, not a lone "." and parse to more than zero; "0"
                // or "0.0" fall through to the def_cantidad message.
                if(cantidadInput.getText().length()>0 && !cantidadInput.getText().toString().equals(".") && Double.valueOf(cantidadInput.getText().toString())>0.0){
                    // position 0 of the spinner is the "all" entry, defects start at 1
                    if(!spinner.getSelectedItem().toString().equals(getResources().getString(R.string.todo))){
                        // Picking spinner position 3 updates muestras.get(2), the third defect;
                        // the same object is written back to its slot.
                        Defecto defecto=((Defecto) muestras.get(spinner.getSelectedItemPosition()-1));
                        defecto.setCantidad(Double.valueOf(cantidadInput.getText().toString()));
                        muestras.set(spinner.getSelectedItemPosition()-1,defecto);

                        recyclerView.setHasFixedSize(true);
                        // A new adapter over the same list redraws the rows with the changed
                        // quantity.
                        adapter = new SampleAdapter(muestras, CajaTerminadaMuestra.this);
                        recyclerView.setAdapter(adapter);
                        alertDialog.cancel();
                    }else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.todo),Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.def_cantidad),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale is applied before setContentView so the inflated layout picks up strings for the
        // chosen language.
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_caja_terminada_muestra);

        layoutManager = new LinearLayoutManager(CajaTerminadaMuestra.this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.customRecyclerView);

        // Without extras the box id stays null and opcion stays 0, which takes the edit branch
        // below.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            cajaTerminadaId=bundle.getString("id_caja_terminada");
            tipo=bundle.getInt("tipo");
            opcion=bundle.getInt("opc");
        }

        calibreEditText=(EditText)findViewById(R.id.etPH);
        categoriaEditText=(EditText)findViewById(R.id.etAP);
        pesoEditText=(EditText)findViewById(R.id.etPH5);
        brixEditText=(EditText)findViewById(R.id.etPH6);
        firmezaEditText=(EditText)findViewById(R.id.etPH3);
        pluEditText=(EditText)findViewById(R.id.etPH7);

        databaseHelper = new AppDatabaseHelper(this);
        txtTitulo      = (TextView) findViewById(R.id.txtTitulo);

        db = databaseHelper.getReadableDatabase();
        // Default key for a new sample; the edit branch replaces it only when a stored row is
        // found.
        fechaHora=new WorkerUtils().currentDateTimeStamp();
        // opc 1: new sample; otherwise the stored sample is loaded for editing
        if(opcion==1)
            muestras = new Defecto().listByTipoMuestra(tipo,db);
        else{
            // The tapped sample is the box's row with the "fecha_hora" passed by the box screen.
            Cursor cursor=db.rawQuery("select calibre,categoria,peso,brix,firmeza,plu,fecha_hora from cajaterminada_muestra where id_caja_terminada =? and fecha_hora =?",new String[]{String.valueOf(cajaTerminadaId),String.valueOf(getIntent().getStringExtra("fecha_hora"))});
            // Only the first matching row fills the fields; if none matches, fechaHora keeps the
            // current timestamp and the defect list below is loaded for that fresh key.
            if(cursor.moveToNext()){
                calibreEditText.setText(cursor.getString(0));
                categoriaEditText.setText(cursor.getString(1));
                pesoEditText.setText(cursor.getString(2));
                brixEditText.setText(cursor.getString(3));
                firmezaEditText.setText(cursor.getString(4));
                pluEditText.setText(cursor.getString(5));
                fechaHora=cursor.getString(6);
            }
            cursor.close();

            // Defects are looked up by timestamp alone, the same key guardarMuestra writes them
            // under.
            muestras = new Defecto().listByFechaHora(fechaHora,db);
            txtTitulo.setText(getResources().getString(R.string.editar_muestra));
        }

        adapter = new SampleAdapter(muestras, CajaTerminadaMuestra.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true, so the screen closes only from the dialog's confirm
        // button; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.lbl_alerta));
            dialog.setMessage(getResources().getString(R.string.salir));
            dialog.setPositiveButton(getResources().getString(R.string.bnt_confirmar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    CajaTerminadaMuestra.this.finish();
                    dialog.cancel();
                }});

            dialog.setNegativeButton(getResources().getString(R.string.btn_cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = dialog.create();
            alert.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * SampleAdapter callback for a tapped row; position is then used by editarDefecto as the index
     * into muestras.
     */
    @Override
    public void onSampleClick(Defecto sample, int position){

        editarDefecto(sample,position);
    }
    /**
     * Adds every defect's cantidad; an empty list gives 0. Quantities 2, 0 and 3.5 give 5.5, which
     * is stored as the sample's total.
     */
    public double sumarTotal(){
        double total=0;
        for (Defecto m : (List<Defecto>)muestras) {
            total +=m.getCantidad();
        }

        return total;
    }
    /**
     * The database is written only when the confirmation's accept button is pressed; cancelling
     * leaves the screen open with its input intact.
     */
    public void guardarMuestra(){
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alerta_confirmacion_dialog,null);
        Button btnAceptar   = (Button) alertLayout.findViewById(R.id.btnConfirmarDialogo);
        Button btnCancelar   = (Button) alertLayout.findViewById(R.id.btnCancelarDialogo);
        TextView txtTitulo = (TextView) alertLayout.findViewById(R.id.txtTitulo);

        txtTitulo.setText(getResources().getString(R.string.agregar_muestra));


        alertDialogBuilder.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();
                // when editing, the previous sample and its defects are replaced
                if(opcion==2) {
                    // Old rows are matched by fecha_hora alone, and this step runs only when opc
                    // is 2.
                    db.execSQL("delete from cajaterminada_muestra where fecha_hora =?",new Object[]{String.valueOf(fechaHora)});
                    db.execSQL("delete from recepcion_muestra_defecto where fecha_hora =?",new Object[]{String.valueOf(fechaHora)});
                }

                ContentValues values=new ContentValues();
                values.put("id_caja_terminada",cajaTerminadaId);
                values.put("calibre",calibreEditText.getText().toString());
                values.put("categoria",categoriaEditText.getText().toString());
                values.put("peso",pesoEditText.getText().toString());
                // total is computed at save time from the current list rather than read from a
                // field.
                values.put("total",sumarTotal());
                values.put("brix",brixEditText.getText().toString());
                values.put("firmeza",firmezaEditText.getText().toString());
                values.put("plu",pluEditText.getText().toString());
                values.put("fecha_hora",fechaHora);
                db.insert("cajaterminada_muestra", null,values);



                // Each defect gets a row, including those left at 0, each carrying opc 2 and the
                // shared fechaHora key.
                for (Defecto m : (List<Defecto>)muestras) {
                    values=new ContentValues();
                    values.put("fecha_hora",fechaHora);
                    values.put("defecto",m.getIdDefecto());
                    values.put("cantidad",m.getCantidad());
                    values.put("opc",2);
                    db.insert("recepcion_muestra_defecto", null,values);
                }
                // Result code 1 is returned with the launching intent just before the screen
                // closes.
                setResult(1,getIntent());
                finish();

            }
        });

    }
    /**
     * Dialog for one tapped defect: accept stores a positive quantity, the zero button resets it
     * to 0 without any input check, and cancel keeps the old value.
     */
    public void editarDefecto(Defecto defecto,int i){
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alerta_muestra,null);
        final TextView txtDefecto = (TextView) alertLayout.findViewById(R.id.txtDefecto);
        TextView txtTitulo = (TextView) alertLayout.findViewById(R.id.txtTitulo);
        txtDefecto.setText(defecto.getNombre());
        txtTitulo.setText(getResources().getString(R.string.cantidad));

        Button btnAceptar   = (Button) alertLayout.findViewById(R.id.btnAceptar);
        Button btnCancelar   = (Button) alertLayout.findViewById(R.id.btnCancelar);
        Button btnCero   = (Button) alertLayout.findViewById(R.id.btnCero);

        final EditText cantidad       = (EditText) alertLayout.findViewById(R.id.cantidad);
        // A quantity of 0 shows an empty box instead of "0.0"; a value of 2.5 shows as "2.5".
        cantidad.setText(String.valueOf(defecto.getCantidad()>0?defecto.getCantidad():""));

        alertDialogBuilder.setView(alertLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same rule as the spinner dialog: non-empty, not a lone ".", and above zero.
                if(cantidad.getText().length()>0 && !cantidad.getText().toString().equals(".") && Double.valueOf(cantidad.getText().toString())>0.0){
                    defecto.setCantidad(Double.valueOf(cantidad.getText().toString()));
                    muestras.set(i,defecto);
                    // Old row views are removed and a new adapter is bound so the list shows the
                    // changed quantity.
                    recyclerView.removeAllViews();

                    adapter = new SampleAdapter(muestras, CajaTerminadaMuestra.this);
                    recyclerView.setAdapter(adapter);
                    alertDialog.cancel();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.def_cantidad),Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Zero is set directly, bypassing the positive-quantity check that accept
                // enforces.
                defecto.setCantidad(0);
                muestras.set(i,defecto);
                recyclerView.removeAllViews();

                adapter = new SampleAdapter(muestras, CajaTerminadaMuestra.this);
                recyclerView.setAdapter(adapter);
                alertDialog.cancel();
            }
        });

    }
    public List obtenerOpciones(){
        List list = new ArrayList();
        list.add(getResources().getString(R.string.todo));
        for (Defecto m : (List<Defecto>)muestras) {
            list.add(m.getNombre());
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the helper.
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onDestroy();
    }
}
