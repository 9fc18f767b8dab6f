/*
 * Shows a vertical list on the album screen by filling the base class's hooks: initUI finds the
 * list view in rootView, and initData attaches an adapter to it. The loading hooks and the
 * presenter callbacks have empty bodies, so results reported through getDataSuccess or getDataFail
 * change nothing on screen.
 */
package com.weather.life.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.PersonalAlbumAdapter;
import com.weather.life.model.JsonBean;
import com.weather.life.presenter.home.PersonalAlbumPresenter;
import com.weather.life.view.MvpFragment;
import com.weather.life.view.home.PersonalAlbumView;

import java.util.Arrays;

/**
 * 相册
 */
public class PersonalAlbumFragment extends MvpFragment<PersonalAlbumPresenter> implements PersonalAlbumView {

	private RecyclerView rv_album;
	private PersonalAlbumAdapter mAdapter;

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	protected PersonalAlbumPresenter createPresenter() {
		return new PersonalAlbumPresenter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_album;
	}

	@Override
	protected void initUI() {

		rv_album = rootView.findViewById(R.id.rv_album);
	}

	@Override
	protected void initData() {
		// The adapter receives a fixed list of three empty strings, so three rows of
		// item_personal_album are shown; rv_album must already be set by initUI, or this line
		// throws a NullPointerException.
		mAdapter = new PersonalAlbumAdapter(R.layout.item_personal_album, Arrays.asList("", "", ""));
		rv_album.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv_album.setAdapter(mAdapter);
	}

	@Override
	public void getDataSuccess(JsonBean jsonBean) {

	}

	@Override
	public void getDataFail(String failMsg) {

	}
}
