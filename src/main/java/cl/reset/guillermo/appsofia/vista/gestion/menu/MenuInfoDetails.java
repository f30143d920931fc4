/*
 * Builds a screen of technical facts about the installation and a list of recently logged errors.
 * onCreate fills the shared state first: syncService, up to twenty entries in logErrores (newest
 * first), and eight InfoItem rows in infoItems built from the database, the configuration and the
 * device. It then hands ContentLambda to d.e_2.b, which wraps ScaffoldContent for
 * SofiaCompose.Screen. ScaffoldContent calls composeInfoDetails with getInfoItems().
 * composeInfoDetails emits a title, one row and separator per item, and a box holding the errors
 * read through getLogErrores. Both lists are read during composition, so onCreate must assign them
 * before d.e_2.b is called.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.T_2;
import A.V_2;
import A.W_2;
import A.g_2;

import app.database.HandlerHolder;

import app.sofia.data.LogErrorDao;

import G9.p_2;

import I0.F_2;

import R0.O_2;

import V.G0_2;
import V.O1_2;
import V.Z_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import androidx.compose.ui.d_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import d1.h_2;
import d1.w_2;
import d1.x_2;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.spray.ErrorLogEntry;

import s0.x0_2;

import t9.B_2;

import u9.q_2;

import app.ui.compose.SofiaCompose;

public final class MenuInfoDetails extends androidx.appcompat.app.c_2 {

    /**
     * Holds whatever q_2.l() returns until onCreate replaces it with the eight rows built there.
     * ScaffoldContent reads it through getInfoItems each time its column is composed.
     */
    private List<InfoItem> infoItems = q_2.l();
    /**
     * Assigned in onCreate from LogErrorDao and read by composeInfoDetails through getLogErrores.
     * It has no initializer, so it stays null until setLogErrores runs.
     */
    public ErrorLogEntry[] logErrores;
    /**
     * Created in onCreate with a Handler bound to the main looper, before any other state is
     * prepared.
     */
    public HandlerHolder syncService;

    /**
     * Returns the array only once setLogErrores has run. If the field is still null, it passes the
     * property name to p_2.r and then returns null, so callers must not read it before onCreate
     * assigns it.
     */
    public final ErrorLogEntry[] getLogErrores() {
        ErrorLogEntry[] errorLogEntries = this.logErrores;
        if (errorLogEntries != null) {
            return errorLogEntries;
        }
        p_2.r("logErrores");
        return null;
    }

    public final void setLogErrores(ErrorLogEntry[] errorLogEntries) {
        this.logErrores = errorLogEntries;
    }

    public final void setSyncService(HandlerHolder handlerHolder) {
        this.syncService = handlerHolder;
    }

    /**
     * One displayed row, made of a name, an optional description and a value. It has no setters,
     * so a row is fixed once built. A null description skips the secondary text entirely, while an
     * empty string still emits an empty one.
     */
    public static final class InfoItem {

        private String description;

        private String name;

        private String value;

        public final String getDescription() {
            return this.description;
        }

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Bit 2 of defaults discards the given description and stores null; marker is not read.
         * The SQLite row passes defaults 2, so its description is null whatever was supplied.
         */
        public InfoItem(String name, String description, String value, int defaults, G9.h_2 marker) {
            this(name, (defaults & 2) != 0 ? null : description, value);
        }

        public InfoItem(String name, String description, String value) {
            this.name = name;
            this.description = description;
            this.value = value;
        }
    }

    /**
     * Emits, inside one restart group, an outer column and then a separate error box. The outer
     * column holds a title, a divider call, and per item a row with the name and optional
     * description stacked on the left, the value on the right and a 1-unit separator below. The
     * error box holds a header plus one block per error entry. Every node opened here must be
     * matched by an R() call, and every e(...) call by a Q() call, in reverse order, before w()
     * ends the group.
     */
    public final void composeInfoDetails(final List<InfoItem> columns, d_2 modifier, m_2 composer, final int changed, final int defaults) {
        m_2 composerStartRestartGroup = composer.q(-180870995);
        d_2 baseModifier;
        // Bit 2 of defaults replaces the caller's modifier with d_2.a_5. For example,
        // ScaffoldContent passes null and 2, so baseModifier becomes d_2.a_5 and the null is never
        // used.
        if ((defaults & 2) != 0) {
            baseModifier = d_2.a_5;
        } else {
            baseModifier = modifier;
        }
        // The Q(...) call here and the P() call at the end only run when Y.p_2.H() is true, and
        // must stay paired.
        if (Y.p_2.H()) {
            Y.p_2.Q(-180870995, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuInfoDetails.ComposeInfoDetails (MenuInfoDetails.kt:164)");
        }
        // Outer column holding the title and one row per item
        d_2.a_2 columnCompanion = d_2.a_5;
        A.b_2.m_2 columnTop = A.b_2.a.h();
        l0.c_2.a_2 columnAlignments = l0.c_2.a;
        F_2 columnPolicy = g_2.a(columnTop, columnAlignments.k(), composerStartRestartGroup, 0);
        int columnKeyHash = j_2.a(composerStartRestartGroup, 0);
        y_2 columnLocals = composerStartRestartGroup.E();
        d_2 columnMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, columnCompanion);
        K0.g_2.a_2 columnNodeCompanion = K0.g_2.a_5;
        F9.a_2 columnConstructor = columnNodeCompanion.a();
        // Each node below follows the same sequence: a check on u(), then s(), then N(constructor)
        // when n() is true or G() otherwise. After that, the measure policy, locals, key hash
        // (only when new or changed) and modifier are written through E1_2. Each such node stays
        // open until its matching R().
        if (composerStartRestartGroup.u() == null) {
            j_2.c();
        }
        composerStartRestartGroup.s();
        if (composerStartRestartGroup.n()) {
            composerStartRestartGroup.N(columnConstructor);
        } else {
            composerStartRestartGroup.G();
        }
        m_2 columnUpdater = E1_2.a(composerStartRestartGroup);
        E1_2.b(columnUpdater, columnPolicy, columnNodeCompanion.c());
        E1_2.b(columnUpdater, columnLocals, columnNodeCompanion.e());
        F9.p_2 columnSetKeyHash = columnNodeCompanion.b();
        if (columnUpdater.n() || !p_2.c(columnUpdater.f(), columnKeyHash)) {
            columnUpdater.J(columnKeyHash);
            columnUpdater.g(columnKeyHash, columnSetKeyHash);
        }
        E1_2.b(columnUpdater, columnMaterialized, columnNodeCompanion.d());
        A.i_2 columnScope = A.j_2.a;
        // Computed once and reused for the separator of every item row.
        long dividerColor = x0_2.b.e();
        long titleFontSize = w_2.a(17.0F, x_2.b.b());
        int titleAlign = c1.j_2.b.a();
        d_2 titleModifier = r_2.h(baseModifier, 0.0F, 1, null);
        // The two spacing values are shared by the title, the rows and the error box. widePadding
        // is 20 and narrowPadding is 10, each passed through h_2.m where used.
        float widePadding = 20;
        float widePaddingDp = h_2.m(widePadding);
        float narrowPadding = 10;
        O1_2.b("Información técnica", columnScope.b(o_2.j(titleModifier, widePaddingDp, h_2.m(narrowPadding)), columnAlignments.g()), 0L, titleFontSize, null, null, null, 0L, null, c1.j_2.h(titleAlign), 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 6, 0, 130548);
        // Called with defaults only, between the title and the first item row.
        Z_2.b(null, 0.0F, 0L, composerStartRestartGroup, 0, 7);
        // Brackets the whole item loop and is closed by the Q() right after the loop, even when
        // columns is empty and no rows are emitted.
        composerStartRestartGroup.e(1371402571);
        for (InfoItem eachInfoItem : columns) {
            // Each row starts from baseModifier with widePadding on all sides, so rows inherit
            // whatever modifier the caller resolved.
            d_2 rowModifier = r_2.h(o_2.i(baseModifier, h_2.m(widePadding)), 0.0F, 1, null);
            A.b_2 rowArrangement = A.b_2.a;
            A.b_2.e_2 rowSpacing = rowArrangement.g();
            l0.c_2.a_2 rowAlignments = l0.c_2.a;
            F_2 rowPolicy = T_2.b(rowSpacing, rowAlignments.l(), composerStartRestartGroup, 0);
            int rowKeyHash = j_2.a(composerStartRestartGroup, 0);
            y_2 rowLocals = composerStartRestartGroup.E();
            d_2 rowMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, rowModifier);
            K0.g_2.a_2 rowNodeCompanion = K0.g_2.a_5;
            F9.a_2 rowConstructor = rowNodeCompanion.a();
            if (composerStartRestartGroup.u() == null) {
                j_2.c();
            }
            composerStartRestartGroup.s();
            if (composerStartRestartGroup.n()) {
                composerStartRestartGroup.N(rowConstructor);
            } else {
                composerStartRestartGroup.G();
            }
            m_2 rowUpdater = E1_2.a(composerStartRestartGroup);
            E1_2.b(rowUpdater, rowPolicy, rowNodeCompanion.c());
            E1_2.b(rowUpdater, rowLocals, rowNodeCompanion.e());
            F9.p_2 rowSetKeyHash = rowNodeCompanion.b();
            if (rowUpdater.n() || !p_2.c(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.J(rowKeyHash);
                rowUpdater.g(rowKeyHash, rowSetKeyHash);
            }
            E1_2.b(rowUpdater, rowMaterialized, rowNodeCompanion.d());
            // The left text column gets baseModifier scaled with factor 1.0F by V_2.b. The value
            // text that follows in the same row gets plain baseModifier.
            d_2 weightedModifier = V_2.b(W_2.a, baseModifier, 1.0F, false, 2, null);
            F_2 textColumnPolicy = g_2.a(rowArrangement.h(), rowAlignments.k(), composerStartRestartGroup, 0);
            int textColumnKeyHash = j_2.a(composerStartRestartGroup, 0);
            y_2 textColumnLocals = composerStartRestartGroup.E();
            d_2 textColumnMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, weightedModifier);
            F9.a_2 textColumnConstructor = rowNodeCompanion.a();
            if (composerStartRestartGroup.u() == null) {
                j_2.c();
            }
            composerStartRestartGroup.s();
            if (composerStartRestartGroup.n()) {
                composerStartRestartGroup.N(textColumnConstructor);
            } else {
                composerStartRestartGroup.G();
            }
            m_2 textColumnUpdater = E1_2.a(composerStartRestartGroup);
            E1_2.b(textColumnUpdater, textColumnPolicy, rowNodeCompanion.c());
            E1_2.b(textColumnUpdater, textColumnLocals, rowNodeCompanion.e());
            F9.p_2 textColumnSetKeyHash = rowNodeCompanion.b();
            if (textColumnUpdater.n() || !p_2.c(textColumnUpdater.f(), textColumnKeyHash)) {
                textColumnUpdater.J(textColumnKeyHash);
                textColumnUpdater.g(textColumnKeyHash, textColumnSetKeyHash);
            }
            E1_2.b(textColumnUpdater, textColumnMaterialized, rowNodeCompanion.d());
            A.j_2 textColumnScope = A.j_2.a;
            x_2.a_2 unitTypes = x_2.b;
            long nameFontSize = w_2.a(17.0F, unitTypes.b());
            O1_2.b(eachInfoItem.getName(), r_2.h(baseModifier, 0.0F, 1, null), 0L, nameFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 0, 0, 131060);
            // This group is opened unconditionally, so the Q() after the description check always
            // has a partner, whether or not a description is emitted.
            composerStartRestartGroup.e(-1354667973);
            // Only a null description skips this block. Of onCreate's rows, only SQLite is
            // skipped; rows such as Locale carry "" and still emit an empty 15-unit line.
            if (eachInfoItem.getDescription() != null) {
                long descriptionFontSize = w_2.a(15.0F, unitTypes.b());
                String description = eachInfoItem.getDescription();
                // Repeats the null check on a second read of the getter and falls back to "", so
                // the emitted text is never null.
                if (description == null) {
                    description = "";
                }
                long descriptionColor = x0_2.b.c();
                O1_2.b(description, r_2.h(baseModifier, 0.0F, 1, null), descriptionColor, descriptionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 384, 0, 131056);
            }
            // Q() closes the description group and R() closes the left text column. The value that
            // follows is therefore a sibling of that column inside the row.
            composerStartRestartGroup.Q();
            composerStartRestartGroup.R();
            long valueFontSize = w_2.a(17.0F, unitTypes.b());
            // Forwards only the 0x70 bits of this call's changed flags for the value text.
            O1_2.b(eachInfoItem.getValue(), baseModifier, 0L, valueFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, changed & 0x70, 0, 131060);
            // Closes the row node, so the separator below sits between rows in the outer column
            // rather than inside the row.
            composerStartRestartGroup.R();
            // The separator is h_2.m(1) tall, spans the width and uses the dividerColor computed
            // before the loop.
            Z_2.a(r_2.i(r_2.h(baseModifier, 0.0F, 1, null), h_2.m(1)), 0.0F, dividerColor, composerStartRestartGroup, 384, 2);
        }
        // Closes the loop group opened before the first row.
        composerStartRestartGroup.Q();
        // Scrollable box with the latest logged errors
        d_2.a_2 errorsCompanion = d_2.a_5;
        // Starts from d_2.a_5 rather than baseModifier, so the caller's modifier does not reach
        // this box. The box is sized with h_2.m(200) through r_2.k and given its own scroll state
        // from m_2.c, separate from the outer one in ScaffoldContent.
        d_2 errorsModifier = androidx.compose.foundation.m_2.f(r_2.k(o_2.i(errorsCompanion, h_2.m(narrowPadding)), 0.0F, h_2.m(200), 1, null), androidx.compose.foundation.m_2.c(0, composerStartRestartGroup, 0, 1), false, null, false, 14, null);
        A.b_2 errorsArrangement = A.b_2.a;
        A.b_2.m_2 errorsTop = errorsArrangement.h();
        l0.c_2.a_2 errorsAlignments = l0.c_2.a;
        F_2 errorsPolicy = g_2.a(errorsTop, errorsAlignments.k(), composerStartRestartGroup, 0);
        int errorsKeyHash = j_2.a(composerStartRestartGroup, 0);
        y_2 errorsLocals = composerStartRestartGroup.E();
        d_2 errorsMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, errorsModifier);
        K0.g_2.a_2 errorsNodeCompanion = K0.g_2.a_5;
        F9.a_2 errorsConstructor = errorsNodeCompanion.a();
        if (composerStartRestartGroup.u() == null) {
            j_2.c();
        }
        composerStartRestartGroup.s();
        if (composerStartRestartGroup.n()) {
            composerStartRestartGroup.N(errorsConstructor);
        } else {
            composerStartRestartGroup.G();
        }
        m_2 errorsUpdater = E1_2.a(composerStartRestartGroup);
        E1_2.b(errorsUpdater, errorsPolicy, errorsNodeCompanion.c());
        E1_2.b(errorsUpdater, errorsLocals, errorsNodeCompanion.e());
        F9.p_2 errorsSetKeyHash = errorsNodeCompanion.b();
        if (errorsUpdater.n() || !p_2.c(errorsUpdater.f(), errorsKeyHash)) {
            errorsUpdater.J(errorsKeyHash);
            errorsUpdater.g(errorsKeyHash, errorsSetKeyHash);
        }
        E1_2.b(errorsUpdater, errorsMaterialized, errorsNodeCompanion.d());
        A.j_2 errorsScope = A.j_2.a;
        d_2 headerModifier = r_2.h(errorsCompanion, 0.0F, 1, null);
        int headerAlign = c1.j_2.b.a();
        O_2 headerStyle = G0_2.a.c(composerStartRestartGroup, G0_2.b).a();
        O1_2.b("Ultimos errores", headerModifier, 0L, 0L, null, null, null, 0L, null, c1.j_2.h(headerAlign), 0L, 0, false, 0, 0, null, headerStyle, composerStartRestartGroup, 54, 0, 65020);
        // The inner list column sits below the header with narrowPadding applied through o_2.m
        // using mask 13.
        d_2 listModifier = o_2.m(errorsCompanion, 0.0F, h_2.m(narrowPadding), 0.0F, 0.0F, 13, null);
        F_2 listPolicy = g_2.a(errorsArrangement.h(), errorsAlignments.k(), composerStartRestartGroup, 0);
        int listKeyHash = j_2.a(composerStartRestartGroup, 0);
        y_2 listLocals = composerStartRestartGroup.E();
        d_2 listMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, listModifier);
        F9.a_2 listConstructor = errorsNodeCompanion.a();
        if (composerStartRestartGroup.u() == null) {
            j_2.c();
        }
        composerStartRestartGroup.s();
        if (composerStartRestartGroup.n()) {
            composerStartRestartGroup.N(listConstructor);
        } else {
            composerStartRestartGroup.G();
        }
        m_2 listUpdater = E1_2.a(composerStartRestartGroup);
        E1_2.b(listUpdater, listPolicy, errorsNodeCompanion.c());
        E1_2.b(listUpdater, listLocals, errorsNodeCompanion.e());
        F9.p_2 listSetKeyHash = errorsNodeCompanion.b();
        if (listUpdater.n() || !p_2.c(listUpdater.f(), listKeyHash)) {
            listUpdater.J(listKeyHash);
            listUpdater.g(listKeyHash, listSetKeyHash);
        }
        E1_2.b(listUpdater, listMaterialized, errorsNodeCompanion.d());
        // Brackets the error loop and is closed by the first Q() after it. With an empty array,
        // only the header and an empty list are emitted.
        composerStartRestartGroup.e(-1247999908);
        // Reads through the getter, so this composition requires onCreate to have assigned
        // logErrores. Each entry becomes a column holding a header row plus the code below it.
        for (ErrorLogEntry errorLogEntry : getLogErrores()) {
            d_2.a_2 entryCompanion = d_2.a_5;
            // Only the bottom edge gets narrowPadding here, spacing consecutive entries apart.
            d_2 entryModifier = o_2.m(entryCompanion, 0.0F, 0.0F, 0.0F, h_2.m(narrowPadding), 7, null);
            A.b_2 entryArrangement = A.b_2.a;
            A.b_2.m_2 entryTop = entryArrangement.h();
            l0.c_2.a_2 entryAlignments = l0.c_2.a;
            F_2 entryPolicy = g_2.a(entryTop, entryAlignments.k(), composerStartRestartGroup, 0);
            int entryKeyHash = j_2.a(composerStartRestartGroup, 0);
            y_2 entryLocals = composerStartRestartGroup.E();
            d_2 entryMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, entryModifier);
            K0.g_2.a_2 entryNodeCompanion = K0.g_2.a_5;
            F9.a_2 entryConstructor = entryNodeCompanion.a();
            if (composerStartRestartGroup.u() == null) {
                j_2.c();
            }
            composerStartRestartGroup.s();
            if (composerStartRestartGroup.n()) {
                composerStartRestartGroup.N(entryConstructor);
            } else {
                composerStartRestartGroup.G();
            }
            m_2 entryUpdater = E1_2.a(composerStartRestartGroup);
            E1_2.b(entryUpdater, entryPolicy, entryNodeCompanion.c());
            E1_2.b(entryUpdater, entryLocals, entryNodeCompanion.e());
            F9.p_2 entrySetKeyHash = entryNodeCompanion.b();
            if (entryUpdater.n() || !p_2.c(entryUpdater.f(), entryKeyHash)) {
                entryUpdater.J(entryKeyHash);
                entryUpdater.g(entryKeyHash, entrySetKeyHash);
            }
            E1_2.b(entryUpdater, entryMaterialized, entryNodeCompanion.d());
            A.j_2 entryScope = A.j_2.a;
            // The header row places the description, sized with factor 1.0F from a full-width
            // modifier, ahead of the date string, which takes no modifier.
            F_2 headerRowPolicy = T_2.b(entryArrangement.g(), entryAlignments.l(), composerStartRestartGroup, 0);
            int headerRowKeyHash = j_2.a(composerStartRestartGroup, 0);
            y_2 headerRowLocals = composerStartRestartGroup.E();
            d_2 headerRowMaterialized = androidx.compose.ui.c_2.e(composerStartRestartGroup, entryCompanion);
            F9.a_2 headerRowConstructor = entryNodeCompanion.a();
            if (composerStartRestartGroup.u() == null) {
                j_2.c();
            }
            composerStartRestartGroup.s();
            if (composerStartRestartGroup.n()) {
                composerStartRestartGroup.N(headerRowConstructor);
            } else {
                composerStartRestartGroup.G();
            }
            m_2 headerRowUpdater = E1_2.a(composerStartRestartGroup);
            E1_2.b(headerRowUpdater, headerRowPolicy, entryNodeCompanion.c());
            E1_2.b(headerRowUpdater, headerRowLocals, entryNodeCompanion.e());
            F9.p_2 headerRowSetKeyHash = entryNodeCompanion.b();
            if (headerRowUpdater.n() || !p_2.c(headerRowUpdater.f(), headerRowKeyHash)) {
                headerRowUpdater.J(headerRowKeyHash);
                headerRowUpdater.g(headerRowKeyHash, headerRowSetKeyHash);
            }
            E1_2.b(headerRowUpdater, headerRowMaterialized, entryNodeCompanion.d());
            d_2 descriptionModifier = V_2.b(W_2.a, r_2.h(entryCompanion, 0.0F, 1, null), 1.0F, false, 2, null);
            // Passes new W0.p_2(800) for the description, which the date and code texts do not
            // get.
            O1_2.b(errorLogEntry.getDescription(), descriptionModifier, 0L, 0L, null, new W0.p_2(800), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 196608, 0, 131036);
            O1_2.b(errorLogEntry.getDateString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 0, 0, 131070);
            // Closes the header row, so the code text is emitted below it inside the entry column.
            composerStartRestartGroup.R();
            d_2 codeModifier = r_2.h(entryCompanion, 0.0F, 1, null);
            O1_2.b(errorLogEntry.getCode(), codeModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 48, 0, 131068);
            // Closes the entry column before the next ErrorLogEntry is processed.
            composerStartRestartGroup.R();
        }
        // The closing order must mirror the opening order: the error-loop group, then the list
        // column, the error box, and finally the outer column opened at the start.
        composerStartRestartGroup.Q();
        composerStartRestartGroup.R();
        composerStartRestartGroup.R();
        composerStartRestartGroup.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
        // A null result means nothing asked to re-run this call, so no restart lambda is attached.
        Y0_2 endRestartGroup = composerStartRestartGroup.w();
        if (endRestartGroup == null) {
            return;
        }
        // Captures the already resolved modifier, so a re-run receives baseModifier rather than
        // the original argument.
        final d_2 restartModifier = baseModifier;
        // Re-invokes this composable with the same arguments when its scope is invalidated
        final class RestartLambda extends G9.q_2 implements F9.p_2 {
            /**
             * Re-enters with the same items and defaults, and with changed combined with 1 through
             * M0_2.a. The incoming flags of the restart call are ignored.
             */
            public final void invoke(m_2 restartComposer, int ignoredChanged) {
                MenuInfoDetails.this.composeInfoDetails(columns, restartModifier, restartComposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object restartComposer, Object restartChanged) {
                // Adapts the untyped two-argument entry point to invoke and returns B_2.a as its
                // result.
                invoke((m_2) restartComposer, ((Number) restartChanged).intValue());
                return B_2.a;
            }

            RestartLambda() {
                super(2);
            }
        }
        endRestartGroup.a(new RestartLambda());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Holds compileSdkVersion as text on API 31 and above, or "---" below it.
        String compileSdk;
        super.onCreate(savedInstanceState);
        // The handler is bound to the main looper, so work posted through it runs on the UI
        // thread.
        setSyncService(new HandlerHolder(this, new Handler(Looper.getMainLooper())));
        // ApplicationInfo.compileSdkVersion exists only from API level 31. Older devices get the
        // placeholder instead of reading it.
        if (Build.VERSION.SDK_INT >= 31) {
            compileSdk = String.valueOf(getApplicationContext().getApplicationInfo().compileSdkVersion);
        } else {
            compileSdk = "---";
        }
        LogErrorDao.Companion logErrorDao = LogErrorDao.Companion;
        // Loads at most 20 rows, newest timestamp first.
        setLogErrores(LogErrorDao.Companion.queryAll$default(logErrorDao, "ORDER BY timestamp DESC LIMIT 20", null, 2, null));
        // When that query returns nothing, the array falls back to logErrorDao.getEntries() copied
        // into an ErrorLogEntry array, so logErrores is reassigned rather than left empty.
        if (getLogErrores().length == 0) {
            setLogErrores((ErrorLogEntry[]) ((Collection) logErrorDao.getEntries()).toArray(new ErrorLogEntry[0]));
        }
        double hjor = AppSofia.getConfiguracion().getHjor();
        // Any negative value shows as "-". With hjor -1.0 and th 5 the row reads "--5"; with 8.5
        // and 2 it reads "8.5-2".
        String hjorText = hjor >= 0.0d ? String.valueOf(hjor) : "-";
        int th = AppSofia.getConfiguracion().getTh();
        String installationType = AppSofia.getConfiguracion().getInstallationType(this);
        // Stays "0" when the cursor has no first row. It becomes "Error" if the query or read
        // throws.
        String workerCount = "0";
        try {
            // campo and user are bound as arguments, so the count covers only workers of the
            // configured campo and usuario.
            Cursor cursorRawQuery = AppSofia.getSQLiteDatabase().rawQuery("SELECT COUNT(*) FROM trabajador WHERE campo = ? AND user = ?", new String[]{AppSofia.getConfiguracion().getCampo(), AppSofia.getConfiguracion().getUsuario()});
            if (cursorRawQuery.moveToFirst()) {
                workerCount = String.valueOf(cursorRawQuery.getInt(0));
            }
            cursorRawQuery.close();
        } catch (Exception e) {
            workerCount = "Error";
        }
        // The eight rows appear in this order. Compilacion joins targetSdkVersion and compileSdk
        // with no separator: target 34 with compile "34" shows "3434", and target 30 on an older
        // device shows "30---".
        this.infoItems = q_2.o(new InfoItem[]{
                new InfoItem("SQLite", null, String.valueOf(AppSofia.getSQLiteDatabase().getVersion()), 2, null),
                new InfoItem("MAC", "Dirección MAC o IMEI según el dispositivo", AppSofia.getConfiguracion().getMac()),
                new InfoItem("Compilacion", "", getApplicationContext().getApplicationInfo().targetSdkVersion + compileSdk),
                new InfoItem("Codigo pais", "", AppSofia.getConfiguracion().getCountryCode()),
                new InfoItem("HJOR-TH", "", hjorText + "-" + th),
                new InfoItem("Locale", "", Locale.getDefault().toString()),
                new InfoItem("Tipo instalacion", "", installationType),
                new InfoItem("Cantidad trabajadores", "Total de trabajadores registrados", workerCount)});
        // Top-level content handed to d.e_2.b. It places ScaffoldContent, wrapped by g0.c_2.b, as
        // the last argument of SofiaCompose.Screen.
        final class ContentLambda extends G9.q_2 implements F9.p_2 {
            public final void invoke(m_2 composer, int changed) {
                // The body runs unless (changed & 11) equals 2 and composer.t() is true. Only in
                // that case is composer.z() called instead.
                if ((changed & 11) != 2 || !composer.t()) {
                    if (Y.p_2.H()) {
                        Y.p_2.Q(-2036683002, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuInfoDetails.onCreate.<anonymous> (MenuInfoDetails.kt:129)");
                    }
                    SofiaCompose.INSTANCE.Screen(null, null, null, null, null, null, null, null, g0.c_2.b(composer, 1234327767, true, new ScaffoldContent(MenuInfoDetails.this)), composer, 905969664, 255);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                        return;
                    }
                    return;
                }
                composer.z();
            }

            @Override
            public Object o(Object composer, Object changed) {
                invoke((m_2) composer, ((Number) changed).intValue());
                return B_2.a;
            }

            ContentLambda() {
                super(2);
            }
        }
        // Runs after infoItems and logErrores are assigned, because the first composition reads
        // both.
        d.e_2.b(this, null, g0.c_2.c(-2036683002, true, new ContentLambda()), 1, null);
        // Both action-bar calls are skipped when W1() returns null. The title matches the one
        // emitted inside composeInfoDetails.
        androidx.appcompat.app.a_2 supportActionBar = W1();
        if (supportActionBar != null) {
            supportActionBar.v("Información técnica");
        }
        // s(true) is set alongside onOptionsItemSelected's handling of android.R.id.home.
        androidx.appcompat.app.a_2 supportActionBar2 = W1();
        if (supportActionBar2 != null) {
            supportActionBar2.s(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A home selection calls k().l() and returns true to consume the event. All other items go
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            k().l();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the list built in onCreate, or the initial q_2.l() value if read before onCreate
     * runs.
     */
    public final List<InfoItem> getInfoItems() {
        return this.infoItems;
    }
}
