package app.rendimiento;

import java.util.Comparator;

import app.rendimiento.RendimientoConfig.RangosConfig.RangoItem;

import kotlin.comparisons.ComparisonsKt;

// Ordena los rangos de mayor a menor cantidad mínima
public final class RangoDescendente implements Comparator<RangoItem> {
    @Override
    public int compare(RangoItem o1, RangoItem o2) {
        // Swapped arguments give the descending order valorParaCantidad needs to pick the highest
        // band.
        return ComparisonsKt.compareValues(o2.getCantidadMinima(), o1.getCantidadMinima());
    }
}
