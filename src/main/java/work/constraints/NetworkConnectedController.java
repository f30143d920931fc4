/*
 * Applies the shared network state tracker to work that requires a connected network. matchesState
 * selects only specs whose required network type is CONNECTED. checkConstraint returns true when
 * the current network does not meet that requirement.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import state.NetworkState;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workmanager.NetworkType;

public class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesState(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean matchesNetwork(Object state) {
        return checkConstraint((NetworkState) state);
    }

    boolean checkConstraint(NetworkState state) {
        // From API 26 a connection counts only if it is also validated; below that, being
        // connected is enough to return false.
        if (Build.VERSION.SDK_INT >= 26) {
            return (state.isConnected() && state.isValidated()) ? false : true;
        }
        if (state.isConnected()) {
            return false;
        }
        return true;
    }
}
