/*
 * Retake handler in the preview. It asks the state to launch the camera for the selected slot
 * index and then clears the selection.
 */
package ui.form;

final class RemoveImageAction extends G9.q_2 implements F9.a_2 {
    final SofiaGalleryState state;

    RemoveImageAction(SofiaGalleryState state) {
        super(0);
        this.state = state;
    }

    public final void perform() {
        this.state.launchCamera(this.state.getSelectedIndex());
        this.state.clearSelection();
    }

    @Override
    public Object e() {
        perform();
        return t9.B_2.a;
    }
}
