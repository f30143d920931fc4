/*
 * Shows the latest device location as one line of text, or nothing before any location arrives.
 * LocationDisplay resolves which parameters are defaulted, builds a provider from the resolved
 * context, and keeps the newest Location in a state object stored through the composer.
 * LocationUpdates gets a callback that writes into that state and forwards to the optional
 * onLocation. Afterwards a LocationDisplayContent that calls LocationDisplay again is handed to
 * the scope from w(), if there is one.
 */
package app.balance;

import android.content.Context;
import android.location.Location;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.location.LocationProvider;
import location.LocationProviderKt;

import F9.l_2;

import G9.q_2;

import R0.O_2;

import V.G0_2;
import V.O1_2;

import Y.M0_2;
import Y.Y0_2;
import Y.m_2;
import Y.o1_2;
import Y.p_2;
import Y.r0_2;

import c1.j_2;

import d1.h_2;

import t9.B_2;

public abstract class LocationDisplayKt {
    public static final void LocationDisplay(Context context, androidx.compose.ui.d_2 modifier, l_2 onLocation, m_2 composer, int changedBits, int defaultsBits) {
        Context contextForContent;
        androidx.compose.ui.d_2 modifierForContent;
        l_2 onLocationForContent;
        int flags;
        flags = changedBits;
        m_2 $composer2 = composer.q(2063831156);

        // bit 1, 2 and 4 of defaultsBits mark context, modifier and onLocation as left at their defaults
        if ((defaultsBits & 1) != 0) {
            flags = changedBits | 2;
        }

        // The modifier uses bits 4 to 6 of flags. They are 48 when defaulted, and otherwise 32 or
        // 16 from T(modifier) when mask 112 of changedBits is clear, e.g. changedBits 0 and T true
        // give 32. onLocation follows the same scheme in bits 7 to 9 with 384, 256 and 128.
        if ((defaultsBits & 2) != 0) {
            flags |= 48;
            modifierForContent = modifier;
        } else if ((changedBits & 112) == 0) {
            modifierForContent = modifier;
            flags |= $composer2.T(modifier) ? 32 : 16;
        } else {
            modifierForContent = modifier;
        }

        if ((defaultsBits & 4) != 0) {
            flags |= 384;
            onLocationForContent = onLocation;
        } else if ((changedBits & 896) == 0) {
            onLocationForContent = onLocation;
            flags |= $composer2.l(onLocation) ? 256 : 128;
        } else {
            onLocationForContent = onLocation;
        }

        // 731 covers bits 0, 1, 3, 4, 6, 7 and 9, and 146 is bits 1, 4 and 7. With all three
        // defaulted and changedBits 0, flags is 2|48|384 = 434, and 434 & 731 = 146, so the body
        // is skipped only if t() is also true. A passed-in context never reaches the skip branch.
        if (!((defaultsBits & 1) == 1 && (flags & 731) == 146 && $composer2.t())) {
            $composer2.p();
            // When bit 0 of changedBits is set and F() is false, the passed values are kept after
            // z(). Otherwise each defaulted parameter is replaced: the context is read through A
            // with AndroidCompositionLocals_androidKt.g(), the modifier becomes d_2.a_5 and
            // onLocation becomes null.
            if ((changedBits & 1) != 0 && !$composer2.F()) {
                $composer2.z();
                // -15 is ~14, so this clears bits 1 to 3, e.g. 434 & -15 = 432.
                flags = (defaultsBits & 1) != 0 ? flags & -15 : flags;
                contextForContent = context;
            } else {
                if ((defaultsBits & 1) != 0) {
                    contextForContent = (Context) $composer2.A(AndroidCompositionLocals_androidKt.g());
                    flags &= -15;
                } else {
                    contextForContent = context;
                }
                modifierForContent = (defaultsBits & 2) != 0 ? androidx.compose.ui.d_2.a_5 : modifierForContent;
                if ((defaultsBits & 4) != 0) {
                    onLocationForContent = null;
                }
            }
            
            $composer2.S();
            if (p_2.H()) {
                p_2.Q(2063831156, flags, -1, "com.example.scaleapp.components.LocationDisplay (LocationDisplay.kt:32)");
            }

            LocationProvider locationProvider = LocationProviderKt.rememberLocationProvider(contextForContent, $composer2, 8);
            Object rememberedState = $composer2.f();
            m_2.a_2 composerCompanion = m_2.a;
            // A new state from o1_2.g is made and handed to J only when f() returns the
            // companion's a() value. Otherwise the object f() returned is reused.
            if (rememberedState == composerCompanion.a()) {
                rememberedState = o1_2.g(null, null, 2, null);
                $composer2.J(rememberedState);
            }

            r0_2 locationState = (r0_2) rememberedState;

            // The single | makes both T calls run on every pass. A change in either value, or no
            // stored callback, rebuilds the callback so that it captures the current onLocation.
            boolean invalid = $composer2.T(locationState) | $composer2.T(onLocationForContent);
            Object rememberedCallback = $composer2.f();

            if (invalid || rememberedCallback == composerCompanion.a()) {
                l_2 callback = onLocationForContent;
                final class LocationCallback extends q_2 implements l_2 {
                    LocationCallback() {
                        super(1);
                    }

                    /**
                     * The state is always written first, even when onLocation is null. The
                     * listener then receives the same Location.
                     */
                    public final void Content(Location loc) {
                        LocationDisplayKt.updateLocation(locationState, loc);
                        l_2 listener = callback;
                        if (listener != null) {
                            listener.i(loc);
                        }
                    }

                    @Override
                    public Object i(Object p1) {
                        this.Content((Location)p1);
                        return B_2.a;
                    }
                }

                rememberedCallback = new LocationCallback();
                $composer2.J(rememberedCallback);
            }

            LocationProviderKt.LocationUpdates(locationProvider, (l_2)rememberedCallback, $composer2, 8);
            Location currentLocation = getLocation(locationState);
            // Nothing is drawn until the first Location arrives. The text is the prefix, the
            // latitude, a comma and the longitude, e.g. -33.45 and -70.66 give the prefix followed
            // by " -33.45, -70.66".
            if (currentLocation != null) {
                String text = "\ud83d\udccd " + currentLocation.getLatitude() + ", " + currentLocation.getLongitude();
                G0_2 theme = G0_2.a;
                int themeFlags = G0_2.b;
                O_2 textStyle = theme.c($composer2, themeFlags).l();
                long textColor = theme.a($composer2, themeFlags).F();
                int textAlign = j_2.b.a();

                O1_2.b(text, p0.a_2.a(o_2.k(r_2.h(modifierForContent, 0.0F, 1, null), 0.0F, h_2.m(8), 1, null), 0.6F),
                        textColor, 0L, null, null, null, 0L, null,
                        j_2.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, $composer2, 0, 0, 65016);
            }

            if (p_2.H()) {
                p_2.P();
            }

        } else {
            $composer2.z();

            contextForContent = context;
        }

        Y0_2 scope = $composer2.w();
        // With no scope from w() there is nothing to register. Otherwise the re-invocation passes
        // changedBits with bit 0 set through M0_2.a and the same defaultsBits.
        if (scope == null) {
            return;
        } else {
            Context capturedContext = contextForContent;
            androidx.compose.ui.d_2 capturedModifier = modifierForContent;
            l_2 capturedOnLocation = onLocationForContent;

            final class LocationDisplayContent extends q_2 implements F9.p_2 {
                LocationDisplayContent() {
                    super(2);
                }

                public final void Content(m_2 $composer, int $force) {
                    LocationDisplayKt.LocationDisplay(capturedContext, capturedModifier, capturedOnLocation, $composer, M0_2.a(changedBits | 1), defaultsBits);
                }

                @Override
                public Object o(Object p1, Object p2) {
                    Content((m_2)p1, ((Number)p2).intValue());

                    return B_2.a;
                }
            }

            scope.a(new LocationDisplayContent());
        }
    }

    private static final Location getLocation(r0_2 state) {
        return (Location)state.getValue();
    }

    private static final void setLocation(r0_2 state, Location value) {
        state.setValue(value);
    }

    /**
     * Public entry used by LocationCallback to write into the state; it only delegates to
     * setLocation.
     */
    public static final void updateLocation(r0_2 state, Location newValue) {
        setLocation(state, newValue);
    }
}
