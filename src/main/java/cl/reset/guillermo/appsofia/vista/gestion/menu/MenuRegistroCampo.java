/*
 * Builds a Compose screen that lists twelve field-record menu entries, each of which opens its own
 * activity when invoked. onCreate installs a root composable that asks AppComposables.screen for a
 * layout with a top bar and a body. The body calls buildMenuItems on every composition that isn't
 * skipped and hands the resulting array to menuSecciones. Each entry pairs a resource label, an
 * icon resource id and a translated text with a no-argument launcher object. Invoking a launcher
 * replaces this activity's stored intent with one aimed at the entry's activity, then starts that
 * intent.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.i_2;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.menu.compose.MenuSection;

import translation.Translations;

import ui.AppComposables;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.HistorialIngresoAnimales2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego.HistorialAforoSectoreRiego2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion.CalibrarAspercionHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo.HistorialCalibrarEquipo2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos.HistorialEstadoFenologicos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos.HistorialEventoClimaticos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego.HistorialMantencionRiego2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha.PlagaZonaPostcosechaHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos.HistorialRetiroResiduos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas.HistorialMalezaHierbas2;
import cl.reset.guillermo.appsofia.vista.gestion.plaga.ListaRegistroPlaga;

/**
 * Declares no fields; what it shows comes from string resources and from buildMenuItems.
 */
public final class MenuRegistroCampo extends ComponentActivity {

