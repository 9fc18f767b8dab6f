/*
 * Shows the fragment_keep_score layout as a full-screen dialog that enters with the
 * bottomToTopAnim window animation; btn_left is the only control wired, and tapping it dismisses
 * the dialog.
 */
package com.weather.life.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weather.life.R;

//挂分
public class KeepScoreDialogFragment extends DialogFragment {

    protected View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout_ attributes of the XML root, so the
        // dialog's size comes from the window params set below.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_keep_score, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.getWindow().setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These must run after onCreateDialog, because initUI looks up btn_left inside mRootView.
        initUI();
        initData();
    }

    private void initUI() {
        mRootView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {

    }

}
