/*
 * Renders an image whose size and bottom padding depend on the screen height in dp, and logs that
 * height first. A height below 760 picks the pair (40, 40); otherwise it picks (85, 70). After the
 * body, a non-null result of $composer2.w() receives a lambda that calls Logo again with the
 * captured $changed.
 */
package app.menu.compose;

import Y.M0_2;
import Y.Y0_2;
import Y.p_2;

import app.logging.DebugLog;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import G9.q_2;

import t9.B_2;
import t9.w_2;

import v.F_2;

public abstract class LogoComposable {
  public static final void Logo(Y.m_2 $composer, int $changed) {
    Y.m_2 $composer2 = $composer.q(1817185153);

    // Here the skip test is $changed == 0 rather than a bit mask, together with $composer2.t().
    if ($changed == 0 && $composer2.t()) {
      $composer2.z();
    } else {
      if (p_2.H()) {
        p_2.Q(1817185153, $changed, -1, "com.example.demo.vista.gestion.menu.Logo (LogoComposable.kt:16)");
      }

      int screenHeightDp = ((Configuration) $composer2.A(AndroidCompositionLocals_androidKt.f())).screenHeightDp;
      DebugLog.logger.log(String.valueOf(screenHeightDp));
      // The first value feeds bottomPadding and the second logoSize; e.g. screenHeightDp 800 gives
      // bottomPadding from 85 and logoSize from 70, while 700 gives 40 for both.
      t9.p_2 dp = screenHeightDp < 760 ? w_2.a(d1.h_2.i(d1.h_2.m(40)), d1.h_2.i(d1.h_2.m(40))) : w_2.a(d1.h_2.i(d1.h_2.m(85)), d1.h_2.i(d1.h_2.m(70)));
      float bottomPadding = ((d1.h_2) dp.a()).s();
      float logoSize = ((d1.h_2) dp.b()).s();
      androidx.compose.ui.d_2 paddedModifier = o_2.m(r_2.x(r_2.k(androidx.compose.ui.d_2.a_5, logoSize, 0.0F, 2, null), 0.0F, d1.h_2.m(450), 1, null), 0.0F,
        d1.h_2.m(20), 0.0F, bottomPadding, 5, null);
      androidx.compose.ui.d_2 modifier = r_2.h(o_2.k(paddedModifier, d1.h_2.m(60), 0.0F, 2, null), 0.0F, 1, null);

      F_2.a(N0.c_2.c(2131231058, $composer2, 0), "logo", modifier, null, null, 0.0F, null, $composer2, 56, 120);

      if (p_2.H()) {
        p_2.P();
      }
    }

    Y0_2 endRestartGroup = $composer2.w();
    if (endRestartGroup == null) {
      return;
    }

    // Restarts Logo when the scope is recomposed
    final class RecomposeLambda extends q_2 implements F9.p_2 {
      RecomposeLambda() {
        super(2);
      }

      public final void compose(Y.m_2 composer, int i) {
        // Ignores its own int parameter and reuses the captured $changed with its lowest bit set,
        // e.g. 0 becomes 1 before M0_2.a.
        LogoComposable.Logo(composer, M0_2.a($changed | 1));
      }

      @Override
      public Object o(Object composer, Object changed) {
        compose((Y.m_2) composer, ((Number) changed).intValue());
        return B_2.a;
      }
    }
    endRestartGroup.a(new RecomposeLambda());
  }
}
