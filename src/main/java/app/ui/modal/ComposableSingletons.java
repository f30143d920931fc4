/*
 * Keeps one static three-argument function, set once at class load to what g0.c_2.c returns for
 * OkButtonLambda.instance under key 1307826799, the key OkButtonLambda's trace call also uses.
 */
package app.ui.modal;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons instance = new ComposableSingletons();
    public static Function3 okButtonLambda =
            g0.c_2.c(1307826799, false, OkButtonLambda.instance);

    public final Function3 getOkButtonLambda() {
        return okButtonLambda;
    }
}
