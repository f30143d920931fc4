/*
 * Holds the shared composable lambdas for the add and delete button icons, each built once at
 * class load under the same key its content class uses for tracing.
 */
package factory.history;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function2 addButtonLambda = ComposableLambdaKt.composableLambdaInstance(-385520176, false, AddButtonContent.INSTANCE);
    public static Function2 deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1180763127, false, DeleteButtonContent.INSTANCE);

    public final Function2 getAddButtonLambda() {
        return addButtonLambda;
    }

    public final Function2 getDeleteButtonLambda() {
        return deleteButtonLambda;
    }
}
