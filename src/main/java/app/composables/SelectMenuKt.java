/*
 * Draws a text button and a dropdown that lists every entry of list, and keeps two remembered
 * states: whether the dropdown is open, starting false, and a selected index, starting 0. Clicking
 * the button opens the dropdown and dismissing it closes it. Each row's SelectMenuItemClick closes
 * it and writes its index into whatever state objectRef.x holds at that moment. When a restart
 * scope is returned at the end, a Restart that calls SelectMenu again is registered on it.
 */
package app.composables;

import A.V_2;

import G9.I_2;

import I0.F_2;

import V.O1_2;

import Y.E1_2;

import Y.M0_2;

import Y.Y0_2;

import Y.o1_2;

import Y.r0_2;

import Y.y_2;

import t9.B_2;

/*
Descripción:

Esta función SelectMenu es un componente de interfaz de usuario que muestra un botón que,
al hacer clic, despliega una lista de elementos para seleccionar. Su propósito principal
es permitir al usuario elegir un elemento de una lista de opciones.
*/

public abstract class SelectMenuKt {
    /**
     * Bits 8, 16 and 32 of defaults replace selectedIndexState, placeholder and modifier with
     * null, the text Seleccionar and androidx.compose.ui.d_2.a_5. For example, defaults 48 keeps
     * the caller's index state but uses the default label and modifier.
     */
    public static final void SelectMenu(
            Object[] list,
            F9.l_2 wSeeOnSelected,
            F9.q_2 wSeeOnListItem,
            r0_2 selectedIndexState,
            String placeholder,
            androidx.compose.ui.d_2 modifier,
            Y.m_2 composer,
            int changed,
            int defaults) {

        G9.p_2.g(list, "list");
        G9.p_2.g(wSeeOnSelected, "wSeeOnSelected");
        G9.p_2.g(wSeeOnListItem, "wSeeOnListItem");

        composer = composer.q(396838998);

        r0_2 selectedState;
        if ((defaults & 8) != 0) {
            selectedState = null;
        } else {
            selectedState = selectedIndexState;
        }

        String label;
        if ((defaults & 16) != 0) {
            label = "Seleccionar";
        } else {
            label = placeholder;
        }

        androidx.compose.ui.d_2 modifier1;
        if ((defaults & 32) != 0) {
            modifier1 = androidx.compose.ui.d_2.a_5;
        } else {
            modifier1 = modifier;
        }

        if (Y.p_2.H()) {
            Y.p_2.Q(396838998, changed, -1, "com.example.app.vista.composables.SelectMenu (SelectMenu.kt:30)");
        }

        Object object = composer.f();
        Y.m_2.a_2 companion = Y.m_2.a;

        // A new false state is built and stored only when composer.f() returns the companion.a()
        // marker. On any other pass the stored object is reused instead of a fresh false one.
        if (object == companion.a()) {
            object = o1_2.g(Boolean.FALSE, null, 2, null);
            composer.J(object);
        }

        r0_2 setStateHolder = (r0_2) object;

        I_2 objectRef = new I_2();
        Object object2 = composer.f();

        // The internal index state is built and stored the same way even when an external state is
        // given. In that case it is left unused.
        if (object2 == companion.a()) {
            object2 = o1_2.g(0, null, 2, null);
            composer.J(object2);
        }

        objectRef.x = object2;

        // Un estado externo reemplaza al índice interno
        if (selectedState != null) {
            // objectRef is a mutable holder that the button label and each SelectMenuItemClick
            // read when they run. When an external state is passed, every read and write therefore
            // goes to it.
            objectRef.x = selectedState;
        }

        androidx.compose.ui.d_2 modifier2 = androidx.compose.foundation.layout.r_2.B(modifier1, null, false, 3, null);
        F_2 measurePolicy = androidx.compose.foundation.layout.d_2.h(l0.c_2.a.o(), false);
        int hashCode = Y.j_2.a(composer, 0);
        y_2 dispatcherSyncStep = composer.E();
        androidx.compose.ui.d_2 p2 = androidx.compose.ui.c_2.e(composer, modifier2);
        K0.g_2.a_2 node = K0.g_2.a_5;
        F9.a_2 constructor = node.a();

        if (composer.u() == null) {
            Y.j_2.c();
        }

        composer.s();
        if (composer.n()) {
            composer.N(constructor);
        } else {
            composer.G();
        }

        Y.m_2 composer2 = E1_2.a(composer);
        E1_2.b(composer2, measurePolicy, node.c());
        E1_2.b(composer2, dispatcherSyncStep, node.e());
        F9.p_2 setStuff = node.b();

        // The node.b() callback runs with hashCode only when composer2.n() is true or the value
        // from composer2.f() differs from hashCode. hashCode is stored first.
        if (composer2.n() || !G9.p_2.c(composer2.f(), hashCode)) {
            composer2.J(hashCode);
            composer2.g(hashCode, setStuff);
        }

        E1_2.b(composer2, p2, node.d());
        androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
        androidx.compose.ui.d_2 m2 = androidx.compose.foundation.layout.r_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null);
        H.f_2 shape = ((H.g_2) null).e(d1.h_2.m(5));
        boolean openChanged = composer.T(setStateHolder);
        object2 = composer.f();

