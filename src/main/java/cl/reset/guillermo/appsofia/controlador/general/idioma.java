package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;

import app.database.LocaleHelper;

/**
 * The screens' name for app.database.LocaleHelper: the locale of the session's country
 * (verificar_idioma), whether the country checks a Chilean RUT (verificar_idioma_rut, 1 = yes) and
 * the country id that the ID-card reader is given (carnet).
 */
public class idioma extends LocaleHelper {

    public void verificar_idioma(Context context) {
        applyLocale(context);
    }

    public int verificar_idioma_rut(Context context) {
        return isChile();
    }

    public int carnet(Context context) {
        return getCountryId();
    }
}
