/*
 * Drives the profile screens reached from the personal-setting hub: editing the profile and
 * avatar, the shipping address, feedback, and the personal pages, several of which only show a
 * not-open notice. Each test logs in a fresh account, acts on the screens, then checks three
 * things: the toasts, what the test server stored (read back through info() or sServer), and the
 * CommonAppConfig singleton. openMineInfo, pickAvatar and uploaded form the avatar path. The
 * screen is opened with permissions granted, a camera or album request is captured and answered
 * with a real JPEG from jpeg(), and the stored URL is checked. notOpenPage and notOpenThenCloses
 * time the notice screens against SystemClock.
 */
package com.weather.life;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.weather.life.activity.AboutUsActivity;
import com.weather.life.activity.BalanceActivity;
import com.weather.life.activity.BlackListActivity;
import com.weather.life.activity.ContactUsActivity;
import com.weather.life.activity.ExpenseRecordActivity;
import com.weather.life.activity.GolferCircleActivity;
import com.weather.life.activity.MainActivity;
import com.weather.life.activity.PersonalInfoActivity;
import com.weather.life.activity.PersonalPrivacyActivity;
import com.weather.life.activity.PersonalHomeActivity;
import com.weather.life.activity.MineInfoActivity;
import com.weather.life.activity.PersonalSettingActivity;
import com.weather.life.activity.ShippingAddressActivity;
import com.weather.life.activity.SuggestionActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.fragment.PersonalAlbumFragment;
import com.weather.life.fragment.PersonalMovingFragment;
import com.weather.life.fragment.PersonalRecentScoreFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: profile and avatar, shipping address, suggestion, personal pages (PersonalSetting hub). */
public class ProfileJobsTest extends AppTestBase {

    /**
     * The toast the avatar tests wait for once an upload has finished.
     */
    private static final String UPLOADED = "上传成功";
    /**
     * The order matches shown(): name, sex, ball age, phone, handicap, best result. For example,
     * job7 expects "golfer0701|女|6|0755-1234|12|82|".
     */
    private static final int[] PROFILE = {R.id.et_name, R.id.tv_sex, R.id.et_ball_age, R.id.et_phone, R.id.et_hcp,
            R.id.et_best_result};

    private static JSONObject info(String token) {
        // An empty body with the user's token returns that user's stored profile under "data".
        return post("api/Member/info", new JSONObject(), token).getJSONObject("data");
    }

