/*
 * Sets up an 18-hole rule screen that has two modes, and the mode is simply which of two tabs is
 * selected. In valid-hole mode, a tap on a hole flips that hole's checked flag. In landmine mode,
 * a tap stores the hole in mCurrPosition and, if that hole is checked, shows two button rows.
 * Those buttons write a multiple of "2", "4", "6", "8", typed text or empty onto that hole. Every
 * change edits a bean held by PkRuleHoleAdapter and then redraws only that cell. initData uses the
 * recyclerview bound in initView, so initView has to run first.
 */
package com.weather.life.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.PkRuleHoleAdapter;
import com.weather.life.fragment.dialog.InputHandicapDialogFragment;
import com.weather.life.model.JsonBean;
import com.weather.life.model.PkRuleHoleBean;
import com.weather.life.presenter.home.BiDongPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.BiDongView;

import java.util.ArrayList;
import java.util.List;

public class BiDongActivity extends MvpActivity<BiDongPresenter> implements BiDongView, View.OnClickListener {

    /**
     * Starts this screen from any Context and passes no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, BiDongActivity.class);
        context.startActivity(intent);
    }

    /**
     * The selected state of these two tabs is the mode flag. Exactly one of them is selected at
     * any time, and valid-hole is selected at start.
     */
    private TextView tv_valid_hole, tv_landmine;
    private RecyclerView recyclerview;
    /**
     * These rows hold the multiple buttons. They are hidden whenever the valid-hole tab is chosen
     * again.
     */
    private LinearLayout ll_one, ll_two;
    private CardView btn_two, btn_four, btn_six, btn_eight, btn_custom, btn_clear;

    @Override
    protected BiDongPresenter createPresenter() {
        return new BiDongPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.pk_rule_title));
        tv_valid_hole = findViewById(R.id.tv_valid_hole);
        tv_landmine = findViewById(R.id.tv_landmine);
        recyclerview = findViewById(R.id.recyclerview);
        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        btn_two = findViewById(R.id.btn_two);
        btn_four = findViewById(R.id.btn_four);
        btn_six = findViewById(R.id.btn_six);
        btn_eight = findViewById(R.id.btn_eight);
        btn_custom = findViewById(R.id.btn_custom);
        btn_clear = findViewById(R.id.btn_clear);
        // Makes valid-hole the starting mode. Both the item listener and onClick read isSelected()
        // here instead of keeping a separate mode field.
        tv_valid_hole.setSelected(true);
        tv_valid_hole.setOnClickListener(this);
        tv_landmine.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_custom.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        // Only the click on the handicap icon matters, so no field keeps the view.
        findViewById(R.id.iv_transferee_one).setOnClickListener(this);
    }

    /**
     * Holds the 18 PkRuleHoleBean rows. Each edit goes through getItem(position) and is followed
     * by notifyItemChanged so the grid shows it.
     */
    private PkRuleHoleAdapter mAdapter;

    @Override
    protected void initData() {
        // Builds holes labelled "1" to "18": i = 0 gives "1" and i = 17 gives "18".
        List<PkRuleHoleBean> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            PkRuleHoleBean bean = new PkRuleHoleBean();
            bean.setHole(String.valueOf(i + 1));
            list.add(bean);
        }
        mAdapter = new PkRuleHoleAdapter(R.layout.item_pk_rule_hole, list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In valid mode each tap flips the flag, so two taps on the same hole leave it as
                // it was.
                if (tv_valid_hole.isSelected()) {
                    mAdapter.getItem(position).setCheck(!mAdapter.getItem(position).isCheck());
                    mAdapter.notifyItemChanged(position);
                } else if (tv_landmine.isSelected()) {
                    // The tap is stored even when the hole is unchecked. In that case the multiple
                    // buttons do nothing, because they test isCheck() as well.
                    mCurrPosition = position;
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        // This branch only ever shows the panels. Tapping an unchecked hole after
                        // a checked one leaves them visible.
                        ll_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Nine columns lay out the 18 holes as two rows of nine.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Index of the hole picked in landmine mode, where null means none. Every multiple button
     * tests it for null before calling getItem.
     */
    private Integer mCurrPosition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                // Every multiple button uses the same guard: a hole must be picked and still
                // checked. An empty string here clears the multiple.
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_custom:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    // The confirm callback closes the dialog and then stores the entered text as
                    // the hole's multiple.
                    DialogUtil.showSimpleInputDialog(this, "", "0123456789", new DialogUtil.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            dialog.dismiss();
                            mAdapter.getItem(mCurrPosition).setMultiple(content);
                            mAdapter.notifyItemChanged(mCurrPosition);
                        }
                    });
                }
                break;
            case R.id.btn_eight:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("8");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_four:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("4");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_six:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("6");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_two:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("2");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            // Opens the handicap input dialog under a fixed tag in the support fragment manager.
            case R.id.iv_transferee_one:
                InputHandicapDialogFragment dialogFragment = new InputHandicapDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "InputHandicapDialogFragment");
                break;
            case R.id.tv_valid_hole://有效坑
                // Tapping the tab that is already active does nothing.
                if (tv_valid_hole.isSelected()) return;
                // Going back to valid mode forgets the picked hole and hides both panels. The
                // multiple buttons then stay inert until a checked hole is tapped in landmine
                // mode.
                mCurrPosition = null;
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
                tv_valid_hole.setSelected(true);
                // The active tab is drawn darker at text size 18, and the inactive one lighter at
                // 16.
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_valid_hole.setTextSize(18);
                tv_landmine.setSelected(false);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_landmine.setTextSize(16);
                break;
            case R.id.tv_landmine://地雷坑
                // mCurrPosition is always null on entry, because it starts null and is cleared on
                // every switch back to valid mode. A hole must therefore be tapped before any
                // multiple button acts.
                if (tv_landmine.isSelected()) return;
                tv_landmine.setSelected(true);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_landmine.setTextSize(18);
                tv_valid_hole.setSelected(false);
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_valid_hole.setTextSize(16);
                break;
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String errer) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bi_dong;
    }
}
