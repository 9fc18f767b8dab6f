/*
 * Builds a three-tab pager for moving, album and recent-score fragments, with a MagicIndicator
 * title bar whose titles enlarge when selected. mTitles and mViewList are parallel lists, so index
 * i gives both the title and the fragment of page i. Right after setting up the pager, initData
 * shows a not-open dialog and closes the activity two seconds later.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weather.life.R;
import com.weather.life.custom.CustomPagerTitleView;
import com.weather.life.fragment.PersonalAlbumFragment;
import com.weather.life.fragment.PersonalMovingFragment;
import com.weather.life.fragment.PersonalRecentScoreFragment;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalHomePresenter;
import com.weather.life.util.DialogUtil;
import com.weather.life.util.DpUtil;
import com.weather.life.util.WordUtil;
import com.weather.life.view.MvpActivity;
import com.weather.life.view.home.PersonalHomeView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PersonalHomeActivity extends MvpActivity<PersonalHomePresenter> implements PersonalHomeView {
    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    /**
     * Tab titles in page order; the navigator adapter reads its count and text from this list.
     */
    private List<String> mTitles;
    /**
     * Fragments in the same order as mTitles; the pager adapter returns these same instances.
     */
    private List<Fragment> mViewList;

    public static void forward(Context context) {
        Intent intent = new Intent(context, PersonalHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PersonalHomePresenter createPresenter() {
        return new PersonalHomePresenter(this);
    }

    @Override
    protected void initView() {
        // The lists are created in initView so they exist before initData fills them.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        setTitleText(WordUtil.getString(this, R.string.personal_home_title));
        setRightTitleText(WordUtil.getString(this,R.string.personal_home_background));
        magicIndicator = findViewById(R.id.magicIndicator);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        mTitles.add(WordUtil.getString(this, R.string.personal_home_moving));
        mTitles.add(WordUtil.getString(this, R.string.personal_home_album));
        mTitles.add(WordUtil.getString(this, R.string.personal_home_recent_score));
        mViewList.add(new PersonalMovingFragment());
        mViewList.add(new PersonalAlbumFragment());
        mViewList.add(new PersonalRecentScoreFragment());
        // Runs after both lists are filled, because both adapters read their sizes from them.
        initViewPager();
        DialogUtil.showNotOpenDialog(mActivity);
        // Closes the activity 2000 ms after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A title is drawn bold at size 18 and grows to 22 when its page is selected.
                CustomPagerTitleView titleView = new CustomPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black));
                titleView.setSelectedColor(getResources().getColor(R.color.c_5AD486));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(18);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.setTextSize(22);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.setTextSize(18);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title switches the pager to that title's index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewpager != null) {
                            viewpager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 44 dp line, 1 dp high, 10 dp below the title, in the
                // same colour as the selected text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(44));
                indicator.setLineHeight(DpUtil.dp2px(1));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setYOffset(DpUtil.dp2px(10));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_5AD486));
                return indicator;
            }
        });
        // 自适应模式
        commonNavigator.setAdjustMode(true);

        // This listener has empty callbacks; page changes reach the indicator through
        // ViewPagerHelper.bind instead.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each position maps directly to the fragment at that index in mViewList, and the count
        // equals the list size.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });

        // The navigator is attached before binding so that scrolling and page selection in the
        // pager drive the title bar.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_home;
    }
}
