/*
 * Builds the scale test screen and its weight card as composable functions. ProbarBalanzaScreen
 * hands a top-bar lambda and a content lambda to ScreenComponents.Companion.Screen. The content
 * lays out a column holding a device dropdown that feeds ScaleViewModel.selectDevice, a
 * PesoDisplay card fed by getPeso and getRespuestaRaw, and a scan button shown only while
 * isScanAvailable is true. PesoDisplay shows the weight with a " kg" suffix and, when the raw
 * response is non-empty, a divider, a label and a RawDataText block. Each function opens a restart
 * group and registers a lambda that calls it again with the same arguments.
 */
package app.scale;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import app.ui.compose.ScreenComponents;
import app.ui.dropdown.DropdownSelectorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ScaleScreensKt {
    /**
     * Both viewModel and activity must be non-null. The local lambda classes below capture them,
     * so the top bar, the body and the restart lambda all use the same instances.
     */
    public static final void ProbarBalanzaScreen(final ScaleViewModel viewModel, final ComponentActivity activity, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The restart group opened here is closed by endRestartGroup further down; no return
        // happens between the two calls.
        Composer $composer2 = $composer.startRestartGroup(793521860);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(793521860, $changed, -1, "com.example.demo.vista.gestion.labore_y_cosecha.ProbarBalanzaScreen (ProbarBalanza2.kt:501)");
        }
        // Top bar slot: it passes the activity, the title and a TopBarContent lambda to
        // TopbarDefault. The lambda key -434674819 is the same value that TopBarContent uses for
        // its trace start.
        final class TopBarSlot extends Lambda implements Function2 {
            TopBarSlot() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1983412843, changed, -1,
                            "com.example.demo.vista.gestion.labore_y_cosecha.ProbarBalanzaScreen.<anonymous> (ProbarBalanza2.kt:506)");
                }
                ScreenComponents.Companion.TopbarDefault(activity, null, ComposableLambdaKt.composableLambda(composer, -434674819, true, new TopBarContent(viewModel)), "Probar Balanza", null, composer,
                        200072, 18);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        final class ScreenContent extends Lambda implements Function3 {
            ScreenContent() {
                super(3);
            }

            public final void invoke(ColumnScope $this$Screen, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter($this$Screen, "$this$Screen");
                // The body is skipped only when the flags masked by 81 equal 16 and the composer
                // allows skipping.
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-662436397, changed, -1,
                            "com.example.demo.vista.gestion.labore_y_cosecha.ProbarBalanzaScreen.<anonymous> (ProbarBalanza2.kt:529)");
                }
                Modifier.Companion companion = Modifier.Companion;
                Modifier fillModifier = SizeKt.f(companion, 0.0F, 1, null);
                // The single spacing value 16 feeds both the PaddingKt modifier and the
                // Arrangement call, so changing it changes both the outer inset and the gap
                // between children.
                float spacing = 16;
                Modifier columnModifier = PaddingKt.i(fillModifier, Dp.m(spacing));
                Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.o(Dp.m(spacing));
                ScaleViewModel model = viewModel;
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.k(), composer, 6);
                // The key hash, the composition locals and the materialized modifier are all read
                // before the node is emitted, because the setters below write them into that node.
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 constructor = nodeCompanion.getConstructor();
                // invalidApplier is called when the composer has no applier, before any node is
                // started.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Emit the Column layout node
                composer.startReusableNode();
                // On insertion a new node is created from the ComposeUiNode constructor. Otherwise
                // the existing node is reused, and the Updater calls below refresh it in place.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Composer updater = Updater.a(composer);
                Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
                // The key hash is written only while inserting or when it differs from the
                // remembered value, so an unchanged hash causes no node write.
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                    updater.updateRememberedValue(keyHash);
                    updater.apply(keyHash, setHash);
                }
                Updater.b(updater, materialized, nodeCompanion.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // The boolean after the modifier is false only while the state is CONECTANDO.
                // Selections go to SettingChangeHandler, which forwards the key and value to
                // model.selectDevice.
                DropdownSelectorKt.DropdownSelector(null, model.getDevices(), "Seleccione Balanza", false, SizeKt.h(companion, 0.0F, 1, null), model.getConnectionState() != ConnectionState.CONECTANDO,
                        null, null, new SettingChangeHandler(model), composer, 25024, 201);
                // Flags 0 are passed, so PesoDisplay runs composer.changed on both strings itself
                // instead of trusting the caller's bits.
                ScaleScreensKt.PesoDisplay(model.getPeso(), model.getRespuestaRaw(), composer, 0);
                // This replaceable group is opened and closed whether or not isScanAvailable is
                // true, so the slot layout stays stable as the button appears or disappears.
                composer.startReplaceableGroup(998536872);
                if (model.isScanAvailable()) {
                    // A click runs ScanClickAction, which calls model.scan(). The button content
                    // comes from ScaleScreenLambdas.INSTANCE.getScanButtonContent().
                    ButtonKt.a(new ScanClickAction(model), SizeKt.h(companion, 0.0F, 1, null), false, null,
                            ButtonDefaults.INSTANCE.b(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).s(), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null,
                            null, ScaleScreenLambdas.INSTANCE.getScanButtonContent(), composer, 805306416, 492);
                }
                composer.endReplaceableGroup();
                // endNode closes the node begun by startReusableNode, after the inner group has
                // ended, so the nesting order matches.
                composer.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            }
        }
        // Each slot is wrapped with composableLambda under the same key as its trace start,
        // 1983412843 and -662436397. The other Screen positions receive null.
        ScreenComponents.Companion.Screen(ComposableLambdaKt.composableLambda($composer2, 1983412843, true, new TopBarSlot()), null, null, null, null, null, null, null, ComposableLambdaKt.composableLambda($composer2, -662436397, true, new ScreenContent()), $composer2, 905969670, 254);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // When endRestartGroup returns null, no restart lambda is registered and the method
        // returns.
        if (endRestartGroup == null) {
            return;
        }
        final class ScreenRestart extends Lambda implements Function2 {
            ScreenRestart() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                // Re-enters ProbarBalanzaScreen with the captured viewModel and activity. $changed
                // | 1 sets bit 0 before updateChangedFlags, so for example 0 becomes 1.
                ScaleScreensKt.ProbarBalanzaScreen(viewModel, activity, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new ScreenRestart());
    }

    /**
     * peso and respuestaRaw must be non-null. The weight is always shown, and a respuestaRaw of
     * length 0 hides the raw block.
     */
    public static final void PesoDisplay(final String peso, final String respuestaRaw, Composer $composer, final int $changed) {
        int i;
        Intrinsics.checkNotNullParameter(peso, "peso");
        Intrinsics.checkNotNullParameter(respuestaRaw, "respuestaRaw");
        Composer $composer2 = $composer.startRestartGroup(914450587);
        // When the caller's bits under mask 14 are 0, the composer compares peso with its last
        // value and records 4 if it changed or 2 if it is the same. Otherwise the caller's bits
        // are kept.
        if (($changed & 14) == 0) {
            i = ($composer2.changed(peso) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        // In the same way, mask 112 covers respuestaRaw, which is recorded as 32 if changed or 16
        // if the same.
        if (($changed & 112) == 0) {
            i |= $composer2.changed(respuestaRaw) ? 32 : 16;
        }
        // Skip when neither argument changed and the group may be skipped
        if ((i & 91) == 18 && $composer2.getSkipping()) {
            // Example: with peso unchanged (2) and respuestaRaw unchanged (16), i & 91 = 18, so
            // the body is skipped. If peso changed, i = 4 | 16 = 20 and i & 91 = 16, so the body
            // runs.
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(914450587, i, -1, "com.example.demo.vista.gestion.labore_y_cosecha.PesoDisplay (ProbarBalanza2.kt:577)");
            }
            // The computed flags go into a final local so that PesoCardContent can hand them to
            // RawDataText.
            final int changedFlags = i;
            final class PesoCardContent extends Lambda implements Function2 {
                PesoCardContent() {
                    super(2);
                }

                public final void invoke(Composer composer, int changed) {
                    if ((changed & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(398933024, changed, -1,
                                "com.example.demo.vista.gestion.labore_y_cosecha.PesoDisplay.<anonymous> (ProbarBalanza2.kt:585)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier columnModifier = PaddingKt.i(companion, Dp.m(24));
                    Alignment.Horizontal alignment = Alignment.Companion.g();
                    String pesoText = peso;
                    String raw = respuestaRaw;
                    int flags = changedFlags;
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.h(), alignment, composer, 48);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0 constructor = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Emit the Column layout node
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer updater = Updater.a(composer);
                    Updater.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                    Updater.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
                    // This is the same conditional key-hash write as in the screen column: it
                    // happens only on insertion or when the hash changed.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                        updater.updateRememberedValue(keyHash);
                        updater.apply(keyHash, setHash);
                    }
                    Updater.b(updater, materialized, nodeCompanion.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    MaterialTheme theme = MaterialTheme.INSTANCE;
                    int themeFlags = MaterialTheme.$stable;
                    TextStyle labelStyle = theme.getTypography(composer, themeFlags).n();
                    TextKt.b("Peso", null, theme.getColorScheme(composer, themeFlags).B(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, composer, 6, 0, 65530);
                    // The value 8 is used both for the spacer under the label and for the raw
                    // block's corner shape further down.
                    float spacing = 8;
                    SpacerKt.Spacer(SizeKt.i(companion, Dp.m(spacing)), composer, 6);
                    // The " kg" suffix is added to whatever string the view model supplies, so
                    // "12.5" becomes "12.5 kg". Nothing here parses or formats the number.
                    String weightText = pesoText + " kg";
                    TextStyle weightStyle = theme.getTypography(composer, themeFlags).d();
                    FontWeight fontWeight = FontWeight.Companion.a();
                    TextKt.b(weightText, null, theme.getColorScheme(composer, themeFlags).K(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            weightStyle, composer, 196608, 0, 65498);
                    // The raw block's group is opened and closed whether raw is empty or not,
                    // which keeps slot positions stable.
                    composer.startReplaceableGroup(2119733765);
                    // For non-empty raw, the block is drawn in this order: spacer, divider,
                    // spacer, label, then a full-width surface whose content is RawDataText with
                    // the raw string and the flags.
                    if (raw.length() > 0) {
                        float rawSpacing = 12;
                        SpacerKt.Spacer(SizeKt.i(companion, Dp.m(rawSpacing)), composer, 6);
                        DividerKt.a(null, 0.0F, 0L, composer, 0, 7);
                        SpacerKt.Spacer(SizeKt.i(companion, Dp.m(rawSpacing)), composer, 6);
                        TextStyle rawLabelStyle = theme.getTypography(composer, themeFlags).k();
                        TextKt.b("Datos raw:", null, theme.getColorScheme(composer, themeFlags).B(), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, rawLabelStyle, composer, 6, 0, 65530);
                        RoundedCornerShape rawShape = RoundedCornerShapeKt.e(Dp.m(spacing));
                        long rawBackground = ColorKt.d(4280163870L);
                        SurfaceKt.a(SizeKt.h(companion, 0.0F, 1, null), rawShape, rawBackground, 0L, 0.0F, 0.0F, null,
                                ComposableLambdaKt.composableLambda(composer, -135727924, true, new RawDataText(raw, flags)), composer, 12583302, 120);
                    }
                    composer.endReplaceableGroup();
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            float elevation = Dp.m(2);
            RoundedCornerShape shape = RoundedCornerShapeKt.e(Dp.m(12));
            // The outer surface fills the width and gets a PaddingKt modifier in which only the
            // second value, 20, is non-zero. It uses a 12 rounded shape and elevation 2, and its
            // content is PesoCardContent.
            SurfaceKt.a(PaddingKt.m(SizeKt.h(Modifier.Companion, 0.0F, 1, null), 0.0F, Dp.m(20), 0.0F, 0.0F, 13, null), shape, 0L, 0L, 0.0F, elevation, null, ComposableLambdaKt.composableLambda($composer2, 398933024, true, new PesoCardContent()), $composer2, 12779526, 92);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // When endRestartGroup returns null, no restart lambda is registered.
        if (endRestartGroup == null) {
            return;
        }
        final class PesoDisplayRestart extends Lambda implements Function2 {
            PesoDisplayRestart() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                // A restart redraws the peso and respuestaRaw captured at the last call. New view
                // model values arrive only when ProbarBalanzaScreen recomposes and calls
                // PesoDisplay again.
                ScaleScreensKt.PesoDisplay(peso, respuestaRaw, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                invoke((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new PesoDisplayRestart());
    }
}
