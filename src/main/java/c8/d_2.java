/*
 * Converts each analytics event into a JSON breadcrumb tagged "$A$:" and passes it to the sink set
 * by a; until a sink is set, events are dropped.
 */
package c8;

import android.os.Bundle;

import b8.f_2;

import d8.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements {@link b_2} to intercept Firebase Analytics messages to be
 * used as breadcrumbs.
 */
public class d_2 implements b_2, d8.b_2 {

    private a_2 a;

    /**
     * Builds {"name": ..., "parameters": {...}} with one entry per bundle key, storing each value
     * as the bundle returns it.
     */
    private static String c(String name, Bundle params)
            throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }
        JSONObject event = new JSONObject();
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void a(a_2 breadcrumbSink) {
        this.a = breadcrumbSink;
        f_2.f().b("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void b(String type, Bundle params) {
        if (this.a != null) {
            try {
                a.a("$A$:" + c(type, params));
            } catch (JSONException _ex) {
                f_2.f().k("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
