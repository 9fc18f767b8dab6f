/*
 * Lets the user set up a per-hole PK rule over 18 holes shown as a two-row grid. In the valid-hole
 * tab, tapping a hole toggles whether it counts. In the landmine tab, tapping a checked hole
 * selects it and reveals the multiplier panels. Their buttons write a multiple of 2, 4, 6 or 8, a
 * typed value or nothing into that hole. The grid listener and the buttons share mCurrPosition,
 * and the tab state lives in the selected flag of the two tab TextViews. A separate icon opens a
 * handicap input dialog, and the presenter callbacks take no action.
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
import com.weather.life.presenter.home.DouDiZhuPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.DouDiZhuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 斗地主
 */

public class DouDiZhuActivity extends MvpActivity<DouDiZhuPresenter> implements DouDiZhuView, View.OnClickListener {

    public static void forward(Context context) {
        Intent intent = new Intent(context, DouDiZhuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected DouDiZhuPresenter createPresenter() {
        return new DouDiZhuPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gua8421;
    }

    private TextView tv_valid_hole;
    private TextView tv_landmine;
    private RecyclerView recyclerview;
    private PkRuleHoleAdapter mAdapter;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private CardView btn_two;
    private CardView btn_four;
    private CardView btn_six;
    private CardView btn_eight;
    private CardView btn_custom;
    private CardView btn_clear;
    /**
     * Adapter position of the hole chosen in the landmine tab, or null when none is chosen. It is
     * cleared whenever the valid-hole tab is selected.
     */
    private Integer mCurrPosition;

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

        // The valid-hole tab starts selected. The item listener reads these selected flags to
        // decide what a tap on a hole means.
        tv_valid_hole.setSelected(true);
        tv_valid_hole.setOnClickListener(this);
        tv_landmine.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_custom.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        findViewById(R.id.iv_transferee_one).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        List<PkRuleHoleBean> list = new ArrayList<>();
        // Builds holes numbered 1 to 18 as strings: i runs from 0 to 17, so each label is i + 1.
        for (int i = 0; i < 18; i++) {
            PkRuleHoleBean bean = new PkRuleHoleBean();
            bean.setHole(String.valueOf(i + 1));
            list.add(bean);
        }
        mAdapter = new PkRuleHoleAdapter(R.layout.item_pk_rule_hole, list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example in the valid-hole tab: tapping position 4 flips hole 5 between checked
                // and unchecked and redraws only that cell.
                if (tv_valid_hole.isSelected()) {
                    mAdapter.getItem(position).setCheck(!mAdapter.getItem(position).isCheck());
                    mAdapter.notifyItemChanged(position);
                } else if (tv_landmine.isSelected()) {
                    // The position is stored even for an unchecked hole, but the panels open only
                    // for a checked one. The buttons below check isCheck again before writing.
                    mCurrPosition = position;
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        ll_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Nine columns split the 18 holes into two rows of nine.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_transferee_one:
                // Opens the handicap dialog as a new fragment each time, under a fixed tag.
                new InputHandicapDialogFragment().show(getSupportFragmentManager(), "InputHandicapDialogFragment");
                break;
            case R.id.tv_valid_hole:
                // Tapping the tab that is already selected does nothing, so the chosen hole and
                // the panels stay as they are.
                if (tv_valid_hole.isSelected()) {
                    return;
                }
                // Leaving the landmine tab drops the chosen hole and hides both panels. The
                // multiplier buttons then do nothing until a hole is chosen again.
                mCurrPosition = null;
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);

                tv_valid_hole.setSelected(true);
                // The selected tab is drawn larger (18 against 16) and darker than the other one.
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

                // After a switch back from the valid-hole tab, the chosen hole is null and the
                // panels stay hidden until a checked hole is tapped.
                tv_landmine.setSelected(true);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_landmine.setTextSize(18);
                tv_valid_hole.setSelected(false);
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_valid_hole.setTextSize(16);
                break;
            case R.id.btn_two:
                // Each multiplier button writes only when a hole is chosen and still checked. For
                // example, with hole 3 chosen and checked, btn_two stores the string "2" at
                // position 2 and redraws that cell.
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        mAdapter.getItem(mCurrPosition).setMultiple("2");
                        mAdapter.notifyItemChanged(mCurrPosition);
                    }
                }
                break;
            case R.id.btn_four:
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        mAdapter.getItem(mCurrPosition).setMultiple("4");
                        mAdapter.notifyItemChanged(mCurrPosition);
                    }
                }
                break;
            case R.id.btn_six:
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        mAdapter.getItem(mCurrPosition).setMultiple("6");
                        mAdapter.notifyItemChanged(mCurrPosition);
                    }
                }
                break;
            case R.id.btn_eight:
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        mAdapter.getItem(mCurrPosition).setMultiple("8");
                        mAdapter.notifyItemChanged(mCurrPosition);
                    }
                }
                break;
            case R.id.btn_custom:
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        // The dialog gets an empty title and the digit string. The typed content
                        // is stored as the multiple as it is, including an empty entry.
                        DialogUtil.showSimpleInputDialog(this, "", "0123456789", new DialogUtil.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                dialog.dismiss();
                                // mCurrPosition is read when the dialog is confirmed, not when the
                                // button was tapped.
                                mAdapter.getItem(mCurrPosition).setMultiple(content);
                                mAdapter.notifyItemChanged(mCurrPosition);
                            }
                        });
                    }
                }
                break;
            case R.id.btn_clear:
                if (!(mCurrPosition == null)) {
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        // An empty string clears the multiple of the chosen hole while leaving the
                        // hole checked.
                        mAdapter.getItem(mCurrPosition).setMultiple("");
                        mAdapter.notifyItemChanged(mCurrPosition);
                    }
                }
                break;
        }
    }


    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(JsonBean json) {

    }
}
