/*
 * Builds the visit history screen by handing FactoryHistoryRecord a set of callbacks that share
 * one VisitDao. The first callback wires up four things: a header with a Pendiente/Historial
 * dropdown, a list supplier that splits all visits by rank and level, an 'ingresar' button for
 * rank 1 items, and a four-field summary for each item. The second callback builds the edit
 * dialog, whose inputs write into FormDataState under fixed keys. The save callback reads those
 * same keys back, validates them and then inserts or updates. The single-element filterMode array
 * is shared by the dropdown and the list supplier, so a selection takes effect on the next
 * refreshItems.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import A.Arrangement;
import A.ColumnKt;
import A.RowScope;

import F9.Function0;
import F9.Function1;
import F9.Function2;
import F9.Function3;
import F9.Function4;

import G9.Intrinsics;

import I0.MeasurePolicy;

import K0.ComposeUiNode;

import P9.StringsKt;

import R9.CoroutineScope;

import V.ButtonKt;
import V.MaterialTheme;
import V.TextKt;

import Y.ComposablesKt;
import Y.Composer;
import Y.CompositionLocalMap;
import Y.CompositionScopedCoroutineScopeCanceller;
import Y.EffectsKt;
import Y.Updater;

import app.data.CatalogItem;
import app.model2.Visit;
import app.sofia.data.LookupQueries;
import app.sofia.data.VisitDao;
import app.ui.compose.SofiaCompose;

import cl.reset.guillermo.appsofia.R;

import d1.Dp;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import g0.ComposableLambdaKt;

import app.concurrent.Alignment;

import p0.AlphaKt;

import t9.Pair;
import t9.TuplesKt;
import t9.Unit;

import u9.MapsKt;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.FormDataState;
import ui.form.NumberType;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;
import ui.form.SofiaSignatureKt;
import ui.form.SofiaTimeKt;
import ui.form.SofiaTimeState;

import x9.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Historial de visitas: lista las visitas pendientes o ya ingresadas y permite
 * registrarlas, editarlas, ingresarlas y eliminarlas.
 */
public final class HistorialVisita2 extends AppCompatActivity {

    private final DropdownItems filterState = new DropdownItems();
    private final DropdownItems visitaState = new DropdownItems();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call runs first so the activity is initialised before any repository or
        // screen objects are built.
        super.onCreate(savedInstanceState);

        // This single DAO instance is captured by the list supplier, the save callback and the
        // delete callback, so all three work on the same data access object.
        final VisitDao visitDao = new VisitDao();

        LookupQueries lookupQueries = new LookupQueries();
        LookupQueries.Options options = LookupQueries.options$default(lookupQueries, 0, null, 3, null);
        IdIfPositiveMapper idMapper = IdIfPositiveMapper.INSTANCE;
        Map<String, Integer> optionIds = new LinkedHashMap<>();
        // The counter pairs each option name with the catalog item at the same index.
        int position = 0;
        for (String name : options.getNames()) {
            // The mapper returns null for position 0, so the first name never gets an entry. For
            // example, names [a, b] with item ids [7, 9] give only {b=9}. A repeated name
            // overwrites its earlier id.
            Integer id = idMapper.invoke(position, (CatalogItem) options.getItems().get(position));
            if (id != null) {
                optionIds.put(name, id);
            }
            position++;
        }

        String title = getString(R.string.RegistroVisita);

