/*
 * Mutable holder for a draft task's amount, text, dates, count, pieces, title and description.
 * Each String setter rejects null. Integer fields start at -1 and most strings start empty, but
 * text and description start null until they are set.
 */
package app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDraft {

    /**
     * DEFAULT is a Companion instance created through the marker constructor, because the
     * no-argument constructor is private; Companion declares no other members.
     */
    public static final Companion DEFAULT = new Companion(null);
    public static final int MAX_ITEMS = 8;

    private double amount;
    private String text;
    private String startDate = "";
    private String endDate = "";
    private int count = -1;

    public final double getAmount() {
        return this.amount;
    }

    public final String getText() {
        return this.text;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setText(String text) {
        // Throws before assigning when text is null, so once text has been set it can never become
        // null again.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final void setStartDate(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        this.startDate = fecha;
    }

    public final void setEndDate(String fecha) {
        Intrinsics.checkNotNullParameter(fecha, "fecha");
        this.endDate = fecha;
    }

    public final void setCount(int count) {
        this.count = count;
    }
    /**
     * setPieces keeps pieces at -1 or above: any negative input, such as -5, is stored as -1,
     * while 0 and positive values are kept as given.
     */
    private int pieces= -1;
    private String title = "";
    private String description;
    private int index = -1;
    private int priority = -1;
    private String notes = "";
    private String extra = "";

    public final int getPieces() {
        return this.pieces;
    }
    public final String getTitle() {
        return this.title;
    }
    public final String getDescription() {
        return this.description;
    }

    public final void setPieces(int pieces) {
        if (pieces < 0) {
            this.pieces = -1;
        } else {
            this.pieces = pieces;
        }
    }

    public final void setDescription(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.description = name;
    }

    public final void setTitle(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.title = name;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
