/*
 * Stand-in for the runtime-permission helper library (a small working replacement, not the
 * library): only the members that the app calls.
 */
package com.yanzhenjie.permission;

/**
 * Goes on with, or cancels, a permission request after its rationale.
 */
public interface e {
}
