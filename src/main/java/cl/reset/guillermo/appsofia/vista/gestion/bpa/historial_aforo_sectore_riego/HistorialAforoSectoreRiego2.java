/*
 * Drives a screen of irrigation-sector gauging records for the session's field, letting the user
 * list, add, edit and delete them. onCreate hands one FactoryHistoryRecord several callbacks: a
 * list loader with a summary mapper, a Compose dialog, a save callback, a test on each record's
 * estado and a delete callback. The dialog writes each edited value into a PanelState under a
 * string key, and the save callback reads the same keys back to build an IrrigationGauging. Those
 * keys are the only link between the two, so renaming one in the dialog means renaming it in the
 * save callback too. The session's field id filters the list query and is stamped on every saved
 * record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.ui.compose.SofiaCompose;

import app.sofia.data.AforoSectorDao;

import app.database.WorkerUtils;

import ui.form.DateForm;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import app.model2.IrrigationGauging;

import java.util.Calendar;
import java.util.Date;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/**
 * Activity whose whole screen comes from the FactoryHistoryRecord built in onCreate, and which
 * adds only menu handling of its own.
 */
public final class HistorialAforoSectoreRiego2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first, so the activity is initialised before the factory
        // attaches its UI to it.
        super.onCreate(savedInstanceState);

        // This dao is captured by the reload and delete callbacks. The save callback creates its
        // own instance instead.
        AforoSectorDao dao = new AforoSectorDao();
        String title = getString(R.string.Aforo_sectores_riego);
        // The type arguments give the record type and Integer as the type of the record index the
        // save callback receives.
        new FactoryHistoryRecord<IrrigationGauging, Integer>(this,
                title,
                inputConfig -> {
                    // Reload query: a one-entry map with key "campo" and the session field id as
                    // its value, so only that field's gaugings are requested.
                    inputConfig.setOnClear(() -> dao.listByPredio(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampoId()))));
                    // Maps one record to label/value rows for its summary menu. lts_min and
                    // presion are shown through String.valueOf, so 2.5 appears as "2.5". Centro de
                    // costo is editable in the dialog but has no row here.
                    inputConfig.setOnInputChanged(it -> {
                        return new SofiaCompose.Companion.ItemInfoMenuRegistroData[] {
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.Variedad), it.getVariedad()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.sector), it.getSector()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.lts_min), String.valueOf(it.getLtsMin())),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.presion), String.valueOf(it.getPresion())),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.encargado), it.getEncargado()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.fecha), it.getFecha())
                        };
                    });
                    // Kotlin function types expect a Unit result, so each Java lambda passed to
                    // the factory ends by returning Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                it -> {
                    // Builds the edit dialog. It receives the shared PanelState and the record
                    // being edited, which is null when a new one is created, so every field guards
                    // its initial value against a null record.
                    it.setDialogCallback(ComposableLambdaKt
                            .composableLambdaInstance(570964961, true, new Function4<PanelState, IrrigationGauging, Composer, Integer, Unit>() {
                                @Override
                                public Unit invoke(
                                        PanelState formDataState,
                                        IrrigationGauging actual,
                                        Composer $composer,
                                        Integer uiMode) {
                                    // The trace start here is paired with the trace end before the
                                    // return. Both checks must stay together, or a trace would be
                                    // left open.
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(570964961, uiMode, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego.HistorialAforoSectoreRiego2.onCreate.<anonymous>.<anonymous> (HistorialAforoSectoreRiego2.kt:61)");
                                    }

                                    // date
                                    String fecha = actual != null ? actual.getFecha() : null;
                                    // A missing date is passed as an empty string.
                                    Date date = DateForm.parseDate(fecha == null ? "" : fecha, null, null, 6, null);
                                    // If parsing gives no date (new record or unparsable text),
                                    // the picker opens on the current time. Each change is stored
                                    // under "date", the key the save callback requires.
                                    DateForm.SofiaDate(date == null ? Calendar.getInstance().getTime() : date, null, null, false, null, null, it -> {
                                        formDataState.put("date", it);
                                        return Unit.INSTANCE;
                                    }, $composer, 8, 62);
                                    // A spacer separates each pair of consecutive fields.
                                    SofiaFormKt.spacer($composer, 0);

                                    // variedad
                                    String variedad = actual != null ? actual.getVariedad() : null;
                                    SofiaInputKt.SofiaInput(
                                            variedad == null ? "" : variedad,
                                            getString(R.string.Variedad),
                                            NumberType.text,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                // Stored under "variedad". The save callback turns a
                                                // missing value into "" before saving.
                                                formDataState.put("variedad", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    // sector
                                    String sector = actual != null ? actual.getSector() : null;
                                    SofiaInputKt.SofiaInput(
                                            sector == null ? "" : sector,
                                            getString(R.string.sector),
                                            NumberType.text,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                // Key "sector", read back by the save callback.
                                                formDataState.put("sector", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    // centro de costo
                                    String centroCosto = actual != null ? actual.getCentroDeCosto() : null;
                                    // Centro de costo uses the key "centro_costo", with an
                                    // underscore, and the save callback must read exactly that
                                    // spelling.
                                    SofiaInputKt.SofiaInput(
                                            centroCosto == null ? "" : centroCosto,
                                            getString(R.string.centro_costo),
                                            NumberType.text,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                formDataState.put("centro_costo", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    // lts min
                                    SofiaInputKt.SofiaInput(
                                            (actual != null ? Double.valueOf(actual.getLtsMin()) : "").toString(),
                                            getString(R.string.lts_min),
                                            NumberType.decimal,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                // The raw text is kept. Parsing to a number happens
                                                // only in the save callback.
                                                formDataState.put("lts_min", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    // presion
                                    SofiaInputKt.SofiaInput(
                                            (actual != null ? Double.valueOf(actual.getPresion()) : "").toString(),
                                            getString(R.string.presion),
                                            NumberType.decimal,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                formDataState.put("presion", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    // encargado
                                    String encargado = actual != null ? actual.getEncargado() : null;
                                    SofiaInputKt.SofiaInput(
                                            encargado != null ? encargado : "",
                                            getString(R.string.encargado),
                                            NumberType.text,
                                            false,
                                            null,
                                            null,
                                            null,
                                            null,
                                            it -> {
                                                // Key "encargado". Like the other text fields, a
                                                // missing value becomes "" on save.
                                                formDataState.put("encargado", it);
                                                return Unit.INSTANCE;
                                            },
                                            $composer,
                                            384,
                                            248);
                                    SofiaFormKt.spacer($composer, 0);

                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }));
                    return Unit.INSTANCE;
                },
                (stateDataReader, record, actual) -> {
                    // Save callback: reads every key the dialog wrote. A key the user never
                    // touched may come back null, which is handled field by field below.
                    String date = stateDataReader.getString("date");
                    String variedad = stateDataReader.getString("variedad");
                    String sector = stateDataReader.getString("sector");
                    String centroCosto = stateDataReader.getString("centro_costo");
                    String encargado = stateDataReader.getString("encargado");
                    String ltsMin = stateDataReader.getString("lts_min");
                    String presion = stateDataReader.getString("presion");

                    // The only blocking check. A null or empty date sets a message and returns
                    // false, so nothing is written and the entered values are kept because clear
                    // is never reached.
                    if (date == null || date.length() == 0) {
                        stateDataReader.setMessage("La fecha no puede ser nula");
                        return false;
                    }

                    // Text fields default to "" so the saved record never carries null for them.
                    if (variedad == null) {
                        variedad = "";
                    }

                    if (sector == null) {
                        sector = "";
                    }

                    if (centroCosto == null) {
                        centroCosto = "";
                    }

                    if (encargado == null) {
                        encargado = "";
                    }

                    // The form state is cleared only after validation passes, just before the
                    // record is built and written.
                    stateDataReader.clear();

                    new WorkerUtils();
                    AforoSectorDao aforoDao = new AforoSectorDao();

                    // A non-negative index means an existing record is being edited and is
                    // updated. Any negative index creates a new one.
                    if (record >= 0) {
                        IrrigationGauging valor = new IrrigationGauging();
                        // The session field id is parsed as an int. Text that is not a number
                        // makes Integer.parseInt throw NumberFormatException before anything is
                        // saved.
                        valor.setIdPredio(Integer.parseInt(AppSofia.getSession().getCampoId()));
                        valor.setUsuario(AppSofia.getSession().getUsuario());
                        valor.setFecha(date);
                        valor.setVariedad(variedad);
                        valor.setSector(sector);
                        valor.setCentroDeCosto(centroCosto);
                        valor.setLtsMin(ltsMin != null && StringsKt.toDoubleOrNull(ltsMin) != null ? StringsKt.toDoubleOrNull(ltsMin) : 0.0);
                        valor.setPresion(presion != null && StringsKt.toDoubleOrNull(presion) != null ? StringsKt.toDoubleOrNull(presion) : 0.0);
                        valor.setEncargado(encargado);
                        // The creation date is set to the current date on update as well as on
                        // insert.
                        valor.setFechaCreacion(new WorkerUtils().currentDate());
                        // The update targets the edited record's idInterno. If no record was
                        // supplied it falls back to 0.
                        valor.setIdInterno(actual != null ? actual.getIdInterno() : 0);

                        // The update path leaves estado unset on the new object.
                        aforoDao.updateAforo(valor);
                    } else {
                        IrrigationGauging valor = new IrrigationGauging();
                        valor.setIdPredio(Integer.parseInt(AppSofia.getSession().getCampoId()));
                        valor.setUsuario(AppSofia.getSession().getUsuario());
                        valor.setFecha(date);
                        valor.setVariedad(variedad);
                        valor.setSector(sector);
                        valor.setCentroDeCosto(centroCosto);
                        valor.setLtsMin(ltsMin != null && StringsKt.toDoubleOrNull(ltsMin) != null ? StringsKt.toDoubleOrNull(ltsMin) : 0.0);
                        valor.setPresion(presion != null && StringsKt.toDoubleOrNull(presion) != null ? StringsKt.toDoubleOrNull(presion) : 0.0);
                        valor.setEncargado(encargado);
                        valor.setFechaCreacion(new WorkerUtils().currentDate());
                        // New records get estado 1, which passes the estado != 0 test given to the
                        // factory.
                        valor.setEstado(1);
                        aforoDao.insertAforo(valor);
                    }
                    // Returning true tells the factory the save went ahead, unlike the false
                    // returned for a missing date.
                    return true;
                },
                it -> it.getEstado() != 0,
                it -> {
                    // Deletion uses only the record's idInterno, through the dao shared with the
                    // reload callback.
                    dao.deleteById(it.getIdInterno());
                    return Unit.INSTANCE;
                },
                R.drawable.ic_log);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item first goes to the factory's activity extension, then through the default
        // handling, whose result is what gets returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
