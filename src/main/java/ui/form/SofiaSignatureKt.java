/*
 * Lays out the signature field and drives its modal through two holders kept across passes.
 * showModalState is set true by the field's open action and set false by dismissal or by saving.
 * imageState is seeded once from path and later replaced by saved or cleared images.
 * SignatureModalContent receives both holders, so its actions change what this field shows.
 * saveBitmapToFile supplies the save action's file.
 */
package ui.form;

import A.T_2;
import A.W_2;

import V.G0_2;
import V.O1_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Context;
import android.graphics.Bitmap;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.ui.modal.ModalHeaderConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import modal.Modal;

import s0.D1_2;
import s0.Q_2;
import s0.x0_2;

/**
 * Componente de firma basado en Compose:
 * - Muestra el título y un campo "Firmar..." (o la firma ya guardada) que abre un modal al pulsarlo.
 * - El modal incrusta el panel de firma (PanelFirma) cuando no hay firma,
 *   o la imagen de la firma final cuando ya existe.
 * - Acciones del modal: borrar la firma y guardarla a archivo.
 *
 * Parámetros:
 * - [path]: ruta de imagen previa (si existe) para pintarla al entrar.
 * - [onSave]: callback que recibe la ruta del archivo guardado tras firmar.
 */
public abstract class SofiaSignatureKt {
    /**
     * defaults marks the parameters the caller omitted: bit 1 is path, 2 is modifier, 4 is title
     * and 8 is onSave. changed carries the caller's per-parameter bits, which are merged with this
     * call's own checks into dirty.
     */
    public static final void SofiaSignature(String path, androidx.compose.ui.d_2 modifier, String title, F9.l_2 onSave,
            Y.m_2 composer, int changed, int defaults) {
        int dirty = changed;
        G9.p_2.g(onSave, "onSave");
        Y.m_2 current = composer.q(540744448);
        int pathDefault = defaults & 1;
        String currentPath;
        // An omitted path is marked 6 in dirty. If the caller gave no bits for it, current.T
        // decides: 4 when it reports a change, 2 otherwise.
        if (pathDefault != 0) {
            dirty = changed | 6;
            currentPath = path;
        } else if ((changed & 0xe) == 0) {
            currentPath = path;
            dirty = (current.T(path) ? 4 : 2) | changed;
        } else {
            currentPath = path;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.d_2 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= current.T(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        String currentTitle;
        // Title slot, shifted by 7. An omitted title is recorded as 128 because its real value is
        // only chosen further down; a given title gets 256 or 128.
        if ((changed & 0x380) == 0) {
            int titleBits;
            if ((defaults & 4) == 0) {
                currentTitle = title;
                if (current.T(title)) {
                    titleBits = 256;
                } else {
                    titleBits = 128;
                }
            } else {
                currentTitle = title;
                titleBits = 128;
            }
            dirty |= titleBits;
        } else {
            currentTitle = title;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // onSave is checked with current.l instead of current.T, giving 2048 or 1024.
            dirty |= current.l(onSave) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the values the checks above give when current.T or current.l
        // returns false. The body is skipped only when every slot matches, bit 0 is clear and
        // current.t() returns true. For example, dirty 1172 (path bit 4) masks to 1168 and fails,
        // so the field is rebuilt.
        if ((dirty & 0x16db) == 1170 && current.t()) {
            current.z();
        } else {
            current.p();
            // When bit 0 of changed is set and current.F() returns false, defaults are not
            // re-applied and the title bits are cleared if the title was omitted. Otherwise each
            // omitted parameter gets its default below.
            if ((changed & 1) != 0 && !current.F()) {
                current.z();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (pathDefault != 0) {
                    currentPath = null;
                }
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.d_2.a_5;
                }
                if ((defaults & 4) != 0) {
                    // An omitted title falls back to the Firma_Responsable string, read through
                    // the application context.
                    currentTitle = AppSofia.getAppContext().getString(R.string.Firma_Responsable);
                    G9.p_2.f(currentTitle, "getAppContext().getStrin\u2026string.Firma_Responsable)");
                    dirty &= ~0x380;
                }
            }
            current.S();
            if (Y.p_2.H()) {
                Y.p_2.Q(540744448, dirty, -1,
                        "cl.reset.guillermo.appsofia.ui.theme.form.SofiaSignature (SofiaSignature.kt:51)");
            }
            Object showModalValue = current.f();
            Y.m_2.a_2 composerCompanion = Y.m_2.a;
            // showModalState starts false and is created only when current.f() returns the marker
            // from composerCompanion.a(); otherwise the stored holder is reused.
            if (showModalValue == composerCompanion.a()) {
                showModalValue = o1_2.g(Boolean.FALSE, null, 2, null);
                current.J(showModalValue);
            }
            final r0_2 showModalState = (r0_2) showModalValue;
            Object imageValue = current.f();
            // The image is seeded only when this slot is first created, so a later change of path
            // does not reload it.
            if (imageValue == composerCompanion.a()) {
                // Carga la firma previa desde la ruta recibida, si existe
                initialImage: {
                    if (currentPath != null) {
                        try {
                            if (false) {
                                throw (FileNotFoundException) null;
                            }
                            // Decoding goes through c9.b_2 with 1024 and 1024 passed to e, and
                            // Q_2.c converts the bitmap into the held image.
                            Bitmap bitmap = c9.b_2.d().b(currentPath).e(1024, 1024).c();
                            G9.p_2.f(bitmap, "bitmap");
                            imageValue = o1_2.g(Q_2.c(bitmap), null, 2, null);
                            break initialImage;
                        } catch (FileNotFoundException e) {
                            // A missing file is reported by calling onSave with an empty string,
                            // and any other exception is ignored. Both fall through to a holder
                            // with a null image.
                            onSave.i("");
                        } catch (Exception e) {}
                    }
                    imageValue = o1_2.g(null, null, 2, null);
                }
                current.J(imageValue);
            }
            final r0_2 imageState = (r0_2) imageValue;
            // This value is handed to SignatureModalContent as the height of both the panel and
            // the saved image.
            float height = d1.h_2.m(250);
            A.b_2 arrangement = A.b_2.a;
            A.b_2.m_2 vertical = arrangement.h();
            l0.c_2.a_2 alignment = l0.c_2.a;
            // The column node is created when current.n() returns true and reused through
            // current.G() otherwise. Policy, locals and modifier are then written through E1_2.b,
            // the key hash only when it differs from the stored one.
            I0.F_2 columnPolicy = A.g_2.a(vertical, alignment.k(), current, 0);
            int columnKeyHash = Y.j_2.a(current, 0);
            Y.y_2 columnLocals = current.E();
            androidx.compose.ui.d_2 columnModifier = androidx.compose.ui.c_2.e(current, currentModifier);
            K0.g_2.a_2 node = K0.g_2.a_5;
            F9.a_2 columnFactory = node.a();
            if (current.u() == null) {
                Y.j_2.c();
            }
            current.s();
            if (current.n()) {
                current.N(columnFactory);
            } else {
                current.G();
            }
            Y.m_2 columnUpdater = E1_2.a(current);
            E1_2.b(columnUpdater, columnPolicy, node.c());
            E1_2.b(columnUpdater, columnLocals, node.e());
            F9.p_2 setColumnKeyHash = node.b();
            if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.J(columnKeyHash);
                columnUpdater.g(columnKeyHash, setColumnKeyHash);
            }
            E1_2.b(columnUpdater, columnModifier, node.d());
            A.j_2 columnScope = A.j_2.a;
            Modal.Companion modalCompanion = Modal.Companion;
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 fullWidth = androidx.compose.foundation.layout.r_2.h(modifierCompanion, 0.0F, 1, null);
            G0_2 theme = G0_2.a;
            int themeStable = G0_2.b;
            // Title box: full width with a background from theme colour P, bordered with theme
            // colour J, then padded by 10.
            androidx.compose.ui.d_2 titleModifier = androidx.compose.foundation.layout.o_2.i(Modal.Companion.bordered$default(
                    modalCompanion,
                    androidx.compose.foundation.b_2.d(fullWidth, theme.a(current, themeStable).P(), null, 2, null),
                    theme.a(current, themeStable).J(), false, 2, null), d1.h_2.m(10));
            c1.j_2.a_2 textAlign = c1.j_2.b;
            c1.j_2 centered = c1.j_2.h(textAlign.a());
            // dirty >> 6 & 0xe moves the title slot into the first-argument slot of O1_2.b. For
            // example, a title value of 256 becomes 4 and 128 becomes 2.
            O1_2.b(currentTitle, titleModifier, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                    null, current, dirty >> 6 & 0xe, 0, 130556);
            androidx.compose.ui.d_2 fieldModifier = A.i_2.c(columnScope,
                    androidx.compose.foundation.layout.r_2.h(androidx.compose.foundation.b_2.d(modifierCompanion,
                    x0_2.b.i(), null, 2, null), 0.0F, 1, null), 1.0F, false, 2, null);
            boolean openChanged = current.T(showModalState);
            Object openAction = current.f();
            // The open action, which sets showModalState true, is stored and rebuilt only when
            // current.T reports that the holder changed.
            if (openChanged || openAction == Y.m_2.a.a()) {
                final class OpenModal extends G9.q_2 implements F9.a_2 {
                    OpenModal() {
                        super(0);
                    }

                    public final void open() {
                        SofiaSignatureKt.writeModalShown(showModalState, true);
                    }

                    @Override
                    public Object e() {
                        open();
                        return t9.B_2.a;
                    }
                }
                openAction = new OpenModal();
                current.J(openAction);
            }
            androidx.compose.ui.d_2 clickableField = androidx.compose.foundation.d_2.d(fieldModifier, false, null, null,
                    (F9.a_2) openAction, 7, null);
            l0.c_2.c_3 centerVertically = alignment.i();
            I0.F_2 rowPolicy = T_2.b(arrangement.g(), centerVertically, current, 48);
            int rowKeyHash = Y.j_2.a(current, 0);
            Y.y_2 rowLocals = current.E();
            androidx.compose.ui.d_2 rowModifier = androidx.compose.ui.c_2.e(current, clickableField);
            F9.a_2 rowFactory = node.a();
            if (current.u() == null) {
                Y.j_2.c();
            }
            current.s();
            if (current.n()) {
                current.N(rowFactory);
            } else {
                current.G();
            }
            Y.m_2 rowUpdater = E1_2.a(current);
            E1_2.b(rowUpdater, rowPolicy, node.c());
            E1_2.b(rowUpdater, rowLocals, node.e());
            F9.p_2 setRowKeyHash = node.b();
            if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.J(rowKeyHash);
                rowUpdater.g(rowKeyHash, setRowKeyHash);
            }
            E1_2.b(rowUpdater, rowModifier, node.d());
            W_2 rowScope = W_2.a;
            // The placeholder text and the image sit in separate groups with opposite tests on
            // imageState, so only one of them is drawn.
            current.e(653049967);
            if (getImage(imageState) == null) {
                O1_2.b("Firmar...", androidx.compose.foundation.layout.r_2.h(modifierCompanion, 0.0F, 1, null), 0L, 0L,
                        null, null, null, 0L, null, c1.j_2.h(textAlign.a()), 0L, 0, false, 0, 0, null, null, current, 54,
                        0, 130556);
            }
            current.Q();
            current.e(547880806);
            if (getImage(imageState) != null) {
                D1_2 image = getImage(imageState);
                G9.p_2.d(image);
                v.F_2.b(image, "",
                        androidx.compose.foundation.layout.r_2.d(androidx.compose.foundation.layout.r_2.h(modifierCompanion,
                        0.0F, 1, null), 0.0F, 1, null), null, null, 0.0F, null, 0, current, 440, 248);
            }
            current.Q();
            // These close the row node and then the column node opened above.
            current.R();
            current.R();
            // Modal visibility follows showModalState. Dismissal runs CloseModal, which sets it
            // false and is cached under the same rule as the open action.
            boolean modalShown = getModalShown(showModalState);
            boolean closeChanged = current.T(showModalState);
            Object closeAction = current.f();
            if (closeChanged || closeAction == Y.m_2.a.a()) {
                final class CloseModal extends G9.q_2 implements F9.a_2 {
                    CloseModal() {
                        super(0);
                    }

                    public final void close() {
                        SofiaSignatureKt.writeModalShown(showModalState, false);
                    }

                    @Override
                    public Object e() {
                        close();
                        return t9.B_2.a;
                    }
                }
                closeAction = new CloseModal();
                current.J(closeAction);
            }
            F9.a_2 onDismiss = (F9.a_2) closeAction;
            ModalHeaderConfig header = new ModalHeaderConfig(currentTitle, SofiaSignatureSingletons.INSTANCE.modalIcon(),
                    false, 4, null);
            // The body receives currentPath, so clearing deletes the file this field was given. It
            // also receives showModalState as its flag, which saving sets false.
            modalCompanion.Modal(modalShown, onDismiss, null, header, false, false,
                    g0.c_2.b(current, 589110572, true,
                    new SignatureModalContent(imageState, showModalState, height, currentPath, onSave)),
                    current, 14155776, 52);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        // If current.w() returns a scope, a Recompose is registered on it. That Recompose calls
        // this function again with the final path, modifier and title, the same defaults, and
        // changed with bit 0 set through M0_2.a.
        Y0_2 scope = current.w();
        if (scope != null) {
            final String finalPath = currentPath;
            final androidx.compose.ui.d_2 finalModifier = currentModifier;
            final String finalTitle = currentTitle;
            final class Recompose extends G9.q_2 implements F9.p_2 {
                Recompose() {
                    super(2);
                }

                public final void recompose(Y.m_2 recomposer, int force) {
                    SofiaSignatureKt.SofiaSignature(finalPath, finalModifier, finalTitle, onSave, recomposer,
                            M0_2.a(changed | 1), defaults);
                }

                @Override
                public Object o(Object o, Object o1) {
                    recompose((Y.m_2) o, ((Number) o1).intValue());
                    return t9.B_2.a;
                }
            }
            scope.a(new Recompose());
        }
    }

    /**
     * These casts rely on how the holders were created above: a Boolean in showModalState, and a
     * D1_2 or null in imageState.
     */
    private static final boolean getModalShown(r0_2 showModalState) {
        return (Boolean) showModalState.getValue();
    }

    private static final void setModalShown(r0_2 showModalState, boolean shown) {
        showModalState.setValue(shown);
    }

    private static final D1_2 getImage(r0_2 imageState) {
        return (D1_2) imageState.getValue();
    }

    private static final void setImage(r0_2 imageState, D1_2 image) {
        imageState.setValue(image);
    }

    /**
     * Public wrappers give ClearSignatureAction, SaveSignatureAction and SignatureModalContent
     * read and write access to the private holder helpers.
     */
    public static final void writeModalShown(r0_2 showModalState, boolean shown) {
        setModalShown(showModalState, shown);
    }

    public static final D1_2 readImage(r0_2 imageState) {
        return getImage(imageState);
    }

    public static final void writeImage(r0_2 imageState, D1_2 image) {
        setImage(imageState, image);
    }

    /**
     * Returns the written file's path, or null when the Image directory is missing and cannot be
     * created or the write throws IOException.
     */
    public static final String saveBitmapToFile(Context context, Bitmap bitmap) {
        G9.p_2.g(context, "context");
        G9.p_2.g(bitmap, "bitmap");
        File directory = new File(context.getExternalFilesDir(null), "Image");
        boolean exists = directory.exists();
        // Continues when the directory already exists, or when mkdirs succeeds.
        if (!exists ? directory.mkdirs() : exists) {
            // The name is whole seconds from currentTimeMillis; for example, 12345678 ms gives
            // 12345.jpg.
            String filename = System.currentTimeMillis() / 1000 + ".jpg";
            File externalFilesDir = context.getExternalFilesDir(null);
            String separator = File.separator;
            String filePath = externalFilesDir + separator + "Image" + separator + filename;
            File file = new File(filePath);
            // Try-with-resources closes the stream on both outcomes. The path is returned only
            // after compress and flush complete without an exception.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                return filePath;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
