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
 * press() is a finger on the attached reader: the running reader reports the finger and the capture,
 * sends the image and waits to be started again, as one capture of the device goes.
 */
public class FingerprintReader {
    private static final int VENDOR_ID = 0x05ba;
    private static FingerprintReader attached;
    private boolean running;
    private Handler images;
    private Handler statuses;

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
            images = imageHandler;
            statuses = statusHandler;
            attached = this;
            sendStatus(statusHandler, 2, null);
        }
    }

    /** A finger pressed on the attached reader; false while no reader is running. */
    public static boolean press(byte[] image) {
        FingerprintReader reader = attached;
        if (reader == null || !reader.running) return false;
        reader.running = false;
        sendStatus(reader.statuses, 3, null);
        sendStatus(reader.statuses, 0, null);
        Message msg = reader.images.obtainMessage();
        Bundle data = new Bundle();
        data.putByteArray("img", image);
        msg.setData(data);
        reader.images.sendMessage(msg);
        return true;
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
