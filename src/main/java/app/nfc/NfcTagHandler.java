/*
 * Reads text from NDEF tags delivered to an activity and writes text back to tags, reporting
 * outcomes through listener callbacks or toasts. onNewIntent takes the first NDEF message from a
 * tag intent, decodes the text of its first record and splits it on semicolons before passing it
 * on. A 2-second gate drops reads that arrive within that window. writeFromIntent wraps a string
 * in a single text record and writes it, formatting the tag first when it has no Ndef support.
 * Foreground dispatch must be enabled for tag intents to reach the activity.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Objects;

/**
 * Reads and writes NFC tags using NDEF messages.
 */
public class NfcTagHandler {

    /**
     * Receives both read data and user messages. The write paths report only through showMessage.
     */
    public interface TagActionListener {

        void onTagData(String[] itemArray, String allItems);

        void showMessage(String msg, int duration);
    }

    /**
     * Receives read data only. The single-argument constructor casts the activity to this type.
     */
    public interface TagDataListener {

        void onTagData(String[] itemArray, String allItems);
    }

    /**
     * Cleared while a read is handled and set back 2000 ms later by a posted task, so tags seen in
     * that window are ignored.
     */
    boolean scanEnabled = true;
    boolean useSecondaryListener = false;
    Activity activity;
    NfcAdapter nfcAdapter;
    boolean nfcAvailable;
    /**
     * Set only by the two-argument constructor.
     */
    TagActionListener actionListener;
    TagDataListener tagListener;

    /**
     * Casts the activity to TagDataListener, which throws ClassCastException if it is not one.
     * actionListener stays null.
     */
    public NfcTagHandler(Activity activity) {
        this.activity = activity;
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        nfcAvailable = nfcAdapter != null;
        tagListener = (TagDataListener) activity;
    }

    /**
     * The activity must implement TagActionListener, and a null useSecondaryListener throws on
     * unboxing. Reads go to actionListener when useSecondaryListener is true; when it is false,
     * to the activity's TagDataListener, or to actionListener if the activity is none.
     */
    public NfcTagHandler(Activity activity, Boolean useSecondaryListener) {
        this.useSecondaryListener = useSecondaryListener;
        this.activity = activity;
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        nfcAvailable = nfcAdapter != null;
        actionListener = (TagActionListener) activity;
        tagListener = activity instanceof TagDataListener ? (TagDataListener) activity : actionListener::onTagData;
    }

    /**
     * Wraps the text in a message that holds exactly one record.
     */
    private NdefMessage buildNdefMessage(String message) {
        NdefRecord recordNFC = createTextRecord(message);
        return new NdefMessage(new NdefRecord[]{recordNFC});
    }

