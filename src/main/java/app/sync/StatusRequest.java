/*
 * Probes the configured status URL with an empty POST and sets the shared ApiEndpoints.httpBase
 * from the reply: httpsScheme only when the JSON field "status" equals "ok", and httpScheme for
 * any other value, a parse failure or a request error. The value changes asynchronously when the
 * response or error callback runs.
 */
package app.sync;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Request;

import com.android.volley.toolbox.StringRequest;

import app.data.ApiEndpoints;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.logging.RequestQueueManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class StatusRequest {

    public static void sendRequest() {
        String url = AppSofia.getAppConfig().statusUrl;

        Request mStringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject mainObject = new JSONObject(response);
                String status = mainObject.getString("status");
                if (status.equals("ok")) {
                    ApiEndpoints.httpBase = ApiEndpoints.httpsScheme;
                } else {
                    ApiEndpoints.httpBase = ApiEndpoints.httpScheme;
                }
            } catch (Exception e) {
                ApiEndpoints.httpBase = ApiEndpoints.httpScheme;
            }
        }, error -> ApiEndpoints.httpBase = ApiEndpoints.httpScheme) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };

        // Allows 60 seconds for the request, with no retries and a backoff multiplier of 1.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(((int) TimeUnit.SECONDS.toMillis(60L)), 0, 1f));

        RequestQueueManager.Companion.getOrCreate(AppSofia.getAppContext()).enqueue(mStringRequest);
    }
}
