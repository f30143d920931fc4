/*
 * Close handler for the image preview. It clears the selection on the shared SofiaGalleryState,
 * and SofiaGallery shows its modal only while the selected index is non-negative.
 */
package ui.form;

final class DismissAction extends G9.q_2 implements F9.a_2 {
    final SofiaGalleryState state;

    DismissAction(SofiaGalleryState state) {
        super(0);
        this.state = state;
    }

    public final void perform() {
        this.state.clearSelection();
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
