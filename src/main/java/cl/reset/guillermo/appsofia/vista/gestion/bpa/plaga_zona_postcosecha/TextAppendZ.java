/*
 * Speech callback attached to iconFive of PlagaZonaPostcosecha: each string it receives is
 * appended to input8 after one space, so the field accumulates every dictation.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.plaga_zona_postcosecha;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextAppendZ extends Lambda implements Function1 {
   final PlagaZonaPostcosecha postcosecha;

   TextAppendZ(PlagaZonaPostcosecha postcosecha) {
      super(1);
      this.postcosecha = postcosecha;
   }

   public final void appendText(String text) {
      EditText field = this.postcosecha.getBinding().input8;
      // The space is added even to an empty field; for example, "" and "fly" give " fly".
      field.setText(this.postcosecha.getBinding().input8.getText() + " " + text);
   }

   @Override
   public Object invoke(Object value) {
      this.appendText((String)value);
      return Unit.INSTANCE;
   }
}
