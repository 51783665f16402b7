// Stand-in for the HMS task library: executors for task listeners.
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each listener at once on the calling thread. */
    public static Executor immediate() {
        return Runnable::run;
    }
}
