/*
 * Draws a titled row of image slots from a SofiaGalleryState, labelled from one, plus a modal that
 * previews the selected slot. Tapping a slot requests the camera permission through a launcher
 * whose denial callback fills a rationale holder shown by RationaleModal; an empty slot then goes
 * to state.launchCamera and a filled one to state.selectSlot. The modal is passed visible while
 * the selected index is non-negative. Its header guards deletion with a confirm dialog, and its
 * body holds the bitmap, an optional caption input, and retake and close buttons built from this
 * package's action classes. rememberSofiaGalleryState creates the state that callers pass in.
 */
package ui.form;

import A.T_2;
import A.W_2;

import V.G0_2;
import V.O1_2;
import V.u0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.ui.compose.SofiaCompose;

import app.ui.modal.ModalHeaderConfig;
import app.ui.modal.RationaleData;
import app.ui.modal.RationaleModalKt;

import app.database.PermissionHelper;

import s0.D1_2;
import s0.Q_2;

/**
 * Holds only static functions. Any state that persists between calls lives in the r0_2 holders and
 * the SofiaGalleryState that are passed in or created through the composer.
 */
public abstract class SofiaGalleryKt {

    /**
     * SofiaGallery seeds this holder with a RationaleData, and setRationale writes only that type,
     * so the cast holds for every value written through this file.
     */
    private static final RationaleData getRationale(r0_2 rationaleState) {
        return (RationaleData) rationaleState.getValue();
    }

    private static final void setRationale(r0_2 rationaleState, RationaleData rationaleData) {
        rationaleState.setValue(rationaleData);
    }

