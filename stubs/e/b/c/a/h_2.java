// Stand-in for the AGConnect task library (obfuscated name): executors for task listeners.
package e.b.c.a;

import java.util.concurrent.Executor;

public final class h_2 {
    /** Runs each listener at once on the calling thread. */
    public static Executor b() {
        return Runnable::run;
    }
}
