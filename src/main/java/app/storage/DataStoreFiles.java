/*
 * Builds the path datastore/<fileName> inside the application's private files directory, from any
 * context.
 */
package app.storage;

import android.content.Context;

import java.io.File;

public abstract class DataStoreFiles {
    public static final File dataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
