/*
 * Holds one task type record as an immutable value: an id, a name, a type text and three further
 * strings. Because the constructor rejects null strings, equals and hashCode can rely on all six
 * fields being present. Both methods cover every field, so equal objects hash alike. Only id and
 * nombre have getters, and toString leaves out user and fundo.
 */
package app.spray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskType {
    public static final Companion Companion = new Companion(null);
    private final int id;
    private final String nombre;
    private final String tipo;
    private final String user;
    private final String campo;
    private final String fundo;

    /**
     * Each String argument is null-checked before any assignment, so a null throws and leaves no
     * partial object; id is not range-checked.
     */
    public TaskType(int id, String nombre, String tipo, String user, String campo, String fundo) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(tipo, "tipo");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        this.id = id;
        this.nombre = nombre;
        this.tipo = tipo;
        this.user = user;
        this.campo = campo;
        this.fundo = fundo;
    }

    public final int getId() {
        return id;
    }

    public final String getNombre() {
        return nombre;
    }

    /**
     * Returns false at the first differing field, checking id first and then the five strings in
     * declaration order with a null-tolerant test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskType)) {
            return false;
        }
        TaskType other = (TaskType) o;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(nombre, other.nombre)) {
            return false;
        }
        if (!Intrinsics.areEqual(tipo, other.tipo)) {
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
        return true;
    }

    /**
     * Uses the same 31-based polynomial as Task.hashCode over all six fields, and int overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        return ((((Integer.hashCode(id) * 31 + nombre.hashCode()) * 31 + tipo.hashCode()) * 31 + user.hashCode()) * 31
                + campo.hashCode()) * 31 + fundo.hashCode();
    }

    @Override
    public String toString() {
        return "TaskType(id=" + id + ", nombre='" + nombre + "', tipo='" + tipo + "', campo=" + campo + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
