/*
 * Stand-in for the runtime-permission helper library (a small working replacement, not the
 * library): only the members that the app calls.
 */
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * A rationale shown before asking again; the executor goes on with the request or cancels it.
 */
public interface d<T> {
    void a(Context context, T data, e executor);
}
