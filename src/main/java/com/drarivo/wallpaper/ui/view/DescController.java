package com.drarivo.wallpaper.ui.view;

import com.torberio.fontsdk.bean.Font;

/**
 * The description editor over the pager.
 */
public interface DescController {
    /**
     * In DescEditView a null font gives the default typeface.
     */
    void updateDescTypeface(Font font);

    /**
     * Whether the editor is shown; when it is and hide is set, it is closed.
     */
    boolean isModifyDescShown(boolean hide, ContributeCallback callback);
}
