/*
 * Lists telvorix_bandeja records, either not yet received or already received depending on the
 * "opc" extra, and can write a chosen record onto an NFC tag. Tapping a row stores its position
 * and opens a details dialog, whose names are looked up in the trabajador, cuarteles and
 * categoria_telvorix tables. Pressing grabar sets estado to 2 and shows a waiting dialog. While
 * the activity is resumed, foreground dispatch sends scanned tags to onNewIntent, which turns the
 * stored row into a comma-separated text record and writes or formats the tag with it. estado,
 * getSelectedItemPosition and the dialog field carry the state across these separate callbacks.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.AdapterHistorialTelvorixBandeja;
import cl.reset.guillermo.appsofia.modelo.gestion.TelvorixBandeja;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HistorialTelvorixBandeja extends AppCompatActivity {
    List<TelvorixBandeja> telvorixBandejas = new ArrayList<>();
    ListView lista;
    BD_Sofia sofia;
    SQLiteDatabase db;
    AlertDialog.Builder mBuilder;
    AlertDialog dialog;
    NfcAdapter adapter;
    /**
     * A value of 1 loads rows with recepcion 0, and any other value loads recepcion 1. The details
     * dialog offers the write button for every value except 2.
     */
    int opc = 1;
    /**
     * 2 means a write is armed and the next tag delivered to onNewIntent will be written. 0 means
     * tags are ignored.
     */
    int estado = 0;
    /**
     * Index into telvorixBandejas of the last tapped row; onNewIntent writes that row to the tag.
     */
    int getSelectedItemPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_historial_telvorix);
        sofia = new BD_Sofia(this);
        db = sofia.getReadableDatabase();
        lista = findViewById(R.id.lista);
        adapter = NfcAdapter.getDefaultAdapter(this);
        // requireNonNull throws if the activity starts with no extras. If the "opc" key is
        // missing, getInt returns 0, which loads recepcion 1 rows.
        opc = Objects.requireNonNull(getIntent().getExtras()).getInt("opc");
        telvorixBandejas = BuscaTelvorixBandeja();
        lista.setAdapter(new AdapterHistorialTelvorixBandeja(this, telvorixBandejas, db, opc));
        lista.setOnItemClickListener((parent, view, position, id) -> {
            getSelectedItemPosition = position;
            Infor(telvorixBandejas.get(position));
        });

    }

    public List<TelvorixBandeja> BuscaTelvorixBandeja() {
        List<TelvorixBandeja> telvorixBandeja = new ArrayList<>();
        if (db != null) {
            // The char is pasted into the SQL text, so opc 1 gives "recepcion =0" and any other
            // value gives "recepcion =1". The newest fecha_hora comes first.
            Cursor dato = db.rawQuery(
                    "select  fecha_hora,  fecha,  hora,  temporada,  fundo,  zona,  capataz,  " +
                            "chofer,  folio,  cuartel,  cultivo,  variedad,  cantidad,  peso,  observacion," +
                            "  recepcion,tipo_categoria  FROM telvorix_bandeja where recepcion =" + ((opc == 1) ? '0' : '1') +
                            " order by fecha_hora desc ", null);
            if (dato.moveToFirst()) {
                do {
                    // All 17 columns are read as strings in select order and passed by position.
                    // The select list and the TelvorixBandeja constructor order must therefore
                    // stay in step.
                    telvorixBandeja.add(new TelvorixBandeja(dato.getString(0),
                            dato.getString(1),
                            dato.getString(2),
                            dato.getString(3),
                            dato.getString(4),
                            dato.getString(5),
                            dato.getString(6),
                            dato.getString(7),
                            dato.getString(8),
                            dato.getString(9),
                            dato.getString(10),
                            dato.getString(11),
                            dato.getString(12),
                            dato.getString(13),
                            dato.getString(14),
                            dato.getString(15),
                            dato.getString(16)));

                } while (dato.moveToNext());
            }
            dato.close();

        }

        return telvorixBandeja;
    }

    /**
     * Builds its own local androidx dialog, separate from the dialog field that the NFC write flow
     * opens and closes.
     */
    public void Infor(final TelvorixBandeja bandeja) {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_historial_telvorix_infor, null);
        TextView folio = view.findViewById(R.id.folio);
        TextView cuartel = view.findViewById(R.id.cuartel);
        TextView capataz = view.findViewById(R.id.capataz);
        TextView chofer = view.findViewById(R.id.chofer);
        TextView Categoria = view.findViewById(R.id.Categoria);
        TextView obser = view.findViewById(R.id.obser);
        Button salir = view.findViewById(R.id.salir);
        Button grabar = view.findViewById(R.id.grabar);

        // The write button shows only when opc is not 2 and the device has an NFC adapter.
        if (opc != 2) {

            if (adapter != null) {
                grabar.setVisibility(View.VISIBLE);
            }
        }

        // An empty folio is shown as "0".
        folio.setText(bandeja.getFolio().length() > 0 ? bandeja.getFolio() : "0");
        cuartel.setText(nombreCuartel(bandeja.getCuartel()));
        capataz.setText(nombreTrabajador(bandeja.getCapataz()));
        chofer.setText(nombreTrabajador(bandeja.getChofer()));
        Categoria.setText(buscarCategoria(bandeja.getCategoria()));
        obser.setText(bandeja.getObservacion());

        mBuilder.setView(view);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.show();

        salir.setOnClickListener(v -> {
            dialog.cancel();
        });

        // Closes the details dialog and arms estado = 2. AlertaRegistro(2) then opens the waiting
        // dialog in the dialog field, which a successful tag write later closes.
        grabar.setOnClickListener(v -> {
            dialog.cancel();
            estado = 2;
            AlertaRegistro(2, "");
        });
    }

    /**
     * Returns the first name and paternal surname, joined by a space, for the worker with this
     * rut. It returns "" when no row matches or db is null, and finally closes the cursor even on
     * the early return.
     */
    public String nombreTrabajador(String rut) {
        if (db != null) {
            Cursor dato = db.rawQuery("select nombre,apellido_paterno from trabajador where rut = ?",
                    new String[]{String.valueOf(rut)});
            try {
                if (dato.moveToFirst()) {
                    return dato.getString(0) + " " + dato.getString(1);
                }
            } finally {
                dato.close();
            }
        }
        return "";
    }

    /**
     * Same lookup pattern as nombreTrabajador, keyed by id_cuartel, with the id placed directly
     * into the SQL text. Returns "" when nothing matches.
     */
    public String nombreCuartel(String id_cuatel) {
        if (db != null) {
            Cursor dato = db.rawQuery("select nombre_cuartel from cuarteles where id_cuartel=" + id_cuatel + " ", null);
            try {
                if (dato.moveToFirst()) {
                    return dato.getString(0);
                }
            } finally {
                dato.close();
            }
        }
        return "";
    }

    /**
     * Falls back to "sin categoría" when the id has no row or db is null.
     */
    public String buscarCategoria(String id_categoria) {
        if (db != null) {
            Cursor dato = db.rawQuery("select descripcion from categoria_telvorix where id_interno = ?",
                    new String[]{String.valueOf(id_categoria)});
            try {
                if (dato.moveToFirst()) {
                    return dato.getString(0);
                }
            } finally {
                dato.close();
            }
        }
        return "sin categoría";
    }

    /**
     * Foreground dispatch is enabled only after resume and turned off in onPause, as NfcAdapter
     * requires, so tags reach this activity only while it is in front.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (adapter != null) {
            enableForegroundDispatchSystem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            disableForegroundDispatchSystem();
        }
    }

    private void enableForegroundDispatchSystem() {
        // SINGLE_TOP makes the tag intent reach this running instance through onNewIntent instead
        // of starting a new activity.
        Intent intent = new Intent(this, HistorialTelvorixBandeja.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter td = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter nd = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // With these three filters and null tech lists, NDEF, tech and plain tag discoveries are
        // all delivered here.
        IntentFilter[] intentFilters = new IntentFilter[]{intentFilter, td, nd};
        adapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
    }

    private void disableForegroundDispatchSystem() {
        adapter.disableForegroundDispatch(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags scanned while no write is armed are ignored.
        if (estado == 2) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            TelvorixBandeja bandeja = telvorixBandejas.get(getSelectedItemPosition);
            // Fields are joined as they are, with a fixed 0 in second place. For example, folio
            // "15", cuartel "4" and cultivo "2" give "15,0,4,2,…", with fecha_hora last.
            String mesage = bandeja.getFolio() + "," + 0 + "," + bandeja.getCuartel() + "," + bandeja.getCultivo() + "," +
                    bandeja.getVariedad() + "," + bandeja.getCapataz() + "," + bandeja.getChofer() + "," + bandeja.getCantidad() + "," +
                    bandeja.getObservacion() + "," + bandeja.getFecha_hora();
            NdefMessage ndefMessage = createNdefMessage(mesage);
            wirteNdefMessage(tag, ndefMessage);
            // Reset after every attempt, so one armed write affects at most one tag.
            estado = 0;
        }
    }

    private void wirteNdefMessage(Tag tag, NdefMessage ndefMessage) {
        try {
            if (tag == null) {
                Toast.makeText(this, "Error Leer Pulsera ", Toast.LENGTH_SHORT).show();
            } else {
                // Ndef.get returns null when the tag is not NDEF formatted. In that case
                // formatting writes the message as part of the format.
                Ndef ndef = Ndef.get(tag);

                if (ndef == null) {
                    formtTag(tag, ndefMessage);
                    // On the formatting path the waiting dialog closes without the success alert;
                    // formtTag reports the result by toast.
                    dialog.cancel();
                    return;
                } else {

                    ndef.connect();
                    try {
                        if (ndef.isWritable()) {
                            ndef.writeNdefMessage(ndefMessage);
                        } else {
                            Toast.makeText(this, "no se puede grabar la pulsera", Toast.LENGTH_SHORT).show();
                            // Returning here leaves the waiting dialog open, while the finally
                            // block still closes the connection.
                            return;
                        }
                    } finally {
                        ndef.close();
                    }

                }

                dialog.cancel();
                // This success alert closes itself after 3 seconds.
                AlertaRegistro(1, getResources().getString(R.string.grabar_pulsera));
                estado = 0;
            }


        } catch (Exception e) {
            // Any tag or I/O error is only logged, and the waiting dialog stays as it was.
            Log.e("format tag", e.getMessage());
        }

    }

    private void formtTag(Tag tag, NdefMessage ndefmessage) {
        try {
            NdefFormatable ndefformtable = NdefFormatable.get(tag);
            // A null here means the tag can't be formatted as NDEF either.
            if (ndefformtable == null) {
                Toast.makeText(this, "no se puede grabar la pulsera", Toast.LENGTH_SHORT).show();
                return;
            }
            ndefformtable.connect();
            try {
                ndefformtable.format(ndefmessage);
            } finally {
                ndefformtable.close();
            }
            Toast.makeText(this, "pulsera grabada", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("format tag", e.getMessage());
        }
    }

    /**
     * Builds an NFC Forum Text record payload: a status byte holding the language code length,
     * then the language code, then the UTF-8 text. Bit 7 of the status byte is left at zero, which
     * marks UTF-8, and the mask keeps the length in the low five bits. For example, default
     * language "es" gives a status byte of 2, then the two bytes of "es", then the message bytes.
     */
    private NdefRecord createTextRecord(String payload) {
        try {
            byte[] langBytes = Locale.getDefault().getLanguage().getBytes("UTF-8");
            byte[] textBytes = payload.getBytes("UTF-8");
            int langLenght = langBytes.length;
            int textLenght = textBytes.length;
            ByteArrayOutputStream payloadbytearray = new ByteArrayOutputStream(1 + langLenght + textLenght);
            payloadbytearray.write((byte) (langLenght & 0x1F));
            payloadbytearray.write(langBytes, 0, langLenght);
            payloadbytearray.write(textBytes, 0, textLenght);
            NdefRecord ndefRecord = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
                    NdefRecord.RTD_TEXT,
                    new byte[0],
                    payloadbytearray.toByteArray());
            return ndefRecord;
        } catch (UnsupportedEncodingException e) {
            Log.e("createTextRecord", e.getMessage());
        }
        // Reached only when UTF-8 encoding is unsupported.
        return null;
    }

    private NdefMessage createNdefMessage(String payload) {
        NdefRecord ndefRecord = createTextRecord(payload);
        NdefMessage ndefMessage = new NdefMessage(new NdefRecord[]{
                ndefRecord
        });
        return ndefMessage;
    }

    /**
     * Type 1 shows the success layout with the given title and cancels it after 3000 ms. Any other
     * type shows alert_infor with an empty name as the waiting dialog. Both replace the dialog
     * field, and the delayed cancel reads that field only when it fires.
     */
    public void AlertaRegistro(int tipo, String titulo) {
        mBuilder = new AlertDialog.Builder(this);
        if (tipo == 1) {
            View mView = getLayoutInflater().inflate(R.layout.alerta_nfc_ok, null);
            ((TextView) mView.findViewById(R.id.titulo)).setText(titulo);
            mBuilder.setView(mView);
            dialog = mBuilder.create();
            dialog.show();
            new Handler().postDelayed(() -> {
                dialog.cancel();
            }, 3000);
        } else {
            View mView = getLayoutInflater().inflate(R.layout.alert_infor, null);
            ((TextView) mView.findViewById(R.id.nombre)).setText("");
            mBuilder.setView(mView);
            dialog = mBuilder.create();
            dialog.show();
        }
    }

}