        // The constructor receives, in order: the activity, the title, the list configuration, the
        // dialog configuration, the save callback, the IngresadaPredicate instance, the delete
        // callback and the filter icon.
        new FactoryHistoryRecord<Visit>(
                this,
                title,

                cfg -> {
                    // An array is used so both lambdas can change the captured value. It starts at
                    // 0, so the screen opens showing pending visits.
                    final Integer[] filterMode = new Integer[]{0};
                    // The label-to-value pairs give Pendiente the value 0 and Historial the value
                    // 1, the two values the list supplier tests for.
                    Map filterOptions = MapsKt.g(new Pair[]{
                            TuplesKt.to(getString(R.string.Pendiente), 0),
                            TuplesKt.to(getString(R.string.Historial), 1)
                    });
                    DropdownItems filterItems = new DropdownItems(filterOptions);

                    cfg.setRowContent(ComposableLambdaKt.composableLambdaInstance(759635832, true,
                            (Function3<FactoryHistoryRecord, Composer, Integer, Unit>) (scope, composer, composerChanged) -> {
                                // The header column is padded by 15 dp on every side.
                                Modifier filterModifier = PaddingKt.i(Modifier.Companion, Dp.m(15));

                                // Column con el filtro y el aviso
                                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                                        Arrangement.INSTANCE.g(), Alignment.Companion.l(), composer, 0);
                                // The composite key hash, the local map and the materialised
                                // modifier are read before the node is opened, so they describe
                                // this call site's position in the composition.
                                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                                Modifier materialized = ComposedModifierKt.materializeModifier(composer, filterModifier);
                                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                                // This guard checks for a missing applier before any node is
                                // emitted.
                                if (composer.getApplier() == null) {
                                    ComposablesKt.invalidApplier();
                                }
                                // The node opened here must be closed by endNode further down. The
                                // dropdown and the notice emitted in between become its children.
                                composer.startReusableNode();
                                // A fresh layout node is created only on the first composition.
                                // Later recompositions reuse the existing one.
                                if (composer.getInserting()) {
                                    composer.createNode(nodeFactory);
                                } else {
                                    composer.useNode();
                                }
                                Composer updater = Updater.a(composer);
                                Updater.b(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                                Updater.b(updater, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                // The key hash is written again only when the node is new or the
                                // hash has changed, which avoids redundant updates on
                                // recomposition.
                                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                                    updater.updateRememberedValue(compositeKeyHash);
                                    updater.apply(compositeKeyHash, setCompositeKeyHash);
                                }
                                Updater.b(updater, materialized, ComposeUiNode.Companion.getSetModifier());

                                // A value that is not an Integer falls back to 0, meaning pending.
                                // Calling refreshItems makes the list supplier run again with the
                                // new mode; picking Historial stores 1, and the list then shows
                                // the non-pending visits.
                                Function2<String, Object, Unit> onSelected = (key, value) -> {
                                    filterMode[0] = value instanceof Integer ? (Integer) value : 0;
                                    scope.refreshItems();
                                    return Unit.INSTANCE;
                                };

                                // The filter dropdown is 150 dp wide, and a selection is handled
                                // by onSelected.
                                SofiaDropdownKt.SofiaDropdown(
                                        null, filterItems, "Filtrar", false,
                                        SizeKt.v(Modifier.Companion, Dp.m(150)),
                                        false, null, null,
                                        onSelected,
                                        composer,
                                        25024, 233
                                );

                                // The notice text is inset 15 dp from the left and drawn at 80%
                                // opacity.
                                TextKt.b(
                                        "Las visitas estarán pendientes hasta que cada una se marque ‘ingresar’ individualmente.",
                                        AlphaKt.alpha(
                                                PaddingKt.m(Modifier.Companion, Dp.m(15), 0.0f, 0.0f, 0.0f, 14, null),
                                                0.8f
                                        ),
                                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        MaterialTheme.INSTANCE.c(composer, MaterialTheme.$stable).k(),
                                        composer, 54, 0, 65532
                                );

                                // This closes the column node opened above, so any content emitted
                                // afterwards is no longer placed inside it.
                                composer.endNode();
                                return Unit.INSTANCE;
                            }));

                    // The list supplier returns the visits shown for the current filterMode.
                    cfg.setOnClear(() -> {
                        List<Visit> listPendientes = new ArrayList();
                        List<Visit> listCerradas = new ArrayList();
                        // Every visit is loaded with an empty criteria map and then split in
                        // memory.
                        for (Visit vis : visitDao.listAll(MapsKt.emptyMap())) {
                            // A visit counts as pending only when both rank and level equal 1. It
                            // is collected only while the mode is 0.
                            if (vis.getRank() == 1 && vis.getLevel() == 1) {
                                if (filterMode[0] == 0) {
                                    listPendientes.add(vis);
                                }
                            } else if (filterMode[0] == 1) {
                                listCerradas.add(vis);
                            }
                        }
                        // Only one of the two lists is ever filled, so the mode picks which one is
                        // returned.
                        if (filterMode[0] == 0) {
                            return listPendientes;
                        }
                        return listCerradas;
                    });

                    // Acción exclusiva del item: sólo se pinta si rank=1.
                    cfg.setItemContent(ComposableLambdaKt.composableLambdaInstance(2006951711, true,
                            (Function4<FactoryHistoryRecord, Visit, Composer, Integer, Unit>) (scope, item, composer, composerChanged) -> {
                                // Items whose rank is not 1 emit nothing here. A rank 1 visit with
                                // a level other than 1 still shows in history and still gets the
                                // button.
                                if (item.getRank() == 1) {
                                    // The button column is padded by 10 dp.
                                    Modifier btnModifier = SizeKt.h(PaddingKt.i(Modifier.Companion, Dp.m(10)), 0.0f, 1, null);

                                    // Column que contiene el botón "ingresar"
                                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.c(), Alignment.Companion.l(), composer, 6);
                                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, btnModifier);
                                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                                    if (composer.getApplier() == null) {
                                        ComposablesKt.invalidApplier();
                                    }
                                    // The node is opened only inside the rank check, and its
                                    // endNode sits inside the same block, so the open and close
                                    // calls stay paired.
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeFactory);
                                    } else {
                                        composer.useNode();
                                    }
                                    Composer updater = Updater.a(composer);
                                    Updater.b(updater, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                                    Updater.b(updater, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                                        updater.updateRememberedValue(compositeKeyHash);
                                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                                    }
                                    Updater.b(updater, materialized, ComposeUiNode.Companion.getSetModifier());

                                    // This marks the visit as entered by writing the end date and
                                    // time, setting estado_visita to 0 and estado to 1 on the row
                                    // whose id_visita equals the item's id. It then calls
                                    // refreshItems, which runs the list supplier again.
                                    Function0<Unit> onIngresar = () -> {
                                        android.database.sqlite.SQLiteDatabase db = cl.reset.guillermo.appsofia.controlador.general.AppSofia.getReadableDb();
                                        android.content.ContentValues values = new android.content.ContentValues();
                                        // The end date and time come from the current moment, not
                                        // from the values entered in the form.
                                        values.put("fecha_termino", new app.database.WorkerUtils().currentDate());
                                        values.put("hora_termino", new app.database.WorkerUtils().currentTime());
                                        values.put("estado_visita", 0);
                                        values.put("estado", 1);
                                        db.update("visita", values, "id_visita=" + item.getVisitId(), null);
                                        scope.refreshItems();
                                        return Unit.INSTANCE;
                                    };
                                    // The tonal button runs onIngresar when clicked, and its label
                                    // is composed by the inner lambda.
                                    ButtonKt.FilledTonalButton(
                                            onIngresar, null, false, null, null, null, null, null, null,
                                            ComposableLambdaKt.b(composer, -684572818, true,
                                                    (Function3<RowScope, Composer, Integer, Unit>) (b2, cmp2, i2) -> {
                                                        // The label text comes from the ingresar string
                                                        // resource.
                                                        TextKt.b(getString(R.string.ingresar), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cmp2, 0, 0, 131070);
                                                        return Unit.INSTANCE;
                                                    }
                                            ),
                                            composer, 805306368, 510
                                    );
                                    // This closes the button column node opened inside the rank
                                    // check.
                                    composer.endNode();
                                }
                                return Unit.INSTANCE;
                            }));

                    // Each item is summarised by four label/value pairs: date, time, name and
                    // plate. A null value is shown as an empty string.
                    cfg.setOnInputChanged(elem -> {
                        return new SofiaCompose.Companion.ItemInfoMenuRegistroData[]{
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.fecha), elem.getStartDate() == null ? "" : elem.getStartDate()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.Hora), elem.getStartTime() == null ? "" : elem.getStartTime()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.nombre_visita), elem.getName() == null ? "" : elem.getName()),
                                new SofiaCompose.Companion.ItemInfoMenuRegistroData(getString(R.string.Patente_), elem.getPlate() == null ? "" : elem.getPlate())
                        };
                    });

                    return Unit.INSTANCE;
                },

                permCfg -> {

                    // The dialog receives a null visit when a new entry is being created. Each
                    // field therefore falls back to a default and is prefilled only when a visit
                    // exists.
                    permCfg.setDialogCallback(ComposableLambdaKt.composableLambdaInstance(-2105652844, true,
                            (Function4<FormDataState, Visit, Composer, Integer, Unit>) (formDataState, visit, cmp3, changed) -> {
                                // rememberCoroutineScope()
                                Object rs = cmp3.rememberedValue();
                                // On the first composition the slot is empty, so a scope is
                                // created and stored. Later recompositions get the same scope
                                // back, and the canceller ends it when the dialog leaves the
                                // composition.
                                if (rs == Composer.Companion.getEmpty()) {
                                    CoroutineScope coroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, cmp3);
                                    Object rememberedScope2 = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
                                    cmp3.updateRememberedValue(rememberedScope2);
                                    rs = rememberedScope2;
                                }
                                ((CompositionScopedCoroutineScopeCanceller) rs).getCoroutineScope();

                                String startDate = visit != null ? visit.getStartDate() : null;
                                // A null start date is turned into an empty string before parsing.
                                // If parsing yields null, the picker starts from the current date
                                // and time instead.
                                Date fecha = DateForm.parseDate$default(startDate == null ? "" : startDate, null, null, 2, null);
                                DateForm.SofiaDate(fecha != null ? fecha : Calendar.getInstance().getTime(), null, null, false, null, null,
                                        it -> {
                                            // The picked date is stored under "date", the key that
                                            // the save callback checks first.
                                            formDataState.put("date", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 3080, 54);
                                SofiaFormKt.spacer(cmp3, 0);

                                // The time picker starts from the visit's stored start time, or a default
                                // state for a new visit, and every change is stored under "time".
                                SofiaTimeState timeState = (SofiaTimeState) SofiaTimeKt.rememberSofiaTimeState(
                                        visit != null && visit.getStartTime() != null ? visit.getStartTime() : SofiaTimeState.Companion.create$default(SofiaTimeState.Companion, null, 1, null),
                                        it -> {
                                            formDataState.put("time", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 0, 0
                                ).getValue();
                                // The time picker is driven by the remembered state, so its
                                // changes reach formDataState through the callback passed to
                                // rememberSofiaTimeState.
                                SofiaTimeKt.SofiaTime(
                                        timeState,
                                        getString(R.string.Hora),
                                        null, false, cmp3, 3072, 4
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                String name = visit != null ? visit.getName() : null;
                                // The name field writes to "nombre_visita", which the save
                                // callback treats as required.
                                SofiaInputKt.SofiaInput(
                                        name == null ? "" : name,
                                        getString(R.string.nombre_visita),
                                        NumberType.text, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("nombre_visita", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                String procedence = visit != null ? visit.getProcedence() : null;
                                // The origin field writes to "procedencia", which is required on
                                // save.
                                SofiaInputKt.SofiaInput(
                                        procedence == null ? "" : procedence,
                                        getString(R.string.ingresarProdincia),
                                        NumberType.text, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("procedencia", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                String objective = visit != null ? visit.getObjective() : null;
                                // The objective field writes to "objetivo", which is required on
                                // save.
                                SofiaInputKt.SofiaInput(
                                        objective == null ? "" : objective,
                                        getString(R.string.ingreseObjetivo),
                                        NumberType.text, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("objetivo", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                String plate = visit != null ? visit.getPlate() : null;
                                // The plate field writes to "patente". The save callback does not
                                // validate it.
                                SofiaInputKt.SofiaInput(
                                        plate == null ? "" : plate,
                                        getString(R.string.IngresarPatenteV),
                                        NumberType.text, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("patente", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                // For a new visit this field shows "0.0". Its text is stored raw
                                // under "temp" and is parsed only on save.
                                SofiaInputKt.SofiaInput(
                                        String.valueOf(visit != null ? visit.getTemperature() : 0.0),
                                        getString(R.string.Temperatura),
                                        NumberType.decimal, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("temp", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                String comment = visit != null ? visit.getComment() : null;
                                // The comment is optional and is stored under "comentario".
                                SofiaInputKt.SofiaInput(
                                        comment == null ? "" : comment,
                                        getString(R.string.Comentario),
                                        NumberType.text, false, null, null, null, null,
                                        it -> {
                                            formDataState.put("comentario", it);
                                            return Unit.INSTANCE;
                                        }, cmp3, 384, 248
                                );

                                SofiaFormKt.spacer(cmp3, 0);
                                // The signature pad starts from the visit's stored photo path, if
                                // there is one, and every stroke result is stored under "firma".
                                SofiaSignatureKt.SofiaSignature(
                                        visit != null ? visit.getPhotoPath() : null,
                                        SizeKt.k(Modifier.Companion, Dp.m(200), 0.0f, 2, null),
                                        null,
                                        it -> {
                                            formDataState.put("firma", it);
                                            return Unit.INSTANCE;
                                        },
                                        cmp3, 48, 4
                                );
                                return Unit.INSTANCE;
                            }
                    ));
                    return Unit.INSTANCE;
                },

                (args, index, visit) -> {
                    // These keys must match the ones the dialog writes. A key that is misspelled
                    // on either side reads as null and fails validation or is silently dropped.
                    String date = args.getString("date");
                    String time = args.getString("time");
                    String nombreVisita = args.getString("nombre_visita");
                    String procedencia = args.getString("procedencia");
                    String objetivo = args.getString("objetivo");
                    String patente = args.getString("patente");
                    String comentario = args.getString("comentario");
                    String temp = args.getString("temp");
                    String firma = args.getString("firma");
                    // If the user did not draw a new signature, an edited visit keeps its existing
                    // photo path. A new visit without a signature keeps null.
                    if (firma == null && visit != null) {
                        firma = visit.getPhotoPath();
                    }

                    // The checks run in order, and only the first failure sets a message before
                    // the save is rejected. Plate, comment, temperature and signature are never
                    // checked.
                    if (date == null || date.length() == 0) {
                        args.setMessage("La fecha no puede ser nula");
                        return false;
                    }
                    if (time == null || time.length() == 0) {
                        args.setMessage("La hora es incorrecta");
                        return false;
                    }
                    if (nombreVisita == null || nombreVisita.length() == 0) {
                        args.setMessage("Nombre vacío o incorrecto");
                        return false;
                    }
                    if (procedencia == null || procedencia.length() == 0) {
                        args.setMessage("Procedencia vacío o incorrecto");
                        return false;
                    }
                    if (objetivo == null || objetivo.length() == 0) {
                        args.setMessage("Objetivo vacío o incorrecto");
                        return false;
                    }

                    // The form data is cleared only once every check has passed. A rejected save
                    // returns false before reaching this line.
                    args.clear();
                    new app.database.WorkerUtils();
                    // A non-negative index means an existing row is being edited. A negative index
                    // means a new visit is being created.
                    if (index >= 0) {
                        Visit v = new Visit();
                        v.setStartDate(date);
                        v.setStartTime(time);
                        v.setName(nombreVisita);
                        v.setProcedence(procedencia);
                        v.setObjective(objetivo);
                        v.setComment(comentario);
                        v.setPlate(patente);

                        // Text that does not parse becomes 0.0. For example, "36.5" gives 36.5,
                        // but "36,5" or an empty string gives 0.0.
                        Double parsedTemp = temp != null ? StringsKt.toDoubleOrNull(temp) : null;
                        v.setTemperature(parsedTemp != null ? parsedTemp : 0.0);
                        // Setting level to 1 means a saved visit matches the pending rule whenever
                        // its rank is 1.
                        v.setLevel(1);
                        v.setPhotoPath(firma);
                        v.setLevel(1);
                        // The visit id is copied from the edited visit, or set to -1 when none was
                        // supplied.
                        v.setVisitId(visit != null ? visit.getVisitId() : -1);

                        // The update writes a freshly built Visit. Rank is not set on it here.
                        visitDao.update(v);
                    } else {
                        Visit v = new Visit();
                        v.setStartDate(date);
                        v.setStartTime(time);
                        v.setName(nombreVisita);
                        v.setProcedence(procedencia);
                        v.setObjective(objetivo);
                        v.setComment(comentario);
                        v.setPlate(patente);

                        // New visits use the same parsing rule, so invalid temperature text also
                        // falls back to 0.0.
                        Double parsedTemp = temp != null ? StringsKt.toDoubleOrNull(temp) : null;
                        v.setTemperature(parsedTemp != null ? parsedTemp : 0.0);
                        v.setLevel(1);
                        v.setPhotoPath(firma);
                        v.setLevel(1);

                        // No visit id is set on the new object before it is inserted.
                        visitDao.insert(v);
                    }
                    // Returning true reports that the form passed validation and was saved.
                    return true;
                },

                IngresadaPredicate.INSTANCE,

                (Function1<Visit, Unit>) (it) -> {
                    // Deletion is done by visit id alone. This is the same DAO instance that
                    // supplies the list.
                    visitDao.deleteById(it.getVisitId());
                    return Unit.INSTANCE;
                },

                R.drawable.filter
        );
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home-option handling runs first, and the item is then still passed to the
        // superclass, whose result is returned.
        ActivityExtensionsKt.handleHomeOption(this, item);
        return super.onOptionsItemSelected(item);
    }
}
