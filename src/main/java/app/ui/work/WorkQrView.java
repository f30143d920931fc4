/*
 * Composable that shows a QR scanner for a work item and routes scan outcomes to callbacks. With
 * no processor it renders nothing. With no workInfo it shows an inline scanner whose scans go
 * through LaborService.scanQrCode to onGetQR. With workInfo and isProcessingResult true it shows a
 * bottom sheet driven by saveable state, and both dismissal and a result clear that state and
 * report false through function1.
 */
package app.ui.work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.rendimiento.Work;
import labor.WorkItem;

import app.spray.QrProcessor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import Y.o1_2;

import app.logging.Result;

import app.composables.QRScannerKt;
import app.composables.QrScanResult;

import app.db.LaborService;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import androidx.compose.runtime.saveable.RememberSaveableKt;

import android.content.Context;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import d1.h_2;

import kotlin.Unit;

public abstract class WorkQrView {
    /**
     * i carries the caller's change bits in three-bit slots, one per parameter, and bit n of i2
     * marks parameter n as defaulted; onGetQR is checked non-null.
     */
    public static final void WorkQrView(Work work, QrProcessor qrProcessor, WorkItem workInfo, Boolean isProcessingResult, Function1 function1, Modifier modifier, final Function1 onGetQR, Composer composer, final int i, final int i2) {
        Intrinsics.checkNotNullParameter(onGetQR, "onGetQR");
        // The group key must stay constant so the composer can match this call across
        // recompositions; endRestartGroup below closes it on both paths.
        Composer composerStartRestartGroup = composer.startRestartGroup(1474704212);
        // First slot: a defaulted work forces 6. If the caller left the slot empty, the composer
        // is asked and adds 4 when work changed or 2 when not. Otherwise the caller's bits are
        // kept.
        int changed = (i2 & 1) != 0 ? i | 6 : (i & 14) == 0 ? i | (composerStartRestartGroup.changed(work) ? 4 : 2) : i;
        // The same pattern repeats one slot higher for each parameter; for example, qrProcessor
        // adds 48 when defaulted, or 32 or 16 from changed.
        if ((i2 & 2) != 0) {
            changed |= 48;
        } else if ((i & 112) == 0) {
            changed |= composerStartRestartGroup.changed(qrProcessor) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            changed |= 384;
        } else if ((i & 896) == 0) {
            changed |= composerStartRestartGroup.changed(workInfo) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            changed |= 3072;
        } else if ((i & 7168) == 0) {
            changed |= composerStartRestartGroup.changed(isProcessingResult) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            changed |= 24576;
        } else if ((i & 57344) == 0) {
            changed |= composerStartRestartGroup.changedInstance(function1) ? 16384 : 8192;
        }
        // Bit 32 of i2 (modifier) gets no slot check; onGetQR, at bit 64, is compared by instance,
        // as function1 is.
        if ((i2 & 64) != 0) {
            changed |= 1572864;
        } else if ((i & 3670016) == 0) {
            changed |= composerStartRestartGroup.changedInstance(onGetQR) ? 1048576 : 524288;
        }
        // 533650 is 2+16+128+1024+8192+524288, the values added when each tracked parameter reads
        // as unchanged. The body is skipped only when all of them read so and the composer allows
        // skipping.
        if ((changed & 2668251) == 533650 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Defaulted parameters become null, and modifier becomes Modifier.Companion; the
            // restart lambda later replays these resolved values.
            Work work2 = (i2 & 1) != 0 ? null : work;
            QrProcessor qrProcessor2 = (i2 & 2) != 0 ? null : qrProcessor;
            WorkItem workInfo2 = (i2 & 4) != 0 ? null : workInfo;
            Boolean isProcessingResult2 = (i2 & 8) != 0 ? null : isProcessingResult;
            Function1 function12 = (i2 & 16) != 0 ? null : function1;
            Modifier modifier2 = (i2 & 32) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1474704212, changed, -1, "cl.reset.guillermo.appsofia.vista.composables.work.WorkQrView (WorkQrView.kt:28)");
            }
            // The Context comes from the composition local and is captured by the scan handlers
            // for scanQrCode.
            final Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // A null processor opens no group at all, so nothing is shown.
            if (qrProcessor2 != null) {
                if (workInfo2 == null) {
                    // Each branch opens its own replaceable group with a distinct key, so the
                    // composer can tell the branches apart when the chosen branch changes.
                    composerStartRestartGroup.startReplaceableGroup(1220013954);
                    Modifier scannerModifier = o_2.m(Modifier.Companion, 0.0f, 0.0f, 0.0f, h_2.m(20), 7, null);
                    final Work work3 = work2;
                    final QrProcessor qrProcessor3 = qrProcessor2;
                    final class ScanResultHandler extends Lambda implements Function1 {
                        ScanResultHandler() {
                            super(1);
                        }

                        public final void handle(QrScanResult result) {
                            Intrinsics.checkNotNullParameter(result, "result");
                            // The worker id is read from the session when each scan arrives, not
                            // at composition time, and the scanned text is the result's display
                            // value.
                            Result result_2 = LaborService.INSTANCE.scanQrCode(work3, context, qrProcessor3, result.getDisplayValue(), AppSofia.getSession().getWorkerId());
                            onGetQR.invoke(result_2);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            handle((QrScanResult) obj);
                            return Unit.INSTANCE;
                        }
                    }
                    // A new ScanResultHandler is built on every composition of this branch rather
                    // than remembered.
                    QRScannerKt.QRScanner(scannerModifier, null, false, false, new ScanResultHandler(), null, composerStartRestartGroup, 6, 46);
                    composerStartRestartGroup.endReplaceableGroup();
                } else if (isProcessingResult2 != null && isProcessingResult2.booleanValue()) {
                    composerStartRestartGroup.startReplaceableGroup(1220014469);
                    Object[] inputs = new Object[0];
                    // The initializer is rebuilt only when isProcessingResult2 changes or the slot
                    // is empty. Remembered slots are read in call order, so the sequence of these
                    // remember steps must not change.
                    boolean processingChanged = composerStartRestartGroup.changed(isProcessingResult2);
                    Object rememberedValue = composerStartRestartGroup.rememberedValue();
                    if (processingChanged || rememberedValue == Composer.Companion.getEmpty()) {
                        final Boolean bool = isProcessingResult2;
                        final class StateInitializer extends Lambda implements Function0 {
                            StateInitializer() {
                                super(0);
                            }

                            @Override
                            public final MutableState invoke() {
                                return o1_2.g(bool, null, 2, null);
                            }
                        }
                        rememberedValue = new StateInitializer();
                        composerStartRestartGroup.updateRememberedValue(rememberedValue);
                    }
                    // rememberSaveable with no inputs keeps this state across recompositions, so
                    // later setFlag calls decide the sheet's visible flag.
                    final MutableState<Boolean> mutableStateHolder = (MutableState<Boolean>) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0) rememberedValue, composerStartRestartGroup, 8, 6);
                    boolean zBooleanValue = readFlag(mutableStateHolder);
                    // The dismiss handler is rebuilt when the state holder or function1 changes.
                    // Using | rather than || calls changed on both, so both values are recorded.
                    boolean dismissChanged = composerStartRestartGroup.changed(mutableStateHolder) | composerStartRestartGroup.changed(function12);
                    Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
                    if (dismissChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        final Function1 function13 = function12;
                        final class DismissHandler extends Lambda implements Function0 {
                            DismissHandler() {
                                super(0);
                            }

                            public final void handle() {
                                // Clears the visible flag first, then tells function1 that
                                // processing is false, when function1 is present.
                                setFlag(mutableStateHolder, false);
                                Function1 function14 = function13;
                                if (function14 != null) {
                                    function14.invoke(Boolean.FALSE);
                                }
                            }

                            @Override
                            public Object invoke() {
                                handle();
                                return Unit.INSTANCE;
                            }
                        }
                        objRememberedValue2 = new DismissHandler();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 onDismiss = (Function0) objRememberedValue2;
                    // Also keyed on onGetQR, because this handler forwards the result to it.
                    boolean resultChanged = composerStartRestartGroup.changed(mutableStateHolder) | composerStartRestartGroup.changed(function12) | composerStartRestartGroup.changed(onGetQR);
                    Object objRememberedValue3 = composerStartRestartGroup.rememberedValue();
                    if (resultChanged || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        final Function1 function14 = function12;
                        final class ResultHandler extends Lambda implements Function1 {
                            ResultHandler() {
                                super(1);
                            }

                            public final void handle(Result result) {
                                Intrinsics.checkNotNullParameter(result, "result");
                                // Same order as dismissal: clear the flag, then report false, with
                                // onGetQR receiving the result last.
                                setFlag(mutableStateHolder, false);
                                Function1 function15 = function14;
                                if (function15 != null) {
                                    function15.invoke(Boolean.FALSE);
                                }
                                onGetQR.invoke(result);
                            }

                            @Override
                            public Object invoke(Object obj) {
                                handle((Result) obj);
                                return Unit.INSTANCE;
                            }
                        }
                        objRememberedValue3 = new ResultHandler();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 onResult = (Function1) objRememberedValue3;
                    final Work work4 = work2;
                    final QrProcessor qrProcessor4 = qrProcessor2;
                    // Unlike the two handlers above, this one is not remembered, and it returns
                    // the Result to the bottom sheet instead of calling onGetQR itself.
                    final class BinScanHandler extends Lambda implements Function1 {
                        BinScanHandler() {
                            super(1);
                        }

                        public final Result handle(String displayValue) {
                            Intrinsics.checkNotNullParameter(displayValue, "displayValue");
                            return LaborService.INSTANCE.scanQrCode(work4, context, qrProcessor4, displayValue, AppSofia.getSession().getWorkerId());
                        }

                        @Override
                        public Object invoke(Object obj) {
                            return handle((String) obj);
                        }
                    }
                    // The first argument is the saveable flag read above, so setFlag(false) in
                    // either handler changes it on the next composition.
                    QRScannerKt.QRScannerBottomSheet(zBooleanValue, onDismiss, onResult, new BinScanHandler(), null, "Qr de Bins para cerrar", "Cerrar Bin", null, composerStartRestartGroup, 1769472, 144);
                    composerStartRestartGroup.endReplaceableGroup();
                } else {
                    composerStartRestartGroup.startReplaceableGroup(1220015352);
                    composerStartRestartGroup.endReplaceableGroup();
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writing the resolved values back to the parameters means the restart lambda captures
            // them; on the skip path it captures the original arguments.
            work = work2;
            qrProcessor = qrProcessor2;
            workInfo = workInfo2;
            isProcessingResult = isProcessingResult2;
            function1 = function12;
            modifier = modifier2;
        }
        // When endRestartGroup returns null, no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope == null) {
            return;
        }
        final Work restartWork = work;
        final QrProcessor restartQrProcessor = qrProcessor;
        final WorkItem restartWorkInfo = workInfo;
        final Boolean restartIsProcessingResult = isProcessingResult;
        final Function1 restartFunction1 = function1;
        final Modifier restartModifier = modifier;
        final class RestartHandler extends Lambda implements Function2 {
            RestartHandler() {
                super(2);
            }

            public final void handle(Composer composer2, int i3) {
                // Replays the call with the same arguments and i2; updateChangedFlags(i | 1) sets
                // the low bit of the caller's flags before reuse.
                WorkQrView(restartWork, restartQrProcessor, restartWorkInfo, restartIsProcessingResult, restartFunction1, restartModifier, onGetQR, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                handle((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        scopeUpdateScope.updateScope(new RestartHandler());
    }

    /**
     * Unboxing throws if the state holds null; the state here is created from a non-null Boolean.
     */
    private static final boolean readFlag(MutableState<Boolean> mutableStateHolder) {
        return mutableStateHolder.getValue().booleanValue();
    }

    private static final void writeFlag(MutableState<Boolean> mutableStateHolder, boolean z) {
        mutableStateHolder.setValue(Boolean.valueOf(z));
    }

    /**
     * Public wrapper over writeFlag that the nested dismiss and result handlers call to clear the
     * visible flag.
     */
    public static final void setFlag(MutableState<Boolean> mutableStateHolder, boolean z) {
        writeFlag(mutableStateHolder, z);
    }
}
