/*
 * Text span that paints characters with a shader made by a brush, at a given alpha. The span's
 * size lives in Compose snapshot state, and the shader is a derived state computed from that size.
 * As a result, the shader is rebuilt only when setSize changes the size and is reused on later
 * draws.
 */
package text.style;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import geometry.PackedSize;

import graphics.ShaderSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import textpaint.TextPaintAlpha;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
    private final ShaderSource brush;
    private final float alpha;
    private final MutableState sizeState;
    private final State shaderState;

    public BrushSpan(final ShaderSource brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        // Starts at PackedSize's initial value, so no shader exists until setSize stores a
        // non-empty size other than the sentinel.
        this.sizeState = SnapshotStateKt.mutableStateOf$default(PackedSize.box(PackedSize.Companion.getInitial()), null, 2, null);

        class ShaderLambda extends Lambda implements Function0 {
            ShaderLambda() {
                super(0);
            }

            @Override
            public final Shader invoke() {
                // No shader while the size is the packed sentinel value or empty.
                return BrushSpan.this.getSize() == 9205357640488583168L || PackedSize.isEmpty(BrushSpan.this.getSize()) ? null : brush.createShader(BrushSpan.this.getSize());
            }
        }

        this.shaderState = SnapshotStateKt.derivedStateOf(new ShaderLambda());
    }

    public final ShaderSource getBrush() {
        return this.brush;
    }

    public final long getSize() {
        return ((PackedSize)this.sizeState.getValue()).unbox();
    }

    public final void setSize(long size) {
        this.sizeState.setValue(PackedSize.box(size));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Alpha is applied on every draw pass, whether or not a shader exists.
        TextPaintAlpha.setAlpha(tp, alpha);
        // The shader read here may be null, which clears any shader left on the paint.
        tp.setShader((Shader)this.shaderState.getValue());
    }
}
