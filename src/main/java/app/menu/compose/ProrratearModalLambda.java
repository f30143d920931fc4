/*
 * Singleton body for a modal that, unless skipped, sets up one layout node on the composer by hand
 * and places the message "Se encontró un registro prorratear." and a Z0_2.a call inside it. The
 * node's measure policy, local map and materialized modifier are computed first and then written
 * into the node. The node is closed with composer.R() only after those children.
 */
package app.menu.compose;

import G9.p_2;
import G9.q_2;

import A.i_2;

import I0.F_2;

import V.O1_2;
import V.Z0_2;

import Y.E1_2;
import Y.j_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import t9.B_2;

final class ProrratearModalLambda extends q_2 implements F9.q_2 {
  public static final ProrratearModalLambda INSTANCE = new ProrratearModalLambda();

  ProrratearModalLambda() {
    super(3);
  }

  public final void compose(i_2 modal, Y.m_2 composer, int changed) {
    p_2.g(modal, "$this$Modal");
    // The skip test uses the mask 0x51: changed 0x10 or 0x14 masks to 0x10 and can skip when
    // composer.t() is true.
    if ((changed & 0x51) == 0x10 && composer.t()) {
      composer.z();
    } else {
      if (Y.p_2.H()) {
        Y.p_2.Q(-1152919088, changed, -1, "com.example.demo.vista.gestion.menu.ComposableSingletons$SyncModalsComposableKt.lambda-1.<anonymous> (SyncModalsComposable.kt:313)");
      }

      final androidx.compose.ui.d_2 modifier = o_2.i(r_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null), d1.h_2.m(15));
      final l0.c_2.b_2 verticalAlignment = l0.c_2.a.g();

      F_2 measurePolicy = A.g_2.a(A.b_2.a.h(), verticalAlignment, composer, 0x30);
      final int hash = j_2.a(composer, 0);
      final y_2 localMap = composer.E();
      final androidx.compose.ui.d_2 materialized = androidx.compose.ui.c_2.e(composer, modifier);
      final K0.g_2.a_2 node = K0.g_2.a_5;
      final F9.a_2 factory = node.a();

      if (composer.u() == null) {
        j_2.c();
      }
      composer.s();

      // Calls N with the factory when composer.n() is true, otherwise G; either way the three
      // E1_2.b writes below follow.
      if (composer.n()) {
        composer.N(factory);
      } else {
        composer.G();
      }

      final Y.m_2 composer1 = E1_2.a(composer);
      E1_2.b(composer1, measurePolicy, node.c());
      E1_2.b(composer1, localMap, node.e());

      final F9.p_2 block = node.b();
      // The hash and block are written only when composer1.n() is true or G9.p_2.c(composer1.f(),
      // hash) returns false.
      if (composer1.n() || !p_2.c(composer1.f(), hash)) {
        composer1.J(hash);
        composer1.g(hash, block);
      }
      E1_2.b(composer1, materialized, node.d());

      A.j_2 modalDefaults = A.j_2.a;

      O1_2.b("Se encontró un registro prorratear.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      Z0_2.a(null, 0L, 0.0F, 0L, 0, composer, 0, 31);

      composer.R();

      if (Y.p_2.H()) {
        Y.p_2.P();
      }
    }
  }

  @Override
  public Object h(Object modal, Object composer, Object changed) {
    compose((i_2) modal, (Y.m_2) composer, ((Number) changed).intValue());
    return B_2.a;
  }
}
