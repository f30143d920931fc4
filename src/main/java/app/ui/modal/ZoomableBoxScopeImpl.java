/*
 * Immutable holder implementing ZoomableBoxScope, with equality, hash code and text form covering
 * all three floats.
 */
package app.ui.modal;

final class ZoomableBoxScopeImpl implements ZoomableBoxScope {
    private final float scale;
    private final float offsetX;
    private final float offsetY;

    /**
     * Arguments come in the order scale, offsetX, offsetY, unlike the getter order in the
     * interface.
     */
    public ZoomableBoxScopeImpl(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public float getOffsetX() {
        return offsetX;
    }

    @Override
    public float getOffsetY() {
        return offsetY;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZoomableBoxScopeImpl)) {
            return false;
        }
        ZoomableBoxScopeImpl other = (ZoomableBoxScopeImpl) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(getScale(), other.getScale()) != 0) {
            return false;
        }

        if (Float.compare(getOffsetX(), other.getOffsetX()) != 0) {
            return false;
        }

        return Float.compare(getOffsetY(), other.getOffsetY()) == 0;
    }

    @Override
    public int hashCode() {
        // Combines scale, then offsetX, then offsetY, with factor 31.
        return (Float.hashCode(getScale()) * 31 + Float.hashCode(getOffsetX())) * 31 + Float.hashCode(getOffsetY());
    }

    @Override
    public String toString() {
        return "ZoomableBoxScopeImpl(scale=" + getScale() + ", offsetX=" + getOffsetX() + ", offsetY=" + getOffsetY() + ")";
    }
}
