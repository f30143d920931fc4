/*
 * Fixed set of three serial modes; the ordinals follow declaration order.
 */
package app.data;

public enum SerialMode {
    continua,
    saltoLinea,
    uart;
}
