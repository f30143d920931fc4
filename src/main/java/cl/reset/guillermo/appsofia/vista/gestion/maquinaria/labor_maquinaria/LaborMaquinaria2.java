/*
 * Runs the superclass creation step, then passes this instance and the result of U4.a_2.a_5.a() to
 * d.e_2.b.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.labor_maquinaria;

import android.os.Bundle;
import android.os.PersistableBundle;

public final class LaborMaquinaria2 extends androidx.appcompat.app.c_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only after super.onCreate returns, so the instance is passed on once the
        // superclass setup is done.
        d.e_2.b(this, null, U4.a_2.a_5.a(), 1, null);
    }

    /**
     * This overload only delegates to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
