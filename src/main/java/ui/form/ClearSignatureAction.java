/*
 * Clears the signature. It wipes the drawing panel held in panelState and empties the image
 * holder, so the modal shows the panel again. It then deletes the image file at path.
 */
package ui.form;

import Y.r0_2;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import java.io.File;

final class ClearSignatureAction extends G9.q_2 implements F9.a_2 {
    final String path;
    final r0_2 panelState;
    final r0_2 imageState;

    ClearSignatureAction(String path, r0_2 panelState, r0_2 imageState) {
        super(0);
        this.path = path;
        this.panelState = panelState;
        this.imageState = imageState;
    }

    public final void clearSignature() {
        PanelFirma firma = SignatureModalContent.readPanel(panelState);
        if (firma != null) {
            firma.clear();
        }
        SofiaSignatureKt.writeImage(imageState, null);
        // path is the path the signature field received, not a newly saved file, and the result of
        // delete is ignored.
        if (path != null) {
            new File(path).delete();
        }
    }

    @Override
    public Object e() {
        clearSignature();
        return t9.B_2.a;
    }
}
