/*
 * Presents the attendance menu with entry, exit and month buttons and routes each tap to the next
 * screen. The capture method for entry and exit comes from the integer tipo extra: the two static
 * handlers map 1, 2 and 3 to the NFC, fingerprint and photo activities, while the month button
 * ignores tipo. Every screen switch calls finish(), so backing out of the next screen does not
 * land on this menu again. The up arrow in the action bar behaves like a back press.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia;

import app.database.LocaleHelper;
import app.ui.binding.AsistenciaBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_foto.AsistenciaIngresoFoto;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_huella.AsistenciaIngresoHuella;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc.AsistenciaIngresoNFC;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_mes.Asistencia_mes;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_foto.AsistenciaSalidaFoto;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_huella.AsistenciaSalidaHuella;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc.AsistenciaSalidaNFC;

public final class Asistencia extends AppCompatActivity {
    public AsistenciaBinding binding;
    /**
     * Attendance capture method; stays 0 when the intent has no extras, and the entry and exit
     * handlers have no case for 0.
     */
    private int tipo;

    public final AsistenciaBinding getBinding() {
        AsistenciaBinding asistenciaBinding = this.binding;
        if (asistenciaBinding != null) {
            return asistenciaBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(AsistenciaBinding asistenciaBinding) {
        Intrinsics.checkNotNullParameter(asistenciaBinding, "<set-?>");
        this.binding = asistenciaBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        AsistenciaBinding inflate = AsistenciaBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist but lack "tipo", the default 1 selects the NFC screens; when there
            // are no extras at all this line is skipped and tipo stays 0, so tapping entry or exit
            // does nothing.
            this.tipo = extras.getInt("tipo", 1);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each listener passes this activity to a static handler, which reads tipo at click time
        // rather than when the listener is set up.
        getBinding().ingresoButton.setOnClickListener(view -> {
            Asistencia.openEntryScreen(Asistencia.this, view);
        });
        getBinding().salidaButton.setOnClickListener(view -> {
            Asistencia.openExitScreen(Asistencia.this, view);
        });
        getBinding().mesButton.setOnClickListener(view -> {
            Asistencia.openMonthScreen(Asistencia.this, view);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the id the up arrow reports once setDisplayHomeAsUpEnabled(true)
        // has been called in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Opens the entry screen that matches the attendance type (1 NFC, 2 fingerprint, 3 photo)
    private static final void openEntryScreen(Asistencia asistencia, View view) {
        // Any tipo other than 1, 2 or 3 falls to default and returns without starting anything or
        // finishing, leaving the menu open.
        switch (asistencia.tipo) {
            case 1:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaIngresoNFC.class));
                asistencia.finish();
                return;
            case 2:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaIngresoHuella.class));
                asistencia.finish();
                return;
            case 3:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaIngresoFoto.class));
                asistencia.finish();
                return;
            default:
                return;
        }
    }

    // Opens the exit screen that matches the attendance type (1 NFC, 2 fingerprint, 3 photo)
    private static final void openExitScreen(Asistencia asistencia, View view) {
        // Mirrors the entry switch with the exit activities; a tipo of 2, for example, opens
        // AsistenciaSalidaHuella and closes this menu.
        switch (asistencia.tipo) {
            case 1:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaSalidaNFC.class));
                asistencia.finish();
                return;
            case 2:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaSalidaHuella.class));
                asistencia.finish();
                return;
            case 3:
                asistencia.startActivity(new Intent(asistencia, (Class<?>) AsistenciaSalidaFoto.class));
                asistencia.finish();
                return;
            default:
                return;
        }
    }

    /**
     * Opens the monthly view for every tipo value, including 0, and closes this menu.
     */
    private static final void openMonthScreen(Asistencia asistencia, View view) {
        asistencia.startActivity(new Intent(asistencia, (Class<?>) Asistencia_mes.class));
        asistencia.finish();
    }
}
