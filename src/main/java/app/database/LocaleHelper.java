/*
 * Sets the app locale from the session's zone code and reports the active login's country as a
 * number. applyLocale switches on the session zone, while getCountryId and isChile both read the
 * pais column of the row where activo=1.
 */
package app.database;

import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public class LocaleHelper {

    /**
     * Applies the locale and font scale for the session's country code.
     */
    public void applyLocale(android.content.Context context) {
        android.content.res.Resources res = context.getResources();
        android.util.DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();

        String countryCode = AppSofia.getSession().getZona();
        // Every branch forces font scale 1.0. PER and COL get their own Spanish locale, and any
        // other code falls back to es-cl.
        switch (countryCode) {
            case "PER":
                conf.fontScale = 1.0f;
                conf.setLocale(new java.util.Locale("es", "pe"));
                res.updateConfiguration(conf, dm);
                break;
            case "COL":
                conf.fontScale = 1.0f;
                conf.setLocale(new java.util.Locale("es", "co"));
                res.updateConfiguration(conf, dm);
                break;
            default:
                conf.fontScale = 1.0f;
                conf.setLocale(new java.util.Locale("es", "cl"));
                res.updateConfiguration(conf, dm);
        }
    }

    /**
     * Returns a country ID based on country string stored in database.
     */
    public int getCountryId() {
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select pais from login where activo=1", null);
        String countryName = "";
        // With no active login row the name stays empty, and getCountryId then returns 0.
        if (cursor.moveToFirst()) {
            countryName = cursor.getString(0);
        }
        cursor.close();

        // Matching is case-sensitive, so only these exact spellings map to an ID: chile gives 2,
        // peru 1 and Colombia 3.
        switch (countryName) {
            case "chile":
                return 2;
            case "peru":
                return 1;
            case "Colombia":
                return 3;
            default:
                return 0;
        }
    }

    public int isChile() {
        Cursor cursor = AppSofia.getWritableDb().rawQuery("select pais from login where activo=1", null);
        String countryLabel = "";
        if (cursor.moveToFirst()) {
            countryLabel = cursor.getString(0);
        }
        cursor.close();

        // Returns 1 only for the exact lowercase chile, and 0 otherwise, including when there is
        // no active row.
        if (countryLabel.equals("chile")) {
            return 1;
        }
        return 0;
    }
}
