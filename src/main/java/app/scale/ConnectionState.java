/*
 * Four named states, with ordinals 0 to 3 in declaration order.
 */
package app.scale;

public enum ConnectionState {
    DESCONECTADO, CONECTANDO, CONECTADO, ERROR
}
