/*
 * A one-argument lambda singleton that takes a string, fails on null through the Kotlin null
 * check, and otherwise does nothing, so any text handed to it is dropped.
 */
package ui.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreText extends Lambda implements Function1 {
    public static final IgnoreText INSTANCE = new IgnoreText();

    IgnoreText() {
        super(1);
    }

    public final void onText(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        onText((String) o);
        return Unit.INSTANCE;
    }
}
