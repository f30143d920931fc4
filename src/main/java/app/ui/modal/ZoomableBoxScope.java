/*
 * Exposes a scale and an x and y offset as three read-only floats.
 */
package app.ui.modal;

public interface ZoomableBoxScope {
    float getOffsetX();

    float getOffsetY();

    float getScale();
}
