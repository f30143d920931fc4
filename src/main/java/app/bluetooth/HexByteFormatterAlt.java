/*
 * Same uppercase two-digit hex rendering as HexByteFormatter, so -1 gives "FF"; getGattServiceInfo
 * uses it for the first 20 bytes of longer values.
 */
package app.bluetooth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

final class HexByteFormatterAlt extends Lambda implements Function1 {
    public static final HexByteFormatterAlt INSTANCE = new HexByteFormatterAlt();

    HexByteFormatterAlt() {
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
