/*
 * Applies the shared network state tracker to work that requires a metered network. matchesState
 * selects only specs whose required type is METERED. checkConstraint returns true whenever the
 * current network fails the requirement, with a weaker check before API 26.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import state.NetworkState;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workmanager.NetworkType;
import workmanager.WorkLogger;

public class NetworkMeteredController extends ConstraintController {
    private static final String TAG = WorkLogger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesState(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean matchesNetwork(Object state) {
        return checkConstraint((NetworkState) state);
    }

    boolean checkConstraint(NetworkState state) {
        // Below API 26 meteredness is not read at all, and a debug line is logged on every call.
        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        } else if (state.isConnected() && state.isMetered()) {
            return false;
        } else {
            return true;
        }
    }
}
