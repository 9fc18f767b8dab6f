/*
 * Shows an 18-hole grid with two modes, switched by tapping tv_valid_hole or tv_landmine; the
 * selected state of those two views is the mode flag the grid's click listener reads. In
 * valid-hole mode, tapping a hole toggles its checked flag. In landmine mode, tapping a checked
 * hole remembers its position in mCurrPosition and shows the two button rows. Those buttons then
 * set that hole's multiple to 2, 4, 6, 8, a typed value, or empty, and each change redraws only
 * that grid cell.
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
import com.weather.life.model.JsonBean;
import com.weather.life.model.PkRuleHoleBean;
import com.weather.life.presenter.home.TuiGanPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TuiGanView;

import java.util.ArrayList;
import java.util.List;

public class TuiGanActivity extends MvpActivity<TuiGanPresenter> implements TuiGanView, View.OnClickListener {
    private TextView tv_valid_hole;
    private TextView tv_landmine;
    private RecyclerView recyclerview;
    private LinearLayout ll_one, ll_two;
    private CardView btn_two, btn_four, btn_six, btn_eight, btn_custom, btn_clear;
    private PkRuleHoleAdapter mAdapter;
    /**
     * Null means no hole is chosen. It is set by a grid tap in landmine mode and cleared on
     * returning to valid-hole mode, and every button case returns early while it is null.
     */
    private Integer mCurrPosition;


    public static void forward(Context context) {
        Intent intent = new Intent(context, TuiGanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected TuiGanPresenter createPresenter() {
        return new TuiGanPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tui_gan;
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

        // Valid-hole mode starts selected, so the first grid taps toggle holes. The two tabs'
        // colours and sizes come from the layout until the first switch.
        tv_valid_hole.setSelected(true);
        tv_valid_hole.setOnClickListener(this);
        tv_landmine.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_custom.setOnClickListener(this);
        btn_clear.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 18 holes, numbered from 1
        List<PkRuleHoleBean> itemList = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            PkRuleHoleBean item = new PkRuleHoleBean();
            item.setHole(String.valueOf(i + 1));
            itemList.add(item);
        }
        // The adapter holds the hole items, which are changed in place; notifyItemChanged then
        // redraws just the affected cell.
        mAdapter = new PkRuleHoleAdapter(R.layout.item_pk_rule_hole, itemList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: in valid-hole mode, tapping position 4 flips hole "5" between checked
                // and unchecked. In landmine mode, tapping an unchecked hole still stores its
                // position but leaves the rows as they were, and the buttons then do nothing
                // because each one requires isCheck.
                if (tv_valid_hole.isSelected()) {
                    mAdapter.getItem(position).setCheck(!mAdapter.getItem(position).isCheck());
                    mAdapter.notifyItemChanged(position);
                } else if (tv_landmine.isSelected()) {
                    mCurrPosition = position;
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        ll_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Nine columns lay the 18 holes out as two rows of nine.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String s) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_valid_hole:
                if (tv_valid_hole.isSelected()) {
                    return;
                }
                // Leaving landmine mode forgets the chosen hole and hides both button rows, so the
                // button cases return early until a hole is chosen again.
                mCurrPosition = null;
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
                tv_valid_hole.setSelected(true);
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_valid_hole.setTextSize(18);
                tv_landmine.setSelected(false);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_landmine.setTextSize(16);
                break;
            case R.id.tv_landmine:
                if (tv_landmine.isSelected()) {
                    return;
                }
                // Entering landmine mode neither chooses a hole nor shows the rows; a checked hole
                // must be tapped first. Unchecking a hole later in valid-hole mode keeps any
                // multiple already set on it.
                tv_landmine.setSelected(true);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_landmine.setTextSize(18);
                tv_valid_hole.setSelected(false);
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_valid_hole.setTextSize(16);
                break;
            // Applies only if the remembered hole is still checked; otherwise the tap has no
            // effect.
            case R.id.btn_two:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("2");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_four:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("4");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_six:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("6");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_eight:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("8");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_custom:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    // The typed text is stored as the multiple exactly as returned. mCurrPosition
                    // is read when the confirm button fires, not when the dialog opened.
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
            case R.id.btn_clear:
                if (mCurrPosition == null) {
                    return;
                }
                if (mAdapter.getItem(mCurrPosition).isCheck()) {
                    // An empty string removes the hole's multiple.
                    mAdapter.getItem(mCurrPosition).setMultiple("");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
        }
    }
}
