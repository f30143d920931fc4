package json.escape;

import java.util.Arrays;

/**
 * Character classification and escape tables for JSON text.
 */
public abstract class JsonEscapes
{
    /**
     * Upper-case hex digits.
     */
    protected final static char[] HEX_DIGITS;
    static {
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }

    /**
     * {@link #HEX_DIGITS} as bytes.
     */
    protected final static byte[] HEX_BYTES;
    static {
        final int len = HEX_DIGITS.length;
        HEX_BYTES = new byte[len];
        for (int i = 0; i < len; ++i) {
            HEX_BYTES[i] = (byte) HEX_DIGITS[i];
        }
    }

    /**
     * Byte table: -1 for control characters, 1 for quote and backslash,
     * 0 for everything else.
     */
    protected final static int[] ESCAPE_CODES;
    static {
        // 256 entries so any byte value can index the table directly.
        final int[] table = new int[256];
        // Control chars
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        table['"'] = 1;
        table['\\'] = 1;
        ESCAPE_CODES = table;
    }

    /**
     * Copy of {@link #ESCAPE_CODES} where bytes 128-255 hold the length of the
     * UTF-8 sequence they start (2, 3 or 4), or -1 when they cannot start one.
     */
    protected final static int[] UTF8_CODES;
    static {
        final int[] table = new int[ESCAPE_CODES.length];
        System.arraycopy(ESCAPE_CODES, 0, table, 0, ESCAPE_CODES.length);
        for (int i = 128; i < 256; i++) {
            final int value;
            // Leading-byte masks: 0xC0-0xDF give 2, 0xE0-0xEF give 3, 0xF0-0xF7 give 4;
            // continuation bytes 0x80-0xBF and 0xF8-0xFF give -1.
            if ((i & 0xE0) == 0xC0) { // 2-byte UTF-8
                value = 2;
            } else if ((i & 0xF0) == 0xE0) { // 3-byte UTF-8
                value = 3;
            } else if ((i & 0xF8) == 0xF0) { // 4-byte UTF-8
                value = 4;
            } else { // invalid UTF-8 leading (or middle) byte
                value = -1;
            }
            table[i] = value;
        }
        UTF8_CODES = table;
    }

