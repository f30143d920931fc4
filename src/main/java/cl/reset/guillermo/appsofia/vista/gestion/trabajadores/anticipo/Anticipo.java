/*
 * Hosts a Compose screen for AnticipoViewModel and feeds NFC tag reads into that view model.
 * onCreate applies the locale, gets and loads the view model, builds the NfcTagHandler with this
 * activity as its listener, and sets AnticipoScreen as content, giving it an action that finishes
 * the activity. NFC dispatch is turned on in onResume and off in onPause, and new intents go to
 * the same handler, so the handler has to exist before the first resume.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo;

import app.database.LocaleHelper;

import app.nfc.NfcTagHandler;

import gestion.trabajadores.anticipo.AnticipoScreenKt;
import gestion.trabajadores.anticipo.AnticipoViewModel;

import cl.reset.guillermo.appsofia.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

public final class Anticipo extends ComponentActivity implements NfcTagHandler.TagDataListener {

    private NfcTagHandler nfcController;
    private AnticipoViewModel viewModel;

    /**
     * Callback de NFC: pasa el primer valor leído al ViewModel.
     */
    @Override
    public void onTagData(String[] values, String tagType) {
        // A null array is dropped with no message, and an array with fewer than two entries shows
        // a toast, so {"x"} is rejected while {"a", "b"} passes "a" on.
        if (values == null) return;
        if (values.length < 2) {
            Toast.makeText(this, getResources().getString(R.string.no_pudo_leer_tag), Toast.LENGTH_SHORT).show();
            return;
        }
        String rut = values[0];

        // The value goes into the nombre holder first and then to onRutScanned; viewModel is
        // assigned in onCreate, before the handler is created.
        viewModel.getNombre().setValue(rut);
        viewModel.onRutScanned(rut);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);

        // The view model is scoped to this activity, so the same instance survives recreation, yet
        // load runs again on every onCreate.
        viewModel = new ViewModelProvider(this).get(AnticipoViewModel.class);
        viewModel.load();

        nfcController = new NfcTagHandler(this);

        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(
                1717531212,
                true,
                new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer, Integer changed) {
                        // This is Compose's skip check: when the masked change bits equal 2
                        // (nothing changed) and the composer is skipping, the screen is not
                        // rebuilt and the group is skipped.
                        if (((changed & 11) != 2)
                                || !composer.getSkipping()) {
                            if (ComposerKt.isTraceInProgress())
                                ComposerKt.traceEventStart(
                                        1717531212,
                                        changed,
                                        -1,
                                        "cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo.Anticipo.onCreate.<anonymous> (Anticipo.kt:49)"
                                );
                            AnticipoScreenKt.AnticipoScreen(
                                    Anticipo.this.viewModel,
                                    new AnticipoFinishAction(Anticipo.this),
                                    composer,
                                    8
                            );
                            if (ComposerKt.isTraceInProgress())
                                ComposerKt.traceEventEnd();
                        } else {
                            composer.skipToGroupEnd();
                        }
                        return Unit.INSTANCE;
                    }
                }
        ));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A null intent throws here, before the superclass or the handler sees it.
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        nfcController.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcController.disableNfcDispatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcController.enableNfcDispatch();
    }
}
