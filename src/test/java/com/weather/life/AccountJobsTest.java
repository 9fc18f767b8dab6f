/*
 * Robolectric tests that drive the login, registration, password reset and sign-out screens
 * against the stub server. They click views and check toasts, stored preferences and started
 * intents. The helpers also post directly to the server, both to set up accounts and to check what
 * the server holds afterwards. Mobiles are keyed as prefix-number, and a screen with no prefix
 * picked uses 86, as registerWithCode shows. Started intents are read one at a time from the
 * application's queue, so tests consume or drain them in order.
 */
package com.weather.life;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.activity.ForgetPwdActivity;
import com.weather.life.activity.LoginActivity;
import com.weather.life.activity.PersonalSettingActivity;
import com.weather.life.activity.PhoneLoginActivity;
import com.weather.life.activity.RegisterActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.WebViewActivity;
import com.weather.life.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6: log in by phone or a third-party account, first-run consent, register, reset the password, sign out. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The flags a login or sign-out start must carry so the back stack is cleared.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @After
    public void noAccounts() {
        // Clears each platform's test account after every test, so an account set in one test
        // cannot carry into the next.
        for (String p : new String[]{Wechat.NAME, Douyin.NAME, Facebook.NAME}) {
            ShareSDK.setTestAccount(p, null);
        }
    }

    /**
     * Registers through the API directly. It requests a code, reads the code the stub server
     * recorded for that mobile, then posts it with the password. Any nonzero result code fails the
     * test.
     */
    private static void register(String mobile, String pwd) {
        JSONObject m = new JSONObject();
        m.put("mobile", mobile);
        post("api/user/getCode", m, null);
        m.put("code", sServer.lastCode(mobile));
        m.put("password", pwd);
        assertEquals(0, post("api/user/registered", m, null).getIntValue("code"));
    }

    private static int login(String mobile, String pwd) {
        // Returns the code from the response: 0 for a good login and 1 for a wrong password, as
        // registerWithCode and resetPassword expect.
        return loginEnvelope(mobile, pwd).getIntValue("code");
    }

    private static JSONObject loginEnvelope(String mobile, String pwd) {
        JSONObject m = new JSONObject();
        m.put("mobile", mobile);
        m.put("password", pwd);
        return post("api/user/login", m, null);
    }

    /** The profile the stub server keeps for that token (null if the token is not valid). */
    private static JSONObject info(String token) {
        return post("api/Member/info", new JSONObject(), token).getJSONObject("data");
    }

    private static String uid() {
        // The uid the app stored after login. An empty value means logged out.
        return SpUtil.getInstance().getStringValue("uid");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs the queued main-looper work, so the effects of the click are visible before
        // the next assertion.
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Each call removes and returns the next started intent, and returns null once all have
        // been consumed.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> cls, int flags) {
        Intent i = started();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Masks with flags so only the required bits are compared, and extra flags on the intent
        // do not fail the check.
        assertEquals(flags, i.getFlags() & flags);
    }

    /** Picks a row of the country prefix popup that the screen opened. */
    private static void pickPrefix(Activity a, int position) {
        // Opens the popup, clicks a row of its RecyclerView after laying it out, and checks that
        // the click closes the popup.
        click(a, R.id.ll_prefix);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        layout(pop.getContentView().findViewById(R.id.rv_choose)).findViewHolderForAdapterPosition(position).itemView.performClick();
        assertFalse(pop.isShowing());
    }

    /** Job 2: phone login with a picked prefix; a wrong password stays; the policy links. */
    @Test
    public void phoneLogin() {
        // The account is set up through the API, so only the login path is under test.
        register("966-1390000201", "pw201");
        LoginActivity first = launch(LoginActivity.class);
        click(first, R.id.tv_login);
        PhoneLoginActivity a = next(first, PhoneLoginActivity.class);
        pickPrefix(a, 41);
        assertEquals("+966", text(a, R.id.tv_prefix)); // Saudi Arabia
        click(a, R.id.tv_login);
        // Checks run in order (phone, then password, then agreement), and each one stops with its
        // own toast before any request is sent.
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, "1390000201");
        click(a, R.id.tv_login);
        assertEquals("请输入密码", toast());
        // Differs from pw201 by one character, so the server rejects it.
        type(a, R.id.et_pwd, "pw2O1");
        click(a, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
        click(a, R.id.ll_agree);
        click(a, R.id.tv_login);
        waitFor(() -> "Wrong password".equals(toast()));
        // A failed login enables the button again, starts no screen and stores no uid.
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
        assertNull(started());
        assertEquals("", uid());

        type(a, R.id.et_pwd, "pw201");
        click(a, R.id.tv_login);
        waitFor(() -> !uid().isEmpty());
        assertEquals("登录成功", toast());
        // Confirms the stored token belongs to this account on the server, and that the saved
        // mobile includes the picked prefix.
        assertEquals("966-1390000201", info(SpUtil.getInstance().getStringValue("token")).getString("mobile"));
        assertEquals(info(SpUtil.getInstance().getStringValue("token")).getString("id"), uid());
        assertStarted(TrainingModeActivity.class, CLEARED);

        // The protocol link opens page id 50 and the privacy link opens id 49. Under the default
        // English qualifiers the URL ends with lang=en.
        click(a, R.id.tv_protocol);
        WebView web = next(a, WebViewActivity.class).findViewById(R.id.webView);
        assertEquals("http://app.portal-host.example/portal/page/index?id=50&lang=en", shadowOf(web).getLastLoadedUrl());
        click(a, R.id.tv_privacy);
        web = next(a, WebViewActivity.class).findViewById(R.id.webView);
        assertEquals("http://app.portal-host.example/portal/page/index?id=49&lang=en", shadowOf(web).getLastLoadedUrl());
        // Each pair holds a resource qualifier and the suffix the privacy URL should carry. zh-rCN
        // and fr-rFR expect no suffix.
        String[][] locales = {{"zh-rCN", ""}, {"zh-rTW", "&lang=zh_tw"}, {"ja-rJP", "&lang=ja"}, {"fr-rFR", ""}};
        for (String[] l : locales) {
            RuntimeEnvironment.setQualifiers(l[0]);
            a = launch(PhoneLoginActivity.class);
            click(a, R.id.tv_privacy);
            // Reads the url extra of the started intent instead of loading the page.
            assertEquals("http://app.portal-host.example/portal/page/index?id=49" + l[1], started().getStringExtra("url"));
        }
    }

    /** Job 3: first-run consent once; WeChat, Douyin and Facebook on both login screens, with and without an account. */
    @Test
    public void consentAndThirdPartyLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // The first launch shows the consent dialog. Agreeing closes it and stores the flag.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_agree).performClick();
        assertFalse(consent.isShowing());
        assertEquals("privacyPolicy", SpUtil.getInstance().getStringValue("privacyPolicy"));
        login = launch(LoginActivity.class);
        // The second launch opens no new dialog, so the latest dialog is still the first one.
        assertSame(consent, ShadowDialog.getLatestDialog());

        click(login, R.id.tv_other_login);
        Activity phone = next(login, PhoneLoginActivity.class);
        // Profile JSON for each platform. The field names differ by platform, and %s and %1$s both
        // take the same who value, used as the nickname, the avatar file name and the id.
        String[][] platforms = {
                {Wechat.NAME, "{\"nickname\":\"%s\",\"icon\":\"http://img.example/%1$s.png\",\"openid\":\"%1$s\",\"unionid\":\"u\"}"},
                {Douyin.NAME, "{\"nickname\":\"%s\",\"avatar\":\"http://img.example/%1$s.png\",\"userID\":\"%1$s\",\"union_id\":\"u\"}"},
                {Facebook.NAME, "{\"nickname\":\"%s\",\"icon\":\"http://img.example/%1$s.png\",\"userID\":\"%1$s\",\"union_id\":\"u\"}"}};
        int[] ids = {R.id.iv_wechat, R.id.iv_tiktok, R.id.iv_facebook};
        for (Activity screen : new Activity[]{login, phone}) {
            for (int p = 0; p < 3; p++) {
                // who is unique for each platform and screen: the platform name joined by a dash
                // to the screen's class name.
                String who = platforms[p][0] + "-" + screen.getClass().getSimpleName();
                // Logs out before each round so the uid check below sees only this login.
                CommonAppConfig.getInstance().clearLoginInfo();
                ShareSDK.setTestAccount(platforms[p][0], null);
                // With no account set, the click starts nothing and stores no uid.
                click(screen, ids[p]);
                assertNull(started());
                assertEquals("", uid());

                ShareSDK.setTestAccount(platforms[p][0], String.format(platforms[p][1], who));
                click(screen, ids[p]);
                waitFor(() -> !uid().isEmpty());
                assertStarted(TrainingModeActivity.class, CLEARED);
                JSONObject user = info(SpUtil.getInstance().getStringValue("token"));
                // The server received the platform's nickname and avatar, whichever field names
                // that platform used.
                assertEquals(who, user.getString("user_nickname"));
                assertEquals("http://img.example/" + who + ".png", user.getString("avatar"));
            }
        }
    }

    /** Job 4: register with the SMS code the server sent; that phone and password then log in. */
    @Test
    public void registerWithCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity a = next(login, RegisterActivity.class);
        click(a, R.id.tv_get_code);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, "1390000401");
        // No prefix is picked on this screen, so the server keys the code under 86.
        click(a, R.id.tv_get_code);
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        // The countdown starts at 59 s and the button is disabled.
        waitFor(() -> text(a, R.id.tv_get_code).equals("重新获取(59s)"));
        String code = sServer.lastCode("86-1390000401");
        // Picks a six-digit code that is sure to differ from the real one.
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_pwd, "pw401");
        // The confirmation ends in the letter l, so the screen rejects it before sending any
        // request.
        type(a, R.id.et_pwd_confirm, "pw40l");
        click(a, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(a, R.id.et_pwd_confirm, "pw401");
        click(a, R.id.tv_confirm);
        waitFor(() -> "Wrong verification code".equals(toast()));
        // A rejection from the server keeps the screen open and the button usable.
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());

        type(a, R.id.et_code, code);
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        assertEquals("注册成功", toast());
        // The new account logs in with its own password (0) and not with a different one (1).
        assertEquals(0, login("86-1390000401", "pw401"));
        assertEquals(1, login("86-1390000401", "pw402"));
    }

    /** Job 5: reset the password with an SMS code; the new one logs in, the old one does not. */
    @Test
    public void resetPassword() {
        register("852-1390000501", "old501");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity a = next(login, ForgetPwdActivity.class);
        // Row 11 of the prefix list gives +852.
        pickPrefix(a, 11);
        assertEquals("+852", text(a, R.id.tv_prefix));
        type(a, R.id.et_phone, "1390000501");
        click(a, R.id.tv_get_code);
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        waitFor(() -> text(a, R.id.tv_get_code).equals("重新获取(59s)"));
        String code = sServer.lastCode("852-1390000501");
        type(a, R.id.et_code, code);
        type(a, R.id.et_pwd, "new501");
        click(a, R.id.tv_confirm);
        // An empty confirmation field is caught before the request is sent.
        assertEquals("请再次输入密码", toast());
        type(a, R.id.et_pwd_confirm, "new501");
        type(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_confirm);
        waitFor(() -> "Wrong verification code".equals(toast()));
        // The rejected reset leaves the old password valid.
        assertEquals(0, login("852-1390000501", "old501"));

        type(a, R.id.et_code, code);
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals(0, login("852-1390000501", "new501"));
        // After the reset, only the new password logs in.
        assertEquals(1, login("852-1390000501", "old501"));
    }

    /** Job 6: training → avatar → personal settings → sign out ends the token and goes back to login. */
    @Test
    public void signOut() {
        // session[1] is the token checked with info at the end.
        String[] session = registerAndLogin("86-1390000601", "pw601");
        TrainingModeActivity training = launch(TrainingModeActivity.class);
        // Drains the intents the training screen started, so assertStarted sees only the one from
        // sign-out.
        while (started() != null) {
            // whatever the training screen opened at its start
        }
        click(training, R.id.iv_avatar);
        PersonalSettingActivity a = next(training, PersonalSettingActivity.class);
        click(a, R.id.tv_sign_out);
        waitFor(() -> uid().isEmpty());
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        assertStarted(LoginActivity.class, CLEARED);
        // The server no longer accepts the old token.
        assertNull(info(session[1]));
    }

    /** Job 6: a request made with a token that a newer login replaced answers 700 and goes back to login. */
    @Test
    public void replacedTokenGoesBackToLogin() {
        registerAndLogin("86-1390000602", "pw602");
        // A second login issues a newer token, which makes the one the app holds stale.
        String newer = loginEnvelope("86-1390000602", "pw602").getJSONObject("data").getString("token");
        PersonalSettingActivity a = launch(PersonalSettingActivity.class);
        // The sign-out request goes out with the stale token and gets 700. The app then clears its
        // login, shows the toast and returns to the login screen.
        click(a, R.id.tv_sign_out);
        waitFor(() -> uid().isEmpty());
        assertEquals("您的账号已在其他地方登录", toast());
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        assertStarted(LoginActivity.class, CLEARED);
        // The newer token stays valid on the server.
        assertEquals("golfer0602", info(newer).getString("user_nickname"));
    }

    /** The code countdown: 59 s disabled, then re-enabled and restartable; a failed request re-enables at once. */
    @Test
    public void codeCountdown() {
        for (Class<? extends Activity> cls : new Class[]{RegisterActivity.class, ForgetPwdActivity.class}) {
            Activity a = launch(cls);
            type(a, R.id.et_phone, "1390000701");
            click(a, R.id.tv_get_code);
            waitFor(() -> text(a, R.id.tv_get_code).equals("重新获取(59s)"));
            // After the label first shows 59 s, 58 more seconds leave 1 or 2 s on it, depending on
            // tick timing, and the button is still disabled.
            ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
            assertTrue(text(a, R.id.tv_get_code).matches("重新获取\\([12]s\\)"));
            assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
            // Two more seconds end the countdown, restore the label and enable the button.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("获取验证码", text(a, R.id.tv_get_code));
            assertTrue(a.findViewById(R.id.tv_get_code).isEnabled());
            // A finished countdown can be started again.
            click(a, R.id.tv_get_code);
            waitFor(() -> text(a, R.id.tv_get_code).equals("重新获取(59s)"));
        }
        // With the server unreachable, the failure toast shows and the button is enabled again
        // without waiting for a countdown.
        serverGone(() -> {
            Activity a = launch(RegisterActivity.class);
            type(a, R.id.et_phone, "1390000702");
            click(a, R.id.tv_get_code);
            waitFor(() -> "验证码获取失败".equals(toast()));
            assertTrue(a.findViewById(R.id.tv_get_code).isEnabled());
            assertEquals("获取验证码", text(a, R.id.tv_get_code));
        });
    }
}
