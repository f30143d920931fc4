/*
 * Holds one worker's entry in an order: a rut fixed at construction, day and hour totals that can
 * change later, and a codigoGps that only the constructor can set and that may be null. equals and
 * hashCode both use all four fields, so two entries match only when every field agrees.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import G9.p_2;

final class TrabajadorEnOrden {
    private String codigoGps;
    private double jornadaTotal;
    private double horasTotal;
    private final String rut;

    public TrabajadorEnOrden(String rut, double jornadaTotal, double horasTotal, String codigoGps) {
        p_2.g(rut, "rut");
        this.rut = rut;
        this.jornadaTotal = jornadaTotal;
        this.horasTotal = horasTotal;
        this.codigoGps = codigoGps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrabajadorEnOrden)) {
            return false;
        }
        TrabajadorEnOrden trabajadorEnOrden = (TrabajadorEnOrden) other;
        if (!p_2.c(this.rut, trabajadorEnOrden.rut)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with Double.hashCode below; a plain == comparison would not.
        if (Double.compare(this.jornadaTotal, trabajadorEnOrden.jornadaTotal) != 0) {
            return false;
        }
        if (Double.compare(this.horasTotal, trabajadorEnOrden.horasTotal) != 0) {
            return false;
        }
        return p_2.c(this.codigoGps, trabajadorEnOrden.codigoGps);
    }

    public final String getCodigoGps() {
        return this.codigoGps;
    }

    public final double getJornadaTotal() {
        return this.jornadaTotal;
    }

    public final double getHorasTotal() {
        return this.horasTotal;
    }

    public final String getRut() {
        return this.rut;
    }

    /**
     * Changing a total also changes equals and hashCode, so an instance stored in a HashSet or
     * used as a HashMap key stays in the bucket for its old hash after this call.
     */
    public final void setJornadaTotal(double jornadaTotal) {
        this.jornadaTotal = jornadaTotal;
    }

    public final void setHorasTotal(double horasTotal) {
        this.horasTotal = horasTotal;
    }

    @Override
    public int hashCode() {
        // Folds rut, jornadaTotal and horasTotal with the usual multiplier 31, then multiplies by
        // 31 once more to leave room for codigoGps. These are the same four fields that equals
        // compares, so equal objects hash alike.
        int resultado = ((((this.rut.hashCode() * 31) + Double.hashCode(this.jornadaTotal)) * 31) + Double.hashCode(this.horasTotal)) * 31;
        String codigo = this.codigoGps;
        // A null codigoGps adds 0, so entries without a code still hash without failing.
        return resultado + (codigo == null ? 0 : codigo.hashCode());
    }

    @Override
    public String toString() {
        return "TrabajadorEnOrden(rut=" + this.rut + ", jornadaTotal=" + this.jornadaTotal + ", horasTotal=" + this.horasTotal + ", codigoGps=" + this.codigoGps + ")";
    }
}
