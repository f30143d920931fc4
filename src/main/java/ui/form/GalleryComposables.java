/*
 * Holds three composable lambdas as static fields, each created once at class load around a
 * singleton content class. Each uses the same key that its wrapped class passes to its trace
 * event, and the getters return those shared instances.
 */
package ui.form;

import F9.Function2;
import F9.Function3;
import g0.ComposableLambdaKt;

public final class GalleryComposables {
    public static final GalleryComposables INSTANCE = new GalleryComposables();

    public static Function2 deleteLambda = ComposableLambdaKt.composableLambdaInstance(790374146, false, GalleryDeleteLambda.INSTANCE);

    public static Function3 editLambda = ComposableLambdaKt.composableLambdaInstance(-1083409049, false, GalleryEditLambda.INSTANCE);

    public static Function3 acceptLambda = ComposableLambdaKt.composableLambdaInstance(-1083495906, false, GalleryAcceptLambda.INSTANCE);

    public final Function2 getDeleteLambda() {
        return deleteLambda;
    }

    public final Function3 getEditLambda() {
        return editLambda;
    }

    public final Function3 getAcceptLambda() {
        return acceptLambda;
    }
}
