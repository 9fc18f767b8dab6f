// Stand-in for MagicIndicator (not the real library).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题 View（须是 android.view.View）：CommonNavigator 在选中变化和翻页滑动时回调
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 离开 index 页，leavePercent 0..1 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** 进入 index 页，enterPercent 0..1 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
