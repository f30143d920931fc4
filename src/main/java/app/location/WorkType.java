/*
 * Four kinds of work record, each carrying a one-letter code that getCode returns.
 */
package app.location;

public enum WorkType {
    Cosecha("C"),
    Labores("T"),
    Aplicacion("A"),
    Maquinaria("M");

    String code;

    WorkType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
