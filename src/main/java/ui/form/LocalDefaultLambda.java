/*
 * Zero-argument function that returns a null Boolean. SofiaFormLocals uses it as the lazy default
 * of its composition local.
 */
package ui.form;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LocalDefaultLambda extends Lambda implements Function0 {
    public static final LocalDefaultLambda INSTANCE = new LocalDefaultLambda();

    LocalDefaultLambda() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return null;
    }
}
