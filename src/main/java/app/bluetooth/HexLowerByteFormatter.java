/*
 * Renders one byte as two lowercase hex digits, so 0x1C gives "1c" and -1 gives "ff"; decodeWeight
 * joins these digits into one string for base-16 parsing.
 */
package app.bluetooth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class HexLowerByteFormatter extends Lambda implements Function1 {
    public static final HexLowerByteFormatter INSTANCE = new HexLowerByteFormatter();

    HexLowerByteFormatter() {
        super(1);
    }

    public final CharSequence toHex(byte b) {
        Object[] args = {Byte.valueOf(b)};
        String hex = String.format("%02x", Arrays.copyOf(args, 1));
        return hex;
    }

    @Override
    public Object invoke(Object value) {
        return toHex(((Number) value).byteValue());
    }
}
