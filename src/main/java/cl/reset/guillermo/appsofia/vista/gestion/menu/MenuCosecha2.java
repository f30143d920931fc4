/*
 * An Android activity that shows the harvest menu and its checklist dialog. The constructor builds
 * six MenuSection entries, each with a title, an icon resource id, a category from
 * HarvestCategory.Companion.resolve and a click lambda, and it creates checkListState holding
 * false. onCreate reads user, campo and fundo from the launching Intent's extras and sets the
 * composed content: ScreenScaffold.screen with ScreenTitleContent as the title and MenuItemsScreen
 * as the body. MenuItemsScreen ends by calling menuCheckList. Most entries start another activity,
 * but the CHECKLIST entry instead passes true to checkListState, and menuCheckList draws the
 * dialog only while that state reads TRUE. The click lambdas read user, campo and fundo through
 * the getters when clicked, so they see the values onCreate stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import catalog.HarvestCategory;

import app.menu.compose.MenuSection;

import screen.ScreenScaffold;

import Y.Composer;
import Y.ComposerKt;
import Y.M0_2;
import Y.ScopeUpdateScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function0;
import F9.Function2;

import t9.Unit;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.y_2;

import c.j_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta.HistorialRecepcionFrutaActivity;

public final class MenuCosecha2 extends j_2 {

    /**
     * Fixed at construction with six entries. MenuItemsScreen draws them in array order, and
     * getMenuItems returns this same array.
     */
    private final MenuSection[] menuItems;

    public MenuSection[] getMenuItems() {
        return menuItems;
    }

    /**
     * Starts as false. ShowChecklist passes true to its m method; DismissCheckList,
     * CheckListDismissAction and the two checklist launch actions pass false.
     */
    private y_2 checkListState;
    /**
     * user, campo and fundo start as empty strings. onCreate overwrites them only when extras
     * exist, and Bundle.getString returns null for a missing key, so a launch with extras but
     * without one of these keys leaves that field null, and the null is forwarded as an extra.
     */
    private String user;
    private String campo;
    private String fundo;

    public final String getUser() {
        return user;
    }

    public final String getCampo() {
        return campo;
    }

    public final String getFundo() {
        return fundo;
    }

    public final y_2 getCheckListState() {
        return checkListState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied after super.onCreate and before the content is set, so the
        // composed titles read their strings afterwards.
        new LocaleHelper().applyLocale(this);

        Bundle extras = getIntent().getExtras();
        // A launching Intent with no extras at all leaves the three fields as the empty strings
        // assigned in the constructor.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }

        // The root content. It wraps ScreenTitleContent under key 1543054801 and MenuItemsScreen
        // under key 288162153, and each key matches the ComposerKt.Q key inside that class.
        final class ScreenContent extends Lambda implements Function2 {
            public final void drawContent(Composer composer, int i) {
                // Two-argument content uses mask 0x0B instead of 0x51; for example, i = 2 or i = 6
                // gives 2 and may return early, while i = 3 gives 3 and always draws.
                if ((i & 0x0B) == 2 && composer.t()) {
                    composer.z();
                    return;
                }
                if (ComposerKt.H()) {
                    ComposerKt.Q(-134125864, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.onCreate.<anonymous> (MenuCosecha2.kt:115)");
                }
                ScreenScaffold.Companion.screen(g0.c_2.b(composer, 1543054801, true, new ScreenTitleContent(MenuCosecha2.this)), null, null, null,
                        null, null, null, null, g0.c_2.b(composer, 288162153, true, new MenuItemsScreen(MenuCosecha2.this)),
                        composer, 905969670, 254);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            }

            @Override
            public Object o(Object obj, Object obj2) {
                drawContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.a;
            }

            ScreenContent() {
                super(2);
            }
        }

        // The ScreenContent lambda is registered under key -134125864, the same key ScreenContent
        // passes to ComposerKt.Q.
        d.e_2.b(this, null, g0.c_2.c(-134125864, true, new ScreenContent()), 1, null);
    }

    public MenuCosecha2() {
        HarvestCategory.Companion categories = HarvestCategory.Companion;
        // The same category string is resolved again for the automated entry, so COSECHA and the
        // automated harvest entry share a category value.
        String cosechaCategory = categories.resolve("Cosecha cosecha");

        // setIntent replaces this activity's own Intent, and the extras are then added through
        // getIntent(). After any such click, getIntent() no longer returns the Intent that
        // launched this menu; the same holds for every launcher here.
        final class LaunchMenuCosechaItem extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            public final void launch() {
                menu.setIntent(new Intent(menu, MenuCosechaItem.class));
                menu.getIntent().putExtra("user", menu.getUser());
                menu.getIntent().putExtra("campo", menu.getCampo());
                menu.getIntent().putExtra("fundo", menu.getFundo());
                menu.getIntent().setFlags(0x400000);
                menu.startActivity(menu.getIntent());
            }

            @Override
            public Object e() {
                launch();
                return Unit.a;
            }

            LaunchMenuCosechaItem() {
                super(0);
            }
        }

        // The arguments are the title, an icon resource id, the category, null, the click lambda,
        // 8 and null; every entry repeats the same null, 8 and null.
        MenuSection cosechaItem = new MenuSection
                ("COSECHA", 2131230934, cosechaCategory, null, new LaunchMenuCosechaItem(), 8, null);
        // Read through the application: this runs before the activity has a base context.
        String automatedTitle = AppSofia.getAppContext().getString(2131886239);
        Intrinsics.f(automatedTitle, "getAppContext().getString(R.string.CosechaAutomatizada)");
        String automatedCategory = categories.resolve("Cosecha cosecha");

        final class LaunchAutomatedHarvest extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            public final void launch() {
                menu.setIntent(new Intent(menu, ListAutomatedHarvestActivity.class));
                menu.getIntent().putExtra("user", menu.getUser());
                menu.getIntent().putExtra("campo", menu.getCampo());
                menu.getIntent().putExtra("fundo", menu.getFundo());
                menu.getIntent().setFlags(0x400000);
                menu.startActivity(menu.getIntent());
            }

            @Override
            public Object e() {
                launch();
                return Unit.a;
            }

            LaunchAutomatedHarvest() {
                super(0);
            }
        }

        MenuSection automatedItem = new MenuSection
                (automatedTitle, 2131231224, automatedCategory, null, new LaunchAutomatedHarvest(), 8, null);
        String pendienteCategory = categories.resolve("Cosecha pendiente");

        final class LaunchCosechaPendiente extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            public final void launch() {
                menu.setIntent(new Intent(menu, CosechaPendiente.class));
                menu.getIntent().putExtra("user", menu.getUser());
                menu.getIntent().putExtra("campo", menu.getCampo());
                menu.getIntent().putExtra("fundo", menu.getFundo());
                // The pending and history launchers add tipo "C" as a fourth extra; the first two
                // launchers do not.
                menu.getIntent().putExtra("tipo", "C");
                menu.getIntent().setFlags(0x400000);
                menu.startActivity(menu.getIntent());
            }

            @Override
            public Object e() {
                launch();
                return Unit.a;
            }

            LaunchCosechaPendiente() {
                super(0);
            }
        }

        MenuSection pendienteItem = new MenuSection
                ("PENDIENTE", 2131231023, pendienteCategory, null, new LaunchCosechaPendiente(), 8, null);
        String historialCategory = categories.resolve("Cosecha historial");

        final class LaunchHistorial extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            public final void launch() {
                menu.setIntent(new Intent(menu, HistorialCosecha.class));
                menu.getIntent().putExtra("user", menu.getUser());
                menu.getIntent().putExtra("campo", menu.getCampo());
                menu.getIntent().putExtra("fundo", menu.getFundo());
                menu.getIntent().putExtra("tipo", "C");
                menu.getIntent().setFlags(0x400000);
                menu.startActivity(menu.getIntent());
            }

            @Override
            public Object e() {
                launch();
                return Unit.a;
            }

            LaunchHistorial() {
                super(0);
            }
        }

        MenuSection historialItem = new MenuSection
                ("HISTORIAL", 2131231007, historialCategory, null, new LaunchHistorial(), 8, null);
        String checklistCategory = categories.resolve("Cosecha checklist");

        // This is the only entry that starts no activity. Passing true to checkListState makes the
        // TRUE check in menuCheckList pass, so the dialog is drawn.
        final class ShowChecklist extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            public final void show() {
                menu.getCheckListState().m(true);
            }

            @Override
            public Object e() {
                show();
                return Unit.a;
            }

            ShowChecklist() {
                super(0);
            }
        }

        MenuSection checklistItem = new MenuSection
                ("CHECKLIST", 2131231029, checklistCategory, null, new ShowChecklist(), 8, null);
        String recepcionCategory = categories.resolve("Cosecha Recepcion de fruta");

        final class LaunchRecepcion extends Lambda implements Function0 {

            final MenuCosecha2 menu = MenuCosecha2.this;

            /**
             * No user, campo or fundo extras are sent. Without Bluetooth permission the method
             * only asks for it and starts nothing, so the user must tap the entry again after
             * granting it.
             */
            public final void launch() {
                if (new WorkerUtils().hasBluetoothPermission(menu)) {
                    menu.setIntent(new Intent(menu, HistorialRecepcionFrutaActivity.class));
                    menu.getIntent().setFlags(0x400000);
                    menu.startActivity(menu.getIntent());
                } else {
                    new WorkerUtils().requestBluetoothPermission(menu);
                }
            }

            @Override
            public Object e() {
                launch();
                return Unit.a;
            }

            LaunchRecepcion() {
                super(0);
            }
        }

        // This array order is the order on screen: COSECHA, automated harvest, PENDIENTE,
        // HISTORIAL, CHECKLIST, RECEPCION DE FRUTA.
        MenuSection[] items = new MenuSection[]
                { cosechaItem, automatedItem, pendienteItem, historialItem, checklistItem, new MenuSection
                        ("RECEPCION DE FRUTA", 2131230893, recepcionCategory, null, new LaunchRecepcion(), 8, null) };

        menuItems = items;
        Boolean initialState = false;
        // This is assigned after menuItems, which is safe because the lambdas stored in the
        // entries read checkListState only when invoked, never during construction.
        checkListState = new y_2(initialState);
        // These defaults are what the launchers forward if onCreate finds no extras.
        user = "";
        campo = "";
        fundo = "";
    }

    /**
     * Draws the checklist dialog only while checkListState reads TRUE and registers
     * RecomposeCheckList with the restart scope so the method can run again with the same i.
     * MenuItemsScreen calls it with 8. The key -1433859903 passed to composer.q is the same one
     * used for ComposerKt.Q.
     */
    public final void menuCheckList(Composer composer, final int i) {
        Composer restartGroup = composer.q(-1433859903);
        if (ComposerKt.H()) {
            ComposerKt.Q(-1433859903, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.menuCheckList (MenuCosecha2.kt:167)");
        }
        // The checklist dialog is shown while the state holds true.
        if (Intrinsics.c(h0.b_2.a(checkListState, restartGroup, 8).getValue(), Boolean.TRUE)) {
            // This is the dialog's dismiss callback. It passes false just as
            // CheckListDismissAction does, so either path hides the dialog.
            final class DismissCheckList extends Lambda implements Function0 {
                public final void dismiss() {
                    checkListState.m(false);
                }

                @Override
                public Object e() {
                    dismiss();
                    return Unit.a;
                }

                DismissCheckList() {
                    super(0);
                }
            }
            // The dialog body calls V.q_2.a with CheckListCard as content under key -263685603,
            // the key CheckListCard passes to ComposerKt.Q.
            final class CheckListDialogContent extends Lambda implements Function2 {
                public final void drawContent(Composer composer, int i2) {
                    if ((i2 & 0x0B) == 2 && composer.t()) {
                        composer.z();
                        return;
                    }
                    if (ComposerKt.H()) {
                        ComposerKt.Q(-1414235953, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuCosecha2.menuCheckList.<anonymous> (MenuCosecha2.kt:171)");
                    }
                    V.q_2.a(null, null, null, null, null,
                            g0.c_2.b(composer, -263685603, true, new CheckListCard(MenuCosecha2.this)), composer, 196608, 31);
                    if (ComposerKt.H()) {
                        ComposerKt.P();
                    }
                }

                @Override
                public Object o(Object obj, Object obj2) {
                    drawContent((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }

                CheckListDialogContent() {
                    super(2);
                }
            }
            // DismissCheckList goes first and the content goes third, keyed -1414235953 to match
            // the ComposerKt.Q key in CheckListDialogContent.
            androidx.compose.ui.window.b_2.a(new DismissCheckList(), null,
                    g0.c_2.b(restartGroup, -1414235953, true, new CheckListDialogContent()), restartGroup, 0x180, 0x2);
        }
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        // When w() returns null, no restart lambda is registered and the method ends here.
        ScopeUpdateScope scope = restartGroup.w();
        if (scope == null) {
            return;
        }
        final class RecomposeCheckList extends Lambda implements Function2 {
            public final void recompose(Composer composer2, int i2) {
                // i | 1 sets the lowest bit before M0_2.a; for example, the 8 that MenuItemsScreen
                // passes becomes 9.
                menuCheckList(composer2, M0_2.a(i | 1));
            }

            @Override
            public Object o(Object obj, Object obj2) {
                recompose((Composer) obj, ((Number) obj2).intValue());
                return Unit.a;
            }

            RecomposeCheckList() {
                super(2);
            }
        }
        scope.a(new RecomposeCheckList());
    }
}
