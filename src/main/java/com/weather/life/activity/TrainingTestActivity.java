/*
 * Lets the user pick a club, one of four test measures and one of three hit-group sizes, enter a
 * value, and create a training test through the presenter. The new test is handed back to the
 * launching activity. forwardForResult passes the club list and an optional preselected club as
 * serializable extras, which initView reads before initData asks the presenter for the last saved
 * configuration. The four-argument getDataSuccess restores the saved club, measure, value and
 * group size, while the one-argument getDataSuccess receives the created test id and returns it
 * with setResult. testType (0 distance, 1 speed, 2 efficiency, 3 backspin) and hitsType (0 five
 * groups, 1 ten, 2 fifteen) are the shared state that the click handlers change and that
 * changeTestType and changeHitType render.
 */
package com.weather.life.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.weather.life.R;
import com.weather.life.fragment.dialog.SelectGolfClubDialogTwoFragment;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;
import com.weather.life.presenter.home.TrainingTestPresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.ToastUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.TrainingTestView;

public class TrainingTestActivity extends MvpActivity<TrainingTestPresenter> implements TrainingTestView, View.OnClickListener {
    /**
     * Request code used by forwardForResult; the caller's onActivityResult should compare against
     * it and against RESULT_CODE, which getDataSuccess(String) passes to setResult.
     */
    public static int REQUEST_CODE = 0x012e;
    public static int RESULT_CODE = 0x012f;
    private TextView tv_test_backspin;
    private TextView tv_test_efficiency;
    private TextView tv_test_speed;
    private TextView tv_test_distance;
    private EditText et_backspin;
    private EditText et_efficiency;
    private EditText et_speed;
    private EditText et_distance;
    private SuperTextView tv_backspin;
    private SuperTextView tv_efficiency;
    private SuperTextView tv_speed;
    private SuperTextView tv_distance;
    private SuperTextView tv_club;
    private SuperTextView tv_fifteen;
    private SuperTextView tv_ten;
    private SuperTextView tv_five;
    private ClubListBean mClubListBean;
    private ClubBean mClubBean;
    /**
     * Neither default is rendered until changeTestType or changeHitType runs, so until the saved
     * configuration arrives the layout's own styling is what the user sees.
     */
    private int testType = 0;
    private int hitsType = 2;


