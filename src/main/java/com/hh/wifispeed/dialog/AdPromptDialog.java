/*
 * A ConfirmDialog with a fixed message, shown on creation; its listener type adds nothing to
 * ConfirmListener.
 */
package com.hh.wifispeed.dialog;

import android.content.Context;

/**
 * Asks to watch an ad before the result is shown.
 */
public class AdPromptDialog extends ConfirmDialog {

    public AdPromptDialog(Context context, AdPromptListener listener) {
        super(context, "观看一段视频广告后即可查看识别结果", listener);
    }

    public interface AdPromptListener extends ConfirmListener {
    }
}
