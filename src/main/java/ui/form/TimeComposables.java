/*
 * Holds three composable lambdas, one with no receiver and two with a RowScope receiver. Each is
 * created once at class load around a singleton content class, with the key that class uses for
 * its trace event, and the getters return those shared instances.
 */
package ui.form;

import F9.Function2;
import F9.Function3;
import g0.ComposableLambdaKt;

public final class TimeComposables {
    public static final TimeComposables INSTANCE = new TimeComposables();

    public static Function2 dateLambda = ComposableLambdaKt.composableLambdaInstance(1785146515, false, TimeDateLambda.INSTANCE);

    public static Function3 okLambda = ComposableLambdaKt.composableLambdaInstance(-509422704, false, TimeOkLambda.INSTANCE);

    public static Function3 closeLambda = ComposableLambdaKt.composableLambdaInstance(-1432590130, false, TimeCloseLambda.INSTANCE);

    public final Function2 getDateLambda() {
        return dateLambda;
    }

    public final Function3 getOkLambda() {
        return okLambda;
    }

    public final Function3 getCloseLambda() {
        return closeLambda;
    }
}
