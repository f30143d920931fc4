/*
 * Delete button handler in the modal header. It sets the Boolean dialog holder to true, so the
 * next read passes the confirm dialog as visible.
 */
package ui.form;

import Y.r0_2;

final class ShowDeleteDialogAction extends G9.q_2 implements F9.a_2 {
    final r0_2 dialogState;

    ShowDeleteDialogAction(r0_2 dialogState) {
        super(0);
        this.dialogState = dialogState;
    }

    public final void perform() {
        SofiaGalleryKt.updateDeleteDialog(this.dialogState, true);
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
