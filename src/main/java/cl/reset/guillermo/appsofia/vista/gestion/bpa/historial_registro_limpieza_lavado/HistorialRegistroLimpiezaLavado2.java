/*
 * Builds the screen for bathroom cleaning records. onCreate loads an installation catalog, then
 * hands FactoryHistoryRecord a set of callbacks: list records for the session's field, summarise
 * one record, draw the edit form, save, filter by state and delete. The form fills each input from
 * an optional existing record and sends every edit through a small setter class into a shared
 * PanelState under a fixed string key. The save callback reads those same keys back through a
 * StateDataReader, checks date and time, then inserts a new record or updates the edited one
 * through the DAO. The key strings must match exactly between setters, the gallery callback and
 * the save callback, or values are silently dropped.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.data.CatalogItem;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import app.ui.compose.SofiaCompose;
import app.sofia.data.CleaningLogDao;
import app.database.WorkerUtils;
import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaCheckboxKt;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaGalleryKt;
import ui.form.SofiaGalleryState;
import ui.form.SofiaInputKt;
import ui.form.SofiaTimeKt;
import ui.form.SofiaTimeState;
import ui.form.StateDataReader;
import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FactoryInputConfig;
import factory.history.PermissionRationaleController;
import app.ui.modal.RationaleData;
import app.model2.BathroomCleaningRecord;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Its only field is the camera-result observer; everything else lives in callbacks built during
 * onCreate, which capture the DAO and the installation map.
 */
public final class HistorialRegistroLimpiezaLavado2 extends AppCompatActivity {

    /**
     * Built during construction from this activity's ActivityResultRegistry. onCreate attaches it
     * to the lifecycle and the form passes it to the gallery, so each composition of the form uses
     * this same instance.
     */
    private final SofiaGalleryState.CameraResultObserver viewModel = new SofiaGalleryState.CameraResultObserver(this.getActivityResultRegistry(), null, 2, null);

    /**
     * Read by the form lambda when it remembers the gallery state.
     */
    public final SofiaGalleryState.CameraResultObserver getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared extension sees the item first; the return value always comes from super, so
        // this method itself never marks the item as consumed.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, save and delete callbacks capture this instance; the catalog below is read
        // from a separate instance.
        final CleaningLogDao dao = new CleaningLogDao();
        // Installation catalog. Each element is cast to CatalogItem below, so any other element
        // type throws ClassCastException.
        Iterable items = (Iterable) (new CleaningLogDao()).listItems();
        // Presizes the map. collectionSizeOrDefault gives the real size for a Collection or 10
        // otherwise, mapCapacity scales that up for the load factor, and the result is held at 16
        // or more, so a catalog of 5 items still starts with capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10)), 16);
        // installation name -> installation id
        final Map instalaciones = new LinkedHashMap(capacity);
        // If two items share a key, the later value replaces the earlier one and the entry keeps
        // its first position in iteration order. Values must be numeric, because the form casts
        // them to Number when it preselects.
        for (Object element : items) {
            CatalogItem item = (CatalogItem) element;
            instalaciones.put(item.getKey(), item.getValue());
        }

