/*
 * Shows a full-screen dialog where the user picks one club from up to five grouped lists of
 * ClubBean, then passes that choice to the host activity. onCreateDialog builds the window and
 * view. onActivityCreated then reads the "data" and "club" arguments, wires the buttons and
 * recycler views in initUI, and builds one adapter per non-null group in initData. Each item tap
 * stores the tapped bean in mClubBean and calls updateList, which re-marks isSelect across all
 * groups by id. Confirm passes mClubBean to setClubBean, which routes it by host activity type,
 * and then dismisses.
 */
package com.weather.life.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weather.life.R;
import com.weather.life.activity.TrainingAnalysisActivity;
import com.weather.life.activity.TrainingDataAnalysisActivity;
import com.weather.life.activity.TrainingTestActivity;
import com.weather.life.adapter.SelectGolfClubTwoAdapter;
import com.weather.life.model.ClubBean;
import com.weather.life.model.ClubListBean;

/**
 * 选择球杆
 */

public class SelectGolfClubDialogTwoFragment extends DialogFragment {

    /**
     * Inflated in onCreateDialog, which the DialogFragment lifecycle runs before
     * onActivityCreated, so initUI can search it.
     */
    protected View mRootView;
    /**
     * Null when the "data" argument is missing, in which case initData builds no lists.
     */
    private ClubListBean mClubListBean;
    /**
     * One adapter per club group; each stays null when its group list is null, and updateList
     * checks for that before touching it.
     */
    private SelectGolfClubTwoAdapter mDrAdapter;
    private SelectGolfClubTwoAdapter mWAdapter;
    private SelectGolfClubTwoAdapter mUAdapter;
    private SelectGolfClubTwoAdapter mIAdapter;
    private SelectGolfClubTwoAdapter mWTwoAdapter;
    /**
     * The current choice. It starts as the "club" argument, which may be null, is replaced on
     * every item tap, and is read by confirm.
     */
    public ClubBean mClubBean;
    private RecyclerView rv_dr;
    private RecyclerView rv_w;
    private RecyclerView rv_u;
    private RecyclerView rv_i;
    private RecyclerView rv_w_two;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because no window exists yet; the same view becomes the
        // dialog content and the lookup root for initUI.
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_golf_club_two, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(mRootView);
        dialog.getWindow().setWindowAnimations(R.style.bottomToTopAnim);
        //设置弹出动画
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the window fill the screen; setAttributes below
        // applies the changed size.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is dereferenced directly, so callers must always set an arguments bundle;
        // a missing key yields null, and a value of another type throws ClassCastException on the
        // cast.
        mClubListBean = (ClubListBean) getArguments().getSerializable("data");
        mClubBean = (ClubBean) getArguments().getSerializable("club");

