package app.nfc;

import Y.r0_2;

import t9.B_2;

/**
 * Internal callback that forwards tag data to both state and external callback.
 */
final class TagReadCallback extends G9.q_2 implements F9.p_2 {
    final r0_2 stateHolder;
    final F9.p_2 externalCallback;

    TagReadCallback(r0_2 stateHolder, F9.p_2 externalCallback) {
        super(2);
        this.stateHolder = stateHolder;
        this.externalCallback = externalCallback;
    }

    /**
     * State is updated before the external callback runs. The timestamp changes even when the same
     * data is read twice.
     */
    public final void onTagRead(String[] tagArray, String fullData) {
        G9.p_2.g(tagArray, "tagArray");
        G9.p_2.g(fullData, "fullData");
        r0_2 stateHolder = (r0_2) this.stateHolder;
        stateHolder.setValue(NfcState.copy$default((NfcState) stateHolder.getValue(), false, false, fullData, tagArray, System.currentTimeMillis(), 3, null));
        F9.p_2 callback = this.externalCallback;
        // externalCallback may be null; rememberNfcManager passes null when mask bit 2 is set.
        if (callback != null) {
            callback.o(tagArray, fullData);
        }
    }

    @Override
    public Object o(Object p1, Object p2) {
        this.onTagRead((String[])p1, (String)p2);
        return B_2.a;
    }
}
