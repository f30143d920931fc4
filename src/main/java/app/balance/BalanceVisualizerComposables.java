/*
 * Holds four shared wrappers for the request-permissions, enable-Bluetooth, enable-location and
 * disconnect button contents. Each is built once by g0.c_2.c from the matching lambda's single
 * instance and is exposed through a plain getter.
 */
package app.balance;

import F9.q_2;

public final class BalanceVisualizerComposables {
    /*
        public stored objects
     */
    public static final BalanceVisualizerComposables instance = new BalanceVisualizerComposables();
    /**
     * Each integer key is the same one the wrapped lambda passes to Y.p_2.Q, e.g. 1177459799 here
     * and in RequestPermissionsButtonLambda.
     */
    public static q_2 requestPermissionsLambda = g0.c_2.c(1177459799, false, RequestPermissionsButtonLambda.instance);
    public static q_2 enableBluetoothLambda = g0.c_2.c(1299948804, false, EnableBluetoothButtonLambda.instance);
    public static q_2 enableLocationLambda = g0.c_2.c(810721125, false, EnableLocationButtonLambda.instance);
    public static q_2 disconnectLambda = g0.c_2.c(-831898135, false, DisconnectButtonLambda.instance);

    /*
        public getter methods
     */
    public final q_2 getRequestPermissionsLambda() {
        return requestPermissionsLambda;
    }

    public final q_2 getEnableBluetoothLambda() {
        return enableBluetoothLambda;
    }

    public final q_2 getEnableLocationLambda() {
        return enableLocationLambda;
    }

    public final q_2 getDisconnectLambda() {
        return disconnectLambda;
    }
}