        // OpenMenu is rebuilt and stored only when composer.T(setStateHolder) is true or the slot
        // holds the empty marker. Otherwise the earlier instance is reused as onClick.
        if (openChanged || object2 == companion.a()) {
            // Abre el menú al pulsar el botón
            final class OpenMenu extends G9.q_2 implements F9.a_2 {
                OpenMenu() {
                    super(0);
                }

                public final void invoke() {
                    SelectMenuKt.applyExpanded(setStateHolder, true);
                }

                @Override
                public Object e() {
                    invoke();
                    return B_2.a;
                }
            }
            object2 = new OpenMenu();
            composer.J(object2);
        }

        F9.a_2 onClick = (F9.a_2) object2;

        // Texto del botón: el elemento elegido o el texto por defecto
        final class ButtonLabel extends G9.q_2 implements F9.q_2 {
            ButtonLabel() {
                super(3);
            }

            public final void invoke(V_2 $this$TextButton, Y.m_2 composer1, int flags) {
                G9.p_2.g($this$TextButton, "$this$TextButton");
                if ((flags & 0x51) == 16 && composer1.t()) {
                    composer1.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(1579385945, flags, -1,
                            "com.example.app.vista.composables.SelectMenu.<anonymous>.<anonymous> (SelectMenu.kt:50)");
                }
                // The text falls back to label unless the index state holds a non-null number
                // inside the list bounds. With three items, index 2 shows wSeeOnSelected(list[2]),
                // while 3 or -1 shows label. The result of wSeeOnSelected is cast to String, so
                // that function must return one.
                String text = label;
                if (((r0_2) objectRef.x).getValue() != null) {
                    Object value = ((r0_2) objectRef.x).getValue();
                    G9.p_2.d(value);
                    int index = ((Number) value).intValue();
                    if (index >= 0 && index < list.length) {
                        text = (String) wSeeOnSelected.i(list[index]);
                    }
                }
                O1_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer1, 0, 0,
                        131070);
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object h(Object scope, Object composer1, Object flags) {
                invoke((V_2) scope, (Y.m_2) composer1, ((Number) flags).intValue());
                return B_2.a;
            }
        }

        g0.a_2 button = g0.c_2.b(composer, 1579385945, true, new ButtonLabel());
        V.k_2.e(onClick, m2, false, shape, null, null, null, null, null, button, composer, 805306416, 500);
        // The open flag is read after the button is emitted and passed to the dropdown. isExpanded
        // requires the state to hold a non-null Boolean.
        boolean expanded = isExpanded(setStateHolder);
        boolean closeChanged = composer.T(setStateHolder);
        object2 = composer.f();

