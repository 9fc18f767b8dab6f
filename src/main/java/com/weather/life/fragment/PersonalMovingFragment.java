/*
 * Shows a vertical list with one header row on the moving tab. initUI finds the RecyclerView, and
 * initData inflates the header, builds the adapter over three empty strings and attaches both to
 * the list. The presenter callbacks and loading hooks are empty, so nothing the presenter reports
 * reaches the list.
 */
package com.weather.life.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.PersonalMovingAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalMovingPresenter;
import com.weather.life.view.MvpFragment;
import com.weather.life.view.home.PersonalMovingView;

import java.util.Arrays;
import java.util.List;

/**
 * 动态
 */
public class PersonalMovingFragment extends MvpFragment<PersonalMovingPresenter> implements PersonalMovingView {

	private RecyclerView recyclerview;
	private PersonalMovingAdapter mAdapter;

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	protected PersonalMovingPresenter createPresenter() {
		return new PersonalMovingPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_moving;
	}

	@Override
	protected void initUI() {

		recyclerview = rootView.findViewById(R.id.rv_moving);
	}

	@Override
	protected void initData() {

		// With a null parent and attachToRoot false, the header is inflated on its own; the
		// layout_ attributes on its root are not resolved against any parent at this point.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_personal_moving_head, null, false);
		List<String> data = Arrays.asList("", "", "");
		mAdapter = new PersonalMovingAdapter(R.layout.item_personal_moving, data);
		// The header is handed to the adapter before the adapter is attached to the list, so the
		// list is first shown with the header and the three item rows already in place.
		mAdapter.addHeaderView(view);
		recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerview.setAdapter(mAdapter);
	}

	@Override
	public void getDataSuccess(JsonBean jsonBean) {

	}

	@Override
	public void getDataFail(String failMsg) {

	}
}
