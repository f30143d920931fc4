/*
 * A shared zero-argument Kotlin Lambda whose invoke returns null, used by LazyHolder as a
 * composition local's default factory.
 */
package lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

final class EmptySetSupplier extends Lambda implements Function0 {

    public static final EmptySetSupplier INSTANCE =
            new EmptySetSupplier();

    EmptySetSupplier() {
        super(0);
    }

    @Override()
    public final Set invoke() {
        return null;
    }
}
