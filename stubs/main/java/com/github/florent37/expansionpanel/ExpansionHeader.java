package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the expansionpanel library's ExpansionHeader (com.github.florent37:expansionpanel,
 * not served by the project's registries). The layouts only place it and the bindings only look it
 * up, so it is a plain container that shows its content.
 */
public class ExpansionHeader extends FrameLayout {
    public ExpansionHeader(Context context) {
        super(context);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
