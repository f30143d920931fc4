package app.ui.compose;

import androidx.compose.ui.Modifier;

public abstract class ModifierExtKt {
    // Appends the given modifier only when the condition holds
    public static final Modifier applyIf(Modifier base, boolean condition, Modifier modifier) {
        // When condition is false, base is returned as is and modifier is ignored.
        return condition ? base.then(modifier) : base;
    }
}
