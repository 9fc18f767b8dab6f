/*
 * Robolectric tests drive the dashboard, score-history, PK-rule and team screens by clicking views
 * and checking what each opened screen shows. Each job test logs in under its own mobile number
 * through home and opens screens with tap. The helpers notice, closesAfter2s and courtAndMonth
 * bundle checks that repeat across screens. Timing checks sample SystemClock.uptimeMillis before a
 * dashboard tap and then advance the main looper relative to that sample, so the sample must come
 * before the tap. The last two tests launch the five hole-grid rule screens directly, step through
 * their valid-hole and landmine modes, and read each hole back as text through hole.
 */
package com.weather.life;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.weather.life.activity.AnnualSummaryActivity;
import com.weather.life.activity.BiDongActivity;
import com.weather.life.activity.BiGanActivity;
import com.weather.life.activity.CourtRecordActivity;
import com.weather.life.activity.CreateLargeMatchActivity;
import com.weather.life.activity.CreateOrJoinTeamActivity;
import com.weather.life.activity.CreateTeamActivity;
import com.weather.life.activity.CrossPkActivity;
import com.weather.life.activity.DouDiZhuActivity;
import com.weather.life.activity.GolferStatisticActivity;
import com.weather.life.activity.Gua8421Activity;
import com.weather.life.activity.HistoryScoreActivity;
import com.weather.life.activity.JoinTeamActivity;
import com.weather.life.activity.LookOnRecordActivity;
import com.weather.life.activity.MainActivity;
import com.weather.life.activity.MyTeamActivity;
import com.weather.life.activity.PkRuleActivity;
import com.weather.life.activity.PlayRecordActivity;
import com.weather.life.activity.QingWaSheActivity;
import com.weather.life.activity.RecentScoreActivity;
import com.weather.life.activity.ScoreCardActivity;
import com.weather.life.activity.ScoreExportActivity;
import com.weather.life.activity.TakePhotoActivity;
import com.weather.life.activity.TeamMemberActivity;
import com.weather.life.activity.TuiGanActivity;
import com.weather.life.fragment.dialog.DrawLotsDialogFragment;
import com.weather.life.fragment.dialog.InputHandicapDialogFragment;
import com.weather.life.fragment.dialog.RecordHcpDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-23: score history, PK rules and teams (data kept on the device, no server calls). */
public class ScorePkTeamJobsTest extends AppTestBase {

    /**
     * getChildCount counts the child views attached after layout, not the adapter's items; hole
     * grids use getItemCount where every item must be counted.
     */
    private static int rows(Activity a, int id) {
        return layout(a.findViewById(id)).getChildCount();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * Registers and logs in with a fixed password, then opens MainActivity, which serves as the
     * dashboard for the taps that follow.
     */
    private static Activity home(String mobile) {
        registerAndLogin(mobile, "pw123456");
        return launch(MainActivity.class);
    }

    /** Clicks the view and launches the screen it starts. */
    private static <T extends Activity> T tap(Activity a, int id, Class<T> expected) {
        a.findViewById(id).performClick();
        // Passing the expected class lets callers use the returned screen's type without a cast.
        return next(a, expected);
    }

    /** The "not open" notice shows over the screen just opened. */
    private static void notice() {
        // Reads only the most recent dialog, so this must run right after the tap and before
        // anything else opens a dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(Arrays.asList("暂未开放此功能"), texts(d.getWindow().getDecorView()));
    }

    /** The screen opened by a tap at clock t closes itself 2 s later, not before. */
    private static void closesAfter2s(Activity a, long t) {
        // Advances the clock to one millisecond before the 2 s deadline, counted from t rather
        // than from now. Example: t = 1000 and now = 1050 idles 949 ms to 2999, and the screen
        // must still be open; the next 100 ms reaches 3099, and by then it must be finishing.
        ShadowLooper.idleMainLooper(t + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
    }

    /** Court popup (5 rows, closed by a touch outside) and month picker (this month, closed by confirm). */
    private static void courtAndMonth(Activity a) {
        a.findViewById(R.id.ll_court).performClick();
        // The popup is looked up on the application shadow as the latest popup window, so it must
        // be the one ll_court just opened.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        assertEquals(5, layout(p.getContentView().findViewById(R.id.rv_court)).getChildCount());
        // An ACTION_OUTSIDE event at (-1, -1) lies outside the popup content and is the touch that
        // must dismiss it.
        p.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
        assertFalse(p.isShowing());
        a.findViewById(R.id.ll_date).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, so the +1 below matches a picker that shows months 1 to
        // 12.
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR), ((NumberPicker) d.findViewById(R.id.np_year)).getValue());
        assertEquals(c.get(Calendar.MONTH) + 1, ((NumberPicker) d.findViewById(R.id.np_month)).getValue());
        d.findViewById(R.id.tv_confirm).performClick();
        assertFalse(d.isShowing());
    }

