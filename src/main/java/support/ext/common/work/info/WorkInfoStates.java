package support.ext.common.work.info;

import androidx.work.WorkInfo;

/** Questions about a piece of background work's state. */
public final class WorkInfoStates {

    private WorkInfoStates() {
    }

    public static boolean isFinished(WorkInfo workInfo) {
        return workInfo.getState().isFinished();
    }

    public static boolean isInProgress(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.RUNNING || workInfo.getState() == WorkInfo.State.ENQUEUED;
    }

    public static boolean isSucceeded(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.SUCCEEDED;
    }

    public static boolean isFailed(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.FAILED;
    }

    public static String getOutputString(WorkInfo workInfo, String key) {
        return workInfo.getOutputData().getString(key);
    }
}