        // This callback is cached under the same condition as OpenMenu, keyed on setStateHolder.
        if (closeChanged || object2 == companion.a()) {
            // Cierra el menú sin cambiar la selección
            final class CloseMenu extends G9.q_2 implements F9.a_2 {
                CloseMenu() {
                    super(0);
                }

                public final void invoke() {
                    SelectMenuKt.applyExpanded(setStateHolder, false);
                }

                @Override
                public Object e() {
                    invoke();
                    return B_2.a;
                }
            }
            object2 = new CloseMenu();
            composer.J(object2);
        }

        F9.a_2 onDismissRequest = (F9.a_2) object2;

        // Un elemento del menú por cada entrada de la lista
        final class MenuItems extends G9.q_2 implements F9.q_2 {
            MenuItems() {
                super(3);
            }

            public final void invoke(A.i_2 $this$DropdownMenu, Y.m_2 composer1, int flags) {
                G9.p_2.g($this$DropdownMenu, "$this$DropdownMenu");
                if ((flags & 0x51) == 16 && composer1.t()) {
                    composer1.z();
                    return;
                }
                if (Y.p_2.H()) {
                    Y.p_2.Q(678010561, flags, -1,
                            "com.example.app.vista.composables.SelectMenu.<anonymous>.<anonymous> (SelectMenu.kt:58)");
                }
                // index counts rows from 0 in list order, so each SelectMenuItemClick gets the
                // element's array index, which is the same position the button label looks up.
                // Each row's content also receives the outer changed flags.
                int index = 0;
                for (Object item : list) {
                    V.e_2.b(g0.c_2.b(composer1, -1829406050, true, new SelectMenuItemContent(wSeeOnListItem, item, changed)),
                            new SelectMenuItemClick(objectRef, index, setStateHolder), null,
                            null, null, false, null, null, null, composer1, 6, 508);
                    index++;
                }
                if (Y.p_2.H()) {
                    Y.p_2.P();
                }
            }

            @Override
            public Object h(Object scope, Object composer1, Object flags) {
                invoke((A.i_2) scope, (Y.m_2) composer1, ((Number) flags).intValue());
                return B_2.a;
            }
        }

        V.e_2.a(expanded, onDismissRequest, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                g0.c_2.b(composer, 678010561, true, new MenuItems()), composer, 0, 48, 2044);
        composer.R();

        if (Y.p_2.H()) {
            Y.p_2.P();
        }

        // When composer.w() returns null, no Restart is registered and the function simply
        // returns.
        Y0_2 scopeUpdateScope = composer.w();
        if (scopeUpdateScope == null) {
            return;
        }

        // Vuelve a componer con los mismos argumentos
        final class Restart extends G9.q_2 implements F9.p_2 {
            Restart() {
                super(2);
            }

            public final void invoke(Y.m_2 composer1, int flags) {
                // Passes the already resolved selectedState, label and modifier1 together with the
                // same defaults. Any set bit swaps in the same default again, so the result
                // matches the first call.
                SelectMenuKt.SelectMenu(list, wSeeOnSelected, wSeeOnListItem, selectedState, label, modifier1, composer1,
                        M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object composer1, Object flags) {
                invoke((Y.m_2) composer1, ((Number) flags).intValue());
                return B_2.a;
            }
        }

        scopeUpdateScope.a(new Restart());
    }

    /**
     * The stored value is unboxed, so a state holding null throws NullPointerException.
     */
    private static final boolean isExpanded(r0_2 expandedState) {
        return (Boolean) expandedState.getValue();
    }

    private static final void setExpanded(r0_2 expandedState, boolean value) {
        expandedState.setValue(value);
    }

    /**
     * Public wrapper over setExpanded, used by SelectMenuItemClick, OpenMenu and CloseMenu to set
     * the open flag.
     */
    public static final void applyExpanded(r0_2 expandedState, boolean value) {
        setExpanded(expandedState, value);
    }
}
