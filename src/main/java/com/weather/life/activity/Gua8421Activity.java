/*
 * Edits rules for 18 holes, shown in a nine-column grid. Two tabs switch what a tap on a hole
 * does. In valid-hole mode a tap toggles the hole's checked flag. In landmine mode a tap on a
 * checked hole selects it and shows two button rows, whose buttons set that hole's multiple to 2,
 * 4, 6 or 8, a typed value, or empty. The selected position lives in mCurrPosition, which is
 * cleared on return to valid-hole mode, and each multiple button checks that it is set and that
 * the hole is checked. A separate icon opens a handicap-input dialog.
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
import com.weather.life.presenter.home.Gua8421Presenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.Gua8421View;

import java.util.ArrayList;
import java.util.List;

public class Gua8421Activity extends MvpActivity<Gua8421Presenter> implements Gua8421View, View.OnClickListener {

    public static void forward(Context context) {
        Intent intent = new Intent(context, Gua8421Activity.class);
        context.startActivity(intent);
    }

    private TextView tv_valid_hole;
    private TextView tv_landmine;
    private RecyclerView recyclerview;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private CardView btn_two;
    private CardView btn_four;
    private CardView btn_six;
    private CardView btn_eight;
    private CardView btn_custom;
    private CardView btn_clear;
    /**
     * Boxed so that null can mean no hole is selected. It is set only by a tap in landmine mode
     * and cleared when switching to valid-hole mode.
     */
    private Integer mCurrPosition;
    private PkRuleHoleAdapter mAdapter;

    @Override
    protected Gua8421Presenter createPresenter() {
        return new Gua8421Presenter(this);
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
        // Valid-hole mode is the starting mode. The mode is kept in the two tabs' selected flags,
        // which both the grid taps and onClick read.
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
        // Holes 1 to 18 sit at positions 0 to 17, each labelled as a string.
        for (int i = 0; i < 18; i++) {
            PkRuleHoleBean bean = new PkRuleHoleBean();
            bean.setHole(String.valueOf(i + 1));
            list.add(bean);
        }
        mAdapter = new PkRuleHoleAdapter(R.layout.item_pk_rule_hole, list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In valid-hole mode a tap just flips the flag and redraws that one cell.
                if (tv_valid_hole.isSelected()) {
                    mAdapter.getItem(position).setCheck(!mAdapter.getItem(position).isCheck());
                    mAdapter.notifyItemChanged(position);
                } else if (tv_landmine.isSelected()) {
                    // The position is stored even for an unchecked hole. The rows then stay
                    // hidden, and the buttons' own check stops any change to it.
                    mCurrPosition = position;
                    if (mAdapter.getItem(mCurrPosition).isCheck()) {
                        ll_one.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Nine columns give two rows: holes 1 to 9 and holes 10 to 18.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gua8421;
    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_valid_hole://有效洞
                // Tapping the tab that is already active does nothing, so an existing selection is
                // not lost.
                if (tv_valid_hole.isSelected()) return;
                // Leaving landmine mode forgets the selected hole and hides the rows. The button
                // guards below then fail until a hole is tapped again in landmine mode.
                mCurrPosition = null;
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
                tv_valid_hole.setSelected(true);
                // The active tab is shown darker at 18 sp and the inactive one lighter at 16 sp.
                // Both tab cases swap these same values.
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_valid_hole.setTextSize(18);
                tv_landmine.setSelected(false);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_landmine.setTextSize(16);
                break;
            case R.id.tv_landmine://地雷洞
                // Entering landmine mode keeps the rows hidden until a checked hole is tapped.
                if (tv_landmine.isSelected()) return;
                tv_landmine.setSelected(true);
                tv_landmine.setTextColor(getResources().getColor(R.color.c_4D4D4D));
                tv_landmine.setTextSize(18);
                tv_valid_hole.setSelected(false);
                tv_valid_hole.setTextColor(getResources().getColor(R.color.c_CCCCCC));
                tv_valid_hole.setTextSize(16);
                break;
            case R.id.btn_two:
                // Writes only when a hole is selected and still checked. Each button stores its
                // multiple as a string and redraws just that cell.
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("2");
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
            case R.id.btn_eight:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    mAdapter.getItem(mCurrPosition).setMultiple("8");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.btn_custom:
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    // The callback writes the text it receives unchanged as the multiple, using
                    // mCurrPosition at the time of confirm.
                    DialogUtil.showSimpleInputDialog(Gua8421Activity.this
                            , "", "0123456789"
                            , new DialogUtil.SimpleCallback() {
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
                if (mCurrPosition != null && mAdapter.getItem(mCurrPosition).isCheck()) {
                    // An empty string clears the hole's multiple while leaving it checked.
                    mAdapter.getItem(mCurrPosition).setMultiple("");
                    mAdapter.notifyItemChanged(mCurrPosition);
                }
                break;
            case R.id.iv_transferee_one:
                // Created with no arguments, and nothing here reads a result back from it.
                InputHandicapDialogFragment dialogFragment = new InputHandicapDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "InputHandicapDialogFragment");
                break;
        }
    }
}
