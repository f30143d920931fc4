/*
 * Gathers the report screen's fixed composable bodies into static Function2 and Function3 values,
 * each built once at class initialization. Each value wraps a singleton Lambda with
 * ComposableLambdaKt.composableLambdaInstance. Callers reach them through the instance getters,
 * which read the static fields, so every use shares the same wrapped objects. The key passed with
 * each wrapper equals the key its Content method passes to traceEventStart, so the two must be
 * kept equal when either is changed.
 */
package app.modelo;

import F9.Function2;
import F9.Function3;

import g0.ComposableLambdaKt;

// Composable lambdas shared by the daily machine report screen.
public final class ReporteDiarioMaquinaSingletons {
    /**
     * The getters are instance methods, so callers go through this object even though the values
     * are static.
     */
    public static final ReporteDiarioMaquinaSingletons INSTANCE = new ReporteDiarioMaquinaSingletons();

    /**
     * Function2 entries take a composer and change mask. Function3 entries also take a receiver
     * first: a RowScope, or a Product2 for productNameText.
     */
    public static Function2 generalObjectivesText = ComposableLambdaKt.composableLambdaInstance(-816334429, false, GeneralObjectivesText.INSTANCE);
    public static Function2 selectQuartelesText = ComposableLambdaKt.composableLambdaInstance(-500638898, false, SelectQuartelesText.INSTANCE);
    public static Function2 atLeastOneQuartelText = ComposableLambdaKt.composableLambdaInstance(1694300433, false, AtLeastOneQuartelText.INSTANCE);
    /**
     * cancelButton and saveButton both expect an outlined-button row scope as their first
     * argument.
     */
    public static Function3 cancelButton = ComposableLambdaKt.composableLambdaInstance(1695768800, false, CancelButtonText.INSTANCE);
    public static Function3 saveButton = ComposableLambdaKt.composableLambdaInstance(-1483550313, false, SaveButtonText.INSTANCE);
    public static Function2 fuelLoadText = ComposableLambdaKt.composableLambdaInstance(-517878192, false, FuelLoadText.INSTANCE);
    public static Function2 fuelListText = ComposableLambdaKt.composableLambdaInstance(-929588947, false, FuelListText.INSTANCE);
    public static Function3 registerButton = ComposableLambdaKt.composableLambdaInstance(2131059244, false, RegisterButtonText.INSTANCE);
    /**
     * tableHeader is the only entry whose body feeds the caller's row scope into further calls.
     */
    public static Function3 tableHeader = ComposableLambdaKt.composableLambdaInstance(751483505, false, TableHeaderContent.INSTANCE);
    public static Function3 productNameText = ComposableLambdaKt.composableLambdaInstance(817704632, false, ProductNameText.INSTANCE);
    /**
     * None of the fields are final, so a reassignment is seen by every later getter call.
     */
    public static Function3 maquinariaButton = ComposableLambdaKt.composableLambdaInstance(794350008, false, MaquinariaButtonText.INSTANCE);

    /**
     * Each getter returns the shared static reference, so all callers receive the same wrapper
     * object.
     */
    public final Function2 getGeneralObjectivesText() { return generalObjectivesText; }
    public final Function3 getProductNameText() { return productNameText; }
    public final Function3 getMaquinariaButton() { return maquinariaButton; }
    public final Function2 getSelectQuartelesText() { return selectQuartelesText; }
    public final Function2 getAtLeastOneQuartelText() { return atLeastOneQuartelText; }
    public final Function3 getCancelButton() { return cancelButton; }
    public final Function3 getSaveButton() { return saveButton; }
    public final Function2 getFuelLoadText() { return fuelLoadText; }
    public final Function2 getFuelListText() { return fuelListText; }
    public final Function3 getRegisterButton() { return registerButton; }
    public final Function3 getTableHeader() { return tableHeader; }
}
