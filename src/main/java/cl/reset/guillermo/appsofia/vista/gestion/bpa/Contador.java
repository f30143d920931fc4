/*
 * Runs a check-list count screen backed by the app's SQLite database. onCreate fills the content
 * and cuartel spinners from two catalog queries. startCount then writes the header row and locks
 * those choices, and from there registroApp, idContenido, idCuartel and contados are shared by
 * every later step. An object arrives from an NFC tag, which reaches onNewIntent through the
 * foreground dispatch that onResume enables and onPause disables, or from the checklist fragment's
 * action 2. count stores its code and asks the fragment, and the fragment's reply in onAction
 * writes the detail rows and updates the summary fragment.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.CatalogItem;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Check-list counter, the menus' "Contador" entry (opened with user and campo). The user picks a
 * content (contenido_chequiar) and a cuartel and starts a count: a registro_chequeo_app row. Each
 * object counted, by its NFC tag or by the confirm button, stores one registro_chequeo row per
 * checked type with the notes typed; HistorialCheckList lists the counts.
 */
public class Contador extends AppCompatActivity implements ChecklistFragment.ActionListener, ChecklistSummaryFragment.SelectListener {

    /**
     * These stay "" unless the opening intent carries extras; campo filters the cuartel query and
     * is written into every row.
     */
    private String user = "";
    private String campo = "";
    /**
     * Catalog lists kept in query order; names() copies that order into the adapters, so a spinner
     * position indexes the same entry here.
     */
    private final List<CatalogItem> contenidos = new ArrayList<>();
    private final List<CatalogItem> cuarteles = new ArrayList<>();
    private Spinner contenidoSpinner;
    private Spinner cuartelSpinner;
    private ChecklistFragment checklist;
    private ChecklistSummaryFragment summary;
    /** registro_chequeo_app id of the running count, 0 until a count starts. */
    private int registroApp = 0;
    private int idContenido;
    private int idCuartel;
    /**
     * Objects confirmed in the current count; it grows only in onAction's case 3, so an answer
     * with no type checked takes no number.
     */
    private int contados = 0;
    /** Code of the object read (its tag id); "" when counted with the confirm button. */
    private String objeto = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_contador);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
        }
        contenidoSpinner = findViewById(R.id.sp_contenido);
        cuartelSpinner = findViewById(R.id.sp_cuartel);
        Button comenzar = findViewById(R.id.btn_comenzar);
        checklist = (ChecklistFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_checklist);
        summary = (ChecklistSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_summary);

        // Both catalogs are read once here, so rows added later appear only when the screen is
        // opened again.
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor c = db.rawQuery("select id_contenido, nombre_contenido from contenido_chequiar", null);
        while (c.moveToNext()) {
            contenidos.add(new CatalogItem(c.getInt(0), c.getString(1)));
        }
        c.close();
        // Only this campo's cuarteles, sorted by name, so the spinner and the list share that
        // order.
        c = db.rawQuery("select id_cuartel, nombre_cuartel from cuarteles where campo=? order by nombre_cuartel", new String[]{String.valueOf(campo)});
        while (c.moveToNext()) {
            cuarteles.add(new CatalogItem(c.getInt(0), c.getString(1)));
        }
        c.close();
        contenidoSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names(contenidos)));
        cuartelSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names(cuarteles)));
        comenzar.setOnClickListener(v -> startCount());

        setTitle(getResources().getString(R.string.check_contador));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private static List<String> names(List<CatalogItem> items) {
        List<String> names = new ArrayList<>();
        for (CatalogItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** Opens a new count for the chosen content and cuartel. */
    private void startCount() {
        // Guards the get() calls below: an empty spinner reports position -1, which has no entry
        // to look up.
        if (contenidos.isEmpty() || cuarteles.isEmpty()) {
            new WorkerUtils().showToast(getResources().getString(R.string.checklist_sin_datos), 1, this);
            return;
        }
        CatalogItem contenido = contenidos.get(contenidoSpinner.getSelectedItemPosition());
        CatalogItem cuartel = cuarteles.get(cuartelSpinner.getSelectedItemPosition());
        idContenido = contenido.getId();
        idCuartel = cuartel.getId();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // The next header id is one above the largest stored: an empty table gives
        // ifnull(null,0)+1 = 1, a table whose max is 12 gives 13, so a started count never holds
        // the 0 that count() treats as not started.
        Cursor c = db.rawQuery("select ifnull(max(id_registro),0)+1 from registro_chequeo_app", null);
        c.moveToFirst();
        registroApp = c.getInt(0);
        c.close();
        WorkerUtils utils = new WorkerUtils();
        // estado is written as 1, and fecha and hora come from WorkerUtils at the moment the count
        // starts.
        db.execSQL("insert into registro_chequeo_app (id_registro,id_contenido,fecha,hora,id_campo,id_cuartel,estado) values (?,?,?,?,?,?,1)",
                new Object[]{registroApp, idContenido, utils.currentDate(), utils.currentTime(), campo, idCuartel});
        // Restarts numbering so the first object of this count is 1.
        contados = 0;
        // Both fragments get the same id:cuartel:content text; content 3 named Riego in cuartel
        // Norte gives "3:Norte:Riego".
        checklist.showAction(1, idContenido + ":" + cuartel.getName() + ":" + contenido.getName());
        summary.updateView(1, idContenido + ":" + cuartel.getName() + ":" + contenido.getName());
        // One count per screen: the fragment's type rows only append, so a new count starts from the screen opened again.
        findViewById(R.id.btn_comenzar).setEnabled(false);
        contenidoSpinner.setEnabled(false);
        cuartelSpinner.setEnabled(false);
    }

    /** One object counted: the fragment answers with its checked types (3) or none (4). */
    private void count(String code) {
        // registroApp stays 0 until startCount runs, so a tag or button press before that only
        // shows a toast.
        if (registroApp == 0) {
            new WorkerUtils().showToast(getResources().getString(R.string.checklist_comenzar), 1, this);
            return;
        }
        // The code is kept until onAction's case 3 uses it; each call overwrites it, so a button
        // press after a tag read resets it to "".
        objeto = code;
        // The fragment is shown the number this object will get, one above contados, with today's
        // date.
        checklist.showAction(2, (contados + 1) + ":" + new WorkerUtils().currentDate());
    }

    @Override
    public void onAction(int valor, List out, String obs, String st) {
        switch (valor) {
            case 2:
                count("");
                break;
            case 3:
                contados++;
                WorkerUtils utils = new WorkerUtils();
                // A tag's hex code is used as is; a button count falls back to its sequence
                // number, so the third object gets "3".
                String code = objeto.isEmpty() ? String.valueOf(contados) : objeto;
                // One row per checked type: a list with three types writes three rows under the
                // same object code.
                for (Object o : out) {
                    CatalogItem tipo = (CatalogItem) o;
                    // id_registro joins header, object number and type, so header 7, object 3,
                    // type 4 gives "7-3-4", one id per object and type within a count.
                    AppSofia.getWritableDb().execSQL("insert into registro_chequeo (id_registro,id_contenido,id_objeto,id_tipo_chequeo,fecha,hora,id_campo,id_cuartel,estado,temperatira,observacion,registro_chequeo_app) values (?,?,?,?,?,?,?,?,1,?,?,?)",
                            new Object[]{registroApp + "-" + contados + "-" + tipo.getId(), idContenido, code, tipo.getId(), utils.currentDate(), utils.currentTime(), campo, idCuartel, st, obs, registroApp});
                }
                summary.updateView(2, contados + ":" + code);
                break;
            case 4:
                new WorkerUtils().showToast(getResources().getString(R.string.checklist_sin_marcar), 1, this);
                break;
            case 5:
                // Action 5 opens the history the same way as the summary fragment's selection.
                onSelect(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(int valor) {
        if (valor == 2) {
            // The history receives the same user and campo this screen was opened with.
            Intent intent = new Intent(this, HistorialCheckList.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            // The pending intent targets this activity with single-top, so a tag reaches
            // onNewIntent of the running screen instead of a new one; it is mutable so the system
            // can add the tag extras.
            PendingIntent pending = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            // Null filters and tech lists send every discovered tag to this activity while it is
            // in the foreground, which is why onPause must disable the dispatch again.
            nfc.enableForegroundDispatch(this, pending, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        if (nfc != null) {
            nfc.disableForegroundDispatch(this);
        }
    }

    /** A tag read while the count is open: its id (hex) is the object's code. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a tag id are ignored.
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                // Each byte becomes two upper-case hex digits, so the bytes 0x04 and 0xA1 give
                // "04A1".
                hex.append(String.format("%02X", b));
            }
            count(hex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, behaves as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
