package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_aspercion;

import F9.l_2;

import G9.j_2;
import G9.p_2;

import androidx.lifecycle.Observer;

import t9.e_2;

// Forwards LiveData changes to a one-argument function
final class FunctionObserver implements Observer, j_2 {
    private final l_2 function;

    FunctionObserver(final l_2 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(final Object o) {
        this.function.i(o);
    }

    @Override
    public final e_2 b() {
        return this.function;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * compare equal as observers.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Observer && o instanceof j_2) {
            return p_2.c(this.b(), ((j_2) o).b());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.b().hashCode();
    }
}
