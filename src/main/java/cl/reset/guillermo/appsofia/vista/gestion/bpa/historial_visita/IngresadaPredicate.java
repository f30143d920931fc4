package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita;

import F9.Function1;

import G9.Lambda;

import app.model2.Visit;

/**
 * Indica si una visita ya fue ingresada: nivel distinto de 0 y rank 1.
 */
final class IngresadaPredicate extends Lambda implements Function1<Visit, Boolean> {
    public static final IngresadaPredicate INSTANCE = new IngresadaPredicate();
    IngresadaPredicate() { super(1); }

    /**
     * Any nonzero level counts, so level 2 with rank 1 gives true. A rank other than 1 always
     * gives false.
     */
    public Boolean isIngresada(Visit visit) {
        return visit.getLevel() != 0 && visit.getRank() == 1;
    }

    @Override public Boolean invoke(Visit visit) { return isIngresada(visit); }
}
