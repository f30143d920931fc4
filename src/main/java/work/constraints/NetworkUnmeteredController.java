/*
 * Applies the shared network state tracker to work that requires an unmetered network.
 * matchesState accepts UNMETERED specs, and from API 30 also TEMPORARILY_UNMETERED ones.
 * checkConstraint returns true when the network fails the requirement.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import model.WorkSpec;

import state.NetworkState;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workmanager.NetworkType;

public class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesState(WorkSpec workSpec) {
        // Below API 30 a TEMPORARILY_UNMETERED spec does not match here.
        if (workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED)) {
            return true;
        }
        return false;
    }

    @Override
    boolean matchesNetwork(Object state) {
        return checkConstraint((NetworkState) state);
    }

    boolean checkConstraint(NetworkState state) {
        // The result is true when the network is disconnected or metered; only a connected
        // unmetered network returns false.
        if (!state.isConnected() || state.isMetered()) {
            return true;
        }
        return false;
    }
}
