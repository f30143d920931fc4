/*
 * Worker-management menu screen that also finds workers without a campo and lets the user assign
 * one. onCreate runs ActivitySetup and loadTrabajadores, then installs ContentRoot, which hands
 * MenuTrabajadorScaffoldContent and ScreenBody to SofiaCompose.Screen. hasError drives the
 * ErrorView card, whose button stores a new ErrorModalSolution in errorModalState; a non-null
 * value there is what ScreenBody uses to show the modal. The nested ErrorModalSolution owns the
 * modal's state, loads campos from the campo table, and writes the chosen campos to the trabajador
 * table before it reloads the workers and clears errorModalState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.g_2;

import B.x_2;

import F9.l_2;

import I0.F_2;

import R0.u_2;

import V.G0_2;
import V.O1_2;
import V.k_2;
import V.n_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.m_2;
import Y.o1_2;
import Y.p_2;
import Y.r0_2;
import Y.y_2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;

import c.j_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.agenda.Agenda;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo.Anticipo;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import config.MenuConfig;

import dao.TrabajadorDao;

import app.data.InfoCosecha;
import data.Worker;

import d1.h_2;
import d1.w_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.menu.compose.MenuSection;
import app.menu.compose.MenuTrabajador2Composables;
import app.menu.compose.WorkerState;

import modal.ModalConfig;

import t9.B_2;

import u9.q_2;

import app.ui.compose.SofiaCompose;

import util.AccessHelper;
import util.ActivitySetup;

public final class MenuTrabajador2 extends j_2 {
    /**
     * Starts as FALSE; being private, it is read and written only through getHasError and
     * setHasError, and loadTrabajadores sets it to whether any worker lacks a campo.
     */
    private final r0_2 hasError$delegate = o1_2.g(Boolean.FALSE, null, 2, null);
    /**
     * Workers without a campo, as WorkerState objects. loadTrabajadores replaces the whole list
     * instead of editing it, so anyone still holding the old list keeps the old objects.
     */
    private List<WorkerState> trabajadores = q_2.l();
    /**
     * Holds the ErrorModalSolution that is currently open, or null. OpenErrorModal stores a fresh
     * instance; ConfirmExit and saveFields reset it to null.
     */
    private r0_2 errorModalState$delegate = o1_2.g(null, null, 2, null);

    /**
     * Returns the holder itself, not its value, so the other classes in this package can both read
     * and replace the open ErrorModalSolution.
     */
    public static final r0_2 access$getErrorModalState$delegate$p(MenuTrabajador2 activity) {
        return activity.errorModalState$delegate;
    }

    /**
     * Draws the error card only while getHasError is true. The card holds a heading, one bulleted
     * message and a button whose OpenErrorModal fills errorModalState. Whatever hasError is, the
     * method ends by registering ErrorViewRecompose on the scope from group.w() when that is not
     * null.
     */
    public final void ErrorView(m_2 composer, int changed) {
        m_2 group = composer.q(-601891319);
        if (p_2.H()) {
            p_2.Q(-601891319, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorView (MenuTrabajador2.kt:178)");
        }
        // With hasError false, the card is skipped and only the closing calls below run.
        if (getHasError()) {
            G0_2 theme;
            int themeKey;
            final class ErrorCardContent extends G9.q_2 implements F9.q_2 {
                public final void invoke(A.i_2 $this$Card, m_2 cardComposer, int cardChanged) {
                    G9.p_2.g($this$Card, "$this$Card");
                    if ((cardChanged & 0x51) == 16 && cardComposer.t()) {
                        cardComposer.z();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(-1639083492, cardChanged, -1,
                                "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorView.<anonymous> (MenuTrabajador2.kt:185)");
                    }
                    androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
                    float padding = 10;
                    O1_2.b("Error en datos de trabajadores:", o_2.i(modifier, h_2.m(padding)), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 54, 0, 131068);
                    androidx.compose.ui.d_2 messageModifier = o_2.j(modifier, h_2.m(15), h_2.m(5));
                    R0.d_2.a_2 builder = new R0.d_2.a_2(0, 1, null);
                    // The index from builder.k is handed back to builder.j in the finally block,
                    // so the style opened here is closed even if an append throws. The bullet, the
                    // two tabs and the message all fall inside that style, which uses the value
                    // 12.
                    int styleIndex = builder.k(new u_2(0, 0, 0L, new c1.q_2(0L, w_2.f(12), 1, null), null, null, 0, 0,
                            null, 503, null));
                    try {
                        builder.h("\u2022");
                        builder.h("\t\t");
                        builder.h("Hay trabajadores sin campo indicado.");
                        B_2 unit = B_2.a;
                    } finally {
                        builder.j(styleIndex);
                    }
                    O1_2.c(builder.l(), messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, null, cardComposer, 48, 0, 262140);
                    androidx.compose.ui.d_2 buttonModifier = o_2.j(modifier, h_2.m(padding), h_2.m(padding));
                    G0_2 cardTheme;
                    int cardThemeKey;
                    V.h_2 buttonColors = new V.h_2((cardTheme = G0_2.a).a(cardComposer, cardThemeKey = G0_2.b).s(),
                            cardTheme.a(cardComposer, cardThemeKey).y(), cardTheme.a(cardComposer, cardThemeKey).t(),
                            cardTheme.a(cardComposer, cardThemeKey).z(), null);
                    // A new OpenErrorModal is built on every pass. Tapping it replaces any stored
                    // ErrorModalSolution with a fresh one, so dialog state from an earlier opening
                    // is not carried over.
                    k_2.b(new OpenErrorModal(MenuTrabajador2.this), buttonModifier, false, null, buttonColors, null,
                            null, null, null, MenuTrabajador2Composables.INSTANCE.getSolveButtonContent(), cardComposer,
                            805306416, 492);
                    if (p_2.H()) {
                        p_2.P();
                    }
                }

                @Override
                public Object h(Object o, Object o1, Object o2) {
                    invoke((A.i_2) o, (m_2) o1, ((Number) o2).intValue());
                    return B_2.a;
                }

                ErrorCardContent() {
                    super(3);
                }
            }
            // The card content is wrapped under key -1639083492, the number ErrorCardContent
            // passes to p_2.Q; keep the two equal.
            V.q_2.a(r_2.h(o_2.i(androidx.compose.ui.d_2.a_5, h_2.m(15)), 0.0F, 1, null), null,
                    new n_2((theme = G0_2.a).a(group, themeKey = G0_2.b).t(), theme.a(group, themeKey).z(),
                    theme.a(group, themeKey).t(), theme.a(group, themeKey).z(), null), null, null,
                    g0.c_2.b(group, -1639083492, true, new ErrorCardContent()), group, 196614, 26);
        }
        if (p_2.H()) {
            p_2.P();
        }
        Y0_2 scope = group.w();
        if (scope == null) {
            return;
        }
        final class ErrorViewRecompose extends G9.q_2 implements F9.p_2 {
            public final void invoke(m_2 recomposer, int ignored) {
                // Calls ErrorView again with the outer changed value ORed with 1, so a changed of
                // 8 becomes M0_2.a(9). The scope's own int argument is not used.
                MenuTrabajador2.this.ErrorView(recomposer, M0_2.a(changed | 1));
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((m_2) o, ((Number) o1).intValue());
                return B_2.a;
            }

            ErrorViewRecompose() {
                super(2);
            }
        }
        scope.a(new ErrorViewRecompose());
    }

    // Loads the workers without an assigned campo; any result flags the error view.
    public final void loadTrabajadores() {
        // The DAO result is cast to Iterable and walked once; each Worker becomes a WorkerState
        // built from its rut, nombre and apellidoP.
        Iterable workers = (Iterable) new TrabajadorDao().getWithoutCampo();
        // The value from q_2.u(workers, 10) only sets the ArrayList's starting capacity; it puts
        // no cap on how many workers are added.
        int size = q_2.u(workers, 10);
        ArrayList list = new ArrayList<>(size);
        for (Worker worker : (Iterable<Worker>) workers) {
            String rut = worker.getRut();
            G9.p_2.f(rut, "it.rut");
            String nombre = worker.getNombre();
            G9.p_2.f(nombre, "it.nombre");
            String apellidoP = worker.getApellidoP();
            G9.p_2.f(apellidoP, "it.apellidoP");
            list.add(new WorkerState(rut, nombre, apellidoP));
        }
        // trabajadores is replaced before setHasError runs, so getTrabajadores already returns the
        // new list when hasError changes. Three workers without a campo give a list of three and
        // true; none gives an empty list and false.
        trabajadores = list;
        setHasError(!((Collection) list).isEmpty());
    }

    public final boolean getHasError() {
        // The cast and unboxing rely on the holder being created with FALSE and written only with
        // booleans by setHasError.
        return (Boolean) hasError$delegate.getValue();
    }

    /**
     * Builds five MenuSection entries in a fixed order: Trabajador, Welnolin, Sensor, Solicitud de
     * anticipo and Agenda personal. Each entry has a numeric resource id, the result of
     * MenuConfig.forKey for its key, and a launch action. A new array and new action objects are
     * made on every call, and ScreenBody calls this each time it runs.
     */
    public MenuSection[] MenuContent() {
        MenuConfig.Companion menuConfig;
        final class OpenTrabajadores extends G9.q_2 implements F9.a_2 {
            public final void invoke() {
                // Each launcher stores its Intent with setIntent and then starts whatever
                // getIntent returns. After a launch, this activity's own getIntent therefore gives
                // the last launch intent, not the one it was started with.
                MenuTrabajador2.this.setIntent(new Intent(MenuTrabajador2.this, ListaDeTrabajadores.class));
                // The worker list receives opc 5; OpenWelnolin sends 1 to ListaWelnolin, and the
                // other three launchers send no opc.
                MenuTrabajador2.this.getIntent().putExtra("opc", 5);
                // All five launchers set this same flag value, 4194304, before starting.
                MenuTrabajador2.this.getIntent().setFlags(4194304);
                MenuTrabajador2 activity = MenuTrabajador2.this;
                activity.startActivity(activity.getIntent());
            }

            @Override
            public Object e() {
                invoke();
                return B_2.a;
            }

            OpenTrabajadores() {
                super(0);
            }
        }
        final class OpenWelnolin extends G9.q_2 implements F9.a_2 {
            public final void invoke() {
                MenuTrabajador2.this.setIntent(new Intent(MenuTrabajador2.this, ListaWelnolin.class));
                MenuTrabajador2.this.getIntent().putExtra("opc", 1);
                MenuTrabajador2.this.getIntent().setFlags(4194304);
                MenuTrabajador2 activity = MenuTrabajador2.this;
                activity.startActivity(activity.getIntent());
            }

            @Override
            public Object e() {
                invoke();
                return B_2.a;
            }

            OpenWelnolin() {
                super(0);
            }
        }
        final class OpenSensor extends G9.q_2 implements F9.a_2 {
            public final void invoke() {
                // Sensor is launched with no opc extra, unlike Trabajador and Welnolin.
                MenuTrabajador2.this.setIntent(new Intent(MenuTrabajador2.this, Nfc_interno.class));
                MenuTrabajador2.this.getIntent().setFlags(4194304);
                MenuTrabajador2 activity = MenuTrabajador2.this;
                activity.startActivity(activity.getIntent());
            }

            @Override
            public Object e() {
                invoke();
                return B_2.a;
            }

            OpenSensor() {
                super(0);
            }
        }
        final class OpenAnticipo extends G9.q_2 implements F9.a_2 {
            public final void invoke() {
                MenuTrabajador2.this.setIntent(new Intent(MenuTrabajador2.this, Anticipo.class));
                MenuTrabajador2.this.getIntent().setFlags(4194304);
                MenuTrabajador2 activity = MenuTrabajador2.this;
                activity.startActivity(activity.getIntent());
            }

            @Override
            public Object e() {
                invoke();
                return B_2.a;
            }

            OpenAnticipo() {
                super(0);
            }
        }
        final class OpenAgenda extends G9.q_2 implements F9.a_2 {
            public final void invoke() {
                // With access, Agenda starts only when SDK_INT is at least 26, and the method then
                // returns either way, so lower API levels launch nothing. Without access, a new
                // AccessHelper runs requestAccess and nothing is launched.
                if (new AccessHelper().hasAccess(MenuTrabajador2.this)) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        MenuTrabajador2.this.setIntent(new Intent(MenuTrabajador2.this, Agenda.class));
                        MenuTrabajador2.this.getIntent().setFlags(4194304);
                        MenuTrabajador2 activity = MenuTrabajador2.this;
                        activity.startActivity(activity.getIntent());
                    }
                    return;
                }
                new AccessHelper().requestAccess(MenuTrabajador2.this);
            }

            @Override
            public Object e() {
                invoke();
                return B_2.a;
            }

            OpenAgenda() {
                super(0);
            }
        }
        // All five entries pass null as the fourth argument and the same trailing 8 and null; only
        // the title, resource id, config key and action differ.
        return new MenuSection[]{new MenuSection("Trabajador", 2131230959,
                (menuConfig = MenuConfig.Companion).forKey("trabajador"), null, new OpenTrabajadores(), 8, null),
                new MenuSection("Welnolin", 2131230935, menuConfig.forKey("welnolin"), null, new OpenWelnolin(), 8,
                null),
                new MenuSection("Sensor", 2131231188, menuConfig.forKey("sensor"), null, new OpenSensor(), 8, null),
                new MenuSection("Solicitud de anticipo", 2131230857, menuConfig.forKey("solicitudanticipo"), null,
                new OpenAnticipo(), 8, null),
                new MenuSection("Agenda personal", 2131230890, menuConfig.forKey("agendapersonal"), null,
                new OpenAgenda(), 8, null)};
    }

    public final List<WorkerState> getTrabajadores() {
        // Returns the field itself, so callers see the list that the last loadTrabajadores stored;
        // WorkerListContent and WorkerItems index into it.
        return trabajadores;
    }

    public final void setHasError(boolean hasError) {
        hasError$delegate.setValue(hasError);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters: ActivitySetup.apply and loadTrabajadores run before ContentRoot is handed
        // to d.e_2.b, so hasError and trabajadores are filled before the screen content is
        // installed.
        super.onCreate(bundle);
        new ActivitySetup().apply(this);
        loadTrabajadores();
        final class ContentRoot extends G9.q_2 implements F9.p_2 {
            public final void invoke(m_2 composer, int changed) {
                // 0xb covers bits 1, 2 and 8, so changed equal to 2 passes, while 3 or 10 do not.
                if ((changed & 0xb) == 2 && composer.t()) {
                    composer.z();
                    return;
                }
                if (p_2.H()) {
                    p_2.Q(-731356122, changed, -1,
                            "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.onCreate.<anonymous> (MenuTrabajador2.kt:147)");
                }
                // Screen receives two wrapped objects: the top area under key 1997096031 and the
                // body under -1755312649. Each key must match the number the wrapped class passes
                // to Y.p_2.Q.
                SofiaCompose.Companion.Screen(
                        g0.c_2.b(composer, 1997096031, true, new MenuTrabajadorScaffoldContent(MenuTrabajador2.this)), null, null,
                        null, null, null, null, null,
                        g0.c_2.b(composer, -1755312649, true, new ScreenBody(MenuTrabajador2.this)), composer,
                        905969670, 254);
                if (p_2.H()) {
                    p_2.P();
                }
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((m_2) o, ((Number) o1).intValue());
                return B_2.a;
            }

            ContentRoot() {
                super(2);
            }
        }
        d.e_2.b(this, null, g0.c_2.c(-731356122, true, new ContentRoot()), 1, null);
        // The title is looked up by its numeric string-resource id after the content has been set.
        setTitle(getResources().getString(2131886735));
    }

    /**
     * State and UI for one opening of the error modal. Each instance starts with the Campos dialog
     * hidden and an empty fields list. Show fills fields from the campo table and opens that
     * dialog, and saveFields stores the chosen campos. It keeps the parent activity as owner, so
     * it can read its workers and clear errorModalState when it is done.
     */
    static final class ErrorModalSolution {
        private final MenuTrabajador2 owner;
        /**
         * Whether the Campos dialog is open: Show sets it TRUE, and CloseFields and
         * SelectFieldAction set it FALSE.
         */
        private r0_2 dialogVisible;
        /**
         * The InfoCosecha list published by loadFields; it stays empty until Show runs.
         * FieldListContent and FieldListItems read it.
         */
        private r0_2 fields;

        public ErrorModalSolution(MenuTrabajador2 parent) {
            G9.p_2.g(parent, "parent");
            owner = parent;
            dialogVisible = o1_2.g(Boolean.FALSE, null, 2, null);
            fields = o1_2.g(new ArrayList<>(), null, 2, null);
        }

        /**
         * These private helpers only cast or store a holder's value. The public access$ wrappers
         * below let ResetFlagAction, SetFlagTrue, ModalContent, SelectFieldAction and
         * SelectFieldClick reach them from outside this class.
         */
        private static final boolean isConfirmVisible(r0_2 state) {
            return (Boolean) state.getValue();
        }

        private static final void setConfirmVisible(r0_2 state, boolean visible) {
            state.setValue(visible);
        }

        private static final WorkerState getSelectedWorker(r0_2 state) {
            return (WorkerState) state.getValue();
        }

        private static final void setSelectedWorker(r0_2 state, WorkerState worker) {
            state.setValue(worker);
        }

        public static final void access$setConfirmVisible(r0_2 state, boolean visible) {
            setConfirmVisible(state, visible);
        }

        public static final WorkerState access$getSelectedWorker(r0_2 state) {
            return getSelectedWorker(state);
        }

        public static final void access$setSelectedWorker(r0_2 state, WorkerState worker) {
            setSelectedWorker(state, worker);
        }

        /**
         * Builds the whole error modal. First comes the exit confirmation dialog, then a column
         * that holds the Campos dialog, two texts and the worker list when the owner has workers,
         * followed by a row with the cancel and save buttons. confirmVisible and the
         * selected-worker holder are kept in slots across passes; the owner's list and this
         * instance's dialogVisible decide what is shown.
         */
        public final void Modal(m_2 composer, int changed) {
            m_2 group = composer.q(1325599055);
            if (p_2.H()) {
                p_2.Q(1325599055, changed, -1,
                        "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuTrabajador2.ErrorModalSolution.Modal (MenuTrabajador2.kt:238)");
            }
            // A new FALSE holder is made and given to group.J only when group.f() returns the
            // m_2.a.a() value; otherwise the returned holder is used, so the confirmation flag
            // survives repeated passes.
            Object confirmSlot = group.f();
            m_2.a_2 empty = m_2.a;
            if (confirmSlot == empty.a()) {
                confirmSlot = o1_2.g(Boolean.FALSE, null, 2, null);
                group.J(confirmSlot);
            }
            r0_2 confirmVisible = (r0_2) confirmSlot;
            SofiaCompose.Companion sofia = SofiaCompose.Companion;
            boolean showConfirm = isConfirmVisible(confirmVisible);
            boolean confirmChanged = group.T(confirmVisible);
            Object dismissSlot = group.f();
            // The dismiss callback is rebuilt when group.T(confirmVisible) is true or the slot
            // holds the m_2.a.a() value; otherwise the stored ResetFlagAction is reused.
            if (confirmChanged || dismissSlot == empty.a()) {
                dismissSlot = new ResetFlagAction(confirmVisible);
                group.J(dismissSlot);
            }
            // Leaving through the confirmation reloads the workers and clears errorModalState
            // without calling saveFields, so campos chosen in the modal are not stored by this
            // path.
            final class ConfirmExit extends G9.q_2 implements F9.a_2 {
                public final void invoke() {
                    ErrorModalSolution.this.getOwner().loadTrabajadores();
                    MenuTrabajador2.access$getErrorModalState$delegate$p(ErrorModalSolution.this.getOwner())
                            .setValue(null);
                }

                @Override
                public Object e() {
                    invoke();
                    return B_2.a;
                }

                ConfirmExit() {
                    super(0);
                }
            }
            // The dialog's first argument follows confirmVisible. SetFlagTrue on the cancel button
            // turns it on, ResetFlagAction turns it off, and ConfirmExit leaves the modal.
            sofia.ConfirmDialog(showConfirm, "Est\u00e1s seguro de salir, los datos se cancelar\u00e1n\u2026",
                    (F9.a_2) dismissSlot, new ConfirmExit(), group, 24624);
            androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 scrollModifier = androidx.compose.foundation.m_2.f(modifier,
                    androidx.compose.foundation.m_2.c(0, group, 0, 1), false, null, false, 14, null);
            A.b_2 arrangement = A.b_2.a;
            A.b_2.m_2 top = arrangement.h();
            l0.c_2.a_2 alignment = l0.c_2.a;
            F_2 columnPolicy = g_2.a(top, alignment.k(), group, 0);
            int columnHash = Y.j_2.a(group, 0);
            y_2 columnLocals = group.E();
            androidx.compose.ui.d_2 columnModifier = androidx.compose.ui.c_2.e(group, scrollModifier);
            K0.g_2.a_2 node = K0.g_2.a_5;
            F9.a_2 columnFactory = node.a();
            if (group.u() == null) {
                Y.j_2.c();
            }
            group.s();
            if (group.n()) {
                group.N(columnFactory);
            } else {
                group.G();
            }
            m_2 columnUpdater = E1_2.a(group);
            E1_2.b(columnUpdater, columnPolicy, node.c());
            E1_2.b(columnUpdater, columnLocals, node.e());
            F9.p_2 columnSetHash = node.b();
            if (columnUpdater.n() || !G9.p_2.c(columnUpdater.f(), columnHash)) {
                columnUpdater.J(columnHash);
                columnUpdater.g(columnHash, columnSetHash);
            }
            E1_2.b(columnUpdater, columnModifier, node.d());
            A.j_2 columnScope = A.j_2.a;
            // The group opened with key -1236053174 is closed by group.Q() after the if block,
            // whether or not the worker part ran.
            group.e(-1236053174);
            // With no workers, the dialog, texts and list are skipped and only the button row
            // appears; Save then goes straight to reloading and clearing.
            if (!((Collection) this.owner.getTrabajadores()).isEmpty()) {
                Object workerSlot = group.f();
                // The selected-worker holder starts as null. SelectFieldClick fills it, and
                // ModalContent and SelectFieldAction read it.
                if (workerSlot == empty.a()) {
                    workerSlot = o1_2.g(null, null, 2, null);
                    group.J(workerSlot);
                }
                r0_2 selectedWorkerState = (r0_2) workerSlot;
                ModalConfig config = new ModalConfig("Campos", null, false, 6, null);
                boolean fieldsVisible = (Boolean) dialogVisible.getValue();
                final class CloseFields extends G9.q_2 implements F9.a_2 {
                    public final void invoke() {
                        ErrorModalSolution.this.getDialogVisible().setValue(Boolean.FALSE);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return B_2.a;
                    }

                    CloseFields() {
                        super(0);
                    }
                }
                CloseFields closeFields = new CloseFields();
                g0.a_2 fieldsContent = g0.c_2.b(group, 1141253964, true,
                        new ModalContent(selectedWorkerState, this));
                // The Campos dialog opens when dialogVisible is TRUE. CloseFields is its close
                // callback, and its content is ModalContent under key 1141253964, the number
                // ModalContent passes to p_2.Q.
                sofia.Modal(fieldsVisible, closeFields, null, config, false, false, fieldsContent, group, 14155776,
                        52);
                float padding = 10;
                androidx.compose.ui.d_2 innerModifier = o_2.i(modifier, h_2.m(padding));
                F_2 innerPolicy = g_2.a(arrangement.h(), alignment.k(), group, 0);
                int innerHash = Y.j_2.a(group, 0);
                y_2 innerLocals = group.E();
                androidx.compose.ui.d_2 innerMaterialized = androidx.compose.ui.c_2.e(group, innerModifier);
                F9.a_2 innerFactory = node.a();
                if (group.u() == null) {
                    Y.j_2.c();
                }
                group.s();
                if (group.n()) {
                    group.N(innerFactory);
                } else {
                    group.G();
                }
                m_2 innerUpdater = E1_2.a(group);
                E1_2.b(innerUpdater, innerPolicy, node.c());
                E1_2.b(innerUpdater, innerLocals, node.e());
                F9.p_2 innerSetHash = node.b();
                if (innerUpdater.n() || !G9.p_2.c(innerUpdater.f(), innerHash)) {
                    innerUpdater.J(innerHash);
                    innerUpdater.g(innerHash, innerSetHash);
                }
                E1_2.b(innerUpdater, innerMaterialized, node.d());
                G0_2 theme = G0_2.a;
                int themeKey = G0_2.b;
                O1_2.b("Trabajadores sin campo indicado.", null, theme.a(group, themeKey).s(), 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, group, 6, 0, 131066);
                O1_2.b("Problema que puede ocurrir por m\u00faltiples formas, ingreso de datos, ya sea NFC, manual, etc. Seleccione los campos para evitar problemas en la sincronizaci\u00f3n.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        theme.c(group, themeKey).l(), group, 6, 0, 65534);
                final class WorkerListContent extends G9.q_2 implements l_2 {
                    WorkerListContent() {
                        super(1);
                    }

                    public final void invoke(x_2 $this$LazyColumn) {
                        G9.p_2.g($this$LazyColumn, "$this$LazyColumn");
                        // The count is the owner's current worker count, and WorkerItems fetches
                        // each worker with get(index) from the same list, so the two must agree.
                        x_2.e($this$LazyColumn, ErrorModalSolution.this.getOwner().getTrabajadores().size(), null,
                                null, g0.c_2.c(975642163, true,
                                new WorkerItems(ErrorModalSolution.this, selectedWorkerState)), 6, null);
                    }

                    @Override
                    public Object i(Object o) {
                        invoke((x_2) o);
                        return B_2.a;
                    }
                }
                // The worker list gets the value 200 here; the campo list in ModalContent gets
                // 300.
                B.b_2.a(r_2.k(o_2.i(modifier, h_2.m(padding)), 0.0F, h_2.m(200), 1, null), null, null, false, null,
                        null, null, false, new WorkerListContent(), group, 6, 254);
                // Closes the inner column started inside this if; it must stay in the block,
                // because that column starts only when there are workers.
                group.R();
            }
            group.Q();
            // Closes the outer column that was started before the if block.
            group.R();
            androidx.compose.ui.d_2 rowModifier = o_2.i(r_2.h(modifier, 0.0F, 1, null), h_2.m(10));
            F_2 rowPolicy = A.T_2.b(arrangement.d(), alignment.l(), group, 6);
            int rowHash = Y.j_2.a(group, 0);
            y_2 rowLocals = group.E();
            androidx.compose.ui.d_2 rowMaterialized = androidx.compose.ui.c_2.e(group, rowModifier);
            F9.a_2 rowFactory = node.a();
            if (group.u() == null) {
                Y.j_2.c();
            }
            group.s();
            if (group.n()) {
                group.N(rowFactory);
            } else {
                group.G();
            }
            m_2 rowUpdater = E1_2.a(group);
            E1_2.b(rowUpdater, rowPolicy, node.c());
            E1_2.b(rowUpdater, rowLocals, node.e());
            F9.p_2 rowSetHash = node.b();
            if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), rowHash)) {
                rowUpdater.J(rowHash);
                rowUpdater.g(rowHash, rowSetHash);
            }
            E1_2.b(rowUpdater, rowMaterialized, node.d());
            A.W_2 rowScope = A.W_2.a;
            boolean cancelChanged = group.T(confirmVisible);
            Object cancelSlot = group.f();
            // Same slot rule as the dismiss callback: SetFlagTrue is rebuilt only when
            // group.T(confirmVisible) is true or the slot is empty.
            if (cancelChanged || cancelSlot == empty.a()) {
                cancelSlot = new SetFlagTrue(confirmVisible);
                group.J(cancelSlot);
            }
            F9.a_2 onCancel = (F9.a_2) cancelSlot;
            MenuTrabajador2Composables composables = MenuTrabajador2Composables.INSTANCE;
            k_2.a(onCancel, null, false, null, null, null, null, null, null, composables.getCancelButtonContent(),
                    group, 805306368, 510);
            final class SaveClick extends G9.q_2 implements F9.a_2 {
                public final void invoke() {
                    // A new SaveClick is made on every pass; each tap runs saveFields on this
                    // instance.
                    ErrorModalSolution.this.saveFields();
                }

                @Override
                public Object e() {
                    invoke();
                    return B_2.a;
                }

                SaveClick() {
                    super(0);
                }
            }
            k_2.a(new SaveClick(), null, false, null, null, null, null, null, null,
                    composables.getSaveButtonContent(), group, 805306368, 510);
            // Closes the button row.
            group.R();
            if (p_2.H()) {
                p_2.P();
            }
            Y0_2 scope = group.w();
            if (scope == null) {
                return;
            }
            final class ModalRecompose extends G9.q_2 implements F9.p_2 {
                public final void invoke(m_2 recomposer, int ignored) {
                    // Calls Modal again with changed ORed with 1, for example 8 becomes M0_2.a(9);
                    // the scope's int argument is not used.
                    ErrorModalSolution.this.Modal(recomposer, M0_2.a(changed | 1));
                }

                @Override
                public Object o(Object o, Object o1) {
                    invoke((m_2) o, ((Number) o1).intValue());
                    return B_2.a;
                }

                ModalRecompose() {
                    super(2);
                }
            }
            scope.a(new ModalRecompose());
        }

        public final void Show() {
            // loadFields runs before dialogVisible becomes TRUE, so the dialog's list already
            // holds fresh campos when it opens. SelectFieldClick stores the selected worker before
            // calling this.
            loadFields();
            dialogVisible.setValue(Boolean.TRUE);
        }

        public final r0_2 getFields() {
            return fields;
        }

        public final void loadFields() {
            // Reads the name and id of every row in campo, sorted by name in descending order, so
            // "Norte" comes before "Este". Each row becomes an InfoCosecha with "" as the third
            // value and nulls after it. No rows make moveToFirst false and publish an empty list.
            // The cursor is closed before fields is updated.
            List list = new ArrayList<>();
            Cursor cursor = AppSofia.getDatabase()
                    .rawQuery("select nombre_campo, id_campo from campo  ORDER BY nombre_campo DESC", null);
            G9.p_2.f(cursor, "bd.rawQuery(\"select nomb\u2026nombre_campo DESC\", null)");
            if (cursor.moveToFirst()) {
                do {
                    String nombre = cursor.getString(0);
                    String id = cursor.getString(1);
                    list.add(new InfoCosecha(nombre, id, "", null, null, null, null));
                } while (cursor.moveToNext());
            }
            cursor.close();
            fields.setValue(list);
        }

        public final r0_2 getDialogVisible() {
            return dialogVisible;
        }

        public final MenuTrabajador2 getOwner() {
            return owner;
        }

        // Stores the chosen campo of each worker; unset ids ("0", "-1", "null") are skipped.
        public final void saveFields() {
            // An empty workers list skips the database and falls through to the reload and the
            // clearing below.
            if (!((Collection) owner.getTrabajadores()).isEmpty()) {
                SQLiteDatabase database = AppSofia.getDatabase();
                for (WorkerState worker : owner.getTrabajadores()) {
                    if (!G9.p_2.c(worker.getIdCampo(), "0") && !G9.p_2.c(worker.getIdCampo(), "-1")
                            && !G9.p_2.c(worker.getIdCampo(), "null")) {
                        try {
                            // idCampo is bound to campo and the rut holder's value to rut through
                            // the ? placeholders. An exception from one update is caught inside
                            // the loop, so the remaining workers are still processed.
                            database.execSQL("UPDATE trabajador SET campo = ? WHERE rut = ?",
                                    new Object[]{worker.getIdCampo(), worker.getRut().getValue()});
                        } catch (Exception ignored) {}
                    }
                }
            }
            // Reloading recomputes trabajadores and hasError from the DAO; clearing
            // errorModalState then makes ScreenBody pass false as the modal's visibility.
            owner.loadTrabajadores();
            MenuTrabajador2.access$getErrorModalState$delegate$p(owner).setValue(null);
        }
    }
}
