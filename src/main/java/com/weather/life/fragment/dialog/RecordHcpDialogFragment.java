/*
 * Shows a full-screen dialog with two RecyclerViews: a vertical one with two row headers from
 * RecordHcpFrontAdapter, and a horizontal one with fifteen blank cells from
 * RecordHcpBehindAdapter. onCreateDialog inflates mRootView. onActivityCreated then runs initUI,
 * which binds btn_left to dismiss and finds both lists. initData runs after it and builds and
 * attaches the adapters, so the lists must already be found.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.R;
import com.weather.life.adapter.RecordHcpBehindAdapter;
import com.weather.life.adapter.RecordHcpFrontAdapter;
import com.weather.life.model.RecordHcpFrontBean;
import com.weather.life.util.WordUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//球场差点记录
public class RecordHcpDialogFragment extends DialogFragment {
    protected View mRootView;
    private RecyclerView rv_hcp_head, rv_hcp;
    private RecordHcpFrontAdapter mFrontAdapter;
    private RecordHcpBehindAdapter mBehindAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_hcp, null);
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
        mRootView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_hcp_head = mRootView.findViewById(R.id.rv_hcp_head);
        rv_hcp = mRootView.findViewById(R.id.rv_hcp);
    }

    private void initData() {
        RecordHcpFrontBean greenHoleBean = new RecordHcpFrontBean();
        greenHoleBean.setHeadName(WordUtil.getString(getActivity(), R.string.main_green_hole));
        // Only the first bean is marked HEAD; the second keeps the default item type of
        // RecordHcpFrontBean.
        greenHoleBean.setItemType(RecordHcpFrontBean.HEAD);

        RecordHcpFrontBean hcpValueBean = new RecordHcpFrontBean();
        hcpValueBean.setHeadName(WordUtil.getString(getActivity(), R.string.main_hcp_value));

        // Insertion order sets row order: the green-hole header row is first and the HCP-value row
        // is second.
        List<RecordHcpFrontBean> hcpFrontBeanList = new ArrayList<>();
        hcpFrontBeanList.add(greenHoleBean);
        hcpFrontBeanList.add(hcpValueBean);
        mFrontAdapter = new RecordHcpFrontAdapter(hcpFrontBeanList);
        rv_hcp_head.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_hcp_head.setAdapter(mFrontAdapter);

        // The fifteen empty strings give the horizontal list fifteen cells. Arrays.asList returns
        // a fixed-size list, so calling add or remove on it throws UnsupportedOperationException.
        mBehindAdapter = new RecordHcpBehindAdapter(R.layout.item_record_hcp_behind, Arrays.asList("", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""));
        // HORIZONTAL with reverseLayout false lays the cells out left to right and scrolls them
        // sideways.
        rv_hcp.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_hcp.setAdapter(mBehindAdapter);
    }

}
