/*
 * Wraps an Android TextToSpeech instance and tries to move it onto a preferred engine package.
 * After a successful init, it sets the device's default locale and, if no engine has been chosen
 * yet, switches to the preferred package when that package is installed. Otherwise a dialog offers
 * to install voice data, and declining switches to the fallback package if that one is present.
 * speak does nothing when disabled, and otherwise replaces any pending speech.
 */
package app.database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TextToSpeechManager {
    TextToSpeech tts; //representation of the Text To Speech instance
    Context context; //representation of the Context
    String ttsPackage = "com.google.android.tts"; //package of the recommended TTS engine
    String appPackage = "com.example.voiceapp_v2"; //package of the fallback TTS engine
    boolean engineSwitched; //whether an engine (recommended or fallback) was already selected


    public TextToSpeechManager(Context cnt) {
        this.context = cnt;

        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A failed init does nothing: no language is set and no dialog is shown.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.getDefault());
                    // engineSwitched keeps any later onInit call from switching engines or
                    // prompting again.
                    if (engineSwitched) {
                        return;
                    }
                    if (isPackageInstalled(context.getPackageManager(), ttsPackage)) {
                        engineSwitched = true;
                        tts.setEngineByPackageName(ttsPackage);//set engine by package
                    } else {
                        showInstallDialog();//the dialog to install the proper TTS
                    }
                }
            }
        });

    }


    private void showInstallDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("¿Instalar el motor de voz recomendado?");

        alertDialog.setMessage("Su dispositivo no está utilizando el motor de voz recomendado. ¿Desea instalarlo?");

        alertDialog.setPositiveButton("Si", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Any failure to start the install activity, such as no handler for the action, is
                // swallowed and the dialog simply closes.
                try {
                    Intent installTTSIntent = new Intent();
                    installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    context.startActivity(installTTSIntent);
                }
                catch(Exception ignored)
                {
                }
            }
        });

        alertDialog.setNegativeButton("No, más tarde", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PackageManager packMan = context.getPackageManager();

                // The fallback is used only when its package is installed; otherwise the current
                // engine stays and engineSwitched remains false.
                if (isPackageInstalled(packMan, appPackage)) {
                    engineSwitched = true;
                    tts.setEngineByPackageName(appPackage);
                }
            }

        });

        alertDialog.show();
    }


    public static boolean isPackageInstalled(PackageManager pckManager, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, which becomes false;
        // flag 0 asks for no extra details.
        try {
            pckManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void speak(String text, boolean isEnabled) {
        if(isEnabled) {
            Bundle p = new Bundle();
            // Plays on the engine's default audio stream.
            p.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, TextToSpeech.Engine.DEFAULT_STREAM);
            // QUEUE_FLUSH drops anything still queued, so each call cuts off the current
            // utterance; a null utterance id attaches no id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, p, null);
        }
    }

    /**
     * Releases the engine; call it when the screen that made this manager is destroyed.
     */
    public void shutdown() {
        tts.shutdown();
    }
}
