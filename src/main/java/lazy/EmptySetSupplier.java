package lazy;

import F9.a_2;
import G9.q_2;

import java.util.Set;

final class EmptySetSupplier extends q_2 implements a_2 {

    /**
     * Shared instance; the package-private constructor stops other packages from making more.
     */
    public static final EmptySetSupplier INSTANCE =
            new EmptySetSupplier();

    EmptySetSupplier() {
        super(0);
    }

    @Override()
    public final Set e() {
        return null;
    }
}
