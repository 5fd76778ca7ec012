/*
 * A feedback screen: the user types text, marks one cell in the question grid and attaches gallery
 * images through the photo grid, and tapping commit sends the trimmed text through
 * UserApi.submitFeedback. The image picker opens only from the callback that the permission
 * request routes to pickImage. The chosen URIs build up in photoUris, which both onActivityResult
 * and the photo grid's click handler read, and that handler treats position photoUris.size() as
 * the add cell. A live counter under the text field shows its length against 400.
 */
package com.hh.wifispeed.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.wifispeed.adapter.SuggestionChooseAdapter;
import com.hh.wifispeed.adapter.SuggestionPhotoAdapter;
import com.hh.wifispeed.base.BaseActivity;
import com.hh.wifispeed.net.UserApi;
import com.hh.wifispeed.net.interceptors.ResponseCallback;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ToastUtils;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.b;
import com.yanzhenjie.permission.d;
import com.yanzhenjie.permission.e;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.gv_question)
    public GridView gv_question;
    @BindView(R.id.gv_photo)
    public GridView gv_photo;
    @BindView(R.id.tv_fontSize)
    public TextView tv_fontSize;
    public SuggestionChooseAdapter questionAdapter;
    public SuggestionPhotoAdapter photoAdapter;
    /**
     * Picked image URIs in pick order. The whole list is handed to photoAdapter after each
     * addition, and its size sets the add-cell position and the three-photo cap in initView.
     */
    public ArrayList<Uri> photoUris = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }


    /**
     * Asks for read and write external storage. Of the three callbacks, the one passed right after
     * the permission list opens the image picker. The other two both pass the list they receive to
     * onPermissionDenied.
     */
    public final void requestStoragePermission() {
        b.a(this)
                .a()
                .c(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .c(new a_2<List<String>>() {
                    @Override
                    public void a(List<String> strings) {
                        pickImage();
                    }
                })
                .e(new a_2<List<String>>() {
                    @Override
                    public void a(List<String> strings) {
                        onPermissionDenied(strings);
                    }
                })
                .d(new d<List<String>>() {
                    @Override
                    public void a(Context context, List<String> data, e executor) {
                        onPermissionDenied(data);
                    }
                })
                .start();
    }

    /**
     * Empty or spaces-only text shows the field's hint as a toast and sends nothing. The failure
     * and success callbacks both show the same toast and call finish(), so the screen closes after
     * either callback.
     */
    @OnClick({R.id.tv_commit})
    public void commit(View view) {
        super.onRightClick();
        if (TextUtils.isEmpty( et_content.getText().toString().trim())) {
            ToastUtils.show(this, et_content.getHint().toString());
            return;
        }
        UserApi.submitFeedback(et_content.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onFailure(String code, String error, String msg) {
                ToastUtils.show(SuggestionActivity.this, "提交成功！非常感谢您的意见反馈，我们会及时查阅改进！");
                finish();
            }

            @Override
            public void onSuccess(Object response) {
                ToastUtils.show(SuggestionActivity.this, "提交成功！非常感谢您的意见反馈，我们会及时查阅改进！");
                finish();
            }
        });
    }

    /**
     * Joins one label per listed permission with commas and shows them in one toast; a null list
     * shows nothing. Only the storage-write and camera permissions have labels, and any other
     * permission contributes an empty string. Example: [READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE] adds "" first, which leaves the builder empty, so the write label is
     * then added with no leading comma.
     */
    public final void onPermissionDenied(List<String> permissions) {
        if (permissions != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < permissions.size(); i++) {
                String permissionString = "";
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions.get(i))) {
                    permissionString = "访问相册权限";
                }
                if (Manifest.permission.CAMERA.equals(permissions.get(i))) {
                    permissionString = "访问摄像头权限";
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(permissionString);
                } else {
                    stringBuilder.append("," + permissionString);
                }

            }
            String msg = "您未同意" + stringBuilder.toString() + ",请到手机设置中同意权限后再试！";
            ToastUtils.show(this, msg);
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks before it adds the returned URI.
     */
    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with request code 1 adds a photo; a cancelled picker leaves the
        // list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            photoUris.add(imageUri);
            photoAdapter.setPhotos(photoUris);
        }
    }

    /**
     * Reads the bound view fields, so they must be set before it runs.
     */
    @Override
    public void initView() {
        setTitleText("意见反馈");
        questionAdapter = new SuggestionChooseAdapter(this);
        photoAdapter = new SuggestionPhotoAdapter(this);
        gv_question.setAdapter(questionAdapter);
        gv_photo.setAdapter(photoAdapter);
        gv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                questionAdapter.setSelectedIndex(position);
            }
        });
        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker opens only while fewer than three photos are held, and only from the
                // add cell, the one after the last photo.
                if (photoUris.size() < 3) {
                    if (position == photoUris.size()) {
                        requestStoragePermission();
                    }
                }

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw, untrimmed characters: "ab " shows "3/400", and an empty field shows
                // "0/400".
                if(!TextUtils.isEmpty(et_content.getText().toString())){
                    tv_fontSize.setText( et_content.getText().toString().length()+"/400");
                }else{
                    tv_fontSize.setText("0/400");
                }
            }

        });
    }
}
