/*
 * Singleton composable body that, unless skipped, makes one v0_2.b call with the text "Botar" and
 * the value from y_2.a.
 */
package app.menu.compose;

import F9.p_2;

import G9.q_2;

import S.y_2;

import V.v0_2;

import t9.B_2;

final class BotarButtonLambda extends q_2 implements p_2 {
  public static final BotarButtonLambda INSTANCE = new BotarButtonLambda();

  BotarButtonLambda() {
    super(2);
  }

  public final void compose(Y.m_2 composer, int changed) {
    // Calls composer.z() instead of the body only when changed & 0x0B equals 0x02 and composer.t()
    // is true; changed 0x06 qualifies, 0x03 does not.
    if ((changed & 0x0B) == 0x02 && composer.t()) {
      composer.z();
    } else {
      if (Y.p_2.H()) {
        Y.p_2.Q(-717048758, changed, -1, "com.example.demo.vista.gestion.menu.ComposableSingletons$ReferenciaQRKt.lambda-3.<anonymous> (ReferenciaQR.kt:297)");
      }

      v0_2.b(y_2.a(P.a_2.b_2.a), "Botar", null, 0L, composer, 0x30, 12);

      if (Y.p_2.H()) {
        Y.p_2.P();
      }
    }
  }

  @Override
  public Object o(Object composer, Object changed) {
    compose((Y.m_2) composer, ((Number) changed).intValue());
    return B_2.a;
  }
}
