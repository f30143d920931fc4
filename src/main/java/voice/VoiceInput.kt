/*
 * Starts speech recognition from any ComponentActivity and passes the top transcript to a
 * callback; JvmName lets Java call it as a static on VoiceInput, taking the activity first.
 */
@file:JvmName("VoiceInput")

package voice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.Locale

/**
 * Opens the system speech recogniser and hands the best match to onResult. Nothing is delivered
 * when the user cancels or nothing is recognised.
 */
fun ComponentActivity.startListening(
    prompt: String = "Ingrese la información requerida.",
    onResult: (String) -> Unit
) {
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
    var launcher: ActivityResultLauncher<Intent>? = null
    // Registered on the registry directly, with no lifecycle owner, so it works after onCreate;
    // such a launcher must unregister itself, hence the nullable var the callback can reach.
    launcher = activityResultRegistry.register("voice_input", ActivityResultContracts.StartActivityForResult()) { result ->
        launcher?.unregister()
        val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (text != null) onResult(text)
    }
    try {
        launcher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        // No recognizer installed: the key is freed and onResult never runs.
        launcher.unregister()
    }
}