    /**
     * Builds an NDEF text record tagged with the default locale's language code.
     */
    private NdefRecord createTextRecord(String payload) {
        try {
            byte[] language = Locale.getDefault().getLanguage().getBytes("UTF-8");
            byte[] text = payload.getBytes("UTF-8");
            int languageSize = language.length;
            int textLength = text.length;
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(1 + languageSize + textLength);
            // Status byte: the low 5 bits hold the language length and bit 7 stays 0 to mark
            // UTF-8, which readTextPayload checks. For "en" and "hola" the payload is 0x02, e, n,
            // h, o, l, a, which is 7 bytes.
            buffer.write((byte)(languageSize & 0x1F));
            buffer.write(language, 0, languageSize);
            buffer.write(text, 0, textLength);
            return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0],
                    buffer.toByteArray());
        } catch (UnsupportedEncodingException e) {
            Log.e("createTextRecord", Objects.requireNonNull(e.getMessage()));
        }
        // Reached only when the UTF-8 encoding is unavailable.
        return null;
    }

    /**
     * Handles tags that have no Ndef technology by formatting them and writing the message in one
     * step, when NdefFormatable supports the tag.
     */
    private void formatTag(Tag tag, NdefMessage ndefMessage) {
        try {
            NdefFormatable format = NdefFormatable.get(tag);
            if (format == null) {
                actionListener.showMessage("no se puede grabar la pulsera",
                        Toast.LENGTH_SHORT);
                return;
            }
            format.connect();
            try {
                format.format(ndefMessage);
            } finally {
                // close runs in finally, so the connection is released even when format throws.
                // The outer catch then reports the failure.
                format.close();
            }
            actionListener.showMessage("pulsera grabada", Toast.LENGTH_LONG);
        } catch (Exception e) {
            actionListener.showMessage("no se puede grabar la pulsera",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks run in order: records are present, the first record decodes, there are at least two
     * semicolon fields, and the first field is not "0". Each failure shows a toast with a
     * different suffix. For example, "0;abc" fails with (1) and "abc" fails with (2).
     */
    private void handleReadMessage(NdefMessage ndefMessage) {
        NdefRecord[] ndefRecords = ndefMessage.getRecords();
        if (ndefRecords != null && ndefRecords.length > 0) {
            String allItems = this.readTextPayload(ndefRecords[0]);
            if (allItems != null) {
                // split drops trailing empty strings, so "abc;" gives one field and is rejected as
                // (2).
                String[] itemArray = allItems.split(";");
                if (itemArray.length > 1) {
                    if (!itemArray[0].equals("0")) {
                        if(!useSecondaryListener){
                            tagListener.onTagData(itemArray,allItems);
                        }else{
                            actionListener.onTagData(itemArray,allItems);
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.message_3) + " (1)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.message_3) + " (2)", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.message_3) + " (3)", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.message_1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null tag is reported as an error. Tags without Ndef go to formatTag, and the others are
     * connected and checked for writability first.
     */
    private void writeTag(Tag tag, NdefMessage ndefMessage) {
        if (tag == null) {
            actionListener.showMessage("Error Leer Pulsera ", Toast.LENGTH_SHORT);
            return;
        }
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            //FORMAT TAG
            formatTag(tag, ndefMessage);
        } else {
            try {
                ndef.connect();
                if (!ndef.isWritable()) {
                    actionListener.showMessage("no se puede grabar la pulsera", Toast.LENGTH_SHORT);
                    // Closed here explicitly because this early return skips the finally block
                    // below.
                    ndef.close();
                    return;
                }
                try {
                    ndef.writeNdefMessage(ndefMessage);
                } finally {
                    ndef.close();
                }
                actionListener.showMessage("pulsera grabada", Toast.LENGTH_LONG);
            } catch (IOException | FormatException e) {
                actionListener.showMessage("no se puede grabar la pulsera",
                        Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the device has no adapter.
     */
    public void disableNfcDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * Uses the same PendingIntent and filters as NfcForegroundHelper.enableDispatch, but without
     * an enabled flag check.
     */
    public void enableNfcDispatch() {
        if (nfcAdapter != null) {
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(
                        activity,
                        0,
                        new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_MUTABLE
                );
            } else {
                pendingIntent = PendingIntent.getActivity(
                        activity,
                        0,
                        new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_MUTABLE
                );
            }

            IntentFilter[] filters = new IntentFilter[]{
                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                    new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                    new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
            };

            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, filters, null);
        }
    }

    /**
     * Decodes an NDEF text payload. Bit 7 of the status byte picks UTF-8 (0) or UTF-16 (1), the
     * low 6 bits give the language-code length, and the text follows. For 0x02, e, n, h, i, the
     * text is "hi". An empty payload returns null. A length byte larger than the payload makes new
     * String throw an uncaught IndexOutOfBoundsException.
     */
    public String readTextPayload(NdefRecord ndefRecord) {
        String text = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            if (payload.length > 0) {
                String textEncoding =
                        ((payload[0] & 0200) == 0) ? "UTF-8" : "UTF-16";
                int languageCodeLength = payload[0] & 0077;
                text = new String(
                        payload,
                        languageCodeLength + 1,
                        payload.length
                                - languageCodeLength - 1,
                        textEncoding);
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return text;
    }

    public boolean isNfcAvailable() {
        return nfcAvailable;
    }

    /**
     * Only intents that carry a tag are handled. A tag without an NDEF messages extra shows
     * message_1 as a toast, and one that arrives while scanEnabled is false is dropped without
     * notice.
     */
    public void onNewIntent(Intent intent) {
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            Parcelable[] parcelableArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (parcelableArray != null && parcelableArray.length > 0) {
                if (scanEnabled) {
                    scanEnabled = false;
                    handleReadMessage((NdefMessage) parcelableArray[0]);
                    // new Handler() binds to the calling thread's looper, so this must run on a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(() -> scanEnabled = true, 2000);
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.message_1), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void writeFromIntent(Intent intent, String writeBody) {
        // When EXTRA_TAG is absent the tag is null, and writeTag reports an error instead of
        // writing.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        NdefMessage ndefMessage = buildNdefMessage(writeBody);
        writeTag(tag, ndefMessage);
    }
}
