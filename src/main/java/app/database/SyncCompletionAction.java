/*
 * Supplies the zero-argument function that SyncStepSeven installs as the executor of the code33
 * entry; invoke calls runCompletion and returns Unit.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SyncCompletionAction extends Lambda implements Function0 {
    public static final SyncCompletionAction INSTANCE = new SyncCompletionAction();

    SyncCompletionAction() {
        super(0);
    }

    public final void runCompletion() {
    }

    @Override
    public Object invoke() {
        this.runCompletion();
        return Unit.INSTANCE;
    }
}
