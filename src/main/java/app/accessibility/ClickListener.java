/*
 * A single callback that receives the clicked view and a SpanKind value and returns a boolean.
 * SpanKind is an empty abstract base, and none of the seven nested abstract subclasses adds a
 * member.
 */
package app.accessibility;

import android.view.View;

public interface ClickListener {
    boolean handleClick(View view, SpanKind spanKind);

    public static abstract class SpanKindB extends SpanKind {
    }

    public static abstract class SpanKindC extends SpanKind {
    }

    public static abstract class SpanKindD extends SpanKind {
    }

    public static abstract class SpanKindE extends SpanKind {
    }

    public static abstract class SpanKindF extends SpanKind {
    }

    public static abstract class SpanKindG extends SpanKind {
    }

    public static abstract class SpanKindH extends SpanKind {
    }

    public static abstract class SpanKind {
    }
}
