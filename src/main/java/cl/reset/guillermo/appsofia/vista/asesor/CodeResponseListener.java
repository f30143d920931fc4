/*
 * Checks the server's answer about this device's activation code, then either starts a sync or
 * sends the user back to login. The reply is a comma-separated string: the first field is a
 * status, the second is days remaining and the third is the new end date. On "ok-conectado" it
 * stores the end date, marks the owning Menu_Asesor as loading and queues a sync. Any other status
 * clears the activation and restarts login.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import com.android.volley.Response;

import android.os.Handler;
import android.view.View;

/**
 * Holds the activity so it can reach that activity's toaster, database, progress layout and sync
 * manager.
 */
class CodeResponseListener implements Response.Listener<String> {
    final Menu_Asesor outer;

    CodeResponseListener(Menu_Asesor outer) {
        this.outer=outer;
    }

    public void handleResponse(String response){
        // An empty or whitespace-only reply skips all parsing and only shows a send-error toast.
        if (!response.isBlank()) {
            String respuestacode = new String(response);
            String[] Values = new String[3];
            // With fewer than two fields, Values[1] throws and the toast is skipped. Values
            // already holds the split result, so the status check below still runs.
            try {
                Values = respuestacode.split(",");
                outer.toaster.showToast("dias restante " + Values[1], 2, outer);
            } catch (Exception e) {
            }
            if (Values[0].equals("ok-conectado")) {
                outer.loading = 1;
                outer.progressLayout.setVisibility(View.VISIBLE);

                if (outer.database != null) {
                    // Writes field 2 into fecha_termino for the row matching user, campo and
                    // fundo, which daysUntil later reads.
                    outer.database.execSQL("update login set fecha_termino=? where user=? and campo=? and fundo=?",
                            new Object[]{Values[2], String.valueOf(Menu_Asesor.getUser(outer)),
                                    String.valueOf(Menu_Asesor.getCampo(outer)), String.valueOf(Menu_Asesor.getFundo(outer))});
                }
                // Posting runs the sync on a later pass of this thread's message loop, after the
                // progress layout change above has been queued.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        outer.syncManager.sync("Menu Asesor");
                    }
                });

            } else {
                outer.toaster.showToast("Codigo deshabilitado para este dispositivo", 2, outer);
                // Clears the activation before restarting, so the activation read by getLoginInfo
                // is null on the next attempt.
                outer.clearActivation(Menu_Asesor.getUser(outer));
                outer.restartLogin();
            }

        } else {
            outer.toaster.showToast("Error en enviar datos", 1, outer);
        }

    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
