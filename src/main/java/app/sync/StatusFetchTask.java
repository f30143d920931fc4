package app.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.database.DatabaseLoader;

public class StatusFetchTask extends AsyncTask<String, Void, Integer> {

    Context context;
    ResultCallback callback;
    int requestMode;
    private final boolean forceRefresh;

    /**
     * Constructor de la clase
     * @param resultCallback Interfaz para devolver resultados
     * @param context Contexto de la aplicación
     */
    public StatusFetchTask(ResultCallback resultCallback, Context context, int requestMode, boolean forceRefresh) {
        super();
        this.context = context;
        callback = resultCallback;
        this.requestMode = requestMode;
        this.forceRefresh = forceRefresh;
    }

    protected Integer runRequest(String... credentials) {
        String email = credentials[0];
        return new DatabaseLoader().processData(email, requestMode, forceRefresh);
    }

    protected void deliverResult(Integer values) {
        super.onPostExecute(values);
        callback.onResult(values);
    }

    /**
     * Interfaz para devolver resultados
     */
    public interface ResultCallback {
        /**
         * Método llamado cuando se completa la solicitud
         * @param result Resultado de la solicitud
         */
        void onResult(int result);
    }

    @Override
    protected Integer doInBackground(String... credentials) {
        return runRequest(credentials);
    }

    @Override
    protected void onPostExecute(Integer param) {
        deliverResult(param);
    }
}
