/*
 * Applies the shared network state tracker to work that requires a network that is not roaming.
 * matchesState selects only specs whose required type is NOT_ROAMING, and checkConstraint returns
 * true when that requirement fails.
 */
package work.constraints;

import android.content.Context;

import model.WorkSpec;

import state.NetworkState;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workmanager.NetworkType;
import workmanager.WorkLogger;

public class NetworkNotRoamingController extends ConstraintController {
    private static final String TAG = WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesState(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean matchesNetwork(Object state) {
        return checkConstraint((NetworkState) state);
    }

    boolean checkConstraint(NetworkState state) {
        // The result is false only when connected and not roaming; a disconnected network returns
        // true whatever its roaming state.
        if (state.isConnected() && state.isNotRoaming()) {
            return false;
        }
        return true;
    }
}
