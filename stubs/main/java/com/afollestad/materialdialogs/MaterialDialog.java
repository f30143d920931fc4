package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for Material Dialogs' MaterialDialog (com.afollestad.material-dialogs:core 0.9.x). The
 * registry serves that version only as an AAR built on the old com.android.support libraries,
 * which do not link with this AndroidX build. The regulation question screen (PreguntaNormativa)
 * calls Builder(context).title(res).content(text).show(): here that builder shows a framework
 * AlertDialog with the same title and text.
 */
public class MaterialDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(int titleRes) {
            builder.setTitle(titleRes);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
