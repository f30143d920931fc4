/*
 * Singleton composable body that, unless skipped, makes one v0_2.b call with the text "Cancelar"
 * and the value from r_2.a.
 */
package app.menu.compose;

import F9.p_2;

import G9.q_2;

import S.r_2;

import V.v0_2;

import t9.B_2;

final class CancelButtonLambda extends q_2 implements p_2 {
  public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

  CancelButtonLambda() {
    super(2);
  }

  public final void compose(Y.m_2 composer, int changed) {
    // Same skip test as the Botar body: the mask 0x0B must give 0x02 and composer.t() must be
    // true.
    if ((changed & 0x0B) == 0x02 && composer.t()) {
      composer.z();
    } else {
      if (Y.p_2.H()) {
        Y.p_2.Q(-1354203397, changed, -1, "com.example.demo.vista.gestion.menu.ComposableSingletons$ReferenciaQRKt.lambda-1.<anonymous> (ReferenciaQR.kt:256)");
      }

      v0_2.b(r_2.a(P.a_2.b_2.a), "Cancelar", null, 0L, composer, 0x30, 12);

      if (Y.p_2.H()) {
        Y.p_2.P();
      }
    }
  }

  @Override
  public Object o(Object composer, Object changed) {
    // Arguments of other types throw ClassCastException.
    compose((Y.m_2) composer, ((Number) changed).intValue());
    return B_2.a;
  }
}
