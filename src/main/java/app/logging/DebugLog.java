package app.logging;

import G9.h_2;
import G9.p_2;

import android.util.Log;

public abstract class DebugLog {
    public static final Logger2 logger = new Logger2((h_2) null);

    public static final class Logger2 {
        private Logger2() {

        }

        public Logger2(h_2 $constructor_marker) {
            this();
        }


        public void log(String msg) {

p_2.g(msg, "msg");

// Every message goes to the debug log under the single tag "debug_app".
Log.d("debug_app", msg);

        }
    }
}
