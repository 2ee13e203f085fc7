package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.DescriptionAdapter;
import com.drarivo.wallpaper.ui.adapter.DescriptionProvider;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.bean.Font;

import java.io.File;
import java.util.List;

/**
 * The description editor over the pager: the wallpaper's descriptions (a tapped one is marked
 * viewed), a new one added, and the font the descriptions are written in.
 */
public class DescEditView extends FrameLayout implements DescController, DescViewHost, DescriptionProvider {

    final View box;
    final ListView listView;
    final EditText addEdit;
    final DescriptionAdapter adapter;
    final DescDataHandler dataHandler = new DescDataHandler(this);
    final DescEditListener listener;
    ImageModel imageModel;

    public DescEditView(Context context, DescEditListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.view_desc_edit, this, true);
        box = findViewById(R.id.desc_edit_box);
        listView = (ListView) findViewById(R.id.desc_list);
        addEdit = (EditText) findViewById(R.id.desc_add_edit);
        adapter = new DescriptionAdapter(context);
        adapter.setProvider(this);
        listView.setAdapter(adapter);
        DescEditClickListener clickListener = new DescEditClickListener(this);
        listView.setOnItemClickListener(clickListener);
        findViewById(R.id.desc_add_btn).setOnClickListener(clickListener);
        findViewById(R.id.desc_font_btn).setOnClickListener(clickListener);
    }

    public void show(ImageModel model) {
        imageModel = model;
        // The old list is cleared at once, so the previous wallpaper's descriptions never show
        // while the new ones load.
        adapter.clearItems();
        box.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageModel getImageModel() {
        return imageModel;
    }

    /**
     * The descriptions of a wallpaper have come (from any thread); they are shown if it is still
     * the one being edited.
     */
    public void onDescsLoaded(long imageId, List descs) {
        // Results for a wallpaper no longer being edited are dropped. Matching ones go through the
        // handler, as the caller may be off the main thread.
        if (imageModel != null && imageModel.getId() == imageId) {
            dataHandler.obtainMessage(0, descs).sendToTarget();
        }
    }

    @Override
    public void showDescs(List descs) {
        adapter.updateItems(true, descs);
    }

    @Override
    public void updateDescTypeface(Font font) {
        addEdit.setTypeface(typefaceOf(font));
    }

    /** The description font chosen earlier, when it is among the loaded fonts; otherwise null. */
    public static Font selectedFont(Context context) {
        // fontKey must not be null. Null is returned when no loaded font has that key, and also
        // when the list is empty.
        String fontKey = AppPreferences.getInstance(context).getSelectedFontKey();
        for (Font font : FontCenter.allList) {
            if (fontKey.equals(font.getFontKey())) {
                return font;
            }
        }
        return null;
    }

    /** The downloaded and unpacked file of a font, or the default typeface. */
    public static Typeface typefaceOf(Font font) {
        File file = font == null ? null
                : new File(FontConfig.fontRootDir, DownloadTask.md5(font.getDownloadUrl()) + "-en.ttf");
        // A missing file gives the default typeface rather than reaching createFromFile.
        return file != null && file.exists() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
    }

    @Override
    public boolean isModifyDescShown(boolean hide, ContributeCallback callback) {
        // Taken before hiding, so the caller learns whether the editor was open.
        boolean shown = box.getVisibility() == View.VISIBLE;
        if (shown && hide) {
            box.setVisibility(View.GONE);
            // Only an actual hide reports the viewed descriptions, and it does so before the
            // callback runs.
            listener.onDescEditHidden(imageModel);
            if (callback != null) {
                callback.onAction();
            }
        }
        return shown;
    }
}
