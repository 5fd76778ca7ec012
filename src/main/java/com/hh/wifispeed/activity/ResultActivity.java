/*
 * Shows one photo recognition result, either for a fresh photo path passed in the intent or for a
 * saved RecognitionData record reopened from it. For a fresh photo, after an ad prompt the image
 * is shown, the access token shared in MyApplication is checked or fetched, and the file is
 * decoded, scaled and Base64- and URL-encoded on a worker thread. The handler hands that text back
 * to the main thread, which calls the API chosen by recognitionType. The parsed reply becomes
 * recognitionData, is saved through ConfigLoader and is laid out as ViewPager pages, one per
 * result item, with a three-slot page indicator. The collect toggles on all pages share one state
 * and save or delete the whole record.
 */
package com.hh.wifispeed.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.adUtils.GmAdManager;
import com.hh.wifispeed.adapter.ResultViewPagerAdapter;
import com.hh.wifispeed.bean.BaiduTokenResult;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.bean.RecognitionResultInfo;
import com.hh.wifispeed.dialog.AdPromptDialog;
import com.hh.wifispeed.interceptors.AdCallback;
import com.hh.wifispeed.net.RecognitionApi;
import com.hh.wifispeed.net.interceptors.ResponseCallback;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.CommonUtils;
import com.hh.wifispeed.utils.ConfigLoader;
import com.hh.wifispeed.utils.ImageLoader;
import com.hh.wifispeed.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类名:ResultActivity
 * 功能:照片识别结果
 */
