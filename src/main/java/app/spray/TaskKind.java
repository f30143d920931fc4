/*
 * Lists the three task kinds: Aplicacion, Cosecha and Labor.
 */
package app.spray;

public enum TaskKind {
    Aplicacion,
    Cosecha,
    Labor
}
