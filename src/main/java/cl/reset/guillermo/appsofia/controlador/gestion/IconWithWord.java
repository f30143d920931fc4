package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that writes its word (its content description) beside its image, so the word is shown
 * and hidden with the icon when the code changes the icon's visibility.
 */
public class IconWithWord extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconWithWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(word.toString(), getHeight(), y, paint);
        }
    }
}
