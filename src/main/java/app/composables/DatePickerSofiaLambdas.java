/*
 * Exposes one static callback, built by g0.c_2.c at class initialization from
 * DatePickerOkButtonLambda.INSTANCE under key 1746434155.
 */
package app.composables;

public final class DatePickerSofiaLambdas {
   public static final DatePickerSofiaLambdas INSTANCE = new DatePickerSofiaLambdas();
   public static F9.q_2 okButtonLambda = g0.c_2.c(1746434155, false, DatePickerOkButtonLambda.INSTANCE);

   public final F9.q_2 getOkButtonLambda() {
      return okButtonLambda;
   }
}
