/*
 * Drives the club screens through a stub server. Users are registered and clubs are seeded with
 * post(); each registerAndLogin call replaces the stored login, so the last user registered is the
 * one the screens act for. Clicks start activities through Intents: drain() empties the queue
 * first, then next() or latest() picks up the Intent just started. Picker and coach results are
 * handed back with receiveResult. settle() waits for the image, upload and transcode worker
 * threads. The server's stored record is read back with ownClub(). The stub server lives for the
 * whole class, so clubs and users made by one test are visible to the others.
 */
package com.weather.life;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weather.life.activity.AddCoachActivity;
import com.weather.life.activity.ClubInfoActivity;
import com.weather.life.activity.ClubListActivity;
import com.weather.life.activity.CreateClubActivity;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.VideoPlayActivity;
import com.weather.life.model.GolfClubBean;
import com.weather.life.util.StorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: clubs (societies) and coaches. */
public class ClubJobsTest extends AppTestBase {

    // form fields in the order CreateClubActivity checks them, with the tip for each
    private static final int[] FIELDS = {R.id.et_name, R.id.et_play_position, R.id.et_consume, R.id.et_member,
            R.id.et_guest, R.id.et_address, R.id.et_introduction, R.id.et_other_introduction};
    /**
     * TIPS[i] and VALUES[i] belong to FIELDS[i]; all three arrays must keep the same length and
     * order.
     */
    private static final String[] TIPS = {"请输入俱乐部名称", "请输入打位数量", "请输入消费标准", "请输入驻场教练人数",
            "请输入客座教练人数", "请输入地址", "请输入俱乐部简介", "请输入配套设施介绍"};
    private static final String[] VALUES = {"Lake Golf", "12", "300元/小时", "3", "2", "朝阳路1号", "湖边的练习场", "球具租赁"};

    @Test
    public void trainingAddIcon_listCreateWithLogoCoachVideos_thenOwnClubAndInfo() throws Exception {
        // The coach gets the nickname "Coach Wang" so the later search for "Wang" finds exactly
        // this one user.
        String[] coach = registerAndLogin("86-13900001201", "pw1201");
        post("api/Member/updateInfo", json("user_nickname", "Coach Wang"), coach[1]);
        String[] far = registerAndLogin("86-13900001202", "pw1202");
        // This seeded club lies about 8.7 degrees of latitude from the fix set below, while
        // Capital Club lies about 0.05 degrees away, so the list must put Capital Club first.
        post("api/Societies/insert", json("name", "Bund Club", "lat", "31.23", "lng", "121.47", "img", "x"), far[1]);
        String[] near = registerAndLogin("86-13900001203", "pw1203");
        post("api/Societies/insert", json("name", "Capital Club", "lat", "39.95", "lng", "116.40", "img", "y"), near[1]);
        // Registered last, so this user is the logged-in one with no club of their own yet.
        String[] me = registerAndLogin("86-13900001204", "pw1204");
        grantAll();
        locateAt(39.9042, 116.4074);

        TrainingModeActivity training = launch(TrainingModeActivity.class);
        TextView weather = training.findViewById(R.id.tv_weather);
        waitFor(() -> weather.getText().length() > 0); // the fix has reached the screen
        View add = training.findViewById(R.id.iv_club_add);
        // The user owns no club, so the add icon shows and the club avatar stays hidden.
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, training.findViewById(R.id.iv_club_avatar).getVisibility());
        // Clears earlier Intents so that next() sees only the one started by the click.
        drain(training);
        add.performClick();
        ClubListActivity list = next(training, ClubListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2); // other tests' clubs have no place: last
        layout(rows);
        assertEquals(Arrays.asList("Capital Club", "Bund Club"), Arrays.asList(
                name(rows, 0), name(rows, 1))); // nearest first

