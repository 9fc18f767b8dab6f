/*
 * Lets the user pick a club from up to six groups in a ClubListBean argument, each group shown in
 * its own five-column grid; on confirm, the chosen ClubBean goes to the host activity.
 * onActivityCreated reads the "data" and "club" arguments before initUI and initData run, so the
 * starting selection comes from the caller. A tap in any grid replaces the shared mClubBean, and
 * updateList then refreshes every adapter that was built. Cancel dismisses without passing
 * anything back.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.activity.TrainingModeActivity;
import com.weather.life.activity.TrainingSettingActivity;
import com.weather.life.adapter.SelectGolfClubAdapter;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;

//球杆选择
public class SelectGolfClubDialogFragment extends DialogFragment {

    protected View mRootView;
    private RecyclerView rv_dr, rv_w, rv_u, rv_i, rv_w_two, rv_pt;
    private SelectGolfClubAdapter mDrAdapter, mWAdapter, mUAdapter, mIAdapter, mWTwoAdapter, mPtAdapter;
    /**
     * Current selection, starting as the "club" argument (possibly null) and replaced on each grid
     * tap; public, and each adapter is given this fragment.
     */
    public ClubBean mClubBean;
    private ClubListBean mClubListBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_golf_club, null);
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
        // The caller must supply arguments, since a null Bundle throws NullPointerException here;
        // a missing "data" key leaves mClubListBean null, so initData builds no grids.
        mClubListBean = (ClubListBean) getArguments().getSerializable("data");
        mClubBean = (ClubBean) getArguments().getSerializable("club");
        initUI();
        initData();
    }

    private void initUI() {
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends mClubBean as it stands, so with no tap it passes back the "club"
                // argument unchanged.
                setClubBean(mClubBean);
                dismiss();
            }
        });
        rv_dr = mRootView.findViewById(R.id.rv_dr);
        rv_w = mRootView.findViewById(R.id.rv_w);
        rv_u = mRootView.findViewById(R.id.rv_u);
        rv_i = mRootView.findViewById(R.id.rv_i);
        rv_w_two = mRootView.findViewById(R.id.rv_w_two);
        rv_pt = mRootView.findViewById(R.id.rv_pt);
    }

    private void initData() {
        // Each group below is built only when its own list is non-null; groups skipped here keep a
        // null adapter, which updateList checks for.
        if (mClubListBean != null) {
            if (mClubListBean.getD() != null) {
                // The fragment itself is passed, so the adapter holds a reference to it along with
                // the D list.
                mDrAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getD(), SelectGolfClubDialogFragment.this);
                mDrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // One mClubBean is shared by every group, so a tap here changes the
                        // selection for all of them, and updateList refreshes every grid, not just
                        // this one.
                        mClubBean = mDrAdapter.getItem(position);
                        updateList();
                    }
                });
                // Five columns: a group of 12 clubs fills rows of 5, 5 and 2.
                rv_dr.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_dr.setAdapter(mDrAdapter);
            }

            if (mClubListBean.getW() != null) {
                // The W, U, I, NW and P groups repeat the D pattern, each with its own list,
                // adapter and RecyclerView; getNW feeds rv_w_two and getP feeds rv_pt.
                mWAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getW(), SelectGolfClubDialogFragment.this);
                mWAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mClubBean = mWAdapter.getItem(position);
                        updateList();
                    }
                });
                rv_w.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_w.setAdapter(mWAdapter);
            }

            if (mClubListBean.getU() != null) {
                mUAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getU(), SelectGolfClubDialogFragment.this);
                mUAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mClubBean = mUAdapter.getItem(position);
                        updateList();
                    }
                });
                rv_u.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_u.setAdapter(mUAdapter);
            }

            if (mClubListBean.getI() != null) {
                mIAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getI(), SelectGolfClubDialogFragment.this);
                mIAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mClubBean = mIAdapter.getItem(position);
                        updateList();
                    }
                });
                rv_i.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_i.setAdapter(mIAdapter);
            }

            if (mClubListBean.getNW() != null) {
                mWTwoAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getNW(), SelectGolfClubDialogFragment.this);
                mWTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mClubBean = mWTwoAdapter.getItem(position);
                        updateList();
                    }
                });
                rv_w_two.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_w_two.setAdapter(mWTwoAdapter);
            }

            if (mClubListBean.getP() != null) {
                mPtAdapter = new SelectGolfClubAdapter(R.layout.item_select_golf_club, mClubListBean.getP(), SelectGolfClubDialogFragment.this);
                mPtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mClubBean = mPtAdapter.getItem(position);
                        updateList();
                    }
                });
                rv_pt.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                rv_pt.setAdapter(mPtAdapter);
            }
        }
    }

    private void setClubBean(ClubBean clubBean) {
        // Only TrainingModeActivity and TrainingSettingActivity receive the choice. With any other
        // host, or when getActivity() returns null, both instanceof tests fail and confirm only
        // dismisses.
        if (getActivity() instanceof TrainingModeActivity)
            ((TrainingModeActivity) getActivity()).setClubBean(clubBean);
        else if (getActivity() instanceof TrainingSettingActivity)
            ((TrainingSettingActivity) getActivity()).setClubBean(clubBean);

    }

    // adapters exist only for the club groups that had data
    private void updateList() {
        // notifyDataSetChanged rebinds every row, so after mClubBean changes, groups other than
        // the tapped one are rebound too.
        if (mDrAdapter != null) mDrAdapter.notifyDataSetChanged();
        if (mWAdapter != null) mWAdapter.notifyDataSetChanged();
        if (mUAdapter != null) mUAdapter.notifyDataSetChanged();
        if (mIAdapter != null) mIAdapter.notifyDataSetChanged();
        if (mWTwoAdapter != null) mWTwoAdapter.notifyDataSetChanged();
        if (mPtAdapter != null) mPtAdapter.notifyDataSetChanged();
    }

}
