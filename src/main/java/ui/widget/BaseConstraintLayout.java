package ui.widget;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.E_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements E_2 {
    protected BaseConstraintLayout() {
        super(null, null);
    }

    /**
     * A mutable static flag shared by every subclass and instance.
     */
    public static boolean debugMode = false;
}
