/*
 * Renders one byte as two uppercase hex digits, so -1 gives "FF"; format2 uses it for the first 8
 * bytes of arrays longer than 20 bytes.
 */
package app.bluetooth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class HexSegmentFormatter extends Lambda implements Function1 {
    public static final HexSegmentFormatter INSTANCE = new HexSegmentFormatter();

    HexSegmentFormatter() {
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