public class ResultActivity extends AppCompatActivity {

    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.ll_count)
    public LinearLayout ll_count;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    public ResultViewPagerAdapter adapter;
    @BindViews({R.id.tv_num1, R.id.tv_num2, R.id.tv_num3})
    public List<TextView> textViews;
    public boolean fromCamera = false;   //标记当前识别图片是拍照识别还是从相册识别的
    public int recognitionType = 0;    //识别类型
    /**
     * Holds either the record reopened from the intent or the one parsed from the latest reply;
     * populateResults, updatePageIndicator and setCollected all read it.
     */
    public RecognitionData recognitionData;
    /**
     * Path of the photo being recognised; for a reopened record it is copied from
     * recognitionData.path.
     */
    public String imagePath;
    /**
     * Time of the last accepted back click, used by clickView to drop repeat taps.
     */
    public long lastClickTime = 0;

    @OnClick({R.id.img_back})
    public void clickView(View v) {
        // A click less than 1000 ms after the last accepted one is ignored, so a quick double tap
        // on back runs onBackPressed once.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.img_back:      //返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the layout is drawn under a transparent status bar; older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The action bar is hidden because the layout's own img_back view acts as the back button.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_result);
        // Binding must follow setContentView so the views exist, and initFromIntent needs
        // imageView, ll_count and the other bound fields.
        ButterKnife.bind(this);
        initFromIntent();
    }

    /**
     * 接收上个页面识别的结果
     */
    public final void initFromIntent() {
        if (getIntent().getExtras() != null) {
            imagePath = (String) getIntent().getExtras().get("path");  //识别图片的路径
            fromCamera = getIntent().getExtras().getBoolean("fromCamera"); //从哪里识别的  true表示拍照  false表示从相册
            recognitionType = getIntent().getExtras().getInt("type"); //识别类型
        }
        // An empty path means the caller passed a saved record under "data" instead, so its stored
        // items are shown again without a new request.
        if (TextUtils.isEmpty(imagePath)) {
            recognitionData = (RecognitionData) getIntent().getExtras().get("data");
            if (recognitionData != null) {
                imagePath = recognitionData.path;
                // A missing file only shows a toast here; the ad prompt and the stored results
                // still follow, just without the large image.
                if (!new File(imagePath).exists()) {
                    ToastUtils.show(this, "该图片已不存在");
                } else {
                    showImage(recognitionData.path);
                }
                // Stored results appear only after the prompt is confirmed and the ad closes or
                // succeeds; cancelling the prompt closes the screen.
                new AdPromptDialog(this, new AdPromptDialog.AdPromptListener() {
                    @Override
                    public void onConfirm() {
                        new GmAdManager(ResultActivity.this)
                                .setCallback(new AdCallback() {
                                    @Override
                                    public void onClose() {
                                        populateResults();
                                    }

                                    @Override
                                    public void success() {
                                        populateResults();
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }
        } else {
            // For a fresh photo a missing file stops everything: no prompt and no request.
            if (!new File(imagePath).exists()) {
                ToastUtils.show(this, "该图片已不存在");
                return;
            }
            new AdPromptDialog(this, new AdPromptDialog.AdPromptListener() {
                @Override
                public void onConfirm() {
                    new GmAdManager(ResultActivity.this)
                            .setCallback(new AdCallback() {
                                @Override
                                public void onClose() {
                                    // Both ad outcomes take the same path: show the photo, then
                                    // make sure a token exists before recognising.
                                    showImage(imagePath);
                                    ensureAccessToken();
                                }

                                @Override
                                public void success() {
                                    showImage(imagePath);
                                    ensureAccessToken();
                                }
                            });
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    /**
     * 确保有可用的 accessToken
     */
    public final void ensureAccessToken() {
        // The cached token counts as expired once the current time passes the stored timestamp
        // plus getExpires_in(); a null cache also triggers a fetch.
        if (MyApplication.baiduTokenResult == null
                || System.currentTimeMillis() > MyApplication.baiduTokenResult.getExpires_in() + MyApplication.baiduTokenResult.getTimestamp()) {
            // accessToken 不存在或已过期，需要重新获取
            RecognitionApi.fetchBaiduToken(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    BaiduTokenResult result = (BaiduTokenResult) data;
                    if (result != null) {
                        // Stamping the fetch time onto the result is what the expiry check above
                        // compares against on the next call.
                        result.setTimestamp(System.currentTimeMillis());
                        MyApplication.baiduTokenResult = result;
                        // Recognition starts here only after a successful fetch; on error only a
                        // toast is shown and no request is sent.
                        recognizeImageAsync(); // 获取后立即识别
                    }
                }

                @Override
                public void onError(String code, String error, String message) {
                    ToastUtils.show(ResultActivity.this, "获取百度Token失败");
                }
            });
        } else {
            recognizeImageAsync(); // 已有 accessToken，直接识别
        }
    }

    /**
     * 显示识别结果
     */
    public final void populateResults() {
        // With no items both the indicator and the pager are hidden, for example when a reopened
        // record has an empty list.
        if (recognitionData == null || recognitionData.list == null
                || recognitionData.list.size() == 0) {
            ll_count.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        ll_count.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // One item needs no indicator. Two items use the first and third slots as "1/2" and "2/2"
        // with the middle slot GONE. Three or more start with only the first slot visible.
        if (recognitionData.list.size() == 1) {
            ll_count.setVisibility(View.GONE);
        } else if (recognitionData.list.size() == 2) {
            textViews.get(0).setText("1/2");
            textViews.get(0).setVisibility(View.VISIBLE);
            textViews.get(1).setVisibility(View.GONE);
            textViews.get(2).setVisibility(View.INVISIBLE);
            textViews.get(2).setText("2/2");
        } else {
            textViews.get(0).setVisibility(View.VISIBLE);
            textViews.get(1).setVisibility(View.INVISIBLE);
            textViews.get(2).setVisibility(View.INVISIBLE);
        }
        List<View> viewList = new ArrayList<>(recognitionData.list.size());
        for (int i = 0; i < recognitionData.list.size(); i++) {
            // Each item gets its own inflated page, and its image falls back to the whole photo's
            // path when the item has none.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_recognition_result, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            if (!TextUtils.isEmpty(recognitionData.list.get(i).getPath())) {
                ImageLoader.loadRoundImage(this, 5, recognitionData.list.get(i).getPath(), imageView);
            } else {
                ImageLoader.loadRoundImage(this, 5, recognitionData.path, imageView);
            }
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_score = view.findViewById(R.id.tv_score);
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            ImageView img_collect = view.findViewById(R.id.img_collect);
            if (!TextUtils.isEmpty(recognitionData.list.get(i).getName())) {
                tv_name.setText(recognitionData.list.get(i).getName());
            }
            if (!TextUtils.isEmpty(recognitionData.list.get(i).getDesc())) {
                tv_desc.setText(recognitionData.list.get(i).getDesc());
            }
            // A score of 0 leaves the layout's default text; any other score is multiplied by 100
            // through CommonUtils.multiply and shown with a % sign.
            if (recognitionData.list.get(i).getScore() != 0) {
                tv_score.setText(CommonUtils.multiply(recognitionData.list.get(i).getScore(), 100.0) + "%");
            }
            img_collect.setSelected(recognitionData.list.get(i).isCollect());
            // Tapping any page's star flips it, then setCollected pushes that state to every page
            // and every item.
            img_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_collect.setSelected(!img_collect.isSelected());
                    setCollected(img_collect.isSelected());
                }
            });
            // collectViews is filled in page order, so index i matches recognitionData.list index
            // i in setCollected.
            collectViews.add(img_collect);
            viewList.add(view);
        }
        adapter = new ResultViewPagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Up to three pages on each side stay alive off screen, so swiping through a few results
        // does not destroy and rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Moves the visible indicator slot to match the selected page. Only positions 0 to 2 are
     * handled, so for a page beyond the third the indicator stays as it was. With two items,
     * position 1 shows the third slot ("2/2") and keeps the middle one GONE.
     */
    public final void updatePageIndicator(int position) {
        switch (position) {
            case 0:
                textViews.get(0).setVisibility(View.VISIBLE);
                textViews.get(2).setVisibility(View.INVISIBLE);
                if (recognitionData.list.size() == 2) {
                    textViews.get(1).setVisibility(View.GONE);
                } else {
                    textViews.get(1).setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                textViews.get(0).setVisibility(View.INVISIBLE);
                if (recognitionData.list.size() == 2) {
                    textViews.get(1).setVisibility(View.GONE);
                    textViews.get(2).setVisibility(View.VISIBLE);
                } else {
                    textViews.get(1).setVisibility(View.VISIBLE);
                    textViews.get(2).setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                textViews.get(0).setVisibility(View.INVISIBLE);
                textViews.get(2).setVisibility(View.VISIBLE);
                if (recognitionData.list.size() == 2) {
                    textViews.get(1).setVisibility(View.GONE);
                } else {
                    textViews.get(1).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Collect icons of all pages, added in page order by populateResults.
     */
    public ArrayList<ImageView> collectViews = new ArrayList<>();

    /**
     * @param collected true表示收藏
     */
    public final void setCollected(boolean collected) {
        // Every icon and every item gets the same flag, so collecting applies to the whole record,
        // not to one item.
        for (int i = 0; i < collectViews.size(); i++) {
            collectViews.get(i).setSelected(collected);
            if (recognitionData.list != null && i < recognitionData.list.size()) {
                recognitionData.list.get(i).setCollect(collected);
            }
        }
        // Collecting saves the whole record through ConfigLoader; un-collecting deletes it.
        if (collected) {
            ConfigLoader.saveRecognitionData(this, recognitionData);
        } else {
            ConfigLoader.deleteRecognitionData(this, recognitionData);
        }
    }

    /**
     * 显示图片
     *
     * @param filePath 图片路径
     */
    public final void showImage(String filePath) {
        // Camera photos are turned 90 degrees before display; album images are shown as decoded.
        Matrix matrix = new Matrix();
        matrix.setRotate(fromCamera ? 90 : 0);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // createBitmap applies the rotation and returns a new bitmap, and filter true smooths the
        // result.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 识别
     */

    public final void recognizeImageAsync() {
        // Decoding and encoding run on a new thread so the main thread is not blocked; the result
        // comes back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 从 imagePath 加载并压缩图片
                compressAndSend(BitmapFactory.decodeFile(imagePath));
            }
        }).start();
    }


    public final void compressAndSend(Bitmap bitmap) {
        try {
            // The image is scaled first so the encoded text stays small, and JPEG quality 100 then
            // keeps the scaled copy at full quality.
            bitmap = scaleBitmap(bitmap);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // NO_WRAP produces a single line with no inserted line breaks.
            String base64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
            base64 = base64.replaceAll("data:image/jpg;base64,", "").replaceAll("\r\n", "");
            Message message = new Message();
            // Percent-encodes characters such as +, / and = that Base64 output can contain; UTF-8
            // is always supported, so the catch is not expected to run.
            message.obj = URLEncoder.encode(base64, "UTF-8");
            // Sending through handler moves the next step onto the thread that created it.
            handler.sendMessage(message);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may start the recognition call and later update views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String base64 = (String) msg.obj;
            recognizeByType(base64);
        }
    };

    /**
     * Picks the endpoint by recognitionType 0 to 7 and passes each one the cached access token,
     * the encoded image and 3; any other type sends nothing. It depends on ensureAccessToken
     * having already filled MyApplication.baiduTokenResult.
     */
    public final void recognizeByType(String base64) {
        switch (recognitionType) {
            case 0:
                RecognitionApi.recognizePlant(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 1:
                RecognitionApi.recognizeIngredient(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 2:
                RecognitionApi.recognizeDish(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 3:
                RecognitionApi.recognizeLandmark(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 4:
                RecognitionApi.recognizeAnimal(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 5:
                RecognitionApi.recognizeLogo(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 6:
                RecognitionApi.recognizeCurrency(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
            case 7:
                RecognitionApi.recognizeRedWine(MyApplication.baiduTokenResult.getAccess_token(), base64, 3, new RecognitionCallback());
                break;
        }
    }

    /**
     * Scales so the shorter side becomes 600 pixels and keeps the aspect ratio: a 1200x800 photo
     * gets scale 600/800 = 0.75 and becomes 900x600, while a 300x400 image gets scale 2 and grows
     * to 600x800.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int max = 600;
        Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象
        float scale = (float) max / (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth());
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 识别回调
     */
    public class RecognitionCallback implements ResponseCallback {

        /**
         * Parses the reply for the current recognitionType. A null result means nothing usable was
         * found, and only a toast asks for another photo.
         */
        @Override
        public void onSuccess(Object data) {
            String json = (String) data;
            recognitionData = CommonUtils.parseRecognitionData(json, recognitionType);
            if (recognitionData != null) {
                // fromCamera is taken from the parsed data; the path, the type and a date in the
                // form yyyy年MM月dd日 are stamped on before the record is saved to history and shown.
                fromCamera = recognitionData.isFromCamera;
                recognitionData.path = imagePath;
                recognitionData.type = recognitionType;
                recognitionData.time = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
                ConfigLoader.saveRecognitionData(ResultActivity.this, recognitionData);
                populateResults();
            } else {
                ToastUtils.show(ResultActivity.this, "请换一张照片识别！");
            }
        }

        /**
         * Errors produce no toast, so the screen keeps showing only the photo.
         */
        @Override
        public void onError(String code, String error, String message) {
        }
    }
}
