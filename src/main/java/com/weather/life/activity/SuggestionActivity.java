/*
 * Collects a suggestion or complaint from the user and hands it to a SuggestionPresenter. initView
 * wires the submit button and initData fills a three-column grid of six fixed categories. Tapping
 * a category records its position in mType and redraws the grid so only that item shows as
 * selected. The submit handler reads mType and the two text fields, so a category must be tapped
 * before submit can pass. A success callback shows a confirmation and closes the screen.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.adapter.SuggestionAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.model.SuggestionBean;
import com.weather.life.presenter.home.SuggestionPresenter;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.SuggestionView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionActivity extends MvpActivity<SuggestionPresenter> implements SuggestionView {
    private RecyclerView recyclerview;
    private EditText et_content;
    private EditText et_phone;
    private SuggestionAdapter mAdapter;
    /**
     * Null until a category is tapped; the submit handler uses null to mean nothing was chosen,
     * which a plain int could not express. Afterwards it holds the zero-based position of the
     * tapped item.
     */
    private Integer mType;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SuggestionActivity.class));
    }

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.personal_suggest_and_complaint));
        recyclerview = findViewById(R.id.recyclerview);
        et_content = findViewById(R.id.et_content);
        et_phone = findViewById(R.id.et_phone);
        // Checks run in a fixed order (category, then content, then phone) and stop at the first
        // failure, so the user sees one message at a time and submit is called only when all three
        // pass.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mType) {
                    ToastUtil.show(getString(R.string.please_select_one_suggestion));
                    return;
                }
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces counts as filled in.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_input_suggestion_content));
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_input_phone_number));
                    return;
                }
                // The category goes out as its list position, for example 2 when the third item
                // was tapped.
                mvpPresenter.submit(mType, et_content.getText().toString(), et_phone.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // The order of these adds fixes each category's position, and that position is the value
        // sent as the type. Reordering or inserting items changes what an existing category
        // submits.
        List<SuggestionBean> data = new ArrayList<>();
        data.add(new SuggestionBean(getString(R.string.feature_suggestion), false));
        data.add(new SuggestionBean(getString(R.string.content_suggestion), false));
        data.add(new SuggestionBean(getString(R.string.bug_feedback), false));
        data.add(new SuggestionBean(getString(R.string.interface_suggestion), false));
        data.add(new SuggestionBean(getString(R.string.interactive_suggestion), false));
        data.add(new SuggestionBean(getString(R.string.other), false));
        mAdapter = new SuggestionAdapter(R.layout.item_suggestion, data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the loop so that a later submit reads the latest tap, even when
                // the same item is tapped again.
                mType = position;
                // Single selection: only the tapped item stays selected
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelected(true);
                    } else {
                        mAdapter.getData().get(i).setSelected(false);
                    }
                }
                // A full refresh is needed because the previously selected item, wherever it was,
                // must also be redrawn as unselected.
                mAdapter.notifyDataSetChanged();
            }
        });
        // With three columns the six categories fill two rows of three. This uses the recyclerview
        // found in initView, so initView must already have run.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Called once the submission reports success; after the confirmation toast the activity is
     * closed, which drops the entered text.
     */
    @Override
    public void getDataSuccess(JsonBean data) {
        ToastUtil.show(getString(R.string.tip_submit_success));
        finish();
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }
}
