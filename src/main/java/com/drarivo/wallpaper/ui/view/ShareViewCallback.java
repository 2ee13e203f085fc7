package com.drarivo.wallpaper.ui.view;

/**
 * What the share panel reports: the opening request, the chosen target and text options, and its
 * other buttons.
 */
public interface ShareViewCallback {
    void onShareRequest();

    /**
     * platform is "Wechat", "WechatMoments", "SinaWeibo", "qzone" or "other"; the locker button
     * has its own method.
     */
    void onPlatformSelected(String platform);

    void onDateDescToggle(boolean showText);

    void onOnlyDateToggle(boolean showText);

    void onOnlyDescToggle(boolean showText);

    void onCloseShare();

    void onShowDateWithDesc();

    void onShowOnlyDate();

    void onShowOnlyDesc();

    void onShareToSingle();

    void onDownloadClick();

    void onClearCache();

    void onLockerAdClick();
}
