/*
 * A full-screen camera screen built on the legacy android.hardware.Camera API with a SurfaceView
 * preview. A row of category tabs sets mode, the index of the selected tab, which goes with each
 * image to ResultActivity as the "type" extra. The image is either a captured JPEG saved under the
 * app's external "photoRecognition" files folder, or a gallery pick turned into a path. The camera
 * field is shared by the lifecycle and surface callbacks: onResume opens it when it is null, the
 * surface callbacks start or restart the preview, and onPause and surfaceDestroyed release it and
 * set it back to null.
 */
package com.hh.wifispeed.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hh.wifispeed.bean.HomeMenuBean;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TakePhotoActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    @BindView(R.id.img_tip)
    public ImageView img_tip;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;


    /**
     * The list order fixes the tab order, and mode indexes both, so the "type" extra must be
     * between 0 and 7 for setupTabs to find its tab and tip image.
     */
    public ArrayList<HomeMenuBean> menuItems = new ArrayList<>(Arrays.asList(
            new HomeMenuBean(R.drawable.ic_photo_flower, "花草树木"),
            new HomeMenuBean(R.drawable.ic_photo_fruit, "果蔬菜品"),
            new HomeMenuBean(R.drawable.ic_photo_dish, "菜品识别"),
            new HomeMenuBean(R.drawable.ic_photo_guidepost,  "地标识别"),
            new HomeMenuBean(R.drawable.ic_photo_animal,  "动物识别"),
            new HomeMenuBean(R.drawable.ic_photo_brand,  "品牌识别"),
            new HomeMenuBean(R.drawable.ic_photo_money,  "货币识别"),
            new HomeMenuBean(R.drawable.ic_photo_redwine, "红酒识别")));
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Runs after takePicture with the JPEG bytes. The file is named by the current time in
     * milliseconds, and any existing file of that name is removed first. The try-with-resources
     * closes the stream before the result screen opens on the path.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            File pictureFile = new File(getExternalFilesDir("photoRecognition"),
                    System.currentTimeMillis() + ".jpg");
            try {
                if (pictureFile.exists()) {
                    pictureFile.delete();
                }
                pictureFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                    fos.write(data);
                }
                startResultActivity(pictureFile.getPath(), true);
            } catch (IOException e) {
                // The result screen opens only with a whole file; after a failed save the preview
                // restarts, so another photo can be taken.
                e.printStackTrace();
                startPreview(camera, surfaceHolder);
            }

        }
    };
    /**
     * Time of the last accepted tap in clickView, used for its one-second throttle.
     */
    public long lastClickTime = 0L;
    public Camera camera;
    /**
     * Index of the selected tab, starting at 0; sent to ResultActivity as "type".
     */
    public int mode = 0;
    /**
     * Starts at the back camera, so that one opens first.
     */
    public int currentFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int frontFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public int backFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True between surfaceCreated and surfaceDestroyed; switchCamera frees the current camera only
     * while it is set.
     */
    public boolean surfaceReady = false;

    /**
     * The type extra becomes the starting mode in setupTabs.
     */
    public static void start(Context packageContext,int type) {
        Intent intent = new Intent(packageContext, TakePhotoActivity.class);
        intent.putExtra("type",type);
        packageContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the layout runs under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_take_photo);
        // Binding must come before setupTabs, which uses tabLayout and img_tip.
        ButterKnife.bind(this);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview asks for one autofocus pass with no callback.
                camera.autoFocus(null);
            }
        });
        setupTabs();
    }

    /**
     * Taps within 1000 ms of the last accepted one are dropped. If a tap is accepted at t=5000, a
     * tap at 5600 is ignored (600 < 1000) and one at 6000 is accepted. A failed camera switch is
     * only logged.
     */
    @OnClick({R.id.tv_gallery, R.id.tv_change, R.id.commitView, R.id.img_back})
    public void clickView(View view) {
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.commitView:
                takePhoto();
                break;
            case R.id.tv_change:
                try {
                    switchCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_gallery:
                openGallery();
                break;
        }

    }

    /**
     * Request code 1 comes from openGallery. The picked URI is turned into a file path and sent on
     * with fromCamera false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            String pathFromUri = CommonUtils.getPathFromUri(this, imageUri);
            startResultActivity(pathFromUri, false);

        }
    }

    /**
     * The camera is freed on each pause, so onResume sees null and opens it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            camera = openCamera(currentFacing);
            if (surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * The preview is stopped and then started again on the changed surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        camera.stopPreview();
        startPreview(camera, surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(camera, surfaceHolder);
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A second release, after onPause has already run, does nothing because camera is then
        // null.
        releaseCamera();
        if (surfaceReady) {
            surfaceReady = false;
        }
    }

    /**
     * Checks for null, so calling it twice does nothing the second time. Clearing camera is what
     * makes onResume reopen it.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * While the surface is ready, the old camera is stopped and released before another is opened,
     * and then the preview restarts on the same holder.
     */
    public final void switchCamera() throws IOException {
        if (surfaceReady) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }

        // Only front and back are toggled. openCamera records the new facing in currentFacing.
        // With no camera on the other side, the one in use opens again.
        int lastFacing = currentFacing;
        if (currentFacing == frontFacing) {
            camera = openCamera(backFacing);
        } else if (currentFacing == backFacing) {
            camera = openCamera(frontFacing);
        }
        if (camera == null) {
            camera = openCamera(lastFacing);
        }

        startPreview(camera, surfaceHolder);

    }

    /**
     * Carries the image path, the current mode as "type", and whether the image came from the
     * camera (true) or the gallery (false).
     */
    public final void startResultActivity(String path, boolean fromCamera) {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", mode);
        intent.putExtra("fromCamera", fromCamera);
        startActivity(intent);
    }


    /**
     * The starting mode comes from the "type" extra and defaults to 0. Tabs are styled inside the
     * loop because the listener is not attached yet: the mode tab gets 16 sp at full opacity, and
     * the others get 14 sp at 0.8.
     */
    public final void setupTabs() {
        if(getIntent().getExtras()!=null){
            mode=getIntent().getExtras().getInt("type");
        }
        for (int i = 0; i < menuItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.white));
            if (i == mode) {
                textView.setTextSize(16);
                textView.setAlpha(1);
            } else {
                textView.setTextSize(14);
                textView.setAlpha(0.8f);
            }
            textView.setText(menuItems.get(i).getName());
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextSize(16);
                customView.setAlpha(1);
                showTipForTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextSize(14);
                customView.setAlpha(0.8f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // showTipImage is also called directly because selecting a tab that is already selected,
        // as the first added tab can be, does not reach onTabSelected.
        tabLayout.getTabAt(mode).select();
        showTipImage(mode);
    }


    /**
     * Updating mode here means later captures and gallery picks carry the newly chosen tab index.
     */
    public final void showTipForTab(int position) {
        mode = position;
        showTipImage(position);
    }

    /**
     * Shows the tab's drawable and hides it again 2000 ms later, through a Handler on the calling
     * thread's looper.
     */
    private void showTipImage(int position) {
        img_tip.setImageResource(menuItems.get(position).getResourceId());
        img_tip.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img_tip.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /**
     * The display is rotated a fixed 90 degrees for either camera. A failed setPreviewDisplay is
     * only logged, and the preview is then not started.
     */
    public final void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans every camera and keeps, for each facing, the last index that has it: with cameras 0
     * back, 1 front and 2 back, backIndex is 2 and frontIndex is 1. currentFacing takes type even
     * when null is returned. Null comes back when no camera has that facing, or when type is
     * neither constant.
     */
    @SuppressLint("NewApi")
    public final Camera openCamera(final int type) {
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }

        currentFacing = type;
        if (currentFacing == frontFacing) {  //前置
            if (frontIndex != -1) {
                return Camera.open(frontIndex);
            }
        } else if (currentFacing == backFacing) { //后置
            if (backIndex != -1) {
                return Camera.open(backIndex);
            }
        }
        return null;
    }

    /**
     * Capture is asynchronous; the bytes arrive later in pictureCallback.
     */
    public void takePhoto() {
        // JPEG format, and auto focus where the camera has it, are set again before every capture.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.takePicture(null, null, pictureCallback);
    }

    /**
     * Uses request code 1, the one onActivityResult handles.
     */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }
}
