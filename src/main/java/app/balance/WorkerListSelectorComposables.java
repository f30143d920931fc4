/*
 * Keeps seven shared wrappers built by g0.c_2.c around the worker-selector content lambdas. Each
 * is keyed by the same integer its lambda passes to Y.p_2.Q, e.g. -1977063034 for
 * AddWorkerButtonLambda. Lambdas whose Content takes a receiver are typed F9.q_2, and the
 * two-argument ones are typed F9.p_2.
 */
package app.balance;

import F9.p_2;
import F9.q_2;

public final class WorkerListSelectorComposables {
    public static final WorkerListSelectorComposables instance = new WorkerListSelectorComposables();
    public static q_2 addWorkerLambda = g0.c_2.c(-1977063034, false, AddWorkerButtonLambda.instance);
    public static p_2 deleteLambda = g0.c_2.c(360659531, false, DeleteButtonLambda.instance);
    public static q_2 cancelLambda = g0.c_2.c(-1348802415, false, CancelButtonLambda.instance);
    public static p_2 selectWorkerTitleLambda = g0.c_2.c(1084309994, false, SelectWorkerTitleLambda.instance);
    public static p_2 searchHintLambda = g0.c_2.c(1926578297, false, SearchHintLambda.instance);
    public static p_2 searchButtonLambda = g0.c_2.c(1137770619, false, SearchButtonLambda.instance);
    public static p_2 clearButtonLambda = g0.c_2.c(-587193740, false, ClearButtonLambda.instance);

    /*
        public getter methods
     */
    public final q_2 getAddWorkerLambda() {
        return addWorkerLambda;
    }

    public final p_2 getDeleteLambda() {
        return deleteLambda;
    }

    public final q_2 getCancelLambda() {
        return cancelLambda;
    }

    public final p_2 getSelectWorkerTitleLambda() {
        return selectWorkerTitleLambda;
    }

    public final p_2 getSearchHintLambda() {
        return searchHintLambda;
    }

    public final p_2 getSearchButtonLambda() {
        return searchButtonLambda;
    }

    public final p_2 getClearButtonLambda() {
        return clearButtonLambda;
    }
}