    /**
     * The same helper serves pie slices and line points because both hold their value in getY.
     */
    private static List<Float> ys(List<? extends Entry> entries) {
        List<Float> out = new ArrayList<>();
        for (Entry e : entries) {
            out.add(e.getY());
        }
        return out;
    }

    @Test
    public void job21ScoreHistoryFromDashboard() {
        Activity main = home("86-13900001401");
        // Sampled before the tap so the 2 s close check is measured from the tap itself.
        long t = SystemClock.uptimeMillis();
        HistoryScoreActivity hs = tap(main, R.id.ll_score, HistoryScoreActivity.class);
        notice();
        // Within the 2 s every row opens its screen
        PlayRecordActivity play = tap(hs, R.id.cl_play_record, PlayRecordActivity.class);
        LookOnRecordActivity look = tap(hs, R.id.cl_look_on, LookOnRecordActivity.class);
        CourtRecordActivity court = tap(hs, R.id.cl_court, CourtRecordActivity.class);
        ScoreCardActivity card = tap(hs, R.id.cl_score_card, ScoreCardActivity.class);
        RecentScoreActivity recent = tap(hs, R.id.cl_recent_score, RecentScoreActivity.class);
        AnnualSummaryActivity annual = tap(hs, R.id.cl_annual_summary, AnnualSummaryActivity.class);
        GolferStatisticActivity stat = tap(hs, R.id.ll_statistic, GolferStatisticActivity.class);
        assertEquals("球员统计", title(stat));

        // The play and look-on lists hold three rows each and the court list holds seven; annual
        // summary also holds three.
        assertEquals(3, rows(play, R.id.recyclerview));
        courtAndMonth(play);
        assertEquals(3, rows(look, R.id.recyclerview));
        courtAndMonth(look);
        assertEquals(7, rows(court, R.id.recyclerview));
        assertEquals(3, rows(annual, R.id.recyclerview));
        // Annual summary's month dialog is closed with cancel instead of the confirm used by
        // courtAndMonth, and it must still close.
        annual.findViewById(R.id.ll_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Three cards, each a first-nine and a last-nine half: labels beside nine holes of three cells
        RecyclerView cards = layout(card.findViewById(R.id.recyclerview));
        assertEquals(3, cards.getChildCount());
        View one = cards.getChildAt(0);
        assertEquals(Arrays.asList("洞号", "标准杆", "成绩", "洞号", "标准杆", "成绩"), texts(one));
        for (int half : new int[]{R.id.rv_first_nine, R.id.rv_last_nine}) {
            RecyclerView holes = one.findViewById(half);
            // getItemCount counts all nine holes whether or not they are laid out.
            assertEquals(9, holes.getAdapter().getItemCount());
            // Each hole column holds three cells, one for each label pair above: hole, par and
            // score.
            assertEquals(3, ((RecyclerView) holes.getChildAt(0).findViewById(R.id.recyclerview)).getChildCount());
        }
        courtAndMonth(card);

        // The four pies hold 11, 11, 33, 33 for holes 1-4; the line charts the code's points
        for (int id : new int[]{R.id.pie_one, R.id.pie_two, R.id.pie_three, R.id.pie_four}) {
            List<PieEntry> slices = ((PieChart) recent.findViewById(id)).getData().getDataSet().getEntries();
            assertEquals(Arrays.asList(11f, 11f, 33f, 33f), ys(slices));
            // Slice index 3 is hole 4, so its label is expected to read "4洞".
            assertEquals("4洞", slices.get(3).getLabel());
        }
        LineChart total = recent.findViewById(R.id.line_chart_total);
        assertEquals(Arrays.asList(10.5f, 20.5f, 30f, 40f, 50f, 60f), ys(total.getData().getDataSets().get(0).getEntries()));
        // X positions 1 and 6 carry the first and last match labels, while position 3 in between
        // is left blank.
        assertEquals(Arrays.asList("最前一场", "", "最后一场"), Arrays.asList(total.getXAxis().getValueFormatter().getAxisLabel(1, null),
                total.getXAxis().getValueFormatter().getAxisLabel(3, null), total.getXAxis().getValueFormatter().getAxisLabel(6, null)));
        List<ILineDataSet> avg = ((LineChart) recent.findViewById(R.id.line_chart_average)).getData().getDataSets();
        assertEquals(4, avg.size());
        // Only the fourth of the four average series is checked, point by point.
        assertEquals(Arrays.asList(1f, 5f, 3f, 6f, 2f, 1f), ys(avg.get(3).getEntries()));

        // The row screens were opened inside this window, and HistoryScoreActivity must still
        // close exactly at t + 2 s.
        closesAfter2s(hs, t);
        // A fresh sample, because the photo screen's 2 s runs from its own tap.
        t = SystemClock.uptimeMillis();
        TakePhotoActivity photo = tap(main, R.id.ll_photo, TakePhotoActivity.class);
        notice();
        closesAfter2s(photo, t);
    }

    @Test
    public void job22PkRulesFromDashboard() {
        Activity main = home("86-13900001402");
        long t = SystemClock.uptimeMillis();
        PkRuleActivity pk = tap(main, R.id.tv_pk_rule, PkRuleActivity.class);
        notice();
        // ids and rules are parallel: entry i's layout id must open the activity at index i.
        int[] ids = {R.id.ll_bigan, R.id.ll_gua8421, R.id.ll_doudizhu, R.id.ll_bidong, R.id.ll_tuigan};
        List<Class<? extends Activity>> rules = Arrays.<Class<? extends Activity>>asList(BiGanActivity.class,
                Gua8421Activity.class, DouDiZhuActivity.class, BiDongActivity.class, TuiGanActivity.class);
        for (int i = 0; i < ids.length; i++) {
            Activity rule = tap(pk, ids[i], rules.get(i));
            assertEquals("PK规则", title(rule));
            RecyclerView grid = layout(rule.findViewById(R.id.recyclerview));
            // All 18 holes are attached at once, and position 17 reads "18", so hole numbers start
            // at 1.
            assertEquals(18, grid.getChildCount());
            assertEquals("18", ((TextView) grid.findViewHolderForAdapterPosition(17).itemView.findViewById(R.id.tv_hole)).getText().toString());
        }
        // The frog rule screen is checked for its title only; it has no grid test here.
        assertEquals("PK规则", title(tap(pk, R.id.ll_qingwashe, QingWaSheActivity.class)));
        closesAfter2s(pk, t);

        t = SystemClock.uptimeMillis();
        CrossPkActivity cross = tap(main, R.id.ll_pk, CrossPkActivity.class);
        notice();
        // Cross PK's list shows three rows, and then the screen closes 2 s after its tap, like the
        // others.
        assertEquals(3, rows(cross, R.id.recyclerview));
        closesAfter2s(cross, t);

        // Nothing opens these two: shown directly
        AppCompatActivity host = launch(QingWaSheActivity.class);
        new DrawLotsDialogFragment().show(host.getSupportFragmentManager(), "draw");
        // Lets the fragment show complete so that the latest dialog is the draw-lots one.
        idle();
        View start = ShadowDialog.getLatestDialog().findViewById(R.id.tv_start);
        start.performClick();
        // No toast appears at the tap; a result appears only after the draw's delay.
        assertNull(toast());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // The draw yields "1" or "2", and the toast text doubles as the failure message.
        assertTrue(toast(), Arrays.asList("1", "2").contains(toast()));
        start.performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // A second start after the first draw finishes produces exactly one more toast, two in
        // all.
        assertEquals(2, ShadowToast.shownToastCount());

        new RecordHcpDialogFragment().show(host.getSupportFragmentManager(), "hcp");
        idle();
        Dialog hcp = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("球洞", "差点值"), texts(layout(hcp.findViewById(R.id.rv_hcp_head))));
        RecyclerView cols = layout(hcp.findViewById(R.id.rv_hcp));
        // Fifteen columns count toward the adapter, though only the first two are read below.
        assertEquals(15, cols.getAdapter().getItemCount());
        // The first column is filled with c_016A31 and the second with c_BFBFBF, which tells the
        // header column from the hole columns.
        int c0 = ((SuperTextView) cols.getChildAt(0).findViewById(R.id.tv_name)).getSolid();
        int c1 = ((SuperTextView) cols.getChildAt(1).findViewById(R.id.tv_name)).getSolid();
        assertEquals(host.getResources().getColor(R.color.c_016A31), c0);
        assertEquals(host.getResources().getColor(R.color.c_BFBFBF), c1);
        // btn_left closes the dialog once the main looper is idled.
        hcp.findViewById(R.id.btn_left).performClick();
        idle();
        assertFalse(hcp.isShowing());
    }

