/*
 * Holds one shared instance of each composable lambda for the detail agenda screen. The instances
 * are created once in static fields and handed out through getters, so every caller gets the same
 * object. Each is wrapped by composableLambdaInstance with a fixed integer key, the same key that
 * lambda passes to traceEventStart.
 */
package dralevan;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DetailAgendaComposables {

    public static final DetailAgendaComposables INSTANCE = new DetailAgendaComposables();
    /**
     * The false argument sets the wrapper as not tracked. Function3 entries take an extra leading
     * argument, while Function2 entries take only the composer and flags.
     */
    public static Function3 errorMessageLambda = ComposableLambdaKt.composableLambdaInstance(-476785305, false, ErrorMessageLambda.INSTANCE);
    public static Function3 itemTitleLambda = ComposableLambdaKt.composableLambdaInstance(1689258084, false, ItemTitleLambda.INSTANCE);
    public static Function3 itemSubtitleLambda = ComposableLambdaKt.composableLambdaInstance(1095633997, false, ItemSubtitleLambda.INSTANCE);
    public static Function2 editButtonLambda = ComposableLambdaKt.composableLambdaInstance(-356326442, false, EditButtonLambda.INSTANCE);
    public static Function2 deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(735972446, false, DeleteButtonLambda.INSTANCE);
    public static Function3 registerButtonLambda = ComposableLambdaKt.composableLambdaInstance(1417872569, false, RegisterButtonLambda.INSTANCE);

    public final Function3 getErrorMessageLambda() {
        return errorMessageLambda;
    }

    public final Function3 getItemTitleLambda() {
        return itemTitleLambda;
    }

    public final Function3 getItemSubtitleLambda() {
        return itemSubtitleLambda;
    }

    public final Function2 getEditButtonLambda() {
        return editButtonLambda;
    }

    public final Function2 getDeleteButtonLambda() {
        return deleteButtonLambda;
    }

    public final Function3 getRegisterButtonLambda() {
        return registerButtonLambda;
    }
}
