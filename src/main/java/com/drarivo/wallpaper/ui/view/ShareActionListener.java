package com.drarivo.wallpaper.ui.view;

/**
 * What the contribution share panel reports: its opening and closing, the text options and the
 * chosen target ("Wechat", "WechatMoments", "SinaWeibo", "qzone", "locker" or "other").
 */
public interface ShareActionListener {
    void onShareStart();

    void onShareEnd();

    void onShareCancel();

    /**
     * which: 0 the date option was changed, 1 the description option.
     */
    void onShareOption(int which, boolean withDate, boolean withDesc);

    /**
     * target is one of the names listed above, and the flags say which texts go with it.
     */
    void onShareTarget(String target, boolean withDate, boolean withDesc);
}