    @Test
    public void job23Teams() {
        Activity main = home("86-13900001403");
        long t = SystemClock.uptimeMillis();
        CreateOrJoinTeamActivity team = tap(main, R.id.ll_team, CreateOrJoinTeamActivity.class);
        notice();
        assertEquals("创建球队", title(tap(team, R.id.tv_create, CreateTeamActivity.class)));
        // The join screen lists three teams.
        assertEquals(3, rows(tap(team, R.id.tv_join, JoinTeamActivity.class), R.id.recyclerview));
        closesAfter2s(team, t);

        // Launched with an explicit intent instead of from the dashboard.
        MyTeamActivity my = launch(MyTeamActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));
        CreateLargeMatchActivity match = tap(my, R.id.ll_create_match, CreateLargeMatchActivity.class);
        // Confirming the empty form neither finishes the match screen nor changes its title.
        match.findViewById(R.id.tv_confirm).performClick();
        assertEquals("创建大赛", title(match));
        assertFalse(match.isFinishing());
        TeamMemberActivity members = tap(my, R.id.ll_team_member, TeamMemberActivity.class);
        RecyclerView grid = layout(members.findViewById(R.id.recyclerview));
        assertEquals(4, grid.getChildCount());
        // Child 3 shares child 0's left edge and sits below child 2, so the member grid wraps
        // after three per row.
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(3).getLeft());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
        assertEquals("添加", ((TextView) members.findViewById(R.id.right_title)).getText().toString());
        assertEquals(View.VISIBLE, members.findViewById(R.id.right_title).getVisibility());
        ScoreExportActivity export = tap(my, R.id.ll_score_export, ScoreExportActivity.class);
        assertEquals(3, rows(export, R.id.recyclerview));
        courtAndMonth(export);
        // This entry must start no screen at all.
        my.findViewById(R.id.ll_moving_and_album).performClick();
        assertNull(shadowOf(my).getNextStartedActivity());
    }

    /** Hole i (from 0) as shown: its number, "-" when unchecked, then its multiple badge. */
    private static String hole(RecyclerView grid, int i) {
        // The grid is laid out first, because findViewHolderForAdapterPosition finds nothing for a
        // position that is not bound.
        layout(grid);
        View v = grid.findViewHolderForAdapterPosition(i).itemView;
        SuperTextView n = v.findViewById(R.id.tv_hole);
        TextView m = v.findViewById(R.id.tv_multiple);
        // A hole counts as checked only when its fill is c_21E878. Example: unchecked hole index 2
        // without a badge gives "3-", and checked hole index 0 with a x6 badge gives "1 x6".
        boolean on = n.getSolid() == v.getResources().getColor(R.color.c_21E878);
        return n.getText() + (on ? "" : "-") + (m.getVisibility() == View.VISIBLE ? " " + m.getText() : "");
    }

    private static void pick(RecyclerView grid, int i) {
        // Clicks the item view of adapter position i, after the same layout step as hole.
        layout(grid).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void holeGridModes() {
        // The same mode checks run on all five rule screens.
        for (Class<? extends Activity> c : Arrays.asList(Gua8421Activity.class, DouDiZhuActivity.class,
                BiDongActivity.class, BiGanActivity.class, TuiGanActivity.class)) {
            Activity a = launch(c);
            RecyclerView grid = a.findViewById(R.id.recyclerview);
            View panel = a.findViewById(R.id.ll_one);
            // Valid-hole mode: every hole starts checked, a tap toggles it
            assertEquals("1", hole(grid, 0));
            // One tap in valid-hole mode unchecks hole 3, and a second tap on hole 5 restores it.
            pick(grid, 2);
            assertEquals("3-", hole(grid, 2));
            pick(grid, 4);
            pick(grid, 4);
            assertEquals("5", hole(grid, 4));
            // Landmine mode: an unchecked hole opens no panel and toggles nothing; a checked one opens both
            a.findViewById(R.id.tv_landmine).performClick();
            // In landmine mode an unchecked hole neither toggles nor opens the multiple panel.
            pick(grid, 2);
            assertEquals("3-", hole(grid, 2));
            assertEquals(View.GONE, panel.getVisibility());
            pick(grid, 0);
            assertEquals("1", hole(grid, 0));
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.ll_two).getVisibility());
            // Back to valid-hole mode hides the panels, drops the pick and toggles again
            a.findViewById(R.id.tv_valid_hole).performClick();
            assertEquals(View.GONE, panel.getVisibility());
            // Leaving landmine mode drops the picked hole, so btn_two puts no badge on hole 1.
            a.findViewById(R.id.btn_two).performClick();
            assertEquals("1", hole(grid, 0));
            pick(grid, 0);
            assertEquals("1-", hole(grid, 0));
            // The transferee icon opens the handicap input where the screen has it; its back closes it
            View transferee = a.findViewById(R.id.iv_transferee_one);
            // TuiGanActivity has no transferee icon, so its loop pass ends before the handicap
            // dialog checks.
            if (c == TuiGanActivity.class) {
                assertNull(transferee);
                continue;
            }
            transferee.performClick();
            idle();
            // The dialog is found by the tag "InputHandicapDialogFragment", which is the tag it
            // must be shown under.
            DialogFragment f = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("InputHandicapDialogFragment");
            assertTrue(f instanceof InputHandicapDialogFragment);
            assertTrue(f.getDialog().isShowing());
            f.getDialog().findViewById(R.id.btn_left).performClick();
            idle();
            // Back removes the fragment from the manager, not just its dialog.
            assertNull(((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("InputHandicapDialogFragment"));
        }
    }

    @Test
    public void landmineMultiples() {
        for (Class<? extends Activity> c : Arrays.asList(Gua8421Activity.class, DouDiZhuActivity.class,
                BiDongActivity.class, BiGanActivity.class, TuiGanActivity.class)) {
            Activity a = launch(c);
            RecyclerView grid = a.findViewById(R.id.recyclerview);
            // Hole 3 is unchecked before landmine mode starts, which sets up the final case below.
            pick(grid, 2);
            a.findViewById(R.id.tv_landmine).performClick();
            pick(grid, 0);
            int[] btns = {R.id.btn_two, R.id.btn_four, R.id.btn_six, R.id.btn_eight};
            // Each button replaces the previous badge, so i = 0..3 gives x2, x4, x6 and x8 on hole
            // 1.
            for (int i = 0; i < btns.length; i++) {
                a.findViewById(btns[i]).performClick();
                assertEquals("1 x" + (2 * i + 2), hole(grid, 0));
            }
            // Custom: the input takes digits only; confirm stores what was typed
            a.findViewById(R.id.btn_custom).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et_input)).getText().append("1a2.");
            d.findViewById(R.id.tv_confirm).performClick();
            assertFalse(d.isShowing());
            assertEquals("1 x12", hole(grid, 0));
            // Clearing removes the badge, leaving just "1".
            a.findViewById(R.id.btn_clear).performClick();
            assertEquals("1", hole(grid, 0));
            // A multiple goes only on the checked hole picked last
            pick(grid, 1);
            a.findViewById(R.id.btn_six).performClick();
            pick(grid, 2);
            a.findViewById(R.id.btn_two).performClick();
            a.findViewById(R.id.btn_custom).performClick();
            assertEquals(Arrays.asList("1", "2 x6", "3-"), Arrays.asList(hole(grid, 0), hole(grid, 1), hole(grid, 2)));
            // The latest dialog is the custom dialog closed earlier, so custom opened no new
            // visible dialog here.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
