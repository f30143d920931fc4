package database;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;

import cl.reset.guillermo.appsofia.controlador.general.SyncApp;

/**
 * The advisor menu's sync driver (missing from the tree, written from Menu_Asesor's calls): SyncApp
 * under the names that menu calls it by, sending through the queue the menu passes.
 */
public class SyncManager extends SyncApp {

    public SyncManager(Context context, String campo, String Nombrecampo, String login, String password, Handler handler,
                       int tipo, String codigoApp, String codigoTelefono, RequestQueue queue) {
        super(context, campo, Nombrecampo, login, password, handler, tipo, codigoApp, codigoTelefono, queue);
    }

    /** Full sync: pending records up, then the master tables down. */
    public void startSync() {
        SincrCompleto();
    }

    /** The full sync, started once the licence server accepted the code; origen names who asked. */
    public void sync(String origen) {
        Log.d("SyncManager", "Sincronizacion desde " + origen);
        SincrCompleto();
    }

    /** Records still to be sent. */
    public int getRecordCount() {
        return BD_registro();
    }

    /** Records still open, which must be closed before a sync. */
    public int getPendingCount() {
        return RegistrosActivo();
    }
}
