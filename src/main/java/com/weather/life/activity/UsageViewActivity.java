/*
 * Shows seven usage pages in a swipeable ViewPager. initView finds the pager. initData builds all
 * seven fragments up front and hands them to a FragmentPagerAdapter.
 */
package com.weather.life.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weather.life.R;
import com.weather.life.fragment.UsagePreViewContentFragment;
import com.weather.life.util.WordUtil;
import com.weather.life.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用说明：七页图，左右翻
 */
public class UsageViewActivity extends BaseActivity {
    private ViewPager viewpager;
    private List<Fragment> mViewList;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, UsageViewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usage_view;
    }

    @Override
    protected void initView() {
        setTitleText(WordUtil.getString(this, R.string.usage_title));
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // 第 i 页显示第 i 张说明图（1 到 7）
        mViewList = new ArrayList<>();
        // Pager positions start at 0, so position 0 holds the fragment made with 1 and position 6
        // holds the one made with 7.
        for (int i = 1; i <= 7; i++) {
            mViewList.add(UsagePreViewContentFragment.newInstant(i));
        }
        // getItem returns the fragment already built for a position instead of creating one.
        // getCount follows the list size, which is 7.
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
    }
}
