// Stand-in for the AGConnect task library (obfuscated name): on-failure listener of a task.
package e.b.c.a;

public interface d_2 {
    void onFailure(Exception e);
}
