package app.bluetooth;

import F9.l_2;

import G9.q_2;

import java.util.Arrays;

final class HexByteFormatterAlt extends q_2 implements l_2 {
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
    public Object i(Object obj) {
        return toHex(((Number) obj).byteValue());
    }
}
