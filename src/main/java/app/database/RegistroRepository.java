package app.database;

import android.content.Context;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Check-list records (contenido_chequiar, registro_chequeo): what the check-list fragments read.
 */
public class RegistroRepository {
    private final Context context;

    public RegistroRepository(Context context) {
        this.context = context;
    }

    /** The content's name, or "" when no contenido_chequiar row has that id. */
    public String getContenidoNombre(String idContenido) {
        String nombre = "";
        Cursor c = AppSofia.getWritableDb().rawQuery("select nombre_contenido from contenido_chequiar where id_contenido=?", new String[]{idContenido});
        if (c.moveToFirst()) {
            nombre = c.getString(0);
        }
        c.close();
        return nombre;
    }
}
