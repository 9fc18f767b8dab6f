/*
 * Shows a full-screen dialog holding a PieView and a start button. Tapping start passes a random 0
 * or 1 to the pie's rotate, and the pie's RotateListener hands back a string that is shown as a
 * toast. onCreateDialog inflates mRootView before onActivityCreated looks up views in it. The
 * isRunning flag is set by a tap and cleared by the listener, which keeps a second rotation from
 * starting until the first has reported back.
 */
package com.weather.life.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weather.life.R;
import com.weather.life.custom.PieView;
import com.weather.life.util.ToastUtil;

import java.util.Random;

public class DrawLotsDialogFragment extends DialogFragment {
    protected View mRootView;
    private PieView pieView;
    private TextView tv_start;
    /**
     * True from a start tap until PieView calls value; while it is true, further taps do not start
     * a rotation.
     */
    private boolean isRunning = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_draw_lots, null);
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
        initUI();
        initData();
    }

    private void initUI() {
        pieView = mRootView.findViewById(R.id.pieView);
        tv_start = mRootView.findViewById(R.id.tv_start);
    }

    private void initData() {
        pieView.setListener(new PieView.RotateListener() {
            @Override
            public void value(String value) {
                isRunning = false;
                ToastUtil.show(value);
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRunning) {
                    Random r = new Random();
                    // nextInt(2) returns 0 or 1, so rotate only ever receives one of those two
                    // values.
                    int num = r.nextInt(2);
                    pieView.rotate(num);
                }
                // Set after the check, so the first tap starts a rotation and later taps do
                // nothing until value resets the flag.
                isRunning = true;
            }
        });
    }

}
