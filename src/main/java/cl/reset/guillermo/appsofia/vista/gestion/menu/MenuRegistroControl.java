/*
 * Activity that shows a menu of twelve registration and history screens, built with Compose.
 * onCreate installs a root composable that calls SofiaCompose.screen with two slots:
 * MaintenanceContent draws the top bar and MenuListContent draws the body, which calls back into
 * buildMenuItems. buildMenuItems turns each entry into a MenuSection that holds a resource title,
 * an icon, a translated text and a click action that starts the matching activity. Most of these
 * actions install their launch intent as this activity's own intent with setIntent, so getIntent()
 * here returns the last screen opened through them.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.content.Intent;
import android.os.Bundle;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.RegistroRiego;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos.Consumos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua.HistorialCloracionAgua2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas.HistorialCloroLaminas2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho.HistorialLavadoCapacho2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos.ReclamosHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado.HistorialRegistroLimpiezaLavado2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca.HistorialRoyaBroca2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita.HistorialVisita2;

import app.menu.compose.MenuSection;

import i18n.Localizer;

import app.ui.compose.SofiaCompose;

public final class MenuRegistroControl extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root composable. Its trace key 1792172314 matches the key given to
        // composableLambdaInstance below. It only builds the screen shell and leaves the title and
        // the list to the two helper bodies.
        final class ScreenContent extends Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int $changed) {
                // The same change-bit test as in the helper bodies, so an unchanged screen is not
                // rebuilt.
                if (($changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1792172314, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroControl.onCreate.<anonymous> (MenuRegistroControl.kt:143)");
                }
                // Both slots are wrapped with composableLambda under the same keys their bodies
                // trace with, 1372584019 and 2146413035, and are tied to this composer. The nulls
                // between them fill the remaining parameters of screen.
                SofiaCompose.Companion.screen(ComposableLambdaKt.composableLambda(composer, 1372584019, true, new MaintenanceContent(MenuRegistroControl.this)), null, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 2146413035, true, new MenuListContent(MenuRegistroControl.this)), composer, 905969670, 254);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // setContent is called with a null parent after super.onCreate, which makes the root
        // composable the whole content of this activity.
        ComponentActivityKt.setContent(this, null, ComposableLambdaKt.composableLambdaInstance(1792172314, true,
                new ScreenContent()));
    }

    // Each entry opens its screen with FLAG_ACTIVITY_SINGLE_TOP (536870912).
    public MenuSection[] buildMenuItems() {
        // Builds a new array on every call. Each entry follows the same steps: read the title with
        // getString, assert that it is not null, get the secondary text from Localizer.translate
        // using a fixed key, then pair both with an icon and a launch action. The array order at
        // the end is the order handed to menuSecciones.
        String string = getString(R.string.registro_riego);
        // Throws at once if the resource lookup returned null, so a MenuSection never receives a
        // null title.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.registro_riego)");
        String string2 = Localizer.Companion.translate("Registro de riego");
        // Click action for the first entry. A new instance is created on each build and captures
        // this activity.
        final class OpenRegistroRiego extends Lambda implements Function0 {
            OpenRegistroRiego() {
                super(0);
            }

            public final void launch() {
                // setIntent replaces this activity's own intent with the new one. The next two
                // lines, and any later getIntent() call, therefore operate on it.
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, RegistroRiego.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                // The same object is started, so the flag set just above travels with it.
                activity.startActivity(activity.getIntent());
            }

            /**
             * Function0 entry point that the menu calls on a tap. launch does the work, and Unit
             * is returned for Kotlin callers.
             */
            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        // The fourth argument is null and the last two are 8 and null, the same for all twelve
        // entries in this method.
        MenuSection bean = new MenuSection(
                string,
                R.drawable.ic_registro_riego,
                string2,
                null,
                new OpenRegistroRiego(),
                8,
                null
        );

        // Second entry: the title comes from R.string.RegistroVisita, and the action opens
        // HistorialVisita2.
        String string3 = getString(R.string.RegistroVisita);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.RegistroVisita)");
        String string4 = Localizer.Companion.translate("Registro visita");
        final class OpenHistorialVisita extends Lambda implements Function0 {
            OpenHistorialVisita() {
                super(0);
            }

            public final void launch() {
                // Follows the first entry's pattern: the activity's own intent is replaced,
                // flagged and started.
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialVisita2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean2 = new MenuSection(
                string3,
                R.drawable.ic_registro_visita_predio,
                string4,
                null,
                new OpenHistorialVisita(),
                8,
                null
        );

        // Third entry: the title comes from R.string.Charlas_Seguridad, and the action opens
        // HistorialCharlas2.
        String string5 = getString(R.string.Charlas_Seguridad);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.Charlas_Seguridad)");
        String string6 = Localizer.Companion.translate("Registro visita");
        final class OpenHistorialCharlas extends Lambda implements Function0 {
            OpenHistorialCharlas() {
                super(0);
            }

            public final void launch() {
                // Unlike the other entries, this one builds a local intent, so this activity's own
                // intent is left as it was.
                Intent intent = new Intent(MenuRegistroControl.this, HistorialCharlas2.class);
                intent.setFlags(536870912);
                MenuRegistroControl.this.startActivity(intent);
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean3 = new MenuSection(
                string5,
                R.drawable.ic_charla,
                string6,
                null,
                new OpenHistorialCharlas(),
                8,
                null
        );

        // Fourth entry: the title comes from R.string.limpieza_instalaciones, and the action opens
        // HistorialRegistroLimpiezaLavado2.
        String string7 = getString(R.string.limpieza_instalaciones);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.limpieza_instalaciones)");
        String string8 = Localizer.Companion.translate("Registro visita");
        final class OpenLimpiezaInstalaciones extends Lambda implements Function0 {
            OpenLimpiezaInstalaciones() {
                super(0);
            }

            public final void launch() {
                // Installed as the activity's intent before it is started, as in most entries.
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialRegistroLimpiezaLavado2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean4 = new MenuSection(
                string7,
                R.drawable.ic_limpieza_instalacion,
                string8,
                null,
                new OpenLimpiezaInstalaciones(),
                8,
                null
        );

        // Fifth entry: the title comes from R.string.Consumo_Luz, and the action opens Consumos2.
        String string9 = getString(R.string.Consumo_Luz);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.Consumo_Luz)");
        String string10 = Localizer.Companion.translate("Registro visita");
        final class OpenConsumoLuz extends Lambda implements Function0 {
            OpenConsumoLuz() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, Consumos2.class));
                // Consumos2 serves two entries, and the "tipo" extra tells them apart: 1 here for
                // the Consumo_Luz entry, 2 for the Consumo_Agua entry below. The extra is set on
                // the same intent that is then started.
                MenuRegistroControl.this.getIntent().putExtra("tipo", 1);
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean5 = new MenuSection(
                string9,
                R.drawable.ic_consumo_luz,
                string10,
                null,
                new OpenConsumoLuz(),
                8,
                null
        );

        // Sixth entry: the title comes from R.string.Consumo_Agua. It opens the same Consumos2
        // screen as the entry above.
        String string11 = getString(R.string.Consumo_Agua);
        Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.Consumo_Agua)");
        String string12 = Localizer.Companion.translate("Registro visita");
        final class OpenConsumoAgua extends Lambda implements Function0 {
            OpenConsumoAgua() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, Consumos2.class));
                // setIntent installs a new Intent first, so no "tipo" value left from an earlier
                // tap on the other Consumos2 entry carries over. The screen receives exactly 2.
                MenuRegistroControl.this.getIntent().putExtra("tipo", 2);
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean6 = new MenuSection(
                string11,
                R.drawable.ic_consumo_agua,
                string12,
                null,
                new OpenConsumoAgua(),
                8,
                null
        );

        // Seventh entry: the title comes from R.string.Reclamos, and the action opens
        // ReclamosHistorial2.
        String string13 = getString(R.string.Reclamos);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.Reclamos)");
        String string14 = Localizer.Companion.translate("Registro visita");
        final class OpenReclamos extends Lambda implements Function0 {
            OpenReclamos() {
                super(0);
            }

            public final void launch() {
                // The activity's own intent is replaced and then started with the flag set below.
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, ReclamosHistorial2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean7 = new MenuSection(
                string13,
                R.drawable.ic_reclamos,
                string14,
                null,
                new OpenReclamos(),
                8,
                null
        );

        // Eighth entry: the title comes from R.string.LIBERACION_INOCUIDAD, and the action opens
        // HistorialLiberacionInocuidad2.
        String string15 = getString(R.string.LIBERACION_INOCUIDAD);
        Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.LIBERACION_INOCUIDAD)");
        String string16 = Localizer.Companion.translate("Registro visita");
        final class OpenLiberacionInocuidad extends Lambda implements Function0 {
            OpenLiberacionInocuidad() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialLiberacionInocuidad2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean8 = new MenuSection(
                string15,
                R.drawable.ic_liberacion_inicuidad,
                string16,
                null,
                new OpenLiberacionInocuidad(),
                8,
                null
        );

        // Ninth entry: the title comes from R.string.cloro_limina, and the action opens
        // HistorialCloroLaminas2.
        String string17 = getString(R.string.cloro_limina);
        Intrinsics.checkNotNullExpressionValue(string17, "getString(R.string.cloro_limina)");
        String string18 = Localizer.Companion.translate("Registro visita");
        final class OpenCloroLaminas extends Lambda implements Function0 {
            OpenCloroLaminas() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialCloroLaminas2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean9 = new MenuSection(
                string17,
                R.drawable.ic_cloro_limina,
                string18,
                null,
                new OpenCloroLaminas(),
                8,
                null
        );

        // Tenth entry: the title comes from R.string.cloracion_agua, and the action opens
        // HistorialCloracionAgua2.
        String string19 = getString(R.string.cloracion_agua);
        Intrinsics.checkNotNullExpressionValue(string19, "getString(R.string.cloracion_agua)");
        String string20 = Localizer.Companion.translate("Registro visita");
        final class OpenCloracionAgua extends Lambda implements Function0 {
            OpenCloracionAgua() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialCloracionAgua2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean10 = new MenuSection(
                string19,
                R.drawable.ic_cloracion_agua,
                string20,
                null,
                new OpenCloracionAgua(),
                8,
                null
        );

        // Eleventh entry: the title comes from R.string.limpieza_recipientes, and the action opens
        // HistorialLavadoCapacho2. Its icon is R.drawable.ic_limpieza_compostera.
        String string21 = getString(R.string.limpieza_recipientes);
        Intrinsics.checkNotNullExpressionValue(string21, "getString(R.string.limpieza_recipientes)");
        String string22 = Localizer.Companion.translate("Registro visita");
        final class OpenLavadoCapacho extends Lambda implements Function0 {
            OpenLavadoCapacho() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialLavadoCapacho2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean11 = new MenuSection(
                string21,
                R.drawable.ic_limpieza_compostera,
                string22,
                null,
                new OpenLavadoCapacho(),
                8,
                null
        );

        // Twelfth entry: the title comes from R.string.control_roya_broca, and the action opens
        // HistorialRoyaBroca2.
        String string23 = getString(R.string.control_roya_broca);
        Intrinsics.checkNotNullExpressionValue(string23, "getString(R.string.control_roya_broca)");
        String string24 = Localizer.Companion.translate("Registro visita");
        final class OpenRoyaBroca extends Lambda implements Function0 {
            OpenRoyaBroca() {
                super(0);
            }

            public final void launch() {
                MenuRegistroControl.this.setIntent(new Intent(MenuRegistroControl.this, HistorialRoyaBroca2.class));
                MenuRegistroControl.this.getIntent().setFlags(536870912);
                MenuRegistroControl activity = MenuRegistroControl.this;
                activity.startActivity(activity.getIntent());
            }

            @Override public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        MenuSection bean12 = new MenuSection(
                string23,
                R.drawable.ic_royabroca_plaga, string24,
                null,
                new OpenRoyaBroca(),
                8,
                null
        );

        // A new array of twelve entries in fixed order. Because each call builds its own array and
        // actions, a caller can keep the result without sharing state with later calls.
        return new MenuSection[] {bean, bean2, bean3, bean4, bean5, bean6, bean7, bean8, bean9, bean10,
                bean11, bean12};
    }
}
