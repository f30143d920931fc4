/*
 * Holds one immutable log entry: a millisecond timestamp, its text and an error flag. formatTime
 * renders the timestamp as a clock time. equals and hashCode both compare all three fields, so
 * entries that share timestamp, text and flag are interchangeable in sets and maps.
 */
package app.bluetooth.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothLog {

    /**
     * Milliseconds since the epoch, as System.currentTimeMillis returns when the default
     * constructor fills it in.
     */
    private final long timestamp;

    private final String data;

    private final boolean isError;

    public BluetoothLog(long timestamp, String data, boolean isError) {
        // Rejects a null data before any field is set, so getData never returns null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.timestamp = timestamp;
        this.data = data;
        this.isError = isError;
    }

    // Default-argument constructor: bit 0 of the mask takes the current time, bit 2 sets isError to false.
    public BluetoothLog(long timestamp, String data, boolean isError, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 0 and 2, so the entry gets the current time and isError false,
        // and the passed timestamp and isError are ignored. With mask 0 all three arguments are
        // used as given.
        this((defaultsMask & 1) != 0 ? System.currentTimeMillis() : timestamp, data, (defaultsMask & 4) != 0 ? false : isError);
    }

    public final String getData() {
        return this.data;
    }

    public final String formatTime() {
        // A new formatter is built on each call with the default locale and time zone, so the same
        // timestamp can print differently on other devices. A result looks like 14:03:07.045, and
        // the date is dropped.
        String format = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(this.timestamp));
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(Date(timestamp))");
        return format;
    }

    public final boolean isError() {
        return this.isError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BluetoothLog)) {
            return false;
        }
        BluetoothLog bluetoothLog = (BluetoothLog) obj;
        if (this.timestamp != bluetoothLog.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, bluetoothLog.data)) {
            return false;
        }
        return this.isError == bluetoothLog.isError;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the three fields. isError adds 1 or 0, so entries
        // that differ only in the flag hash one apart.
        return (((Long.hashCode(this.timestamp) * 31) + this.data.hashCode()) * 31) + (this.isError ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BluetoothLog(timestamp=" + this.timestamp + ", data=" + this.data + ", isError=" + this.isError + ")";
    }
}
