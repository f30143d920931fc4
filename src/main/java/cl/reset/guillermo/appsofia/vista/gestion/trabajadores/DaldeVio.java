/*
 * Runs a form screen that creates or edits a worker row in the local SQLite table trabajador,
 * keyed by rut and campo. onCreate reads user, campo, fundo and the enviar flag from the intent
 * extras, opens the writable database used by every query, fills the contractor spinner and wires
 * the rut field's focus listener. Leaving the rut field validates it and, when a row already
 * exists, loads that row into the form through rut(true); guardar validates again and then inserts
 * or updates. The ReconocimentoCarnet screen can prefill the name fields, and when enviar is set
 * the screen returns the rut to its caller instead of just closing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.Rut;

import java.util.ArrayList;
import java.util.List;

public class DaldeVio extends AppCompatActivity {
    BD_Sofia creaBaseDeDatos;
    /**
     * Opened once in onCreate; idTrabajador, rut, guardar and CargarContratista all read or write
     * through this handle and skip their work when it is null.
     */
    SQLiteDatabase db;
    //************************************************************************************************************************
    EditText rut, nombre, apellidop, apellidom, codigo,sueldo;
    Button guardar;
    boolean grabarPulsera;
    /**
     * Stay empty strings when the activity starts without extras; campo is the key used both in
     * the worker lookup and the contractor query, so it must be set before CargarContratista runs.
     */
    String user = "", campo = "", fundo = "";
    /**
     * Value obtained in onCreate and passed unchanged to ReconocimentoCarnet as the "carnet"
     * extra.
     */
    int carnet;
    /**
     * Spinner labels; index 0 always holds the no-contractor placeholder, so label i corresponds
     * to rutContratista entry i - 1.
     */
    private final List<String> Contrastita = new ArrayList<String>();
    /**
     * Contractor ruts in the same order as the labels after the placeholder, e.g. spinner position
     * 3 maps to rutContratista.get(2).
     */
    private final List<String> rutContratista = new ArrayList<String>();
  //************************************************************************************************************************
    Spinner lista_contratista;
    Context context = this;
    /**
     * Request code used to tell the ReconocimentoCarnet result apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    //************************************************************************************************************************
    //region RadioButton
    RadioButton nacianal,extrajero;
    //endregion

    //region Funcion permisos
    private final int MY_PERMISSIONS = 100;
    Rut ruts = new Rut();
    FuncionesGenerales generales = new FuncionesGenerales();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_nuevo_trabajador);
        Bundle extras = getIntent().getExtras();
        carnet = new idioma().carnet(this);
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            // Only an int extra of exactly 1 turns on returning the rut to the caller; a missing
            // extra defaults to 0, which means false.
            grabarPulsera = extras.getInt("enviar", 0) == 1;
        }
        rut = (EditText) findViewById(R.id.rut);
        nombre = (EditText) findViewById(R.id.nombre);
        apellidop = (EditText) findViewById(R.id.apellidoP);
        apellidom = (EditText) findViewById(R.id.apellidoM);
        sueldo = (EditText) findViewById(R.id.sueldo);
        codigo = (EditText) findViewById(R.id.codigo);
        guardar = (Button) findViewById(R.id.button18);
        lista_contratista = (Spinner) findViewById(R.id.lista_contratista);
        /*  Spinner Contratista : Llena los valores desde la base de datos */
        nacianal = (RadioButton) findViewById(R.id.nacional);
        extrajero =(RadioButton) findViewById(R.id.extrajero);
        // Must run after campo is read from the extras, since the contractor query filters
        // id_predio by campo.
        CargarContratista();
        // Uppercases input so a check digit typed as k is stored and compared as K.
        rut.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        rut.setOnFocusChangeListener((v, hasFocus) -> {
            // Resets the button label on every focus change; rut(true) switches it to the edit
            // label again when the rut matches an existing row.
            guardar.setText(getResources().getText(R.string.Guardar));
            if (!hasFocus) {
                // The regex strips only leading zeros, e.g. "0012.345.678-5" becomes
                // "12.345.678-5", so lookups and validation see the same text that guardar will
                // save.
                rut.setText(rut.getText().toString().replaceFirst("^0*", ""));
                // Validates the formatted version of the text, while the field itself is replaced
                // with that formatted text only in the national-rut branch below.
                if (!validarRut(ruts.formatear2(rut.getText().toString()))) {
                    generales.notificacion(getResources().getString(R.string.Rut_incorrecto), 1, getApplication());
                }
                else {
                    generales.notificacion(getResources().getString(R.string.Rut_Correcto), 3, getApplication());
                    if(new idioma().verificar_idioma_rut(getApplicationContext())==1&&nacianal.isChecked()) {
                        rut.setText(ruts.formatear2(rut.getText().toString()));
                    }
                    // Passing true copies the stored worker into the form, so the user edits an
                    // existing record instead of creating a duplicate for the same rut and campo.
                    if (rut(true)){
                        generales.notificacion(getResources().getString(R.string.Rut_Registrado), 1, getApplication());
                        if (grabarPulsera){
                            // Offers to send the found worker straight back to the caller without
                            // saving; cancelar only closes the dialog and leaves the form open.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            View view = getLayoutInflater().inflate(R.layout.cerrar_registro,null);
                            TextView titulo = (TextView)view.findViewById(R.id.titulo);
                            Button cerrar = (Button) view.findViewById(R.id.cerrar);
                            titulo.setText(getResources().getString(R.string.grabar_pulsera));
                            Button cancelar = (Button) view.findViewById(R.id.cancelar);
                            builder.setView(view);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // Set after show but still applies to the shown dialog, so only the
                            // two buttons can close it.
                            dialog.setCancelable(false);
                            cancelar.setOnClickListener(view1 -> dialog.cancel());
                            cerrar.setOnClickListener(view12 -> {
                                try {
                                    Bundle bundle = new Bundle();
                                    Intent intent = getIntent();
                                    bundle.putString("valor1", "trabajador");
                                    bundle.putString("valor2", rut.getText().toString());
                                    bundle.putString("valor3", "");
                                    bundle.putString("valor4", "");
                                    intent.putExtras(bundle);
                                    // Result code 1 with valor1 = "trabajador" and valor2 = the
                                    // rut; valor3 and valor4 are sent empty. The launching intent
                                    // is reused as the result carrier.
                                    setResult(1, intent);
                                    finish();
                                } catch (SQLiteException error) {
                                }
                                dialog.cancel();
                            });
                        }
                    }
                }
            }
        });
        findViewById(R.id.IngresarCarnet).setOnClickListener(view -> {
            // When permissions are missing this only triggers the request and returns false, so
            // the user must tap again after granting them.
            if (mayRequestStoragePermission()) {
                Intent objIntent = new Intent(this, ReconocimentoCarnet.class);
                objIntent.putExtra("carnet", carnet);
                startActivityForResult(objIntent, REQUEST_CAMERA);
            }
        });
    }
    /**
     * Checks run in order, stopping at the first failure with a notification: rut of at least 4
     * characters, rut check digit, first name, paternal surname. Nothing is saved and the screen
     * stays open unless all pass.
     */
    public void guardar(View view) {
        if (db != null) {
            // The length check is on the raw text, before leading zeros are stripped.
            if (rut.getText().toString().length() >= 4) {
                rut.setText(rut.getText().toString().replaceFirst("^0*", ""));
                if(new idioma().verificar_idioma_rut(getApplicationContext())==1&&nacianal.isChecked()) {
                    rut.setText(ruts.formatear2(rut.getText().toString()));
                }
                if (validarRut(rut.getText().toString())) {
                    if (nombre.getText().length() > 0) {
                        if (apellidop.getText().length() > 0) {
                            // An empty salary field is saved as 0.
                            double sueld =0;
                            if(sueldo.getText().length() > 0){
                                sueld = Double.parseDouble(sueldo.getText().toString());
                            }

                            String contristita = "";
                            // The placeholder is recognised by its label text; any other selection
                            // is mapped back to its rut by subtracting one from the spinner
                            // position.
                            if (!lista_contratista.getSelectedItem().toString().equals(getResources().getString(R.string.sin_Contrastita))) {
                                contristita = rutContratista.get(lista_contratista.getSelectedItemPosition() - 1).toString(); }
                            // Passing false only tests for an existing row with this rut and campo
                            // without touching the form, choosing between insert and update.
                            if (!rut(false)){
                                //region Registrar
                                String baseInsertar = " INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo," +
                                        "fundo,sueldo,fecha_ingreso,actualizar,codigo,rut_contratista) VALUES (?,?,?,?,?,?,?,?,?,?,1,?,?)";
                                // The new id is the current maximum plus one, and actualizar is
                                // written as the literal 1. user, campo, fundo and the ingress
                                // date are set only here, never by the edit branch.
                                db.execSQL(baseInsertar, new Object[]{String.valueOf(idTrabajador()), rut.getText().toString().trim(),
                                        nombre.getText().toString(), apellidop.getText().toString(), apellidom.getText().toString(),
                                        String.valueOf(user), String.valueOf(campo), String.valueOf(fundo), sueld,
                                        new FuncionesGenerales().obtenerFecha(), codigo.getText().toString(), contristita});
                                generales.notificacion(getResources().getString(R.string.Trabajador_Registrado), 3,this);
                            }
                            else {
                                //region Editar
                                ContentValues registro = new ContentValues();
                                registro.put("nombre",nombre.getText().toString());
                                registro.put("apellido_paterno",apellidop.getText().toString());
                                registro.put("apellido_materno",apellidom.getText().toString());
                                registro.put("sueldo",sueld);
                                registro.put("codigo",codigo.getText().toString());
                                registro.put("rut_contratista",contristita);
                                registro.put("actualizar",1);
                                // Updates every row matching rut and campo, the same key rut()
                                // searches with; both branches flag the row with actualizar = 1.
                                db.update("trabajador",registro,"rut=? and campo=?",new String[]{rut.getText().toString(), String.valueOf(campo)});
                                generales.notificacion(getResources().getString(R.string.Trabajador_Registrado), 3,this);
                            }
                            // With enviar set the screen returns the same result as the
                            // focus-dialog path; otherwise it just closes with no result set.
                            if (grabarPulsera){
                                try {
                                    Bundle bundle = new Bundle();
                                    Intent intent = getIntent();
                                    bundle.putString("valor1", "trabajador");
                                    bundle.putString("valor2", rut.getText().toString());
                                    bundle.putString("valor3", "");
                                    bundle.putString("valor4", "");
                                    intent.putExtras(bundle);
                                    setResult(1, intent);
                                    finish();
                                } catch (SQLiteException error) {

                                }
                            }else {
                                finish();
                            }
                        } else {
                            generales.notificacion(getResources().getString(R.string.falta_Ingresar_Apellido_Paterno), 1, this);
                        }
                    } else {
                        generales.notificacion(getResources().getString(R.string.falta_Ingresar_Nombre), 1, this);
                    }
                } else {
                    generales.notificacion(getResources().getString(R.string.Rut_incorrecto), 1, getApplication());
                }
            } else {
                generales.notificacion(getResources().getString(R.string.Rut_incorrecto), 1, getApplication());
            }
        }
    }
    /**
     * Scans every id and keeps the largest, then adds one; ids 3, 7 and 5 give 8, and an empty
     * table or a null db gives 1.
     */
    public int idTrabajador() {
        int s = 0;
        if (db != null) {
            Cursor sql = db.rawQuery("select id_trabajador from trabajador",null);
            if(sql.moveToFirst()){
                do {
                    if (sql.getInt(0)>s){
                        s = sql.getInt(0);
                    }
                }while (sql.moveToNext());
            }
            sql.close();
        }
        s++;
        return s;
    }
    /**
     * Only national ruts under the rut-checking language setting are checked; every other case
     * returns true for any text, and any exception during parsing leaves the result false.
     */
    public boolean validarRut(String rut) {
        boolean validar = false;
        try {
            if(new idioma().verificar_idioma_rut(context)==1&&nacianal.isChecked()){
                // The length bounds count the dots and dash, so only formatted input of 11 or 12
                // characters reaches the check, e.g. "1.234.567-8" or "12.345.678-5".
                if(rut.length()>10&&rut.length()<13) {
                    rut = rut.toUpperCase();
                    rut = rut.replace(".", "");
                    rut = rut.replace("-", "");
                    int rutAux = Integer.parseInt(rut.substring(0, rut.length() - 1));
                    char dv = rut.charAt(rut.length() - 1);
                    int m = 0, s = 1;
                    // Modulo-11 check: digits from the right are weighted 9, 8, 7, 6, 5, 4 and
                    // then repeat, accumulated mod 11 from a starting value of 1. For 12345678 the
                    // running value goes 7, 8, 6, 3, 1, 2, 9, 6.
                    for (; rutAux != 0; rutAux /= 10) {
                        s = (s + rutAux % 10 * (9 - m++ % 6)) % 11;
                    }
                    // A result of 1 to 10 maps to the characters '0' to '9' (s + 47), and 0 maps
                    // to 'K' (75); in the example 6 gives '5', so "12.345.678-5" is valid.
                    if (dv == (char) (s != 0 ? s + 47 : 75)) {
                        validar = true;
                    }
                }
            }
            else{
                validar = true;
            }
        } catch (Exception ex) {
        }
        return validar;
    }
    /**
     * Returns true when at least one row has this rut and campo. With opc true every matching row
     * is copied into the form in turn, so the last row's values are the ones left showing.
     */
    public Boolean rut( boolean opc) {
        if (db != null) {
            String query = "select id_trabajador,rut,nombre,apellido_paterno,apellido_materno,codigo,rut_contratista,sueldo from trabajador where " +
                    "rut" + " = ? and campo = ?";
            Cursor fila = db.rawQuery(query, new String[]{rut.getText().toString(), String.valueOf(campo)});
                if (fila.moveToFirst()) {
                    if (opc) {
                        do {
                            rut.setText( fila.getString(1));
                            nombre.setText( fila.getString(2));
                            apellidop.setText( fila.getString(3));
                            apellidom.setText(fila.getString(4));
                            codigo.setText(fila.getString(5));
                            sueldo.setText(fila.getString(7));
                            // The offset of one skips the placeholder at spinner index 0; when the
                            // stored contractor rut is not in the list the current selection is
                            // kept.
                            for (int y=0; y<rutContratista.size();y++) {
                                if (rutContratista.get(y).equals(fila.getString(6))) {
                                    lista_contratista.setSelection(y+1);
                                    break;
                                }
                            }
                            guardar.setText(getResources().getText(R.string.editar));
                        }while (fila.moveToNext());
                    }
                    fila.close();
                    return true;
                }
            fila.close();
        }
        return false;
    }
    public void salir(View view) {
        finish();
    }
    /**
     * Builds the two parallel lists and binds the labels to the spinner; with no contractors for
     * this campo, or a failed query, the spinner holds only the placeholder.
     */
    public void CargarContratista() {
        Contrastita.add(getResources().getString(R.string.sin_Contrastita));
        try {
            Cursor fila = db.rawQuery("select nombre_contratista "+ "," + "rut_contratista " + "  from contratista where id_predio"+ " = ?"+"  ORDER BY nombre_contratista ASC" , new String[]{String.valueOf(campo)});
            if (fila.moveToFirst()) {
                do {
                    String nombre = fila.getString(0);
                    Contrastita.add(nombre);
                    rutContratista.add(fila.getString(1));
                } while (fila.moveToNext());
            }
            fila.close();
        } catch (SQLException e) {
        }
        final CharSequence[] sect11_items = new CharSequence[Contrastita.size()];
        Contrastita.toArray(sect11_items);
        ArrayAdapter<CharSequence> adp = new ArrayAdapter<>(DaldeVio.this, R.layout.pais, sect11_items);
        lista_contratista.setAdapter(adp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the camera request, fields are filled from valor2 to valor5 whenever the returned
        // intent has extras; a null intent throws inside the try and leaves the form unchanged.
        switch (requestCode) {
            case REQUEST_CAMERA:
                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        rut.setText( extras.getString("valor2"));
                        nombre.setText( extras.getString("valor3"));
                        apellidop.setText( extras.getString("valor4"));
                        apellidom.setText( extras.getString("valor5"));
                    }
                } catch (Exception ex) {
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS) {
            // Both permissions must come back granted, in the two-element order requested; any
            // denial shows the explanation dialog.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permisos aceptados", Toast.LENGTH_SHORT).show();
            } else {
                showExplanation();
            }
        }
    }
    /**
     * Aceptar opens this app's system settings page so the permissions can be granted by hand;
     * Cancelar closes the whole screen.
     */
    private void showExplanation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permisos denegados");
        builder.setMessage("Para usar las funciones de la app necesitas aceptar los permisos");
        builder.setPositiveButton("Aceptar", (dialogInterface, i) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton("Cancelar", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
        });
        builder.show();
    }
    private boolean mayRequestStoragePermission() {
        // Before API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED))
            return true;
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, MY_PERMISSIONS);
        return false;
    }
}
