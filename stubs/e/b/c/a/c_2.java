// Stand-in for the AGConnect task library (obfuscated name): on-complete listener of a task.
package e.b.c.a;

public interface c_2<T> {
    void onComplete(f_2<T> task);
}