        // initUI must come first because it assigns the RecyclerView fields that initData gives
        // adapters to.
        initUI();
        initData();
    }

    private void initUI() {
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without reporting anything to the host.
                dismiss();
            }
        });
        mRootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "club" argument and no tap yet there is nothing to report, so the dialog
                // stays open.
                if (mClubBean == null) {
                    return;
                }

                setClubBean(mClubBean);
                dismiss();
            }
        });
        rv_dr = mRootView.findViewById(R.id.rv_dr);
        rv_w = mRootView.findViewById(R.id.rv_w);
        rv_u = mRootView.findViewById(R.id.rv_u);
        rv_i = mRootView.findViewById(R.id.rv_i);
        rv_w_two = mRootView.findViewById(R.id.rv_w_two);

        // The title is hidden only under TrainingTestActivity and shown for every other host.
        if (getActivity() instanceof TrainingTestActivity) {
            mRootView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        if (mClubListBean == null) {
            return;
        }

        // The five blocks below repeat one pattern: a null group is skipped; otherwise an adapter
        // is built over that list with this fragment passed in, plus a tap handler that makes the
        // tapped bean the pending choice.
        if (mClubListBean.getD() != null) {
            mDrAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, mClubListBean.getD(), this);
            mDrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mClubBean = mDrAdapter.getItem(position);
                    updateList();
                }
            });
            // Five columns per row, so a group of 12 clubs lays out as rows of 5, 5 and 2.
            rv_dr.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            rv_dr.setAdapter(mDrAdapter);
        }
        if (mClubListBean.getW() != null) {
            mWAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, mClubListBean.getW(), this);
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
            mUAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, mClubListBean.getU(), this);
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
            mIAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, mClubListBean.getI(), this);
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
            mWTwoAdapter = new SelectGolfClubTwoAdapter(R.layout.item_select_golf_club_two, mClubListBean.getNW(), this);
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
    }

    /**
     * From TrainingAnalysisActivity the choice opens TrainingDataAnalysisActivity together with
     * the full club lists. The other two hosts receive it through their own setClubBean. Any other
     * host gets nothing, although confirm still dismisses.
     */
    private void setClubBean(ClubBean clubBean) {
        //训练分析页面
        if (getActivity() instanceof TrainingAnalysisActivity) {
            TrainingDataAnalysisActivity.forward(getContext(), mClubListBean, clubBean);
            //数据分析页面
        } else if (getActivity() instanceof TrainingDataAnalysisActivity) {
            ((TrainingDataAnalysisActivity) getActivity()).setClubBean(clubBean);
            //测试页面
        } else if (getActivity() instanceof TrainingTestActivity) {
            ((TrainingTestActivity) getActivity()).setClubBean(clubBean);
        }
    }

    /**
     * Re-marks every group rather than clearing one old item, because the previous choice may sit
     * in another group. For example, tapping id 7 in the W group sets isSelect true on each bean
     * with id 7 in any group and false on all others, then redraws each list. mClubBean is
     * non-null here because only tap handlers call this method.
     */
    private void updateList() {
        // a club group without data has no adapter
        if (mDrAdapter != null) {
            for (int i = 0; i < mDrAdapter.getData().size(); i++) {
                if (mDrAdapter.getItem(i).getId() == mClubBean.getId()) {
                    mDrAdapter.getItem(i).setSelect(true);
                } else {
                    mDrAdapter.getItem(i).setSelect(false);
                }
            }
            mDrAdapter.notifyDataSetChanged();
        }
        if (mWAdapter != null) {
            for (int i = 0; i < mWAdapter.getData().size(); i++) {
                if (mWAdapter.getItem(i).getId() == mClubBean.getId()) {
                    mWAdapter.getItem(i).setSelect(true);
                } else {
                    mWAdapter.getItem(i).setSelect(false);
                }
            }
            mWAdapter.notifyDataSetChanged();
        }

        if (mUAdapter != null) {
            for (int i = 0; i < mUAdapter.getData().size(); i++) {
                if (mUAdapter.getItem(i).getId() == mClubBean.getId()) {
                    mUAdapter.getItem(i).setSelect(true);
                } else {
                    mUAdapter.getItem(i).setSelect(false);
                }
            }
            mUAdapter.notifyDataSetChanged();
        }

        if (mIAdapter != null) {
            for (int i = 0; i < mIAdapter.getData().size(); i++) {
                if (mIAdapter.getItem(i).getId() == mClubBean.getId()) {
                    mIAdapter.getItem(i).setSelect(true);
                } else {
                    mIAdapter.getItem(i).setSelect(false);
                }
            }
            mIAdapter.notifyDataSetChanged();
        }

        if (mWTwoAdapter != null) {
            for (int i = 0; i < mWTwoAdapter.getData().size(); i++) {
                if (mWTwoAdapter.getItem(i).getId() == mClubBean.getId()) {
                    mWTwoAdapter.getItem(i).setSelect(true);
                } else {
                    mWTwoAdapter.getItem(i).setSelect(false);
                }
            }
            mWTwoAdapter.notifyDataSetChanged();
        }
    }
}
