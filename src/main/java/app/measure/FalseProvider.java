/*
 * A single shared zero-argument function object; SegmentRules passes it as the fallback when it
 * reads the marked attribute.
 */
package app.measure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default supplier that always yields false
final class FalseProvider extends Lambda implements Function0 {

    public static final FalseProvider INSTANCE = new FalseProvider();

    FalseProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
