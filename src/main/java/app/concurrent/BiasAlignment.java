/*
 * Positions a child inside a space from a horizontal and a vertical bias between the edges,
 * returning a packed IntOffset from packed IntSize values. Unlike the absolute variant, the
 * horizontal bias is negated for every direction other than Ltr, so a start-aligned child lands on
 * the right in right-to-left layouts. The nested Vertical and Horizontal types apply the same
 * formula to one axis with ints, and only Horizontal takes a layout direction. Equality and
 * hashing use Float.compare and Float.hashCode, which agree on NaN and signed zero.
 */
package app.concurrent;

import unit.IntOffsetKt;
import unit.IntSize;
import unit.LayoutDirection;

public final class BiasAlignment implements Alignment {

    private final float horizontalBias;
    private final float verticalBias;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiasAlignment)) {
            return false;
        }
        BiasAlignment biasAlignment = (BiasAlignment) obj;
        if (Float.compare(this.horizontalBias, biasAlignment.horizontalBias) != 0) {
            return false;
        }
        return Float.compare(this.verticalBias, biasAlignment.verticalBias) == 0;
    }

    @Override
    public String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(this.horizontalBias) * 31) + Float.hashCode(this.verticalBias);
    }

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Half the free space is computed in float, so an odd remainder keeps its half; for
        // example, width 101 and child 40 give 30.5.
        float centerX = (IntSize.getWidthImpl(space) - IntSize.getWidthImpl(size)) / 2.0f;
        float centerY = (IntSize.getHeightImpl(space) - IntSize.getHeightImpl(size)) / 2.0f;
        // Horizontal bias is mirrored for right-to-left layouts
        float resolvedHorizontalBias = layoutDirection == LayoutDirection.Ltr ? this.horizontalBias : -1 * this.horizontalBias;
        float one = 1;
        // Example: with centerX 30 and bias -1, x is 0 in Ltr, but in Rtl the bias becomes 1 and x
        // becomes 60.
        float x = centerX * (resolvedHorizontalBias + one);
        float y = centerY * (one + this.verticalBias);
        // Math.round rounds a half upward, so 30.5 with bias 0 becomes 31.
        return IntOffsetKt.IntOffset(Math.round(x), Math.round(y));
    }

    public static final class Vertical implements Alignment.Vertical {
        private final float bias;

        public Vertical(float bias) {
            this.bias = bias;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BiasAlignment.Vertical)) {
                return false;
            }
            return Float.compare(this.bias, ((BiasAlignment.Vertical) obj).bias) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.bias);
        }

        @Override
        public String toString() {
            return "Vertical(bias=" + this.bias + ')';
        }

        @Override
        public int align(int size, int space) {
            // Example: space 50, size 10 and bias 0.5 give 20 * 1.5 = 30.
            return Math.round((((float) (space - size)) / 2.0f) * (this.bias + 1.0f));
        }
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
            if (!(obj instanceof BiasAlignment.Horizontal)) {
                return false;
            }
            return Float.compare(this.bias, ((BiasAlignment.Horizontal) obj).bias) == 0;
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
            float resolvedBias;
            float half = ((float) (space - size)) / 2.0f;
            // Any direction other than Ltr flips the sign here, so this one-axis form agrees with
            // the two-axis align.
            if (layoutDirection == LayoutDirection.Ltr) {
                resolvedBias = this.bias;
            } else {
                resolvedBias = -1 * this.bias;
            }
            // Example: space 100, size 40 and bias 1 give 30 * 2 = 60 in Ltr, and 30 * 0 = 0 in
            // any other direction.
            return Math.round(half * (1 + resolvedBias));
        }
    }
}
