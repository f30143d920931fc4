/*
 * Text span that applies a fill or stroke drawing style to the text paint. updateDrawState
 * switches on the style: fill sets FILL, while a stroke style sets STROKE and copies width, miter,
 * join and cap. The integer join and cap values are mapped to Android Paint enums. Any other
 * style, or a null paint, leaves the paint as it was.
 */
package text.style;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import drawing.DrawStyleType;
import drawing.FillStyle;
import drawing.StrokeStyle;

import graphics.StrokeCapType;
import graphics.StrokeJoinType;

import kotlin.jvm.internal.Intrinsics;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    private final DrawStyleType style;

    public DrawStyleSpan(DrawStyleType style) {
        this.style = style;
    }

    private final Paint.Cap toStrokeCap(int cap) {
        StrokeCapType.Companion caps = StrokeCapType.Companion;
        // Values matching none of butt, round or square fall back to BUTT.
        return StrokeCapType.sameValue(cap, caps.getButt()) ? Paint.Cap.BUTT : StrokeCapType.sameValue(cap, caps.getRound()) ? Paint.Cap.ROUND : StrokeCapType.sameValue(cap, caps.getSquare()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    private final Paint.Join toStrokeJoin(int join) {
        StrokeJoinType.Companion joins = StrokeJoinType.Companion;
        // Values matching none of miter, round or bevel fall back to MITER.
        return StrokeJoinType.sameValue(join, joins.getMiter()) ? Paint.Join.MITER : StrokeJoinType.sameValue(join, joins.getRound()) ? Paint.Join.ROUND : StrokeJoinType.sameValue(join, joins.getBevel()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (tp != null) {
            DrawStyleType drawStyle = this.style;
            // FillStyle is compared by equality with its single instance, while strokes are
            // matched by type, since each StrokeStyle carries its own values.
            if (Intrinsics.areEqual(drawStyle, FillStyle.INSTANCE)) {
                tp.setStyle(Paint.Style.FILL);
            } else if (drawStyle instanceof StrokeStyle) {
                tp.setStyle(Paint.Style.STROKE);
                tp.setStrokeWidth(((StrokeStyle)this.style).getWidth());
                tp.setStrokeMiter(((StrokeStyle)this.style).getMiter());
                tp.setStrokeJoin(this.toStrokeJoin(((StrokeStyle)this.style).getJoin()));
                tp.setStrokeCap(this.toStrokeCap(((StrokeStyle)this.style).getCap()));
                ((StrokeStyle)this.style).getPathEffect();
                tp.setPathEffect(null);
            }

        }
    }
}
