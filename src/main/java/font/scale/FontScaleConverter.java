package font.scale;

import G9.h_2;

import java.util.Arrays;

/**
 * Converts from one font sp scale to another.
 */
public final class FontScaleConverter implements FontScaleMapper {

    /**
     * Both arrays are stored as passed in and not copied, so changes the caller makes later alter
     * this mapping. fromSpValues must be ascending for convertToDp.
     */
    private final float[] fromSpValues;
    private final float[] toDpValues;

    public static final Companion Companion = new Companion(null);

    /**
     * Constructs an altered FontScaleConverter that maps SP values to DP values.
     * <p>
     * Requirements:
     * - {@code fromSpValues} and {@code toDpValues} must both be non-empty and have same number of elements (same size).
     *
     * @param fromSpValues array of floats representing SP values to convert from
     * @param toDpValues array of floats representing DP values to convert to (must match size of fromSpValues)
     * @throws NullPointerException if any of the input arrays are null
     * @throws IllegalArgumentException if the array sizes don't match or are zero size
     */
    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // A null array throws NullPointerException at .length. Empty arrays are rejected because
        // interpolation reads the last element.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }

        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public float convertToSp(float dp) {
        // The roles of the arrays are swapped here, so toDpValues must also be ascending.
        return Companion.interpolate(dp, toDpValues, fromSpValues);
    }

    @Override
    public float convertToDp(float sp) {
        return Companion.interpolate(sp, fromSpValues, toDpValues);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FontScaleConverter)) return false;

        FontScaleConverter that = (FontScaleConverter) o;

        return Arrays.equals(this.fromSpValues, that.fromSpValues) &&
               Arrays.equals(this.toDpValues, that.toDpValues);
    }

    @Override
    public int hashCode() {
        // The hash combines the contents of both arrays, which keeps it consistent with equals.
        return 31 * Arrays.hashCode(fromSpValues) + Arrays.hashCode(toDpValues);
    }

    @Override
    public String toString() {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) + "}";
    }

    public static final class Companion {

        public Companion(h_2 $constructor_marker) {
            this();
        }

        public final float interpolate(final float x, final float[] xArray, final float[] yArray) {
            return interpolateValue(x, xArray, yArray);
        }

        // Piecewise linear interpolation: the interpolant for a point x is built by the line segment defined by the two
        // (X,Y) pairs that most tightly bound the given x point. {@code xArray} must be monotonically increasing.
        private float interpolateValue(float x, final float[] xArray, final float[] yArray) {
            // Math.abs() is applied so we can mirror negative input values and then apply the original sign to the output
            float absX = Math.abs(x);
            // signum gives 0 for zero input, so zero always maps to zero.
            float sign = Math.signum(x);

            // binarySearch needs xArray sorted ascending. With repeated values, any of the
            // matching indexes may be returned.
            int index = Arrays.binarySearch(xArray, absX);
            float result;

            if (index >= 0) {
                result = yArray[index];
            } else {
                // Example: for xArray {1, 2, 4} and absX 3, index is -3 and the insertion point is
                // 2.
                int insertionPoint = -(index + 1); // (-(insertion point) - 1)

                // The absolute value lies past the last point, so the value is scaled by the last
                // ratio. For a last pair of (100, 200), x = 150 gives 300. x already carries its
                // sign, which is why this returns directly instead of going through the final sign
                // step.
                if (insertionPoint - 1 >= xArray.length - 1) {
                    // Absolute value of x is off the end of the xArray
                    float lastX = xArray[xArray.length - 1];
                    float lastY = yArray[yArray.length - 1];

                    // A last x of zero would make the ratio a division by zero, so zero is
                    // returned.
                    if (lastX == 0) {
                        return 0f;
                    } else {
                        return x * (lastY / lastX);
                    }

                } else {
                    float preX, postX, preY, postY;

                    // The absolute value lies below the first point, so the segment runs from the
                    // origin (0, 0) to the first pair.
                    if (insertionPoint - 1 == -1) {
                        // Absolute value of x is below the bottom of the xArray
                        preX = 0;
                        preY = 0;
                        postX = xArray[insertionPoint];
                        postY = yArray[insertionPoint];
                    } else {
                        preX = xArray[insertionPoint - 1];
                        postX = xArray[insertionPoint];
                        preY = yArray[insertionPoint - 1];
                        postY = yArray[insertionPoint];
                    }

                    result = Interpolation.INSTANCE.map(preY, postY, preX, postX, absX);
                }
            }

            // Negative inputs are mirrored, so f(-x) == -f(x) for both exact matches and
            // interpolated values.
            return result * sign;
        }

        private Companion() {}
    }
}
