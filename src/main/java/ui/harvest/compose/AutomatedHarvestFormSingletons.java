/*
 * Builds lambda1 once from AutomatedHarvestFormLambda1.INSTANCE under key 679372547, the key its
 * render reports; getLambda1 returns it.
 */
package ui.harvest.compose;

import F9.q_2;

public final class AutomatedHarvestFormSingletons {

    public static final AutomatedHarvestFormSingletons INSTANCE = new AutomatedHarvestFormSingletons();
    public static q_2 lambda1 = g0.c_2.c(679372547, false, AutomatedHarvestFormLambda1.INSTANCE);

    public final q_2 getLambda1() {
        return lambda1;
    }
}
