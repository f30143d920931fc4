/*
 * Supplies a callable that shows the text "Detalle" through O1_2.b with the given composer, unless
 * an early-exit condition on its flags holds. h unpacks its three untyped arguments and forwards
 * them to invoke, then returns B_2.a.
 */
package ui.compose;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DetailButtonContent extends q_2 implements F9.q_2 {
    public static final DetailButtonContent INSTANCE = new DetailButtonContent();

    DetailButtonContent() {
        super(3);
    }

    /**
     * Casts the arguments to the receiver, composer and int flags, so a wrong type throws
     * ClassCastException and a null changed throws on unboxing.
     */
    @Override
    public Object h(Object receiver, Object composer, Object changed) {
        this.invoke((V_2) receiver, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }

    public final void invoke(@NotNull V_2 $this$Button, @Nullable m_2 $composer, int $changed) {
        p_2.g($this$Button, "$this$Button");
        // Skips all work when the bits 81 of changed equal 16 and $composer.t() is true; for
        // example 16 & 81 gives 16 and can skip, while 17 & 81 gives 17 and cannot.
        if (($changed & 81) == 16 && $composer.t()) {
            $composer.z();
            return;
        }
        // The Q call here and the P call below sit behind the same H() check, so they stay paired;
        // the key matches the one in ComposableSingletons.
        if (Y.p_2.H()) {
            Y.p_2.Q(-1373005199, $changed, -1, "cl.example.developer.appsofia.vista.gestion.bpa.historial_cloro_laminas.ComposableSingletons$HistorialCloroLaminas2Kt.lambda-1.<anonymous> (HistorialCloroLaminas2.kt:109)");
        }

        O1_2.b("Detalle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }

    }
}
