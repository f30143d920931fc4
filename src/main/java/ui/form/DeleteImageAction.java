/*
 * Confirm handler for the delete dialog. It empties the selected slot, hides the dialog through
 * SofiaGalleryKt.updateDeleteDialog, and then clears the selection.
 */
package ui.form;

import Y.r0_2;

final class DeleteImageAction extends G9.q_2 implements F9.a_2 {
    final SofiaGalleryState state;
    final r0_2 dialogState;

    DeleteImageAction(SofiaGalleryState state, r0_2 dialogState) {
        super(0);
        this.state = state;
        this.dialogState = dialogState;
    }

    public final void perform() {
        // The selected index is read here, before clearSelection runs two steps later.
        this.state.clearSlot(this.state.getSelectedIndex());
        SofiaGalleryKt.updateDeleteDialog(this.dialogState, false);
        this.state.clearSelection();
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
