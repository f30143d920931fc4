package c8;

import android.os.Bundle;

/**
 * Event logger that forwards events with the "clx" origin.
 */
public class e_2 implements a_2 {

    private final W7.a_2 a;

    public e_2(W7.a_2 connector) {
        this.a = connector;
    }

    /**
     * The origin is always "clx"; callers cannot choose another.
     */
    @Override
    public void a(String name, Bundle params) {
        a.b("clx", name, params);
    }
}
