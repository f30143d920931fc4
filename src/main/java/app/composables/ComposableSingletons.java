/*
 * Holds the shared lambda instances: each static field passes a lambda's INSTANCE, an integer key
 * and false to g0.c_2.c and keeps the result. Each key equals the first argument that lambda
 * passes to Y.p_2.Q, so the two must change together. Fields typed F9.q_2 wrap three-parameter
 * lambdas called through h, and fields typed F9.p_2 wrap two-parameter lambdas called through o.
 * Fields are set in declaration order during class initialization; twelve getters return the
 * current field values.
 */
package app.composables;

public final class ComposableSingletons {
    /**
     * INSTANCE is declared before the fields, and ConfirmTextLambda reads getCardLambda() through
     * it at render time.
     */
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * elevatedButtonLambda1 is the only field no getter returns; it is read directly.
     */
    public static F9.q_2 elevatedButtonLambda1 = g0.c_2.c(1113784333, false, ElevatedButtonLambda.INSTANCE);
    public static F9.p_2 workersLabelLambda = g0.c_2.c(-517540469, false, WorkersLabelLambda.INSTANCE);
    public static F9.p_2 dateLabelLambda = g0.c_2.c(-23965758, false, DateLabelLambda.INSTANCE);
    public static F9.p_2 barracksLabelLambda = g0.c_2.c(-1088932989, false, BarracksLabelLambda.INSTANCE);
    public static F9.p_2 laborLabelLambda = g0.c_2.c(2141067076, false, LaborLabelLambda.INSTANCE);
    public static F9.q_2 buttonLambda = g0.c_2.c(-997551327, false, ButtonLambda.INSTANCE);
    public static F9.q_2 textButtonLambda = g0.c_2.c(1767394544, false, TextButtonLambda.INSTANCE);
    public static F9.p_2 warningLambda = g0.c_2.c(1659682932, false, WarningLambda.INSTANCE);
    public static F9.p_2 closeWorkLambda = g0.c_2.c(-422868427, false, CloseWorkLambda.INSTANCE);
    /**
     * cardLambda is read through getCardLambda() by ConfirmTextLambda, so renaming or retyping it
     * affects that lambda.
     */
    public static F9.q_2 cardLambda = g0.c_2.c(-1761986594, false, CardLambda.INSTANCE);
    public static F9.p_2 confirmTextLambda = g0.c_2.c(1789547510, false, ConfirmTextLambda.INSTANCE);
    public static F9.p_2 nfcLambda = g0.c_2.c(-614092967, false, NfcLambda.INSTANCE);
    public static F9.p_2 binsLabelLambda = g0.c_2.c(-1986096897, false, BinsLabelLambda.INSTANCE);

    /**
     * Fields are public, static and not final, so each getter returns whatever value the field
     * holds when called.
     */
    public final F9.q_2 getCardLambda() {
        return cardLambda;
    }

    public final F9.p_2 getConfirmTextLambda() {
        return confirmTextLambda;
    }

    public final F9.p_2 getNfcLambda() {
        return nfcLambda;
    }

    public final F9.p_2 getBinsLabelLambda() {
        return binsLabelLambda;
    }

    public final F9.p_2 getWorkersLabelLambda() {
        return workersLabelLambda;
    }

    public final F9.p_2 getDateLabelLambda() {
        return dateLabelLambda;
    }

    public final F9.p_2 getBarracksLabelLambda() {
        return barracksLabelLambda;
    }

    public final F9.p_2 getLaborLabelLambda() {
        return laborLabelLambda;
    }

    public final F9.q_2 getButtonLambda() {
        return buttonLambda;
    }

    public final F9.q_2 getTextButtonLambda() {
        return textButtonLambda;
    }

    public final F9.p_2 getWarningLambda() {
        return warningLambda;
    }

    public final F9.p_2 getCloseWorkLambda() {
        return closeWorkLambda;
    }
}
