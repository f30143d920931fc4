/*
 * Builds an activity screen that lists records and opens a modal sheet to add, view, edit or
 * delete one of them, with the behaviour supplied by callbacks passed to the constructor. The
 * constructor stores those callbacks and creates four value holders: the item list, sheet
 * visibility, selected index and rationale data. It then lets listConfig fill a FactoryInputConfig
 * and formConfig fill a PermissionRationaleController, and installs Content as the activity's UI.
 * Content loads the list on launch, draws one card per item and opens the sheet through
 * selectItem. The sheet's submit, delete and dismiss paths all end in clearSelection, which hides
 * the sheet, resets the index to -1 and reloads the list; an index of -1 with a visible sheet
 * means add mode.
 */
package factory.history;

import A.H_2;
import A.T_2;
import A.V_2;
import A.W_2;
import A.i_2;

import I0.F_2;

import K0.g_2;

import V.G0_2;
import V.O1_2;
import V.u0_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.j_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.o_2;
import androidx.compose.ui.Modifier;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import components.CommonUi;

import d1.h_2;

import form.FormState;
import form.GenericFormKt;
import form.GenericFormScope;

import java.util.List;

import modal.ModalData;
import app.ui.modal.RationaleData;
import app.ui.modal.RationaleModalKt;

import s0.x0_2;

import t9.B_2;

/**
 * All screen state lives in the r0_2 holders below, and the composable callbacks read it through
 * the getters each time they run instead of keeping their own copies. The public setters and
 * actions such as selectItem, clearSelection and refreshItems are also what header and footer
 * callbacks can call, because those callbacks receive this object.
 */
public final class FactoryHistoryRecord {
    // Capa superior que bloquea la edición del formulario en modo visualización
    private static final F9.a_2 NO_OP_CLICK = new F9.a_2() {
        // Returns B_2.a and changes no field, so a tap routed to this callback has no effect on
        // the screen or the form.
        public Object e() {
            return B_2.a;
        }
    };

    private final AppCompatActivity activity;
    /**
     * Used once as the activity title in the constructor; the sheet's own title is derived
     * separately inside Content from selectedIndex and the form controller.
     */
    private final String title;
    /**
     * Called on form submit with the form scope, the selected index (-1 in add mode) and the
     * selected item, or null in add mode. A true result runs clearSelection; a false result leaves
     * the sheet open with the same selection.
     */
    private final F9.q_2 onSubmitForm;
    /**
     * Maps an item to a Boolean that drives several choices: the edit icon beside the first entry
     * (true) or an extra icon under the picture (false), whether the sheet's form is editable and
     * deletable, and the edit or view title when no titleProvider is set.
     */
    private final F9.l_2 propertyForActiveItem;
    /**
     * Receives the selected item once the user accepts the delete confirmation; clearSelection
     * runs right after it returns.
     */
    private final F9.l_2 onDeleteItem;
    /**
     * Drawable resource used both for the list's HeaderImage and for the picture drawn on every
     * card.
     */
    private final int imageRes;

    /**
     * Current list of items. Positions stored in selectedIndex refer to this list, so replacing it
     * while the sheet is open changes which item items.get(selectedIndex) returns.
     */
    private final r0_2 items;
    /**
     * True while the modal sheet is shown; selectItem sets it and clearSelection clears it.
     */
    private final r0_2 sheetVisible;
    /**
     * Position of the item shown in the sheet, or -1 for add mode or no selection. Reads of
     * items.get(selectedIndex) inside Content are preceded by a >= 0 check, and they also need the
     * index to be below the list size.
     */
    private final r0_2 selectedIndex;
    /**
     * RationaleData passed to RationaleModal on every pass of the screen body; only the callback
     * given to the PermissionRationaleController writes it.
     */
    private final r0_2 formValue;

    /**
     * Filled by listConfig in the constructor. Content reads the list loader (getOnClear), the
     * enable flag, the add guard, the header, the per-item content, the click callback and the
     * footer from it.
     */
    private FactoryInputConfig listState;
    /**
     * Filled by formConfig in the constructor; supplies the optional sheet titleProvider and the
     * form content drawn inside the sheet.
     */
    private PermissionRationaleController formListener;


