/*
 * Shows the fragment_input_handicap layout as a full-screen dialog that enters with the
 * bottomToTopAnim window animation; the btn_left button is the only control wired, and it
 * dismisses the dialog.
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

//输入差点
public class InputHandicapDialogFragment extends DialogFragment {
    protected View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_input_handicap, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.getWindow().setWindowAnimations(R.style.bottomToTopAnim);
        // The window attributes are read, widened to MATCH_PARENT in both directions and then
        // written back; editing params has no effect on the window until setAttributes is called.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI reads mRootView, which onCreateDialog has already inflated by this point in the
        // fragment lifecycle.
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
