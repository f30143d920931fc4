/*
 * Holds one shared instance and a static value built once from the DetailButtonContent singleton,
 * which getComposable returns without rebuilding it.
 */
package ui.compose;

import F9.q_2;

import g0.c_2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static q_2 composable = c_2.c(-1373005199, false, DetailButtonContent.INSTANCE);

    @NotNull
    public final q_2 getComposable() {
        return composable;
    }
}
