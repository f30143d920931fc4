/*
 * Renders one captured string as a text element inside a two-parameter composable lambda that
 * takes a composer and change flags. The constructor stores the text and the change flags computed
 * by PesoDisplay. The typed invoke either skips or builds a theme text style, a fixed color, a
 * FontFamily value and a PaddingKt modifier, then passes them with the text to TextKt. The boxed
 * invoke unwraps its arguments and delegates.
 */
package app.scale;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Dp;

import W0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RawDataText extends Lambda implements Function2 {
    final String text;
    final int flags;

    RawDataText(String $receiver, int $captured) {
        super(2);
        text = $receiver;
        flags = $captured;
    }

    public final void invoke(Composer $composer2, int $changed) {
        // The body is skipped only when the flags masked by 11 equal 2 and the composer allows
        // skipping; skipToGroupEnd keeps the group structure intact.
        if (($changed & 11) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-135727924, $changed, -1,
                    "com.example.demo.vista.gestion.labore_y_cosecha.PesoDisplay.<anonymous>.<anonymous>.<anonymous> (ProbarBalanza2.kt:620)");
        }

        TextStyle textStyle = MaterialTheme.INSTANCE.getTypography($composer2, MaterialTheme.$stable).c();

        long longColor = ColorKt.d(4283215696L);

        t_2 alignFlag = FontFamily.Companion.b();

        Modifier padding = PaddingKt.i(Modifier.Companion, Dp.m(12));

        // The flag argument moves respuestaRaw's bits from PesoDisplay (16 or 32) into the lowest
        // slot as 2 or 4. For example, flags 20 gives 20 >> 3 = 2, then 2 & 0xe = 2, then 2 |
        // 0x1b0 = 434.
        TextKt.b(
                text,
                padding,
                longColor,
                0L,
                null,
                null,
                alignFlag,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                $composer2,
                ((flags >> 3) & 0xe) | 0x1b0,
                0,
                65464
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Boxed entry point: it casts the composer, unboxes the Number flag, delegates, and returns
     * Unit.
     */
    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        invoke(composer, i);
        return Unit.INSTANCE;
    }
}
