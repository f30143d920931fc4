/*
 * Groups the mutable holder types of a byte-stream decoder. ByteReader walks a byte array with a
 * moving position and owns the tables that init allocates. The other nested classes are plain
 * field bundles that it and its users fill in. Each ByteReader read method advances position by
 * the bytes it consumes, and multi-byte reads are big-endian.
 */
package app.codec3;

public abstract class StreamDecoder {
    static class ByteReader {
        byte[] data;
        int position;
        ColorState state;

        /**
         * position starts at 0, and state, header and blocks stay null until init is called.
         */
        ByteReader(byte[] data) {
            this.data = data;
            this.position = 0;
        }

        FloatBlock header;

        /**
         * Each call allocates fresh holders and discards earlier ones; each of the eight tables
         * starts with type 0.
         */
        void init() {
            this.state = new ColorState();
            this.header = new FloatBlock();
            this.blocks = new HuffmanTable[8];
            for (int i = 0; i < 8; i++) {
                this.blocks[i] = new HuffmanTable();
                this.blocks[i].type = 0;
            }
        }

        Window2[] scans;
        BlockHeader[] components;

        /**
         * Masking turns the signed byte into 0..255, so byte -1 reads as 255; reading past the end
         * throws ArrayIndexOutOfBoundsException.
         */
        int readByte() {
            return data[position++] & 0xFF;
        }

        byte[] readBytes(int n) {
            byte[] bytes = new byte[n];
            for (int i = 0; i < n; i++) {
                bytes[i] = data[position++];
            }

            return bytes;
        }

        HuffmanTable[] blocks;

        /** Reads an unsigned big-endian 32-bit value. */
        long readInt32() {
            // Bytes 01 02 03 04 give 16909060, and four 0xFF bytes give 4294967295, which only
            // fits because the result is a long.
            return ((data[position++] & 0xFFL) << 24)
                    | ((data[position++] & 0xFFL) << 16)
                    | ((data[position++] & 0xFFL) << 8)
                    | (data[position++] & 0xFFL);
        }

        int readInt16() {
            return ((data[position++] & 0xFF) << 8)
                    | (data[position++] & 0xFF);
        }
    }

    static class ColorState {
        float[] values;
        float[] weights;
        int length;
        int offset;
        int width;
        int height;
    }

    static class FloatBlock {
        char marker;
        float scale;
        float[] quantA;
        float[] quantB;

        FloatBlock() {
            this.quantA = new float[64];
            this.quantB = new float[64];
        }
    }

    static class HuffmanTable {
        byte type;
        int[] codeCounts;
        int[] symbols;

        HuffmanTable() {
            this.codeCounts = new int[16];
            this.symbols = new int[257];
        }
    }

    static class ImageHeader {
        int width;
        int height;
        int precision;
        int components;
        float scaleX;
        float scaleY;
        int blockWidth;
        int blockHeight;
    }

    static class Dimensions {
        int rows;
        int columns;
    }

    static class Window2 {
        int left;
        int top;
        int right;
        int bottom;
        int width;
        int height;
    }

    static class BlockHeader {
        int kind;
        int index;
        int start;
        int end;
    }

    static class FrameInfo {
        int mode;
        int count;
        int marker;
        int[] ids;
        int[] rates;
    }

    static class BitCount {
        int bits;

        public BitCount(int value) {
            bits = value;
        }
    }

    /**
     * Entry n equals (1 << n) - 1, the mask of the low n bits, for n from 0 to 8.
     */
    static int[] bitMasks = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255};
}
