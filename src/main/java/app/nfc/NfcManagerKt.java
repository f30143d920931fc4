/*
 * Sets up NFC state for a caller and returns the holder of that state. Defaults are chosen by bits
 * of defaultMask. Two holders, one for the state and one for the helper, are built only when
 * rc.f() yields the m_2.a.a() marker. A block passed to P_2.a creates an NfcForegroundHelper when
 * the local context is an Activity, records adapter support in the state, registers an
 * NfcLifecycleObserver, and returns a LifecycleDisposable that undoes both. Without an Activity,
 * the block returns a NoOpDisposable.
 */
package app.nfc;

import F9.l_2;

import O1.c_2;

import Y.L_2;
import Y.M_2;
import Y.P_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;
import Y.z1_2;

import android.app.Activity;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import t9.B_2;

public abstract class NfcManagerKt {
    public static final z1_2 rememberNfcManager(boolean enabled, F9.p_2 tagCallback, l_2 errorCallback, m_2 composer, int changedx, int defaultMask) {
        m_2 rc = composer;
        rc.e(-417695222);
        // Bits 0, 1 and 2 reset enabled, tagCallback and errorCallback to false, null and null.
        // For example, mask 5 resets enabled and errorCallback but keeps the passed tagCallback.
        if ((defaultMask & 1) != 0) {
            enabled = false;
        }
        if ((defaultMask & 2) != 0) {
            tagCallback = null;
        }
        if ((defaultMask & 4) != 0) {
            errorCallback = null;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-417695222, changedx, -1, "cl.example.developer.appsofia.controlador.gestion.rememberNfcManager (NfcManager.kt:89)");
        }

        Context context = (Context) rc.A(AndroidCompositionLocals_androidKt.getLocalContext());
        final boolean capturedEnabled = enabled;
        final F9.p_2 capturedTagCallback = tagCallback;
        l_2 capturedErrorCallback = errorCallback;
        Lifecycle _lifecycle = ((LifecycleOwner) rc.A(c_2.a())).getLifecycle();
        Object obj = rc.f();
        m_2.a_2 composerCompanion = m_2.a;
        if (obj == composerCompanion.a()) {
            NfcState initialState = new NfcState(false, false, null, null, 0L, 31, null);
            obj = o1_2.g(initialState, null, 2, null);
            rc.J(obj);
        }

        final r0_2 nfcState = (r0_2) obj;
        Object holderObj = rc.f();
        if(holderObj == composerCompanion.a()){
            holderObj = o1_2.g(null,null,2,null);
            rc.J(holderObj);
        }
        final r0_2 holder = (r0_2) holderObj;
        final l_2 capturedErrorCallbackx = capturedErrorCallback;
        B_2 snapshotValue = B_2.a;

        class DisposableEffectBlock extends G9.q_2 implements l_2 {
            DisposableEffectBlock() {
                super(1);
            }

            public final L_2 invoke(M_2 DisposableEffect) {
                G9.p_2.g(DisposableEffect, "$this$DisposableEffect");
                Object it = context;
                // Only an Activity context gets a helper. Any other Context takes the
                // NoOpDisposable branch, and the state keeps its initial availability.
                Activity activity2 = it instanceof Activity ? (Activity)it : null;
                if (activity2 != null) {
                    // TagReadCallback writes each read into nfcState before passing it on to
                    // tagCallback, which may be null.
                    NfcForegroundHelper h = new NfcForegroundHelper(
                            activity2,
                            capturedEnabled,
                            new TagReadCallback(nfcState, capturedTagCallback),
                            capturedErrorCallbackx
                    );
                    r0_2 nfcStatex = (r0_2) holder;
                    nfcStatex.setValue(h);
                    r0_2 stateHolder = (r0_2) nfcState;
                    // Mask 30 (binary 11110) marks arguments two to five as defaults, which for a
                    // copy means their current values, so only availability is replaced with
                    // h.isNfcSupported().
                    stateHolder.setValue(NfcState.copy$default((NfcState) stateHolder.getValue(), h.isNfcSupported(), false, null, null, 0L, 30, null));
                    NfcLifecycleObserver observer = new NfcLifecycleObserver(h,(r0_2) nfcState);
                    // If the lifecycle is already resumed, adding the observer delivers ON_RESUME
                    // right away, so dispatch is enabled here without waiting for the next resume.
                    _lifecycle.addObserver(observer);
                    return new LifecycleDisposable(_lifecycle,observer,h);
                } else {
                    return new NoOpDisposable();
                }
            }

            @Override
            public Object i(Object o) {
                return invoke((M_2) o);
            }
        }

        P_2.a(snapshotValue, new DisposableEffectBlock(), rc, 6);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }

        rc.Q();
        // Only the state holder is returned. The helper holder is written inside the block and
        // nothing here reads it.
        return nfcState;
    }
}
