/*
 * Mutable holder for eight independent integers named as four bounds, a center point, padding and
 * margin. Nothing relates them to one another, so a center outside the bounds, or a left bound
 * past the right one, is stored exactly as given.
 */
package app.data;

public class Metrics {
    int leftBound;
    int topBound;
    int rightBound;
    int bottomBound;
    int centerX;
    int centerY;
    int padding;
    int margin;

    /**
     * Parameters run left, top, right and bottom bounds, then center x and y, then padding and
     * margin. All are int, so a call with the arguments in the wrong order still compiles.
     */
    public Metrics(int leftBound, int topBound, int rightBound, int bottomBound, int centerX, int centerY, int padding, int margin) {
        this.leftBound = leftBound;
        this.topBound = topBound;
        this.rightBound = rightBound;
        this.bottomBound = bottomBound;
        this.centerX = centerX;
        this.centerY = centerY;
        this.padding = padding;
        this.margin = margin;
    }

    /**
     * Sets all eight fields to zero. The no-argument constructor reaches the same state through
     * Java's default field values, so either one gives a blank start.
     */
    public static Metrics createEmpty() {
        return new Metrics(0, 0, 0, 0, 0, 0, 0, 0);
    }

    public int getMargin() {
        return this.margin;
    }

    public int getBottomBound() {
        return this.bottomBound;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public int getLeftBound() {
        return this.leftBound;
    }

    public int getTopBound() {
        return this.topBound;
    }

    public int getRightBound() {
        return this.rightBound;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setBottomBound(int bottomBound) {
        this.bottomBound = bottomBound;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setLeftBound(int leftBound) {
        this.leftBound = leftBound;
    }

    public void setTopBound(int topBound) {
        this.topBound = topBound;
    }

    public void setRightBound(int rightBound) {
        this.rightBound = rightBound;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public Metrics() {
    }
}
