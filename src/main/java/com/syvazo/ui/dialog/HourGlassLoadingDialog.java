/*
 * Shows a loading dialog with a picture and a line of text, both given as resource ids when it is
 * built. newInstance stores the two ids in the arguments, onCreateView binds the views and applies
 * them, and onDestroyView releases the binding.
 */
package com.syvazo.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.R;

/**
 * A loading dialog with an image and a text and no progress count, for loads of unknown length.
 */
public class HourGlassLoadingDialog extends DialogFragment {

	@BindView(R.id.iv_loading) ImageView ivLoading;
	@BindView(R.id.tv_loading) TextView tvLoading;

	private Unbinder unbinder;

	/**
	 * The ids go in the arguments rather than in fields, so the dialog shows the same picture and
	 * text when the framework recreates it.
	 */
	public static HourGlassLoadingDialog newInstance(int imageResId, int textResId) {
		Bundle args = new Bundle();
		args.putInt("image_res_id", imageResId);
		args.putInt("text_res_id", textResId);
		HourGlassLoadingDialog dialog = new HourGlassLoadingDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_hour_glass_loading, container, false);
		unbinder = ButterKnife.bind(this, view);

		ivLoading.setImageResource(getArguments().getInt("image_res_id"));
		tvLoading.setText(getArguments().getInt("text_res_id"));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
