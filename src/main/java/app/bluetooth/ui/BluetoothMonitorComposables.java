/*
 * Holds shared singletons for the Bluetooth monitor screen's fixed pieces of content. Each one is
 * built once by c_2.c from a content class's INSTANCE, with the same numeric key that content
 * passes to Y.p_2.Q. The p_2-typed entries wrap two-argument contents that implement p_2. The
 * F9.q_2-typed entries wrap three-argument item contents whose first argument is the item scope.
 */
package app.bluetooth.ui;

import F9.p_2;
import F9.q_2;

import g0.c_2;

public final class BluetoothMonitorComposables {

    public static final BluetoothMonitorComposables INSTANCE = new BluetoothMonitorComposables();

    /**
     * Every key here equals the one the wrapped content uses in its own Y.p_2.Q call. If a key
     * changes in one place, change it in the other too.
     */
    public static p_2 refreshButton = c_2.c(778205164, false, RefreshButtonContent.INSTANCE);

    public static p_2 gattInfoTitle = c_2.c(1328531838, false, GattInfoTitleContent.INSTANCE);

    /**
     * Typed q_2 because NoDevicesTextContent implements F9.q_2 and takes an item scope as its
     * first argument.
     */
    public static q_2 noDevicesText = c_2.c(616503759, false, NoDevicesTextContent.INSTANCE);

    public static q_2 scanHintText = c_2.c(493084600, false, ScanHintTextContent.INSTANCE);

    public static q_2 spacerAfterScan = c_2.c(-638594542, false, SpacerAfterScanContent.INSTANCE);

    public static p_2 linkedText = c_2.c(-1980563727, false, LinkedTextContent.INSTANCE);

    public static p_2 autoScrollText = c_2.c(1899556513, false, AutoScrollTextContent.INSTANCE);

    public static p_2 clearLogButton = c_2.c(42975287, false, ClearLogButtonContent.INSTANCE);

    public static p_2 closeButton = c_2.c(635755850, false, CloseButtonContent.INSTANCE);

    public static q_2 spacerBelowList = c_2.c(-1310844532, false, SpacerBelowListContent.INSTANCE);

    /**
     * The fields are static and not final, so every getter returns whatever value the field holds
     * when it is called, not a copy captured at startup.
     */
    public final p_2 getRefreshButton() {
        return refreshButton;
    }

    public final q_2 getSpacerBelowList() {
        return spacerBelowList;
    }

    public final p_2 getGattInfoTitle() {
        return gattInfoTitle;
    }

    public final q_2 getNoDevicesText() {
        return noDevicesText;
    }

    public final q_2 getScanHintText() {
        return scanHintText;
    }

    public final q_2 getSpacerAfterScan() {
        return spacerAfterScan;
    }

    public final p_2 getLinkedText() {
        return linkedText;
    }

    public final p_2 getAutoScrollText() {
        return autoScrollText;
    }

    public final p_2 getClearLogButton() {
        return clearLogButton;
    }

    public final p_2 getCloseButton() {
        return closeButton;
    }
}
