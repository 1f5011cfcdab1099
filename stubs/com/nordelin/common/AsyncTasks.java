/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): runs an
 * AsyncTask on the shared thread pool, so that its tasks run side by side.
 */
package com.nordelin.common;

import android.os.AsyncTask;

public class AsyncTasks {
    public static <P> void safeExecuteOnExecutor(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
