/*
 * Returns true exactly when a detail's status equals 1, the status submit sets on every record it
 * inserts or updates. One shared INSTANCE goes to FactoryHistoryRecord.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import app.model2.AnimalIntakeDetail;

final class SuccessPredicate extends q_2 implements l_2 {
    public static final SuccessPredicate INSTANCE = new SuccessPredicate();

    SuccessPredicate() {
        super(1);
    }

    public final Boolean test(AnimalIntakeDetail it) {
        p_2.g(it, "it");
        return it.getStatus() == 1;
    }

    @Override
    public Object i(Object obj) {
        return test((AnimalIntakeDetail) obj);
    }
}
