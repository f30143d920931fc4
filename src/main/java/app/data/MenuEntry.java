/*
 * Supplies fixed icon-and-title entries for grid menus. Each static builder returns a new mutable
 * list whose entries pair a drawable resource with a string resource, and whose positions run from
 * 1 upward in list order. Because every call builds a new list, a caller may modify the result
 * without affecting any other caller. Positions are hard-coded per entry, so inserting an entry in
 * the middle means renumbering the later ones to keep the sequence consecutive.
 */
package app.data;

import cl.reset.guillermo.appsofia.R;
import java.util.ArrayList;
import java.util.List;

public class MenuEntry {
    int iconRes;
    int titleRes;
    int position;

    /**
     * Takes position first, although the fields are declared icon, title, position. All three are
     * int, so swapped arguments still compile.
     */
    public MenuEntry(int position, int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.position = position;
    }

    /**
     * Two entries at positions 1 and 2, using the ic_mapa_predio and ic_mapa_lineas icons.
     */
    public static List buildIntroEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_mapa_predio, R.string.mapa_predio));
        list.add(new MenuEntry(2, R.drawable.ic_mapa_lineas, R.string.mapa_lineas));
        return list;
    }

    /**
     * Three entries at positions 1 to 3; buildExtendedSettingsEntries repeats these same three and
     * adds a fourth.
     */
    public static List buildSettingsEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_patio_nfc, R.string.bandejas_despacho));
        list.add(new MenuEntry(2, R.drawable.ic_patio_qr, R.string.patio_qr));
        list.add(new MenuEntry(3, R.drawable.ic_patio_bandejas, R.string.patio_bandejas_nfc));
        return list;
    }

    /**
     * The same first three entries as buildSettingsEntries plus patio_pesaje at position 4. A
     * change to a shared entry must be copied into both lists.
     */
    public static List buildExtendedSettingsEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_patio_nfc, R.string.bandejas_despacho));
        list.add(new MenuEntry(2, R.drawable.ic_patio_qr, R.string.patio_qr));
        list.add(new MenuEntry(3, R.drawable.ic_patio_bandejas, R.string.patio_bandejas_nfc));
        list.add(new MenuEntry(4, R.drawable.ic_patio_balanza, R.string.patio_pesaje));
        return list;
    }

    /**
     * Two entries; position 1 reuses the ic_patio_nfc icon from the settings lists but with a
     * different title, patio_despacho.
     */
    public static List buildShortEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_patio_nfc, R.string.patio_despacho));
        list.add(new MenuEntry(2, R.drawable.ic_patio_recepcion, R.string.patio_recepcion));
        return list;
    }

    /**
     * Eleven entries at positions 1 to 11, each using an img_ drawable; only buildFieldEntries is
     * as long.
     */
    public static List buildMainEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, R.drawable.img_estado_fenologico, R.string.ver_estado_fenologicos));
        list.add(new MenuEntry(2, R.drawable.img_maleza_hierbas, R.string.Monitoreo_maleza_hierbas));
        list.add(new MenuEntry(3, R.drawable.img_analisis_agua, R.string.Analisis_agua));
        list.add(new MenuEntry(4, R.drawable.img_eventos_climaticos, R.string.eventos_climaticos));
        list.add(new MenuEntry(5, R.drawable.img_ingreso_animales, R.string.ingreso_animales));

        list.add(new MenuEntry(6, R.drawable.img_calibrar_aspersion, R.string.Calibraraspercion));

        list.add(new MenuEntry(7, R.drawable.img_calibracion_equipos, R.string.calibracion_equipos_medicion));

        list.add(new MenuEntry(8, R.drawable.img_mantencion_riego, R.string.mantencion_riego));
        list.add(new MenuEntry(9, R.drawable.img_retiro_residuos, R.string.retiro_residuos));

        list.add(new MenuEntry(10, R.drawable.img_plaga_postcosecha, R.string.Plaga_por_zona_postcosecha));
        list.add(new MenuEntry(11, R.drawable.img_aforo_riego, R.string.Aforo_sectores_riego));

        return list;
    }

    /**
     * Three entries at positions 1 to 3, titled asistencia_tipo_nfc, asistencia_tipo_huella and
     * asistencia_tipo_foto.
     */
    public static List buildHelpEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, R.drawable.ic_menu_sensor, R.string.asistencia_tipo_nfc));
        list.add(new MenuEntry(2, R.drawable.huella, R.string.asistencia_tipo_huella));
        list.add(new MenuEntry(3, R.drawable.asistencia_foto, R.string.asistencia_tipo_foto));
        return list;
    }

    /**
     * Five entries; positions 4 and 5 carry the same icon-and-title pairs as positions 1 and 2 of
     * buildPairEntries.
     */
    public static List buildReportEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, R.drawable.solicitud, R.string.Solicitud_producto));
        list.add(new MenuEntry(2, R.drawable.entrega, R.string.Devolucion_producto));
        list.add(new MenuEntry(3, R.drawable.listapdroducto, R.string.lista_producto));
        list.add(new MenuEntry(4, R.drawable.factura, R.string.Guia_despacho));
        list.add(new MenuEntry(5, R.drawable.ic_historial_labores, R.string.historial_labores));

        return list;
    }

    /**
     * Six entries at positions 1 to 6. Positions 3 and 4 reuse the labores_pendientes and
     * historial_labores pairs that buildSummaryEntries places at positions 2 and 3.
     */
    public static List buildTutorialEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, R.drawable.cosecha, R.string.Cosecha));
        list.add(new MenuEntry(2, R.drawable.ic_pendiente_maquinaria, R.string.pumps));
        list.add(new MenuEntry(3, R.drawable.ic_labores_pendientes, R.string.labores_pendientes));
        list.add(new MenuEntry(4, R.drawable.ic_historial_labores, R.string.historial_labores));

        list.add(new MenuEntry(5, R.drawable.icon_check_list, R.string.CHECKLIST));
        list.add(new MenuEntry(6, R.drawable.cesta, R.string.RECEPCION));
        return list;
    }

    /**
     * Six entries. The ic_pendiente_maquinaria icon at position 4 also appears in
     * buildTutorialEntries and buildCropEntries, each time with a different title.
     */
    public static List buildSetupEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, R.drawable.ic_cosecha_unitaria, R.string.cosecha_unitaria));
        list.add(new MenuEntry(2, R.drawable.ic_cosecha_balanza, R.string.cosecha_balanza));
        list.add(new MenuEntry(3, R.drawable.ic_cosecha_bins, R.string.cosecha_bins));
        list.add(new MenuEntry(4, R.drawable.ic_pendiente_maquinaria, R.string.pendiente_maquinaria));
        list.add(new MenuEntry(5, R.drawable.ic_patio_acopio, R.string.patio_acopio));
        list.add(new MenuEntry(6, R.drawable.ic_configurar_tiempo, R.string.configurar_tiempo));

        return list;
    }

    /**
     * Two entries: the same Guia_despacho and historial_labores pairs that close
     * buildReportEntries, but numbered 1 and 2 here.
     */
    public static List buildPairEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.factura, R.string.Guia_despacho));
        list.add(new MenuEntry(2, R.drawable.ic_historial_labores, R.string.historial_labores));
        return list;
    }

    /**
     * Five entries; position 4 shares icon_check_list and CHECKLIST with position 5 of
     * buildTutorialEntries.
     */
    public static List buildCropEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_nueva_labor, R.string.faena_labor));
        list.add(new MenuEntry(2, R.drawable.planta, R.string.Orden_Aplicacion));
        list.add(new MenuEntry(3, R.drawable.ic_pendiente_maquinaria, R.string.tractors));
        list.add(new MenuEntry(4, R.drawable.icon_check_list, R.string.CHECKLIST));
        list.add(new MenuEntry(5, R.drawable.brote, R.string.Registro_Visita_Tecnica));
        return list;
    }

    /**
     * Three entries at positions 1 to 3. Position 1 uses the same ic_nueva_labor icon as the first
     * crop entry, but titled nueva_labor instead of faena_labor.
     */
    public static List buildSummaryEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_nueva_labor, R.string.nueva_labor));
        list.add(new MenuEntry(2, R.drawable.ic_labores_pendientes, R.string.labores_pendientes));
        list.add(new MenuEntry(3, R.drawable.ic_historial_labores, R.string.historial_labores));
        return list;
    }

    /**
     * Eleven entries at positions 1 to 11, mixing img_ drawables with plain ones such as cable and
     * agua.
     */
    public static List buildFieldEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.visita, R.string.RegistroVisita));
        list.add(new MenuEntry(2, R.drawable.img_historial_charlas, R.string.Charlas_Seguridad));
        list.add(new MenuEntry(3, R.drawable.img_limpieza_lavado, R.string.limpieza_bano_lavado));
        list.add(new MenuEntry(4, R.drawable.cable, R.string.Consumo_Luz));
        list.add(new MenuEntry(5, R.drawable.agua, R.string.Consumo_Agua));
        list.add(new MenuEntry(6, R.drawable.img_reclamos, R.string.Reclamos));
        list.add(new MenuEntry(7, R.drawable.img_liberacion_inocuidad, R.string.LIBERACION_INOCUIDAD));
        list.add(new MenuEntry(8, R.drawable.img_cloro_laminas, R.string.cloro_limina));
        list.add(new MenuEntry(9, R.drawable.img_cloracion_agua_detalle, R.string.cloracion_agua));
        list.add(new MenuEntry(10, R.drawable.img_lavado_capacho, R.string.lavado_capacho));
        list.add(new MenuEntry(11, R.drawable.ic_royabroca_plaga, R.string.control_roya_broca));
        return list;
    }

    /**
     * Five entries at positions 1 to 5, each with an ic_menu_ drawable; ic_menu_sensor at position
     * 3 is also the first icon of buildHelpEntries.
     */
    public static List buildWorkerEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, R.drawable.ic_menu_trabajador, R.string.Trabajador));
        list.add(new MenuEntry(2, R.drawable.ic_menu_welnolin, R.string.Cuadrillas));
        list.add(new MenuEntry(3, R.drawable.ic_menu_sensor, R.string.Pulsera));
        list.add(new MenuEntry(4, R.drawable.ic_menu_anticipo, R.string.solicitud_anticipo));
        list.add(new MenuEntry(5, R.drawable.ic_menu_agenda, R.string.Visitas));
        return list;
    }

    public int getPosition() {
        return this.position;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }
}
