/*
 * Adapts a no-argument click callback to ScaleViewModel: each invoke calls scan() on the captured
 * view model and returns Unit.
 */
package app.scale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScanClickAction extends Lambda implements Function0 {
    final ScaleViewModel viewModel;

    ScanClickAction(ScaleViewModel $receiver) {
        super(0);
        viewModel = $receiver;
    }

    @Override public Object invoke() {
        onScanClick();
        return Unit.INSTANCE;
    }

    public final void onScanClick() {
        viewModel.scan();
    }
}