    /**
     * initialPaths, listener and onSelectImage are used only to forward them to
     * state.onInitCompose. The restart lambda registered at the end calls this function again with
     * the same four arguments.
     */
    public static final void SofiaGallery(final String[] initialPaths, final SofiaGalleryState state, final F9.l_2 listener, final F9.p_2 onSelectImage, Y.m_2 parentComposer, final int changed) {
        G9.p_2.g(initialPaths, "initialPaths");
        G9.p_2.g(state, "state");
        G9.p_2.g(onSelectImage, "onSelectImage");
        // The same key, 21865161, is passed to the trace start just below; the two uses are kept
        // equal.
        Y.m_2 composer = parentComposer.q(21865161);
        if (Y.p_2.H()) {
            Y.p_2.Q(21865161, changed, -1, "com.example.app.ui.theme.form.SofiaGallery (SofiaGallery.kt:73)");
        }
        // The rationale holder is built only on the pass where the composer returns the
        // companion's a() value, and it is then handed to J. Later passes get the same holder
        // back, so a rationale written by the permission callback survives recomposition.
        Object remembered = composer.f();
        Y.m_2.a_2 composerCompanion = Y.m_2.a;
        if (remembered == composerCompanion.a()) {
            remembered = o1_2.g(new RationaleData(false, null, 3, null), null, 2, null);
            composer.J(remembered);
        }
        final r0_2 rationale = (r0_2) remembered;
        // RationaleModal receives whatever value the holder has on this pass. The holder starts as
        // RationaleData(false, null, 3, null) and changes only through updateRationale.
        RationaleModalKt.RationaleModal(getRationale(rationale), null, composer, 0, 2);
        g.c_2 permissionCheck = new g.c_2();
        // The result callback is rebuilt when T reports that the rationale holder differs, or when
        // nothing is stored yet. Otherwise the stored callback is reused, and the launcher below
        // sees the same instance.
        boolean rationaleChanged = composer.T(rationale);
        Object resultCallback = composer.f();
        if (rationaleChanged || resultCallback == composerCompanion.a()) {
            final class PermissionResult extends G9.q_2 implements F9.l_2 {
                PermissionResult() {
                    super(1);
                }

                /**
                 * A denial replaces the holder value with RationaleData(true, message), using a
                 * message string resource. A grant writes nothing, so a rationale that is already
                 * shown stays as it is.
                 */
                public final void onResult(boolean granted) {
                    if (!granted) {
                        String string = AppSofia.getAppContext().getString(2131887463);
                        G9.p_2.f(string, "getAppContext().getStrin\u2026.necesita_permiso_camara)");
                        SofiaGalleryKt.updateRationale(rationale, new RationaleData(true, string));
                    }
                }

                @Override
                public Object i(Object o) {
                    onResult((Boolean) o);
                    return t9.B_2.a;
                }
            }
            resultCallback = new PermissionResult();
            composer.J(resultCallback);
        }
        // The launcher ties permissionCheck to the cached result callback. Each slot's click
        // handler captures it to pass to PermissionHelper.requestPermission.
        final d.h_2 cameraLauncher = d.c_2.a(permissionCheck, (F9.l_2) resultCallback, composer, 8);
        NoOpAction noOpAction = NoOpAction.INSTANCE;
        // Moves the incoming flags three bits right and keeps only the 0x70 and 0x380 masks before
        // OR-ing in 0x8c08. For example, changed = 0x180 gives shifted = 0x30, so onInitCompose
        // gets 0x30 | 0x8c08 = 0x8c38.
        int shifted = changed >> 3;
        state.onInitCompose(initialPaths, listener, onSelectImage, noOpAction, composer, shifted & 0x70 | 0x8c08 | shifted & 0x380);
        // The context is read once per pass and captured by every slot's click handler for the
        // permission request.
        final Context context = (Context) composer.A(AndroidCompositionLocals_androidKt.g());
        // One size value serves as both width and height of every thumbnail, whether it is the
        // placeholder or the bitmap.
        float imageSize = d1.h_2.m(100);
        androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
        A.b_2 arrangement = A.b_2.a;
        A.b_2.m_2 top = arrangement.h();
        l0.c_2.a_2 alignment = l0.c_2.a;
        // This is the outer column that holds the title and the slot row. The same emit sequence
        // below repeats for the row, each slot and the preview column. Each block that opens a
        // node here is paired with one R() call later, so adding or removing a block means
        // adjusting the matching R().
        I0.F_2 columnPolicy = A.g_2.a(top, alignment.k(), composer, 0);
        int columnHash = Y.j_2.a(composer, 0);
        Y.y_2 columnLocals = composer.E();
        androidx.compose.ui.d_2 columnModifier = androidx.compose.ui.c_2.e(composer, modifier);
        K0.g_2.a_2 node = K0.g_2.a_5;
        F9.a_2 columnFactory = node.a();
        if (composer.u() == null) {
            Y.j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(columnFactory);
        } else {
            composer.G();
        }
        Y.m_2 columnUpdater = E1_2.a(composer);
        E1_2.b(columnUpdater, columnPolicy, node.c());
        E1_2.b(columnUpdater, columnLocals, node.e());
        F9.p_2 columnSetHash = node.b();
        // The hash is written only when the node is being inserted, or when the value stored in
        // the updater differs from columnHash. Otherwise the setter from node.b() is skipped.
        if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
            columnUpdater.J(columnHash);
            columnUpdater.g(columnHash, columnSetHash);
        }
        E1_2.b(columnUpdater, columnModifier, node.d());
        A.j_2 columnScope = A.j_2.a;
        // The title comes from a string resource and sits above the row with vertical padding of 7
        // on the given modifier.
        String string = AppSofia.getAppContext().getString(2131886378);
        G9.p_2.f(string, "getAppContext().getStrin\u2026ring.Galeria_Fotografica)");
        O1_2.b(string, androidx.compose.foundation.layout.o_2.k(modifier, 0.0F, d1.h_2.m(7), 1, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
        androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.r_2.h(modifier, 0.0F, 1, null);
        // The row fills the available width and takes a scroll state created from 0 through the
        // composer before its own node is emitted.
        androidx.compose.ui.d_2 rowScroll = androidx.compose.foundation.m_2.b(fillWidth, androidx.compose.foundation.m_2.c(0, composer, 0, 1), false, null, false, 14, null);
        I0.F_2 rowPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0);
        int rowHash = Y.j_2.a(composer, 0);
        Y.y_2 rowLocals = composer.E();
        androidx.compose.ui.d_2 rowModifier = androidx.compose.ui.c_2.e(composer, rowScroll);
        F9.a_2 rowFactory = node.a();
        if (composer.u() == null) {
            Y.j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(rowFactory);
        } else {
            composer.G();
        }
        Y.m_2 rowUpdater = E1_2.a(composer);
        E1_2.b(rowUpdater, rowPolicy, node.c());
        E1_2.b(rowUpdater, rowLocals, node.e());
        F9.p_2 rowSetHash = node.b();
        if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowHash)) {
            rowUpdater.J(rowHash);
            rowUpdater.g(rowHash, rowSetHash);
        }
        E1_2.b(rowUpdater, rowModifier, node.d());
        W_2 rowScope = W_2.a;
        // This group spans the whole slot loop and is closed by the Q() call right after it.
        composer.e(-2070144464);
        Iterable<SofiaGallerySlot> slots = state.getSlots();
        int position = 0;
        // Each slot gets its own clickable column. position is zero-based for state calls, while
        // number is one-based for the visible label.
        for (Object item : slots) {
            int number = position + 1;
            // position counts up from 0 by one per slot, so it turns negative only if the int
            // wraps past Integer.MAX_VALUE; u9.q_2.t() is called in that case.
            if (position < 0) {
                u9.q_2.t();
            }
            final SofiaGallerySlot sofiaGallerySlot = (SofiaGallerySlot) item;
            androidx.compose.ui.d_2.a_2 itemModifier = androidx.compose.ui.d_2.a_5;
            float padding = 10;
            androidx.compose.ui.d_2 paddedModifier = androidx.compose.foundation.layout.o_2.m(itemModifier, d1.h_2.m(padding), 0.0F, d1.h_2.m(padding), 0.0F, 10, null);
            // Copies the loop counter into a final local, so each SlotClick keeps the index of its
            // own slot rather than the counter's later value.
            final int index = position;
            final class SlotClick extends G9.q_2 implements F9.a_2 {
                SlotClick() {
                    super(0);
                }

                // Requests the camera permission, then opens the camera for an empty slot or the preview for a filled one.
                public final void onClick() {
                    // requestPermission is called first, but its outcome is not awaited here. The
                    // bitmap branch runs as soon as that call returns, whether or not permission
                    // ended up granted.
                    PermissionHelper.companion.requestPermission(context, "android.permission.CAMERA", cameraLauncher, NoOpPermissionAction.INSTANCE);
                    if (sofiaGallerySlot.getBitmap() == null) {
                        state.launchCamera(index);
                        return;
                    }
                    // Slots reach selectSlot only when their bitmap was non-null at click time.
                    // The preview body depends on this, because it reads the selected slot's
                    // bitmap without a null branch.
                    state.selectSlot(index);
                }

                @Override
                public Object e() {
                    onClick();
                    return t9.B_2.a;
                }
            }
            // The click handler wraps the slot's padded modifier, which has 10 on its left and
            // right sides, so the padding counts as part of the tappable area.
            androidx.compose.ui.d_2 clickableModifier = androidx.compose.foundation.d_2.d(paddedModifier, false, null, null, new SlotClick(), 7, null);
            A.b_2.m_2 itemTop = A.b_2.a.h();
            l0.c_2.a_2 itemAlignment = l0.c_2.a;
            I0.F_2 itemPolicy = A.g_2.a(itemTop, itemAlignment.k(), composer, 0);
            int itemHash = Y.j_2.a(composer, 0);
            Y.y_2 itemLocals = composer.E();
            androidx.compose.ui.d_2 itemColumnModifier = androidx.compose.ui.c_2.e(composer, clickableModifier);
            K0.g_2.a_2 itemNode = K0.g_2.a_5;
            F9.a_2 itemFactory = itemNode.a();
            if (composer.u() == null) {
                Y.j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(itemFactory);
            } else {
                composer.G();
            }
            Y.m_2 itemUpdater = E1_2.a(composer);
            E1_2.b(itemUpdater, itemPolicy, itemNode.c());
            E1_2.b(itemUpdater, itemLocals, itemNode.e());
            F9.p_2 itemSetHash = itemNode.b();
            if (itemUpdater.n() || !G9.p_2.c(itemUpdater.f(), itemHash)) {
                itemUpdater.J(itemHash);
                itemUpdater.g(itemHash, itemSetHash);
            }
            E1_2.b(itemUpdater, itemColumnModifier, itemNode.d());
            A.i_2 itemScope = A.j_2.a;
            // The two branches open groups with different keys, -689780297 for the placeholder and
            // -689779997 for the bitmap, and each branch closes its own with Q(). Swapping between
            // empty and filled therefore replaces the content rather than reusing it.
            if (sofiaGallerySlot.getBitmap() == null) {
                composer.e(-689780297);
                // An empty slot shows drawable resource 2131230892 at imageSize by imageSize.
                v.F_2.a(N0.c_2.c(2131230892, composer, 0), "Seleccion de imagen", androidx.compose.foundation.layout.r_2.n(itemModifier, imageSize, imageSize), null, null, 0.0F, null, composer, 440, 120);
                composer.Q();
            } else {
                composer.e(-689779997);
                // The bitmap is read a second time here after the null check above, and Q_2.c
                // converts it for drawing with the chosen content scale.
                Bitmap bitmap = sofiaGallerySlot.getBitmap();
                G9.p_2.d(bitmap);
                D1_2 imageBitmap = Q_2.c(bitmap);
                I0.h_2 contentScale = I0.h_2.a.c();
                v.F_2.b(imageBitmap, "Seleccion de imagen", androidx.compose.foundation.layout.r_2.n(itemModifier, imageSize, imageSize), null, contentScale, 0.0F, null, 0, composer, 25016, 232);
                composer.Q();
            }
            // The label is one-based. The slot at position 0 reads "Imagen #1", and position 2
            // reads "Imagen #3".
            O1_2.b("Imagen #" + number, androidx.compose.foundation.layout.o_2.m(itemScope.b(itemModifier, itemAlignment.g()), 0.0F, d1.h_2.m(5), 0.0F, 0.0F, 13, null), 0L, 0L, null, null, null, 0L, null, c1.j_2.h(c1.j_2.b.a()), 0L, 0, false, 0, 0, null, G0_2.a.c(composer, G0_2.b).k(), composer, 0, 0, 65020);
            // Closes the column node opened for this slot, and position then advances to number
            // for the next item.
            composer.R();
            position = number;
        }
        // Q() ends the loop group, the first R() closes the slot row, and the second R() closes
        // the outer column, in the reverse of the order they were opened.
        composer.Q();
        composer.R();
        composer.R();
        SofiaCompose.Companion companion = SofiaCompose.Companion;
        // The modal's visibility comes only from the selected index. Any negative value hides it,
        // and 0 or more shows it.
        boolean visible = state.getSelectedIndex() >= 0;
        final class DismissModal extends G9.q_2 implements F9.a_2 {
            DismissModal() {
                super(0);
            }

            public final void dismiss() {
                state.clearSelection();
            }

            @Override
            public Object e() {
                dismiss();
                return t9.B_2.a;
            }
        }
        DismissModal dismissModal = new DismissModal();
        // The title uses the same one-based numbering as the thumbnails. A selected index of 2
        // gives "Imagen #3", and -1 would give "Imagen #0".
        String title = "Imagen #" + (state.getSelectedIndex() + 1);
        final class HeaderActions extends G9.q_2 implements F9.p_2 {
            HeaderActions() {
                super(2);
            }

            public final void content(Y.m_2 innerComposer, int innerChanged) {
                // Skips this content when the masked flags equal 2 and t() returns true. For
                // example, innerChanged = 2 gives 2 & 0xb = 2 and may skip, while 3 gives 3 and
                // always draws.
                if ((innerChanged & 0xb) == 2 && innerComposer.t()) {
                    innerComposer.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(-2111541211, innerChanged, -1, "com.example.app.ui.theme.form.SofiaGallery.<anonymous> (SofiaGallery.kt:143)");
                }
                Object rememberedDialog = innerComposer.f();
                Y.m_2.a_2 innerCompanion = Y.m_2.a;
                // The delete-dialog holder belongs to this header content and starts as
                // Boolean.FALSE, so isDeleteDialogShown can unbox it safely from the first pass.
                if (rememberedDialog == innerCompanion.a()) {
                    rememberedDialog = o1_2.g(Boolean.FALSE, null, 2, null);
                    innerComposer.J(rememberedDialog);
                }
                r0_2 dialogState = (r0_2) rememberedDialog;
                // Like hideAction below, the show handler is rebuilt only when T reports a
                // different dialog holder or when nothing is cached. This keeps the button's
                // callback instance stable across passes.
                boolean showChanged = innerComposer.T(dialogState);
                Object showAction = innerComposer.f();
                if (showChanged || showAction == innerCompanion.a()) {
                    showAction = new ShowDeleteDialogAction(dialogState);
                    innerComposer.J(showAction);
                }
                // The header button uses the delete icon lambda and opens the confirm dialog
                // through showAction.
                u0_2.b((F9.a_2) showAction, null, false, null, null, GalleryComposables.instance.getDeleteLambda(), innerComposer, 196608, 30);
                SofiaCompose.Companion dialogs = SofiaCompose.Companion;
                boolean dialogVisible = isDeleteDialogShown(dialogState);
                String string2 = AppSofia.getAppContext().getString(2131886324);
                G9.p_2.f(string2, "getAppContext().getStrin\u2026ta_seguro_quiere_borrar2)");
                // Uses the same caching rule as showAction, keyed on the same dialog holder.
                boolean hideChanged = innerComposer.T(dialogState);
                Object hideAction = innerComposer.f();
                if (hideChanged || hideAction == innerCompanion.a()) {
                    hideAction = new HideDeleteDialogAction(dialogState);
                    innerComposer.J(hideAction);
                }
                // Unlike the show and hide handlers, the confirm handler is a new
                // DeleteImageAction on every pass, built from state and this header's dialog
                // holder.
                dialogs.confirmDialog(dialogVisible, string2, (F9.a_2) hideAction, new DeleteImageAction(state, dialogState), innerComposer, 24576);
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object o(Object o, Object o1) {
                content((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        final class ImagePreview extends G9.q_2 implements F9.q_2 {
            ImagePreview() {
                super(3);
            }

            public final void content(A.i_2 modalScope, Y.m_2 innerComposer, int innerChanged) {
                G9.p_2.g(modalScope, "$this$Modal");
                // Skips the body when the masked flags equal 16 and t() returns true. For example,
                // innerChanged = 16 gives 16 & 0x51 = 16 and may skip, while 17 gives 17 and
                // always draws.
                if ((innerChanged & 0x51) == 16 && innerComposer.t()) {
                    innerComposer.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(-113699043, innerChanged, -1, "com.example.app.ui.theme.form.SofiaGallery.<anonymous> (SofiaGallery.kt:161)");
                }
                androidx.compose.ui.d_2.a_2 previewModifier = androidx.compose.ui.d_2.a_5;
                // The preview column gets its own scroll state created from 0, separate from the
                // one used by the slot row.
                androidx.compose.ui.d_2 scrollModifier = androidx.compose.foundation.m_2.f(previewModifier, androidx.compose.foundation.m_2.c(0, innerComposer, 0, 1), false, null, false, 14, null);
                SofiaGalleryState sofiaGalleryState = state;
                A.b_2 previewArrangement = A.b_2.a;
                A.b_2.m_2 previewTop = previewArrangement.h();
                l0.c_2.a_2 previewAlignment = l0.c_2.a;
                I0.F_2 previewPolicy = A.g_2.a(previewTop, previewAlignment.k(), innerComposer, 0);
                int previewHash = Y.j_2.a(innerComposer, 0);
                Y.y_2 previewLocals = innerComposer.E();
                androidx.compose.ui.d_2 previewColumnModifier = androidx.compose.ui.c_2.e(innerComposer, scrollModifier);
                K0.g_2.a_2 previewNode = K0.g_2.a_5;
                F9.a_2 previewFactory = previewNode.a();
                if (innerComposer.u() == null) {
                    Y.j_2.c();
                }
                innerComposer.s();
                if (innerComposer.n()) {
                    innerComposer.N(previewFactory);
                } else {
                    innerComposer.G();
                }
                Y.m_2 previewUpdater = E1_2.a(innerComposer);
                E1_2.b(previewUpdater, previewPolicy, previewNode.c());
                E1_2.b(previewUpdater, previewLocals, previewNode.e());
                F9.p_2 previewSetHash = previewNode.b();
                if (previewUpdater.n() || !G9.p_2.c(previewUpdater.f(), previewHash)) {
                    previewUpdater.J(previewHash);
                    previewUpdater.g(previewHash, previewSetHash);
                }
                E1_2.b(previewUpdater, previewColumnModifier, previewNode.d());
                A.i_2 previewScope = A.j_2.a;
                // The selected slot is captured into a holder that is rebuilt whenever T reports a
                // different selected index. Opening another slot refreshes the preview, while the
                // same index reuses the captured slot.
                boolean indexChanged = innerComposer.T(sofiaGalleryState.getSelectedIndex());
                Object rememberedSlot = innerComposer.f();
                if (indexChanged || rememberedSlot == Y.m_2.a.a()) {
                    // This relies on the selected index pointing at an existing slot. The modal
                    // runs this body only while the index is non-negative, and selectSlot is
                    // reached only from the click of an existing slot.
                    rememberedSlot = o1_2.g(sofiaGalleryState.getSlots().get(sofiaGalleryState.getSelectedIndex()), null, 2, null);
                    innerComposer.J(rememberedSlot);
                }
                Bitmap bitmap = getSlot((r0_2) rememberedSlot).getBitmap();
                G9.p_2.d(bitmap);
                D1_2 imageBitmap = Q_2.c(bitmap);
                I0.h_2 contentScale = I0.h_2.a.c();
                // The preview image fills the width, is centred horizontally in the column, and
                // uses a 500 value for its height constraint.
                v.F_2.b(imageBitmap, "Vista de imagen", previewScope.b(androidx.compose.foundation.layout.r_2.k(androidx.compose.foundation.layout.r_2.h(previewModifier, 0.0F, 1, null), 0.0F, d1.h_2.m(500), 1, null), previewAlignment.g()), null, contentScale, 0.0F, null, 0, innerComposer, 24632, 232);
                // This group wraps only the optional caption input and is closed by the Q() after
                // the if, so toggling multiple leaves the rest of the body's structure untouched.
                innerComposer.e(-319824188);
                if (sofiaGalleryState.getMultiple()) {
                    androidx.compose.ui.d_2 inputModifier = androidx.compose.foundation.layout.o_2.i(previewModifier, d1.h_2.m(20));
                    F9.l_2 onChange = sofiaGalleryState.getOnChange();
                    String description;
                    // The caption text comes from onChange applied to the selected index. If
                    // onChange is null or returns null, the input starts empty; for example, with
                    // no onChange at index 1 the text is "".
                    if (onChange == null || (description = (String) onChange.i(sofiaGalleryState.getSelectedIndex())) == null) {
                        description = "";
                    }
                    // Edits flow back through ImageCaptionAction, which pairs the text with the
                    // selected index for onCompleted, while the initial text comes from onChange.
                    SofiaInputKt.SofiaInput(description, sofiaGalleryState.getLabelExtraDescription(), RegistryOptions.text, false, inputModifier, null, null, null, new ImageCaptionAction(sofiaGalleryState), innerComposer, 24960, 232);
                }
                innerComposer.Q();
                // The buttons row fills the width with padding of 15 and spreads its two buttons
                // apart, so retake and close sit at opposite ends.
                A.b_2.e_2 spacedBetween = previewArrangement.c();
                androidx.compose.ui.d_2 buttonsModifier = androidx.compose.foundation.layout.r_2.h(androidx.compose.foundation.layout.o_2.i(previewModifier, d1.h_2.m(15)), 0.0F, 1, null);
                I0.F_2 buttonsPolicy = T_2.b(spacedBetween, previewAlignment.l(), innerComposer, 6);
                int buttonsHash = Y.j_2.a(innerComposer, 0);
                Y.y_2 buttonsLocals = innerComposer.E();
                androidx.compose.ui.d_2 buttonsRowModifier = androidx.compose.ui.c_2.e(innerComposer, buttonsModifier);
                F9.a_2 buttonsFactory = previewNode.a();
                if (innerComposer.u() == null) {
                    Y.j_2.c();
                }
                innerComposer.s();
                if (innerComposer.n()) {
                    innerComposer.N(buttonsFactory);
                } else {
                    innerComposer.G();
                }
                Y.m_2 buttonsUpdater = E1_2.a(innerComposer);
                E1_2.b(buttonsUpdater, buttonsPolicy, previewNode.c());
                E1_2.b(buttonsUpdater, buttonsLocals, previewNode.e());
                F9.p_2 buttonsSetHash = previewNode.b();
                if (buttonsUpdater.n() || !G9.p_2.c(buttonsUpdater.f(), buttonsHash)) {
                    buttonsUpdater.J(buttonsHash);
                    buttonsUpdater.g(buttonsHash, buttonsSetHash);
                }
                E1_2.b(buttonsUpdater, buttonsRowModifier, previewNode.d());
                W_2 buttonsScope = W_2.a;
                RemoveImageAction removeImageAction = new RemoveImageAction(sofiaGalleryState);
                androidx.compose.ui.d_2 retakeModifier = androidx.compose.foundation.layout.o_2.m(previewModifier, 0.0F, 0.0F, d1.h_2.m(10), 0.0F, 11, null);
                GalleryComposables galleryComposables = GalleryComposables.instance;
                // The retake button gets 10 of end padding and runs RemoveImageAction, which
                // relaunches the camera for the selected slot and then clears the selection.
                V.k_2.a(removeImageAction, retakeModifier, false, null, null, null, null, null, null, galleryComposables.getRetakeLambda(), innerComposer, 805306416, 508);
                // The close button only clears the selection, which turns the modal's visible flag
                // off on the next pass.
                V.k_2.a(new DismissAction(sofiaGalleryState), null, false, null, null, null, null, null, null, galleryComposables.getCloseLambda(), innerComposer, 805306368, 510);
                // The first R() closes the buttons row and the second closes the preview column,
                // mirroring the two node blocks opened in this body.
                innerComposer.R();
                innerComposer.R();
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object h(Object o, Object o1, Object o2) {
                content((A.i_2) o, (Y.m_2) o1, ((Number) o2).intValue());
                return t9.B_2.a;
            }
        }
        // The header and body lambdas are wrapped with keys -2111541211 and -113699043, the same
        // keys their trace calls use. Dismissing the modal from outside runs DismissModal, which
        // clears the selection.
        companion.modal(visible, dismissModal, null, new ModalHeaderConfig(title, g0.c_2.b(composer, -2111541211, true, new HeaderActions()), false), false, false, g0.c_2.b(composer, -113699043, true, new ImagePreview()), composer, 14155776, 52);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // When the composer gives no restart scope, nothing is registered and the function simply
        // ends.
        Y0_2 restartScope = composer.w();
        if (restartScope == null) {
            return;
        }
        final class RestartGallery extends G9.q_2 implements F9.p_2 {
            RestartGallery() {
                super(2);
            }

            public final void restart(Y.m_2 innerComposer, int innerChanged) {
                // Re-runs the whole gallery with the original four arguments and changed with bit
                // 0 set. For example, changed = 0 becomes 1, and changed = 6 becomes 7, before
                // M0_2.a is applied.
                SofiaGalleryKt.SofiaGallery(initialPaths, state, listener, onSelectImage, innerComposer, M0_2.a(changed | 1));
            }

            @Override
            public Object o(Object o, Object o1) {
                restart((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        restartScope.a(new RestartGallery());
    }

    /**
     * Builds a SofiaGalleryState once and returns its holder. The defaults bitmask selects which
     * optional arguments are replaced by fallbacks before construction.
     */
    public static final r0_2 rememberSofiaGalleryState(c.j_2 component, SofiaGalleryState.CameraResultObserver observerCameraResult, int count, F9.l_2 onChange, boolean multiple, String labelExtraDescription, F9.p_2 onCompleted, Y.m_2 composer, int changed, int defaults) {
        G9.p_2.g(component, "component");
        G9.p_2.g(observerCameraResult, "observerCameraResult");
        composer.e(-794538616);
        // Bits 0x8, 0x10, 0x20 and 0x40 pick the fallback for onChange, multiple, the description
        // label and onCompleted. For example, defaults = 0x28 gives a null onChange and the
        // resource label, and keeps the passed multiple and onCompleted.
        F9.l_2 onChangeOrNull = (defaults & 8) != 0 ? null : onChange;
        boolean multipleOrDefault = (defaults & 0x10) != 0 ? false : multiple;
        String description;
        if ((defaults & 0x20) != 0) {
            description = AppSofia.getAppContext().getString(2131886263);
            G9.p_2.f(description, "getAppContext().getString(R.string.Descripcion)");
        } else {
            description = labelExtraDescription;
        }
        F9.p_2 onCompletedOrNull = (defaults & 0x40) != 0 ? null : onCompleted;
        if (Y.p_2.H()) {
            Y.p_2.Q(-794538616, changed, -1, "com.example.app.ui.theme.form.rememberSofiaGalleryState (SofiaGallery.kt:370)");
        }
        Object remembered = composer.f();
        // The arguments reach the constructor only on the pass that creates the holder. Later
        // passes return the cached holder, and different arguments passed then don't reach the
        // existing state.
        if (remembered == Y.m_2.a.a()) {
            remembered = o1_2.g(new SofiaGalleryState(component, observerCameraResult, count, onChangeOrNull, multipleOrDefault, description, onCompletedOrNull), null, 2, null);
            composer.J(remembered);
        }
        r0_2 galleryState = (r0_2) remembered;
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // Closes the group opened with key -794538616 at the start of this function, after the
        // trace end, so both pairs stay balanced before returning.
        composer.Q();
        return galleryState;
    }

    /**
     * Public entry point used by the permission callback inside SofiaGallery, because setRationale
     * is private to this class.
     */
    public static final void updateRationale(r0_2 rationaleState, RationaleData rationaleData) {
        setRationale(rationaleState, rationaleData);
    }

    /**
     * Public entry point used by ShowDeleteDialogAction, HideDeleteDialogAction and
     * DeleteImageAction to flip the header's confirm dialog.
     */
    public static final void updateDeleteDialog(r0_2 dialogState, boolean visible) {
        setDeleteDialog(dialogState, visible);
    }

    /**
     * Unboxes the holder's value. This works because the header seeds the holder with
     * Boolean.FALSE, and setDeleteDialog writes only boolean values.
     */
    private static final boolean isDeleteDialogShown(r0_2 dialogState) {
        return (Boolean) dialogState.getValue();
    }

    private static final void setDeleteDialog(r0_2 dialogState, boolean visible) {
        dialogState.setValue(visible);
    }

    /**
     * Reads the slot captured for the preview. The holder is filled from
     * getSlots().get(selectedIndex), so the cast matches what the preview body stores.
     */
    private static final SofiaGallerySlot getSlot(r0_2 slotState) {
        return (SofiaGallerySlot) slotState.getValue();
    }
}
