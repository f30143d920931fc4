package com.robohorse.gpversionchecker;

import android.app.Activity;

/**
 * Stand-in for the GP version checker library (com.robohorse.gpversionchecker, served by no
 * registry reachable here). The library asks Google Play for the app's newest version and, when the
 * installed one is older, shows its update dialog. There is no Play store here, so no newer version
 * is ever found and create() shows nothing. Only the members the app calls.
 */
public class GPVersionChecker {

    private GPVersionChecker() {
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Starts the check: with no Play store reachable it finds no update. */
        public GPVersionChecker create() {
            return new GPVersionChecker();
        }
    }
}