    /**
     * 0 for characters allowed in names (Java identifier parts from 33 up,
     * plus '@', '#', '*', '-' and '+'), -1 for all others.
     */
    protected final static int[] NAME_CHARS;
    static {
        final int[] table = new int[256];
        Arrays.fill(table, -1);
        // Starting at 33 keeps space and control characters at -1.
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char)i)) {
                table[i] = 0;
            }
        }
        table['@'] = 0;
        table['#'] = 0;
        table['*'] = 0;
        table['-'] = 0;
        table['+'] = 0;
        NAME_CHARS = table;
    }

    /**
     * Copy of {@link #NAME_CHARS}.
     */
    protected final static int[] NAME_CHARS_STRICT;
    static {
        final int[] table = new int[256];
        System.arraycopy(NAME_CHARS, 0, table, 0, 256);
        Arrays.fill(table, 128, 128, 0);
        NAME_CHARS_STRICT = table;
    }

    /**
     * Control characters are -1 except tab (0) and LF and CR, which map to
     * themselves; '*' maps to itself; bytes 128-255 are as in {@link #UTF8_CODES}.
     */
    protected final static int[] WS_CODES_NO_SOLIDUS;
    static {
        final int[] table = new int[256];
        // Entries 0-127 start at 0; only the ones set below differ.
        System.arraycopy(UTF8_CODES, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table['\t'] = 0;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['*'] = '*';
        WS_CODES_NO_SOLIDUS = table;
    }

    /**
     * Space and tab are 1; LF, CR, '/' and '#' map to themselves; other control
     * characters are -1; bytes 128-255 are as in {@link #UTF8_CODES}.
     */
    protected final static int[] WS_CODES;
    static {
        final int[] table = new int[256];
        System.arraycopy(UTF8_CODES, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[' '] = 1;
        table['\t'] = 1;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['/'] = '/';
        table['#'] = '#';
        WS_CODES = table;
    }

    /**
     * Escape for each ASCII character: the character written after the
     * backslash, -1 for a hex unicode escape, or 0 when none is needed.
     */
    protected final static int[] ESCAPE_CHARS;
    static {
        // Only 128 entries; callers must treat characters from 128 up as needing no escape.
        final int[] table = new int[128];
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        table['"'] = '"';
        table['\\'] = '\\';
        table['\b'] = 'b';
        table['\t'] = 't';
        table['\f'] = 'f';
        table['\n'] = 'n';
        table['\r'] = 'r';
        ESCAPE_CHARS = table;
    }

    /**
     * Value of each hex digit character, -1 for all others.
     */
    protected final static int[] HEX_VALUES;
    static {
        HEX_VALUES = new int[256];
        Arrays.fill(HEX_VALUES, -1);
        for (int i = 0; i < 10; ++i) {
            HEX_VALUES['0'+i] = i;
        }
        for (int i = 0; i < 6; ++i) {
            // The chained assignment gives 'a'-'f' and 'A'-'F' the same values 10-15.
            HEX_VALUES['a'+i] =
                    HEX_VALUES['A'+i] = 10+i;
        }
    }

    /*
    ///////////////////////////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////////////////////////
     */

    /**
     * Returns the value of the hex digit in the low byte of
     * {@code byteIndex}, or -1 if it is not one.
     */
    public static int hexValue(final int byteIndex) {
        // Masking keeps the index within 0-255: 0x141 reads entry 0x41 ('A') and returns 10.
        return HEX_VALUES[byteIndex & 0xFF];
    }

    /*
    ///////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////
     */

    public static byte[] getHexBytes() {
        // Hex arrays are cloned, but the other getters return the shared tables, so writes through
        // them affect every user.
        return HEX_BYTES.clone();
    }

    public static char[] getHexDigits() {
        return HEX_DIGITS.clone();
    }

    public static int[] getEscapeChars() {
        return ESCAPE_CHARS;
    }

    public static int[] getEscapeCharsFor(final int maxCodeExcl) {
        // The quote is already escaped in the base table, so no copy is needed.
        if (maxCodeExcl == '"') {
            return getEscapeChars();
        }
        // maxCodeExcl must be 0-127, or the cache lookup throws ArrayIndexOutOfBoundsException.
        return EscapeTableCache.INSTANCE.tableFor(maxCodeExcl);
    }

    public static int[] getWsCodesNoSolidus() {
        return WS_CODES_NO_SOLIDUS;
    }

    public static int[] getEscapeCodes() {
        return ESCAPE_CODES;
    }

    public static int[] getNameChars() {
        return NAME_CHARS;
    }

    public static int[] getUtf8Codes() {
        return UTF8_CODES;
    }

    public static int[] getNameCharsStrict() {
        return NAME_CHARS_STRICT;
    }

    /**
     * Copies of {@link #ESCAPE_CHARS} that also escape one given character,
     * built on first use.
     */
    private static class EscapeTableCache
    {
        public final static EscapeTableCache INSTANCE = new EscapeTableCache();

        private int[][] tables = new int[128][];

        public int[] tableFor(final int maxChar)
        {
            // Not synchronized; concurrent first calls may each build an equal table, and the last
            // one is kept.
            int[] result = tables[maxChar];
            if (result == null) {
                result = Arrays.copyOf(ESCAPE_CHARS, 128);
                // Characters that already have an escape keep it instead of becoming a hex escape.
                if (result[maxChar] == 0) {
                    result[maxChar] = -1;
                }
                tables[maxChar] = result;
            }
            return result;
        }
    }

    public static void appendEscaped(final StringBuilder sb, final String value)
    {
        final int[] escCodes = getEscapeChars();
        final int escLen = escCodes.length;

        // A null value throws NullPointerException.
        for (int i = 0, len = value.length(); i < len; ++i) {
            char c = value.charAt(i);
            // Characters from 128 up are appended unescaped.
            if (c >= escLen || escCodes[c] == 0) {
                sb.append(c);
                continue;
            }

            sb.append('\\');
            final int escCode = escCodes[c];
            if (escCode < 0) { // generic quoting (unicode)
                sb.append('u');
                sb.append('0');
                sb.append('0');
                final char[] hexDigits = HEX_DIGITS;
                sb.append(hexDigits[c >> 4]);
                sb.append(hexDigits[c & 0xF]);
            } else { // standard escape
                sb.append((char) escCode);
            }
        }
    }
}