    /** A real JPEG on disk, as the camera or the gallery leaves it. */
    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        // ImageIO.write returns false when no writer handles the format, so the assertion
        // guarantees an actual 64x48 JPEG is on disk.
        assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f));
        return f;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Works for any TextView, including EditText, and returns the text as a plain String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * job8's input rows follow this order: name, area, street address, phone.
     */
    private static final int[] ADDRESS = {R.id.et_name, R.id.et_area, R.id.et_address, R.id.et_phone};

    private static String shown(Activity a, int[] ids) {
        // Every value is followed by '|', so four empty fields give "||||", the value job8 expects
        // before any address is saved.
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(text(a, id)).append('|');
        }
        return b.toString();
    }

    private static void tapInDialog(int id) {
        // idle() lets the click's posted work run before the caller checks its effects.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** MineInfo opened from the hub, the profile shown and the permission dialog answered "allow". */
    private static MineInfoActivity openMineInfo(PersonalSettingActivity hub) {
        hub.findViewById(R.id.ll_mine_info).performClick();
        MineInfoActivity mine = next(hub, MineInfoActivity.class);
        // The best-result field fills last in this check, so a non-empty value shows that the
        // profile has arrived.
        waitFor(() -> text(mine, R.id.et_best_result).length() > 0);
        int g = PackageManager.PERMISSION_GRANTED;
        // Calling the callback directly with request code 200 and all three permissions granted
        // plays the user's "allow". The refused case in noUploadKeyOrFailedUploadKeepsTheAvatar
        // shows that a denial leaves no upload key.
        mine.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{g, g, g});
        return mine;
    }

    /** Taps the avatar and picks camera or album in the dialog; returns the request it started. */
    private static ShadowActivity.IntentForResult pickAvatar(MineInfoActivity mine, boolean camera) {
        waitFor(() -> {
            // The tap sits inside the wait, so it is repeated on each retry until the choice
            // dialog is showing.
            mine.findViewById(R.id.iv_avatar).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Clearing earlier toasts lets the caller's wait match only the toast caused by this pick.
        ShadowToast.reset();
        tapInDialog(camera ? R.id.tv_camera : R.id.tv_album);
        // Holds both the request code and the intent, so callers can check which picker was asked
        // for and reply to that exact request.
        return shadowOf(mine).getNextStartedActivityForResult();
    }

    /** The avatar URL is the COS copy of a Luban output. */
    private static void uploaded(String url) {
        File f = new File(Uri.parse(url).getPath());
        assertTrue(url, f.isFile() && f.getName().startsWith("luban_") && f.getPath().contains("cos-bucket"));
    }

    @Test
    public void job7EditProfileWithAlbumAvatar() throws Exception {
        String token = registerAndLogin("86-13900000701", "pw701")[1];
        JSONObject p = new JSONObject();
        // Preset on the server before any screen opens: sex 2 shows as "女", and serve_position 3
        // selects the black button.
        p.put("sex", 2);
        p.put("ball_age", "6");
        p.put("phone", "0755-1234");
        p.put("almost", "12");
        p.put("serve_position", 3);
        p.put("best_result", 82);
        post("api/Member/updateInfo", p, token);
        // Both screens stay alive through the edit so that the later checks can see the user-info
        // event update them.
        ActivityController<TrainingModeActivity> tc = Robolectric.buildActivity(TrainingModeActivity.class).setup();
        TrainingModeActivity training = tc.get();
        waitFor(() -> "golfer0701".equals(text(training, R.id.tv_name)));
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "golfer0701".equals(text(mc.get(), R.id.tv_nick_name)));
        training.findViewById(R.id.iv_avatar).performClick();
        PersonalSettingActivity hub = next(training, PersonalSettingActivity.class);
        MineInfoActivity mine = openMineInfo(hub);
        assertEquals("golfer0701|女|6|0755-1234|12|82|", shown(mine, PROFILE));
        assertTrue(mine.findViewById(R.id.tv_black).isSelected());
        assertFalse(mine.findViewById(R.id.tv_red).isSelected());

        // an empty nickname is refused
        type(mine, R.id.et_name, "");
        mine.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("请输入昵称", toast());
        // Saving with an empty nickname is refused and keeps the screen open.
        assertFalse(mine.isFinishing());

        // avatar from the album: a file:// Uri as the picker returns it
        ShadowActivity.IntentForResult pick = pickAvatar(mine, false);
        // The album pick uses request code 5002 and ACTION_PICK.
        assertEquals(5002, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/pick701.jpg"));
        // The file Uri is the data the picker returns. Its upload is confirmed by the UPLOADED
        // toast.
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> UPLOADED.equals(toast()));

        type(mine, R.id.et_name, "Eagle Li");
        mine.findViewById(R.id.ll_sex).performClick();
        tapInDialog(R.id.tv_male);
        assertEquals("男", text(mine, R.id.tv_sex));
        type(mine, R.id.et_ball_age, "7");
        type(mine, R.id.et_phone, "13800138000");
        type(mine, R.id.et_hcp, "9.5");
        // Choosing white deselects black, so only one choice is selected at a time.
        mine.findViewById(R.id.tv_white).performClick();
        assertTrue(mine.findViewById(R.id.tv_white).isSelected());
        assertFalse(mine.findViewById(R.id.tv_black).isSelected());
        type(mine, R.id.et_best_result, "78");
        mine.findViewById(R.id.tv_save).performClick();
        waitFor(mine::isFinishing);
        assertEquals("资料修改成功", toast());

        JSONObject u = info(token);
        // The server stores the male choice as sex 1 and the white choice as serve_position 1. The
        // handicap is kept as the string "9.5".
        assertEquals("Eagle Li|1|7|13800138000|9.5|1|78", u.getString("user_nickname") + "|" + u.get("sex") + "|"
                + u.get("ball_age") + "|" + u.get("phone") + "|" + u.get("almost") + "|" + u.get("serve_position")
                + "|" + u.get("best_result"));
        uploaded(u.getString("avatar"));
        // Saving also updates the app-wide config, so other screens read the new nickname and
        // avatar.
        assertEquals("Eagle Li", CommonAppConfig.getInstance().getNickName());
        assertEquals(u.getString("avatar"), CommonAppConfig.getInstance().getAvatar());
        // UpdateUserInfoEvent reached the training and home screens
        assertEquals("Eagle Li", text(training, R.id.tv_name));
        assertEquals("Eagle Li", text(mc.get(), R.id.tv_nick_name));
        // Destroying both controllers must take their activities off the bus. No @After step here
        // does it for them.
        mc.destroy();
        tc.destroy();
        assertFalse(EventBus.getDefault().isRegistered(training));
        assertFalse(EventBus.getDefault().isRegistered(mc.get()));
    }

    @Test
    public void job8ShippingAddress() {
        registerAndLogin("86-13900000801", "pw801");
        PersonalSettingActivity hub = launch(PersonalSettingActivity.class);
        // Holds what the address screen should show next. It starts as four empty fields.
        String stored = "||||";
        // Two addresses are saved in turn. The final null round only reopens the screen to check
        // that the second address shows, then stops.
        for (String[] in : new String[][]{{"王小明", "广东省深圳市南山区", "科技园路1号", "13900000801"},
                {"李四", "上海市浦东新区", "世纪大道100号 8F", "021-5555"}, null}) {
            hub.findViewById(R.id.tv_shipping_address).performClick();
            ShippingAddressActivity a = next(hub, ShippingAddressActivity.class);
            // the address the server stores (none at first) is shown on opening
            String want = stored;
            waitFor(() -> want.equals(shown(a, ADDRESS)));
            if (in == null) {
                break;
            }
            for (int k = 0; k < 4; k++) {
                // The area (index 1) is left empty to provoke the refusal. The loop then fills it
                // and saves again.
                type(a, ADDRESS[k], k == 1 ? "" : in[k]);
            }
            a.findViewById(R.id.tv_save).performClick();
            idle();
            assertEquals("请输入所在地区", toast());
            assertFalse(a.isFinishing());
            type(a, R.id.et_area, in[1]);
            a.findViewById(R.id.tv_save).performClick();
            waitFor(a::isFinishing);
            assertEquals("保存成功", toast());
            // The joined input plus a trailing '|' matches shown(), for example
            // "李四|上海市浦东新区|世纪大道100号 8F|021-5555|".
            stored = String.join("|", in) + "|";
        }
    }

    /** With the server out of reach, a profile save says so and the profile stays open. */
    @Test
    public void unreachableServerIsShown() {
        registerAndLogin("86-13900000731", "pw731");
        serverGone(() -> {
            MineInfoActivity mine = launch(MineInfoActivity.class);
            type(mine, R.id.et_name, "Par Zhao");
            // Clearing toasts lets the wait match only this save's network error.
            ShadowToast.reset();
            mine.findViewById(R.id.tv_save).performClick();
            waitFor(() -> "无网络连接".equals(toast()));
            assertFalse(mine.isFinishing());
        });
    }

    @Test
    public void job9Suggestion() {
        // Index 0 is this account's user id. It picks out this user's suggestions from the test
        // server below.
        String uid = registerAndLogin("86-13900000901", "pw901")[0];
        PersonalSettingActivity hub = launch(PersonalSettingActivity.class);
        hub.findViewById(R.id.tv_suggest).performClick();
        SuggestionActivity s = next(hub, SuggestionActivity.class);
        RecyclerView rv = layout(s.findViewById(R.id.recyclerview));
        // Six feedback types are listed.
        assertEquals(6, rv.getAdapter().getItemCount());
        type(s, R.id.et_phone, "13900000901");
        // no type chosen, then an empty content: both refused
        s.findViewById(R.id.tv_submit).performClick();
        // The phone is filled but no type is chosen, so the type check fails first. Once a type is
        // chosen, the empty content fails next.
        assertEquals("请选择一个反馈类型", toast());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        s.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        assertFalse(s.isFinishing());
        idle();
        // another type chosen after the first: the last tap counts
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        type(s, R.id.et_content, "希望增加夜间模式");
        s.findViewById(R.id.tv_submit).performClick();
        waitFor(s::isFinishing);
        assertEquals("提交成功", toast());
        JSONObject[] mine = sServer.suggestions().stream().filter(o -> uid.equals(o.getString("user_id")))
                .toArray(JSONObject[]::new);
        // Exactly one stored suggestion proves that the two refused submits sent nothing. Its type
        // 5 is the position of the last row tapped.
        assertEquals(1, mine.length);
        assertEquals("5|希望增加夜间模式|13900000901", mine[0].get("type") + "|" + mine[0].get("content") + "|"
                + mine[0].get("contact_number"));
    }

    /** The "not open" notice shows; the screen, started at t0, closes itself 2 s later, not before. */
    private static void notOpenThenCloses(Activity a, long t0) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The notice must hold exactly this one text and nothing else.
        assertEquals("[暂未开放此功能]", texts(d.getWindow().getDecorView()).toString());
        // Idles until t0 + 1990 ms on the uptime clock, however much time the caller has already
        // used. For example, if now is t0 + 300, it idles 1690 ms. The next 60 ms reaches t0 +
        // 2050, past the 2 s mark, by which the screen must be finishing.
        ShadowLooper.idleMainLooper(t0 + 1990 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    /** The page the pager shows: the fragment FragmentPagerAdapter made primary. */
    private static Class<?> shownPage(PersonalHomeActivity home) {
        Class<?> shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter gives menu visibility only to the primary item. assertNull
            // fails if more than one fragment is marked.
            if (f.isMenuVisible()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** {view id, screen, placeholder rows or -1}: tapped on from, the screen shows the notice and closes. */
    @SuppressWarnings("unchecked")
    private static void notOpenPage(Activity from, Object[] one) {
        // Taken before the tap, so the 2 s are measured from the screen's start.
        long t0 = SystemClock.uptimeMillis();
        from.findViewById((Integer) one[0]).performClick();
        Activity a = next(from, (Class<? extends Activity>) one[1]);
        // -1 skips the row-count check for screens that have no list.
        if ((Integer) one[2] >= 0) {
            assertEquals(one[2], ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        }
        notOpenThenCloses(a, t0);
    }

    @Test
    public void job10PersonalPages() {
        registerAndLogin("86-13900001001", "pw1001");
        // The nickname saved locally is the one PersonalInfoActivity shows below.
        CommonAppConfig.getInstance().saveUserInfo("Birdie Wu", null);
        PersonalSettingActivity hub = launch(PersonalSettingActivity.class);
        // Taken before opening the home page and used only after the tab checks, so the page must
        // still close 2 s after its start despite the taps in between.
        long t0 = SystemClock.uptimeMillis();
        hub.findViewById(R.id.tv_personal_home).performClick();
        PersonalHomeActivity home = next(hub, PersonalHomeActivity.class);
        CommonNavigator nav = ((MagicIndicator) home.findViewById(R.id.magicIndicator)).getNavigator();
        ViewPager vp = home.findViewById(R.id.viewpager);
        assertEquals(PersonalMovingFragment.class, shownPage(home));
        assertTrue(texts(vp).containsAll(Arrays.asList("我的动态", "暂无动态内容")));
        Class<?>[] pages = {PersonalMovingFragment.class, PersonalAlbumFragment.class, PersonalRecentScoreFragment.class};
        String[] titles = {"动态", "相册", "近期成绩"};
        // Visiting the tabs 2, 1, 0 makes every tap change the page, including the return to the
        // first.
        for (int i : new int[]{2, 1, 0}) {
            ((View) nav.getPagerTitleView(i)).performClick();
            idle();
            assertEquals(i, vp.getCurrentItem());
            assertEquals(pages[i], shownPage(home));
            assertTrue(i != 2 || texts(vp).containsAll(Arrays.asList("近期各洞成绩", "总杆数", "平均成绩")));
            for (int j = 0; j < 3; j++) {
                TextView title = (TextView) nav.getPagerTitleView(j);
                assertEquals(titles[j], title.getText().toString());
                // The selected title reports a text size of 22 and the others 18.
                assertEquals(j == i ? 22f : 18f, title.getTextSize(), 0.01f);
            }
        }
        notOpenThenCloses(home, t0);

        for (Object[] one : new Object[][]{{R.id.tv_privacy, PersonalPrivacyActivity.class, -1},
                {R.id.tv_black_list, BlackListActivity.class, 3}}) {
            // Privacy has no list to check. The black list shows 3 placeholder rows.
            notOpenPage(hub, one);
        }
        hub.findViewById(R.id.tv_about_us).performClick();
        AboutUsActivity about = next(hub, AboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).containsAll(Arrays.asList("关于我们",
                "高尔夫练习助手：挥杆传感器测速、训练记录与分析。")));
        hub.findViewById(R.id.tv_contact_us).performClick();
        ContactUsActivity contact = next(hub, ContactUsActivity.class);
        assertTrue(texts(contact.getWindow().getDecorView()).contains("联系我们"));
        // About and contact are real pages, so unlike the notice screens neither closes itself.
        assertFalse(about.isFinishing() || contact.isFinishing());

        // nothing in the app opens PersonalInfoActivity: started by its Intent
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, new Intent(hub, PersonalInfoActivity.class));
        assertEquals("Birdie Wu", text(info, R.id.tv_nickname));
        for (Object[] one : new Object[][]{{R.id.tv_balance, BalanceActivity.class, -1},
                {R.id.tv_expense_record, ExpenseRecordActivity.class, 3}, {R.id.tv_golfer_circle, GolferCircleActivity.class, 5}}) {
            notOpenPage(info, one);
        }
        // These four entries only toast. None of them starts a screen.
        for (int id : new int[]{R.id.tv_coach, R.id.tv_club, R.id.tv_about_us, R.id.tv_contact_us}) {
            ShadowToast.reset();
            info.findViewById(id).performClick();
            assertEquals("内测中，暂未开放", toast());
            assertNull(shadowOf(info).getNextStartedActivity());
        }
        info.findViewById(R.id.tv_suggest).performClick();
        next(info, SuggestionActivity.class);
        info.findViewById(R.id.ll_setting).performClick();
        next(info, PersonalSettingActivity.class);
    }

    @Test
    public void avatarFromCameraAndCancelledPicks() throws Exception {
        String token = registerAndLogin("86-13900000711", "pw711")[1];
        // as the training screen stores it
        CommonAppConfig.getInstance().saveUserInfo("golfer0711", null);
        PersonalSettingActivity hub = launch(PersonalSettingActivity.class);
        MineInfoActivity mine = openMineInfo(hub);
        // A profile without a best score shows "0".
        assertEquals("0", text(mine, R.id.et_best_result));
        // the album and the camera both cancelled: nothing is uploaded
        for (boolean camera : new boolean[]{false, true}) {
            ShadowActivity.IntentForResult r = pickAvatar(mine, camera);
            shadowOf(mine).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            // Cancelling either picker closes the choice dialog. The toast check below shows that
            // nothing was uploaded.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertNull(toast());
        // the camera writes its photo to the path that openCamera gave it
        ShadowActivity.IntentForResult r = pickAvatar(mine, true);
        // The camera uses request code 5001 and ACTION_IMAGE_CAPTURE, with the target Uri in
        // EXTRA_OUTPUT.
        assertEquals(5001, r.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written where the camera would leave it: the last segment of the output Uri
        // under IMAGE_PATH.
        jpeg(new File(CommonAppConfig.IMAGE_PATH, out.getLastPathSegment()));
        // The data is null, as a camera that wrote to EXTRA_OUTPUT returns, so the screen must
        // read the photo from the path it gave out.
        shadowOf(mine).receiveResult(r.intent, Activity.RESULT_OK, null);
        waitFor(() -> UPLOADED.equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // no best score yet: the field is left empty
        type(mine, R.id.et_best_result, "");
        mine.findViewById(R.id.tv_save).performClick();
        waitFor(mine::isFinishing);
        JSONObject u = info(token);
        // An empty best-result field is stored as 0.
        assertEquals(0, u.getIntValue("best_result"));
        uploaded(u.getString("avatar"));
        assertEquals(u.getString("avatar"), CommonAppConfig.getInstance().getAvatar());
    }

    @Test
    public void noUploadKeyOrFailedUploadKeepsTheAvatar() throws Exception {
        String token = registerAndLogin("86-13900000721", "pw721")[1];
        JSONObject p = new JSONObject();
        // The same old avatar is set on the server and locally, so both can be checked for being
        // unchanged at the end.
        p.put("avatar", "file:///old721.jpg");
        post("api/Member/updateInfo", p, token);
        CommonAppConfig.getInstance().saveUserInfo("golfer0721", "file:///old721.jpg");
        PersonalSettingActivity hub = launch(PersonalSettingActivity.class);
        // permissions refused: no upload key, so the avatar cannot be changed
        hub.findViewById(R.id.ll_mine_info).performClick();
        MineInfoActivity refused = next(hub, MineInfoActivity.class);
        // Request code 200 with the camera denied. The dialog that follows is dismissed with its
        // cancel button.
        refused.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        refused.findViewById(R.id.iv_avatar).performClick();
        idle();
        // With permissions refused, tapping the avatar shows only this toast and opens no choice
        // dialog.
        assertEquals("上传服务初始化失败，请稍后重试", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        refused.finish();

        // the upload fails (the bucket cannot be written)
        File bucket = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos-bucket");
        bucket.getParentFile().mkdirs();
        assertTrue(bucket.createNewFile());
        MineInfoActivity mine = openMineInfo(hub);
        ShadowActivity.IntentForResult r = pickAvatar(mine, false);
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/pick721.jpg"));
        shadowOf(mine).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed upload is reported, but the profile save still succeeds: the ball age changes
        // while the old avatar stays on the server and in the config.
        assertEquals("上传失败", toast());
        type(mine, R.id.et_ball_age, "3");
        mine.findViewById(R.id.tv_save).performClick();
        waitFor(mine::isFinishing);
        assertEquals("资料修改成功", toast());
        JSONObject u = info(token);
        assertEquals("3", u.getString("ball_age"));
        assertEquals("file:///old721.jpg", u.getString("avatar"));
        assertEquals("file:///old721.jpg", CommonAppConfig.getInstance().getAvatar());
    }
}
