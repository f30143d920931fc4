/*
 * Cancel handler for the delete confirmation. It writes false into the Boolean holder that the
 * modal header reads when passing visibility to confirmDialog.
 */
package ui.form;

import Y.r0_2;

final class HideDeleteDialogAction extends G9.q_2 implements F9.a_2 {
    final r0_2 dialogState;

    HideDeleteDialogAction(r0_2 dialogState) {
        super(0);
        this.dialogState = dialogState;
    }

    public final void perform() {
        SofiaGalleryKt.updateDeleteDialog(this.dialogState, false);
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
