package cl.reset.guillermo.appsofia;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Test helper for the fingerprint screens: plugs the USB reader (U.are.U, vendor 0x05ba) into the device and
 * draws a finger as a PNG: a ridge pattern with thirty ridge endings placed by the seed (the same seed is the
 * same finger), which SourceAFIS, as the screens run it, reads like a scanned print.
 */
public final class TestFinger {
    private TestFinger() {
    }

    /** Also lets the screens' sounds load (Robolectric's player needs to know each source). */
    public static void plugReader() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        UsbDevice reader = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(reader, "mVendorId", 0x05ba);
        ReflectionHelpers.setField(reader, "mName", "/dev/bus/usb/001/002");
        UsbManager usb = (UsbManager) ApplicationProvider.getApplicationContext().getSystemService(Context.USB_SERVICE);
        Shadows.shadowOf(usb).addOrUpdateUsbDevice(reader, true);
    }

    public static byte[] finger(int seed) {
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                double phase = 0.65 * (x * 0.8 + y * 0.6) + 4 * Math.sin(x / 60.0 + seed) * Math.cos(y / 70.0);
                Random ends = new Random(seed * 7L + 1);
                for (int k = 0; k < 30; k++) {
                    double px = 20 + ends.nextDouble() * 260, py = 20 + ends.nextDouble() * 360;
                    phase += (ends.nextBoolean() ? 1 : -1) * Math.atan2(y - py, x - px);
                }
                img.getRaster().setSample(x, y, 0, (int) (128 + 100 * Math.sin(phase)));
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the screen's background matching has answered (or 20 s pass). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
