/*
 * Configures an AlertDialog with one message and two buttons wired to the listener, then shows it
 * from the constructor. Both buttons call the listener without a check, and each closes the dialog
 * after its call, as AlertDialog buttons do.
 */
package com.hh.wifispeed.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirmation, shown as soon as it is created: confirm calls onConfirm, cancel calls onCancel.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String message, final ConfirmListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        // Shown from the constructor, so the context must be able to show a window, such as a
        // running activity.
        show();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
