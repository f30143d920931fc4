/*
 * A two-argument callback given to the device dropdown; each call forwards the selected key and
 * value to ScaleViewModel.selectDevice.
 */
package app.scale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SettingChangeHandler extends Lambda implements Function2 {
    final ScaleViewModel viewModel;

    SettingChangeHandler(ScaleViewModel $receiver) {
        super(2);
        viewModel = $receiver;
    }

    @Override public Object invoke(Object p1, Object p2) {
        // The first argument is cast to String, so a key of any other type fails here with
        // ClassCastException. The value is passed on untyped.
        String key = (String) p1;
        Object value = p2;
        onSettingChanged(key, value);
        return Unit.INSTANCE;
    }

    public final void onSettingChanged(String key, Object value) {
        viewModel.selectDevice(key, value);
    }
}
