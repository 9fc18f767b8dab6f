// Stand-in for MagicIndicator (not the real library).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 指示器（须是 android.view.View，铺满导航条）：拿到各标题的位置，跟随翻页
 */
public interface IPagerIndicator {
    /** 各标题在导航条里的边界，按下标 */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
