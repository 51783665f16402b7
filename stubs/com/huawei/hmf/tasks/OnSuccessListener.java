// Stand-in for the HMS task library's success listener.
package com.huawei.hmf.tasks;

import e.b.c.a.e_2;

public interface OnSuccessListener<TResult> extends e_2<TResult> {
}
