/*
 * An Android form screen for entering, editing or viewing one aforo record, with all data work
 * handed to AforoSectoreRiegoViewModel. onCreate first passes the launching intent's extras to
 * cargarDatos, then wires the buttons and observes getAforo and getTitulo to fill the form. Save
 * reads the seven text fields as strings and closes the screen only when guardar reports success.
 * The hardware back key and the toolbar up arrow both ask tieneCambios first and show a confirm
 * dialog before leaving with unsaved changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.aforo_sectore_riego;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ToolbarScreenBinding;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import viewmodel.AforoSectoreRiegoViewModel;

public final class AgregarAforoSectoreRiego extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every listener and observer reads the form fields through
     * it.
     */
    private ToolbarScreenBinding binding;
    /**
     * Activity-scoped view model; onKeyDown and onOptionsItemSelected also query it, so it must be
     * set in onCreate before any input arrives.
     */
    private AforoSectoreRiegoViewModel viewModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider keyed on this activity returns the same instance after a configuration
        // change, so loaded data is not lost on rotation.
        viewModels = new ViewModelProvider(this).get(AforoSectoreRiegoViewModel.class);
        // getExtras returns null when the intent carries no extras, so cargarDatos may receive
        // null.
        viewModels.cargarDatos(getIntent().getExtras());


                binding.botonFecha.setOnClickListener(v -> viewModels.mostrarPicker(this));

        binding.botonCancelar.setOnClickListener(v -> finish());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }



        // Each field goes through String.valueOf, so guardar always receives strings; parsing and
        // validation are left to the view model.
        binding.botonGuardar.setOnClickListener(v -> {
            boolean guardado = viewModels.guardar(
                    String.valueOf(binding.editFecha.getText()),
                    String.valueOf(binding.editVariedad.getText()),
                    String.valueOf(binding.editSector.getText()),
                    String.valueOf(binding.editCentroDeCosto.getText()),
                    String.valueOf(binding.editLtsMin.getText()),
                    String.valueOf(binding.editPresion.getText()),
                    String.valueOf(binding.editEncargado.getText())
            );

            // A false result keeps the screen open, so the user can correct the input.
            if (guardado) {
                finish();
            }
        });



        // The default title is for a new record; the getAforo observer below replaces it once a
        // record is emitted.
        setTitle(AppSofia.getAppContext().getString(R.string.nuevo_aforo));

        // Filling the form switches the screen to edit mode, or to read-only mode
        viewModels.getAforo().observe(this, aforo -> {
            binding.editFecha.setText(aforo.getFecha());
            binding.editVariedad.setText(aforo.getVariedad());
            binding.editSector.setText(aforo.getSector());
            binding.editCentroDeCosto.setText(aforo.getCentroDeCosto());
            binding.editLtsMin.setText(String.valueOf(aforo.getLtsMin()));
            binding.editPresion.setText(String.valueOf(aforo.getPresion()));
            binding.editEncargado.setText(aforo.getEncargado());
            binding.botonGuardar.setText(getString(R.string.modificar_aforo));
            setTitle(getString(R.string.editar_aforo));

            // Only the date field keeps its focus settings here; hiding the save button is what
            // stops the record from being stored.
            if (viewModels.esSoloLectura()) {
                binding.editVariedad.setFocusable(false);
                binding.editVariedad.setFocusableInTouchMode(false);
                binding.editSector.setFocusable(false);
                binding.editSector.setFocusableInTouchMode(false);
                binding.editCentroDeCosto.setFocusable(false);
                binding.editCentroDeCosto.setFocusableInTouchMode(false);
                binding.editLtsMin.setFocusable(false);
                binding.editLtsMin.setFocusableInTouchMode(false);
                binding.editPresion.setFocusable(false);
                binding.editPresion.setFocusableInTouchMode(false);
                binding.editEncargado.setFocusable(false);
                binding.editEncargado.setFocusableInTouchMode(false);
                binding.botonGuardar.setVisibility(View.GONE);
                setTitle(getString(R.string.ver_aforo));
            }
        });
        // Text posted by getTitulo is written into the date field, not into the screen title.
        viewModels.getTitulo().observe(this, texto -> binding.editFecha.setText(texto));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The dialog appears only for the back key while tieneCambios is true; every other key, or
        // back with no changes, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModels.tieneCambios()) {


                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle(getResources().getString(R.string.titulo_dialogo_alerta));
                    alert.setMessage(getResources().getString(R.string.mensaje_cerrar_sin_guardar));

                    alert.setPositiveButton(getResources().getString(R.string.salir),
                            (dialog, id) -> {


                                finish();

                            });
                    alert.setNegativeButton(getResources().getString(R.string.boton_cancelar), (dialog, id) -> {



                        dialog.cancel();
                    });

                    Dialog dialog = alert.create();
                    dialog.show();

            // Returning false without calling super means the default back handling in
            // super.onKeyDown is not run, so the activity stays open unless the user chooses to
            // leave in the dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        // android.R.id.home is the toolbar up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            if (viewModels.tieneCambios()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.titulo_dialogo_alerta));
                alert.setMessage(getResources().getString(R.string.mensaje_cerrar_sin_guardar));

                alert.setPositiveButton(getResources().getString(R.string.salir),
                        (dialog, id) ->{



                            // Leaving from here goes through onBackPressed rather than finish, as
                            // the no-changes branch below also does.
                            onBackPressed();

                        });
                alert.setNegativeButton(getResources().getString(R.string.boton_cancelar),
                        (dialog, id) -> {



                            dialog.cancel();
                } );

                Dialog dialog = alert.create();
                dialog.show();
                // Returning false here leaves the screen open while the dialog waits for a choice.
                return false;
            } else {



                onBackPressed();

                return true;
            }
        }


        // Menu items other than the up arrow fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
