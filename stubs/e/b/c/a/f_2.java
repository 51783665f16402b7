// Stand-in for the AGConnect task library (obfuscated name): a task that finishes once, with a
// result or an exception. Listeners added before it finishes run when it finishes, through their
// executor; listeners added after it finished run at once.
package e.b.c.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class f_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public void complete(T result, Exception exception) {
        final List<Runnable> listeners;
        synchronized (this) {
            if (complete) {
                return;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private f_2<T> listen(final Executor executor, final Runnable listener) {
        synchronized (this) {
            if (!complete) {
                pending.add(() -> executor.execute(listener));
                return this;
            }
        }
        executor.execute(listener);
        return this;
    }

    public f_2<T> a(Executor executor, final c_2<T> listener) {
        return listen(executor, () -> listener.onComplete(this));
    }

    public f_2<T> a(Executor executor, final d_2 listener) {
        return listen(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public f_2<T> a(Executor executor, final e_2<T> listener) {
        return listen(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public synchronized Exception a() {
        return exception;
    }

    public synchronized T b() {
        return result;
    }

    public synchronized boolean e() {
        return complete && exception == null;
    }
}
