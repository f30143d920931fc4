/*
 * Tests the NFC crew dispatch screen using a Tag built by reflection over a dynamic proxy of the
 * hidden INfcTag service. Because of the proxy, an NDEF write goes into the written field instead
 * of to hardware. armedDispatch seeds the lookup tables, fills the form and presses the avatar
 * button, which must leave the view model with selected id 2. Each test then hands a tag to the
 * screen with newIntent. The tests cover a dispatch that is written and stored, a tag without NDEF
 * that is refused with nothing stored, and a next crew's summary that stays up while the earlier
 * confirmation's delayed work runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.app.Dialog;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import cl.reset.guillermo.appsofia.TestSession;

/**
 * Crew dispatch written to an NFC wristband (dispatch menu, entry 1, NFC choice): the armed record is written
 * to the tag the NFC dispatch delivers and stored as not yet received; a tag it can't write is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTelvorixTest {
    /**
     * A one-element slot shared by the proxy and the assertions: ndefWrite stores its message
     * argument here, so the test can read back what went to the tag.
     */
    private final NdefMessage[] written = new NdefMessage[1];

    /** A writable NDEF tag as the NFC service hands it over; the service answers like a tag in the field. */
    private Tag writableTag() throws Exception {
        // INfcTag isn't part of the public SDK, so it is looked up by name and implemented through
        // a dynamic proxy.
        Class<?> service = Class.forName("android.nfc.INfcTag");
        Object tagService = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (p, m, args) -> {
            // The presence, NDEF and up-to-date checks answer true so the write goes ahead.
            // ndefWrite keeps args[1] and returns 0 as its status. Every other method returns 0,
            // false or null according to its return type, so a method returning an int or boolean
            // never gets null.
            switch (m.getName()) {
                case "isTagUpToDate": case "isNdef": case "isPresent": return true;
                case "ndefWrite": written[0] = (NdefMessage) args[1]; return 0;
                default: return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
            }
        });
        // The NDEF technology's extras hold the tag's maximum size, card state and type. 512 bytes
        // leaves room for the dispatch record.
        Bundle ndef = new Bundle();
        ndef.putInt("ndefmaxlength", 512);
        ndef.putInt("ndefcardstate", 2); // read-write
        ndef.putInt("ndeftype", 2);
        // The constructor is hidden, so it is reached by reflection. It binds the tag to the proxy
        // service, so every technology call on this tag reaches the handler above.
        Tag tag = Tag.class.getConstructor(byte[].class, int[].class, Bundle[].class, int.class, long.class, service)
                .newInstance(new byte[]{1, 2, 3, 4}, new int[]{6 /* NDEF */}, new Bundle[]{ndef}, 1, 0L, tagService);
        // Robolectric's shadow of connect() only flags the technology as connected; the tag keeps it as the service would.
        Tag.class.getMethod("setConnectedTechnology", int.class).invoke(tag, 6);
        return tag;
    }

    /**
     * Seeds the cuartel, labor, worker and crew, then opens the screen. It types crew 4 and amount
     * 20, selects position 1 in both spinners and presses the avatar button. The asserted selected
     * id 2 is the armed state that the tests' tag deliveries start from. The controller is
     * returned so callers can deliver tags with newIntent.
     */
    private ActivityController<InicioTelvorix> armedDispatch(SQLiteDatabase db) {
        db.execSQL("INSERT INTO cuarteles (id_cuartel,nombre_cuartel,cultivo,variedad,campo) VALUES (31,'Norte','1','2','7')");
        db.execSQL("INSERT INTO labores (id_labor,labor_agricola,campo,user) VALUES (9,'Cosecha','7','ana')");
        db.execSQL("INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,campo) VALUES ('5','11111111-1','Ana','Rojas','7')");
        // This row links crew '4' to the seeded worker's rut in campo '7'.
        db.execSQL("INSERT INTO detalle_welnolin_cosecha (rut,welnolin,n_welnolin,campo) VALUES ('11111111-1','4',4,'7')");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), InicioTelvorix.class).setFlags(4194304);
        ActivityController<InicioTelvorix> ctl = Robolectric.buildActivity(InicioTelvorix.class, open).setup();
        InicioTelvorix screen = ctl.get();
        screen.getBinding().txtPhone.setText("4");
        screen.getBinding().spGender.setSelection(1, false);
        screen.getBinding().spTech.setSelection(1, false);
        screen.getBinding().txtName.setText("20");
        screen.getBinding().imgAvatar.performClick();
        assertEquals(2, screen.getViewModel().getSelectedId());
        return ctl;
    }

    @Test
    public void theCrewIsWrittenToTheTagAndStored() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        ActivityController<InicioTelvorix> ctl = armedDispatch(db);

        // An NDEF discovery carrying the writable tag is what makes the armed screen write the
        // record and store the dispatch.
        ctl.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, writableTag()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A text record's payload begins with a status byte that, for a UTF-8 record, equals the
        // length of the language code. The text starts after that byte and the code, hence the 1 +
        // payload[0] offset.
        byte[] payload = written[0].getRecords()[0].getPayload();
        String text = new String(payload, 1 + payload[0], payload.length - 1 - payload[0], StandardCharsets.UTF_8);
        // The written text must begin with the typed 4 and 20, then cuartel 31 and worker id 5
        // closed by ';'. The rest of the text isn't checked.
        assertTrue(text, text.startsWith("4,20,31,5;,"));
        // Exactly one telvorix row is stored, with recepcion '0' as not yet received and with the
        // session's campo and user.
        try (Cursor c = db.rawQuery("select welnolin,cantidad,cuartel,categoria,recepcion,campo,user from telvorix", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("4", c.getString(0));
            assertEquals("20", c.getString(1));
            assertEquals("31", c.getString(2));
            assertEquals("1", c.getString(3));
            assertEquals("0", c.getString(4));
            assertEquals("7", c.getString(5));
            assertEquals("ana", c.getString(6));
        }
        // A selected id back at 0 after the write shows the view model was reset for the next
        // crew.
        assertEquals(0, ctl.get().getViewModel().getSelectedId());
    }

    @Test
    public void aTagItCannotWriteIsRefused() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        ActivityController<InicioTelvorix> ctl = armedDispatch(db);
        // The hidden static createMockTag builds a tag with an empty technology list, so it offers
        // no NDEF to write to.
        Tag plain = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[]{9}, new int[0], new Bundle[0], 0L);

        // The tag arrives as a plain tag discovery; the screen must answer with the refusal toast
        // and store no telvorix row.
        ctl.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, plain));

        assertEquals("no se puede grabar la pulsera", ShadowToast.getTextOfLatestToast());
        try (Cursor c = db.rawQuery("select count(*) from telvorix", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void theNextSummaryOutlastsTheLastConfirmation() throws Exception {
        SQLiteDatabase db = TestSession.signIn("ana", "pw", "F1", "7", "Campo Siete", 1);
        ActivityController<InicioTelvorix> ctl = armedDispatch(db);
        ctl.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, writableTag()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The next crew is armed while the "written" confirmation is still up.
        InicioTelvorix screen = ctl.get();
        screen.getBinding().txtPhone.setText("4");
        // Calling setText doesn't move focus, so the field's focus listener is called by hand with
        // hasFocus false, as when the field is left.
        screen.getBinding().txtPhone.getOnFocusChangeListener().onFocusChange(screen.getBinding().txtPhone, false);
        screen.getBinding().txtName.setText("20");
        screen.getBinding().imgAvatar.performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        // Moves the main looper's clock three seconds ahead so delayed work posted by the earlier
        // confirmation runs. The armed state and the new summary dialog must both survive it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(2, screen.getViewModel().getSelectedId());
        assertTrue(summary.isShowing());
    }
}
