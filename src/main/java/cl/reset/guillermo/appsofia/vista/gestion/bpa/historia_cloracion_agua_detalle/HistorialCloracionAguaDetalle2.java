/*
 * Screen that lists, creates, edits and deletes the chlorination detail records belonging to one
 * parent entry, which is identified by the "fecha_hora" extra. onCreate reads the intent extras
 * into DetalleData. It then builds the callbacks and hands them, with the title and an image, to
 * FactoryHistoryRecord. ParamsProvider and RowsBuilder are attached through the input config. The
 * form dialog is attached through the permission controller. SubmitHandler turns the PanelState
 * keys written by the form setters into a DAO insert or update. NonZeroFilter and RemoveAction
 * decide which rows are kept and how a row is deleted.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.WaterChlorinationDetailDao;

import ui.form.StateDataReader;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FactoryInputConfig;
import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.model2.WaterChlorinationDetail;

public final class HistorialCloracionAguaDetalle2 extends AppCompatActivity {

    /**
     * Holds the parent key taken from the intent. It stays null when the intent has no extras.
     */
    public DetalleData detalle;

    /**
     * The callbacks read DetalleData through this getter. If it was never set, it throws the
     * uninitialized-property exception instead of returning null.
     */
    public final DetalleData getDetalle() {
        DetalleData detalleData = this.detalle;
        if (detalleData != null) {
            return detalleData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        return null;
    }

    public final void setDetalle(DetalleData detalleData) {
        Intrinsics.checkNotNullParameter(detalleData, "<set-?>");
        this.detalle = detalleData;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // DetalleData has to be set before any callback that calls getDetalle runs. This block is
        // the only place it is set.
        android.os.Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "fecha_hora" becomes "", and a missing "padre_estado" becomes 0, the
            // Bundle default.
            String fechaHora = extras.getString("fecha_hora", "");
            int padreEstado = extras.getInt("padre_estado");
            setDetalle(new DetalleData(fechaHora, padreEstado));
        }

        String title = getString(R.string.cloracion_agua_detalle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cloracion_agua_detalle)");

        // Wires the list data source and the per-record row builder into the FactoryInputConfig.
        // Both callbacks capture this activity.
        final class InputConfigurator extends Lambda implements Function1 {
            InputConfigurator() {
                super(1);
            }

            public final void configure(FactoryInputConfig factoryInputConfig) {
                Intrinsics.checkNotNullParameter(factoryInputConfig, "$this$$receiver");
                factoryInputConfig.setOnClear(new ParamsProvider(HistorialCloracionAguaDetalle2.this));
                factoryInputConfig.setOnInputChanged(new RowsBuilder(HistorialCloracionAguaDetalle2.this));
            }

            @Override
            public Object invoke(Object config) {
                configure((FactoryInputConfig) config);
                return Unit.INSTANCE;
            }
        }
        InputConfigurator inputConfigurator = new InputConfigurator();

        // Gives the PermissionRationaleController the dialog callback, built from a FormContent
        // bound to this activity.
        final class DialogConfigurator extends Lambda implements Function1 {
            DialogConfigurator() {
                super(1);
            }

            public final void configure(PermissionRationaleController permissionRationaleController) {
                Intrinsics.checkNotNullParameter(permissionRationaleController, "$this$$receiver");
                permissionRationaleController.setDialogCallback(new FormContent(HistorialCloracionAguaDetalle2.this).getContent());
            }

            @Override
            public Object invoke(Object controller) {
                configure((PermissionRationaleController) controller);
                return Unit.INSTANCE;
            }
        }
        DialogConfigurator dialogConfigurator = new DialogConfigurator();

        // Runs on submit with the form state, the index of the edited row and the edited record.
        // It returns TRUE when a DAO write was made and FALSE when it refused.
        final class SubmitHandler extends Lambda implements Function3 {
            SubmitHandler() {
                super(3);
            }

            public final Boolean submit(StateDataReader stateDataReader, int index, WaterChlorinationDetail waterChlorinationDetail) {
                Intrinsics.checkNotNullParameter(stateDataReader, "$this$submit");
                // The keys read here must match those written by DateSetter, PuntoMuestraSetter,
                // MedicionSetter, NuevaMedicionSetter and ResponsableSetter. Any other field that
                // is absent becomes "".
                String date = stateDataReader.getString("date");
                String samplePoint = stateDataReader.getString("punto_muestra");
                if (samplePoint == null) {
                    samplePoint = "";
                }
                String measurement = stateDataReader.getString("medicion");
                if (measurement == null) {
                    measurement = "";
                }
                String newMeasurement = stateDataReader.getString("nueva_medicion");
                if (newMeasurement == null) {
                    newMeasurement = "";
                }
                String responsible = stateDataReader.getString("responsable");
                if (responsible == null) {
                    responsible = "";
                }

                // Only the date is required. On a null date the state is kept and an error message
                // is shown.
                if (date == null) {
                    stateDataReader.setMessage("Fecha incorrecta");
                    return Boolean.FALSE;
                }

                // The form state is cleared before the DAO write, so the write happens after the
                // inputs are reset.
                stateDataReader.clear();
                WaterChlorinationDetailDao waterChlorinationDetailDao = new WaterChlorinationDetailDao();
                // A negative index means no existing row was chosen, so a new record is inserted.
                // Any index of 0 or more means an edit.
                if (index < 0) {
                    WaterChlorinationDetail newDetail = new WaterChlorinationDetail();
                    // The session's property id must be numeric text, or Integer.parseInt throws
                    // and nothing is inserted.
                    newDetail.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
                    newDetail.setUser(AppSofia.getSession().getUser());
                    // Links the new record to its parent through the fecha_hora held in
                    // DetalleData.
                    newDetail.setParentId(getDetalle().getFechaHora());
                    newDetail.setSampleDate(date);
                    newDetail.setSamplePoint(samplePoint);
                    // Text that does not parse as a double is stored as 0.0. For example, "0.5"
                    // gives 0.5, while "" or "0,5" give 0.0.
                    Double measurementValue = StringsKt.toDoubleOrNull(measurement);
                    newDetail.setMeasurement(measurementValue != null ? measurementValue.doubleValue() : 0.0d);
                    Double newMeasurementValue = StringsKt.toDoubleOrNull(newMeasurement);
                    newDetail.setNewMeasurement(newMeasurementValue != null ? newMeasurementValue.doubleValue() : 0.0d);
                    newDetail.setResponsible(responsible);
                    // New records get status 1, which NonZeroFilter keeps.
                    newDetail.setStatus(1);
                    waterChlorinationDetailDao.insert(newDetail);
                } else {
                    // The update object carries only the form fields and the internal id. Property
                    // id, user, parent id and status are not set on it.
                    WaterChlorinationDetail updatedDetail = new WaterChlorinationDetail();
                    updatedDetail.setSampleDate(date);
                    updatedDetail.setSamplePoint(samplePoint);
                    Double measurementValue = StringsKt.toDoubleOrNull(measurement);
                    updatedDetail.setMeasurement(measurementValue != null ? measurementValue.doubleValue() : 0.0d);
                    Double newMeasurementValue = StringsKt.toDoubleOrNull(newMeasurement);
                    updatedDetail.setNewMeasurement(newMeasurementValue != null ? newMeasurementValue.doubleValue() : 0.0d);
                    updatedDetail.setResponsible(responsible);
                    // With no original record, the id sent to update is -1.
                    updatedDetail.setIdInterno(waterChlorinationDetail != null ? waterChlorinationDetail.getIdInterno() : -1);
                    waterChlorinationDetailDao.update(updatedDetail);
                }

                return Boolean.TRUE;
            }

            @Override
            public Object invoke(Object reader, Object index, Object detail) {
                return submit((StateDataReader) reader, ((Number) index).intValue(), (WaterChlorinationDetail) detail);
            }
        }
        SubmitHandler submitHandler = new SubmitHandler();

        // Hands the screen's configuration to FactoryHistoryRecord. The arguments are this
        // activity, the title, the input and dialog configurators, the submit handler, the status
        // filter, the delete action and the header image.
        new FactoryHistoryRecord(
                this,
                title,
                inputConfigurator,
                dialogConfigurator,
                submitHandler,
                NonZeroFilter.INSTANCE,
                RemoveAction.INSTANCE,
                R.drawable.img_cloracion_agua_detalle
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The home option is handled first, and then the event always goes on to the superclass.
        ActivityExtensionsKt.handleHomeOption(this, menuItem);
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Value holder for the parent key from the intent. equals and hashCode compare both fields,
     * but the screen reads only fechaHora.
     */
    public static final class DetalleData {
        private final String fechaHora;
        private final int padreEstado;

        public DetalleData(String fechaHora, int padreEstado) {
            // A null fechaHora is rejected. onCreate passes "" rather than null when the extra is
            // missing.
            Intrinsics.checkNotNullParameter(fechaHora, "fecha_hora");
            this.fechaHora = fechaHora;
            this.padreEstado = padreEstado;
        }

        public final String getFechaHora() {
            return this.fechaHora;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetalleData)) {
                return false;
            }
            DetalleData detalleData = (DetalleData) obj;
            if (!Intrinsics.areEqual(this.fechaHora, detalleData.fechaHora)) {
                return false;
            }
            return this.padreEstado == detalleData.padreEstado;
        }

        public int hashCode() {
            // Example: fechaHora "" with padreEstado 2 hashes to 31*0 + 2 = 2.
            return (this.fechaHora.hashCode() * 31) + Integer.hashCode(this.padreEstado);
        }

        public String toString() {
            return "Data(fecha_hora=" + this.fechaHora + ", padre_estado=" + this.padreEstado + ")";
        }
    }
}
