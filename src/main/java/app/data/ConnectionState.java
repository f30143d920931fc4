/*
 * Mutable holder for a connection status string, a label, three int counters and a growing list of
 * entry strings, with a toString for logging. Callers read and set the counters through getters
 * and setters, and entries are only appended through addEntry.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class ConnectionState {
    private String estado;
    private int contador;
    private int correcto;
    private int error;
    private final List entries;
    private String label;
    private int registro;

    /**
     * The label stays null here; every other field starts empty or zero.
     */
    public ConnectionState() {
        this.estado = "";
        this.contador = 0;
        this.correcto = 0;
        this.error = 0;
        this.entries = new ArrayList();
        this.registro = 0;
    }

    /**
     * Fields are first set to defaults and then overwritten by the arguments, so only entries and
     * registro keep their defaults: an empty list and 0.
     */
    public ConnectionState(String estado, String label, int contador, int correcto, int error) {
        this.estado = "";
        this.contador = 0;
        this.correcto = 0;
        this.error = 0;
        this.entries = new ArrayList();
        this.registro = 0;
        this.estado = estado;
        this.label =label;
        this.contador = contador;
        this.correcto = correcto;
        this.error = error;
    }

    public int getContador() {
        return this.contador;
    }

    public int getCorrecto() {
        return this.correcto;
    }

    public int getError() {
        return this.error;
    }

    public String getEstado() {
        return this.estado;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in this object.
     */
    public List getEntries() {
        return this.entries;
    }

    public String getLabel() {
        return this.label;
    }

    public void setContador(int contador) {
        this.contador = contador;
    }

    public void setCorrecto(int correcto) {
        this.correcto = correcto;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void addEntry(String entry) {
        this.entries.add(entry);
    }

    /**
     * Prints the status, the three counters and registro; label and entries are left out.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EstadosConexion{estado='");
        builder.append(this.estado);
        builder.append('\'');
        builder.append(", contador=");
        builder.append(this.contador);
        builder.append(", correcto=");
        builder.append(this.correcto);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", registro=");
        builder.append(this.registro);
        builder.append('}');
        return builder.toString();
    }
}
