/*
 * Creates a single composable lambda wrapping DetailButtonContent once, at class initialization,
 * and exposes it through a static field and a getter so every use shares that one instance.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
   public static final ComposableSingletons instance;
   public static Function3 detailButtonContent;

   static {
      ComposableSingletons singletons = new ComposableSingletons();
      instance = singletons;
      detailButtonContent = ComposableLambdaKt.composableLambdaInstance(-1909443808, false, DetailButtonContent.instance);
   }

   public final Function3 getDetailButtonContent() {
      return detailButtonContent;
   }
}
