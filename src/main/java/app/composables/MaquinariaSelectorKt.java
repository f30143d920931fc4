/*
 * Builds a card that shows the selected machine or a prompt, and a dialog for picking another one
 * from the machines found for an owner field, optionally narrowed by a clasificación chosen from a
 * dropdown. maquinariaSelector holds a Boolean state that the card's click action sets to true;
 * while it is true it calls maquinariaSelectionDialog with callbacks that set it back to false,
 * one of them after passing the chosen machine to onMaquinariaSelected. The dialog holds its own
 * int filter state, rebuilds the filtered list and the dropdown entries from the two DAOs, and
 * hands the list to MaquinariaListBuilder.
 */
package app.composables;

import A.T_2;
import A.V_2;
import A.W_2;

import I0.F_2;

import R0.O_2;

import S.L_2;

import V.G0_2;
import V.O1_2;
import V.v0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import catalog.CatalogDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.db.MachineryDao;

import app.data.CatalogItem;
import app.data.Maquinaria;

import ui.form.DropdownItems;
import dropdown.DropdownSelectorKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import t9.B_2;

import u9.M_2;

public abstract class MaquinariaSelectorKt {

    /**
     * Dialog body: reads the int filter state, rebuilds the filtered machine list when
     * T(ownerField) or T(clasificacion) returns true, rebuilds the dropdown entries when
     * T(ownerField) returns true, then passes both to V.d_2.a through DialogText, with
     * ConfirmButton as the button content.
     */
    private static final void maquinariaSelectionDialog(String ownerField, F9.a_2 onDismiss, F9.l_2 onSelected, Y.m_2 composer, int changed) {
        int i = changed;
        Y.m_2 current = composer.q(475495301);
        // Each parameter's bits are filled only when the caller left them at zero: 4 or 2 for
        // ownerField, 32 or 16 for onDismiss, 256 or 128 for onSelected. With changed = 0 and all
        // three checks false, i = 2|16|128 = 146.
        if ((changed & 14) == 0) {
            i = changed | (current.T(ownerField) ? 4 : 2);
        }
        if ((changed & 112) == 0) {
            i |= current.l(onDismiss) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            i |= current.l(onSelected) ? 256 : 128;
        }
        // 731 masks bits 1, 2, 8, 16, 64, 128 and 512 but not 4, 32 or 256, so a true check, which
        // puts 4, 32 or 256 in place of 2, 16 or 128, makes i & 731 fall short of 146 and the body
        // runs; only 146 with current.t() true takes the current.z() path.
        if ((i & 731) != 146 || !current.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(475495301, i, -1, "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelectionDialog (MaquinariaSelector.kt:132)");
            }
            // Filter state: built by o1_2.g from 0 when f() returns Y.m_2.a.a() and then stored
            // with J, so the first list is unfiltered.
            Object stateSlot = current.f();
            Y.m_2.a_2 composerCompanion = Y.m_2.a;
            if (stateSlot == composerCompanion.a()) {
                stateSlot = o1_2.g(0, null, 2, null);
                current.J(stateSlot);
            }
            r0_2 mutableState = (r0_2) stateSlot;
            Integer clasificacion = readClasificacion(mutableState);
            // ownerChanged is taken before T(clasificacion), and the non-short-circuit | keeps
            // both T calls running on every pass, whatever the first one returns.
            boolean ownerChanged = current.T(ownerField);
            boolean listChanged = current.T(clasificacion) | ownerChanged;
            Object listSlot = current.f();
            if (listChanged || listSlot == composerCompanion.a()) {
                // Rebuilt only when a T check returned true or the slot held Y.m_2.a.a(); the new
                // ArrayList replaces the slot value through J, and otherwise the earlier list is
                // used as it is.
                Iterable<Maquinaria> allMaquinarias = MachineryDao.instance.findByField(ownerField);
                ArrayList filtered = new ArrayList<>();
                listSlot = filtered;
                // A clasificación of 0 means no filter.
                for (Maquinaria maquinaria : allMaquinarias) {
                    // Example: with the filter at 3, machines with clasificación ids 3, 5 and 3
                    // leave two in the list; at 0 all three stay. An empty result makes DialogText
                    // show its "No hay maquinarias disponibles" text.
                    if (accessReadClasificacion(mutableState) != 0 && maquinaria.getClasificacionId() != accessReadClasificacion(mutableState)) {
                        continue;
                    }
                    filtered.add(maquinaria);
                }
                current.J(listSlot);
            }
            List visible = (List) listSlot;

            // The dropdown entries depend only on T(ownerField), not on the filter value, so
            // changing the clasificación does not reload the catalog.
            boolean itemsChanged = current.T(ownerField);
            Object itemsSlot = current.f();
            if (itemsChanged || itemsSlot == Y.m_2.a.a()) {
                // Every item returned by CatalogDao().fetchAll().getItems() becomes an entry; the
                // owner field is not passed to this query.
                Iterable catalogItems = (Iterable) new CatalogDao().fetchAll().getItems();
                int capacity = M9.j_2.d(M_2.b(u9.q_2.u(catalogItems, 10)), 16);
                // LinkedHashMap keeps catalog order for the dropdown; a repeated label overwrites
                // the earlier value while keeping its first position.
                Map map = new LinkedHashMap<>(capacity);
                for (CatalogItem catalogItem : (Iterable<CatalogItem>) catalogItems) {
                    String label;
                    // Items whose valor1 is 0 all get the label "Sin clasificación" and so
                    // collapse into one entry whose value is 0, the same value the filter loop
                    // reads as no filter.
                    if (catalogItem.getValor1() != 0) {
                        label = catalogItem.getNombre();
                    } else {
                        label = "Sin clasificaci\u00f3n";
                    }
                    map.put(label, catalogItem.getValor1());
                }
                // The DropdownItems built from the map is stored through J and reused until
                // ownerField's check or the slot value calls for a rebuild.
                itemsSlot = new DropdownItems(map);
                current.J(itemsSlot);
            }
            DropdownItems dropdownItems = (DropdownItems) itemsSlot;

            // Copy of i made once, so ConfirmButton can capture it; i itself is reassigned above
            // and so cannot be captured by a local class.
            int dialogFlags = i;
            final class ConfirmButton extends G9.q_2 implements F9.p_2 {
                ConfirmButton() {
                    super(2);
                }

                public final void invoke(Y.m_2 buttonComposer, int changedFlags) {
                    // This body and DialogText's both take the z() path when flags & 0xb equal 2
                    // and t() returns true; for example 2 or 6 qualify, 3 or 10 do not.
                    if ((changedFlags & 0xb) == 2 && buttonComposer.t()) {
                        buttonComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(251620813, changedFlags, -1,
                                "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelectionDialog.<anonymous> (MaquinariaSelector.kt:221)");
                    }
                    // onDismiss is the first argument here and also the first argument of V.d_2.a
                    // below. The flags take dialogFlags >> 3 & 0xe, moving the 16/32 bits set for
                    // onDismiss down to 2/4 (146 gives 2), then add 0x30000000.
                    V.k_2.e(onDismiss, null, false, null, null, null, null, null, null,
                            MaquinariaSelectorSingletons.INSTANCE.getConfirmButtonContent(), buttonComposer,
                            dialogFlags >> 3 & 0xe | 0x30000000, 510);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object composerArg, Object changedArg) {
                    invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                    return B_2.a;
                }
            }
            final class DialogText extends G9.q_2 implements F9.p_2 {
                DialogText() {
                    super(2);
                }

                public final void invoke(Y.m_2 textComposer, int changedFlags) {
                    if ((changedFlags & 0xb) == 2 && textComposer.t()) {
                        textComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(1113691218, changedFlags, -1,
                                "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelectionDialog.<anonymous> (MaquinariaSelector.kt:158)");
                    }
                    // Column content of the dialog: the Clasificación dropdown on top, then either
                    // the empty-state text or the lazy list given SizeKt.i with d1.h_2.m(300).
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier columnModifier = SizeKt.h(companion, 0.0F, 1, null);
                    // Values captured from the enclosing call when DialogText was created, so each
                    // pass draws the list and dropdown entries computed just before it.
                    DropdownItems items = dropdownItems;
                    r0_2 clasificacionState = mutableState;
                    List maquinarias = visible;
                    F9.l_2 selectedCallback = onSelected;
                    A.b_2 arrangement = A.b_2.a;
                    A.b_2.m_2 top = arrangement.h();
                    l0.c_2.a_2 alignment = l0.c_2.a;
                    F_2 columnPolicy = A.g_2.a(top, alignment.k(), textComposer, 0);
                    int columnKeyHash = Y.j_2.a(textComposer, 0);
                    y_2 columnLocals = textComposer.E();
                    Modifier columnMaterialized = ComposedModifierKt.e(textComposer, columnModifier);
                    K0.g_2.a_2 node = K0.g_2.a_5;
                    F9.a_2 columnFactory = node.a();
                    if (textComposer.u() == null) {
                        Y.j_2.c();
                    }
                    textComposer.s();
                    if (textComposer.n()) {
                        textComposer.N(columnFactory);
                    } else {
                        textComposer.G();
                    }
                    Y.m_2 columnUpdater = E1_2.a(textComposer);
                    E1_2.b(columnUpdater, columnPolicy, node.c());
                    E1_2.b(columnUpdater, columnLocals, node.e());
                    F9.p_2 setColumnKeyHash = node.b();
                    if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnKeyHash)) {
                        columnUpdater.J(columnKeyHash);
                        columnUpdater.g(columnKeyHash, setColumnKeyHash);
                    }
                    E1_2.b(columnUpdater, columnMaterialized, node.d());
                    A.j_2 columnScope = A.j_2.a;
                    // The setter is rebuilt only when T(clasificacionState) returns true or the
                    // slot holds Y.m_2.a.a(); otherwise the same ClasificacionSetter instance
                    // reaches DropdownSelector.
                    boolean stateChanged = textComposer.T(clasificacionState);
                    Object setterSlot = textComposer.f();
                    if (stateChanged || setterSlot == Y.m_2.a.a()) {
                        setterSlot = new ClasificacionSetter(clasificacionState);
                        textComposer.J(setterSlot);
                    }
                    DropdownSelectorKt.DropdownSelector(null, items, "Clasificaci\u00f3n", false, null, false, null, null,
                            (F9.p_2) setterSlot, textComposer, 448, 249);
                    // Each branch starts with e() under its own key, 71695299 or 71695796, and
                    // ends with Q(); keep these pairs matched when editing either branch.
                    if (maquinarias.isEmpty()) {
                        textComposer.e(71695299);
                        Modifier emptyModifier = PaddingKt.i(SizeKt.h(companion, 0.0F, 1, null), d1.h_2.m(32));
                        l0.c_2.b_2 centerHorizontally = alignment.g();
                        F_2 emptyPolicy = A.g_2.a(arrangement.h(), centerHorizontally, textComposer, 48);
                        int emptyKeyHash = Y.j_2.a(textComposer, 0);
                        y_2 emptyLocals = textComposer.E();
                        Modifier emptyMaterialized = ComposedModifierKt.e(textComposer, emptyModifier);
                        F9.a_2 emptyFactory = node.a();
                        if (textComposer.u() == null) {
                            Y.j_2.c();
                        }
                        textComposer.s();
                        if (textComposer.n()) {
                            textComposer.N(emptyFactory);
                        } else {
                            textComposer.G();
                        }
                        Y.m_2 emptyUpdater = E1_2.a(textComposer);
                        E1_2.b(emptyUpdater, emptyPolicy, node.c());
                        E1_2.b(emptyUpdater, emptyLocals, node.e());
                        F9.p_2 setEmptyKeyHash = node.b();
                        if (emptyUpdater.n() || !G9.p_2.c(emptyUpdater.f(), emptyKeyHash)) {
                            emptyUpdater.J(emptyKeyHash);
                            emptyUpdater.g(emptyKeyHash, setEmptyKeyHash);
                        }
                        E1_2.b(emptyUpdater, emptyMaterialized, node.d());
                        O1_2.b("No hay maquinarias disponibles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, G0_2.a.c(textComposer, G0_2.b).b(), textComposer, 6, 0, 65534);
                        // This R() matches the s() of the empty-state column, and Q() then ends
                        // the branch.
                        textComposer.R();
                        textComposer.Q();
                    } else {
                        textComposer.e(71695796);
                        // Non-empty list: MaquinariaListBuilder receives the filtered machines and
                        // onSelected, which maquinariaSelector supplies as a SelectAndCloseAction.
                        B.b_2.a(SizeKt.i(companion, d1.h_2.m(300)), null, null, false, null, null, null, false,
                                new MaquinariaListBuilder(maquinarias, selectedCallback), textComposer, 6, 254);
                        textComposer.Q();
                    }
                    // Matches the s() of the outer column opened at the top of DialogText.
                    textComposer.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object composerArg, Object changedArg) {
                    invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                    return B_2.a;
                }
            }
            // V.d_2.a gets onDismiss first, ConfirmButton and DialogText under the same keys they
            // pass to Y.p_2.Q, and the title from MaquinariaSelectorSingletons; i >> 3 & 0xe again
            // moves onDismiss's 16/32 bits to 2/4.
            V.d_2.a(onDismiss, g0.c_2.b(current, 251620813, true, new ConfirmButton()), null, null, null,
                    MaquinariaSelectorSingletons.INSTANCE.getTitleContent(),
                    g0.c_2.b(current, 1113691218, true, new DialogText()), null, 0L, 0L, 0L, 0L, 0.0F, null, current,
                    i >> 3 & 0xe | 0x1b0030, 0, 16284);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        } else {
            current.z();
        }
        // Reached on both the body path and the z() path; when w() returns a scope, a
        // DialogRestart holding the original arguments is passed to its a().
        Y0_2 scope = current.w();
        if (scope == null) {
            return;
        }
        final class DialogRestart extends G9.q_2 implements F9.p_2 {
            DialogRestart() {
                super(2);
            }

            public final void invoke(Y.m_2 restartComposer, int changedFlags) {
                // Passes the original changed, not the computed i, with bit 1 set before M0_2.a.
                MaquinariaSelectorKt.accessMaquinariaSelectionDialog(ownerField, onDismiss, onSelected, restartComposer, M0_2.a(changed | 1));
            }

            @Override
            public Object o(Object composerArg, Object changedArg) {
                invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                return B_2.a;
            }
        }
        scope.a(new DialogRestart());
    }

    private static final int readClasificacion(r0_2 state) {
        // Unboxes the state's value as a Number; in this code the state starts from 0 and is
        // written only through writeClasificacion with an int.
        return ((Number) state.getValue()).intValue();
    }

    private static final void writeClasificacion(r0_2 state, int value) {
        state.setValue(value);
    }

    /**
     * Selector card entry point. Bits 4, 8, 16 and 32 of defaults replace modifier, enabled, title
     * and ownerField with Modifier.Companion, true, "Maquinaria" and the application's
     * getOwnerField(); bits 1 and 2 are not tested, so selectedMaquinaria and onMaquinariaSelected
     * are always taken as given.
     */
    public static final void maquinariaSelector(Maquinaria selectedMaquinaria, F9.l_2 onMaquinariaSelected, Modifier modifier, boolean enabled,
            String title, String ownerField, Y.m_2 composer, int changed, int defaults) {
        Y.m_2 current = composer.q(-1508163926);
        Modifier appliedModifier;
        if ((defaults & 4) != 0) {
            appliedModifier = Modifier.Companion;
        } else {
            appliedModifier = modifier;
        }
        if ((defaults & 8) != 0) {
            enabled = true;
        }
        String appliedTitle = (defaults & 16) != 0 ? "Maquinaria" : title;
        int dirty;
        String appliedOwner;
        // When ownerField is defaulted, bits 0x70000 of changed are cleared; these are the bits
        // that cardFlags >> 15 & 0xe later hands to the dialog as its ownerField flags, so the
        // dialog then makes its own T(ownerField) check. Example: dirty 0x20000 would give 0x20000
        // >> 15 & 0xe = 4.
        if ((defaults & 32) != 0) {
            appliedOwner = AppSofia.getInstance().getOwnerField();
            dirty = changed & ~0x70000;
        } else {
            appliedOwner = ownerField;
            dirty = changed;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-1508163926, dirty, -1, "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelector (MaquinariaSelector.kt:51)");
        }
        // Dialog-visibility state, built by o1_2.g from Boolean.FALSE when the slot holds
        // Y.m_2.a.a(), so the dialog starts hidden.
        Object stateSlot = current.f();
        Y.m_2.a_2 composerCompanion = Y.m_2.a;
        if (stateSlot == composerCompanion.a()) {
            stateSlot = o1_2.g(Boolean.FALSE, null, 2, null);
            current.J(stateSlot);
        }
        r0_2 mutableState = (r0_2) stateSlot;
        Modifier fillWidth = SizeKt.h(appliedModifier, 0.0F, 1, null);
        boolean stateChanged = current.T(mutableState);
        Object openSlot = current.f();
        // OpenDialogAction is rebuilt only when T(mutableState) returns true or the slot holds
        // Y.m_2.a.a(); its only effect is setting the state to true.
        if (stateChanged || openSlot == composerCompanion.a()) {
            final class OpenDialogAction extends G9.q_2 implements F9.a_2 {
                OpenDialogAction() {
                    super(0);
                }

                public final void invoke() {
                    MaquinariaSelectorKt.accessSetDialogShown(mutableState, true);
                }

                @Override
                public Object e() {
                    invoke();
                    return B_2.a;
                }
            }
            openSlot = new OpenDialogAction();
            current.J(openSlot);
        }
        // enabled goes to ClickableKt.d together with the open action; apart from the restart,
        // nothing else in this method reads it.
        Modifier cardModifier = ClickableKt.d(fillWidth, enabled, null, null, (F9.a_2) openSlot, 6, null);
        V.o_2 cardDefaults = V.o_2.a;
        float elevationDp = d1.h_2.m(2);
        int defaultsFlag = V.o_2.b;
        int cardFlags = dirty;
        V.p_2 elevation = cardDefaults.c(elevationDp, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, current, defaultsFlag << 18 | 6, 62);
        long containerColor;
        // Container colour: .L() of the theme colours when a machine is selected, .P() when
        // selectedMaquinaria is null, each read inside its own e()/Q() pair keyed 582353663 or
        // 582353739.
        if (selectedMaquinaria != null) {
            current.e(582353663);
            containerColor = G0_2.a.a(current, G0_2.b).L();
            current.Q();
        } else {
            current.e(582353739);
            containerColor = G0_2.a.a(current, G0_2.b).P();
            current.Q();
        }
        // Copies captured by CardContent and SelectorRestart.
        Modifier restartModifier = appliedModifier;
        String cardTitle = appliedTitle;
        final class CardContent extends G9.q_2 implements F9.q_2 {
            CardContent() {
                super(3);
            }

            /**
             * Card body: an outer row spread by arrangement.e(), holding an inner row (icon sized
             * from d1.h_2.m(40) plus a title and summary column) and a trailing icon labelled
             * "Seleccionar".
             */
            public final void invoke(A.i_2 cardScope, Y.m_2 cardComposer, int changedFlags) {
                if ((changedFlags & 81) == 16 && cardComposer.t()) {
                    cardComposer.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(-1770754568, changedFlags, -1,
                            "cl.reset.guillermo.appsofia.vista.composables.MaquinariaSelector.<anonymous> (MaquinariaSelector.kt:73)");
                }
                Modifier.Companion companion = Modifier.Companion;
                Modifier rowModifier = PaddingKt.i(SizeKt.h(companion, 0.0F, 1, null), d1.h_2.m(16));
                l0.c_2.a_2 alignment = l0.c_2.a;
                l0.c_2.c_3 centerVertically = alignment.i();
                A.b_2 arrangement = A.b_2.a;
                A.b_2.f_2 spaceBetween = arrangement.e();
                String titleText = cardTitle;
                int titleFlags = cardFlags;
                Maquinaria selected = selectedMaquinaria;
                F_2 rowPolicy = T_2.b(spaceBetween, centerVertically, cardComposer, 54);
                int rowKeyHash = Y.j_2.a(cardComposer, 0);
                y_2 rowLocals = cardComposer.E();
                Modifier rowMaterialized = ComposedModifierKt.e(cardComposer, rowModifier);
                K0.g_2.a_2 node = K0.g_2.a_5;
                F9.a_2 rowFactory = node.a();
                if (cardComposer.u() == null) {
                    Y.j_2.c();
                }
                cardComposer.s();
                if (cardComposer.n()) {
                    cardComposer.N(rowFactory);
                } else {
                    cardComposer.G();
                }
                Y.m_2 rowUpdater = E1_2.a(cardComposer);
                E1_2.b(rowUpdater, rowPolicy, node.c());
                E1_2.b(rowUpdater, rowLocals, node.e());
                F9.p_2 setRowKeyHash = node.b();
                if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowKeyHash)) {
                    rowUpdater.J(rowKeyHash);
                    rowUpdater.g(rowKeyHash, setRowKeyHash);
                }
                E1_2.b(rowUpdater, rowMaterialized, node.d());
                W_2 rowScope = W_2.a;
                l0.c_2.c_3 innerAlignment = alignment.i();
                // The inner row's modifier comes from V_2.b with 1.0F on the row scope, unlike the
                // other layouts here, which start from companion directly.
                Modifier innerModifier = V_2.b(rowScope, companion, 1.0F, false, 2, null);
                F_2 innerPolicy = T_2.b(arrangement.g(), innerAlignment, cardComposer, 48);
                int innerKeyHash = Y.j_2.a(cardComposer, 0);
                y_2 innerLocals = cardComposer.E();
                Modifier innerMaterialized = ComposedModifierKt.e(cardComposer, innerModifier);
                F9.a_2 innerFactory = node.a();
                if (cardComposer.u() == null) {
                    Y.j_2.c();
                }
                cardComposer.s();
                if (cardComposer.n()) {
                    cardComposer.N(innerFactory);
                } else {
                    cardComposer.G();
                }
                Y.m_2 innerUpdater = E1_2.a(cardComposer);
                E1_2.b(innerUpdater, innerPolicy, node.c());
                E1_2.b(innerUpdater, innerLocals, node.e());
                F9.p_2 setInnerKeyHash = node.b();
                if (innerUpdater.n() || !G9.p_2.c(innerUpdater.f(), innerKeyHash)) {
                    innerUpdater.J(innerKeyHash);
                    innerUpdater.g(innerKeyHash, setInnerKeyHash);
                }
                E1_2.b(innerUpdater, innerMaterialized, node.d());
                P.a_2 icons = P.a_2.a;
                v0_2.b(S.c_2.a(icons.a()), "Maquinaria",
                        PaddingKt.m(SizeKt.r(companion, d1.h_2.m(40)), 0.0F, 0.0F, d1.h_2.m(12), 0.0F, 11, null),
                        0L, cardComposer, 432, 8);
                F_2 columnPolicy = A.g_2.a(arrangement.h(), alignment.k(), cardComposer, 0);
                int columnKeyHash = Y.j_2.a(cardComposer, 0);
                y_2 columnLocals = cardComposer.E();
                Modifier columnMaterialized = ComposedModifierKt.e(cardComposer, companion);
                F9.a_2 columnFactory = node.a();
                if (cardComposer.u() == null) {
                    Y.j_2.c();
                }
                cardComposer.s();
                if (cardComposer.n()) {
                    cardComposer.N(columnFactory);
                } else {
                    cardComposer.G();
                }
                Y.m_2 columnUpdater = E1_2.a(cardComposer);
                E1_2.b(columnUpdater, columnPolicy, node.c());
                E1_2.b(columnUpdater, columnLocals, node.e());
                F9.p_2 setColumnKeyHash = node.b();
                if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnKeyHash)) {
                    columnUpdater.J(columnKeyHash);
                    columnUpdater.g(columnKeyHash, setColumnKeyHash);
                }
                E1_2.b(columnUpdater, columnMaterialized, node.d());
                A.j_2 columnScope = A.j_2.a;
                G0_2 theme = G0_2.a;
                int themeFlag = G0_2.b;
                // The title's flags come from titleFlags >> 12 & 0xe, moving bits 0xE000 of the
                // caller's changed down to 0xE for this text call.
                O1_2.b(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        theme.c(cardComposer, themeFlag).k(), cardComposer, titleFlags >> 12 & 0xe, 0, 65534);
                String summary;
                // Summary rule: a null selection gives "Seleccionar maquinaria"; a selection whose
                // toString() makes P9.n_2.n return true gives "Sin modelo"; any other selection
                // shows its toString().
                summaryBlock: {
                    if (selected != null) {
                        String text = selected.toString();
                        if (P9.n_2.n(text)) {
                            summary = "Sin modelo";
                            break summaryBlock;
                        }
                    }
                    if (selected == null) {
                        summary = "Seleccionar maquinaria";
                    } else {
                        summary = selected.toString();
                    }
                }
                O_2 summaryStyle = theme.c(cardComposer, themeFlag).c();
                W0.p_2.a_2 fontWeights = W0.p_2.y;
                // A selection is drawn with fontWeights.a() and the placeholder with
                // fontWeights.c().
                O1_2.b(summary, null, 0L, 0L, null, selected != null ? fontWeights.a() : fontWeights.c(), null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, summaryStyle, cardComposer, 0, 0, 65502);
                // These two R() calls match the s() of the column and then of the inner row; the
                // trailing icon then follows in the outer row, whose s() the R() after it matches.
                cardComposer.R();
                cardComposer.R();
                v0_2.b(L_2.a(icons.a()), "Seleccionar", null, 0L, cardComposer, 48, 12);
                cardComposer.R();
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object h(Object scopeArg, Object composerArg, Object changedArg) {
                invoke((A.i_2) scopeArg, (Y.m_2) composerArg, ((Number) changedArg).intValue());
                return B_2.a;
            }
        }
        // V.q_2.a receives the clickable modifier, colours from cardDefaults.b with
        // containerColor, the elevation from d1.h_2.m(2), and CardContent under key -1770754568,
        // the key its Q call uses.
        V.q_2.a(cardModifier, null, cardDefaults.b(containerColor, 0L, 0L, 0L, current, defaultsFlag << 12, 14), elevation, null,
                g0.c_2.b(current, -1770754568, true, new CardContent()), current, 196608, 18);
        // The dialog is composed only while the visibility state holds true; CloseDialogAction and
        // SelectAndCloseAction are what set it back to false.
        if (isDialogShown(mutableState)) {
            boolean dismissChanged = current.T(mutableState);
            Object dismissSlot = current.f();
            if (dismissChanged || dismissSlot == composerCompanion.a()) {
                final class CloseDialogAction extends G9.q_2 implements F9.a_2 {
                    CloseDialogAction() {
                        super(0);
                    }

                    public final void invoke() {
                        MaquinariaSelectorKt.accessSetDialogShown(mutableState, false);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return B_2.a;
                    }
                }
                dismissSlot = new CloseDialogAction();
                current.J(dismissSlot);
            }
            F9.a_2 onDismiss = (F9.a_2) dismissSlot;
            // Keyed on both the callback and the state with a non-short-circuit |, so a true T
            // result for either one builds a new SelectAndCloseAction capturing the current
            // onMaquinariaSelected.
            boolean selectChanged = current.T(onMaquinariaSelected) | current.T(mutableState);
            Object selectSlot = current.f();
            if (selectChanged || selectSlot == composerCompanion.a()) {
                final class SelectAndCloseAction extends G9.q_2 implements F9.l_2 {
                    SelectAndCloseAction() {
                        super(1);
                    }

                    public final void invoke(Maquinaria it) {
                        // The selection callback runs before the state is set to false, so if it
                        // throws, the dialog stays marked as shown.
                        onMaquinariaSelected.i(it);
                        MaquinariaSelectorKt.accessSetDialogShown(mutableState, false);
                    }

                    @Override
                    public Object i(Object value) {
                        invoke((Maquinaria) value);
                        return B_2.a;
                    }
                }
                selectSlot = new SelectAndCloseAction();
                current.J(selectSlot);
            }
            // cardFlags >> 15 & 0xe moves bits 0x70000, the ones cleared above when ownerField is
            // defaulted, into the dialog's ownerField bits 0xE.
            maquinariaSelectionDialog(appliedOwner, onDismiss, (F9.l_2) selectSlot, current, cardFlags >> 15 & 0xe);
        }
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // As in the dialog, a restart is registered only when w() returns a non-null scope.
        Y0_2 scope = current.w();
        if (scope == null) {
            return;
        }
        // enabled may already have been forced to true by defaults bit 8; because defaults is
        // passed again, the restart applies the same defaults, and with bit 32 set it calls
        // getOwnerField() again instead of using restartOwner.
        boolean restartEnabled = enabled;
        String restartOwner = appliedOwner;
        final class SelectorRestart extends G9.q_2 implements F9.p_2 {
            SelectorRestart() {
                super(2);
            }

            public final void invoke(Y.m_2 restartComposer, int changedFlags) {
                // Re-enters with the original changed plus bit 1 through M0_2.a, and with defaults
                // unchanged.
                MaquinariaSelectorKt.maquinariaSelector(selectedMaquinaria, onMaquinariaSelected, restartModifier, restartEnabled, cardTitle,
                        restartOwner, restartComposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object composerArg, Object changedArg) {
                invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                return B_2.a;
            }
        }
        scope.a(new SelectorRestart());
    }

    private static final boolean isDialogShown(r0_2 state) {
        // The cast holds because in this code the state is created from Boolean.FALSE and written
        // only through setDialogShown.
        return (Boolean) state.getValue();
    }

    private static final void setDialogShown(r0_2 state, boolean shown) {
        state.setValue(shown);
    }

    // Accessors used by the lambda classes.
    public static final void accessMaquinariaSelectionDialog(String ownerField, F9.a_2 onDismiss, F9.l_2 onSelected, Y.m_2 composer, int changed) {
        // DialogRestart calls this to re-enter the private dialog method with its captured
        // arguments.
        maquinariaSelectionDialog(ownerField, onDismiss, onSelected, composer, changed);
    }

    public static final int accessReadClasificacion(r0_2 state) {
        // Read by the dialog's filter loop once or twice per machine.
        return readClasificacion(state);
    }

    public static final void accessWriteClasificacion(r0_2 state, int value) {
        // ClasificacionSetter, a separate class, writes the filter through this method.
        writeClasificacion(state, value);
    }

    public static final void accessSetDialogShown(r0_2 state, boolean shown) {
        // Used by OpenDialogAction, CloseDialogAction and SelectAndCloseAction to change dialog
        // visibility.
        setDialogShown(state, shown);
    }
}
