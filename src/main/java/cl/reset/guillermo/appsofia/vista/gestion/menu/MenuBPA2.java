/*
 * Shows a Jetpack Compose menu with three sections; each opens a sub-menu and forwards the user,
 * campo and fundo values this activity received. onCreate reads those values from the launch
 * extras, then sets composable content that draws a screen with a top bar and puts design in its
 * body slot. design renders the sections from getMenuItems and registers itself for restart, so
 * Compose can rerun it alone. Each section's click action builds a new intent carrying the three
 * values and starts the chosen sub-menu.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.menu.compose.MenuSection;

import app.ui.compose.SofiaCompose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import translation.Translations;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import cl.reset.guillermo.appsofia.R;

import kotlin.Unit;

/**
 * Menu shows options for registro de labores agricolas, registro de campo, registro de control.
 */
public final class MenuBPA2 extends ComponentActivity {
    /**
     * The three values start empty and are replaced in onCreate from the extras. A missing key
     * makes Bundle.getString return null, so any of them may be null by the time a section is
     * tapped.
     */
    private String user = "";
    private String campo = "";
    private String fundo = "";

    /**
     * These static accessors let the click actions inside getMenuItems read the private fields at
     * click time, so the values sent are the ones current when a section is tapped.
     */
    public static final String access$getCampo(MenuBPA2 menuBPA2) {
        return menuBPA2.campo;
    }

    public static final String access$getFundo(MenuBPA2 menuBPA2) {
        return menuBPA2.fundo;
    }

    public static final String access$getUser(MenuBPA2 menuBPA2) {
        return menuBPA2.user;
    }

    public final void design(Composer composer, final int changed) {
        // Opens a restartable group keyed by this constant; endRestartGroup below closes it.
        Composer $composer = composer.startRestartGroup(-1183842866);
        // Trace events are emitted only while a trace is running, and each start is paired with
        // the traceEventEnd that follows.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1183842866, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuBPA2.design (MenuBPA2.kt:82)");
        }
        // getMenuItems is called on each run of design, so every recomposition builds fresh
        // MenuSection objects and click actions.
        SofiaCompose.Companion.MenuSections(getMenuItems(), $composer, 56);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope it = $composer.endRestartGroup();
        // A null scope means Compose has nothing to restart for this group, so no restart callback
        // is registered.
        if (it == null) {
            return;
        }
        // The callback lets Compose rerun design on its own later. It passes the same changed
        // flags with the lowest bit set through updateChangedFlags.
        it.updateScope(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer2, Integer num) {
                render(composer2, num.intValue());
                return Unit.INSTANCE;
            }

            public final void render(Composer $composer2, int $force) {
                MenuBPA2.this.design($composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }
        });
    }

    public MenuSection[] getMenuItems() {
        // Builds three sections in display order: registro_labores opens MenuLaboresAgricolas2,
        // registro_orden_aplicacion opens MenuRegistroCampo and mantemiento opens
        // MenuRegistroControl. Each section gets a resource title, an icon, a text passed through
        // Translations.DEFAULT and a click action.
        return new MenuSection[]{new MenuSection(getResources().getString(R.string.registro_labores), R.drawable.icon_agricola, Translations.DEFAULT.translate("labores agricolas"), null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                // The new intent replaces this activity's own intent through setIntent, and the
                // following lines fill and start it through getIntent. After a tap, getIntent
                // therefore no longer returns the intent that launched this screen.
                MenuBPA2.this.setIntent(new Intent(MenuBPA2.this, MenuLaboresAgricolas2.class));
                MenuBPA2.this.getIntent().putExtra("user", MenuBPA2.access$getUser(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("campo", MenuBPA2.access$getCampo(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("fundo", MenuBPA2.access$getFundo(MenuBPA2.this));
                // Every section uses the same flag value and the same three extras; only the
                // target class differs.
                MenuBPA2.this.getIntent().setFlags(536870912);
                MenuBPA2.this.startActivity(MenuBPA2.this.getIntent());
            }
        }, 8, null), new MenuSection(getResources().getString(R.string.registro_orden_aplicacion), R.drawable.icon_orden_trabajo, Translations.DEFAULT.translate("registro de campo"), null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                MenuBPA2.this.setIntent(new Intent(MenuBPA2.this, MenuRegistroCampo.class));
                MenuBPA2.this.getIntent().putExtra("user", MenuBPA2.access$getUser(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("campo", MenuBPA2.access$getCampo(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("fundo", MenuBPA2.access$getFundo(MenuBPA2.this));
                MenuBPA2.this.getIntent().setFlags(536870912);
                MenuBPA2.this.startActivity(MenuBPA2.this.getIntent());
            }
        }, 8, null), new MenuSection(getResources().getString(R.string.mantemiento), R.drawable.icon_registro_problema, Translations.DEFAULT.translate("registro de control"), null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                MenuBPA2.this.setIntent(new Intent(MenuBPA2.this, MenuRegistroControl.class));
                MenuBPA2.this.getIntent().putExtra("user", MenuBPA2.access$getUser(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("campo", MenuBPA2.access$getCampo(MenuBPA2.this));
                MenuBPA2.this.getIntent().putExtra("fundo", MenuBPA2.access$getFundo(MenuBPA2.this));
                MenuBPA2.this.getIntent().setFlags(536870912);
                MenuBPA2.this.startActivity(MenuBPA2.this.getIntent());
            }
        }, 8, null)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        // Extras are optional: with no bundle, the three fields keep their empty defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.user = bundle.getString("user");
            this.campo = bundle.getString("campo");
            this.fundo = bundle.getString("fundo");
        }
        // The title is read from resources after the locale has been applied above.
        setTitle(getResources().getString(R.string.registro_bpa));
        // setContent installs the composable tree; the lambda below runs whenever Compose composes
        // or recomposes the screen.
        ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(-95611400, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer num) {
                render(composer, num.intValue());
                return Unit.INSTANCE;
            }

            public final void render(Composer $composer, int $changed) {
                // When the changed flags show nothing new and the composer allows skipping, the
                // whole body is skipped and the previous output stays.
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-95611400, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuBPA2.onCreate.<anonymous> (MenuBPA2.kt:70)");
                }
                // Screen receives the top bar as its first slot and the body as a later slot; the
                // slots in between are passed as null.
                SofiaCompose.Companion.Screen(ComposableLambdaKt.composableLambda($composer, -211034639, true, new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer, Integer num) {
                        render(composer, num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void render(Composer $composer2, int $changed2) {
                        if (($changed2 & 11) == 2 && $composer2.getSkipping()) {
                            $composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-211034639, $changed2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuBPA2.onCreate.<anonymous>.<anonymous> (MenuBPA2.kt:72)");
                        }
                        // The top bar gets this activity as its first argument, and its other
                        // parameters are left null.
                        SofiaCompose.Companion.TopBar(MenuBPA2.this, null, null, null, null, $composer2, 196616, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), null, null, null, null, null, null, null, ComposableLambdaKt.composableLambda($composer, 513855881, true, new Function3<A.i_2, Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(A.i_2 screenScope, Composer composer, Integer num) {
                        render(screenScope, composer, num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void render(A.i_2 $this$Screen, Composer $composer2, int $changed2) {
                        if (($changed2 & 81) == 16 && $composer2.getSkipping()) {
                            $composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(513855881, $changed2, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuBPA2.onCreate.<anonymous>.<anonymous> (MenuBPA2.kt:75)");
                        }
                        // The body is just the section menu drawn by design.
                        MenuBPA2.this.design($composer2, 8);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), $composer, 905969670, 254);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 1, null);
    }
}
