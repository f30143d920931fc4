/*
 * Places a child of a given size inside a larger space from a horizontal and a vertical bias,
 * ignoring layout direction. A bias of -1 gives offset 0, 0 puts the child in the middle and 1
 * puts it against the far edge. align works on packed IntSize values and returns a packed
 * IntOffset, and the nested Horizontal does the same on one axis with plain ints.
 */
package app.concurrent;

import unit.IntOffsetKt;
import unit.IntSize;
import unit.IntSizeKt;
import unit.LayoutDirection;

public final class BiasAbsoluteAlignment implements Alignment {

    private final float horizontalBias;
    private final float verticalBias;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAbsoluteAlignment)) {
            return false;
        }
        BiasAbsoluteAlignment biasAbsoluteAlignment = (BiasAbsoluteAlignment) obj;
        // Float.compare treats NaN as equal to itself and 0.0f and -0.0f as different, which
        // matches Float.hashCode, so equals and hashCode stay consistent.
        if (Float.compare(this.horizontalBias, biasAbsoluteAlignment.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, biasAbsoluteAlignment.verticalBias) == 0;
    }

    @Override
    public String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(this.horizontalBias) * 31) + Float.hashCode(this.verticalBias);
    }

    public BiasAbsoluteAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // This is the free space on each axis; a child larger than the space gives a negative
        // value and so a negative offset.
        long remaining = IntSizeKt.IntSize(IntSize.getWidthImpl(space) - IntSize.getWidthImpl(size), IntSize.getHeightImpl(space) - IntSize.getHeightImpl(size));
        float centerX = IntSize.getWidthImpl(remaining) / 2.0f;
        float centerY = IntSize.getHeightImpl(remaining) / 2.0f;
        float one = 1;
        // Example: width 100 and child width 40 give centerX 30, so bias -1 yields 0, bias 0
        // yields 30 and bias 1 yields 60.
        float x = centerX * (this.horizontalBias + one);
        float y = centerY * (one + this.verticalBias);
        return IntOffsetKt.IntOffset(Math.round(x), Math.round(y));
    }

    public static final class Horizontal implements Alignment.Horizontal {
        private final float bias;

        public Horizontal(float bias) {
            this.bias = bias;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BiasAbsoluteAlignment.Horizontal)) {
                return false;
            }
            return Float.compare(this.bias, ((BiasAbsoluteAlignment.Horizontal) obj).bias) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        @Override
        public String toString() {
            return "Horizontal(bias=" + this.bias + ')';
        }

        @Override
        public int align(int size, int space, LayoutDirection layoutDirection) {
            // This uses the same formula as the two-axis align on one axis, and layoutDirection is
            // never read, so the bias does not flip for right-to-left.
            return Math.round((((float) (space - size)) / 2.0f) * (this.bias + 1.0f));
        }
    }
}
