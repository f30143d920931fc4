package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import cl.reset.guillermo.appsofia.TestSession;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper for the capture screens: the session, one open job and worker Ana (11111111-1), the extras NuevaCosecha/NuevoLabores pass, a card read. */
final class CaptureJob {
    static final String JOB = "2026-12-17_081500", RUT = "11111111-1";

    /** cosecha: "C" harvest, "T" labour; registro: the job's capture mode. */
    static SQLiteDatabase open(String registro, String cosecha) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SQLiteDatabase db = TestSession.signIn("jefe", "1234", "FUNDO", "3", "Campo Norte", 1);
        db.execSQL("INSERT INTO trabajos_agriclas (fecha_hora,cuartel,labor,id_unidad,cosecha,user,campo,activo,por_hacer,con_welnolin,registro,valor_trato,tipo_trato,actualizar) VALUES (?,'Cuartel 7',5,11,?,'jefe','3',1,'no','no',?,'350',1,'1')",
                new Object[]{JOB, cosecha, registro});
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,campo,user) VALUES ('12',?,'Ana','Rojas','Soto','3','jefe')", new Object[]{RUT});
        return db;
    }

    static Intent extras(Class<?> screen, int tipoModulo) {
        return new Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("user", "jefe").putExtra("campo", "3").putExtra("fundo", "FUNDO")
                .putExtra("cuartel", "Cuartel 7").putExtra("labor", "Kilo").putExtra("tipo", "Trabajador")
                .putExtra("fecha_inicio", JOB).putExtra("tipoModulo", tipoModulo).putExtra("trato", 1)
                .putExtra("cant_max", 0.0).putExtra("usa_hora", 0).putExtra("usa_hilera", 0).putExtra("mostrarTotal", 1);
    }

    /** What the NFC stack hands the screen when a card is held to the phone: the tag and its text record. */
    static Intent cardRead(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, new Bundle())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("es", text))});
    }

    /** The first row's first column of a query, as a double; null when there is no row. */
    static Double first(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getDouble(0) : null;
        }
    }

    private CaptureJob() {
    }
}
