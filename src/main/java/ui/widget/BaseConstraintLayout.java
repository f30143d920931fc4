/*
 * An abstract ConstraintLayout that passes context and attributes straight to its parent and
 * implements E_2. debugMode is one static flag shared by all subclasses, false at start.
 */
package ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.E_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements E_2 {
    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean debugMode = false;
}
