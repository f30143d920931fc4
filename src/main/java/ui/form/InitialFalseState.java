/*
 * Initializer that SofiaInput passes to i0.b_2.e for its wasFocused state; each call builds a new
 * holder that starts at Boolean.FALSE.
 */
package ui.form;

import Y.o1_2;
import Y.r0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitialFalseState extends Lambda implements Function0 {

    public static final InitialFalseState INSTANCE = new InitialFalseState();

    InitialFalseState() {
        super(0);
    }

    @Override
    public final r0_2 invoke() {
        return o1_2.g(Boolean.FALSE, null, 2, null);
    }
}
