/*
 * Wraps the device's default NFC adapter for one activity and turns foreground dispatch on and
 * off, so that tag intents come back to that activity. The adapter is looked up once in the
 * constructor. When the device has no adapter, both dispatch calls do nothing and isNfcSupported
 * reports false. enableDispatch also returns early when the enabled flag is false, while
 * disableDispatch ignores that flag.
 */
package app.nfc;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;

/**
 * Manages NFC foreground dispatch for an activity.
 */
public final class NfcForegroundHelper {

    private final Activity activity;
    private final boolean enabled;
    private final Function2 tagCallback;
    private final Function1 errorCallback;
    private final NfcAdapter adapter;
    private boolean resumed;

    public NfcForegroundHelper(Activity activity, boolean enabled, Function2 tagCallback, Function1 errorCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.enabled = enabled;
        this.tagCallback = tagCallback;
        this.errorCallback = errorCallback;
        // getDefaultAdapter returns null on devices without NFC, and every later method checks for
        // that.
        this.adapter = NfcAdapter.getDefaultAdapter(activity);
        this.resumed = true;
    }

    public final void disableDispatch() {
        NfcAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.disableForegroundDispatch(this.activity);
        }
    }

    public final void enableDispatch() {
        NfcAdapter adapter = this.adapter;
        if (adapter == null || !this.enabled) {
            return;
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The intent relaunches this same activity class with FLAG_ACTIVITY_SINGLE_TOP, so a
            // discovered tag reaches the running instance instead of a new one. FLAG_MUTABLE lets
            // the system add the tag extras to the intent.
            pendingIntent = PendingIntent.getActivity(
                    this.activity,
                    0,
                    new Intent(this.activity, this.activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE
            );
        } else {
            pendingIntent = PendingIntent.getActivity(
                    this.activity,
                    0,
                    new Intent(this.activity, this.activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE
            );
        }

        // One filter each for tech, tag and NDEF discovery. The null tech list passed below adds
        // no tech-specific filtering.
        IntentFilter[] filters = {
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        };
        // Android accepts this call only while the activity is in the foreground, which is why a
        // resume handler calls it.
        adapter.enableForegroundDispatch(this.activity, pendingIntent, filters, null);
    }

    public final boolean isNfcSupported() {
        return this.adapter != null;
    }
}
