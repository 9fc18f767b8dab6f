/*
 * Shows one golf club's details from a GolfClubBean passed in the Intent. forward stores the bean
 * under "clubData", initView reads it back and binds the views, and initData copies the bean's
 * fields into them. A missing bean leaves every view as the layout defines it. The presenter
 * callbacks have empty bodies, so what the screen shows depends only on the bean that was passed
 * in.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.life.R;
import com.weather.life.model.GolfClubBean;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.ClubInfoPresenter;
import com.weather.life.util.GlideUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.ClubInfoView;

/**
 * 俱乐部详情
 */
public class ClubInfoActivity extends MvpActivity<ClubInfoPresenter> implements ClubInfoView{
    private ImageView iv_avatar;
    private TextView tv_content,tv_address,tv_coach_count,tv_play_position,tv_consume,tv_support_facility,tv_attach_support_facility;

    /**
     * Read in initView; null when the extra is absent, which initData checks before touching it.
     */
    private GolfClubBean mGolfClubBean;
    public static void forward(Context context,GolfClubBean golfClubBean) {
        Intent pageIntent = new Intent(context, ClubInfoActivity.class);
        pageIntent.putExtra("clubData",golfClubBean);
        context.startActivity(pageIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_info;
    }

    @Override
    protected ClubInfoPresenter createPresenter() {
        return new ClubInfoPresenter(this);
    }

    @Override
    protected void initView() {
        mGolfClubBean = (GolfClubBean) getIntent().getSerializableExtra("clubData");
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_content = findViewById(R.id.tv_content);
        tv_address = findViewById(R.id.tv_address);

        tv_coach_count = findViewById(R.id.tv_coach_count);
        tv_play_position = findViewById(R.id.tv_play_position);
        tv_consume = findViewById(R.id.tv_consume);
        tv_support_facility = findViewById(R.id.tv_support_facility);
        tv_attach_support_facility = findViewById(R.id.tv_attach_support_facility);
    }

    @Override
    protected void initData() {
        if (mGolfClubBean != null) {
            GlideUtil.loadImageDefault(this,mGolfClubBean.getImg(),iv_avatar);
            // Empty or null name, address, price and introduction are skipped, so those views keep
            // their layout text instead of being cleared.
            if (!TextUtils.isEmpty(mGolfClubBean.getName())) {
                tv_content.setText(mGolfClubBean.getName());
            }
            if (!TextUtils.isEmpty(mGolfClubBean.getAddress())) {
                tv_address.setText(mGolfClubBean.getAddress());
            }
            // The resident and support coach counts share one line, each number wrapped in its
            // label and unit strings, with two spaces between the two parts.
            tv_coach_count.setText(WordUtil.getString(this,R.string.club_info_coach_member) + mGolfClubBean.getResident_coach() + WordUtil.getString(this,R.string.club_info_coach_unit) + "  " + WordUtil.getString(this,R.string.club_info_coach_guest) + mGolfClubBean.getSupport_coach() + WordUtil.getString(this,R.string.club_info_coach_unit) );
            tv_play_position.setText(mGolfClubBean.getBall_position() + WordUtil.getString(this,R.string.club_info_play_position_unit));

            if (!TextUtils.isEmpty(mGolfClubBean.getPrice())) {
                tv_consume.setText(mGolfClubBean.getPrice());
            }
            // Builds the facility text from the three flags getSandpit, getWater_barrier and
            // getGreen, listing the name of each flag equal to 1 in that fixed order; for example,
            // 1, 0, 1 gives the sandpit and green names joined by "、".
            String support_facility = "";
            if (mGolfClubBean.getSandpit() == 1 && mGolfClubBean.getWater_barrier() == 1 && mGolfClubBean.getGreen() == 1) {
                support_facility = "沙坑、水障碍、果岭";
            }else if (mGolfClubBean.getSandpit() == 1 && mGolfClubBean.getWater_barrier() == 1 && mGolfClubBean.getGreen() == 0) {
                support_facility = "沙坑、水障碍";
            }else if (mGolfClubBean.getSandpit() == 1 && mGolfClubBean.getWater_barrier() == 0 && mGolfClubBean.getGreen() == 1) {
                support_facility = "沙坑、果岭";
            }else if (mGolfClubBean.getSandpit() == 0 && mGolfClubBean.getWater_barrier() == 1 && mGolfClubBean.getGreen() == 1) {
                support_facility = "水障碍、果岭";
            }else if (mGolfClubBean.getSandpit() == 1 && mGolfClubBean.getWater_barrier() == 0 && mGolfClubBean.getGreen() == 0) {
                support_facility = "沙坑";
            }else if (mGolfClubBean.getSandpit() == 0 && mGolfClubBean.getWater_barrier() == 1 && mGolfClubBean.getGreen() == 0) {
                support_facility = "水障碍";
            }else if (mGolfClubBean.getSandpit() == 0 && mGolfClubBean.getWater_barrier() == 0 && mGolfClubBean.getGreen() == 1) {
                support_facility = "果岭";
            }
            // If all three flags are 0, or any flag holds a value other than 0 or 1, no branch
            // matches and the view is set to an empty string.
            tv_support_facility.setText(support_facility);
            if (!TextUtils.isEmpty(mGolfClubBean.getSupporting_introduction())) {
                tv_attach_support_facility.setText(mGolfClubBean.getSupporting_introduction());
            }
        }
    }

    /**
     * Callbacks from the ClubInfoView contract; neither one changes the screen.
     */
    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String message) {

    }
}
