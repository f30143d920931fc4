/*
 * Screen for creating, editing or viewing one calendar task. onCreate initializes the view model
 * from the intent extras, shows the binding, fills the type spinner and wires each button to a
 * static handler. Three LiveData observers then copy a loaded task, a date or a time into the
 * form. Picker and dictation callbacks write back into the binding and into the view model's
 * shared year, month, day, hour and minute fields. Saving passes every field to the view model and
 * closes with RESULT_OK; in ver mode the inputs are disabled and the helper icons hidden.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.databinding.ActivityNuevaTareaBinding;

import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.data.TareaDiariaCalendario;
import app.util2.ActivityBindingDelegate;
import app.util2.ViewUtilsKt;

import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

public final class NuevaTarea extends AppCompatActivity {
    public static final int ESTABLE = 8;
    /**
     * Layout binding produced by BindingInflater.INSTANCE and read through getBinding with the
     * property metadata in propiedades.
     */
    private final ActivityBindingDelegate<ActivityNuevaTareaBinding> binding = new ActivityBindingDelegate<>(this, BindingInflater.INSTANCE);
    /**
     * Resolved on the first getViewModel call. The store, factory and extras come from this
     * activity through the three producers, and the null extras producer means the activity's
     * default extras are used.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NuevaTareaViewModel.class),
            new ViewModelStoreProducer(this),
            new ViewModelFactoryProducer(this),
            new CreationExtrasProducer(null, this));
    private final FuncionesGenerales mensajes = new FuncionesGenerales();
    /**
     * Single-entry property metadata passed to the binding delegate on every getBinding call.
     */
    static final KProperty[] propiedades = {Reflection.property1(new PropertyReference1Impl(NuevaTarea.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityNuevaTareaBinding;", 0))};

    /**
     * Saves only when the title is non-empty. The spinner position and the seven text fields go to
     * guardarTarea in a fixed order: type, title, description, start date, end date, start time,
     * end time, notes. That order must match the view model's parameters. An empty title keeps the
     * screen open and shows the ingrese_titulo_tarea message instead.
     */
    private static final void alGuardar(NuevaTarea actividad, View it) {
        if (String.valueOf(actividad.getBinding().titulo.getText()).length() > 0) {
            actividad.getViewModel().guardarTarea(actividad.getBinding().tipo.getSelectedItemPosition(), String.valueOf(actividad.getBinding().titulo.getText()), String.valueOf(actividad.getBinding().descripcion.getText()), String.valueOf(actividad.getBinding().fechaInicio.getText()), String.valueOf(actividad.getBinding().fechaFin.getText()), String.valueOf(actividad.getBinding().horaInicio.getText()), String.valueOf(actividad.getBinding().horaFin.getText()), String.valueOf(actividad.getBinding().notas.getText()));
            // It is set before finish so the caller receives it.
            actividad.setResult(Activity.RESULT_OK);
            actividad.finish();
            return;
        }
        new FuncionesGenerales().notificacion(actividad.getString(R.string.ingrese_titulo_tarea), 1, actividad);
    }

    /**
     * Closes without setting a result, so the caller gets the default canceled result.
     */
    private static final void alCancelar(NuevaTarea actividad, View it) {
        actividad.finish();
    }

    /**
     * Dictation appends to the description only outside ver mode. In ver mode the microphone icon
     * is hidden and a tap does nothing.
     */
    private static final void alDictarDescripcion(NuevaTarea actividad, View it) {
        if (NuevaTareaViewModel.ModoTarea.ver != actividad.getViewModel().getModo()) {
            ViewUtilsKt.startSpeechRecognition$default(actividad, null, new AppendToDescription(actividad), 1, null);
        }
    }

    /**
     * Same mode guard as the description, but the recognized text goes to the notes field.
     */
    private static final void alDictarNotas(NuevaTarea actividad, View it) {
        if (NuevaTareaViewModel.ModoTarea.ver != actividad.getViewModel().getModo()) {
            ViewUtilsKt.startSpeechRecognition$default(actividad, null, new AppendToNotes(actividad), 1, null);
        }
    }

    /**
     * Opens the date picker at the view model's current year, month and day and also passes the
     * current moment. StartDatePicked stores the pick back into those fields and into fechaInicio.
     */
    private static final void alElegirFechaInicio(NuevaTarea actividad, View it) {
        ViewUtilsKt.showDatePicker(actividad, actividad.getViewModel().getAnio(), actividad.getViewModel().getMes(), actividad.getViewModel().getDia(), new Date(), new StartDatePicked(actividad));
    }

    /**
     * Reads the same shared year, month and day as the start picker, so it opens at whichever date
     * was picked last, start or end.
     */
    private static final void alElegirFechaFin(NuevaTarea actividad, View it) {
        ViewUtilsKt.showDatePicker(actividad, actividad.getViewModel().getAnio(), actividad.getViewModel().getMes(), actividad.getViewModel().getDia(), new Date(), new EndDatePicked(actividad));
    }

    /**
     * Opens at the shared hour and minute. The start and end time pickers both read and overwrite
     * these two fields.
     */
    private static final void alElegirHoraInicio(NuevaTarea actividad, View it) {
        ViewUtilsKt.showTimePicker(actividad, actividad.getViewModel().getHora(), actividad.getViewModel().getMinuto(), new StartTimePicked(actividad));
    }

    /**
     * EndTimePicked writes the result to horaFin and to the shared hour and minute.
     */
    private static final void alElegirHoraFin(NuevaTarea actividad, View it) {
        ViewUtilsKt.showTimePicker(actividad, actividad.getViewModel().getHora(), actividad.getViewModel().getMinuto(), new EndTimePicked(actividad));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any observer is attached. LiveData hands its latest value to an observer
        // once it becomes active, so a value set during initialization still reaches the observers
        // below.
        getViewModel().inicializar(getIntent().getExtras());
        setContentView(getBinding().getRoot());
        // Spinner entries come from cargarListado, and a loaded task's position comes from
        // getPosicion, so both must index the same list.
        getBinding().tipo.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, getViewModel().cargarListado()));
        getBinding().guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alGuardar(NuevaTarea.this, it);
            }
        });
        // Default title for a new task. AlCargarTarea replaces it with Detalle or editar once a
        // task arrives.
        setTitle(getString(R.string.nueva_tarea).toUpperCase(Locale.ROOT));
        LiveData tareaLiveData = getViewModel().getTareaLiveData();
        // Copies each field of a loaded task into the form, then chooses the title and, in ver
        // mode, locks the form.
        final class AlCargarTarea extends Lambda implements Function1 {
            AlCargarTarea() {
                super(1);
            }

            public final void onTareaCargada(TareaDiariaCalendario tareaCargada) {
                NuevaTarea.this.getBinding().titulo.setText(tareaCargada.getTitulo());
                NuevaTarea.this.getBinding().descripcion.setText(tareaCargada.getDescripcion());
                NuevaTarea.this.getBinding().fechaInicio.setText(tareaCargada.getFechaInicio());
                NuevaTarea.this.getBinding().fechaFin.setText(tareaCargada.getFechaTermino());
                NuevaTarea.this.getBinding().horaInicio.setText(tareaCargada.getHoraInicio());
                NuevaTarea.this.getBinding().horaFin.setText(tareaCargada.getHoraTermino());
                NuevaTarea.this.getBinding().notas.setText(tareaCargada.getComentarioVisita());
                // The spinner position is looked up from the task's getIdPredioVisita value
                // through the view model.
                NuevaTarea.this.getBinding().tipo.setSelection(NuevaTarea.this.getViewModel().getPosicion(tareaCargada.getIdPredioVisita()));
                // Read-only mode: editing is disabled and the input helpers are hidden
                if (NuevaTarea.this.getViewModel().getModo() == NuevaTareaViewModel.ModoTarea.ver) {
                    NuevaTarea.this.getBinding().titulo.setEnabled(false);
                    NuevaTarea.this.getBinding().descripcion.setEnabled(false);
                    NuevaTarea.this.getBinding().fechaInicio.setEnabled(false);
                    NuevaTarea.this.getBinding().fechaFin.setEnabled(false);
                    NuevaTarea.this.getBinding().horaInicio.setEnabled(false);
                    NuevaTarea.this.getBinding().horaFin.setEnabled(false);
                    NuevaTarea.this.getBinding().notas.setEnabled(false);
                    NuevaTarea.this.getBinding().tipo.setEnabled(false);
                    // GONE, so the save button also takes no space.
                    NuevaTarea.this.getBinding().guardar.setVisibility(View.GONE);
                    // Hides the dictation, clock and calendar icons so that no picker or dictation
                    // can start in view mode.
                    ImageView audioText1 = NuevaTarea.this.getBinding().audioText1;
                    ViewUtilsKt.hideView(audioText1);
                    ImageView audioText2 = NuevaTarea.this.getBinding().audioText2;
                    ViewUtilsKt.hideView(audioText2);
                    ImageView reloj = NuevaTarea.this.getBinding().reloj;
                    ViewUtilsKt.hideView(reloj);
                    ImageView reloj2 = NuevaTarea.this.getBinding().reloj2;
                    ViewUtilsKt.hideView(reloj2);
                    ImageView calendario = NuevaTarea.this.getBinding().calendario;
                    ViewUtilsKt.hideView(calendario);
                    ImageView calendario2 = NuevaTarea.this.getBinding().calendario2;
                    ViewUtilsKt.hideView(calendario2);
                    NuevaTarea.this.setTitle(NuevaTarea.this.getString(R.string.Detalle).toUpperCase(Locale.ROOT));
                    // Returning here skips the editar title below, so view mode keeps Detalle.
                    return;
                }
                NuevaTarea.this.setTitle(NuevaTarea.this.getString(R.string.editar).toUpperCase(Locale.ROOT));
            }

            @Override
            public Object invoke(Object tarea) {
                onTareaCargada((TareaDiariaCalendario) tarea);
                return Unit.INSTANCE;
            }
        }
        final AlCargarTarea alCargarTarea = new AlCargarTarea();
        // Observed with this activity as lifecycle owner, so updates are delivered only while it
        // is active and stop when it is destroyed.
        tareaLiveData.observe(this, new FunctionObserver(alCargarTarea));
        getBinding().cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alCancelar(NuevaTarea.this, it);
            }
        });
        getBinding().audioText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alDictarDescripcion(NuevaTarea.this, it);
            }
        });
        getBinding().audioText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alDictarNotas(NuevaTarea.this, it);
            }
        });
        getBinding().calendario.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alElegirFechaInicio(NuevaTarea.this, it);
            }
        });
        getBinding().calendario2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alElegirFechaFin(NuevaTarea.this, it);
            }
        });
        getBinding().reloj.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alElegirHoraInicio(NuevaTarea.this, it);
            }
        });
        getBinding().reloj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NuevaTarea.alElegirHoraFin(NuevaTarea.this, it);
            }
        });
        LiveData fechaLiveData = getViewModel().getFechaLiveData();
        // The view model tells which date field is being edited
        final class AlCambiarFecha extends Lambda implements Function1 {
            AlCambiarFecha() {
                super(1);
            }

            public final void onFecha(String fecha) {
                // Only 1 selects the start date; any other value, for example 0 or 2, writes
                // fechaFin.
                if (NuevaTarea.this.getViewModel().getCampoFecha() == 1) {
                    NuevaTarea.this.getBinding().fechaInicio.setText(fecha);
                    return;
                }
                NuevaTarea.this.getBinding().fechaFin.setText(fecha);
            }

            @Override
            public Object invoke(Object fecha) {
                onFecha((String) fecha);
                return Unit.INSTANCE;
            }
        }
        final AlCambiarFecha alCambiarFecha = new AlCambiarFecha();
        fechaLiveData.observe(this, new FunctionObserver(alCambiarFecha));
        LiveData horaLiveData = getViewModel().getHoraLiveData();
        // The view model tells which time field is being edited
        final class AlCambiarHora extends Lambda implements Function1 {
            AlCambiarHora() {
                super(1);
            }

            public final void onHora(String hora) {
                // Only 1 selects the start time; any other value writes horaFin.
                if (NuevaTarea.this.getViewModel().getCampoHora() == 1) {
                    NuevaTarea.this.getBinding().horaInicio.setText(hora);
                    return;
                }
                NuevaTarea.this.getBinding().horaFin.setText(hora);
            }

            @Override
            public Object invoke(Object hora) {
                onHora((String) hora);
                return Unit.INSTANCE;
            }
        }
        final AlCambiarHora alCambiarHora = new AlCambiarHora();
        horaLiveData.observe(this, new FunctionObserver(alCambiarHora));
        // The action bar can be absent, depending on the theme. When present, it shows the up
        // arrow handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the back dispatcher, so it closes the screen like a back
        // press. super is still called, and its result returned, for every item.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final ActivityNuevaTareaBinding getBinding() {
        // Reads the binding from the delegate with the metadata at propiedades[0].
        return (ActivityNuevaTareaBinding) this.binding.getValue(this, propiedades[0]);
    }

    public final NuevaTareaViewModel getViewModel() {
        // The first call creates or fetches the view model through ViewModelLazy; later calls
        // return the cached instance.
        return (NuevaTareaViewModel) this.viewModel.getValue();
    }
}
