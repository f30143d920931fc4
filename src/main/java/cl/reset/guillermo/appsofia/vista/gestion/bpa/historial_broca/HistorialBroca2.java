/*
 * Builds a compose-based history screen of coffee borer checks that share one fecha_hora, which is
 * read from the launching intent into ParentData. onCreate hands FactoryHistoryRecord these
 * callbacks: a lister of the checks for that fecha_hora, a mapper from a check to three
 * label/value rows, a dialog with two integer inputs that write into the form state, a submit that
 * inserts or updates a check, a status predicate and a delete. Each submit and each delete ends
 * with sendParentData, which passes the same fecha_hora to CoffeeQualityDao.updateGrainTotals.
 * Every saved check is stamped with the latitude and longitude last received by onLocationChanged.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca;

import app.location.GpsHelper;
import app.model2.CoffeeBorerCheck;
import app.sofia.data.CoffeeBorerControlDao;
import app.sofia.data.CoffeeQualityDao;
import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FormBuilder;
import app.ui.compose.SofiaCompose;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;
import ui.form.StateDataReader;
import ui.menu.ItemInfoMenu;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cl.reset.guillermo.appsofia.R;

import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class HistorialBroca2 extends AppCompatActivity implements GpsHelper.LocationListener2 {
    /**
     * Set in onCreate only when the intent has extras. Until then getParent throws, so every
     * callback below that reads fecha_hora depends on the launcher passing extras.
     */
    public ParentData parent;
    /**
     * Both coordinates stay 0.0 until onLocationChanged gets a non-null location. A save made
     * before that stores "0.0" for each.
     */
    private double latitude;
    private double longitude;

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored, which keeps the previous coordinates instead of resetting
        // them.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final ParentData getParent() {
        ParentData value = this.parent;
        if (value != null) {
            return value;
        } else {
            // throwUninitializedPropertyAccessException always throws, so the return null is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("parent");
            return null;
        }
    }

    /**
     * Runs after each submit and each delete and passes only the parent's fecha_hora. A new
     * CoffeeQualityDao is built on every call.
     */
    public final void sendParentData() {
        (new CoffeeQualityDao()).updateGrainTotals(this.getParent().getFechaHora());
    }

    public final void setParent(ParentData value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.parent = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, submit and delete callbacks all capture this one DAO instance.
        final CoffeeBorerControlDao dao = new CoffeeBorerControlDao();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String fecha_hora = extras.getString("fecha_hora");
            // A missing fecha_hora extra becomes an empty string, because ParentData rejects null.
            if (fecha_hora == null) {
                fecha_hora = "";
            }

            this.setParent(new ParentData(fecha_hora));
        }

        String title = this.getString(R.string.evaluacion_broca);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.evaluacion_broca)");
        new FactoryHistoryRecord(this, title, new Function1<SofiaCompose, Unit>() {
            @Override
            public Unit invoke(SofiaCompose config) {
                Intrinsics.checkNotNullParameter(config, "$this$$receiver");
                // Rebuilds the filter map from the parent's current fecha_hora on every call and
                // returns whatever findAll gives for it.
                config.setOnClear(new Function0<List>() {
                    @Override
                    public List invoke() {
                        return dao.findAll(MapsKt.mapOf(TuplesKt.to("fecha_hora", HistorialBroca2.this.getParent().getFechaHora())));
                    }
                });
                config.setOnInputChanged(new Function1<CoffeeBorerCheck, ItemInfoMenu.Companion.ItemInfoMenuRegistroData[]>() {
                    @Override
                    public ItemInfoMenu.Companion.ItemInfoMenuRegistroData[] invoke(CoffeeBorerCheck it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Builds three rows: plant number, grain count and bored grain count, each
                        // turned into text by concatenation. For example, plant 3 with 50 grains
                        // and 4 bored gives "3", "50" and "4" beside the mata, granos and
                        // granos_brocados labels.
                        List infoItems = CollectionsKt.listOf(new ItemInfoMenu.Companion.ItemInfoMenuRegistroData[]{new ItemInfoMenu.Companion.ItemInfoMenuRegistroData(HistorialBroca2.this.getString(R.string.mata), it.getPlantNumber() + ""), new ItemInfoMenu.Companion.ItemInfoMenuRegistroData(HistorialBroca2.this.getString(R.string.granos), it.getGrainCount() + ""), new ItemInfoMenu.Companion.ItemInfoMenuRegistroData(HistorialBroca2.this.getString(R.string.granos_brocados), it.getBorerCount() + "")});
                        Collection infoCollection = (Collection) infoItems;
                        // Converts the list to the typed array the callback must return. Passing a
                        // zero-length array lets toArray allocate an array of the right size.
                        return (ItemInfoMenu.Companion.ItemInfoMenuRegistroData[]) infoCollection.toArray(new ItemInfoMenu.Companion.ItemInfoMenuRegistroData[0]);
                    }
                });
                return Unit.INSTANCE;
            }
        }, new Function1<FormBuilder, Unit>() {
            @Override
            public Unit invoke(FormBuilder form) {
                Intrinsics.checkNotNullParameter(form, "$this$$receiver");
                form.setDialogCallback(ComposableLambdaKt.composableLambdaInstance(-1450192597, true, new Function4<PanelState, CoffeeBorerCheck, Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(final PanelState formDataState, CoffeeBorerCheck item, Composer composer, Integer changed) {
                        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1450192597, changed, -1, "cl.example.dev.appsofia.vista.gestion.bpa.historial_broca.HistorialBroca2.onCreate.<anonymous>.<anonymous> (HistorialBroca2.kt:113)");
                        }

                        // coroutine scope remembered across recompositions
                        Object rememberedScope = composer.rememberedValue();
                        // The scope wrapper is created only on the first composition. Later
                        // recompositions get the same remembered canceller back from the composer.
                        if (rememberedScope == Composer.Companion.getEmpty()) {
                            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
                            composer.updateRememberedValue(canceller);
                            rememberedScope = canceller;
                        }

                        ((CompositionScopedCoroutineScopeCanceller) rememberedScope).getCoroutineScope();
                        // With no item, both inputs start as an empty string. Otherwise they show
                        // the current count, so 50 becomes "50".
                        String granosValue = (item != null ? Integer.valueOf(item.getGrainCount()) : "").toString();
                        String granosLabel = HistorialBroca2.this.getString(R.string.granos);
                        Intrinsics.checkNotNullExpressionValue(granosLabel, "getString(R.string.granos)");
                        NumberType numberType = NumberType.INTEGER;
                        // Each edit is stored under the key "granos", which the submit handler
                        // reads back. The keys used here and in the submit handler must match.
                        SofiaInputKt.SofiaInput(granosValue, granosLabel, numberType, false, (String) null, (String) null, (Function1) null, (Function1) null, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                formDataState.put("granos", it);
                                return Unit.INSTANCE;
                            }
                        }, composer, 384, 248);
                        SofiaFormKt.divider(composer, 0);
                        String brocadosValue = (item != null ? Integer.valueOf(item.getBorerCount()) : "").toString();
                        String brocadosLabel = HistorialBroca2.this.getString(R.string.granos_brocados);
                        Intrinsics.checkNotNullExpressionValue(brocadosLabel, "getString(R.string.granos_brocados)");
                        NumberType brocadosType = numberType;
                        // Each edit is stored under "granos_brocados", the second key the submit
                        // handler reads.
                        SofiaInputKt.SofiaInput(brocadosValue, brocadosLabel, brocadosType, false, (String) null, (String) null, (Function1) null, (Function1) null, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                formDataState.put("granos_brocados", it);
                                return Unit.INSTANCE;
                            }
                        }, composer, 384, 248);
                        SofiaFormKt.divider(composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }

                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }, new Function3<StateDataReader, Integer, CoffeeBorerCheck, Boolean>() {
            @Override
            public Boolean invoke(StateDataReader submitState, Integer id, CoffeeBorerCheck result) {
                Intrinsics.checkNotNullParameter(submitState, "$this$submit");
                String granos = submitState.getString("granos");
                String granos_brocados = submitState.getString("granos_brocados");
                // a non-negative id edits an existing record, otherwise a new plant is added
                if (id >= 0) {
                    final CoffeeBorerCheck check = new CoffeeBorerCheck();
                    // When result is null, the internal id and the plant number both fall back to
                    // -1, so update23 receives a check with id -1.
                    check.setInternalId(result != null ? result.getInternalId() : -1);
                    check.setDateTime(HistorialBroca2.this.getParent().getFechaHora());
                    check.setPlantNumber(result != null ? result.getPlantNumber() : -1);
                    // Coordinates are stored as text by String.valueOf, so -33.45 becomes
                    // "-33.45".
                    check.setLongitude(String.valueOf(HistorialBroca2.this.getLongitude()));
                    check.setLatitude(String.valueOf(HistorialBroca2.this.getLatitude()));
                    Integer parsed = granos != null ? StringsKt.toIntOrNull(granos) : null;
                    check.setGrainCount(parsed != null ? parsed : 0);
                    parsed = granos_brocados != null ? StringsKt.toIntOrNull(granos_brocados) : null;
                    check.setBorerCount(parsed != null ? parsed : 0);
                    dao.update23(check);
                } else {
                    final CoffeeBorerCheck check = new CoffeeBorerCheck();
                    check.setDateTime(HistorialBroca2.this.getParent().getFechaHora());
                    // A new check takes its plant number from nextPlantNumber for the same
                    // fecha_hora, not from the dialog. No internal id is set before insert23.
                    check.setPlantNumber(dao.nextPlantNumber(HistorialBroca2.this.getParent().getFechaHora()));
                    check.setLongitude(String.valueOf(HistorialBroca2.this.getLongitude()));
                    check.setLatitude(String.valueOf(HistorialBroca2.this.getLatitude()));
                    Integer parsed = granos != null ? StringsKt.toIntOrNull(granos) : null;
                    check.setGrainCount(parsed != null ? parsed : 0);
                    parsed = granos_brocados != null ? StringsKt.toIntOrNull(granos_brocados) : null;
                    check.setBorerCount(parsed != null ? parsed : 0);
                    dao.insert23(check);
                }

                // Totals are refreshed after either branch. The handler then returns true
                // unconditionally, even when parsing fell back to 0.
                HistorialBroca2.this.sendParentData();
                return true;
            }
        }, new Function1<CoffeeBorerCheck, Boolean>() {
            @Override
            public Boolean invoke(CoffeeBorerCheck it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Gives true for any non-zero status and false only for status 0.
                return it.getStatus() != 0;
            }
        }, new Function1<CoffeeBorerCheck, Unit>() {
            @Override
            public Unit invoke(CoffeeBorerCheck it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Deletes by internal id, then recomputes the parent's grain totals.
                dao.deleteById(it.getInternalId());
                HistorialBroca2.this.sendParentData();
                return Unit.INSTANCE;
            }
        }, R.drawable.icon_new13);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // handleHomeOption runs first, and the item is then still passed to the superclass, whose
        // result is returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the shared fecha_hora. Equality, hash code and text all depend on that single string,
     * which is never null.
     */
    public static final class ParentData {
        private final String fechaHora;

        public ParentData(String fecha_hora) {
            Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
            this.fechaHora = fecha_hora;
        }

        public final String getFechaHora() {
            return this.fechaHora;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ParentData)) {
                return false;
            } else {
                ParentData otherData = (ParentData) other;
                return Intrinsics.areEqual(this.fechaHora, otherData.fechaHora);
            }
        }

        @Override
        public int hashCode() {
            return this.fechaHora.hashCode();
        }

        @Override
        public String toString() {
            return "ParentData(fecha_hora=" + this.fechaHora + ")";
        }
    }
}
