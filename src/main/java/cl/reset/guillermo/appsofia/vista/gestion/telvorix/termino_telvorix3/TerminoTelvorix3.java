/*
 * Lets the user read a work record from an NFC tag, show it in a detail form, enter a quantity and
 * save it. onCreate builds the view binding, a FormViewModel from ViewModelProvider, a WorkerUtils
 * helper and an NfcTagHandler, passing this activity as the handler's TagDataListener. NFC
 * dispatch is enabled in onResume and disabled in onPause, and onNewIntent hands each delivered
 * intent to the handler. onTagData copies a ten-field payload into the view model and shows
 * derived text. guardar saves it, then clears the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix3;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import app.ui.binding.DetailFormBinding;

import app.data.RegistroRecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.form.FormViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_bandeja.HistorialTelvorixBandeja;

public final class TerminoTelvorix3 extends AppCompatActivity implements WorkerUtils.JobListener, NfcTagHandler.TagDataListener {
    public WorkerUtils generales;
    public NfcTagHandler nfcController;
    public DetailFormBinding binding;
    public FormViewModel viewModel;

    /**
     * Required by WorkerUtils.JobListener; selecting a job has no effect in this screen.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
    }

    @Override
    public void onTagData(String[] values, String empty) {
        // Only a payload of exactly ten fields is accepted. Any other count, including zero, shows
        // the dato_invalido toast and leaves the view model as it was. Fields map by position: 0
        // asesor, 1 productor, 2 campo, 3 actividad, 4 welnolin, 5 labor, 6 cultivo, 7
        // observacion, 8 sector, 9 trabajador.
        if (values.length == 10) {
            getViewModel().setAsesor(values[0]);
            getViewModel().setProductor(values[1]);
            getViewModel().setCampo(values[2]);
            getViewModel().setActividad(values[3]);
            getViewModel().setWelnolin(values[4]);
            getViewModel().setLabor(values[5]);
            getViewModel().setCultivo(values[6]);
            getViewModel().setObservacion(values[7]);
            getViewModel().setSector(values[8]);
            getViewModel().setTrabajador(values[9]);
            getViewModel().setLoaded(true);
            // Most labels show a value passed through a view model lookup or format call, not the
            // raw tag text. For example, textView5 shows lookupByCuatel of observacion (index 7),
            // and textView15 shows lookupTrabajador of welnolin (index 4). Actividad and
            // trabajador are stored but not displayed.
            getBinding().textView6.setText(getViewModel().getAsesor());
            getBinding().textView3.setText(getViewModel().formatValue(getViewModel().getProductor()));
            getBinding().textView4.setText(getViewModel().findCuatelName(getViewModel().getCampo()));
            getBinding().textView5.setText(getViewModel().lookupByCuatel(getViewModel().getObservacion()));
            getBinding().textView15.setText(getViewModel().lookupTrabajador(getViewModel().getWelnolin()));
            getBinding().textView1.setText(getViewModel().validateRut(getViewModel().getLabor()));
            getBinding().textView2.setText(getViewModel().validateRut(getViewModel().getCultivo()));
            getBinding().autoCompleteTextView.setText(getViewModel().getSector());
        } else {
            Toast.makeText(this, getResources().getString(R.string.dato_invalido), Toast.LENGTH_SHORT).show();
        }
    }

    public final void guardar(View v) {
        // trabajador is set only by a valid tag read and cleared after each save, so a save needs
        // a fresh tag. editText must also pass isPositiveNumber; otherwise parametros_incompletos
        // is shown.
        if (getViewModel().hasValue(getViewModel().getTrabajador())) {
            if (getGenerales().isPositiveNumber(getBinding().editText.getText().toString())) {
                getViewModel().save(getBinding().editText.getText().toString(),
                        getBinding().autoCompleteTextView.getText().toString());
                getGenerales().showTwoLineMessage("", "");
                // Clearing trabajador makes a second guardar fail with falta_codigo_telvorix until
                // another tag is read, so one read cannot be saved twice. The other view model
                // fields keep their values.
                getViewModel().setTrabajador("");
                getBinding().editText.setText("");
                getBinding().textView6.setText("");
                getBinding().textView3.setText("");
                getBinding().textView4.setText("");
                getBinding().textView5.setText("");
                getBinding().textView15.setText("");
                getBinding().textView1.setText("");
                getBinding().textView2.setText("");
                getBinding().autoCompleteTextView.setText("");
            } else {
                (new WorkerUtils()).showToast(getResources().getString(R.string.parametros_incompletos), Toast.LENGTH_LONG, this);
            }
        } else {
            (new WorkerUtils()).showToast(getResources().getString(R.string.falta_codigo_telvorix), Toast.LENGTH_LONG, this);
        }
    }

    public final DetailFormBinding getBinding() {
        return binding;
    }

    public final FormViewModel getViewModel() {
        return viewModel;
    }

    public final WorkerUtils getGenerales() {
        return generales;
    }

    public final NfcTagHandler getNfcController() {
        return nfcController;
    }

    public final void setBinding(DetailFormBinding binding) {
        this.binding = binding;
    }

    public final void setViewModel(FormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void setGenerales(WorkerUtils generales) {
        this.generales = generales;
    }

    public final void setNfcController(NfcTagHandler nfcController) {
        this.nfcController = nfcController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        // The binding must exist before setContentView and before any getBinding call in the other
        // methods.
        setBinding(DetailFormBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Obtained through ViewModelProvider, the view model is tied to this activity's lifecycle
        // rather than created fresh on each onCreate.
        setViewModel(new ViewModelProvider(this).get(FormViewModel.class));
        setGenerales(new WorkerUtils(this, false));
        // Must be created here because onResume, onPause and onNewIntent all call into it.
        setNfcController(new NfcTagHandler(this));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.appmenuitem_termino_telvorix_nfc));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reporte_telvorix, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // NFC intents for the running activity arrive here and are passed to the handler for
        // parsing.
        getNfcController().onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The registros item opens the history list with extra opc set to 2. It does not return
        // here, so control falls through to the home check and then to super.
        if (item.getItemId() == R.id.acu_menu_registros) {
            Intent intent = new Intent(this, HistorialTelvorixBandeja.class);
            intent.putExtra("opc", 2);
            startActivity(intent);
        }
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatch is turned off while paused and back on in onResume, so tags reach this screen
        // only while it is in the foreground.
        getNfcController().disableNfcDispatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNfcController().enableNfcDispatch();
    }
}
