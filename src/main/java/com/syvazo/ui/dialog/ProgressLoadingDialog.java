/*
 * Shows a loading dialog with a picture, a title, the expected item count on a progress bar and in
 * text, and a cancel button when asked for. The count comes from the arguments unless
 * setProgressMax supplied one first. showProgressMax writes it to both views, and a cancel
 * notifies a listener and then dismisses.
 */
package com.syvazo.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.R;

/**
 * A loading dialog that shows how many items are expected, with an optional cancel button. A
 * cancel is reported to the parent fragment, or else the activity, if it is an OnCancelListener.
 */
public class ProgressLoadingDialog extends DialogFragment {

	@BindView(R.id.pb_progress_loading) ProgressBar pbProgressLoading;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_progress) TextView tvProgress;
	@BindView(R.id.bt_cancel) View btCancel;
	@BindView(R.id.iv_progress) ImageView ivProgress;

	private Unbinder unbinder;
	private int progressMax;

	public interface OnCancelListener {
		void onLoadingCancelled();
	}

	public static ProgressLoadingDialog newInstance(int progressMax, int imageResId, int titleResId,
			boolean cancellable) {
		Bundle args = new Bundle();
		args.putInt("progress_max", progressMax);
		args.putInt("image_res_id", imageResId);
		args.putInt("title_res_id", titleResId);
		args.putBoolean("cancellable", cancellable);
		ProgressLoadingDialog dialog = new ProgressLoadingDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_progress_loading, container, false);
		unbinder = ButterKnife.bind(this, view);

		ivProgress.setImageResource(getArguments().getInt("image_res_id"));
		tvTitle.setText(getArguments().getInt("title_res_id"));
		btCancel.setVisibility(getArguments().getBoolean("cancellable") ? View.VISIBLE : View.GONE);
		// Zero means setProgressMax has not set a count yet, so the argument is used: if
		// setProgressMax(40) was called first and the argument is 10, the dialog shows 40.
		if (progressMax == 0)
			progressMax = getArguments().getInt("progress_max");
		showProgressMax();
		return view;
	}

	/**
	 * May be called before the view exists: the value is then shown once it is created.
	 */
	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
		// The progress bar stands for all the bound views, since it stays null until ButterKnife
		// binds them.
		if (pbProgressLoading != null)
			showProgressMax();
	}

	private void showProgressMax() {
		pbProgressLoading.setMax(progressMax);
		tvProgress.setText(String.valueOf(progressMax));
	}

	@OnClick(R.id.bt_cancel)
	void onCancel(View view) {
		// The parent fragment is asked first, so when both it and the activity listen, only the
		// parent hears; the dialog closes even if neither listens.
		if (getParentFragment() instanceof OnCancelListener)
			((OnCancelListener) getParentFragment()).onLoadingCancelled();
		else if (getActivity() instanceof OnCancelListener)
			((OnCancelListener) getActivity()).onLoadingCancelled();
		dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views after the base class has torn down the view.
		unbinder.unbind();
	}
}