        list.findViewById(R.id.right_title).performClick();
        CreateClubActivity create = next(list, CreateClubActivity.class);
        // The fix's latitude reaches the form as a string extra.
        assertEquals("39.9042", create.getIntent().getStringExtra("lat"));
        RecyclerView videos = create.findViewById(R.id.rv_video);
        waitFor(() -> videos.getAdapter() != null); // upload key came back
        // Saving before any logo is picked reports the logo tip ahead of every field tip.
        create.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择俱乐部标志", toast());
        pickLogo(create, false);
        assertEquals("上传成功", toast());
        // Each save reports the tip of the first empty field in FIELDS order, and then that field
        // is filled; for example, at i = 0 the name is empty, and once it holds "Lake Golf" the
        // next click asks for the next field.
        for (int i = 0; i < FIELDS.length; i++) {
            create.findViewById(R.id.tv_save).performClick();
            assertEquals(TIPS[i], toast());
            ((EditText) create.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        // These two toggles are later stored as sandpit 1 and green 1, with water_barrier left at
        // 0.
        create.findViewById(R.id.ll_shakeng).performClick();
        create.findViewById(R.id.ll_guoling).performClick();

        drain(create);
        create.findViewById(R.id.iv_add_coach).performClick();
        Intent req = latest(create);
        // Launched by hand with the picked Intent, so its result can be handed back to the form
        // with the same request.
        AddCoachActivity addCoach = launch(AddCoachActivity.class, req);
        ((EditText) addCoach.findViewById(R.id.et_name)).setText("Wang");
        addCoach.findViewById(R.id.tv_search).performClick();
        RecyclerView found = addCoach.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        layout(found);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm).performClick();
        assertTrue(addCoach.isFinishing());
        // Passing the original request Intent lets the form match the result to its coach request.
        shadowOf(create).receiveResult(req, shadowOf(addCoach).getResultCode(), shadowOf(addCoach).getResultIntent());
        idle();
        RecyclerView coaches = create.findViewById(R.id.rv_coach);
        layout(coaches);
        assertEquals(Arrays.asList("Coach Wang"), texts(coaches));

        // The count is taken before picking so that transcoded files left by earlier tests do not
        // affect the +2 check.
        int transcoded = transcoded();
        String clip1 = pickVideo(create, "clip1.mp4", true);
        pickVideo(create, "clip2.mp4", true);
        layout(videos);
        assertEquals(3, videos.getChildCount()); // two videos and the add tile
        // assertNotSame compares bitmap identity, so the two tiles must hold different Bitmap
        // objects.
        assertNotSame(cover(videos, 0), cover(videos, 1)); // each video shows its own cover
        assertEquals(transcoded + 2, transcoded()); // the transcoded files land in the cache folder
        drain(create);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        VideoPlayActivity player = next(create, VideoPlayActivity.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(clip1, video.getVideoPath());
        // Opening the first tile plays that clip's path straight away.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        create.findViewById(R.id.tv_save).performClick();
        waitFor(create::isFinishing);
        assertEquals("俱乐部创建成功", toast());
        // A successful save also finishes the club list that led to the form.
        assertTrue(list.isFinishing());
        // The training screen shows the new club when the save completes; it switches from the add
        // icon to the avatar and the club name.
        waitFor(() -> training.findViewById(R.id.iv_club_avatar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("Lake Golf", ((TextView) training.findViewById(R.id.tv_club_name)).getText().toString());
        RecyclerView trainingCoaches = training.findViewById(R.id.rv_coach);
        layout(trainingCoaches);
        assertEquals(Arrays.asList("Coach Wang"), texts(trainingCoaches));

        // The stored record is read back from the server, not from the screen.
        JSONObject club = ownClub(me[0]);
        assertEquals("Lake Golf", club.getString("name"));
        // Stores the uid of the coach who was picked, not the nickname.
        assertEquals(coach[0], club.getString("coach_id"));
        assertEquals("39.9042", club.getString("lat"));
        assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(club.getInteger("sandpit"),
                club.getInteger("water_barrier"), club.getInteger("green")));
        // The logo is kept as a Uri whose path must be an existing file.
        assertTrue(new File(Uri.parse(club.getString("img")).getPath()).isFile());
        JSONArray stored = club.getJSONArray("video");
        assertEquals(2, stored.size());
        for (int i = 0; i < 2; i++) {
            // Each stored video keeps an .mp4 path and a cover image file of its own.
            assertTrue(stored.getJSONObject(i).getString("video").endsWith(".mp4"));
            assertTrue(new File(Uri.parse(stored.getJSONObject(i).getString("img")).getPath()).isFile());
        }

        drain(training);
        training.findViewById(R.id.iv_club_avatar).performClick();
        ClubInfoActivity info = next(training, ClubInfoActivity.class);
        List<String> shown = texts(info.getWindow().getDecorView());
        // The info screen shows the fields as formatted lines, such as the two coach counts joined
        // into one line, and the facilities joined by 、.
        for (String s : new String[]{"Lake Golf", "朝阳路1号", "驻场教练：3名  客座教练：2名", "12个打位", "300元/小时",
                "沙坑、果岭", "球具租赁"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    @Test
    public void failedLogoUpload_andVideoWithoutCoverFrame_refuseTheSave() throws Exception {
        String[] me = registerAndLogin("86-13900001211", "pw1211");
        CreateClubActivity create = openCreate();
        File bucket = new File(create.getFilesDir(), "cos-bucket");
        // A plain file named cos-bucket takes the place of the folder the upload needs.
        assertTrue(bucket.createNewFile()); // the bucket folder cannot be made: the upload fails
        pickLogo(create, false);
        assertNotEquals("上传成功", toast());
        // The loading dialog is dismissed even when the upload fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        fillForm(create);
        create.findViewById(R.id.tv_save).performClick();
        // With the form full, the save still asks for a logo, so a failed upload leaves no logo
        // set.
        assertEquals("请选择俱乐部标志", toast());

        // With the blocking file gone the upload can succeed again.
        assertTrue(bucket.delete());
        pickLogo(create, false);
        assertEquals("上传成功", toast());
        pickVideo(create, "noframe.mp4", false); // no frame nor bitrate: uploaded without a cover
        create.findViewById(R.id.tv_save).performClick();
        // One video without a cover blocks the save; the form stays open and the server gets no
        // club.
        assertEquals("每个视频都需要一张封面", toast());
        assertFalse(create.isFinishing());
        assertEquals(null, ownClub(me[0]));
    }

    @Test
    public void saveRefusedByServer_showsItsMessageAndStays() throws Exception {
        String[] me = registerAndLogin("86-13900001221", "pw1221");
        post("api/Societies/insert", json("name", "Old Club", "img", "z"), me[1]); // made elsewhere meanwhile
        CreateClubActivity create = openCreate();
        // Takes the camera path this time, so both ways of picking a logo are covered across the
        // tests.
        pickLogo(create, true);
        assertEquals("上传成功", toast());
        fillForm(create);
        create.findViewById(R.id.tv_save).performClick();
        // The server's own refusal text is shown as a toast; it arrives asynchronously, so the
        // test waits for it.
        waitFor(() -> "You already have a club".equals(toast()));
        assertFalse(create.isFinishing());
        // The club made meanwhile is left unchanged.
        assertEquals("Old Club", ownClub(me[0]).getString("name"));
    }

    @Test
    public void clubInfo_facilityText_forEachSetOfFacilities() {
        // Each triple is sandpit, water_barrier and green. The text lists the set facilities in
        // that fixed order, joined by 、, and is empty when none is set; for example, {0,1,1} gives
        // water barrier and green only.
        int[][] sets = {{1, 1, 1}, {1, 0, 1}, {0, 1, 1}, {1, 0, 0}, {0, 1, 0}, {0, 0, 1}, {0, 0, 0}};
        String[] want = {"沙坑、水障碍、果岭", "沙坑、果岭", "水障碍、果岭", "沙坑", "水障碍", "果岭", ""};
        for (int i = 0; i < sets.length; i++) {
            GolfClubBean bean = new GolfClubBean();
            bean.setName("C" + i);
            bean.setSandpit(sets[i][0]);
            bean.setWater_barrier(sets[i][1]);
            bean.setGreen(sets[i][2]);
            // A new activity for each set, fed the bean directly, with no server involved.
            ClubInfoActivity info = launch(ClubInfoActivity.class, new Intent().putExtra("clubData", bean));
            assertEquals(want[i], ((TextView) info.findViewById(R.id.tv_support_facility)).getText().toString());
        }
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grantAll() {
        // Grants the camera, storage, audio and location permissions the screens check.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Sets only a last known GPS fix with the current time; no location updates are pushed.
     */
    private static void locateAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Opens the form directly with fixed coordinates, without the training screen and the list,
     * and returns once the video grid's adapter is set.
     */
    private static CreateClubActivity openCreate() {
        grantAll();
        Intent i = new Intent(app(), CreateClubActivity.class).putExtra("lat", "39.9").putExtra("lng", "116.4")
                .putExtra("locationWhere", 1);
        CreateClubActivity create = launch(CreateClubActivity.class, i);
        RecyclerView videos = create.findViewById(R.id.rv_video);
        waitFor(() -> videos.getAdapter() != null);
        return create;
    }

    /**
     * Fills every field in FIELDS order, so a save then fails only on the logo or the videos.
     */
    private static void fillForm(Activity a) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
    }

    /** Logo from the album (a real image file handed back as a file:// Uri) or the camera (written to its output Uri). */
    private static void pickLogo(CreateClubActivity create, boolean camera) throws Exception {
        // A blank 60 by 40 bitmap; its content does not matter, only that it encodes to a real
        // image file.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Drains earlier Intents so that latest() returns the picker or camera Intent this click
        // starts.
        drain(create);
        create.findViewById(R.id.iv_club_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_camera : R.id.tv_album).performClick();
        Intent req = latest(create);
        Intent data = null;
        if (camera) {
            // the camera writes the photo through its output Uri
            Uri target = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera case writes a JPEG to the Uri the app put in EXTRA_OUTPUT; the result
            // then carries no data Intent.
            try (OutputStream out = create.getContentResolver().openOutputStream(target)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            // nanoTime makes each album pick a new file, so repeated picks never reuse one.
            File img = new File(app().getCacheDir(), "logo_" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(img)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data = new Intent().setData(Uri.fromFile(img));
        }
        // Both paths report RESULT_OK; settle() then waits for the compress and upload threads.
        shadowOf(create).receiveResult(req, Activity.RESULT_OK, data);
        settle();
    }

    /** A video through the grid's add tile and the Matisse picker; withFrame gives it a cover frame and a bitrate. */
    private static String pickVideo(CreateClubActivity create, String name, boolean withFrame) throws Exception {
        File clip = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 2048 zero bytes; the shadow retriever supplies all metadata by path, so the content
            // is never read as video.
            out.write(new byte[2048]);
        }
        String path = clip.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // 720 by 1280 pixels, and a duration of 125000 ms, which is 125 s.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        if (withFrame) {
            // A bitrate of 2000000 and a 72 by 128 frame at time 1; without them the retriever has
            // neither, and the video goes up without a cover.
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
            ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
        RecyclerView videos = create.findViewById(R.id.rv_video);
        layout(videos);
        drain(create);
        // The add tile is the last adapter position, after the videos already picked.
        videos.findViewHolderForAdapterPosition(videos.getAdapter().getItemCount() - 1).itemView.performClick();
        ViewGroup items = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_items);
        // The first entry of the popup opens the video picker; its Intent is then answered with
        // the clip's file Uri.
        items.getChildAt(0).performClick();
        shadowOf(create).receiveResult(latest(create), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        settle();
        return path;
    }

    private static int transcoded() {
        // Counts only names of the form golf_ followed by digits and then .mp4; for example,
        // golf_42.mp4 counts and golf_a.mp4 does not.
        return new File(StorageUtil.getAppCacheDir(app())).list((d, n) -> n.matches("golf_\\d+\\.mp4")).length;
    }

    private static Bitmap cover(RecyclerView videos, int row) {
        ImageView tile = videos.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_ic);
        // Assumes the tile holds a BitmapDrawable; any other drawable would make the cast fail.
        return ((BitmapDrawable) tile.getDrawable()).getBitmap();
    }

    /** Waits until the compress, transcode and upload threads are done and their results delivered. */
    private static void settle() {
        // Threads are matched by exact name; waitFor idles the main looper on each round, so
        // results posted by a finished worker are delivered before isIdle is checked.
        List<String> workers = Arrays.asList("luban", "cos-upload", "pl-transcode");
        waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.isAlive() && workers.contains(t.getName())) {
                    return false;
                }
            }
            return shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    private static void drain(Activity a) {
        // getNextStartedActivity removes each Intent it returns, so the loop ends with the queue
        // empty.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the earlier ones are not looked at
        }
    }

    private static Intent latest(Activity a) {
        // Stays null when nothing was started since the last drain.
        Intent last = null;
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Takes alternating keys and values; an odd count fails with an index error at kv[i + 1].
     */
    private static JSONObject json(String... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The club the user owns, as the server lists it; null when none. */
    private static JSONObject ownClub(String uid) {
        // Uses the currently stored token; the list sits two levels down, under data and then data
        // again.
        JSONArray all = post("api/Societies/getList", new JSONObject(), CommonAppConfig.getInstance().getToken()).getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < all.size(); i++) {
            // Returns the first club whose user_id matches.
            if (uid.equals(all.getJSONObject(i).getString("user_id"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }
}
