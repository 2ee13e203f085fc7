/*
 * Names each button ShareAdapter can draw and report through ShareTargetListener.
 */
package com.drarivo.wallpaper.ui.adapter;

public enum ShareTarget {
    DOWNLOAD,
    Wechat,
    WechatMoments,
    SINA,
    QQ,
    QZONE,
    EVERNOTE,
    OTHER,
    PREVIEW,NICE,LOCKER,
}
