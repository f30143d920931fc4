package app.viewmodel;

import G9.q_2;

import androidx.lifecycle.X_2;

/**
 * Shared stateless instance whose e() always returns null.
 */
final class NullStoreOwnerProvider extends q_2 implements F9.a_2 {

    public static final NullStoreOwnerProvider INSTANCE = new NullStoreOwnerProvider();

    NullStoreOwnerProvider() {

        super(0);

    }

    @Override
    public final X_2 e() {

        return null;

    }

}
