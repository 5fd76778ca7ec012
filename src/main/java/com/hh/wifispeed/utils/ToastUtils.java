package com.hh.wifispeed.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast; show and showToast are the same toast under two names.
 */
public class ToastUtils {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
