/*
 * Shows a contact number taken from a string resource and, when its row is tapped, copies that
 * same number to the system clipboard and confirms with a toast.
 */
package com.hh.wifispeed.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.wifispeed.base.BaseActivity;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ToastUtils;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.tv_contactNo)
    public TextView tv_contactNo;
    @BindView(R.id.rl_contact)
    public RelativeLayout rl_contact;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView() {
        setTitleText("联系客服");
        tv_contactNo.setText("QQ群：" + getResources().getString(R.string.contact_num));
        rl_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) ContactUsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Both the shown text and the clip read R.string.contact_num, so changing that
                // resource changes both; the clip holds only the bare number, without the prefix
                // shown on screen.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", getResources().getString(R.string.contact_num)));
                ToastUtils.show(ContactUsActivity.this, "已将QQ群号复制到粘贴板");
            }
        });
    }
}
