package util;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Reads the session settings that the attendance check-in (attendance.EntryViewModel) depends on.
 */
public final class SettingsHelper {

    /**
     * 1 when looked-up worker ids are Chilean RUTs that get the dotted "12.345.678-9" form, that
     * is when the signed-in farm's country code is CHL; 0 otherwise.
     */
    public int getRutMode() {
        return "CHL".equals(AppSofia.getSession().getCountryCode()) ? 1 : 0;
    }
}
