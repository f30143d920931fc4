/*
 * Renders the same agricultural-labour menu as a Compose screen made of a top bar and a list of
 * five sections. onCreate applies the locale and copies user, campo and fundo from the starting
 * Intent's extras. It then sets the content to OnCreateContentAction, which builds the screen from
 * TopbarContent and BodyContent. BodyContent calls buildMenuItems on each composition it does not
 * skip, so the section array and its action objects are rebuilt each time. Each section's action
 * starts a screen with the stored values, except the checklist entry, which opens a dialog
 * offering two checklist screens.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import app.ui.compose.SofiaCompose;
import app.menu.compose.MenuSection;

import A.i_2;

import translation.Translations;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.asesor.NuevaRecomendacion;
import cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.ListaOrdenSTA;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria;

import androidx.appcompat.app.AlertDialog;

public final class MenuLaboresAgricolas2 extends ComponentActivity {
    /**
     * Start as empty strings and are overwritten in onCreate from the starting Intent's extras.
     * The actions read them at tap time.
     */
    private String user = "";
    private String campo = "";
    private String fundo = "";

    /**
     * Builds five MenuSection entries in display order: faena/labor, application order, machinery
     * labour, checklist and technical visit. Each entry pairs a localized resource title, an icon,
     * a text from Translations and a no-argument action. The trailing 8 and null are passed the
     * same way to every section.
     */
    public MenuSection[] buildMenuItems() {
        String string = getString(R.string.faena_labor);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.faena_labor)");
        // Reads user, campo and fundo from the enclosing activity when the entry is tapped, not
        // when the menu is built.
        final class FaenaLaborAction extends Lambda implements Function0 {
            FaenaLaborAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }

            public final void launch() {
                // setIntent replaces this activity's own Intent with the new one. The getIntent
                // calls that follow, and any later getIntent in this activity, return that new
                // Intent.
                MenuLaboresAgricolas2.this.setIntent(new Intent(MenuLaboresAgricolas2.this, MenuFaenaLabor.class));
                MenuLaboresAgricolas2.this.getIntent().putExtra("user", MenuLaboresAgricolas2.this.user);
                MenuLaboresAgricolas2.this.getIntent().putExtra("campo", MenuLaboresAgricolas2.this.campo);
                MenuLaboresAgricolas2.this.getIntent().putExtra("fundo", MenuLaboresAgricolas2.this.fundo);
                // Uses the flag value 131072, matching the first entry of the list-based menu; the
                // other launches use 4194304.
                MenuLaboresAgricolas2.this.getIntent().setFlags(131072);
                MenuLaboresAgricolas2 menuLaboresAgricolas2 = MenuLaboresAgricolas2.this;
                menuLaboresAgricolas2.startActivity(menuLaboresAgricolas2.getIntent());
            }
        }
        Function0 function0 = new FaenaLaborAction();
        // One resolver supplies all five translated texts. Each result goes into the third
        // MenuSection argument of its entry.
        Translations.Resolver resolver = Translations.translations;
        String translate = resolver.translate("FAENA / LABOR");
        String string2 = getString(R.string.Orden_Aplicacion);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.Orden_Aplicacion)");
        final class OrdenAplicacionAction extends Lambda implements Function0 {
            OrdenAplicacionAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }

            public final void launch() {
                // Targets ListaOrdenSTA, whereas the list-based menu's second entry opens
                // ListaOrden.
                MenuLaboresAgricolas2.this.setIntent(new Intent(MenuLaboresAgricolas2.this, ListaOrdenSTA.class));
                MenuLaboresAgricolas2.this.getIntent().putExtra("user", MenuLaboresAgricolas2.this.user);
                MenuLaboresAgricolas2.this.getIntent().putExtra("campo", MenuLaboresAgricolas2.this.campo);
                MenuLaboresAgricolas2.this.getIntent().putExtra("fundo", MenuLaboresAgricolas2.this.fundo);
                MenuLaboresAgricolas2.this.getIntent().setFlags(4194304);
                MenuLaboresAgricolas2 menuLaboresAgricolas2 = MenuLaboresAgricolas2.this;
                menuLaboresAgricolas2.startActivity(menuLaboresAgricolas2.getIntent());
            }
        }
        Function0 function02 = new OrdenAplicacionAction();
        String translate2 = resolver.translate("Orden aplicacion");
        String string3 = getString(R.string.title_activity_reporte_diario_maquina);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.title…y_reporte_diario_maquina)");
        final class LaborMaquinariaAction extends Lambda implements Function0 {
            LaborMaquinariaAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }

            public final void launch() {
                // Uses the application context and passes only tipo "T", so the target screen
                // receives no user, campo or fundo.
                MenuLaboresAgricolas2.this.setIntent(new Intent(MenuLaboresAgricolas2.this.getApplicationContext(), PendienteMaquinaria.class));
                MenuLaboresAgricolas2.this.getIntent().putExtra("tipo", "T");
                MenuLaboresAgricolas2.this.getIntent().setFlags(4194304);
                MenuLaboresAgricolas2 menuLaboresAgricolas2 = MenuLaboresAgricolas2.this;
                menuLaboresAgricolas2.startActivity(menuLaboresAgricolas2.getIntent());
            }
        }
        Function0 function03 = new LaborMaquinariaAction();
        String translate3 = resolver.translate("Labor maquinaria");
        String string4 = getString(R.string.CHECKLIST);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.CHECKLIST)");
        // Unlike the other actions, its invoke opens a dialog instead of starting a screen. The
        // static helpers below serve as the dialog's button handlers.
        final class ChecklistAction extends Lambda implements Function0 {
            ChecklistAction() {
                super(0);
            }

            /**
             * Only cancels the dialog; the parameter check throws if the captured dialog is null.
             */
            private static final void closeDialog(AlertDialog alertDialog, View view) {
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.cancel();
            }

            /**
             * Cancels the dialog first, then opens Contador with user and campo; fundo is not
             * passed.
             */
            private static final void openContador(AlertDialog alertDialog, MenuLaboresAgricolas2 menuLaboresAgricolas2, View view) {
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(menuLaboresAgricolas2, "this$0");
                alertDialog.cancel();
                Intent intent = new Intent(menuLaboresAgricolas2.getApplicationContext(), Contador.class);
                intent.putExtra("user", menuLaboresAgricolas2.user);
                intent.putExtra("campo", menuLaboresAgricolas2.campo);
                intent.setFlags(4194304);
                menuLaboresAgricolas2.startActivity(intent);
            }

            /**
             * Same order as openContador, cancelling the dialog and then starting
             * HistorialCheckList with user and campo only.
             */
            private static final void openHistorialCheckList(AlertDialog alertDialog, MenuLaboresAgricolas2 menuLaboresAgricolas2, View view) {
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                Intrinsics.checkNotNullParameter(menuLaboresAgricolas2, "this$0");
                alertDialog.cancel();
                Intent intent = new Intent(menuLaboresAgricolas2.getApplicationContext(), HistorialCheckList.class);
                intent.putExtra("user", menuLaboresAgricolas2.user);
                intent.putExtra("campo", menuLaboresAgricolas2.campo);
                intent.setFlags(4194304);
                menuLaboresAgricolas2.startActivity(intent);
            }

            @Override
            public Object invoke() {
                showDialog();
                return Unit.INSTANCE;
            }

            /**
             * Inflates dialogo_check and wires its three buttons after show(). Because
             * setCancelable(false) is set, only these buttons close the dialog. The activity is
             * copied into locals so that each button lambda can hand it to the static helpers
             * explicitly.
             */
            public final void showDialog() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MenuLaboresAgricolas2.this);
                View ViewDialogo = MenuLaboresAgricolas2.this.getLayoutInflater().inflate(R.layout.dialogo_check, null);
                Button btnCerrar = (Button) ViewDialogo.findViewById(R.id.btnCerrar);
                Button btnContador = (Button) ViewDialogo.findViewById(R.id.btnContador);
                Button btnHistorialCheckList = (Button) ViewDialogo.findViewById(R.id.btnHistorialCheckList);
                builder.setView(ViewDialogo);
                final AlertDialog dialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
                dialog.setCancelable(false);
                dialog.show();
                btnCerrar.setOnClickListener(view -> closeDialog(dialog, view));
                MenuLaboresAgricolas2 activity = MenuLaboresAgricolas2.this;
                btnContador.setOnClickListener(view -> openContador(dialog, activity, view));
                MenuLaboresAgricolas2 activity1 = MenuLaboresAgricolas2.this;
                btnHistorialCheckList.setOnClickListener(view -> openHistorialCheckList(dialog, activity1, view));
            }
        }
        Function0 function04 = new ChecklistAction();
        String translate4 = resolver.translate("Checklist");
        String string5 = getString(R.string.Registro_Visita_Tecnica);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.Registro_Visita_Tecnica)");
        final class VisitaTecnicaAction extends Lambda implements Function0 {
            VisitaTecnicaAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }

            public final void launch() {
                MenuLaboresAgricolas2.this.setIntent(new Intent(MenuLaboresAgricolas2.this, NuevaRecomendacion.class));
                MenuLaboresAgricolas2.this.getIntent().putExtra("user", MenuLaboresAgricolas2.this.user);
                MenuLaboresAgricolas2.this.getIntent().putExtra("campo", MenuLaboresAgricolas2.this.campo);
                MenuLaboresAgricolas2.this.getIntent().putExtra("fundo", MenuLaboresAgricolas2.this.fundo);
                MenuLaboresAgricolas2.this.getIntent().setFlags(4194304);
                MenuLaboresAgricolas2 menuLaboresAgricolas2 = MenuLaboresAgricolas2.this;
                menuLaboresAgricolas2.startActivity(menuLaboresAgricolas2.getIntent());
            }
        }
        // The fifth section builds its action and translation inline. The order of this array sets
        // the order shown on screen.
        return new MenuSection[]{new MenuSection(string, R.drawable.ic_work_black, translate, null, function0, 8, null), new MenuSection(string2, R.drawable.ic_aplicacion_icon, translate2, null, function02, 8, null), new MenuSection(string3, R.drawable.ic_folder_icon, translate3, null, function03, 8, null), new MenuSection(string4, R.drawable.ic_check_list, translate4, null, function04, 8, null), new MenuSection(string5, R.drawable.ic_golden_field_icon, resolver.translate("Visita tecnica"), null, new VisitaTecnicaAction(), 8, null)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, so an absent extra replaces the
            // empty default with null.
            this.user = extras.getString("user");
            this.campo = extras.getString("campo");
            this.fundo = extras.getString("fundo");
        }
        // Hosts the whole screen in one composable lambda keyed -1004669448. OnCreateContentAction
        // reuses the same key when it starts a trace.
        ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(-1004669448, true, new OnCreateContentAction()), 1, null);
    }

    /**
     * Root composable. It passes TopbarContent as the first argument and BodyContent as the ninth
     * to SofiaCompose.screen; the slots between them are null and the trailing ints are passed as
     * given.
     */
    private final class OnCreateContentAction extends Lambda implements Function2 {

        /**
         * Draws the default top bar titled with registro_labores and passes the stored activity as
         * the bar's first argument.
         */
        private final class TopbarContent extends Lambda implements Function2 {
            final MenuLaboresAgricolas2 activity;

            TopbarContent(MenuLaboresAgricolas2 menuLaboresAgricolas2) {
                super(2);
                this.activity = menuLaboresAgricolas2;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i2) {
                // When the change-mask test passes and the composer reports skipping, the group is
                // skipped and nothing is redrawn.
                if (((i2 & 11) ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events are recorded only while tracing is active. The key matches
                        // the one used for this lambda in OnCreateContentAction.
                        ComposerKt.traceEventStart(932923569, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuLaboresAgricolas2.onCreate.<anonymous>.<anonymous> (MenuLaboresAgricolas2.kt:117)");
                    }
                    SofiaCompose.Companion companion = SofiaCompose.Companion;
                    MenuLaboresAgricolas2 menuLaboresAgricolas2 = this.activity;
                    String string = menuLaboresAgricolas2.getResources().getString(R.string.registro_labores);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.registro_labores)");
                    companion.topbarDefault(menuLaboresAgricolas2, null, null, string, null, composer, 196616, 22);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }

        /**
         * Receives the screen scope from SofiaCompose.screen as its first argument and renders the
         * menu sections inside it.
         */
        private final class BodyContent extends Lambda implements Function3 {
            final MenuLaboresAgricolas2 activity;

            BodyContent(MenuLaboresAgricolas2 menuLaboresAgricolas2) {
                super(3);
                this.activity = menuLaboresAgricolas2;
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                content((i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }

            public final void content(i_2 screenScope, Composer composer, int i2) {
                // Throws if the scope is null, before any drawing happens.
                Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
                if (((i2 & 81) ^ 16) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(81292873, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuLaboresAgricolas2.onCreate.<anonymous>.<anonymous> (MenuLaboresAgricolas2.kt:120)");
                    }
                    // buildMenuItems runs on every non-skipped composition, creating fresh
                    // MenuSection and action objects each time.
                    SofiaCompose.Companion.menuSecciones(this.activity.buildMenuItems(), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }

        OnCreateContentAction() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i2) {
            if (((i2 & 11) ^ 2) == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1004669448, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuLaboresAgricolas2.onCreate.<anonymous> (MenuLaboresAgricolas2.kt:115)");
            }
            // Both child lambdas are remembered under the fixed keys 932923569 and 81292873, and
            // their own trace calls reuse those keys.
            SofiaCompose.Companion.screen(ComposableLambdaKt.composableLambda(composer, 932923569, true, new TopbarContent(MenuLaboresAgricolas2.this)), null, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 81292873, true, new BodyContent(MenuLaboresAgricolas2.this)), composer, 905969670, 254);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
