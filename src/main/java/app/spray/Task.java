/*
 * Holds one task record as an immutable value, with a constructor that rejects null text fields, a
 * status-to-label mapping, two getters and value-based equality. equals and hashCode both cover
 * all thirteen fields, so Tasks built from the same values compare equal and hash alike, which
 * keeps them usable as keys in hash-based collections. toString calls estadoTexto to show the
 * status as a label. The nested Companion holds no state or methods.
 */
package app.spray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Task {
    public static final Companion Companion = new Companion(null);
    private final int idInterno;
    private final int labores;
    private final String valorTrato;
    private final String unidadTrato;
    /**
     * Status code; estadoTexto labels only 0 and 1, and every other value is reported as unknown.
     */
    private final int estado;
    private final String user;
    private final String campo;
    private final String fundo;
    private final int temporada1;
    private final int temporada2;
    private final int horasPrevistas;
    private final int horasReales;
    private final int prioridad;

    /**
     * The five String parameters are checked before any field is assigned, so a null among them
     * throws and no Task is created; the int parameters accept any value, including negatives.
     */
    public Task(int idInterno, int labores, String valorTrato, String unidadTrato, int estado, String user, String campo,
            String fundo, int temporada1, int temporada2, int horasPrevistas, int horasReales, int prioridad) {
        Intrinsics.checkNotNullParameter(valorTrato, "valorTrato");
        Intrinsics.checkNotNullParameter(unidadTrato, "unidadTrato");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        this.idInterno = idInterno;
        this.labores = labores;
        this.valorTrato = valorTrato;
        this.unidadTrato = unidadTrato;
        this.estado = estado;
        this.user = user;
        this.campo = campo;
        this.fundo = fundo;
        this.temporada1 = temporada1;
        this.temporada2 = temporada2;
        this.horasPrevistas = horasPrevistas;
        this.horasReales = horasReales;
        this.prioridad = prioridad;
    }

    /**
     * Maps the status code to a label: 0 gives "Inactiva" and 1 gives "Activa", while any other
     * number, such as 2 or -1, falls through both tests to "Desconocido".
     */
    public final String estadoTexto() {
        int estado = this.estado;
        if (estado != 0) {
            if (estado != 1) {
                return "Desconocido";
            }
            return "Activa";
        }
        return "Inactiva";
    }

    public final int getLabores() {
        return labores;
    }

    public final String getUnidadTrato() {
        return unidadTrato;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false; strings use
     * a null-tolerant comparison and ints use !=.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        Task other = (Task) o;
        if (idInterno != other.idInterno) {
            return false;
        }
        if (labores != other.labores) {
            return false;
        }
        if (!Intrinsics.areEqual(valorTrato, other.valorTrato)) {
            return false;
        }
        if (!Intrinsics.areEqual(unidadTrato, other.unidadTrato)) {
            return false;
        }
        if (estado != other.estado) {
            return false;
        }
        if (!Intrinsics.areEqual(user, other.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(campo, other.campo)) {
            return false;
        }
        if (!Intrinsics.areEqual(fundo, other.fundo)) {
            return false;
        }
        if (temporada1 != other.temporada1) {
            return false;
        }
        if (temporada2 != other.temporada2) {
            return false;
        }
        if (horasPrevistas != other.horasPrevistas) {
            return false;
        }
        if (horasReales != other.horasReales) {
            return false;
        }
        return prioridad == other.prioridad;
    }

    /**
     * Folds every field into one int with the multiply-by-31-and-add scheme, starting from
     * idInterno; intermediate results overflow and wrap silently. The strings are dereferenced
     * directly because the constructor has already rejected nulls.
     */
    @Override
    public int hashCode() {
        return (((((((((((Integer.hashCode(idInterno) * 31 + Integer.hashCode(labores)) * 31 + valorTrato.hashCode()) * 31
                + unidadTrato.hashCode()) * 31 + Integer.hashCode(estado)) * 31 + user.hashCode()) * 31 + campo.hashCode())
                * 31 + fundo.hashCode()) * 31 + Integer.hashCode(temporada1)) * 31 + Integer.hashCode(temporada2)) * 31
                + Integer.hashCode(horasPrevistas)) * 31 + Integer.hashCode(horasReales)) * 31 + Integer.hashCode(prioridad);
    }

    /**
     * Prints only idInterno, labores, unidadTrato, the estado label and campo, so two unequal
     * tasks can print identically.
     */
    @Override
    public String toString() {
        return "Task(idInterno=" + idInterno + ", labores=" + labores + ", unidadTrato='" + unidadTrato + "', estado="
                + estadoTexto() + ", campo=" + campo + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
