/*
 * Lays out a login form through the composer. The outer column holds the text "Login", one field
 * per entry in fields, an option selector from n_2.a over options, and then an inner column. That
 * inner column has a submit call k_2.a bound to onSubmit, a row whose k_2.e call opens the
 * activation screen, and a version line. The nested classes are the lambdas drawContent hands to
 * those calls: PasswordActionButtonContent for the submit content, StringIntCallbackAdapter for
 * option selection and OpenWebsiteAction for the link. The caller's changed bits in parentChanged
 * are reshaped into each child call's mask.
 */
package cl.reset.guillermo.appsofia

import A.T_2
import A.X_2
import A.b_2
import A.g_2
import A.i_2
import V.G0_2
import V.K1_2
import V.L1_2
import V.O1_2
import V.k_2
import Y.E1_2
import Y.j_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.d_2
import ui.form.n_2
import d1.h_2
import app.concurrent.c_2

/**
 * All values are captured once at construction. parentChanged is only read to derive child masks,
 * so its bit layout must match what the caller packs.
 */
class LoginFormContent(
    private val fields: Map<String, Login.InputField>,
    private val options: List<String>,
    private val selectedOption: String,
    private val login: Login,
    private val onOptionSelected: (String, Int) -> Unit,
    private val parentChanged: Int,
    private val onSubmit: () -> Unit,
    private val passwordVisible: Boolean,
    private val onPasswordToggle: () -> Unit,
    private val onPasswordAction: () -> Unit,
    private val isLoading: Boolean
) : (i_2, Y.m_2, Int) -> Unit {

    /**
     * Every layout node opened below is closed with content.R(): once for the links row, then
     * twice at the end for the inner and outer columns. Adding or removing a node must keep these
     * calls balanced and in reverse order of opening.
     */
    fun drawContent(scope: i_2, content: Y.m_2, changed: Int) {
        // 0x51 is binary 1010001, so the test holds only when bit 4 is set and bits 0 and 6 are
        // clear (changed = 16 or 48, for example). If content.t() is also true, content.z() runs
        // and nothing is drawn.
        if ((changed and 0x51) == 16 && content.t()) {
            content.z()
            return
        }
        val modifier = d_2.a_5

        // Outer column: title, input fields and option selector
        val formModifier = o_2.i(r_2.h(modifier, 0.0f, 1, null), h_2.m(20f))
        val formArrangement = b_2.a.o(h_2.m(10f))
        val formPolicy = g_2.a(formArrangement, c_2.a.k(), content, 6)
        val formHash = j_2.a(content, 0)
        val formLocals = content.E()
        val formMaterialized = androidx.compose.ui.c_2.e(content, formModifier)
        val node = K0.g_2.a_5
        val formFactory = node.a()
        // The same setup sequence (u check, s, then N with the factory or G, then the updater
        // writes) recurs for the inner column and the links row. Each copy must keep this order.
        if (content.u() == null) {
            j_2.c()
        }
        content.s()
        if (content.n()) {
            content.N(formFactory)
        } else {
            content.G()
        }
        val formUpdater = E1_2.a(content)
        E1_2.b(formUpdater, formPolicy, node.c())
        E1_2.b(formUpdater, formLocals, node.e())
        val formSetHash = node.b()
        // J and g run only when formUpdater.n() is true or the stored value from f() differs from
        // formHash. Repeated passes with an equal hash skip both.
        if (formUpdater.n() || formUpdater.f() != formHash) {
            formUpdater.J(formHash)
            formUpdater.g(formHash, formSetHash)
        }
        E1_2.b(formUpdater, formMaterialized, node.d())

        val titleStyle = G0_2.a.c(content, G0_2.b).n()
        val bold = W0.p_2.y.a()
        O1_2.b("Login", r_2.h(modifier, 0.0f, 1, null), 0L, 0L, null, bold, null, 0L, null,
            c1.j_2.h(c1.j_2.b.a()), 0L, 0, false, 0, 0, null, titleStyle, content, 196662, 0, 64988)

        // The key 1407403359 is paired with the content.Q() after the loop. Each branch pairs its
        // own key, 1239822652 or 1239823016, with a Q() inside it.
        content.e(1407403359)
        for (field in this.fields.values) {
            // Fields are drawn in the map's iteration order. Only password fields receive
            // passwordVisible, onPasswordToggle and onPasswordAction.
            if (!field.isPassword) {
                content.e(1239822652)
                // The mask keeps bits 13-15 of parentChanged, sets bits 4, 5, 7 and 8 through
                // 0x1B0, and moves bits 28-30 down to 16-18. For example, parentChanged = 0x2000
                // gives 0x2000 or 0x1B0 = 0x21B0.
                this.login.showTextField(field, X0.y_2.b.h(), X0.r_2.b.b(), field.required, this.onSubmit, content,
                    (parentChanged and 0xE000) or 0x1B0 or ((parentChanged shr 12) and 0x70000), 0)
                content.Q()
            } else {
                content.e(1239823016)
                // The mask keeps bits 4-12 and moves bits 28-30 down to 13-15. For example,
                // parentChanged = 0x40000000 yields 0x8000 from the shifted term and 0 from the
                // 0x1FF0 term.
                this.login.showPasswordField(field, passwordVisible, onPasswordToggle, onPasswordAction, content,
                    (parentChanged and 0x1FF0) or (0xE000 and (parentChanged shr 15)))
                content.Q()
            }
        }
        content.Q()

        // indexOf returns the first match, so a repeated option string maps to the item for its
        // first position. associateWith keeps one entry per distinct string.
        val optionItems = this.options.associateWith { LoginFlow.NAVIGATOR.itemForIndex(this.options.indexOf(it)) }
        val items = n_2.f(optionItems, null, content, 8, 2).value as c3.m_2
        val title: String = this.login.getString(2131886538)
        val defaultColors = L1_2.a.c(content, 6)
        val theme = G0_2.a
        val themeKey = G0_2.b
        // Only the sixth and seventh arguments carry a color, both taken from theme.a(content,
        // themeKey).R(). The other color slots are passed as 0L.
        val dropdownColors = K1_2.c(defaultColors, 0L, 0L, 0L, 0L, theme.a(content, themeKey).R(), theme.a(content, themeKey).R(),
            0L, 0L, 0L, 0L, null, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, -49, 2047, null)
        // A new StringIntCallbackAdapter is built and stored with J only when
        // content.T(onOptionSelected) is true or content.f() returns the Y.m_2.a.a() marker.
        // Otherwise the stored instance is reused.
        val selectionChanged = content.T(onOptionSelected)
        var onSelect = content.f()
        if (selectionChanged || onSelect === Y.m_2.a.a()) {
            onSelect = StringIntCallbackAdapter(this.onOptionSelected)
            content.J(onSelect)
        }
        // (parentChanged shr 18) and 0xE moves bits 19-21 into bits 1-3, and c3.m_2.e shl 3 is
        // or-ed in above them.
        n_2.a(this.selectedOption, items, title, false, null, false, dropdownColors, null,
            onSelect as (String, Int) -> Unit, content, ((parentChanged shr 18) and 0xE) or (c3.m_2.e shl 3), 184)
        X_2.a(r_2.i(modifier, h_2.m(15f)), content, 6)

        // Inner column: login button, links row and version
        val actionsModifier = r_2.h(modifier, 0.0f, 1, null)
        val alignment = c_2.a
        val centered = alignment.g()
        val arrangement = b_2.a
        val actionsPolicy = g_2.a(arrangement.h(), centered, content, 48)
        val actionsHash = j_2.a(content, 0)
        val actionsLocals = content.E()
        val actionsMaterialized = androidx.compose.ui.c_2.e(content, actionsModifier)
        val actionsFactory = node.a()
        if (content.u() == null) {
            j_2.c()
        }
        content.s()
        if (content.n()) {
            content.N(actionsFactory)
        } else {
            content.G()
        }
        val actionsUpdater = E1_2.a(content)
        E1_2.b(actionsUpdater, actionsPolicy, node.c())
        E1_2.b(actionsUpdater, actionsLocals, node.e())
        val actionsSetHash = node.b()
        if (actionsUpdater.n() || actionsUpdater.f() != actionsHash) {
            actionsUpdater.J(actionsHash)
            actionsUpdater.g(actionsHash, actionsSetHash)
        }
        E1_2.b(actionsUpdater, actionsMaterialized, node.d())

        val buttonModifier = r_2.i(r_2.h(modifier, 0.0f, 1, null), h_2.m(56f))
        val buttonColors = V.i_2.a.b(theme.a(content, themeKey).K(), 0L, 0L, 0L, content, V.i_2.o shl 12, 14)
        // While isLoading is true, false is passed in the third slot and
        // PasswordActionButtonContent draws no text. The mask moves bits 13-15 into bits 1-3 and
        // adds 0x30000030. For example, parentChanged = 0x2000 gives 0x30000032.
        k_2.a(this.onSubmit, buttonModifier, !isLoading, H.g_2.e(h_2.m(12f)), buttonColors, null, null, null, null,
            g0.c_2.b(content, 131658207, true, PasswordActionButtonContent(isLoading)), content,
            ((parentChanged shr 12) and 0xE) or 0x30000030, 480)
        // gap sizes both X_2.a calls around the links row, so changing it moves both.
        val gap = 16f
        X_2.a(r_2.i(modifier, h_2.m(gap)), content, 6)

        // The links row uses the unmodified base modifier rather than a width-filled one, with
        // T_2.b in place of g_2.a.
        val linksPolicy = T_2.b(arrangement.o(h_2.m(24f)), alignment.l(), content, 6)
        val linksHash = j_2.a(content, 0)
        val linksLocals = content.E()
        val linksMaterialized = androidx.compose.ui.c_2.e(content, modifier)
        val linksFactory = node.a()
        if (content.u() == null) {
            j_2.c()
        }
        content.s()
        if (content.n()) {
            content.N(linksFactory)
        } else {
            content.G()
        }
        val linksUpdater = E1_2.a(content)
        E1_2.b(linksUpdater, linksPolicy, node.c())
        E1_2.b(linksUpdater, linksLocals, node.e())
        val linksSetHash = node.b()
        if (linksUpdater.n() || linksUpdater.f() != linksHash) {
            linksUpdater.J(linksHash)
            linksUpdater.g(linksHash, linksSetHash)
        }
        E1_2.b(linksUpdater, linksMaterialized, node.d())
        // OpenWebsiteAction is rebuilt and stored only when content.T(login) is true or no stored
        // value exists. Otherwise the previous instance is passed again.
        val loginChanged = content.T(login)
        var onLinkClick = content.f()
        if (loginChanged || onLinkClick === Y.m_2.a.a()) {
            onLinkClick = OpenWebsiteAction(this.login)
            content.J(onLinkClick)
        }
        k_2.e(onLinkClick as () -> Unit, null, false, null, null, null, null, null, null, r2.a_2.a_5.a(), content,
            805306368, 510)
        content.R()

        X_2.a(r_2.i(modifier, h_2.m(gap)), content, 6)
        val version = this.login.resources.getString(2131887756) + " 2.7.4.4"
        val versionStyle = theme.c(content, themeKey).c()
        O1_2.b(version, null, theme.a(content, themeKey).F(), 0L, null, null, null, 0L, null,
            c1.j_2.h(c1.j_2.b.a()), 0L, 0, false, 0, 0, null, versionStyle, content, 0, 0, 65018)
        // These close the inner column and then the outer column.
        content.R()
        content.R()
    }

    override fun invoke(p1: i_2, p2: Y.m_2, p3: Int) { drawContent(p1, p2, p3) }

    /**
     * Draws the submit call's content: the text "Login" when loading is false and nothing when it
     * is true. It returns early under the same 0x51 test as drawContent.
     */
    class PasswordActionButtonContent(
        private val loading: Boolean
    ) : (Any?, Y.m_2, Int) -> Unit {

        fun drawButtonContent(scope: Any?, composer: Y.m_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.z()
                return
            }
            if (!this.loading) {
                O1_2.b("Login", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070)
            }
        }

        override fun invoke(scope: Any?, composer: Y.m_2, changed: Int) { drawButtonContent(scope, composer, changed) }
    }

    /**
     * Forwards text and index unchanged to callback. Wrapping it lets drawContent keep one stored
     * instance per onOptionSelected value.
     */
    class StringIntCallbackAdapter(private val callback: (String, Int) -> Unit) : (String, Int) -> Unit {

        fun forwardTextWithIndex(text: String, index: Int) {
            this.callback.invoke(text, index)
        }

        override fun invoke(text: String, index: Int) { forwardTextWithIndex(text, index) }
    }

    /**
     * Holds login so that each invocation calls the navigator's openActivationScreen with it.
     */
    class OpenWebsiteAction(private val login: Login) : () -> Unit {

        fun openWebsite() {
            LoginFlow.NAVIGATOR.openActivationScreen(login)
        }

        override fun invoke() { openWebsite() }
    }
}