        // The observer is registered with the lifecycle here, before any composition of the form
        // can hand it to the gallery.
        this.getLifecycle().addObserver(this.viewModel);
        String title = this.getString(2131887236);
        Function1<FactoryInputConfig, Unit> inputConfig = new Function1<FactoryInputConfig, Unit>() {
            @Override
            public Unit invoke(FactoryInputConfig config) {
                // Supplies the records for the session's current field, queried with the key
                // "campo". If AppSofia.getSession() returns null, this throws
                // NullPointerException.
                config.setOnClear(new Function0<List>() {
                    @Override
                    public List invoke() {
                        return dao.listByPredio(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getCampoId())));
                    }
                });
                // Turns one record into five label/value rows in a fixed order: date, hour,
                // bathroom id, location and clean/dirty state. A null string shows as empty text.
                config.setOnInputChanged(new Function1<BathroomCleaningRecord, SofiaCompose.Companion.ItemInfoMenuRegistroData[]>() {
                    @Override
                    public SofiaCompose.Companion.ItemInfoMenuRegistroData[] invoke(BathroomCleaningRecord it) {
                        String fechaLabel = getString(2131887090);
                        String reviewDate = it.getReviewDate();
                        String empty = "";
                        if (reviewDate == null) {
                            reviewDate = empty;
                        }

                        SofiaCompose.Companion.ItemInfoMenuRegistroData fechaInfo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(fechaLabel, reviewDate);
                        String horaLabel = getString(2131886401);
                        String hour = it.getHour();
                        if (hour == null) {
                            hour = empty;
                        }

                        SofiaCompose.Companion.ItemInfoMenuRegistroData horaInfo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(horaLabel, hour);
                        String banoLabel = getString(2131887147);
                        String bathroomId = it.getBathroomId();
                        if (bathroomId == null) {
                            bathroomId = empty;
                        }

                        SofiaCompose.Companion.ItemInfoMenuRegistroData banoInfo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(banoLabel, bathroomId);
                        String ubicacionLabel = getString(2131887732);
                        String bathroomLocation = it.getBathroomLocation();
                        String location = bathroomLocation != null ? bathroomLocation : empty;

                        SofiaCompose.Companion.ItemInfoMenuRegistroData ubicacionInfo = new SofiaCompose.Companion.ItemInfoMenuRegistroData(ubicacionLabel, location);
                        String estadoLabel = getString(2131886337);
                        // Only 1 maps to "Limpio"; 0 or any other value shows "Sucio".
                        String estado = it.getCleanDirty() == 1 ? "Limpio" : "Sucio";
                        // The five rows are collected into a list and then copied into a typed
                        // array for the caller.
                        return (SofiaCompose.Companion.ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{fechaInfo, horaInfo, banoInfo, ubicacionInfo, new SofiaCompose.Companion.ItemInfoMenuRegistroData(estadoLabel, estado)})).toArray(new SofiaCompose.Companion.ItemInfoMenuRegistroData[0]);
                    }
                });
                return Unit.INSTANCE;
            }
        };
        Function1<PermissionRationaleController, Unit> formContent = new Function1<PermissionRationaleController, Unit>() {
            @Override
            public Unit invoke(final PermissionRationaleController rationaleController) {
                // Composable form body. It receives the shared PanelState and the record being
                // edited, or null for a new one. Each field starts from the record's value and
                // writes edits back through its setter.
                rationaleController.setFormContent(ComposableLambdaKt.composableLambdaInstance(1190254669, true, new Function4<PanelState, BathroomCleaningRecord, Composer, Integer, Unit>() {
                    // These three helpers read the current value of a Compose State and cast it to
                    // the widget's own state type.
                    private SofiaTimeState unwrapFieldState(State state) {
                        return (SofiaTimeState) state.getValue();
                    }

                    private DropdownItems unwrapDropdownState(State state) {
                        return (DropdownItems) state.getValue();
                    }

                    private SofiaGalleryState unwrapPhotoState(State state) {
                        return (SofiaGalleryState) state.getValue();
                    }

                    @Override
                    public Unit invoke(final PanelState formDataState, BathroomCleaningRecord record, Composer composer, Integer changed) {
                        // This start is paired with traceEventEnd at the end of the body, so both
                        // must stay together when the body changes.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1190254669, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado.HistorialRegistroLimpiezaLavado2.onCreate.<anonymous>.<anonymous> (HistorialRegistroLimpiezaLavado2.kt:97)");
                        }

                        // coroutine scope remembered for the lifetime of this composition
                        Object scopeHolder = composer.rememberedValue();
                        // On first composition the slot holds the Empty marker, so a scope is
                        // created and stored inside a canceller. Later recompositions find that
                        // canceller and reuse its scope instead of creating a new one.
                        if (scopeHolder == Composer.Companion.getEmpty()) {
                            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
                            composer.updateRememberedValue(canceller);
                            scopeHolder = canceller;
                        }
                        ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();

                        // A missing record or review date becomes "". If parsing yields null, the
                        // picker opens on the current time.
                        String reviewDate = record != null ? record.getReviewDate() : null;
                        Date date = DateForm.parseDateDefault(reviewDate == null ? "" : reviewDate, null, null, 2, null);
                        // DateSetter stores each picked date under "date", which the save callback
                        // requires to be non-empty.
                        DateForm.SofiaDate(date == null ? Calendar.getInstance().getTime() : date, null, null, false, null, null, new DateSetter(formDataState), composer, 8, 62);
                        SofiaFormKt.spacer(composer, 0);
                        // Starts from the record's hour, or from a default formatted time when
                        // there is none. Changes go to "time", the other value the save callback
                        // requires.
                        SofiaTimeState timeState = this.unwrapFieldState(SofiaTimeKt.rememberSofiaTimeState(record != null && record.getHour() != null ? record.getHour() : SofiaTimeState.Companion.formatDefault(SofiaTimeState.Companion, null, 1, null), new TimeSetter(formDataState), composer, 0, 0));
                        String horaLabel = getString(2131886401);
                        SofiaTimeKt.SofiaTime(timeState, horaLabel, null, false, composer, 0, 12);
                        SofiaFormKt.spacer(composer, 0);
                        // rememberItems keeps the dropdown options built from the onCreate map
                        // across recompositions.
                        State instalacionesState = SofiaDropdownKt.rememberItems(instalaciones, null, composer, 8, 2);
                        Object selected = null;
                        // Finds the first installation whose id equals the record's installation.
                        // With no record or no match, the dropdown starts with nothing selected.
                        // Example: entries {A=3, B=7} and installation 7 preselect "B".
                        for (Object element : instalaciones.entrySet()) {
                            Map.Entry entry = (Map.Entry) element;
                            if (record != null && ((Number) entry.getValue()).intValue() == record.getInstallation()) {
                                selected = element;
                                break;
                            }
                        }

                        Map.Entry selectedEntry = (Map.Entry) selected;
                        String instalacionPreselect = selectedEntry != null ? (String) selectedEntry.getKey() : null;
                        DropdownItems instalacionItems = this.unwrapDropdownState(instalacionesState);
                        String instalacionLabel = getString(2131887215);
                        // InstalacionSetter stores the chosen id under "instalacion".
                        SofiaDropdownKt.SofiaDropdown(instalacionPreselect, instalacionItems, instalacionLabel, false, null, false, null, null, new InstalacionSetter(formDataState), composer, 64, 248);
                        SofiaFormKt.spacer(composer, 0);
                        String bathroomId = record != null ? record.getBathroomId() : null;
                        String identificacion = bathroomId == null ? "" : bathroomId;
                        String identificacionLabel = getString(2131886411);
                        NumberType text = NumberType.text;
                        // Bathroom identifier field, empty for a new record. Edits go to
                        // "identificador_bano".
                        SofiaInputKt.SofiaInput(identificacion, identificacionLabel, text, false, null, null, null, null, new IdentificadorSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        String bathroomType;
                        // A null record or a null type both give an empty field.
                        if (record == null || (bathroomType = record.getBathroomType()) == null) {
                            bathroomType = "";
                        }

                        // Calling toString on a String returns the same text.
                        String tipo = bathroomType.toString();
                        String tipoLabel = getString(2131887658);
                        SofiaInputKt.SofiaInput(tipo, tipoLabel, text, false, null, null, null, null, new TipoBanoSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        // Checked only when the stored washing-station value is exactly "1"; "0",
                        // null or no record leave it unchecked.
                        boolean washingStation = Objects.equals(record != null ? record.getWashingStation() : null, "1");
                        String estacionLabel = getString(2131887029);
                        // Edits are stored as a boolean under "estacion_lavado".
                        SofiaCheckboxKt.sofiaCheckbox(estacionLabel, washingStation, null, new EstacionLavadoSetter(formDataState), composer, 0, 4);
                        SofiaFormKt.spacer(composer, 0);
                        String bathroomLocation;
                        if (record == null || (bathroomLocation = record.getBathroomLocation()) == null) {
                            bathroomLocation = "";
                        }

                        String ubicacion = bathroomLocation.toString();
                        String ubicacionLabel = getString(2131887731);
                        SofiaInputKt.SofiaInput(ubicacion, ubicacionLabel, text, false, null, null, null, null, new UbicacionSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        // A record's person count is shown as decimal text, so 4 becomes "4"; a
                        // new record shows an empty field.
                        String personCount = (record != null ? Integer.valueOf(record.getPersonCount()) : "").toString();
                        String personasLabel = getString(2131887455);
                        // PersonasSetter stores the raw text under "personas_bano"; the save
                        // callback turns it into a number.
                        SofiaInputKt.SofiaInput(personCount, personasLabel, NumberType.NUMBER, false, null, null, null, null, new PersonasSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        // Fixed two-choice list that maps "Limpio" to 1 and "Sucio" to 0, the same
                        // codes the summary rows and the save callback use.
                        DropdownItems estadoItems = new DropdownItems(MapsKt.mapOf(TuplesKt.to("Limpio", Integer.valueOf(1)), TuplesKt.to("Sucio", Integer.valueOf(0))));
                        // A new record, or any state other than 1, preselects "Sucio".
                        String estadoPreselect = record != null && record.getCleanDirty() == 1 ? "Limpio" : "Sucio";
                        String estadoLabel = getString(2131886337);
                        SofiaDropdownKt.SofiaDropdown(estadoPreselect, estadoItems, estadoLabel, false, null, false, null, null, new EstadoSetter(formDataState), composer, 64, 248);
                        SofiaFormKt.spacer(composer, 0);
                        // Cleaning method, responsible person and observations all follow one
                        // pattern: the record's value or "" goes in, and text edits go out to
                        // their own keys.
                        String cleaningMethod = record != null ? record.getCleaningMethod() : null;
                        String metodo = cleaningMethod == null ? "" : cleaningMethod;
                        String metodoLabel = getString(2131887374);
                        SofiaInputKt.SofiaInput(metodo, metodoLabel, text, false, null, null, null, null, new MetodoLimpiezaSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        String responsiblePerson = record != null ? record.getResponsiblePerson() : null;
                        String responsable = responsiblePerson == null ? "" : responsiblePerson;
                        String responsableLabel = getString(2131887591);
                        SofiaInputKt.SofiaInput(responsable, responsableLabel, text, false, null, null, null, null, new ResponsableSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        String observations = record != null ? record.getObservations() : null;
                        String observacion = observations == null ? "" : observations;
                        String observacionLabel = getString(2131887502);
                        SofiaInputKt.SofiaInput(observacion, observacionLabel, text, false, null, null, null, null, new ObservacionSetter(formDataState), composer, 384, 248);
                        SofiaFormKt.spacer(composer, 0);
                        HistorialRegistroLimpiezaLavado2 activity = HistorialRegistroLimpiezaLavado2.this;
                        // Gallery state is remembered against this activity and the observer
                        // registered in onCreate.
                        State imageAttachState = SofiaGalleryKt.rememberSofiaGallery(activity, activity.getViewModel(), 3, null, false, null, null, composer, 456, 120);
                        // The gallery starts with no existing image paths, and any permission
                        // rationale it raises is passed on to the controller.
                        SofiaGalleryKt.SofiaGallery(new String[0], this.unwrapPhotoState(imageAttachState), new Function1<RationaleData, Unit>() {
                            @Override
                            public Unit invoke(RationaleData it) {
                                rationaleController.dispatchRationale(it);
                                return Unit.INSTANCE;
                            }
                        }, new Function2<Integer, String, Unit>() {
                            @Override
                            public Unit invoke(Integer index, String path) {
                                // Each picked image is stored under "image" plus its index, so
                                // index 1 becomes "image1". The save callback reads image0 to
                                // image2.
                                formDataState.put("image" + index.intValue(), path);
                                return Unit.INSTANCE;
                            }
                        }, composer, 72);
                        SofiaFormKt.spacer(composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        };
        // Save callback. It returns false with a message when a check fails and true after writing
        // through the DAO. An id below zero means a new record; otherwise the record passed in is
        // the one being edited.
        Function3<StateDataReader, Integer, BathroomCleaningRecord, Boolean> submitHandler = new Function3<StateDataReader, Integer, BathroomCleaningRecord, Boolean>() {
            @Override
            public Boolean invoke(StateDataReader reader, Integer id, BathroomCleaningRecord record) {
                // Each field is read back by the key its setter wrote. A missing text value
                // becomes "", so saved records hold no null strings apart from date and time,
                // which are checked below.
                String date = reader.getString("date");
                String time = reader.getString("time");
                String identificadorBano = reader.getString("identificador_bano");
                if (identificadorBano == null) {
                    identificadorBano = "";
                }

                String tipoBano = reader.getString("tipo_bano");
                if (tipoBano == null) {
                    tipoBano = "";
                }

                Boolean estacionValue = reader.getBoolean("estacion_lavado");
                // When "estacion_lavado" is absent, the value defaults to true and is saved as
                // "1".
                boolean estacionLavado = estacionValue != null ? estacionValue.booleanValue() : true;
                String ubicacion = reader.getString("ubicacion");
                if (ubicacion == null) {
                    ubicacion = "";
                }

                String personaBano = reader.getString("personas_bano");
                if (personaBano == null) {
                    personaBano = "";
                }

                Integer estadoValue = reader.getInt("estado");
                // An absent state defaults to 0, the "Sucio" code.
                int estado = estadoValue != null ? estadoValue.intValue() : 0;
                String metodoLimpieza = reader.getString("metodo_limpieza");
                if (metodoLimpieza == null) {
                    metodoLimpieza = "";
                }

                String responsable = reader.getString("responsable");
                if (responsable == null) {
                    responsable = "";
                }

                String observacion = reader.getString("observacion");
                if (observacion == null) {
                    observacion = "";
                }

                // A photo key missing from the form keeps the record's stored photo, or "" when
                // there is none.
                String photoLink = reader.getString("image0");
                if (photoLink == null) {
                    photoLink = record != null && record.getPhoto1() != null ? record.getPhoto1() : "";
                }

                String photoLink2 = reader.getString("image1");
                if (photoLink2 == null) {
                    photoLink2 = record != null && record.getPhoto2() != null ? record.getPhoto2() : "";
                }

                String photoLink3 = reader.getString("image2");
                if (photoLink3 == null) {
                    photoLink3 = record != null && record.getPhoto3() != null ? record.getPhoto3() : "";
                }

                Integer instalacionValue = reader.getInt("instalacion");
                // An absent installation is saved as -1.
                int instala = instalacionValue != null ? instalacionValue.intValue() : -1;
                // Date and time are the only required fields. A failure sets a message and returns
                // before clear() is reached, so nothing is written.
                if (date == null || date.length() == 0) {
                    reader.setMessage("La fecha no puede ser nula");
                    return Boolean.FALSE;
                }
                if (time == null || time.length() == 0) {
                    reader.setMessage("La hora no puede ser nula");
                    return Boolean.FALSE;
                }
                // Runs only after both checks pass, and before the record is written.
                reader.clear();
                WorkerUtils trabajador = new WorkerUtils();
                // A negative id takes the insert path; any other id updates the record passed in.
                if (id < 0) {
                    BathroomCleaningRecord newRecord = new BathroomCleaningRecord();
                    // The field id is parsed from the session's text. A non-numeric value makes
                    // Integer.parseInt throw NumberFormatException, and nothing is saved.
                    newRecord.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampoId()));
                    newRecord.setReviewDate(date);
                    newRecord.setHour(time);
                    newRecord.setBathroomId(identificadorBano);
                    newRecord.setBathroomType(tipoBano);
                    newRecord.setWashingStation(estacionLavado ? "1" : "0");
                    newRecord.setBathroomLocation(ubicacion);
                    // Text that is not a whole number, including "", saves as 0; for example "12"
                    // saves 12 and "12a" saves 0.
                    Integer personCount = StringsKt.toIntOrNull(personaBano);
                    newRecord.setPersonCount(personCount != null ? personCount.intValue() : 0);
                    newRecord.setCleanDirty(estado);
                    newRecord.setCleaningMethod(metodoLimpieza);
                    newRecord.setResponsiblePerson(responsable);
                    newRecord.setObservations(observacion);
                    newRecord.setPhoto1(photoLink);
                    newRecord.setPhoto2(photoLink2);
                    newRecord.setPhoto3(photoLink3);
                    // New records are written with state 1, which the state filter below keeps.
                    newRecord.setState(1);
                    newRecord.setInstallation(instala);
                    dao.insert11(newRecord);
                } else {
                    // The update builds a fresh record instead of changing the one passed in, and
                    // this path does not set state.
                    BathroomCleaningRecord updatedRecord = new BathroomCleaningRecord();
                    updatedRecord.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampoId()));
                    updatedRecord.setReviewDate(date);
                    updatedRecord.setHour(time);
                    updatedRecord.setBathroomId(identificadorBano);
                    updatedRecord.setBathroomType(tipoBano);
                    updatedRecord.setWashingStation(estacionLavado ? "1" : "0");
                    updatedRecord.setBathroomLocation(ubicacion);
                    Integer personCount = StringsKt.toIntOrNull(personaBano);
                    updatedRecord.setPersonCount(personCount != null ? personCount.intValue() : 0);
                    updatedRecord.setCleanDirty(estado);
                    updatedRecord.setCleaningMethod(metodoLimpieza);
                    updatedRecord.setResponsiblePerson(responsable);
                    updatedRecord.setObservations(observacion);
                    updatedRecord.setPhoto1(photoLink);
                    updatedRecord.setPhoto2(photoLink2);
                    updatedRecord.setPhoto3(photoLink3);
                    updatedRecord.setInstallation(instala);
                    // The internal id picks the row to update; with no record it is -1.
                    updatedRecord.setInternalId(record != null ? record.getInternalId() : -1);
                    dao.update10(updatedRecord);
                }

                return Boolean.TRUE;
            }
        };
        // Keeps records whose state is non-zero, so state 0 is left out.
        Function1<BathroomCleaningRecord, Boolean> stateFilter = new Function1<BathroomCleaningRecord, Boolean>() {
            @Override
            public Boolean invoke(BathroomCleaningRecord it) {
                return it.getState() != 0;
            }
        };
        // Removes the record by its internal id.
        Function1<BathroomCleaningRecord, Unit> deleteHandler = new Function1<BathroomCleaningRecord, Unit>() {
            @Override
            public Unit invoke(BathroomCleaningRecord it) {
                dao.deleteById(it.getInternalId());
                return Unit.INSTANCE;
            }
        };
        // All callbacks are handed over in this one constructor call; the activity keeps no
        // reference to the result.
        new FactoryHistoryRecord(this, title, inputConfig, formContent, submitHandler, stateFilter, deleteHandler, 2131231045);
    }

    /**
     * Connects the date picker to the form state by storing each picked date string under "date".
     */
    private static final class DateSetter implements Function1<String, Unit> {
        /**
         * The same PanelState the form body receives and the save callback later reads; each
         * setter below holds it in the same way.
         */
        private final PanelState formDataState;

        DateSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("date", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores each picked time string under "time", the key the save callback checks.
     */
    private static final class TimeSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        TimeSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("time", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the selected label and its value. Only an Integer value is stored under
     * "instalacion"; any other value stores 0.
     */
    private static final class InstalacionSetter implements Function2<String, Object, Unit> {
        private final PanelState formDataState;

        InstalacionSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String key, Object value) {
            Integer integer = value instanceof Integer ? (Integer) value : null;
            formDataState.put("instalacion", integer != null ? integer.intValue() : 0);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the bathroom identifier text under "identificador_bano".
     */
    private static final class IdentificadorSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        IdentificadorSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("identificador_bano", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the bathroom type text under "tipo_bano".
     */
    private static final class TipoBanoSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        TipoBanoSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("tipo_bano", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the checkbox state under "estacion_lavado". Unboxing a null Boolean here would throw
     * NullPointerException.
     */
    private static final class EstacionLavadoSetter implements Function1<Boolean, Unit> {
        private final PanelState formDataState;

        EstacionLavadoSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(Boolean checked) {
            formDataState.put("estacion_lavado", checked.booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the location text under "ubicacion".
     */
    private static final class UbicacionSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        UbicacionSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("ubicacion", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the raw person count text under "personas_bano", with no parsing at this point.
     */
    private static final class PersonasSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        PersonasSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("personas_bano", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the selected label and its code. An Integer is stored under "estado" as given, so
     * "Limpio" stores 1 and "Sucio" stores 0; any non-Integer value stores 1.
     */
    private static final class EstadoSetter implements Function2<String, Object, Unit> {
        private final PanelState formDataState;

        EstadoSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String key, Object value) {
            Integer integer = value instanceof Integer ? (Integer) value : null;
            formDataState.put("estado", integer != null ? integer.intValue() : 1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the cleaning method text under "metodo_limpieza".
     */
    private static final class MetodoLimpiezaSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        MetodoLimpiezaSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("metodo_limpieza", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the responsible person text under "responsable".
     */
    private static final class ResponsableSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        ResponsableSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("responsable", it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the observations text under "observacion".
     */
    private static final class ObservacionSetter implements Function1<String, Unit> {
        private final PanelState formDataState;

        ObservacionSetter(PanelState formDataState) {
            this.formDataState = formDataState;
        }

        @Override
        public Unit invoke(String it) {
            formDataState.put("observacion", it);
            return Unit.INSTANCE;
        }
    }
}
