package com.hh.wifispeed.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;

import com.hh.wifispeed.TestSupport;
import com.hh.wifispeed.bean.BaiduTokenResult;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.net.interceptors.ResponseCallback;
import com.hh.wifispeed.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecognitionApiTest {
    Context context = RuntimeEnvironment.getApplication();
    Object[] answer;
    ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(Object data) {
            answer = new Object[]{data};
        }

        @Override
        public void onError(String code, String error, String message) {
            answer = new Object[]{code, error};
        }
    };

    public Object[] call(Runnable request) {
        answer = null;
        request.run();
        TestSupport.waitFor(() -> answer != null);
        return answer;
    }

    @Before
    public void setUp() {
        TestSupport.startServers(context);
    }

    @Test
    public void aPhotoOfOneColourComesBackAsThatColour() throws Exception {
        File photo = TestSupport.writePhoto(context, "green.jpg", Color.GREEN);
        String image = URLEncoder.encode(Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP), "UTF-8");
        String token = ((BaiduTokenResult) call(() -> RecognitionApi.fetchBaiduToken(callback))[0]).getAccess_token();

        Object[] answer = call(() -> RecognitionApi.recognizePlant(token, image, 3, callback));
        RecognitionData data = CommonUtils.parseRecognitionData((String) answer[0], 0);
        assertEquals(1, data.list.size());
        assertEquals("绿色植物", data.list.get(0).getName());
        assertTrue(data.list.get(0).getScore() > 0.95);
        assertTrue(data.list.get(0).getDesc().startsWith("图片中绿色约占"));

        answer = call(() -> RecognitionApi.recognizeCurrency(token, image, 3, callback));
        assertEquals("绿色货币", CommonUtils.parseRecognitionData((String) answer[0], 6).list.get(0).getName());
    }

    @Test
    public void anUnknownTokenAndANonImageReachOnError() {
        String notAnImage = Base64.encodeToString("not an image".getBytes(), Base64.NO_WRAP);
        assertEquals("110", call(() -> RecognitionApi.recognizeAnimal("unknown", notAnImage, 3, callback))[0]);
        String token = ((BaiduTokenResult) call(() -> RecognitionApi.fetchBaiduToken(callback))[0]).getAccess_token();
        Object[] answer = call(() -> RecognitionApi.recognizeAnimal(token, notAnImage, 3, callback));
        assertEquals("216201", answer[0]);
        assertEquals("image format error", answer[1]);
    }

    @Test
    public void parseReadsEachAnswerShape() {
        RecognitionData list = CommonUtils.parseRecognitionData("{\"result\":["
                + "{\"name\":\"a\",\"probability\":\"0.9567\",\"baike_info\":{\"description\":\"d\",\"image_url\":\"http://p/a.jpg\"}},"
                + "{\"name\":\"b\",\"score\":0.5},{\"name\":\"c\",\"score\":\"0.2\"},{\"name\":\"d\",\"score\":0.1}]}", 2);
        assertEquals(3, list.list.size());
        assertEquals(0.9567, list.list.get(0).getScore(), 0);
        assertEquals("d", list.list.get(0).getDesc());
        assertEquals("http://p/a.jpg", list.list.get(0).getPath());
        assertEquals(0.2, list.list.get(2).getScore(), 0);
        assertEquals(95.67, CommonUtils.multiply(0.9567, 100.0), 0);

        assertEquals("塔", CommonUtils.parseRecognitionData("{\"result\":{\"landmark\":\"塔\"}}", 3).list.get(0).getName());
        RecognitionData wine = CommonUtils.parseRecognitionData("{\"result\":{\"wineNameCn\":\"酒\",\"description\":\"红\"}}", 7);
        assertEquals("酒", wine.list.get(0).getName());
        assertEquals("红", wine.list.get(0).getDesc());

        assertNull(CommonUtils.parseRecognitionData("{\"error_code\":110,\"error_msg\":\"x\"}", 0));
        assertNull(CommonUtils.parseRecognitionData("{\"result\":[]}", 0));
        assertNull(CommonUtils.parseRecognitionData("{\"result\":{\"hasdetail\":0,\"currencyName\":\"\"}}", 6));
    }
}
