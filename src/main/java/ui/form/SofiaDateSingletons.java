/*
 * Builds two composable lambdas once, at class load, from DatePreviewContent and OkButtonContent.
 * Each is registered under the same key its body passes to traceEventStart, created untracked
 * (false), and exposed through a getter.
 */
package ui.form;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SofiaDateSingletons {
    public static final SofiaDateSingletons INSTANCE = new SofiaDateSingletons();
    public static Function2 datePreview = ComposableLambdaKt.composableLambdaInstance(1628656936, false, DatePreviewContent.INSTANCE);
    public static Function3 okButtonPreview = ComposableLambdaKt.composableLambdaInstance(-329226354, false, OkButtonContent.INSTANCE);

    public final Function2 getDatePreview() {
        return datePreview;
    }

    public final Function3 getOkButtonPreview() {
        return okButtonPreview;
    }
}
