/*
 * Carries one available update's version code, publication date string and priority. No setters
 * exist, so the values are fixed at construction, and equals, hashCode and toString all use those
 * three fields.
 */
package app.data;

import java.util.Objects;

public final class AppUpdate {


    private int codigoVersion;

    private String fechaPublished;

    private int prioridad;

    public final int getCodigoVersion() {
        return this.codigoVersion;
    }

    public final String getFechaPublished() {
        return this.fechaPublished;
    }

    public final int getPrioridad() {
        return this.prioridad;
    }

    public AppUpdate(int codigoVersion, String fechaPublished, int prioridad) {
        this.codigoVersion = codigoVersion;
        this.fechaPublished = fechaPublished;
        this.prioridad = prioridad;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only AppUpdate instances can match, and since the class is final no subclass can break
        // symmetry.
        if (!(other instanceof AppUpdate)) return false;

        AppUpdate that = (AppUpdate) other;
        return this.codigoVersion == that.codigoVersion
                && Objects.equals(this.fechaPublished, that.fechaPublished)
                && this.prioridad == that.prioridad;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(codigoVersion);
        // Folds the three fields together with the multiplier 31, so two updates that are equal
        // under equals get the same hash.
        result = 31 * result + fechaPublished.hashCode();
        result = 31 * result + Integer.hashCode(prioridad);
        return result;
    }

    @Override
    public String toString() {
        return "AppUpdate(" +
                "codigoVersion=" + codigoVersion + ", " +
                "fechaPublished=" + fechaPublished + ", " +
                "prioridad=" + prioridad +
                ")";
    }
}
