/*
 * Declares an enum with exactly two constants: Pause and Terminar.
 */
package app.model.quantity;

public enum ControlAction {
   Pause,
   Terminar
}
