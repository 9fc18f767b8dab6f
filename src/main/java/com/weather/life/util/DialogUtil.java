/*
 * Builds the app's dialogs from fixed layouts and wires their buttons to small callback
 * interfaces. Most helpers create, wire and show a dialog in one call, while the loading helpers
 * only create and return it. Bottom sheets go through bottomDialog, which pins the window to the
 * bottom at full width and closes it on tv_cancel. Two-button choices go through onChoice, which
 * turns them into one boolean callback. Each helper looks up fixed view ids, so its layout must
 * contain them.
 */
package com.weather.life.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weather.life.R;
import com.weather.life.activity.WebViewActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 通用对话框。布局都在layout/dialog_util_*.xml。
 */
public class DialogUtil {

    /**
     * 加载中（只创建，由调用方show/dismiss）
     */
    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_loading);
        // Touches outside do not close it. It stays cancelable by back, since setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 加载中，带文字
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = loadingDialog(context);
        // The view is found on the dialog after setContentView, so the loading layout must hold
        // tv_text.
        TextView tvText = dialog.findViewById(R.id.tv_text);
        tvText.setText(text);
        return dialog;
    }

    /**
     * 确认框：点确定先关闭，再回调（content为null）
     */
    public static void showSimpleDialog(Context context, String content, final SimpleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_simple);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback, which receives the already-dismissed
                // dialog and null content.
                dialog.dismiss();
                if (callback != null) {
                    // With a null callback, confirm behaves like cancel.
                    callback.onConfirmClick(dialog, null);
                }
            }
        });
        dialog.show();
    }

    /**
     * 输入框：点确定回调输入的文字，是否关闭由调用方决定
     */
    public static void showSimpleInputDialog(Context context, String title, SimpleCallback callback) {
        showSimpleInputDialog(context, title, null, callback);
    }

    /**
     * 输入框，digits不为空时只能输入其中的字符
     */
    public static void showSimpleInputDialog(Context context, String title, String digits, final SimpleCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_input);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        // An empty or null title hides the title row instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        final EditText etInput = dialog.findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(digits)) {
            // DigitsKeyListener accepts only characters found in digits: with "0123456789",
            // letters and signs are blocked.
            etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves the dialog open. The callback gets the dialog with the trimmed
                // text and must dismiss it itself, for example only after the input passes
                // validation.
                if (callback != null) {
                    callback.onConfirmClick(dialog, etInput.getText().toString().trim());
                }
            }
        });
        dialog.show();
    }

    /**
     * 功能暂未开放
     */
    public static void showNotOpenDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_not_open);
        // No listeners are set here, so closing it is left to the layout and the default dialog
        // behaviour.
        dialog.show();
    }

    /**
     * 用户协议与隐私政策：同意/不同意都关闭并回调，不能点外面取消
     */
    public static void showPrivacyPolicyDialog(final Context context, final String privacyUrl, final String protocolUrl, final SimpleCallback3 callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_util_privacy);
        // The dialog is not cancelable, so back and outside touches do nothing; only agree or
        // disagree close it. callback must not be null.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a document leaves the dialog showing, so the user comes back to it.
                WebViewActivity.forward(context, protocolUrl);
            }
        });
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.forward(context, privacyUrl);
            }
        });
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onClick(false);
            }
        });
        dialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onClick(true);
            }
        });
        dialog.show();
    }

    /**
     * 选头像：拍照或相册
     */
    public static void showSelectAvatarDialog(Context context, final SelectAvatarCallback callback) {
        final Dialog dialog = bottomDialog(context, R.layout.dialog_util_select_avatar);
        // Camera maps to true and album to false.
        onChoice(dialog, R.id.tv_camera, R.id.tv_album, callback::onSelectAvatar);
        dialog.show();
    }

    /**
     * 选性别，sex：1男 2女，当前的那项显示为选中
     */
    public static void showSelectSexDialog(Context context, int sex, final SelectSexCallback callback) {
        final Dialog dialog = bottomDialog(context, R.layout.dialog_util_select_sex);
        TextView tvMale = dialog.findViewById(R.id.tv_male);
        TextView tvFemale = dialog.findViewById(R.id.tv_female);
        // Any sex other than 1 or 2 leaves both options unmarked.
        TextView current = sex == 1 ? tvMale : sex == 2 ? tvFemale : null;
        if (current != null) {
            current.setSelected(true);
            current.setTextColor(ContextCompat.getColor(context, R.color.c_2E89FF));
        }
        // Male maps to true and female to false.
        onChoice(dialog, R.id.tv_male, R.id.tv_female, callback::onSelectSex);
        dialog.show();
    }

    /**
     * 选录像方式：录屏或摄像头
     */
    public static void showSelectVideoModeDialog(Context context, final SelectModeCallback callback) {
        final Dialog dialog = bottomDialog(context, R.layout.dialog_util_select_video_mode);
        // Screen recording maps to true and camera to false.
        onChoice(dialog, R.id.tv_screen_mode, R.id.tv_camera_mode, callback::onSelectMode);
        dialog.show();
    }

    /**
     * 二选一：点哪项都先关闭对话框，第一项回调true，第二项false
     */
    private static void onChoice(final Dialog dialog, int firstId, int secondId, final Choice choice) {
        dialog.findViewById(firstId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the callback runs with it already closed.
                dialog.dismiss();
                choice.chosen(true);
            }
        });
        dialog.findViewById(secondId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                choice.chosen(false);
            }
        });
    }

    /**
     * A common shape for the three select callbacks, filled through method references.
     */
    private interface Choice {
        void chosen(boolean first);
    }

    /**
     * 分享个人比赛
     */
    public static void showSharePersonalMatchDialog(Context context) {
        // bottomDialog wires only the cancel entry, if the layout has one.
        Dialog dialog = bottomDialog(context, R.layout.dialog_util_share_match);
        dialog.show();
    }

    /**
     * 选年月，回调"yyyy-MM"
     */
    public static void showYearMonthPickerDialog(Context context, final DataPickerCallback callback) {
        final Dialog dialog = bottomDialog(context, R.layout.dialog_util_year_month);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        final NumberPicker npYear = dialog.findViewById(R.id.np_year);
        final NumberPicker npMonth = dialog.findViewById(R.id.np_month);
        // The years cover the current year and the twenty before it, starting on the current year.
        npYear.setMinValue(year - 20);
        npYear.setMaxValue(year);
        npYear.setValue(year);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1..12 picker.
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The values are padded with zeros, so month 3 is written as 03 after a four-digit
                // year.
                callback.onConfirmClick(String.format(Locale.US, "%04d-%02d", npYear.getValue(), npMonth.getValue()));
            }
        });
        dialog.show();
    }

    /**
     * 选起止日期，回调"yyyy-MM-dd"
     */
    public static void showDateRangePickerDialog(Context context, final DataRangePickerCallback callback) {
        final Dialog dialog = bottomDialog(context, R.layout.dialog_util_date_range);
        final DatePicker dpStart = dialog.findViewById(R.id.dp_start);
        final DatePicker dpEnd = dialog.findViewById(R.id.dp_end);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each date is read from its own picker as it stands; nothing compares start and
                // end.
                callback.onConfirmClick(formatDate(dpStart), formatDate(dpEnd));
            }
        });
        dialog.show();
    }

    private static String formatDate(DatePicker picker) {
        // getMonth is zero-based, so 1 is added: a picker set on its first month yields 01.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /**
     * 底部弹出的对话框，有tv_cancel的点了就关闭
     */
    private static Dialog bottomDialog(Context context, int layoutId) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layoutId);
        // getWindow can return null. In that case the layout changes are skipped and the dialog
        // shows with its defaults.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottomToTopAnim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // tv_cancel is optional here; a layout without it simply gets no cancel handler.
        View cancel = dialog.findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    public interface SimpleCallback {
        /**
         * content is null from the confirm dialog and the trimmed input from the input dialog.
         */
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface SimpleCallback3 {
        /**
         * agree is true for agree and false for disagree, and the dialog is already closed when
         * this runs.
         */
        void onClick(boolean agree);
    }

    public interface SelectAvatarCallback {
        void onSelectAvatar(boolean isCamera);
    }

    public interface SelectSexCallback {
        void onSelectSex(boolean isMale);
    }

    public interface SelectModeCallback {
        void onSelectMode(boolean isScreenMode);
    }

    public interface DataPickerCallback {
        void onConfirmClick(String date);
    }

    public interface DataRangePickerCallback {
        void onConfirmClick(String startDate, String endDate);
    }
}
