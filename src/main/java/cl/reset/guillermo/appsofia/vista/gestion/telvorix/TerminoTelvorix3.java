/*
 * Turns one NFC tag read into a saved reception row. While the activity is resumed, foreground
 * dispatch sends each tag back to this same instance through onNewIntent, which passes the first
 * NDEF message to readTextFromMessage. That method fills the fields the other methods share
 * (folio, the ids, Cant, fecha_hora), sets estado, and shows names looked up in the local tables.
 * The save button then runs guardar, which needs a tag read first, a fecha_hora not yet received
 * and a typed quantity, before RegistroTelvorix writes those fields plus the typed weight. Every
 * query and the insert use the one database opened in onCreate.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.dato_registro;

import java.io.UnsupportedEncodingException;

/**
 * Closes a tray collection record from an NFC tag. It reads one comma-separated text record, shows
 * the names those ids resolve to, and inserts a row into telvorix_bandeja with recepcion '1' and the
 * weight the user typed.
 */
public class TerminoTelvorix3 extends AppCompatActivity implements FuncionesGenerales.MostrarHistorial {
    /**
     * Values copied from the last tag by readTextFromMessage. Cant is the tag's own quantity field
     * and goes to the cantidad column, while the typed number goes to peso.
     */
    String rut_capataz,rut_chofer,Cant;
    TextView cuartel,clasificacions,Variedad,Cultivo,Capataz,Chofer,Folio;
    FuncionesGenerales generales;
    EditText cantidad,Observacion;
    /**
     * campo2 is the campo extra. It filters every name lookup except the classification, and it is
     * written to the fundo column.
     */
    String    campo2 = "";
    String fundo = "" ;
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;
    String folio,cultivo,variedad,obser,id_clasificacion,fecha_hora = "";
    String id_cuatel;
    String usuario = "";
    /**
     * estado becomes true after the first well-formed tag and is never set back to false. Later
     * saves of the same tag are therefore stopped only by the duplicate check on fecha_hora.
     */
    boolean estado=false;
    NfcAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_termino_telvorix3);
        // An absent extra makes getString return null, which replaces the "" default. The lookups
        // then bind String.valueOf(null), the text "null".
        Bundle extras = this.getIntent().getExtras();
        generales =new FuncionesGenerales(this,false);
        if (extras != null) {

            campo2 = extras.getString("campo");
            fundo = extras.getString("fundo");
            usuario = extras.getString("user");
        }
        cantidad=findViewById(R.id.cantidad);
        cuartel=findViewById(R.id.cuartel);
        clasificacions=findViewById(R.id.clasificacion);
        Variedad=findViewById(R.id.variedad);
        Cultivo=findViewById(R.id.cultivo);
        Folio=findViewById(R.id.folio);
        Capataz=findViewById(R.id.capataz);
        Chofer=findViewById(R.id.chofer);
        Observacion=findViewById(R.id.obser);
        // Null on devices without NFC. onResume and onPause test it, so the screen still opens but
        // never receives tags.
        adapter = NfcAdapter.getDefaultAdapter(this);
        creaBaseDeDatos = new BD_Sofia(this);
        // Opened once and kept for the life of the activity. Every lookup and the insert reuse
        // this handle.
        db = creaBaseDeDatos.getWritableDatabase();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Foreground dispatch may only be active while the activity is in the foreground, so
            // it is enabled here and disabled again in onPause.
            enableForegroundDispatchSystem();
        }
    }




    public void guardar(View view) {

        // fecha_hora comes from the last tag read and is the key that stops the same tag from
        // being saved twice. Before any tag is read estado is false and nothing is saved.
        if(!estado){
            Toast.makeText(this,getResources().getString(R.string.pulseraError),Toast.LENGTH_SHORT).show();
            return;
        }
        if(ExisteRegistroTelvorix(fecha_hora)){
            // The quantity must be non-empty and not exactly "." or "0". For example, "" and "0"
            // are rejected, while "12" and "0.0" pass.
            if(cantidad.getText().toString().length()>0 && !cantidad.getText().toString().equals(".") && !cantidad.getText().toString().equals("0")) {
                Guardar_();
            }
            else{
                new FuncionesGenerales().notificacion(getResources().getString(R.string.debe_ingresar_cantidad), 1, this);
            }
        }else {
            new FuncionesGenerales().notificacion(getResources().getString(R.string.RegistroYaIngresado), 1, this);
        }
    }


    public void Guardar_(){
        // generales shows its confirmation, with an empty label and value, before the row is
        // inserted.
        generales.RegistroGuardado("","");
        RegistroTelvorix();
    }

    public void  RegistroTelvorix(){
        ContentValues registro = null;
        // Nothing is written when db is null. Otherwise the row is built from the last tag's
        // values, so a second save without a new tag would carry the same fecha_hora.
        if (db != null) {
            registro = new ContentValues();
            registro.put("fecha_hora",fecha_hora);
            registro.put("fecha", new FuncionesGenerales().obtenerFecha());
            registro.put("hora", new FuncionesGenerales().obtenerHora());
            registro.put("temporada", new FuncionesGenerales().obtenerAnos());
            registro.put("fundo", campo2);
            registro.put("zona",id_clasificacion);
            registro.put("capataz", rut_capataz);
            registro.put("chofer", rut_chofer);
            registro.put("folio", folio);
            registro.put("cuartel",id_cuatel);
            registro.put("cultivo", cultivo);
            registro.put("variedad", variedad);
            registro.put("cantidad",Cant);
            registro.put("peso", cantidad.getText().toString());
            registro.put("observacion", Observacion.getText().toString());
            // recepcion '1' is the value ExisteRegistroTelvorix filters on, so this row blocks any
            // later save of the same tag.
            registro.put("recepcion", "1");
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing.
            db.insert("telvorix_bandeja", null, registro);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_telvorix, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.historial) {
            // Opens the history with opc 2.
            startActivity(new Intent(this, HistorialTelvorixBandeja.class).putExtra("opc",2));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void Registro(dato_registro v) {
    }


    /**
     * Returns the cuartel name for this id within campo2, or "" when no row matches or db is null.
     */
    public String buscarIDCuartel(String id){
        String  nombre_temporada="";
        if (db != null) {
            Cursor c = db.rawQuery("select nombre_cuartel from cuarteles where  id_cuartel=? and campo=?",
                    new String[]{String.valueOf(id), String.valueOf(campo2)});
            if (c.moveToFirst()) {
                nombre_temporada = c.getString(0);
            }
        }
        return nombre_temporada;
    }

    /**
     * Returns true when no telvorix_bandeja row with this fecha_hora and recepcion '1' exists, so
     * true means the record may still be saved. It also returns true when db is null.
     */
    public boolean ExisteRegistroTelvorix(String hora){

        if(db!=null){
            Cursor c = db.rawQuery("select fecha_hora from telvorix_bandeja where  fecha_hora=? and recepcion ='1'",
                    new String[]{String.valueOf(hora)});
            boolean existe = c.moveToFirst();
            c.close();
            if (existe) {
                return false;
            }
        }
        return true;
    }

    public void onPause() {
        super.onPause();
        if (adapter != null) {
            disableForegroundDispatchSystem();
        }
    }

    /**
     * Decodes an NFC Forum Text record by skipping the status byte and the language code. For
     * example, payload 0x02,'e','s','A','B' gives languageSize 2, so decoding starts at index 3
     * and returns "AB". Returns null when the encoding is unsupported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {
        String tagContent = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            // first payload byte holds the text encoding flag and the language code length
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            // The low six bits of the status byte hold the language code's length in bytes.
            int languageSize = payload[0] & 0x3F;
            tagContent = new String(payload, languageSize + 1, payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }








    private void enableForegroundDispatchSystem() {
        // SINGLE_TOP delivers each tag to this running instance through onNewIntent instead of
        // starting a new copy.
        Intent intent = new Intent(this, TerminoTelvorix3.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        // Listens for all three discovery actions. The null tech list passed below adds no
        // technology filter.
        IntentFilter[] intentFilters = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)};

        adapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);

    }

    private void disableForegroundDispatchSystem() {
        adapter.disableForegroundDispatch(this);
    }

    private void readTextFromMessage(NdefMessage ndefMessage) {
        NdefRecord[] ndefRecords = ndefMessage.getRecords();

        if (ndefRecords != null && ndefRecords.length > 0) {

            // Only the first record of the first message is read.
            NdefRecord ndefRecord = ndefRecords[0];

            String tagContent = getTextFromNdefRecord(ndefRecord);
            // folio,clasificacion,cuartel,cultivo,variedad,capataz,chofer,cantidad,observacion,fecha_hora
            String datos []=tagContent.split(",");
            // The tag text must split into exactly ten fields. A comma inside the observation
            // makes more fields, and String.split drops trailing empty fields, so an empty
            // fecha_hora makes fewer; both cases end in the error toast.
            if(datos.length==10){
                folio=datos[0];
                id_clasificacion=datos[1];
                id_cuatel=datos[2];
                cultivo=datos[3];
                variedad=datos[4];
                rut_capataz=datos[5];
                rut_chofer=datos[6];
                Cant=datos[7];
                obser=datos[8];
                fecha_hora=datos[9];
                // Set before the names are looked up, so guardar accepts the tag even when a
                // lookup finds no name.
                estado=true;
                Folio.setText(folio);
                clasificacions.setText(nombreClasificacion(id_clasificacion));
                cuartel.setText(nombreCuartel(id_cuatel));
                Cultivo.setText(nombreCultivo(cultivo));
                Variedad.setText(nombreVariedad(variedad));
                Capataz.setText(nombreTrabajador(rut_capataz));
                Chofer.setText(nombreTrabajador(rut_chofer));
                Observacion.setText(obser);
            }else{
                Toast.makeText(this,getResources().getString(R.string.pulseraError),Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.pulseraError), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Returns the cuartel name for this id within campo2, or "" when no row matches.
     */
    public String nombreCuartel( String id_cuatel) {
        Cursor c = db.rawQuery("select nombre_cuartel from cuarteles where campo=? and id_cuartel=? ",
                new String[]{String.valueOf(campo2), String.valueOf(id_cuatel)});
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0);
        }
        c.close();
        return nombre;
    }
    /**
     * Returns the variety name for this id within campo2, or "".
     */
    public String nombreVariedad(String id) {
        Cursor c = db.rawQuery("select nombre from variedades where campo=? and id_variedad=? ",
                new String[]{String.valueOf(campo2), String.valueOf(id)});
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0);

        }
        c.close();
        return nombre;
    }
    /**
     * Returns the crop name for this id within campo2, or "".
     */
    public String nombreCultivo(String id) {
        Cursor c = db.rawQuery("select cultivo from cultivos where campo=? and id_cultivo=? ",
                new String[]{String.valueOf(campo2), String.valueOf(id)});
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0);

        }
        c.close();
        return nombre;
    }

    /**
     * Looks up a worker by rut within campo2 and returns nombre and apellido_paterno joined by one
     * space, or "" when no row matches.
     */
    public String nombreTrabajador(String id) {
        Cursor c = db.rawQuery("select nombre,apellido_paterno from trabajador where campo=? and rut=?",
                new String[]{String.valueOf(campo2), String.valueOf(id)});
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0)+" "+c.getString(1);

        }
        c.close();
        return nombre;
    }

    /**
     * Unlike the other lookups, this one is not filtered by campo2.
     */
    public String nombreClasificacion(String id) {
        Cursor c = db.rawQuery("select descripcion from cuartel_clasificacion where  id_clasificacion=? ",
                new String[]{String.valueOf(id)});
        String nombre = "";
        if (c.moveToFirst()) {
            nombre = c.getString(0);

        }
        c.close();
        return nombre;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents that carry a tag are handled. Other intents reaching this instance change
        // nothing.
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {

            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // A tag with no NDEF message shows the error toast. Only the first message is passed
            // on.
            if (parcelables != null && parcelables.length > 0) {
                readTextFromMessage((NdefMessage) parcelables[0]);
            } else {
                Toast.makeText(this,getResources().getString(R.string.pulseraError), Toast.LENGTH_SHORT).show();
            }

        }


    }
}
