/*
 * Base class for fragments. onCreateView creates the presenter and inflates rootView, then runs
 * initUI and initData before returning the view, so both can find views through rootView. The
 * presenter is detached in onDestroyView. onCreateView runs again whenever the view is recreated,
 * so a new presenter is created each time.
 */
package com.weather.life.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weather.life.presenter.BasePresenter;

/**
 * MVP Fragment：创建presenter，加载rootView，然后依次调用initUI、initData。
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initUI();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();
}
