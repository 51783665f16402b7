// Stand-in for the AGConnect task library (obfuscated name): the completion source that finishes
// its task with a result or an exception.
package e.b.c.a;

public class g_2<T> {
    private final f_2<T> task = new f_2<>();

    public void a(T result) {
        task.complete(result, null);
    }

    public void a(Exception exception) {
        task.complete(null, exception);
    }

    public f_2<T> a() {
        return task;
    }
}
