// Stand-in for the AGConnect task library (obfuscated name): on-success listener of a task.
package e.b.c.a;

public interface e_2<T> {
    void onSuccess(T result);
}
