/*
 * Compose content for the QR reference screen, drawn inside Pantalla's Screen column. It lays out
 * an instruction string, then a titled camera preview whose view comes from CameraPreview, with a
 * status label on top. Only while the view model holds a selected rut does it add a panel with
 * that rut, a retry button, a button that opens the worker list, and one row per worker with an
 * icon button. Every shown value is read from the owner activity's CodeVerificationViewModel
 * during the pass, and each button wraps the activity in RetryAction, WorkerListAction or
 * WorkerAction. Layout nodes are emitted by hand, so each startReusableNode must be matched by an
 * endNode in reverse nesting order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import componentes.Pantalla;

import datos.Worker;

import app.menu.compose.ReferenciaQrLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * ReferenciaQR's screen root creates a new instance each time it composes, and that instance holds
 * only the activity, whose view model and camera it reads and drives.
 */
final class ReferenciaQRScreenBody extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
    final ReferenciaQR owner;

    ReferenciaQRScreenBody(ReferenciaQR referenciaQR) {
        super(3);
        this.owner = referenciaQR;
    }

    /**
     * Conditional parts are decided from the view model's values as read during this pass, so what
     * appears reflects those values at composition time.
     */
    public final void drawScreen(ColumnScope screenScope, Composer composer, int changed) {
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            // The trace key matches the composableLambda key used for this content in
            // ReferenciaQR.
            ComposerKt.traceEventStart(1802410345, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ReferenciaQR.onCreate.<anonymous>.<anonymous> (ReferenciaQR.kt:176)");
        }

        final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier.Companion modifier = Modifier.Companion;
        // The 20 dp value goes into both the intro column's modifier and the scanner column's
        // modifier.
        float outerPadding = 20;
        Modifier introModifier = PaddingKt.i(modifier, Dp.m(outerPadding));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical top = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // Column measure policy: children stacked from the top and start-aligned; every column on
        // this screen uses the same choice.
        MeasurePolicy introPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
        int introHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap introLocals = composer.getCurrentCompositionLocalMap();
        Modifier introMaterialized = ComposedModifierKt.materializeModifier(composer, introModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 introFactory = node.getConstructor();
        // Node emission pattern repeated for every layout below: check the applier, start a
        // reusable node, create it on first insertion or reuse the existing one on recomposition,
        // then pair the measure policy, composition locals, key hash and modifier with the
        // matching ComposeUiNode setters.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // From here until the matching endNode, every emitted child belongs to this node; a
        // missing or extra endNode shifts all later content into the wrong parent.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(introFactory);
        } else {
            composer.useNode();
        }
        Composer introUpdater = Updater.a(composer);
        Updater.b(introUpdater, introPolicy, node.getSetMeasurePolicy());
        Updater.b(introUpdater, introLocals, node.getSetResolvedCompositionLocals());
        Function2 introSetHash = node.getSetCompositeKeyHash();
        // The key hash is stored and applied only on first insertion or when it differs from the
        // remembered value, so an unchanged hash costs no update.
        if (introUpdater.getInserting() || !Intrinsics.areEqual(introUpdater.rememberedValue(), introHash)) {
            introUpdater.updateRememberedValue(introHash);
            introUpdater.apply(introHash, introSetHash);
        }
        Updater.b(introUpdater, introMaterialized, node.getSetModifier());
        ColumnScopeInstance introScope = ColumnScopeInstance.INSTANCE;
        MaterialTheme theme = MaterialTheme.INSTANCE;
        int themeStable = MaterialTheme.$stable;
        // The instruction string is passed with a typography entry from the current MaterialTheme.
        TextKt.b("Grabar a un trabajador con una tarjeta, especificamente con un codigo QR", null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStable).k(), composer, 6, 0, 65534);
        // Closes the intro column; the scanner column that follows is its sibling.
        composer.endNode();

        // This modifier is built from the plain modifier and the same 20 dp value as the intro
        // column.
        Modifier scannerModifier = PaddingKt.i(SizeKt.h(modifier, 0.0F, 1, null), Dp.m(outerPadding));
        ReferenciaQR scannerOwner = this.owner;
        // The scanner column holds the title row and the preview row, and stays open until the
        // last of the three endNode calls after the preview.
        MeasurePolicy scannerPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        int scannerHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap scannerLocals = composer.getCurrentCompositionLocalMap();
        Modifier scannerMaterialized = ComposedModifierKt.materializeModifier(composer, scannerModifier);
        Function0 scannerFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(scannerFactory);
        } else {
            composer.useNode();
        }
        Composer scannerUpdater = Updater.a(composer);
        Updater.b(scannerUpdater, scannerPolicy, node.getSetMeasurePolicy());
        Updater.b(scannerUpdater, scannerLocals, node.getSetResolvedCompositionLocals());
        Function2 scannerSetHash = node.getSetCompositeKeyHash();
        if (scannerUpdater.getInserting() || !Intrinsics.areEqual(scannerUpdater.rememberedValue(), scannerHash)) {
            scannerUpdater.updateRememberedValue(scannerHash);
            scannerUpdater.apply(scannerHash, scannerSetHash);
        }
        Updater.b(scannerUpdater, scannerMaterialized, node.getSetModifier());

        // The title row's modifier combines a color-scheme entry with the value 6 dp.
        Modifier titleModifier = PaddingKt.i(SizeKt.h(BackgroundKt.d(modifier, theme.getColorScheme(composer, themeStable).L(), null, 2, null), 0.0F, 1, null),
                Dp.m(6));
        // Row measure policy with start arrangement and top alignment.
        MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
        int titleHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
        Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
        Function0 titleFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(titleFactory);
        } else {
            composer.useNode();
        }
        Composer titleUpdater = Updater.a(composer);
        Updater.b(titleUpdater, titlePolicy, node.getSetMeasurePolicy());
        Updater.b(titleUpdater, titleLocals, node.getSetResolvedCompositionLocals());
        Function2 titleSetHash = node.getSetCompositeKeyHash();
        if (titleUpdater.getInserting() || !Intrinsics.areEqual(titleUpdater.rememberedValue(), titleHash)) {
            titleUpdater.updateRememberedValue(titleHash);
            titleUpdater.apply(titleHash, titleSetHash);
        }
        Updater.b(titleUpdater, titleMaterialized, node.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The title string uses the default style, since the style slot is null.
        TextKt.b("Capturar codigo QR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                6, 0, 131070);
        // Closes the title row only; the scanner column remains open for the preview row.
        composer.endNode();

        Modifier previewWidth = SizeKt.h(modifier, 0.0F, 1, null);
        // 200 dp is used both for the preview row's modifier and for the camera view's own size.
        float previewSize = 200;
        // The preview row's modifier combines the full-width modifier, the 200 dp value and
        // another color-scheme entry.
        Modifier previewModifier = BackgroundKt.d(SizeKt.i(previewWidth, Dp.m(previewSize)), theme.getColorScheme(composer, themeStable).Y(), null, 2, null);
        MeasurePolicy previewPolicy = RowKt.rowMeasurePolicy(arrangement.b(), alignment.getTop(), composer, 6);
        int previewHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap previewLocals = composer.getCurrentCompositionLocalMap();
        Modifier previewMaterialized = ComposedModifierKt.materializeModifier(composer, previewModifier);
        Function0 previewFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(previewFactory);
        } else {
            composer.useNode();
        }
        Composer previewUpdater = Updater.a(composer);
        Updater.b(previewUpdater, previewPolicy, node.getSetMeasurePolicy());
        Updater.b(previewUpdater, previewLocals, node.getSetResolvedCompositionLocals());
        Function2 previewSetHash = node.getSetCompositeKeyHash();
        if (previewUpdater.getInserting() || !Intrinsics.areEqual(previewUpdater.rememberedValue(), previewHash)) {
            previewUpdater.updateRememberedValue(previewHash);
            previewUpdater.apply(previewHash, previewSetHash);
        }
        Updater.b(previewUpdater, previewMaterialized, node.getSetModifier());

        // This box holds the camera view with top-start alignment, so a child without its own
        // alignment sits at the top left; the status label overrides this through boxScope.align.
        MeasurePolicy boxPolicy = BoxKt.h(alignment.getTopStart(), false);
        int boxHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
        Function0 boxFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(boxFactory);
        } else {
            composer.useNode();
        }
        Composer boxUpdater = Updater.a(composer);
        Updater.b(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        Updater.b(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
        Function2 boxSetHash = node.getSetCompositeKeyHash();
        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxHash)) {
            boxUpdater.updateRememberedValue(boxHash);
            boxUpdater.apply(boxHash, boxSetHash);
        }
        Updater.b(boxUpdater, boxMaterialized, node.getSetModifier());
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // clipToBounds keeps the camera view's drawing inside its 200 dp bounds.
        Modifier cameraModifier = ClipKt.clipToBounds(SizeKt.m(modifier, Dp.m(previewSize)));
        ReferenciaQR previewOwner = scannerOwner;
        // AndroidView uses CameraPreview as its view factory, which stores the new SurfaceView on
        // the activity and registers the activity as its holder callback.
        AndroidView_androidKt.AndroidView(new CameraPreview(previewOwner), cameraModifier, null, composer, 48, 4);
        // The replaceable group wraps the optional status label, so the slots after it stay
        // aligned whether or not the label is emitted.
        composer.startReplaceableGroup(-2111177079);
        // The label appears only when textoEstado is non-null; it is read again below, and the "-"
        // fallback covers a null on that second read.
        if (previewOwner.getViewModel().getTextoEstado() != null) {
            String statusText = previewOwner.getViewModel().getTextoEstado();
            String shownText = statusText == null ? "-" : statusText;
            // The ratio progreso / progresoTotal is a float division because the first operand is
            // cast: 3 and 4 give 0.75 rather than 0, and a total of 0 gives Infinity or NaN
            // instead of an exception. The ratio goes with a color-scheme entry into Color.n,
            // inside a shape with 50 percent rounded corners.
            TextKt.b(shownText,
                    boxScope.align(PaddingKt.i(BackgroundKt.c(PaddingKt.m(modifier, 0.0F, 0.0F, 0.0F, Dp.m(10), 7, null),
                    Color.n(theme.getColorScheme(composer, themeStable).L(), (float) previewOwner.getViewModel().getProgreso() / previewOwner.getViewModel().getProgresoTotal(), 0.0F, 0.0F, 0.0F, 14, null),
                    RoundedCornerShapeKt.RoundedCornerShape(50)), Dp.m(5)), alignment.b()), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, theme.getTypography(composer, themeStable).k(), composer, 0, 0, 65532);
        }
        // Ends the group; the three endNode calls after it close the box, the preview row and the
        // scanner column, in that order.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endNode();
        composer.endNode();

        // The whole panel is emitted only while the view model holds a selected rut.
        if (this.owner.getViewModel().getRutSeleccionado() != null) {
            // 10 dp is reused for the panel modifier, its corner shape, the header and list
            // modifiers, and the icon button's modifier in each worker row.
            float panelPadding = 10;
            Modifier panelModifier = SizeKt.h(BackgroundKt.c(PaddingKt.i(modifier, Dp.m(panelPadding)), theme.getColorScheme(composer, themeStable).S(),
                    RoundedCornerShapeKt.e(Dp.m(panelPadding))), 0.0F, 1, null);
            ReferenciaQR panelOwner = this.owner;
            // The panel column holds the header row, the worker-list button and the worker list
            // column, and is closed by the last endNode in this block.
            MeasurePolicy panelPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int panelHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
            Modifier panelMaterialized = ComposedModifierKt.materializeModifier(composer, panelModifier);
            Function0 panelFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(panelFactory);
            } else {
                composer.useNode();
            }
            Composer panelUpdater = Updater.a(composer);
            Updater.b(panelUpdater, panelPolicy, node.getSetMeasurePolicy());
            Updater.b(panelUpdater, panelLocals, node.getSetResolvedCompositionLocals());
            Function2 panelSetHash = node.getSetCompositeKeyHash();
            if (panelUpdater.getInserting() || !Intrinsics.areEqual(panelUpdater.rememberedValue(), panelHash)) {
                panelUpdater.updateRememberedValue(panelHash);
                panelUpdater.apply(panelHash, panelSetHash);
            }
            Updater.b(panelUpdater, panelMaterialized, node.getSetModifier());

            Modifier headerModifier = PaddingKt.i(modifier, Dp.m(panelPadding));
            Alignment.Vertical rowAlignment = alignment.i();
            // The header row's vertical alignment comes from the Alignment companion, with flags
            // 48.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, composer, 48);
            int headerHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0 headerFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerFactory);
            } else {
                composer.useNode();
            }
            Composer headerUpdater = Updater.a(composer);
            Updater.b(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            Updater.b(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Function2 headerSetHash = node.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerHash)) {
                headerUpdater.updateRememberedValue(headerHash);
                headerUpdater.apply(headerHash, headerSetHash);
            }
            Updater.b(headerUpdater, headerMaterialized, node.getSetModifier());
            String selected = panelOwner.getViewModel().getRutSeleccionado();
            // If the rut turns null between the check above and this read, "ERROR" is shown
            // instead.
            String selectedText = selected == null ? "ERROR" : selected;
            TextKt.b(selectedText, RowScope.b(rowScope, modifier, 1.0F, false, 2, null), 0L, 0L, null, null, null, 0L, null, TextAlign.h(TextAlign.Companion.a()),
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 130556);
            // RetryAction resets the view model and then calls startCamera on the activity.
            RetryAction retryAction = new RetryAction(panelOwner);
            ReferenciaQrLambdas lambdas = ReferenciaQrLambdas.INSTANCE;
            // The icon content comes from ReferenciaQrLambdas; the flags and mask are passed
            // through unchanged.
            IconButtonKt.IconButton(retryAction, null, false, null, null, lambdas.getRetryIcon(), composer, 196608, 30);
            // Closes the header row; the worker-list button is the next child of the panel column.
            composer.endNode();

            Pantalla.Companion screenCompanion = Pantalla.Companion;
            // The button modifier applies Pantalla's borderBottom and then borderTop, both with
            // the same color-scheme entry.
            Modifier buttonModifier = SizeKt.h(Pantalla.Companion.borderTop$default(screenCompanion, Pantalla.Companion.borderBottom$default(screenCompanion, modifier, theme.getColorScheme(composer, themeStable).J(), false, 2, null),
                    theme.getColorScheme(composer, themeStable).J(), false, 2, null), 0.0F, 1, null);
            Shape buttonShape = RectangleShapeKt.getRectangleShape();
            Color.Companion colors = Color.Companion;
            long containerColor = colors.g();
            long contentColor = theme.getColorScheme(composer, themeStable).E();
            long disabledContentColor = theme.getColorScheme(composer, themeStable).A();
            // The container color and the disabled container color are the same value, so only the
            // content color differs when the button is disabled.
            long disabledContainerColor = colors.g();
            ButtonColors buttonColors = new ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor, null);
            // WorkerListAction opens the worker list through qrScanLauncher, so the chosen result
            // returns to that launcher's callback in ReferenciaQR.
            ButtonKt.Button(new WorkerListAction(panelOwner), buttonModifier, false, buttonShape, buttonColors, null, null, null, null, lambdas.getWorkerListContent(), composer, 805309440,
                    484);

            // The list column holds the "Referencia activa:" heading and one row per worker.
            Modifier listModifier = PaddingKt.i(modifier, Dp.m(panelPadding));
            MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int listHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
            Modifier listMaterialized = ComposedModifierKt.materializeModifier(composer, listModifier);
            Function0 listFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(listFactory);
            } else {
                composer.useNode();
            }
            Composer listUpdater = Updater.a(composer);
            Updater.b(listUpdater, listPolicy, node.getSetMeasurePolicy());
            Updater.b(listUpdater, listLocals, node.getSetResolvedCompositionLocals());
            Function2 listSetHash = node.getSetCompositeKeyHash();
            if (listUpdater.getInserting() || !Intrinsics.areEqual(listUpdater.rememberedValue(), listHash)) {
                listUpdater.updateRememberedValue(listHash);
                listUpdater.apply(listHash, listSetHash);
            }
            Updater.b(listUpdater, listMaterialized, node.getSetModifier());
            TextKt.b("Referencia activa:", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, themeStable).k(), composer, 6, 0, 65534);
            // The replaceable group around the loop lets the number of worker rows change from one
            // pass to the next.
            composer.startReplaceableGroup(179092593);
            // Rows follow the order of getTrabajadores; an empty list leaves only the heading.
            for (Worker worker : panelOwner.getViewModel().getTrabajadores()) {
                Alignment.Companion itemAlignment = Alignment.Companion;
                Alignment.Vertical itemRowAlignment = itemAlignment.i();
                Modifier.Companion itemModifier = Modifier.Companion;
                Arrangement itemArrangement = Arrangement.INSTANCE;
                MeasurePolicy itemPolicy = RowKt.rowMeasurePolicy(itemArrangement.getStart(), itemRowAlignment, composer, 48);
                int itemHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                Modifier itemMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
                ComposeUiNode.Companion itemNode = ComposeUiNode.Companion;
                Function0 itemFactory = itemNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(itemFactory);
                } else {
                    composer.useNode();
                }
                Composer itemUpdater = Updater.a(composer);
                Updater.b(itemUpdater, itemPolicy, itemNode.getSetMeasurePolicy());
                Updater.b(itemUpdater, itemLocals, itemNode.getSetResolvedCompositionLocals());
                Function2 itemSetHash = itemNode.getSetCompositeKeyHash();
                if (itemUpdater.getInserting() || !Intrinsics.areEqual(itemUpdater.rememberedValue(), itemHash)) {
                    itemUpdater.updateRememberedValue(itemHash);
                    itemUpdater.apply(itemHash, itemSetHash);
                }
                Updater.b(itemUpdater, itemMaterialized, itemNode.getSetModifier());

                // The info column takes a RowScope modifier with factor 1.0, and the icon button
                // after it shares the same row.
                Modifier infoModifier = RowScope.b(RowScopeInstance.INSTANCE, itemModifier, 1.0F, false, 2, null);
                MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(itemArrangement.getTop(), itemAlignment.getStart(), composer, 0);
                int infoHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
                Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
                Function0 infoFactory = itemNode.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(infoFactory);
                } else {
                    composer.useNode();
                }
                Composer infoUpdater = Updater.a(composer);
                Updater.b(infoUpdater, infoPolicy, itemNode.getSetMeasurePolicy());
                Updater.b(infoUpdater, infoLocals, itemNode.getSetResolvedCompositionLocals());
                Function2 infoSetHash = itemNode.getSetCompositeKeyHash();
                if (infoUpdater.getInserting() || !Intrinsics.areEqual(infoUpdater.rememberedValue(), infoHash)) {
                    infoUpdater.updateRememberedValue(infoHash);
                    infoUpdater.apply(infoHash, infoSetHash);
                }
                Updater.b(infoUpdater, infoMaterialized, itemNode.getSetModifier());
                ColumnScopeInstance infoScope = ColumnScopeInstance.INSTANCE;
                // The worker's toString is the first line; the rut, with a different typography
                // entry, is the second.
                String workerText = worker.toString();
                FontWeight.Companion fontWeight = FontWeight.Companion;
                TextKt.b(workerText, null, 0L, 0L, null, fontWeight.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608,
                        0, 131038);
                String rutText = worker.getRut().toString();
                TextStyle rutStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).l();
                TextKt.b(rutText, null, 0L, 0L, null, fontWeight.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, rutStyle, composer, 196608,
                        0, 65502);
                // Closes the info column before the icon button, so the button is a sibling in the
                // worker row and not inside the column.
                composer.endNode();
                Modifier removeModifier = PaddingKt.m(itemModifier, 0.0F, 0.0F, Dp.m(panelPadding), 0.0F, 11, null);
                // Each button gets its own WorkerAction bound to this loop's worker.
                IconButtonKt.IconButton(new WorkerAction(panelOwner, worker), removeModifier, false, null, null, ReferenciaQrLambdas.INSTANCE.getRemoveIcon(), composer, 196656, 28);
                // Closes this worker's row before the next iteration opens another.
                composer.endNode();
            }
            // Ends the loop group, then closes the list column and the panel column.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endNode();
        }

        // Tracing ends only when it is in progress, matching the start check at the top.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Unit invoke(ColumnScope screenScope, Composer composer, Integer changed) {
        // Entry point that Pantalla's Screen calls through the composableLambda wrapper; it
        // unboxes the change flags.
        drawScreen(screenScope, composer, changed.intValue());
        return Unit.INSTANCE;
    }
}
