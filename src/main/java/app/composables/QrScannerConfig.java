/*
 * Immutable set of scanner options: barcode formats, autofocus, frame rate, camera facing,
 * scan-area size and a frame overlay drawable. Only the private eight-argument constructor assigns
 * fields. The two public ones forward to it, and the one taking mask first swaps masked arguments
 * for defaults. equals, hashCode and toString cover the same eight fields, and maxWidth and
 * maxHeight go through d1.h_2 helpers instead of plain float handling.
 */
package app.composables;

public final class QrScannerConfig {
    private final int formats; // Formatos de QR/códigos de barras que se pueden escanear
    private final boolean autoFocus; // Activa el enfoque automático de la cámara
    private final float fps; // Velocidad de fotogramas por segundo de la cámara
    private final int cameraFacing; // Dirección de la cámara
    private final float maxWidth; // Ancho máximo del área de escaneo en dp
    private final float maxHeight; // Alto máximo del área de escaneo en dp
    private final boolean showFrame; // Muestra un marco visual sobre el área de escaneo
    private final int frameResource; // ID del recurso drawable para el marco

    /**
     * The marker argument is never read. Without it, this constructor would have the same
     * signature as the private one.
     */
    public QrScannerConfig(
            int formats,
            boolean autoFocus,
            float fps,
            int cameraFacing,
            float maxWidth,
            float maxHeight,
            boolean showFrame,
            int frameResource,
            G9.h_2 marker) {
        this(formats, autoFocus, fps, cameraFacing, maxWidth, maxHeight, showFrame, frameResource);
    }

    private QrScannerConfig(
            int formats,
            boolean autoFocus,
            float fps,
            int cameraFacing,
            float maxWidth,
            float maxHeight,
            boolean showFrame,
            int frameResource) {
        this.formats = formats;
        this.autoFocus = autoFocus;
        this.fps = fps;
        this.cameraFacing = cameraFacing;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.showFrame = showFrame;
        this.frameResource = frameResource;
    }

    /**
     * Each set bit of mask replaces one argument with a default: 1 sets formats to 0, 2 sets
     * autoFocus to true, 4 sets fps to 30, 8 sets cameraFacing to 0, 16 and 32 set width and
     * height to d1.h_2.m(250), 64 sets showFrame to true, and 128 sets frameResource to
     * 2131230906.
     */
    public QrScannerConfig(
            int formats,
            boolean autoFocus,
            float fps,
            int cameraFacing,
            float maxWidth,
            float maxHeight,
            boolean showFrame,
            int frameResource,
            int mask,
            G9.h_2 marker) {
        // For example, mask 132 (128 + 4) keeps the caller's formats, focus, facing, sizes and
        // showFrame but uses fps 30 and the default frame resource. Mask 0 keeps every argument as
        // given.
        this((mask & 1) != 0 ? 0 : formats,
                (mask & 2) != 0 ? true : autoFocus,
                (mask & 4) != 0 ? 30.0F : fps,
                (mask & 8) != 0 ? 0 : cameraFacing,
                (mask & 16) != 0 ? d1.h_2.m(250) : maxWidth,
                (mask & 32) != 0 ? d1.h_2.m(250) : maxHeight,
                (mask & 64) != 0 ? true : showFrame,
                (mask & 128) != 0 ? 2131230906 : frameResource, null);
    }

    public final boolean isAutoFocus() {
        return this.autoFocus;
    } // Getter para autoFocus

    public final int getCameraFacing() {
        return this.cameraFacing;
    } // Getter para cameraFacing

    public final int getFormats() {
        return this.formats;
    } // Getter para formats

    public final float getFps() {
        return this.fps;
    } // Getter para fps

    public final int getFrameResource() {
        return this.frameResource;
    } // Getter para frameResource

    public final float getMaxHeight() {
        return this.maxHeight;
    } // Getter para maxHeight

    public final float getMaxWidth() {
        return this.maxWidth;
    } // Getter para maxWidth

    public final boolean isShowFrame() {
        return this.showFrame;
    } // Getter para showFrame

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QrScannerConfig)) {
            return false;
        } else {
            var qrscannerconfig = (QrScannerConfig) other;
            if (this.formats != qrscannerconfig.formats) {
                return false;
            } else if (this.autoFocus != qrscannerconfig.autoFocus) {
                return false;
            } else if (Float.compare(this.fps, qrscannerconfig.fps) != 0) {
                return false;
            } else if (this.cameraFacing != qrscannerconfig.cameraFacing) {
                return false;
            } else if (!d1.h_2.o(this.maxWidth, qrscannerconfig.maxWidth)) {
                return false;
            } else if (!d1.h_2.o(this.maxHeight, qrscannerconfig.maxHeight)) {
                return false;
            } else if (this.showFrame != qrscannerconfig.showFrame) {
                return false;
            } else {
                return this.frameResource == qrscannerconfig.frameResource;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 at each
        // step. Booleans add 1 for true and 0 for false.
        int result = Integer.hashCode(this.formats);
        var autoFocusBit = this.autoFocus ? 1 : 0;
        result = result * 31 + autoFocusBit;
        result = result * 31 + Float.hashCode(this.fps);
        result = result * 31 + Integer.hashCode(this.cameraFacing);
        result = result * 31 + d1.h_2.q(this.maxWidth);
        result = result * 31 + d1.h_2.q(this.maxHeight);
        int showFrameBit = this.showFrame ? 1 : 0;
        return (result * 31 + showFrameBit) * 31 + Integer.hashCode(this.frameResource);
    }

    @Override
    public String toString() {
        // The two sizes are printed through d1.h_2.r rather than as raw floats.
        return "QRScannerConfig(formats=" + this.formats + ", autoFocus=" + this.autoFocus + ", fps=" + this.fps + ", cameraFacing=" + this.cameraFacing + ", maxWidth=" + d1.h_2.r(this.maxWidth) + ", maxHeight=" + d1.h_2.r(this.maxHeight) + ", showFrame=" + this.showFrame + ", frameResource=" + this.frameResource + ")";
    }
}
