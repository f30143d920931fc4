/*
 * Small function objects that plug into a login screen's text fields: they forward an IME action,
 * a value change or a visibility toggle to a stored callback or Login2 state holder, draw a
 * field's label and placeholder text, and draw the password show/hide icon button.
 * PasswordVisibilityToggle builds the button, hands it onToggle, and creates a
 * PasswordVisibilityIcon for the current visible flag as its content. The four (m_2, Int)
 * renderers share one shape: an early skip check, an optional p_2.Q/p_2.P pair around the drawing,
 * then a single draw call.
 */
package cl.reset.guillermo.appsofia

import I.v_2

import V.O1_2
import V.u0_2
import V.v0_2

import Y.m_2
import Y.p_2
import Y.r0_2

import androidx.compose.ui.focus.d_2

import g0.c_2

import q0.e_2

/**
 * The v_2 receiver is ignored, so every IME action runs the same stored action.
 */
internal class ImeActionHandler(private val action: () -> Unit) : (v_2) -> Unit {
    override fun invoke(receiver: v_2) {
        action()
    }
}

internal class InputValueChange(private val input: Login2.LoginInput) : (String) -> Unit {
    override fun invoke(value: String) {
        input.updateValue(value)
    }
}

internal class InputLabelText(private val input: Login2.LoginInput) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.t() is true, z() is called and
        // nothing is drawn; e.g. changed 6 masks to 2 and can skip, while 3 masks to 3 and always
        // draws.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.z()
            return
        }
        // Q runs only when p_2.H() is true, and the closing P below uses the same guard so the two
        // stay paired.
        if (p_2.H()) {
            p_2.Q(704167559, changed, -1,
                "cl.reset.guillermo.appsofia.Login2.LoginPasswordField.<anonymous> (Login2.kt:591)")
        }
        // Only input.label and composer carry values here; every other slot is passed as null,
        // zero or false.
        O1_2.b(input.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
            131070)
        if (p_2.H()) {
            p_2.P()
        }
    }
}

internal class InputPlaceholderText(private val input: Login2.LoginInput) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(1651334502, changed, -1,
                "cl.reset.guillermo.appsofia.Login2.LoginPasswordField.<anonymous> (Login2.kt:592)")
        }
        O1_2.b(input.placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
            131070)
        if (p_2.H()) {
            p_2.P()
        }
    }
}

internal class PasswordVisibilityIcon(private val visible: Boolean) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(2003602535, changed, -1,
                "cl.reset.guillermo.appsofia.Login2.LoginPasswordField.<anonymous>.<anonymous> (Login2.kt:609)")
        }
        // visible selects both the icon and its text: true gives S.u0_2 with "Ocultar contraseña",
        // false gives S.t0_2 with "Mostrar contraseña".
        v0_2.b(if (visible) S.u0_2.a(P.a_2.a.a()) else S.t0_2.a(P.a_2.a.a()),
            if (visible) "Ocultar contrase\u00f1a" else "Mostrar contrase\u00f1a", null, 0L, composer, 0, 12)
        if (p_2.H()) {
            p_2.P()
        }
    }
}

internal class PasswordVisibilityToggle(
    private val onToggle: () -> Unit,
    private val outerChanged: Int,
    private val visible: Boolean
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.z()
            return
        }
        if (p_2.H()) {
            p_2.Q(-749298908, changed, -1,
                "cl.reset.guillermo.appsofia.Login2.LoginPasswordField.<anonymous> (Login2.kt:608)")
        }
        // The flag keeps bits 1 to 3 of outerChanged after a shift of 6 and adds 0x30000; e.g.
        // outerChanged 0x1C0 shifts to 7, masks to 6, giving 0x30006. The content is keyed with
        // 2003602535, the same number PasswordVisibilityIcon passes to Q.
        u0_2.b(onToggle, null, false, null, null, c_2.b(composer, 2003602535, true, PasswordVisibilityIcon(visible)), composer,
            ((outerChanged shr 6) and 0xe) or 0x30000, 30)
        if (p_2.H()) {
            p_2.P()
        }
    }
}

internal class TextStateUpdater(private val state: r0_2) : (String) -> Unit {
    override fun invoke(value: String) {
        // The value goes into state as given; nothing is trimmed or checked here.
        Login2.setInputText(state, value)
    }
}

internal class VisibilityStateToggle(private val state: r0_2) : () -> Unit {
    override fun invoke() {
        // Reads the current flag and writes its negation, so each call flips it and two calls
        // restore the start value.
        Login2.setVisibleState(state, !Login2.isVisibleState(state))
    }
}

internal class MoveFocusAction(private val focusManager: e_2) : () -> Unit {
    override fun invoke() {
        // Each call passes d_2.b.a() to focusManager.l and ignores any result.
        focusManager.l(d_2.b.a())
    }
}