    /**
     * Order matters here: the callbacks and holders are set first, both config objects are filled
     * next, and only then is the composable content installed. This way the first pass of Content
     * already sees every callback the configs registered.
     */
    public FactoryHistoryRecord(final AppCompatActivity activity,
                         final String title,
                         final F9.l_2 listConfig,
                         final F9.l_2 formConfig,
                         final F9.q_2 onSubmitForm,
                         final F9.l_2 propertyForActiveItem,
                         final F9.l_2 onDeleteItem,
                         final int imageRes
    )    {

        G9.p_2.g(activity, "activity");
        G9.p_2.g(title, "title");
        G9.p_2.g(listConfig, "listConfig");
        G9.p_2.g(formConfig, "formConfig");
        G9.p_2.g(onSubmitForm, "onSubmitForm");
        G9.p_2.g(propertyForActiveItem, "propertyForActiveItem");
        G9.p_2.g(onDeleteItem, "onDeleteItem");

        this.activity = activity;
        this.title = title;
        this.onSubmitForm = onSubmitForm;
        this.propertyForActiveItem = propertyForActiveItem;
        this.onDeleteItem = onDeleteItem;
        this.imageRes = imageRes;


        // The list starts as u9.q_2.l(); the real list arrives when the launch callback in Content
        // runs the loader.
        this.items = o1_2.g(u9.q_2.l(), null, 2, null);

        this.sheetVisible = o1_2.g(Boolean.FALSE, null, 2, null);
        // Starts at -1, so the first pass treats the screen as having no selection;
        // getSelectedIndex unboxes this through Number.intValue.
        this.selectedIndex = o1_2.g(-1, null, 2, null);
        // Initial rationale value shown by RationaleModal until the controller's callback writes
        // the first one.
        this.formValue = o1_2.g(new RationaleData(false, null, 3, null), null, 2, null);

        // listConfig mutates a fresh FactoryInputConfig, which is then kept as listState for the
        // life of this object.
        FactoryInputConfig config = new FactoryInputConfig();
        listConfig.i(config);
        this.listState = config;

        // Config formulario
        final PermissionRationaleController formState =
                new PermissionRationaleController(new F9.l_2() {
                    // Each value the controller emits replaces formValue, and RationaleModal
                    // receives it on the next pass of the screen body.
                    public Object i(final Object param){
                        setFormValue((RationaleData) param);
                        return B_2.a;
                    }
                });
        // formConfig runs after the controller exists, so it can register titleProvider and
        // formContent on the object that Content later reads through getFormListener.
        formConfig.i(formState);
        this.formListener =  formState;

        //////seteamos el inicio de la activity
        activity.setTitle(this.title);
        final ActionBar actionBar = activity.getSupportActionBar();
        // When the activity has no support action bar, the s(true) call is skipped.
        if (actionBar != null) actionBar.s(true);

        // The composable handed to d.e_2.b with the activity wraps Content; it calls Content with
        // flag value 8 unless its guard sends it to z() instead.
        d.e_2.b(activity, null, g0.c_2.c(-1669162093, true, new F9.p_2() {
            public Object o(Object composer, Object changed) {
                invoke((m_2) composer, ((Number) changed).intValue());
                return B_2.a;
            }

            public final void invoke(final m_2 composer, int changed) {
                // Guard shared in shape by every composable callback in this file: when the masked
                // flags equal the given value and t() is true, only z() runs and the body is not
                // entered. Example: changed = 2 gives 11 & 2 = 2, so the outcome then depends on
                // t().
                if ((11 & changed) == 2 && composer.t()) {
                   composer.z();
                } else {
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-1669162093, changed, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:167)");
                    }

                    Content(composer, 8);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

            }
        }), 1, null);
    }

    /**
     * Ends a sheet session: hides the sheet, drops the selection to -1 and reloads the list. It
     * runs after a confirmed delete, after a submit whose callback returns true, and when the
     * modal is dismissed.
     */
    public final void clearSelection() {
        this.setSheetVisible(false);
        this.setSelectedIndex(-1);
        // Reloads last; if the loader is missing or returns null, refreshItems keeps the current
        // list instead of clearing it.
        this.refreshItems();
    }

    /**
     * Composable body of the screen. It schedules the launch load, builds the floating-button
     * lambda and the screen-content lambda, and passes both to CommonUi.Screen. At the end it
     * hands a lambda that calls Content again to the scope returned by w(), when there is one.
     */
    public final void Content(m_2 $composer, final int $changed) {
        $composer = $composer.q(-1143992199);
            if (Y.p_2.H()) {
                 Y.p_2.Q(-1143992199, $changed, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable (FactoryHistoryRecord.kt:174)");
            }

            // Runs the list loader through RunOnLaunch. If getOnClear has no callback or the
            // callback returns null, the list is set to u9.q_2.l().
            GenericFormKt.RunOnLaunch(new F9.a_2() {
                public Object e() {
                    F9.a_2 loader = FactoryHistoryRecord.this.getListState().getOnClear();
                    List list;
                    if (loader == null || (list = (List) loader.e()) == null) {
                        list = u9.q_2.l();
                    }
                    // Unlike refreshItems, this path writes the fallback value instead of keeping
                    // whatever list was there before.
                    FactoryHistoryRecord.this.setItems(list);
                    return B_2.a;
                }
            }, $composer, 0);

            // Floating action slot passed to Screen; its button is drawn only while
            // getListState().isEnabled() is true.
            final F9.p_2 floatingButton = new F9.p_2() {
                public Object o(Object composer, Object changed) {
                    invoke((m_2) composer, ((Number) changed).intValue());
                    return B_2.a;
                }

                public final void invoke(final m_2 composer, final int n) {
                    if ((n & 0xB) == 2 && composer.t()) {
                        composer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(1418723443, n, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous> (FactoryHistoryRecord.kt:180)");
                    }
                    if (FactoryHistoryRecord.this.getListState().isEnabled()) {
                        V.r0_2.c(new F9.a_2() {
                            public Object e() {
                                // getOnDismiss acts as a guard before opening the add sheet, and
                                // only an explicit FALSE blocks it. No callback gives b = null and
                                // the sheet opens, a callback returning TRUE opens it, and one
                                // returning FALSE returns early.
                                final F9.a_2 onDismiss = FactoryHistoryRecord.this.getListState().getOnDismiss();
                                final Boolean b = onDismiss != null ? (Boolean) onDismiss.e() : null;

                                    if (!G9.p_2.c(b, Boolean.TRUE) && b != null) {
                                        return B_2.a;
                                    }
                                    // Passing null stores -1, so the sheet opens in add mode:
                                    // editable is true, no delete button is shown, and the title
                                    // comes from titleProvider(false) or the Agregar string.
                                    FactoryHistoryRecord.this.selectItem(null);
                                    return B_2.a;
                                }}, null, null, 0L, 0L, null, null, ComposableSingletons.INSTANCE.getAddButtonContent(), composer, 12582912, 126);
                            }
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }
            };
        // Main screen body. It draws the rationale modal, the optional header from getRowContent,
        // the item list, and the modal sheet, whose title, selected item and editability are all
        // derived from selectedIndex.
        final F9.q_2 screenContent = new F9.q_2() {
                public Object h(Object scope, Object composer, Object changed) {
                    invoke((i_2) scope, (m_2) composer, ((Number) changed).intValue());
                    return B_2.a;
                }

                public final void invoke(final i_2 $this$Screen, final m_2 composer, final int n) {
                    if ((n & 0x51) == 0x10 && composer.t()) {
                        composer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-1171611830, n, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous> (FactoryHistoryRecord.kt:193)");
                    }
                    RationaleModalKt.RationaleModal(FactoryHistoryRecord.this.getFormValue(), null, composer, 0, 2);
                    // getRowContent, when set, is called with this screen object rather than with
                    // list data, so it reaches the state through the public getters and actions.
                    F9.q_2 header = FactoryHistoryRecord.this.getListState().getRowContent();
                    composer.e(468379471);
                    if (header != null) {
                        header.h(FactoryHistoryRecord.this, composer, 8);
                    }
                    composer.Q();
                    CommonUi.Companion ui = CommonUi.Companion;
                    // VerticalListResponsive gets the current items, a header slot that draws
                    // HeaderImage with imageRes, and a per-item slot that receives each position
                    // and item.
                    ui.VerticalListResponsive(FactoryHistoryRecord.this.getItems(), null, g0.c_2.b(composer, -2077873919, true, new F9.p_2() {
                            public Object o(Object composer2, Object changed) {
                                invoke((m_2) composer2, ((Number) changed).intValue());
                                return B_2.a;
                            }

                            public final void invoke(final m_2 composer2, final int it) {
                                if ((it & 0xB) == 2 && composer2.t()) {
                                    composer2.z();
                                    return;
                                }
                                if (Y.p_2.H()) {
                                    Y.p_2.Q(-2077873919, it, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:196)");
                                }
                                CommonUi.Companion.HeaderImage(FactoryHistoryRecord.this.getImageRes(), composer2, 48, 0);
                                if (Y.p_2.H()) {
                                    Y.p_2.P();
                                }
                                }
                            }), g0.c_2.b(composer, 1688343425, true, new F9.r_2() {
            public Object l(Object index, Object item, Object composer1, Object changed) {
                invoke(((Number) index).intValue(), item, (m_2) composer1, ((Number) changed).intValue());
                return B_2.a;
            }

            public final void invoke(final int index, final Object item, final m_2 composer1, int changed) {
                                int changed1 = changed;
                                // The index and item bits are filled in only when their fields are
                                // still zero, and then the 0x2DB test decides whether the body
                                // runs. Example: changed = 0 with both checks false gives 0 | 2 |
                                // 16 = 0x12, and 0x12 & 0x2DB = 0x12 is not 0x92, so the card is
                                // drawn. changed = 0x80 gives 0x92 and may skip.
                                if(((changed1 & 0xE) == 0)) {
                                    changed1 |= (((composer1.i(index)) ? 4 : 2));
                                }if (((changed1 & 0x70) == 0)) {
                                    changed1 |= (((composer1.T(item)) ? 32 : 16));
                                }if ((changed1 & 0x2DB) == 0x92 && composer1.t()) {
                                    composer1.z();
                                }
                                else {
                                    if (Y.p_2.H()) {
                                        Y.p_2.Q(1688343425, changed1, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:200)");
                                    }
                                    // getContent maps the item to label/value entries. If no
                                    // mapper is set or it returns null, the array is empty: the
                                    // card still draws its picture, icon and footer, but no entry
                                    // rows.
                                    final F9.l_2 infoProvider = FactoryHistoryRecord.this.getListState().getContent();
                                    CommonUi.Companion.ItemInfoMenuRegistroData[] menuItems;
                                    if (infoProvider == null || (menuItems = (CommonUi.Companion.ItemInfoMenuRegistroData[]) infoProvider.i(item)) == null) {
                                        menuItems = new CommonUi.Companion.ItemInfoMenuRegistroData[0];
                                    }

                                    // Read once per card and reused twice: for the icon row under
                                    // the picture (drawn when false) and for the edit icon beside
                                    // the first entry (drawn when true).
                                    final boolean showActions =
                                            ((Boolean) FactoryHistoryRecord.this.getPropertyForActiveItem()
                                                    .i(item)).booleanValue();
                                    CommonUi.Companion itemUi = CommonUi.Companion;
                                    Modifier.Companion modifier = Modifier.Companion;
                                    Modifier fillWidth = androidx.compose.foundation.layout.r_2.h(modifier, 0.0F, 1, null);
                                    G0_2 theme = G0_2.a;
                                    int themeKey = G0_2.b;
                                    // The whole card is the click target: full width, bordered
                                    // with a colour taken from the theme, with the 10-unit padding
                                    // applied inside the clickable area.
                                    Modifier clickableCard = androidx.compose.foundation.d_2.d(
                                            CommonUi.Companion.borderAll(itemUi, fillWidth, theme.a(composer1, themeKey).J(), false, 2, null),
                                            false, null, null,
                                            new F9.a_2() {
                                                public Object e() {
                                                    // selectItem runs before getOnInputChanged, so
                                                    // sheetVisible and selectedIndex already point at
                                                    // this card when the callback receives (index,
                                                    // item).
                                                    FactoryHistoryRecord.this.selectItem(index);
                                                    final F9.p_2 onItemClick = FactoryHistoryRecord.this.getListState().getOnInputChanged();
                                                    if (onItemClick != null)
                                                        onItemClick.o(index, item);
                                                    return B_2.a;
                                                }
                                            },
                                            7, null);
                                    float spacing = 10;
                                    Modifier rowModifier = o_2.i(clickableCard, h_2.m(spacing));
                                    A.b_2 arrangement = A.b_2.a;
                                    l0.c_2.a_2 alignment = l0.c_2.a;
                                    g_2.a_2 node = g_2.a_5;

                                    // Fila principal de la tarjeta
                                    F_2 rowPolicy = T_2.b(arrangement.g(), alignment.l(), composer1, 0);
                                    // Every layout node in this file follows the same sequence.
                                    // Policy, hash, locals and materialized modifier are taken
                                    // first, then N(factory) is called when n() is true and G()
                                    // otherwise. Policy, locals and modifier go through the
                                    // updater, and the hash is written only when n() is true or
                                    // the stored value differs.
                                    int rowHash = j_2.a(composer1, 0);
                                    y_2 rowLocals = composer1.E();
                                    Modifier rowMaterialized = androidx.compose.ui.c_2.e(composer1, rowModifier);
                                    F9.a_2 rowFactory = node.a();
                                    if (composer1.u() == null) {
                                        j_2.c();
                                    }
                                    composer1.s();
                                    if (composer1.n()) {
                                        composer1.N(rowFactory);
                                    } else {
                                        composer1.G();
                                    }
                                    m_2 rowUpdater = E1_2.a(composer1);
                                    E1_2.b(rowUpdater, rowPolicy, node.c());
                                    E1_2.b(rowUpdater, rowLocals, node.e());
                                    F9.p_2 rowSetHash = node.b();
                                    if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowHash)) {
                                        rowUpdater.J(rowHash);
                                        rowUpdater.g(rowHash, rowSetHash);
                                    }
                                    E1_2.b(rowUpdater, rowMaterialized, node.d());

                                    // Columna de la imagen
                                    Modifier imageColumnModifier = androidx.compose.foundation.layout.i_2.b(o_2.i(modifier, h_2.m(spacing)), H_2.Max);
                                    F_2 imageColumnPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer1, 0);
                                    int imageColumnHash = j_2.a(composer1, 0);
                                    y_2 imageColumnLocals = composer1.E();
                                    Modifier imageColumnMaterialized = androidx.compose.ui.c_2.e(composer1, imageColumnModifier);
                                    F9.a_2 imageColumnFactory = node.a();
                                    if (composer1.u() == null) {
                                        j_2.c();
                                    }
                                    composer1.s();
                                    if (composer1.n()) {
                                        composer1.N(imageColumnFactory);
                                    } else {
                                        composer1.G();
                                    }
                                    m_2 imageColumnUpdater = E1_2.a(composer1);
                                    E1_2.b(imageColumnUpdater, imageColumnPolicy, node.c());
                                    E1_2.b(imageColumnUpdater, imageColumnLocals, node.e());
                                    F9.p_2 imageColumnSetHash = node.b();
                                    if (imageColumnUpdater.n() || !G9.p_2.c(imageColumnUpdater.f(), imageColumnHash)) {
                                        imageColumnUpdater.J(imageColumnHash);
                                        imageColumnUpdater.g(imageColumnHash, imageColumnSetHash);
                                    }
                                    E1_2.b(imageColumnUpdater, imageColumnMaterialized, node.d());
                                    v.F_2.a(N0.c_2.c(FactoryHistoryRecord.this.getImageRes(), composer1, 0), "Imagen",
                                            androidx.compose.foundation.layout.r_2.r(modifier, h_2.m(80)), null, null, 0.0F, null,
                                            composer1, 440, 120);
                                    composer1.e(640563718);
                                    // Only cards whose propertyForActiveItem result is false get
                                    // this row: offset by 15, spanning the column width, with a
                                    // single themed icon and no content description.
                                    if (!showActions) {
                                        Modifier iconRowModifier = androidx.compose.foundation.layout.r_2.h(
                                                o_2.m(modifier, 0.0F, h_2.m(15), 0.0F, 0.0F, 13, null), 0.0F, 1, null);
                                        F_2 iconRowPolicy = T_2.b(arrangement.b(), alignment.l(), composer1, 6);
                                        int iconRowHash = j_2.a(composer1, 0);
                                        y_2 iconRowLocals = composer1.E();
                                        Modifier iconRowMaterialized = androidx.compose.ui.c_2.e(composer1, iconRowModifier);
                                        F9.a_2 iconRowFactory = node.a();
                                        if (composer1.u() == null) {
                                            j_2.c();
                                        }
                                        composer1.s();
                                        if (composer1.n()) {
                                            composer1.N(iconRowFactory);
                                        } else {
                                            composer1.G();
                                        }
                                        m_2 iconRowUpdater = E1_2.a(composer1);
                                        E1_2.b(iconRowUpdater, iconRowPolicy, node.c());
                                        E1_2.b(iconRowUpdater, iconRowLocals, node.e());
                                        F9.p_2 iconRowSetHash = node.b();
                                        if (iconRowUpdater.n() || !G9.p_2.c(iconRowUpdater.f(), iconRowHash)) {
                                            iconRowUpdater.J(iconRowHash);
                                            iconRowUpdater.g(iconRowHash, iconRowSetHash);
                                        }
                                        E1_2.b(iconRowUpdater, iconRowMaterialized, node.d());
                                        v0_2.a(N0.c_2.c(2131231215, composer1, 0), null, null, theme.a(composer1, themeKey).K(), composer1, 56, 4);
                                        composer1.R();
                                    }
                                    composer1.Q();
                                    composer1.R();

                                    // Columna con los datos del registro
                                    F_2 infoColumnPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer1, 0);
                                    // Column holding the record's entries, built with the same
                                    // column policy as the image column but with no padding of its
                                    // own.
                                    int infoColumnHash = j_2.a(composer1, 0);
                                    y_2 infoColumnLocals = composer1.E();
                                    Modifier infoColumnMaterialized = androidx.compose.ui.c_2.e(composer1, modifier);
                                    F9.a_2 infoColumnFactory = node.a();
                                    if (composer1.u() == null) {
                                        j_2.c();
                                    }
                                    composer1.s();
                                    if (composer1.n()) {
                                        composer1.N(infoColumnFactory);
                                    } else {
                                        composer1.G();
                                    }
                                    m_2 infoColumnUpdater = E1_2.a(composer1);
                                    E1_2.b(infoColumnUpdater, infoColumnPolicy, node.c());
                                    E1_2.b(infoColumnUpdater, infoColumnLocals, node.e());
                                    F9.p_2 infoColumnSetHash = node.b();
                                    if (infoColumnUpdater.n() || !G9.p_2.c(infoColumnUpdater.f(), infoColumnHash)) {
                                        infoColumnUpdater.J(infoColumnHash);
                                        infoColumnUpdater.g(infoColumnHash, infoColumnSetHash);
                                    }
                                    E1_2.b(infoColumnUpdater, infoColumnMaterialized, node.d());
                                    composer1.e(-105642741);
                                    // One nested column per entry, with a label row and the value
                                    // text under it. The group keyed -105642741 wraps the loop, so
                                    // an empty array still opens and closes that group.
                                    for (int position = 0; position < menuItems.length; position++) {
                                        CommonUi.Companion.ItemInfoMenuRegistroData info = menuItems[position];
                                        F_2 entryPolicy = A.g_2.a(arrangement.h(), alignment.k(), composer1, 0);
                                        int entryHash = j_2.a(composer1, 0);
                                        y_2 entryLocals = composer1.E();
                                        Modifier entryMaterialized = androidx.compose.ui.c_2.e(composer1, modifier);
                                        F9.a_2 entryFactory = node.a();
                                        if (composer1.u() == null) {
                                            j_2.c();
                                        }
                                        composer1.s();
                                        if (composer1.n()) {
                                            composer1.N(entryFactory);
                                        } else {
                                            composer1.G();
                                        }
                                        m_2 entryUpdater = E1_2.a(composer1);
                                        E1_2.b(entryUpdater, entryPolicy, node.c());
                                        E1_2.b(entryUpdater, entryLocals, node.e());
                                        F9.p_2 entrySetHash = node.b();
                                        if (entryUpdater.n() || !G9.p_2.c(entryUpdater.f(), entryHash)) {
                                            entryUpdater.J(entryHash);
                                            entryUpdater.g(entryHash, entrySetHash);
                                        }
                                        E1_2.b(entryUpdater, entryMaterialized, node.d());
                                        Modifier labelRowModifier = androidx.compose.foundation.layout.r_2.h(modifier, 0.0F, 1, null);
                                        F_2 labelRowPolicy = T_2.b(arrangement.g(), alignment.l(), composer1, 0);
                                        int labelRowHash = j_2.a(composer1, 0);
                                        y_2 labelRowLocals = composer1.E();
                                        Modifier labelRowMaterialized = androidx.compose.ui.c_2.e(composer1, labelRowModifier);
                                        F9.a_2 labelRowFactory = node.a();
                                        if (composer1.u() == null) {
                                            j_2.c();
                                        }
                                        composer1.s();
                                        if (composer1.n()) {
                                            composer1.N(labelRowFactory);
                                        } else {
                                            composer1.G();
                                        }
                                        m_2 labelRowUpdater = E1_2.a(composer1);
                                        E1_2.b(labelRowUpdater, labelRowPolicy, node.c());
                                        E1_2.b(labelRowUpdater, labelRowLocals, node.e());
                                        F9.p_2 labelRowSetHash = node.b();
                                        if (labelRowUpdater.n() || !G9.p_2.c(labelRowUpdater.f(), labelRowHash)) {
                                            labelRowUpdater.J(labelRowHash);
                                            labelRowUpdater.g(labelRowHash, labelRowSetHash);
                                        }
                                        E1_2.b(labelRowUpdater, labelRowMaterialized, node.d());
                                        W_2 rowScope = W_2.a;
                                        String label = info.getLabel();
                                        // The label gets weight 1 inside its row, so it takes the
                                        // room left over by the optional edit icon.
                                        Modifier labelModifier = p0.a_2.a(V_2.b(rowScope, modifier, 1.0F, false, 2, null), 0.5F);
                                        O1_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                                theme.c(composer1, themeKey).l(), composer1, 0, 0, 65532);
                                        composer1.e(-1102898332);
                                        // Only the first entry of a card whose property is true
                                        // gets the Edit icon, so it appears at most once per card.
                                        // Example: three entries with showActions true put it
                                        // beside entry 0 only; with showActions false, none of
                                        // them gets it.
                                        if (position == 0 && showActions) {
                                            y0.d_2 editIcon = S.B_2.a(P.a_2.b_2.a);
                                            long tint = x0_2.n(theme.a(composer1, themeKey).x(), 0.5F, 0.0F, 0.0F, 0.0F, 14, null);
                                            v0_2.b(editIcon, "Edit", androidx.compose.foundation.layout.r_2.r(modifier, h_2.m(15)), tint, composer1, 432, 0);
                                        }
                                        composer1.Q();
                                        composer1.R();
                                        // The value text sits inside the entry column, below the
                                        // label row that was closed just before it.
                                        O1_2.b(info.getValue(), null, 0L, 0L, null, new W0.p_2(600), null, 0L, null, null, 0L, 0, false, 0, 0,
                                                null, null, composer1, 196608, 0, 131038);
                                        composer1.R();
                                    }
                                    composer1.Q();
                                    // getItemFooter, when set, gets this screen object and the
                                    // item. Its flag argument keeps the item bits of changed1 and
                                    // adds 8; for example, changed1 = 0x12 gives (0x12 & 0x70) | 8
                                    // = 0x18.
                                    F9.r_2 itemFooter = FactoryHistoryRecord.this.getListState().getItemFooter();
                                    composer1.e(640565136);
                                    if (itemFooter != null) {
                                        itemFooter.l(FactoryHistoryRecord.this, item, composer1, changed1 & 0x70 | 8);
                                    }
                                    composer1.Q();
                                    composer1.R();
                                    composer1.R();
                                    if (Y.p_2.H()) {
                                        Y.p_2.P();
                                    }
                                }
                            }
                            }),
                            composer, 28040, 2);

                    // The sheet title is rebuilt only on the branch taken when T reports a change
                    // for the current index or when f() returns the m_2.a.a() marker. The new
                    // holder is stored with J, and otherwise the holder from f() is reused.
                    Integer currentIndex = FactoryHistoryRecord.this.getSelectedIndex();
                    boolean indexChanged = composer.T(currentIndex);
                    Object titleHolder = composer.f();
                    if (indexChanged || titleHolder == m_2.a.a()) {
                        // Title precedence: a titleProvider from the form controller wins and
                        // receives whether an index is selected. Otherwise a selected item gets
                        // the editar string when its property is true and the visualizacion string
                        // when it is false, and no selection gets Agregar. Example: index 2,
                        // property false and no provider give visualizacion.
                        if (FactoryHistoryRecord.this.getFormListener().getTitleProvider() != null) {
                            F9.l_2 titleProvider = FactoryHistoryRecord.this.getFormListener().getTitleProvider();
                            G9.p_2.d(titleProvider);
                            titleHolder = o1_2.g(titleProvider.i(FactoryHistoryRecord.this.getSelectedIndex() >= 0), null, 2, null);
                        } else if (FactoryHistoryRecord.this.getSelectedIndex() >= 0) {
                            if ((Boolean) FactoryHistoryRecord.this.getPropertyForActiveItem().i(
                                    FactoryHistoryRecord.this.getItems().get(FactoryHistoryRecord.this.getSelectedIndex()))) {
                                String string = AppSofia.getAppContext().getString(2131886999);
                                G9.p_2.f(string, "getAppContext().getString(R.string.editar)");
                                titleHolder = o1_2.g(string, null, 2, null);
                            } else {
                                String string = AppSofia.getAppContext().getString(2131887757);
                                G9.p_2.f(string, "getAppContext().getString(R.string.visualizacion)");
                                titleHolder = o1_2.g(string, null, 2, null);
                            }
                        } else {
                            String string = AppSofia.getAppContext().getString(2131886095);
                            G9.p_2.f(string, "getAppContext().getString(R.string.Agregar)");
                            titleHolder = o1_2.g(string, null, 2, null);
                        }
                        composer.J(titleHolder);
                    }
                    // The cast relies on the slot holding an r0_2 built by one of the branches
                    // above.
                    r0_2 titleState = (r0_2) titleHolder;
                    Integer currentIndex1 = FactoryHistoryRecord.this.getSelectedIndex();
                    boolean indexChanged1 = composer.T(currentIndex1);
                    Object itemHolder = composer.f();
                    // The selected item gets its own holder, rebuilt on the same condition as the
                    // title. It holds items.get(selectedIndex) when the index is >= 0 and null
                    // otherwise, and it feeds both editable and the form content.
                    if (indexChanged1 || itemHolder == m_2.a.a()) {
                        itemHolder = FactoryHistoryRecord.this.getSelectedIndex() >= 0
                                ? o1_2.g(FactoryHistoryRecord.this.getItems().get(FactoryHistoryRecord.this.getSelectedIndex()), null, 2, null)
                                : o1_2.g(null, null, 2, null);
                        composer.J(itemHolder);
                    }
                    final r0_2 selectedItemState = (r0_2) itemHolder;
                    // editable is true in add mode (no selected item) and otherwise equals
                    // propertyForActiveItem(item). It decides the form's editability, the
                    // read-only overlay and whether the delete button exists.
                    final boolean editable;
                    if (selectedItemState.getValue() != null) {
                        F9.l_2 property = FactoryHistoryRecord.this.getPropertyForActiveItem();
                        Object selectedItem = selectedItemState.getValue();
                        G9.p_2.d(selectedItem);
                        editable = (Boolean) property.i(selectedItem);
                    } else {
                        editable = true;
                    }
                    boolean visible = FactoryHistoryRecord.this.getSheetVisible();
                    // ModalData carries the computed title and an actions slot; that slot draws
                    // the delete button and its confirm dialog only when an index is selected and
                    // editable is true.
                    ModalData modalData = new ModalData((String) titleState.getValue(), g0.c_2.b(composer, 1015611409, true, new F9.p_2() {
                        public Object o(Object composer3, Object changed) {
                            invoke((m_2) composer3, ((Number) changed).intValue());
                            return B_2.a;
                        }

                        public final void invoke(final m_2 composer3, final int n3) {
                            if ((n3 & 0xB) == 2 && composer3.t()) {
                                composer3.z();
                                return;
                            }
                            if (Y.p_2.H()) {
                                Y.p_2.Q(1015611409, n3, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:286)");
                            }
                            if (FactoryHistoryRecord.this.getSelectedIndex() >= 0 && editable) {
                                // A FALSE holder is created and stored with J only when f()
                                // returns the m_2.a.a() marker; otherwise the value from f() is
                                // reused as confirmVisible.
                                Object remembered = composer3.f();
                                m_2.a_2 composerCompanion = m_2.a;
                                if (remembered == composerCompanion.a()) {
                                    remembered = o1_2.g(Boolean.FALSE, null, 2, null);
                                    composer3.J(remembered);
                                }
                                final r0_2 confirmVisible = (r0_2) remembered;
                                boolean confirmChanged = composer3.T(confirmVisible);
                                Object showConfirm = composer3.f();
                                // The show and hide callbacks are rebuilt when T reports a change
                                // for confirmVisible or the slot holds the marker; each callback
                                // only sets that holder, to true or to false.
                                if (confirmChanged || showConfirm == composerCompanion.a()) {
                                    showConfirm = new F9.a_2() {
                                        public Object e() {
                                            confirmVisible.setValue(true);
                                            return B_2.a;
                                        }
                                    };
                                    composer3.J(showConfirm);
                                }
                                // The delete button only makes the confirm dialog visible; nothing
                                // is deleted until the dialog's confirm callback runs.
                                u0_2.b((F9.a_2) showConfirm, null, false, null, null, ComposableSingletons.INSTANCE.getDeleteButtonContent(), composer3, 196608, 30);
                                CommonUi.Companion dialogUi = CommonUi.Companion;
                                boolean confirmShown = (Boolean) confirmVisible.getValue();
                                String string = AppSofia.getAppContext().getString(2131886324);
                                G9.p_2.f(string, "getAppContext().getStrin\u2026ta_seguro_quiere_borrar2)");
                                boolean confirmChanged1 = composer3.T(confirmVisible);
                                Object hideConfirm = composer3.f();
                                if (confirmChanged1 || hideConfirm == composerCompanion.a()) {
                                    hideConfirm = new F9.a_2() {
                                        public Object e() {
                                            confirmVisible.setValue(false);
                                            return B_2.a;
                                        }
                                    };
                                    composer3.J(hideConfirm);
                                }
                                dialogUi.ConfirmDialog(confirmShown, string, (F9.a_2) hideConfirm, new F9.a_2() {
                                    public Object e() {
                                        // The item to delete is read from items.get(selectedIndex)
                                        // when the user confirms. The dialog is then hidden and
                                        // clearSelection closes the sheet, resets the index to -1
                                        // and reloads the list, so a loader that reflects the
                                        // deletion removes the card.
                                        FactoryHistoryRecord.this.getOnDeleteItem().i(
                                                FactoryHistoryRecord.this.getItems().get(FactoryHistoryRecord.this.getSelectedIndex()));
                                        confirmVisible.setValue(false);
                                        FactoryHistoryRecord.this.clearSelection();
                                        return B_2.a;
                                    }
                                }, composer3, 24576);
                            }
                            if (Y.p_2.H()) {
                                Y.p_2.P();
                            }
                        }
                    }), false, 4, null);
                    // Dismissing the modal goes through clearSelection, so closing it this way
                    // also resets the index to -1 and reloads the list.
                    ui.Modal(visible, new F9.a_2() {
                        public Object e() {
                            FactoryHistoryRecord.this.clearSelection();
                            return B_2.a;
                        }
                    }, null, modalData, false, false, g0.c_2.b(composer, 730211190, true, new F9.q_2() {
                        public Object h(Object scope, Object composer2, Object changed) {
                            invoke((i_2) scope, (m_2) composer2, ((Number) changed).intValue());
                            return B_2.a;
                        }

                        public final void invoke(final i_2 $this$Modal, final m_2 composer2, final int n2) {
                            if ((n2 & 0x51) == 16 && composer2.t()) {
                                composer2.z();
                                return;
                            }
                            if (Y.p_2.H()) {
                                Y.p_2.Q(730211190, n2, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:309)");
                            }
                            // rememberFormState gives the form a holder of FormState. Its value is
                            // passed to GenericForm here and is read again inside the form slot
                            // for formContent.
                            final r0_2 formStateHolder = GenericFormKt.rememberFormState(composer2, 0);
                            Modifier formModifier = o_2.i(Modifier.Companion, h_2.m(15));
                            FormState formState = (FormState) formStateHolder.getValue();
                            F9.l_2 onSubmit = new F9.l_2() {
                                public Object i(Object scope) {
                                    GenericFormScope formScope = (GenericFormScope) scope;
                                    // In add mode selected is null and the index passed to
                                    // onSubmitForm is -1.
                                    Object selected = FactoryHistoryRecord.this.getSelectedIndex() >= 0
                                            ? FactoryHistoryRecord.this.getItems().get(FactoryHistoryRecord.this.getSelectedIndex())
                                            : null;
                                    // Only a true result closes the sheet and reloads the list; on
                                    // false the sheet, the selection and the form state are left
                                    // as they are.
                                    if ((Boolean) FactoryHistoryRecord.this.getOnSubmitForm().h(formScope, FactoryHistoryRecord.this.getSelectedIndex(), selected)) {
                                        FactoryHistoryRecord.this.clearSelection();
                                    }
                                    return B_2.a;
                                }
                            };
                            // editable is passed to GenericForm, and the slot below also uses it
                            // to choose between the read-only layout and the plain one.
                            GenericFormKt.GenericForm(formState, formModifier, onSubmit, editable, g0.c_2.b(composer2, -976736375, true, new F9.q_2() {
                                public Object h(Object state, Object composer4, Object changed) {
                                    invoke((FormState) state, (m_2) composer4, ((Number) changed).intValue());
                                    return B_2.a;
                                }

                                // Shared by both branches of invoke. It calls getFormContent, if
                                // set, with the current FormState and the captured selected item,
                                // which is null in add mode, inside its own group keyed 150386289.
                                private void form(final m_2 composer5, final int changed) {
                                    composer5.e(150386289);
                                    if (Y.p_2.H()) {
                                        Y.p_2.Q(150386289, changed, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous>.<anonymous>.form (FactoryHistoryRecord.kt:323)");
                                    }
                                    F9.r_2 formContent = FactoryHistoryRecord.this.getFormListener().getFormContent();
                                    if (formContent != null) {
                                        formContent.l((FormState) formStateHolder.getValue(), selectedItemState.getValue(), composer5, 8);
                                    }
                                    if (Y.p_2.H()) {
                                        Y.p_2.P();
                                    }
                                    composer5.Q();
                                }

                                public final void invoke(final FormState it, final m_2 composer4, final int n4) {
                                    if (Y.p_2.H()) {
                                        Y.p_2.Q(-976736375, n4, -1, "com.example.app.ui.theme.factory.FactoryHistoryRecord.composable.<anonymous>.<anonymous>.<anonymous> (FactoryHistoryRecord.kt:321)");
                                    }
                                    // Read-only branch: a box sized with H_2.Max in both
                                    // directions holds the NO_OP_CLICK overlay and a column
                                    // containing the form, and both children take alignment.o().
                                    if (!editable) {
                                        composer4.e(640568716);
                                        Modifier.Companion modifier = Modifier.Companion;
                                        H_2 max = H_2.Max;
                                        Modifier boxModifier = androidx.compose.foundation.layout.i_2.a(androidx.compose.foundation.layout.i_2.b(modifier, max), max);
                                        l0.c_2.a_2 alignment = l0.c_2.a;
                                        g_2.a_2 node = g_2.a_5;
                                        F_2 boxPolicy = androidx.compose.foundation.layout.d_2.h(alignment.o(), false);
                                        int boxHash = j_2.a(composer4, 0);
                                        y_2 boxLocals = composer4.E();
                                        Modifier boxMaterialized = androidx.compose.ui.c_2.e(composer4, boxModifier);
                                        F9.a_2 boxFactory = node.a();
                                        if (composer4.u() == null) {
                                            j_2.c();
                                        }
                                        composer4.s();
                                        if (composer4.n()) {
                                            composer4.N(boxFactory);
                                        } else {
                                            composer4.G();
                                        }
                                        m_2 boxUpdater = E1_2.a(composer4);
                                        E1_2.b(boxUpdater, boxPolicy, node.c());
                                        E1_2.b(boxUpdater, boxLocals, node.e());
                                        F9.p_2 boxSetHash = node.b();
                                        if (boxUpdater.n() || !G9.p_2.c(boxUpdater.f(), boxHash)) {
                                            boxUpdater.J(boxHash);
                                            boxUpdater.g(boxHash, boxSetHash);
                                        }
                                        E1_2.b(boxUpdater, boxMaterialized, node.d());
                                        // The overlay fills the box and routes its clicks to
                                        // NO_OP_CLICK; it is emitted before the form column inside
                                        // the same box.
                                        Modifier overlayModifier = androidx.compose.foundation.d_2.d(
                                                l0.m_2.a(androidx.compose.foundation.layout.r_2.f(modifier, 0.0F, 1, null), 100000.0F),
                                                false, null, null, NO_OP_CLICK, 6, null);
                                        F_2 overlayPolicy = androidx.compose.foundation.layout.d_2.h(alignment.o(), false);
                                        int overlayHash = j_2.a(composer4, 0);
                                        y_2 overlayLocals = composer4.E();
                                        Modifier overlayMaterialized = androidx.compose.ui.c_2.e(composer4, overlayModifier);
                                        F9.a_2 overlayFactory = node.a();
                                        if (composer4.u() == null) {
                                            j_2.c();
                                        }
                                        composer4.s();
                                        if (composer4.n()) {
                                            composer4.N(overlayFactory);
                                        } else {
                                            composer4.G();
                                        }
                                        m_2 overlayUpdater = E1_2.a(composer4);
                                        E1_2.b(overlayUpdater, overlayPolicy, node.c());
                                        E1_2.b(overlayUpdater, overlayLocals, node.e());
                                        F9.p_2 overlaySetHash = node.b();
                                        if (overlayUpdater.n() || !G9.p_2.c(overlayUpdater.f(), overlayHash)) {
                                            overlayUpdater.J(overlayHash);
                                            overlayUpdater.g(overlayHash, overlaySetHash);
                                        }
                                        E1_2.b(overlayUpdater, overlayMaterialized, node.d());
                                        // The overlay node has no children and is closed at once;
                                        // the form column that follows is its sibling inside the
                                        // box.
                                        composer4.R();
                                        F_2 columnPolicy = A.g_2.a(A.b_2.a.h(), alignment.k(), composer4, 0);
                                        int columnHash = j_2.a(composer4, 0);
                                        y_2 columnLocals = composer4.E();
                                        Modifier columnMaterialized = androidx.compose.ui.c_2.e(composer4, modifier);
                                        F9.a_2 columnFactory = node.a();
                                        if (composer4.u() == null) {
                                            j_2.c();
                                        }
                                        composer4.s();
                                        if (composer4.n()) {
                                            composer4.N(columnFactory);
                                        } else {
                                            composer4.G();
                                        }
                                        m_2 columnUpdater = E1_2.a(composer4);
                                        E1_2.b(columnUpdater, columnPolicy, node.c());
                                        E1_2.b(columnUpdater, columnLocals, node.e());
                                        F9.p_2 columnSetHash = node.b();
                                        if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
                                            columnUpdater.J(columnHash);
                                            columnUpdater.g(columnHash, columnSetHash);
                                        }
                                        E1_2.b(columnUpdater, columnMaterialized, node.d());
                                        form(composer4, 0);
                                        composer4.R();
                                        composer4.R();
                                        composer4.Q();
                                    } else {
                                        // Editable branch: the form is drawn directly inside its
                                        // own group, with no box or overlay around it.
                                        composer4.e(640569309);
                                        form(composer4, 0);
                                        composer4.Q();
                                    }
                                    if (Y.p_2.H()) {
                                        Y.p_2.P();
                                    }
                                }
                            }), composer2, 24632, 0);
                            if (Y.p_2.H()) {
                                Y.p_2.P();
                            }
                        }
                    }), composer, 14155776, 52);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }
            };
                CommonUi.Companion.Screen(null, g0.c_2.b($composer, 1418723443, true, floatingButton), null, null, null, null, null, null, g0.c_2.b($composer, -1171611830, true, screenContent), $composer, 905969712, 253);
                if (Y.p_2.H()) {
                     Y.p_2.P();
             }
        // When w() returns null there is nothing to hand the re-entry lambda to, and Content
        // returns here.
        Y0_2 scope = $composer.w();
        if (scope == null) {
            return;
        }
        scope.a(new F9.p_2() {
        public Object o(Object composer, Object changed) {
            invoke((m_2) composer, ((Number) changed).intValue());
            return B_2.a;
        }

        public final void invoke(final m_2 composer, final int changed) {
            // Calls Content again with $changed | 1 passed through M0_2.a; for example, $changed =
            // 8 passes 9 in.
            FactoryHistoryRecord.this.Content(composer, M0_2.a($changed | 1));
        }
    });
    }

            public final boolean getSheetVisible() {
            return (Boolean) this.sheetVisible.getValue();
        }

            public final PermissionRationaleController getFormListener() {
            return this.formListener;
        }

            public final int getSelectedIndex() {
                return ((Number) this.selectedIndex.getValue()).intValue();
            }

            public final int getImageRes() {
                return this.imageRes;
            }

            public final List getItems() {
                return (List) this.items.getValue();
            }

            public final FactoryInputConfig getListState() {
                return this.listState;
            }

            public final F9.l_2 getOnDeleteItem() {
                return this.onDeleteItem;
            }

            public final F9.q_2 getOnSubmitForm() {
                return this.onSubmitForm;
            }

            public final F9.l_2 getPropertyForActiveItem() {
                return this.propertyForActiveItem;
            }

            public final RationaleData getFormValue() {
                return (RationaleData) this.formValue.getValue();
            }

            public final void setSheetVisible(boolean visible) {
                this.sheetVisible.setValue(visible);
            }

            public final void setSelectedIndex(int index) {
                this.selectedIndex.setValue(index);
            }

            public final void setItems(List list) {
                this.items.setValue(list);
            }

            public final void setFormValue(RationaleData value) {
                this.formValue.setValue(value);
            }

            /**
             * Reloads through the same getOnClear callback as the launch load. Unlike that load, a
             * missing callback or a null result keeps the current list rather than replacing it.
             */
            public final void refreshItems() {
            final F9.a_2 loader = this.listState.getOnClear();
                List list = loader != null ? (List) loader.e() : null;
            if (list != null) {
                this.setItems(list);
            }
        }

            /**
             * Opens the sheet for a list position, or for add mode when index is null, which is
             * stored as -1. The index is not checked against the list size, so later
             * items.get(selectedIndex) calls need a valid position.
             */
            public final void selectItem(Integer index) {
            // Visibility is written before the index; both are plain writes to their holders, and
            // neither reloads the list.
            this.setSheetVisible(true);
            this.setSelectedIndex(index != null ? index.intValue() : -1);
        }
}
