/*
 * Builds once, at class load, the untracked composable lambda around SaveButtonContent, keyed with
 * the number that lambda traces under, and exposes it through a getter.
 */
package ui.form;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SofiaFormSingletons {
    public static final SofiaFormSingletons INSTANCE = new SofiaFormSingletons();
    public static Function3 saveButtonPreview = ComposableLambdaKt.composableLambdaInstance(1620764757, false, SaveButtonContent.INSTANCE);

    public final Function3 getSaveButtonPreview() {
        return saveButtonPreview;
    }
}
