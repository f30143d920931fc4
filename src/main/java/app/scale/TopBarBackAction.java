/*
 * Click callback for the top bar icon button: each invoke calls onBackClick, which runs
 * refreshDevices() on the captured ScaleViewModel.
 */
package app.scale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TopBarBackAction extends Lambda implements Function0 {
    final ScaleViewModel viewModel;

    TopBarBackAction(ScaleViewModel $receiver) {
        super(0);
        viewModel = $receiver;
    }

    @Override public Object invoke() {
        onBackClick();
        return Unit.INSTANCE;
    }

    public final void onBackClick() {
        viewModel.refreshDevices();
    }
}
