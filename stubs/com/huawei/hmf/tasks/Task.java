// Stand-in for the HMS task library's Task, on the task of the AGConnect stand-in (e.b.c.a.f_2):
// its listeners run at once on the thread that finishes it, or at once when added after.
package com.huawei.hmf.tasks;

import e.b.c.a.f_2;
import e.b.c.a.h_2;

public class Task<TResult> extends f_2<TResult> {
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        a(h_2.b(), listener);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        a(h_2.b(), listener);
        return this;
    }

    public TResult getResult() {
        return b();
    }

    public boolean isSuccessful() {
        return e();
    }
}
