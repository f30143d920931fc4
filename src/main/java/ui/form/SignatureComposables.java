/*
 * Gathers three composable lambdas: one content with no receiver and two with a RowScope receiver.
 * Each is created once at class load with the key that its wrapped singleton passes to its trace
 * event. The getters hand out the same shared instances on every call.
 */
package ui.form;

import F9.Function2;
import F9.Function3;
import g0.ComposableLambdaKt;

public final class SignatureComposables {
    public static final SignatureComposables INSTANCE = new SignatureComposables();

    public static Function2 signatureLambda = ComposableLambdaKt.composableLambdaInstance(-788505308, false, SignatureLambda.INSTANCE);

    public static Function3 deleteLambda = ComposableLambdaKt.composableLambdaInstance(131658328, false, SignatureDeleteLambda.INSTANCE);

    public static Function3 saveLambda = ComposableLambdaKt.composableLambdaInstance(1663985665, false, SignatureSaveLambda.INSTANCE);

    public final Function2 getSignatureLambda() {
        return signatureLambda;
    }

    public final Function3 getDeleteLambda() {
        return deleteLambda;
    }

    public final Function3 getSaveLambda() {
        return saveLambda;
    }
}
