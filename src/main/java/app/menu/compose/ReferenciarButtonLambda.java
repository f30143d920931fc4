/*
 * Singleton body for a button that, unless skipped, emits the text "REFERENCIAR A TRABAJADOR" via
 * O1_2.b and then a v0_2.b call with the text "Cambiar" and a modifier built from 10 and 25.
 */
package app.menu.compose;

import G9.p_2;
import G9.q_2;

import A.V_2;

import S.i_2;

import V.O1_2;
import V.v0_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import t9.B_2;

final class ReferenciarButtonLambda extends q_2 implements F9.q_2 {
  public static final ReferenciarButtonLambda INSTANCE = new ReferenciarButtonLambda();

  ReferenciarButtonLambda() {
    super(3);
  }

  public final void compose(V_2 button, Y.m_2 composer, int changed) {
    p_2.g(button, "$this$Button");
    // Uses the same 0x51 mask as the modal body: only a masked value of 0x10 together with
    // composer.t() being true calls composer.z().
    if ((changed & 0x51) == 0x10 && composer.t()) {
      composer.z();
    } else {
      if (Y.p_2.H()) {
        Y.p_2.Q(-879524118, changed, -1, "com.example.demo.vista.gestion.menu.ComposableSingletons$ReferenciaQRKt.lambda-2.<anonymous> (ReferenciaQR.kt:273)");
      }

      O1_2.b("REFERENCIAR A TRABAJADOR", null, 0L, 0L, null, W0.p_2.y.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0,
        131038);
      v0_2.b(i_2.a(P.a_2.b_2.a), "Cambiar", r_2.r(o_2.i(androidx.compose.ui.d_2.a_5, d1.h_2.m(10)), d1.h_2.m(25)), 0L, composer, 0x1B0,
        8);

      if (Y.p_2.H()) {
        Y.p_2.P();
      }
    }
  }

  @Override
  public Object h(Object button, Object composer, Object changed) {
    // Casts the receiver to V_2; other types throw ClassCastException.
    compose((V_2) button, (Y.m_2) composer, ((Number) changed).intValue());
    return B_2.a;
  }
}
