/*
 * Callback that the help dialog's click listener calls after it cancels the panel.
 */
package com.drarivo.wallpaper.ui.widget;

public interface HelpDialogCallback {
        /**
         * 当帮助面板被关闭的时候，调用此方法
         */
        void onClosed();
}
