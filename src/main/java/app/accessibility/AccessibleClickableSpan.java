/*
 * A clickable text span that turns a tap into an accessibility action. It puts its span id into a
 * Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID and asks the stored node to perform the stored
 * action id with that bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleClickableSpan extends ClickableSpan {
    private final int action;
    private final AccessibilityNodeInfoCompat host;
    private final int virtualDescendantId;

    public AccessibleClickableSpan(int clickableSpanId, AccessibilityNodeInfoCompat spanActionHandler, int actionId) {
        this.virtualDescendantId = clickableSpanId;
        this.host = spanActionHandler;
        this.action = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.virtualDescendantId);
        this.host.performAction(this.action, bundle);
    }
}
