package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita;

import F9.Function2;

import G9.Lambda;

import app.data.CatalogItem;

/**
 * Devuelve el id del elemento, salvo para la primera posición, que no tiene id.
 */
final class IdIfPositiveMapper extends Lambda implements Function2<Integer, CatalogItem, Integer> {
    public static final IdIfPositiveMapper INSTANCE = new IdIfPositiveMapper();
    IdIfPositiveMapper() { super(2); }

    /**
     * Position 0 always maps to null, so the first catalog entry never gets an id. Negative
     * positions also give null.
     */
    public Integer idIfPositive(int idx, CatalogItem item) {
        return idx > 0 ? item.getId() : null;
    }

    @Override public Integer invoke(Integer idx, CatalogItem item) { return idIfPositive(idx, item); }
}
