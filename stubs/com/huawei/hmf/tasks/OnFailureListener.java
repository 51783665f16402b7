// Stand-in for the HMS task library's failure listener.
package com.huawei.hmf.tasks;

import e.b.c.a.d_2;

public interface OnFailureListener extends d_2 {
}