    /**
     * The extra keys "clubListBean" and "clubBean" must match the ones initView reads; clubBean
     * may be null, in which case initData shows no preselected club.
     */
    public static void forwardForResult(Activity activity, ClubListBean clubListBean, ClubBean clubBean) {
        Intent intent = new Intent(activity, TrainingTestActivity.class);
        intent.putExtra("clubListBean", clubListBean);
        intent.putExtra("clubBean", clubBean);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected TrainingTestPresenter createPresenter() {
        return new TrainingTestPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_test;
    }

    @Override
    protected void initView() {
        // Read before anything else because getDataSuccess and the club dialog both depend on
        // mClubListBean.
        mClubListBean = (ClubListBean) getIntent().getSerializableExtra("clubListBean");
        mClubBean = (ClubBean) getIntent().getSerializableExtra("clubBean");
        setTitleText(WordUtil.getString(this, R.string.title_create_training_test));
        tv_club = findViewById(R.id.tv_club);
        tv_distance = findViewById(R.id.tv_distance);
        tv_speed = findViewById(R.id.tv_speed);
        tv_efficiency = findViewById(R.id.tv_efficiency);
        tv_backspin = findViewById(R.id.tv_backspin);

        tv_five = findViewById(R.id.tv_five);
        tv_ten = findViewById(R.id.tv_ten);
        tv_fifteen = findViewById(R.id.tv_fifteen);

        tv_test_distance = findViewById(R.id.tv_test_distance);
        tv_test_speed = findViewById(R.id.tv_test_speed);
        tv_test_efficiency = findViewById(R.id.tv_test_efficiency);
        tv_test_backspin = findViewById(R.id.tv_test_backspin);
        et_distance = findViewById(R.id.et_distance);
        et_speed = findViewById(R.id.et_speed);
        et_efficiency = findViewById(R.id.et_efficiency);
        et_backspin = findViewById(R.id.et_backspin);

        // Every click is routed to onClick, which switches on the view id.
        findViewById(R.id.ll_club).setOnClickListener(this);
        findViewById(R.id.tv_distance).setOnClickListener(this);
        findViewById(R.id.tv_speed).setOnClickListener(this);
        findViewById(R.id.tv_efficiency).setOnClickListener(this);
        findViewById(R.id.tv_backspin).setOnClickListener(this);
        findViewById(R.id.tv_five).setOnClickListener(this);
        findViewById(R.id.tv_ten).setOnClickListener(this);
        findViewById(R.id.tv_fifteen).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The saved configuration comes back through getDataSuccess, which may show a different
        // club. Whichever of the two club updates runs last decides which club is displayed and
        // stored.
        mvpPresenter.getLastConfig();

        if (mClubBean != null) {
            changeClub(tv_club, mClubBean);
        }
    }

    @Override
    public void getDataSuccess(int clubId, int type, String value, int hitType) {
        ClubBean item = null;
        for (int i = 0; i < mClubListBean.getI().size(); i++) {
            if (mClubListBean.getI().get(i).getId() == clubId) {
                item = mClubListBean.getI().get(i);
                break;
            }
        }
        for (int i = 0; i < mClubListBean.getU().size(); i++) {
            if (mClubListBean.getU().get(i).getId() == clubId) {
                item = mClubListBean.getU().get(i);
                break;
            }
        }
        for (int i = 0; i < mClubListBean.getW().size(); i++) {
            if (mClubListBean.getW().get(i).getId() == clubId) {
                item = mClubListBean.getW().get(i);
                break;
            }
        }
        for (int i = 0; i < mClubListBean.getD().size(); i++) {
            if (mClubListBean.getD().get(i).getId() == clubId) {
                item = mClubListBean.getD().get(i);
                break;
            }
        }
        for (int i = 0; i < mClubListBean.getNW().size(); i++) {
            if (mClubListBean.getNW().get(i).getId() == clubId) {
                item = mClubListBean.getNW().get(i);
                break;
            }
        }

        if (item != null) {
            mClubBean = item;
            changeClub(tv_club, item);
        }

        // The saved value goes only into the input for its measure, and an empty value leaves all
        // inputs unchanged; for example, type 1 with value "95" fills et_speed and makes speed the
        // active measure. A type outside 0–3 fills nothing, and changeTestType then disables and
        // greys all four inputs.
        testType = type;
        if (!TextUtils.isEmpty(value)) {
            if (testType == 0) {
                et_distance.setText(value);
            } else if (testType == 1) {
                et_speed.setText(value);
            } else if (testType == 2) {
                et_efficiency.setText(value);
            } else if (testType == 3) {
                et_backspin.setText(value);
            }

        }

        changeTestType();

        hitsType = hitType;
        changeHitType();
    }

    @Override
    public void getDataSuccess(String testId) {
        ToastUtil.show(getString(R.string.tip_create_test_success));

        Intent intent = new Intent();
        intent.putExtra("clubBean", mClubBean);
        intent.putExtra("testId", testId);
        intent.putExtra("hitsType", hitsType);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_club:
                showDialog();
                break;
            // Tapping the option that is already selected returns early, so nothing is redrawn.
            case R.id.tv_five:
                //五组
                if (hitsType == 0) {
                    return;
                }
                hitsType = 0;
                changeHitType();
                break;
            case R.id.tv_ten:
                //十组
                if (hitsType == 1) {
                    return;
                }
                hitsType = 1;
                changeHitType();
                break;
            case R.id.tv_fifteen:
                //十五组
                if (hitsType == 2) {
                    return;
                }
                hitsType = 2;
                changeHitType();
                break;
            // Switching measure enables only that measure's input. The others keep their text but
            // are disabled and greyed, and only the active one is submitted.
            case R.id.tv_distance:
                if (testType == 0) {
                    return;
                }
                testType = 0;
                changeTestType();
                break;
            case R.id.tv_speed:
                if (testType == 1) {
                    return;
                }
                testType = 1;
                changeTestType();
                break;
            case R.id.tv_efficiency:
                if (testType == 2) {
                    return;
                }
                testType = 2;
                changeTestType();
                break;
            case R.id.tv_backspin:
                if (testType == 3) {
                    return;
                }
                testType = 3;
                changeTestType();
                break;
            // Checks run in order: first the active measure's input must be non-empty, then a club
            // must be chosen. Each failure shows a toast and stops before the confirmation dialog
            // opens.
            case R.id.tv_confirm:
                //点击完成

                if (testType == 0 && TextUtils.isEmpty(et_distance.getText().toString())) {
                    ToastUtil.show(getString(R.string.tip_create_test_fail_five));
                    return;
                }
                if (testType == 1 && TextUtils.isEmpty(et_speed.getText().toString())) {
                    ToastUtil.show(getString(R.string.tip_create_test_fail_five));
                    return;
                }
                if (testType == 2 && TextUtils.isEmpty(et_efficiency.getText().toString())) {
                    ToastUtil.show(getString(R.string.tip_create_test_fail_five));
                    return;
                }
                if (testType == 3 && TextUtils.isEmpty(et_backspin.getText().toString())) {
                    ToastUtil.show(getString(R.string.tip_create_test_fail_five));
                    return;
                }
                if (mClubBean == null) {
                    ToastUtil.show(getString(R.string.tip_create_test_no_club));
                    return;
                }

                DialogUtil.showSimpleDialog(this, getString(R.string.tip_confirm_create_test), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // Range checks run only after the user confirms, and the bounds are
                        // inclusive: distance 30–420, speed 10–150, efficiency 0.8–1.6, backspin
                        // 1500–14000. For example, a distance of "25" fails because 25 < 30, while
                        // "420" passes.
                        String value = "";
                        if (testType == 0) {
                            value = et_distance.getText().toString();
                            if (!TextUtils.isEmpty(value)
                                    && (Integer.valueOf(value) < 30 || Integer.valueOf(value) > 420)) {
                                ToastUtil.show(getString(R.string.tip_create_test_fail_one));
                                return;
                            }
                        } else if (testType == 1) {
                            value = et_speed.getText().toString();
                            if (!TextUtils.isEmpty(value)
                                    && (Integer.valueOf(value) < 10 || Integer.valueOf(value) > 150)) {
                                ToastUtil.show(getString(R.string.tip_create_test_fail_two));
                                return;
                            }
                        } else if (testType == 2) {
                            value = et_efficiency.getText().toString();
                            if (!TextUtils.isEmpty(value)) {
                                // Rejects inputs such as ".9" or "1." before the numeric range
                                // test, even when their value would be in range.
                                if (value.startsWith(".") || value.endsWith(".")) {
                                    ToastUtil.show(getString(R.string.tip_create_test_fail_three));
                                    return;
                                }

                                if (Float.valueOf(value) < 0.8f || Float.valueOf(value) > 1.6f) {
                                    ToastUtil.show(getString(R.string.tip_create_test_fail_three));
                                    return;
                                }
                            }

                        } else if (testType == 3) {
                            value = et_backspin.getText().toString();
                            if (!TextUtils.isEmpty(value) && (Integer.valueOf(value) < 1500 || Integer.valueOf(value) > 14000)) {
                                ToastUtil.show(getString(R.string.tip_create_test_fail_four));
                                return;
                            }
                        }

                        // Sends the club id, the active measure index, the raw entered text and
                        // the group size. The answer arrives in getDataSuccess(String) or
                        // getDataFail.
                        mvpPresenter.createTest(mClubBean.getId(), testType, value, hitsType);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * The dialog receives the same club list under the key "data". A choice made there takes
     * effect only once setClubBean is called with it.
     */
    private void showDialog() {
        SelectGolfClubDialogTwoFragment mFragment = new SelectGolfClubDialogTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mClubListBean);
        mFragment.setArguments(bundle);
        mFragment.show(getSupportFragmentManager(), "SelectGolfClubDialogTwoFragment");
    }

    public void setClubBean(ClubBean clubBean) {
        // A club whose code and number concatenate to "Pt" is ignored, so the current club stays
        // selected.
        if ("Pt".equals(clubBean.getCode() + clubBean.getNumber())) {
            return;
        }
        mClubBean = clubBean;
        changeClub(tv_club, clubBean);
    }

    /**
     * For the selected measure, the tab is filled with c_23B14D, its label turns dark, and its
     * input is enabled with black text. Every other measure is greyed with c_E0E0E0 and disabled.
     */
    private void changeTestType() {
        tv_distance.setSolid(testType == 0 ? getResources().getColor(R.color.c_23B14D) : getResources().getColor(R.color.c_E0E0E0));
        tv_test_distance.setTextColor(testType == 0 ? getResources().getColor(R.color.c_4D4D4D) : getResources().getColor(R.color.c_E0E0E0));

        tv_speed.setSolid(testType == 1 ? getResources().getColor(R.color.c_23B14D) : getResources().getColor(R.color.c_E0E0E0));
        tv_test_speed.setTextColor(testType == 1 ? getResources().getColor(R.color.c_4D4D4D) : getResources().getColor(R.color.c_E0E0E0));

        tv_efficiency.setSolid(testType == 2 ? getResources().getColor(R.color.c_23B14D) : getResources().getColor(R.color.c_E0E0E0));
        tv_test_efficiency.setTextColor(testType == 2 ? getResources().getColor(R.color.c_4D4D4D) : getResources().getColor(R.color.c_E0E0E0));

        tv_backspin.setSolid(testType == 3 ? getResources().getColor(R.color.c_23B14D) : getResources().getColor(R.color.c_E0E0E0));
        tv_test_backspin.setTextColor(testType == 3 ? getResources().getColor(R.color.c_4D4D4D) : getResources().getColor(R.color.c_E0E0E0));

        et_distance.setEnabled(testType == 0);
        et_distance.setTextColor(testType == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.c_E0E0E0));

        et_speed.setEnabled(testType == 1);
        et_speed.setTextColor(testType == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.c_E0E0E0));

        et_efficiency.setEnabled(testType == 2);
        et_efficiency.setTextColor(testType == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.c_E0E0E0));

