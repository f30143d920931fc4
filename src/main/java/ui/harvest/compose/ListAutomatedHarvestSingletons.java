/*
 * Builds lambda1 and lambda2 once from the shared ListAutomatedHarvestLambda1 and
 * ListAutomatedHarvestLambda2 instances, under the keys each reports in render. The getters return
 * whatever the public static fields currently hold.
 */
package ui.harvest.compose;

import F9.p_2;
import F9.q_2;

public final class ListAutomatedHarvestSingletons {

    public static final ListAutomatedHarvestSingletons INSTANCE = new ListAutomatedHarvestSingletons();
    public static p_2 lambda1 = g0.c_2.c(-1446532658, false, ListAutomatedHarvestLambda1.INSTANCE);
    public static q_2 lambda2 = g0.c_2.c(1837592959, false, ListAutomatedHarvestLambda2.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final q_2 getLambda2() {
        return lambda2;
    }
}
