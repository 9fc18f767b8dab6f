/*
 * Shows one of seven bundled usage images, chosen by an int page number from 1 to 7, and records
 * the hideUsage flag in SpUtil the first time the view is shown. newInstant stores the number
 * under "image", and onActivityCreated reads it back and picks the matching mipmap. rootView is
 * kept from onCreateView because onActivityCreated looks up the image view through it.
 */
package com.weather.life.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weather.life.R;
import com.weather.life.util.SpUtil;

import java.util.Objects;

/**
 * Description:预览图片内容
 */
public class UsagePreViewContentFragment extends Fragment {

	protected View rootView;

	public static UsagePreViewContentFragment newInstant(int img) {
		UsagePreViewContentFragment f = new UsagePreViewContentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("image", img);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the container does not apply the layout_ attributes on the
		// layout's root.
		rootView = inflater.inflate(R.layout.fragment_usage_pre_content, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The flag is written only while it is still false; once any page reaches this point it
		// stays true, and later visits skip the write.
		if (!SpUtil.getInstance().getBooleanValue("hideUsage")) {
			SpUtil.getInstance().setBooleanValue("hideUsage", true);
		}

		ImageView imageView = rootView.findViewById(R.id.image_view);

		Bundle b = Objects.requireNonNull(getArguments());
		int image = b.getInt("image");

		// For example, newInstant(3) shows bg_usage_three, while 0, 8 or any other value outside 1
		// to 7 matches no case, so no image is set here.
		switch (image) {
			case 1:
				imageView.setImageResource(R.mipmap.bg_usage_one);
				break;
			case 2:
				imageView.setImageResource(R.mipmap.bg_usage_two);
				break;
			case 3:
				imageView.setImageResource(R.mipmap.bg_usage_three);
				break;
			case 4:
				imageView.setImageResource(R.mipmap.bg_usage_four);
				break;
			case 5:
				imageView.setImageResource(R.mipmap.bg_usage_five);
				break;
			case 6:
				imageView.setImageResource(R.mipmap.bg_usage_six);
				break;
			case 7:
				imageView.setImageResource(R.mipmap.bg_usage_seven);
				break;
		}
	}
}
