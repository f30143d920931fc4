/*
 * Composable body of the chemical results panel: a row with two equal-width columns of decimal
 * inputs, seven on the left and six on the right. Each input starts from the record in the
 * activity's formData when one is loaded, otherwise from the text already in PanelState, otherwise
 * 0. Its listener writes every edit back to PanelState under the key the submit handler reads.
 * Layout nodes are emitted by hand, so each startReusableNode is matched by an endNode in reverse
 * order: left column, right column, then the row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

import cl.reset.guillermo.appsofia.R;

import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import app.model2.WaterAnalysis;

import kotlin.Unit;

/**
 * Chemical parameter inputs laid out in two columns.
 */
final class ChemicalFieldsSection extends Lambda implements Function2 {
    /**
     * Activity whose formData supplies the initial values and whose getString supplies the labels.
     */
    final AnalisisAguaHistorial2 historial;
    /**
     * Form state shared with the listeners, consulted for a field only when no record is loaded.
     */
    final PanelState state;

    ChemicalFieldsSection(AnalisisAguaHistorial2 analisisAguaHistorial2, PanelState panelState) {
        super(2);
        this.historial = analisisAguaHistorial2;
        this.state = panelState;
    }

    /**
     * Emits the row and both columns. The int is the Compose changed-flags value that the invoke
     * bridge passes through.
     */
    public final void compose(Composer composer, int i) {
        // When the flags report no change and the composer allows skipping, the group from the
        // previous composition is kept and nothing below runs.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing runs only while a trace is active. Its key is the same one FormFieldsContent
        // passes to composableLambda for this section.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-756760630, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2.onCreate.<anonymous>.<anonymous>.<anonymous> (AnalisisAguaHistorial2.kt:145)");
        }
        AnalisisAguaHistorial2 analisisAguaHistorial2 = this.historial;
        PanelState panelState = this.state;
        Modifier.Companion modifier = Modifier.Companion;
        Arrangement arrangement = Arrangement.INSTANCE;
        // Start arrangement with top alignment places the two columns left to right, aligned to
        // the top of the row.
        Arrangement.Horizontal rowArrangement = arrangement.getStart();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, alignment.getTop(), composer, 0);
        // Key hash, composition locals and the materialized modifier are captured before the node
        // starts and are applied to it through the updater below.
        int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 rowConstructor = node.getConstructor();
        // Emitting a layout node needs an applier, and invalidApplier fails when there is none.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new row node is created, and on recomposition the existing node
        // is reused.
        if (composer.getInserting()) {
            composer.createNode(rowConstructor);
        } else {
            composer.useNode();
        }
        Composer rowUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
        Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
        // The key hash is pushed to the node only on insertion or when it differs from the
        // remembered value, which avoids redundant node updates.
        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
            rowUpdater.updateRememberedValue(rowKeyHash);
            rowUpdater.apply(rowKeyHash, rowSetKeyHash);
        }
        Updater.setImpl(rowUpdater, rowModifier, node.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Weight 0.5 on each column splits the row's width evenly; for example, 360 dp of width
        // gives each column 180 dp before padding.
        Modifier leftWeight = RowScope.weight$default(rowScope, modifier, 0.5f, false, 2, null);
        // Gap in dp on the inner side of each column. The left column's end padding plus the right
        // column's start padding leave 20 dp between them.
        float spacing = 10;
        // Mask 11 keeps the default 0 dp for start, top and bottom and applies only the end
        // padding.
        Modifier leftPadding = PaddingKt.padding$default(leftWeight, 0.0f, 0.0f, Dp.constructorImpl(spacing), 0.0f, 11, null);
        // Each column stacks its inputs from the top and aligns them to the start edge.
        MeasurePolicy leftPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        int leftKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap leftLocals = composer.getCurrentCompositionLocalMap();
        Modifier leftModifier = ComposedModifierKt.materializeModifier(composer, leftPadding);
        Function0 leftConstructor = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(leftConstructor);
        } else {
            composer.useNode();
        }
        Composer leftUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(leftUpdater, leftPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(leftUpdater, leftLocals, node.getSetResolvedCompositionLocals());
        Function2 leftSetKeyHash = node.getSetCompositeKeyHash();
        if (leftUpdater.getInserting() || !Intrinsics.areEqual(leftUpdater.rememberedValue(), leftKeyHash)) {
            leftUpdater.updateRememberedValue(leftKeyHash);
            leftUpdater.apply(leftKeyHash, leftSetKeyHash);
        }
        Updater.setImpl(leftUpdater, leftModifier, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Each input fills the width of its column.
        Modifier temperatura_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        // A loaded record wins over panel state, so while formData is set the text comes from the
        // record; for example, temperature 18.5 shows "18.5". With no record and no 'temperatura'
        // key, the Integer 0 shows "0".
        WaterAnalysis temperaturaForm = analisisAguaHistorial2.getFormData();
        Object value_temperatura;
        if (temperaturaForm != null) {
            value_temperatura = temperaturaForm.getTemperature();
        } else {
            value_temperatura = panelState.getString("temperatura");
            if (value_temperatura == null) {
                value_temperatura = 0;
            }
        }
        String temperaturaText = value_temperatura.toString();
        String string = analisisAguaHistorial2.getString(R.string.Temperatura);
        // Decimal input type, reused for every field in this section.
        NumberType decimal = NumberType.decimal;
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Temperatura)");
        // TemperatureListener stores each edit under 'temperatura', the key read above when no
        // record is loaded.
        SofiaInputKt.SofiaInput(temperaturaText, string, decimal, false, temperatura_data, null, null, null, new TemperatureListener(panelState), composer, 24960, 232);
        // Spacer separating consecutive inputs in the column.
        SofiaFormKt.Spacer(composer, 0);
        // Chlorine comes from getChlorine on the record, else from 'cloro' in panel state, else 0.
        // ChlorineListener writes edits back under 'cloro'.
        Modifier cloro_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis cloroForm = analisisAguaHistorial2.getFormData();
        Object value_cloro;
        if (cloroForm != null) {
            value_cloro = cloroForm.getChlorine();
        } else {
            value_cloro = panelState.getString("cloro");
            if (value_cloro == null) {
                value_cloro = 0;
            }
        }
        String cloroText = value_cloro.toString();
        String string2 = analisisAguaHistorial2.getString(R.string.Cloro);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.Cloro)");
        SofiaInputKt.SofiaInput(cloroText, string2, decimal, false, cloro_data, null, null, null, new ChlorineListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Turbidity comes from getTurbidity on the record, else from 'turbiedad' in panel state,
        // else 0. TurbidityListener writes edits back under 'turbiedad'.
        Modifier turbiedad_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis turbiedadForm = analisisAguaHistorial2.getFormData();
        Object value_turbiedad;
        if (turbiedadForm != null) {
            value_turbiedad = turbiedadForm.getTurbidity();
        } else {
            value_turbiedad = panelState.getString("turbiedad");
            if (value_turbiedad == null) {
                value_turbiedad = 0;
            }
        }
        String turbiedadText = value_turbiedad.toString();
        String string3 = analisisAguaHistorial2.getString(R.string.Turbiedad);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.Turbiedad)");
        SofiaInputKt.SofiaInput(turbiedadText, string3, decimal, false, turbiedad_data, null, null, null, new TurbidityListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Nitrites come from getNitrites on the record, else from 'nitritos' in panel state, else
        // 0. NitritesListener writes edits back under 'nitritos'.
        Modifier nitritos_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis nitritosForm = analisisAguaHistorial2.getFormData();
        Object value_nitritos;
        if (nitritosForm != null) {
            value_nitritos = nitritosForm.getNitrites();
        } else {
            value_nitritos = panelState.getString("nitritos");
            if (value_nitritos == null) {
                value_nitritos = 0;
            }
        }
        String nitritosText = value_nitritos.toString();
        String string4 = analisisAguaHistorial2.getString(R.string.Nitritos);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.Nitritos)");
        SofiaInputKt.SofiaInput(nitritosText, string4, decimal, false, nitritos_data, null, null, null, new NitritesListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Chlorides come from getChlorides on the record, else from 'cloruros' in panel state,
        // else 0. ChloridesListener writes edits back under 'cloruros'.
        Modifier cloruros_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis clorurosForm = analisisAguaHistorial2.getFormData();
        Object value_cloruros;
        if (clorurosForm != null) {
            value_cloruros = clorurosForm.getChlorides();
        } else {
            value_cloruros = panelState.getString("cloruros");
            if (value_cloruros == null) {
                value_cloruros = 0;
            }
        }
        String clorurosText = value_cloruros.toString();
        String string5 = analisisAguaHistorial2.getString(R.string.Cloruros);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.Cloruros)");
        SofiaInputKt.SofiaInput(clorurosText, string5, decimal, false, cloruros_data, null, null, null, new ChloridesListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Hardness comes from getHardness on the record, else from 'dureza' in panel state, else
        // 0. HardnessListener writes edits back under 'dureza'.
        Modifier dureza_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis durezaForm = analisisAguaHistorial2.getFormData();
        Object value_dureza;
        if (durezaForm != null) {
            value_dureza = durezaForm.getHardness();
        } else {
            value_dureza = panelState.getString("dureza");
            if (value_dureza == null) {
                value_dureza = 0;
            }
        }
        String durezaText = value_dureza.toString();
        String string6 = analisisAguaHistorial2.getString(R.string.Dureza);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.Dureza)");
        SofiaInputKt.SofiaInput(durezaText, string6, decimal, false, dureza_data, null, null, null, new HardnessListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Conductivity is the last input in the left column. Its value comes from getConductivity,
        // else from 'conductividad' in panel state, else 0, and ConductivityListener writes edits
        // back.
        Modifier conductividad_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis conductividadForm = analisisAguaHistorial2.getFormData();
        Object value_conductividad;
        if (conductividadForm != null) {
            value_conductividad = conductividadForm.getConductivity();
        } else {
            value_conductividad = panelState.getString("conductividad");
            if (value_conductividad == null) {
                value_conductividad = 0;
            }
        }
        String conductividadText = value_conductividad.toString();
        String string7 = analisisAguaHistorial2.getString(R.string.Conductividad);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.Conductividad)");
        SofiaInputKt.SofiaInput(conductividadText, string7, decimal, false, conductividad_data, null, null, null, new ConductivityListener(panelState), composer, 24960, 232);
        // Closes the left column, while the row node stays open for the right column.
        composer.endNode();
        // Same 0.5 weight as the left column, and mask 14 applies only the 10 dp start padding.
        Modifier rightPadding = PaddingKt.padding$default(RowScope.weight$default(rowScope, modifier, 0.5f, false, 2, null), Dp.constructorImpl(spacing), 0.0f, 0.0f, 0.0f, 14, null);
        MeasurePolicy rightPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        int rightKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap rightLocals = composer.getCurrentCompositionLocalMap();
        Modifier rightModifier = ComposedModifierKt.materializeModifier(composer, rightPadding);
        Function0 rightConstructor = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rightConstructor);
        } else {
            composer.useNode();
        }
        // The right column node is set up like the left one: created or reused, then given its
        // policy, locals, key hash when changed, and modifier.
        Composer rightUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(rightUpdater, rightPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(rightUpdater, rightLocals, node.getSetResolvedCompositionLocals());
        Function2 rightSetKeyHash = node.getSetCompositeKeyHash();
        if (rightUpdater.getInserting() || !Intrinsics.areEqual(rightUpdater.rememberedValue(), rightKeyHash)) {
            rightUpdater.updateRememberedValue(rightKeyHash);
            rightUpdater.apply(rightKeyHash, rightSetKeyHash);
        }
        Updater.setImpl(rightUpdater, rightModifier, node.getSetModifier());
        // pH comes from getPh on the record, else from 'ph' in panel state, else 0. PhListener
        // writes edits back under 'ph'.
        Modifier ph_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis phForm = analisisAguaHistorial2.getFormData();
        Object value_ph;
        if (phForm != null) {
            value_ph = phForm.getPh();
        } else {
            value_ph = panelState.getString("ph");
            if (value_ph == null) {
                value_ph = 0;
            }
        }
        String phText = value_ph.toString();
        String string8 = analisisAguaHistorial2.getString(R.string.PH);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.PH)");
        SofiaInputKt.SofiaInput(phText, string8, decimal, false, ph_data, null, null, null, new PhListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Residual comes from getResidual on the record, else from 'residual' in panel state, else
        // 0. ResidualListener writes edits back under 'residual'.
        Modifier residual_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis residualForm = analisisAguaHistorial2.getFormData();
        Object value_residual;
        if (residualForm != null) {
            value_residual = residualForm.getResidual();
        } else {
            value_residual = panelState.getString("residual");
            if (value_residual == null) {
                value_residual = 0;
            }
        }
        String residualText = value_residual.toString();
        String string9 = analisisAguaHistorial2.getString(R.string.Residual);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.Residual)");
        SofiaInputKt.SofiaInput(residualText, string9, decimal, false, residual_data, null, null, null, new ResidualListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Iron comes from getIron on the record, else from 'hierro' in panel state, else 0.
        // IronListener writes edits back under 'hierro'.
        Modifier iron_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis hierroForm = analisisAguaHistorial2.getFormData();
        Object value_hierro;
        if (hierroForm != null) {
            value_hierro = hierroForm.getIron();
        } else {
            value_hierro = panelState.getString("hierro");
            if (value_hierro == null) {
                value_hierro = 0;
            }
        }
        String hierroText = value_hierro.toString();
        String string10 = analisisAguaHistorial2.getString(R.string.Hierro);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.Hierro)");
        SofiaInputKt.SofiaInput(hierroText, string10, decimal, false, iron_data, null, null, null, new IronListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Aluminium comes from getAluminium on the record, else from 'aluminio' in panel state,
        // else 0. AluminiumListener writes edits back under 'aluminio'.
        Modifier aluminio_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis aluminioForm = analisisAguaHistorial2.getFormData();
        Object value_aluminio;
        if (aluminioForm != null) {
            value_aluminio = aluminioForm.getAluminium();
        } else {
            value_aluminio = panelState.getString("aluminio");
            if (value_aluminio == null) {
                value_aluminio = 0;
            }
        }
        String aluminioText = value_aluminio.toString();
        String string11 = analisisAguaHistorial2.getString(R.string.Aluminio);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.Aluminio)");
        SofiaInputKt.SofiaInput(aluminioText, string11, decimal, false, aluminio_data, null, null, null, new AluminiumListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Sulfates come from getSulfates on the record, else from 'sulfatos' in panel state, else
        // 0. SulfatesListener writes edits back under 'sulfatos'.
        Modifier sulfatos_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis sulfatosForm = analisisAguaHistorial2.getFormData();
        Object value_sulfatos;
        if (sulfatosForm != null) {
            value_sulfatos = sulfatosForm.getSulfates();
        } else {
            value_sulfatos = panelState.getString("sulfatos");
            if (value_sulfatos == null) {
                value_sulfatos = 0;
            }
        }
        String sulfatosText = value_sulfatos.toString();
        String string12 = analisisAguaHistorial2.getString(R.string.Sulfatos);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.Sulfatos)");
        SofiaInputKt.SofiaInput(sulfatosText, string12, decimal, false, sulfatos_data, null, null, null, new SulfatesListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Alkalinity comes from getAlkalinity on the record, else from 'alcalinidad' in panel
        // state, else 0. AlkalinityListener writes edits back under 'alcalinidad'.
        Modifier alcalinidad_data = SizeKt.fillMaxWidth$default(modifier, 0.0f, 1, null);
        WaterAnalysis alcalinidadForm = analisisAguaHistorial2.getFormData();
        Object value_alcalinidad;
        if (alcalinidadForm != null) {
            value_alcalinidad = alcalinidadForm.getAlkalinity();
        } else {
            value_alcalinidad = panelState.getString("alcalinidad");
            if (value_alcalinidad == null) {
                value_alcalinidad = 0;
            }
        }
        String alcalinidadText = value_alcalinidad.toString();
        String string13 = analisisAguaHistorial2.getString(R.string.Alcalinidad);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.Alcalinidad)");
        SofiaInputKt.SofiaInput(alcalinidadText, string13, decimal, false, alcalinidad_data, null, null, null, new AlkalinityListener(panelState), composer, 24960, 232);
        SofiaFormKt.Spacer(composer, 0);
        // Closes the right column, and the next endNode closes the row, in the reverse of the
        // order the nodes were started.
        composer.endNode();
        composer.endNode();
        // Ends the trace begun at the top, again only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Function2 bridge: casts the first argument to Composer and unboxes the changed flags through
     * Number.intValue.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        compose((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
