/*
 * Shows one image, passed in as a string, inside a zoomable view. newInstant stores the string in
 * the fragment arguments under "image", onViewCreated reads it back and loads it with Glide, and
 * resetView returns the zoom to its starting matrix. The key written by newInstant and the key
 * read in onViewCreated must stay identical.
 */
package com.weather.life.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.weather.life.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.Objects;

/**
 * Description:预览图片内容
 */
public class PreViewContentFragment extends Fragment {

	public static PreViewContentFragment newInstant(String img) {
		PreViewContentFragment f = new PreViewContentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("image", img);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_pre_content, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		super.onActivityCreated(savedInstanceState);

		ImageViewTouch imageView = view.findViewById(R.id.image_view);
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

		// requireNonNull throws if the fragment was built without arguments, for example without
		// newInstant; if the key is missing, image is null.
		Bundle b = Objects.requireNonNull(getArguments());
		String image = b.getString("image");

		Glide.with(getActivity())
				.load(image)
				.into(imageView);
	}

	public void resetView() {

		// Does nothing before the view exists or after it has been destroyed, because getView
		// returns null then.
		if (getView() != null) {
			ImageViewTouch v = getView().findViewById(R.id.image_view);
			v.resetMatrix();
		}
	}
}
