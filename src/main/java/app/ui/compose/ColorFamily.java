/*
 * Holds four colour values as longs with value semantics: equals needs x0_2.p to return true for
 * each of the four pairs, and hashCode and toString combine the same fields through x0_2.v and
 * x0_2.w. The fields are final, so an instance never changes after construction.
 */
package app.ui.compose;

import G9.h_2;

import s0.x0_2;

public final class ColorFamily {
    private final long color;
    private final long colorContainer;
    private final long onColor;
    private final long onColorContainer;

    /**
     * Arguments come in the order color, onColor, colorContainer, onColorContainer, which is not
     * the field declaration order, so callers must follow this parameter list.
     */
    private ColorFamily(long color, long onColor, long colorContainer, long onColorContainer) {
        this.color = color;
        this.onColor = onColor;
        this.colorContainer = colorContainer;
        this.onColorContainer = onColorContainer;
    }

    public ColorFamily(long color, long onColor, long colorContainer, long onColorContainer, h_2 marker) {
        this(color, onColor, colorContainer, onColorContainer);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorFamily)) {
            return false;
        }
        ColorFamily colorFamily = (ColorFamily) other;
        if (!x0_2.p(this.color, colorFamily.color)) {
            return false;
        }
        if (!x0_2.p(this.onColor, colorFamily.onColor)) {
            return false;
        }
        if (!x0_2.p(this.colorContainer, colorFamily.colorContainer)) {
            return false;
        }
        return x0_2.p(this.onColorContainer, colorFamily.onColorContainer);
    }

    /**
     * Folds the four x0_2.v results with the multiplier 31 in argument order, and int overflow
     * wraps. If every v result were 1, the result is ((1*31+1)*31+1)*31+1 = 30784.
     */
    public int hashCode() {
        return (((((x0_2.v(this.color) * 31) + x0_2.v(this.onColor)) * 31) + x0_2.v(this.colorContainer)) * 31) + x0_2.v(this.onColorContainer);
    }

    public String toString() {
        return "ColorFamily(color=" + x0_2.w(this.color) + ", onColor=" + x0_2.w(this.onColor) + ", colorContainer=" + x0_2.w(this.colorContainer) + ", onColorContainer=" + x0_2.w(this.onColorContainer) + ")";
    }
}