        et_backspin.setEnabled(testType == 3);
        et_backspin.setTextColor(testType == 3 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.c_E0E0E0));

    }

    /**
     * Highlights exactly one of the three group buttons when hitsType is 0–2; any other value
     * leaves all three grey.
     */
    private void changeHitType() {
        tv_five.setSolid(hitsType == 0 ? getResources().getColor(R.color.c_A1DBEF) : getResources().getColor(R.color.c_E0E0E0));
        tv_ten.setSolid(hitsType == 1 ? getResources().getColor(R.color.c_A1DBEF) : getResources().getColor(R.color.c_E0E0E0));
        tv_fifteen.setSolid(hitsType == 2 ? getResources().getColor(R.color.c_A1DBEF) : getResources().getColor(R.color.c_E0E0E0));
    }

    /**
     * An empty code or number returns early, leaving the view's previous text and fill. Otherwise
     * the fill comes from the first test that matches, in this order: code D, W, U, I, then number
     * "W", then code P. With no match, the earlier fill stays. Example: code "I" with number "7"
     * shows "I7" filled with c_B9E224.
     */
    private void changeClub(SuperTextView tv, ClubBean clubBean) {
        if (TextUtils.isEmpty(clubBean.getCode()) || TextUtils.isEmpty(clubBean.getNumber())) {
            return;
        }
        tv.setText(clubBean.getCode() + clubBean.getNumber());
        if ("D".equals(clubBean.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_A1DBEF));
        } else if ("W".equals(clubBean.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_07A2E2));
        } else if ("U".equals(clubBean.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_FA7D30));
        } else if ("I".equals(clubBean.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_B9E224));
        } else if ("W".equals(clubBean.getNumber())) {
            tv.setSolid(getResources().getColor(R.color.c_C5BFE3));
        } else if ("P".equals(clubBean.getCode())) {
            tv.setSolid(getResources().getColor(R.color.c_EEE4B3));
        }
    }

}
