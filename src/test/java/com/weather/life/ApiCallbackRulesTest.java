/*
 * Checks how ApiCallback turns a parsed reply envelope of code, data and msg2 into one callback,
 * and how it turns transport errors into messages. The Rec subclass records each callback as a
 * string in call order. answer() feeds a parsed envelope to onNext, and error() feeds a Throwable
 * to onError. The tests compare the recorded lists. The locale tests change Robolectric
 * qualifiers, which decides which msg2 entry becomes the message.
 */
package com.weather.life;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weather.life.activity.LoginActivity;
import com.weather.life.retrofit.ApiCallback;
import com.weather.life.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: ApiCallback's envelope {code, data, msg2} and its errors. */
public class ApiCallbackRulesTest extends AppTestBase {

    /**
     * A JSON object kept as a string, with one text per language key; env() embeds it as a string
     * value, not as an object.
     */
    private static final String MSG2 = "{\"cn\":\"简\",\"us\":\"繁\",\"en\":\"En\",\"ja\":\"Ja\"}";

    /** Records which callback ApiCallback chose and with what. */
    private static class Rec extends ApiCallback {
        /**
         * Filled in call order; the envelope tests expect exactly one entry because onNext does
         * not record a finish.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public void onSuccess(String data, String message) {
            calls.add("success " + data + " " + message);
        }

        @Override
        public void onFailure(String msg) {
            calls.add("failure " + msg);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("failure" + code + " " + msg);
        }

        @Override
        public void onError(String msg) {
            calls.add("error " + msg);
        }
    }

    private static List<String> answer(String envelope) {
        Rec r = new Rec();
        r.onNext(new Gson().fromJson(envelope, JsonObject.class));
        return r.calls;
    }

    private static String env(int code, String msg2) {
        // Builds an envelope with a fixed data of {"id":5}; Gson.toJson quotes and escapes msg2,
        // so the field holds a JSON string, or the literal null when msg2 is null.
        return "{\"code\":" + code + ",\"data\":{\"id\":5},\"msg2\":" + (msg2 == null ? "null" : new Gson().toJson(msg2)) + "}";
    }

    private static List<String> error(Throwable e) {
        Rec r = new Rec();
        r.onError(e);
        return r.calls;
    }

    private static HttpException http(int code) {
        // A text/plain error body of "x"; retrofit's message for a code of 500 is "HTTP 500
        // Response.error()", which transportErrors expects.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "x")));
    }

    @Test
    public void envelopeCodes() {
        assertEquals(Arrays.asList("success {\"id\":5} En"), answer(env(0, MSG2)));
        assertEquals(Arrays.asList("failure10 En"), answer(env(10, MSG2)));
        assertEquals(Arrays.asList("failure En"), answer(env(1, MSG2)));
        // Codes 0, 10 and 1 leave no started activity; only the 700 case below opens the login
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A stored login, so the 700 case can be shown to clear both values to empty strings.
        CommonAppConfig.getInstance().saveLoginInfo("9", "t9");
        assertEquals(Arrays.asList("failure 您的账号已在其他地方登录"), answer(env(700, MSG2)));
        assertEquals("", SpUtil.getInstance().getStringValue("uid"));
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void msg2ByLocale() {
        String[][] cases = {{"zh-rCN", "简"}, {"zh-rTW", "繁"}, {"en-rGB", "En"}, {"ja-rJP", "Ja"}, {"fr-rFR", ""}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            // The message argument names the failing locale; fr-rFR has no key in MSG2 and yields
            // an empty message.
            assertEquals(c[0], Arrays.asList("failure " + c[1]), answer(env(1, MSG2)));
        }
        RuntimeEnvironment.setQualifiers("ja-rJP");
        // A msg2 without the key for the current language also gives an empty message rather than
        // another language's text.
        assertEquals(Arrays.asList("failure "), answer(env(1, "{\"cn\":\"简\"}")));
        assertEquals(Arrays.asList("success {\"id\":5} "), answer(env(0, null)));
    }

    @Test
    public void transportErrors() {
        // Each transport error records its message and then a finish; only codes 502 and 504 map
        // to fixed texts, and other HTTP codes pass the exception message through.
        assertEquals(Arrays.asList("error 服务器异常，请稍后再试", "finish"), error(http(502)));
        assertEquals(Arrays.asList("error 网络不给力", "finish"), error(http(504)));
        assertEquals(Arrays.asList("error HTTP 500 Response.error()", "finish"), error(http(500)));
        assertEquals(Arrays.asList("error 无网络连接", "finish"), error(new IOException("connect refused")));
    }
}
