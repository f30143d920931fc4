/*
 * Immutable header settings for a modal: a required title, an optional extra-buttons function and
 * a flag for a line at the bottom. Equality, hash code and the text form all cover the three
 * fields, so two configs with equal titles and flags and equal extraButtons compare equal. The
 * mask constructor fills in defaults for the last two fields, and RationaleModal builds its header
 * through it.
 */
package app.ui.modal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModalHeaderConfig {
    public static final int stable = 0;
    private final String title;
    private final Function2 extraButtons;
    private final boolean includeLineBottom;

    public ModalHeaderConfig(String title, Function2 extraButtons, boolean includeLineBottom) {
        // Only title is checked for null; extraButtons may be null, and both equals and hashCode
        // handle that case.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.extraButtons = extraButtons;
        this.includeLineBottom = includeLineBottom;
    }

    public final Function2 getExtraButtons() {
        return extraButtons;
    }

    public final boolean getIncludeLineBottom() {
        return includeLineBottom;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModalHeaderConfig)) {
            return false;
        }
        ModalHeaderConfig otherConfig = (ModalHeaderConfig) other;
        if (!Intrinsics.areEqual(this.title, otherConfig.title)) {
            return false;
        }
        // The function is compared with its own equals, so two separately created lambdas count as
        // different unless their class overrides equals.
        if (!Intrinsics.areEqual(this.extraButtons, otherConfig.extraButtons)) {
            return false;
        }
        return this.includeLineBottom == otherConfig.includeLineBottom;
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order as in equals, with factor 31. A null extraButtons
        // adds 0 and the flag adds 1 or 0; for example, title hash h, no buttons and flag true
        // give (31*h)*31 + 1.
        int result = this.title.hashCode();
        result = 31 * result + (this.extraButtons == null ? 0 : this.extraButtons.hashCode());
        result = 31 * result + (this.includeLineBottom ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ModalHeaderConfig(title=" + this.title + ", extraButtons=" + this.extraButtons + ", includeLineBottom=" + this.includeLineBottom + ")";
    }

    // Default-argument bridge: set bits in defaultMask select the default values.
    public ModalHeaderConfig(String title,
                             Function2 extraButtons,
                             boolean includeLineBottom,
                             int defaultMask,
                             DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so title is always taken as passed; bit 2 gives null buttons and
        // bit 4 gives true. Example: RationaleModal passes mask 6 with null and false, and gets no
        // buttons and includeLineBottom true.
        this(
                title,
                (defaultMask & 2) != 0 ? null : extraButtons,
                (defaultMask & 4) != 0 ? true : includeLineBottom
        );
    }
}
