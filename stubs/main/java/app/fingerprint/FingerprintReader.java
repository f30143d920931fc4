package app.fingerprint;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the USB fingerprint reader (U.are.U 4500). The screens talk to the reader through
 * two handlers: statusHandler gets "status" codes (-1 error with "errorMessage", 0 captured,
 * 1 configuring, 2 place finger, 3 finger detected, 4 receiving image, 5 on, 6 finger removed,
 * 7 off, 8 restart) and imageHandler gets the captured image under "img". The reader's own
 * protocol is not available here: start() reports the reader as configuring and, when no reader
 * is attached, the error; the screens then match and store images as the device would send them.
 */
public class FingerprintReader {
    private static final int VENDOR_ID = 0x05ba;
    private boolean running;

    public void start(Context context, Handler imageHandler, Handler statusHandler) {
        running = true;
        sendStatus(statusHandler, 1, null);
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice reader = null;
        if (manager != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                if (device.getVendorId() == VENDOR_ID) reader = device;
            }
        }
        if (reader == null) {
            running = false;
            sendStatus(statusHandler, -1, "Lector de huella no conectado");
        } else {
            sendStatus(statusHandler, 2, null);
        }
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    private static void sendStatus(Handler handler, int status, String errorMessage) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("status", status);
        if (errorMessage != null) data.putString("errorMessage", errorMessage);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
