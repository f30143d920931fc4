/*
 * Saves the signature when the modal's save button is pressed. The panel's bitmap becomes the
 * image shown in place of the panel and is written to a file whose path goes to onSave. The flag
 * is then set false, which closes the modal.
 */
package ui.form;

import Y.r0_2;

import android.content.Context;
import android.graphics.Bitmap;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

import s0.Q_2;

final class SaveSignatureAction extends G9.q_2 implements F9.a_2 {
    final Context context;
    final F9.l_2 onSave;
    final r0_2 panelState;
    final r0_2 imageState;
    final r0_2 flag;

    SaveSignatureAction(Context context, F9.l_2 onSave, r0_2 panelState, r0_2 imageState, r0_2 flag) {
        super(0);
        this.context = context;
        this.onSave = onSave;
        this.panelState = panelState;
        this.imageState = imageState;
        this.flag = flag;
    }

    public final void saveSignature() {
        // With no panel yet, nothing is saved or reported, but the flag is still set false below.
        if (SignatureModalContent.readPanel(panelState) != null) {
            r0_2 target = imageState;
            PanelFirma firma = SignatureModalContent.readPanel(panelState);
            G9.p_2.d(firma);
            // Writing a non-null image is what makes SignatureModalContent switch from the panel
            // to the image view.
            Bitmap previewBitmap = firma.getFirma();
            G9.p_2.f(previewBitmap, "panelFirma!!.firma");
            SofiaSignatureKt.writeImage(target, Q_2.c(previewBitmap));
            Context context = this.context;
            PanelFirma panel = SignatureModalContent.readPanel(panelState);
            G9.p_2.d(panel);
            Bitmap savedBitmap = panel.getFirma();
            G9.p_2.f(savedBitmap, "panelFirma!!.firma");
            // getFirma is read a second time for the file. A null path from saveBitmapToFile skips
            // onSave.
            String savedPath = SofiaSignatureKt.saveBitmapToFile(context, savedBitmap);
            if (savedPath != null) {
                onSave.i(savedPath);
            }
        }
        SofiaSignatureKt.writeModalShown(flag, false);
    }

    @Override
    public Object e() {
        saveSignature();
        return t9.B_2.a;
    }
}
