/*
 * Caption edit handler. It forwards each new text, paired with the currently selected slot index,
 * to the state's onCompleted callback, and it does nothing when that callback is null.
 */
package ui.form;

final class ImageCaptionAction extends G9.q_2 implements F9.l_2 {
    final SofiaGalleryState state;

    ImageCaptionAction(SofiaGalleryState state) {
        super(1);
        this.state = state;
    }

    public final void perform(String it) {
        G9.p_2.g(it, "it");
        F9.p_2 onCompleted = this.state.getOnCompleted();
        if (onCompleted != null) {
            onCompleted.o(this.state.getSelectedIndex(), it);
        }
    }

    @Override
    public Object i(Object o) {
        perform((String) o);
        return t9.B_2.a;
    }
}