    /**
     * Returns a new array with new launcher objects on every call; MenuContent calls it during
     * composition, so labels are read from resources again each time that body recomposes.
     */
    public MenuSection[] buildMenuItems() {
        final java.lang.String rdCtrlPlagaYEnf = getString(R.string.Control_plagas_enfermedades);
        // This one translator reference serves all twelve sections; each section makes one
        // translate call on it while the array is built.
        final Translations.Translator tCtrl = Translations.INSTANCE;

        // Extends Lambda with arity 0 and implements Function0 so MenuSection can hold it as a
        // no-argument callback; as a local class it captures MenuRegistroCampo.this to reach
        // setIntent, getIntent and startActivity.
        final class OpenListaRegistroPlaga extends Lambda implements Function0 {

            OpenListaRegistroPlaga() {
                // The arity passed to Lambda must match the zero-parameter invoke below; the other
                // eleven launchers repeat this pattern.
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                // Function0 requires an Object result, so the Kotlin Unit singleton is returned
                // once the launch has been requested.
                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // setIntent replaces this activity's own intent, so after any menu tap getIntent
                // on this activity returns the target intent rather than the one it was started
                // with; the next two lines rely on reading it back.
                setIntent(new Intent(MenuRegistroCampo.this, ListaRegistroPlaga.class));
                // setFlags overwrites any flags already on the intent instead of adding to them;
                // every launcher in this method uses this same literal, so a change here means
                // changing all twelve copies.
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        // Arguments in order: label, icon resource id, translated text, null, launcher, the
        // literal 8 and null; all twelve sections pass the null, 8, null positions identically.
        MenuSection sCtrlPlaga = new MenuSection(
                rdCtrlPlagaYEnf,
                2131231176,
                tCtrl.translate("Control plagas y enfermedades"),
                null,
                new OpenListaRegistroPlaga(),
                8,
                null
        );

        final class OpenEstadoFenologicos extends Lambda implements Function0 {

            OpenEstadoFenologicos() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Same launch sequence as the pest launcher, aimed at HistorialEstadoFenologicos2.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialEstadoFenologicos2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        // Unlike the first section, the label is read with getString inline rather than through a
        // local variable.
        MenuSection sEstadoFenologico = new MenuSection(
                getString(R.string.EstadoFenologico_),
                2131230965,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenEstadoFenologicos(),
                8,
                null
        );

        final class OpenMalezaHierbas extends Lambda implements Function0 {

            OpenMalezaHierbas() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Target of the section stored in sMonitoreo below.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialMalezaHierbas2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        // Pairs the Monitoreo_maleza_hierbas label with the OpenMalezaHierbas launcher.
        MenuSection sMonitoreo = new MenuSection(
                getString(R.string.Monitoreo_maleza_hierbas),
                2131230985,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenMalezaHierbas(),
                8,
                null
        );

        final class OpenAnalisisAgua extends Lambda implements Function0 {

            OpenAnalisisAgua() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens AnalisisAguaHistorial2 with the shared flag value.
                setIntent(new Intent(MenuRegistroCampo.this, AnalisisAguaHistorial2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sAnalisisAgua = new MenuSection(
                getString(R.string.Analisis_agua),
                2131230845,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenAnalisisAgua(),
                8,
                null
        );

        final class OpenEventoClimaticos extends Lambda implements Function0 {

            OpenEventoClimaticos() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialEventoClimaticos2; the stored intent of this activity is replaced
                // as in every launcher.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialEventoClimaticos2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sEventosClimaticos = new MenuSection(
                getString(R.string.eventos_climaticos),
                2131231091,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenEventoClimaticos(),
                8,
                null
        );

        final class OpenIngresoAnimales extends Lambda implements Function0 {

            OpenIngresoAnimales() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialIngresoAnimales2.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialIngresoAnimales2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sIngresoAnimales = new MenuSection(
                getString(R.string.ingreso_animales),
                2131231171,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenIngresoAnimales(),
                8,
                null
        );

        final class OpenCalibrarAspercion extends Lambda implements Function0 {

            OpenCalibrarAspercion() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens CalibrarAspercionHistorial2.
                setIntent(new Intent(MenuRegistroCampo.this, CalibrarAspercionHistorial2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sCalibrarAspercion = new MenuSection(
                getString(R.string.Calibraraspercion),
                2131230891,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenCalibrarAspercion(),
                8,
                null
        );

        final class OpenCalibrarEquipo extends Lambda implements Function0 {

            OpenCalibrarEquipo() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialCalibrarEquipo2, used by the calibracion_equipos_medicion
                // section.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialCalibrarEquipo2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sCalibrarEquipoMedicion = new MenuSection(
                getString(R.string.calibracion_equipos_medicion),
                2131231218,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenCalibrarEquipo(),
                8,
                null
        );

        final class OpenMantencionRiego extends Lambda implements Function0 {

            OpenMantencionRiego() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialMantencionRiego2.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialMantencionRiego2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sMantencionRiego = new MenuSection(
                getString(R.string.mantencion_riego),
                2131231072,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenMantencionRiego(),
                8,
                null
        );

        final class OpenRetiroResiduos extends Lambda implements Function0 {

            OpenRetiroResiduos() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialRetiroResiduos2.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialRetiroResiduos2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sRetiroResiduos = new MenuSection(
                getString(R.string.retiro_residuos),
                2131230861,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenRetiroResiduos(),
                8,
                null
        );

        final class OpenPlagaZonaPostcosecha extends Lambda implements Function0 {

            OpenPlagaZonaPostcosecha() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens PlagaZonaPostcosechaHistorial2.
                setIntent(new Intent(MenuRegistroCampo.this, PlagaZonaPostcosechaHistorial2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sPlagaPorZonaPostCoseha = new MenuSection(
                getString(R.string.Plaga_por_zona_postcosecha),
                2131231100,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenPlagaZonaPostcosecha(),
                8,
                null
        );

        final class OpenAforoSectoreRiego extends Lambda implements Function0 {

            OpenAforoSectoreRiego() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchActivity();

                return Unit.INSTANCE;
            }

            private void launchActivity() {
                // Opens HistorialAforoSectoreRiego2, the last launcher built.
                setIntent(new Intent(MenuRegistroCampo.this, HistorialAforoSectoreRiego2.class));
                getIntent().setFlags(536870912);
                startActivity(getIntent());
            }
        }
        MenuSection sAforoSectores = new MenuSection(
                getString(R.string.Aforo_sectores_riego),
                2131231205,
                tCtrl.translate("Estado fenologico"),
                null,
                new OpenAforoSectoreRiego(),
                8,
                null
        );

        // The array order is the order menuSecciones receives the sections, starting with pest
        // control and ending with irrigation sector gauging.
        return new MenuSection[]{

                sCtrlPlaga,
                sEstadoFenologico,
                sMonitoreo,
                sAnalisisAgua,
                sEventosClimaticos,
                sIngresoAnimales,
                sCalibrarAspercion,
                sCalibrarEquipoMedicion,
                sMantencionRiego,
                sRetiroResiduos,
                sPlagaPorZonaPostCoseha,
                sAforoSectores

        };
    }

    /**
     * Defines three nested composable lambda classes and installs the outermost one with
     * setContent; nothing is drawn until setContent runs at the end.
     */
    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {
        // Android requires the super call, and it must come before setContent so the activity is
        // set up before content is attached.
        super.onCreate(savedInstanceState);

        // Top bar of the screen
        final class TopBarContent extends Lambda implements Function2 {

            TopBarContent() {
                // Arity 2 matches invoke's two parameters, the Composer and the boxed change
                // flags.
                super(2);
            }

            /**
             * Draws the top bar through topbarDefault, passing this activity, a title from a
             * string resource and the literals 196608 and 22 unchanged, with nulls in the other
             * optional slots.
             */
            public void drawOrdenAplicacion(Composer composer, int i) {
                // The bar is drawn unless the bits under mask 11 equal 2 and the composer reports
                // skipping; in that case skipToGroupEnd keeps the earlier output instead of
                // redrawing.
                if ((i & 11) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key equals the key ScreenContent uses when wrapping
                        // TopBarContent with composableLambda, so the two numbers must be kept in
                        // step.
                        ComposerKt.traceEventStart(254804273, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroCampo.onCreate.<anonymous>.<anonymous> (MenuRegistroCampo.kt:115)");
                    }
                    AppComposables.Companion companion = AppComposables.Companion;
                    MenuRegistroCampo menuRegistroCampo = MenuRegistroCampo.this;
                    // The title is looked up through getResources every time the bar is composed.
                    String string = menuRegistroCampo.getResources().getString(2131887586);
                    companion.topbarDefault(menuRegistroCampo, null, null, string, null, composer, 196608, 22);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Compose calls through the generic Function2 interface, so the flags arrive boxed
                // and are unboxed to int here.
                drawOrdenAplicacion((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }

        // Body of the screen: the menu entries
        final class MenuContent extends Lambda implements Function3 {

            MenuContent() {
                // Arity 3 matches the screen scope, Composer and flags taken by invoke.
                super(3);
            }

            /**
             * Calls buildMenuItems on every pass that isn't skipped, so the twelve sections and
             * their launchers are created anew each time.
             */
            public void drawScreenContent(i_2 screenScope, Composer composer, int i) {
                // Uses mask 81 and value 16 rather than the 11 and 2 checked by the two-argument
                // lambdas; because this branch returns early, no trace event is started on a
                // skipped pass.
                if ((i & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    // Matches the key used for MenuContent in ScreenContent's composableLambda
                    // call.
                    ComposerKt.traceEventStart(760757961, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroCampo.onCreate.<anonymous>.<anonymous> (MenuRegistroCampo.kt:118)");
                }
                // The menu array is built here, inside composition, rather than once in onCreate;
                // the literal 56 is passed through to menuSecciones unchanged.
                AppComposables.Companion.menuSecciones(buildMenuItems(), composer, 56);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                // The casts follow Function3's parameter order: screen scope, Composer, then the
                // boxed flags.
                drawScreenContent((i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }
        }

        final class ScreenContent extends Lambda implements Function2 {

            ScreenContent() {
                super(2);
            }

            /**
             * Root composable; like the top bar it skips when the bits under mask 11 equal 2 and
             * the composer reports skipping.
             */
            public void content(Composer composer, int i) {
                if ((i & 11) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same key as the composableLambdaInstance created in setContent below.
                        ComposerKt.traceEventStart(1692132728, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuRegistroCampo.onCreate.<anonymous> (MenuRegistroCampo.kt:113)");
                    }
                    // The top bar lambda goes first and the menu body ninth, with seven nulls
                    // between; each is wrapped with composableLambda under the same key its own
                    // trace call uses, and the literals 905969670 and 254 pass through unchanged.
                    AppComposables.Companion.screen(ComposableLambdaKt.composableLambda(composer, 254804273, true, new TopBarContent()), null, null, null, null, null, null, null, ComposableLambdaKt.composableLambda(composer, 760757961, true, new MenuContent()), composer, 905969670, 254);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Unboxes the flags and delegates to content, returning Unit as Function2
                // requires.
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }

        // No composer exists yet in onCreate, so the root uses composableLambdaInstance, which
        // takes none, under key 1692132728, matching ScreenContent's trace key; setContent's first
        // argument is null.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1692132728, true, new ScreenContent()));
    }
}
