package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.nfc.NfcTagHandler;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * The phone's own NFC sensor ("Sensor" in the workers menu, the NFC item of the capture screens):
 * says whether the sensor is there and shows the worker that each card read names (its first field
 * is the rut). Missing from the tree; written from its callers, which pass user, campo and fundo.
 */
public class Nfc_interno extends AppCompatActivity implements NfcTagHandler.TagDataListener {

    NfcTagHandler nfcManager;
    TextView statusText;
    TextView cardText;
    TextView workerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_interno);
        statusText = findViewById(R.id.nfc_interno_estado);
        cardText = findViewById(R.id.nfc_interno_tarjeta);
        workerText = findViewById(R.id.nfc_interno_trabajador);

        nfcManager = new NfcTagHandler(this);
        statusText.setText(nfcManager.isNfcAvailable() ? R.string.nfc_interno_disponible : R.string.nfc_interno_no_disponible);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.nfc_interno_titulo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.enableNfcDispatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.disableNfcDispatch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcManager.onNewIntent(intent);
    }

    @Override
    public void onTagData(String[] itemArray, String allItems) {
        String rut = itemArray.length > 0 ? itemArray[0].trim() : "";
        cardText.setText(allItems);
        String name = null;
        Cursor cursor = AppSofia.getDatabase().rawQuery(
                "select nombre || ' ' || apellido_paterno from trabajador where rut = ?", new String[]{rut});
        if (cursor.moveToFirst()) name = cursor.getString(0);
        cursor.close();
        workerText.setText(name != null ? rut + " " + name : getString(R.string.nfc_interno_sin_trabajador, rut));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
