/*
 * Stand-in for the runtime-permission helper library (a small working replacement, not the
 * library): only the members that the app calls.
 */
package com.yanzhenjie.permission;

/**
 * An action run with the permissions granted or denied.
 */
public interface a_2<T> {
    void a(T data);
}
