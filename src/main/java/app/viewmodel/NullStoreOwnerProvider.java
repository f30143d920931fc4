/*
 * Kotlin zero-argument function object used as the default factory of the ViewModelStoreOwner
 * composition local.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Shared stateless instance whose invoke() always returns null.
 */
final class NullStoreOwnerProvider extends Lambda implements Function0 {

    public static final NullStoreOwnerProvider INSTANCE = new NullStoreOwnerProvider();

    NullStoreOwnerProvider() {

        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);

    }

    @Override
    public final ViewModelStoreOwner invoke() {

        return null;

    }

}
