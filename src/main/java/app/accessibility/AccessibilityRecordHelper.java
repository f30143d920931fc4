/*
 * Static pass-through helpers that set the horizontal and vertical scroll limits, or the source
 * view plus virtual descendant id, on a platform AccessibilityRecord by forwarding the arguments
 * unchanged to the matching setter.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordHelper {
    public static void applyMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        accessibilityRecord.setMaxScrollX(maxScrollX);
    }

    public static void applyMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        accessibilityRecord.setMaxScrollY(maxScrollY);
    }

    public static void applySource(AccessibilityRecord accessibilityRecord, View view, int virtualDescendantId) {
        accessibilityRecord.setSource(view, virtualDescendantId);
    }
}
