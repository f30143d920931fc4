/*
 * Takes an AnimalIntakeDetail and does nothing with it. A single shared INSTANCE is the last
 * callback HistorialAnimalesDetalle2 passes to FactoryHistoryRecord.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import app.model2.AnimalIntakeDetail;

import t9.B_2;

final class NoOpConsumer extends q_2 implements l_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    public final void accept(AnimalIntakeDetail it) {
        p_2.g(it, "it");
    }

    @Override
    public Object i(Object obj) {
        accept((AnimalIntakeDetail) obj);
        return B_2.a;
    }
}
