/*
 * Shows one commercial-fruit record. The header text comes from the launching intent's extras, and
 * the sample list is read from fruta_comercial_muestra by the record key. The add button and the
 * header link open other screens with request code 1, and onActivityResult reloads the list from
 * the database whenever one of them returns. One db handle, opened in onCreate and released in
 * onDestroy, serves both the sample query and the update that closes the record. The uploaded flag
 * decides whether editing is offered at all, and the state flag decides whether finishing first
 * asks to close the record or just leaves.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.qc.AdatadorFrutaComercial;
import cl.reset.guillermo.appsofia.modelo.qc.Item_fruta_comercial;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One commercial-fruit record, keyed by its fecha_hora extra: header data and its samples, one row
 * each. Missing from the tree (the new-record form and both lists start it); written like
 * CajaTerminada, with the sample screen FrutaComercialMuestra and the sample row adapter
 * AdatadorFrutaComercial. A record with subido 1 is shown read-only; estado 1 means it is closed.
 */
public class FrutaComercial extends AppCompatActivity implements AdatadorFrutaComercial.OnclickFruta {
    RecyclerView sampleList;
    AdatadorFrutaComercial adapter;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * Value of the fecha_hora extra that ties the record to its samples (id_fruta_comercial) and
     * to the closing update; it stays null when the activity starts without extras.
     */
    String recordKey;
    int sampleType, state, uploaded;
    TextView fecha, especie, variedad, productor;
    Button addButton, finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_fruta_comercial);

        fecha = findViewById(R.id.fecha);
        especie = findViewById(R.id.especie);
        variedad = findViewById(R.id.variedad);
        productor = findViewById(R.id.productor);
        addButton = findViewById(R.id.add);
        finishButton = findViewById(R.id.save);

        dbHelper = new AppDatabaseHelper(this);
        // Writable because the finish dialog runs an update on this same handle, which stays open
        // for the activity's whole life.
        db = dbHelper.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            recordKey = extras.getString("fecha_hora");
            // Bundle.getInt returns 0 for an absent key, so a missing tipo, estado or subido reads
            // as 0, which this screen treats as an open, not uploaded record.
            sampleType = extras.getInt("tipo");
            state = extras.getInt("estado");
            uploaded = extras.getInt("subido");
            fecha.setText(extras.getString("fecha"));
            especie.setText(extras.getString("especie"));
            variedad.setText(extras.getString("variedad"));
            productor.setText(extras.getString("nombre"));
        }

        sampleList = findViewById(R.id.qc_defects);
        sampleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity passes itself as the row click handler, so a tapped row ends up in
        // EditarFruta.
        adapter = new AdatadorFrutaComercial(loadSamples(), this);
        sampleList.setAdapter(adapter);

        addButton.setOnClickListener(v -> {
            Intent intent = new Intent(FrutaComercial.this, FrutaComercialMuestra.class);
            intent.putExtra("id_fruto_comercial", recordKey);
            intent.putExtra("tipo", sampleType);
            // As the sample screen sees it, the only difference between this launch and the one in
            // EditarFruta is opc, 1 here against 2 there; the key and tipo are the same.
            intent.putExtra("opc", 1);
            // Request code 1 is shared by every launch from this screen, so onActivityResult
            // reloads the list after any of them.
            startActivityForResult(intent, 1);
        });

        // For an uploaded record the add button is disabled and the agregar view is hidden, and
        // the agregar tap handler is registered only in the else branch, so neither path to
        // another screen can be reached.
        if (uploaded == 1) {
            addButton.setEnabled(false);
            findViewById(R.id.agregar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.agregar).setOnClickListener(v -> {
                Intent intent = new Intent(FrutaComercial.this, NuevoFrutaComercial.class);
                intent.putExtra("id_fruto_comercial", recordKey).putExtra("opc", 2);
                startActivityForResult(intent, 1);
            });
        }

        // Only the label changes here; the click handler below checks state again itself.
        if (state == 1) {
            finishButton.setText(getResources().getString(R.string.close_task));
        }
        finishButton.setOnClickListener(v -> {
            // An open record asks first. Yes writes estado 1 for this key and finishes, while no
            // only dismisses the dialog and leaves the record open.
            if (state != 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FrutaComercial.this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_generic2, null);
                Button yesButton = dialogView.findViewById(R.id.yes);
                Button noButton = dialogView.findViewById(R.id.no);
                TextView message = dialogView.findViewById(R.id.message);
                message.setText(getResources().getString(R.string.complete_task));
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                noButton.setOnClickListener(b -> dialog.cancel());
                yesButton.setOnClickListener(b -> {
                    dialog.cancel();
                    // The key goes in as a bound argument, and the update runs synchronously
                    // before finish(), so the row is already closed when this screen goes away.
                    db.execSQL("update fruta_comercial set estado = 1 where fecha_hora = ?", new Object[]{recordKey});
                    finish();
                });
            } else {
                finish();
            }
        });
    }

    /**
     * The record's samples in insertion order.
     */
    public List<Item_fruta_comercial> loadSamples() {
        List<Item_fruta_comercial> list = new ArrayList<>();
        // Selects the rows whose id_fruta_comercial equals the key, ordered by sample id. The
        // column order matches the constructor: the id as an int, then six text values.
        Cursor c = db.rawQuery("select id_fruta_comercial_muestra,tipo_proceso,hora,total_dano,fruta_buena,exp,fecha_hora from fruta_comercial_muestra where id_fruta_comercial = ? order by id_fruta_comercial_muestra", new String[]{String.valueOf(recordKey)});
        // With no rows moveToFirst returns false, so the list comes back empty and the adapter
        // shows nothing.
        if (c.moveToFirst()) {
            do {
                list.add(new Item_fruta_comercial(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
            } while (c.moveToNext());
        }
        // The cursor is closed on both paths before the list is returned.
        c.close();
        return list;
    }

    /**
     * A tapped sample opens in the sample screen for editing, unless the record was uploaded.
     */
    @Override
    public void EditarFruta(Item_fruta_comercial fruta, int posicion) {
        // Taps on an uploaded record are ignored, which matches the disabled add button.
        if (uploaded != 1) {
            Intent intent = new Intent(this, FrutaComercialMuestra.class);
            intent.putExtra("id_fruto_comercial", recordKey);
            intent.putExtra("tipo", sampleType);
            intent.putExtra("opc", 2);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so any return under code 1, including a cancel,
        // rebuilds the adapter from a fresh query, and rows added or edited elsewhere appear.
        if (requestCode == 1) {
            adapter = new AdatadorFrutaComercial(loadSamples(), this);
            sampleList.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Released here because the listeners above use db for as long as the activity lives.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
