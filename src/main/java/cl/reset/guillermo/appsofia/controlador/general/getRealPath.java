package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the content Uri a file picker returns into a file-system path, as the checklist
 * attachment screens (NuevoChequeoAdjunto, NuevoChequeTecnico) read the picked file from it
 * (missing from the tree, written after its callers): the media store's DATA column when the
 * provider has one, else the Uri's own path.
 */
public class getRealPath {

    public String getRealPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (Exception ignored) {
                // the provider has no DATA column: fall back to the Uri's path
            }
        }
        return uri.getPath();
    }
}
