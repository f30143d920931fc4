/*
 * Exposes one composable lambda, created at class load around ListPhotosAddLambda under key
 * 685437096, which is that lambda's own trace key.
 */
package ui.form;

import F9.Function2;
import g0.ComposableLambdaKt;

public final class ListPhotosComposables {
    public static final ListPhotosComposables INSTANCE = new ListPhotosComposables();

    public static Function2 photosLambda = ComposableLambdaKt.composableLambdaInstance(685437096, false, ListPhotosAddLambda.INSTANCE);

    public final Function2 getPhotosLambda() {
        return photosLambda;
    }
}
