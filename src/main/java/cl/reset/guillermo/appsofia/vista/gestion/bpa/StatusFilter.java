/*
 * Singleton predicate for the history screen that is true only when a talk's participant count is
 * exactly 1; a count of 0 or 2 both give false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.SafetyTalk;

final class StatusFilter extends Lambda implements Function1 {
    public static final StatusFilter INSTANCE = new StatusFilter();

    public final Boolean isStatusOne(SafetyTalk it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getParticipantCount() == 1);
    }

    @Override
    public Object invoke(Object talk) {
        return isStatusOne((SafetyTalk) talk);
    }

    StatusFilter() {
        super(1);
    }
}
