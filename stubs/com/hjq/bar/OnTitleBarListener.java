// Stand-in for com.hjq.bar.OnTitleBarListener of hjq TitleBar (JitPack com.github.getActivity:TitleBar, not served here).
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {}

    default void onTitleClick(TitleBar titleBar) {}

    default void onRightClick(TitleBar titleBar) {}
}
