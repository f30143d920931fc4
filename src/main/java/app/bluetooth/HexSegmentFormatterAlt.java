/*
 * Renders one byte as two uppercase hex digits, so 0x0A gives "0A"; format2 uses it for the full
 * space-separated hex of arrays of up to 20 bytes.
 */
package app.bluetooth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class HexSegmentFormatterAlt extends Lambda implements Function1 {
    public static final HexSegmentFormatterAlt INSTANCE = new HexSegmentFormatterAlt();

    HexSegmentFormatterAlt() {
        super(1);
    }

    public final CharSequence toHex(byte b) {
        Object[] args = {Byte.valueOf(b)};
        String hex = String.format("%02X", Arrays.copyOf(args, 1));
        return hex;
    }

    @Override
    public Object invoke(Object value) {
        return toHex(((Number) value).byteValue());
    }
}
