/*
 * Shows fonts from the font SDK in a list, two per row. getView maps row position p to list
 * indexes 2p and 2p+1 and fills the left and right cards through bindFontItem. Each card shows the
 * font name in its own thumbnail typeface and a status line chosen from the download state. Each
 * card also gets a FontClickListener that selects, downloads or cancels. The chosen font's key is
 * read from AppPreferences at construction and kept in selectedFontKey, which FontClickListener
 * also writes. FontDownloadListener reuses the two formatters through the static accessors.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.wallpaper.logic.db.AppPreferences;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Font> fonts;
    private Handler handler;
    private DecimalFormat decimalFormat;
    /**
     * Compared with each font's key to decide whether the check mark shows. It is package-visible
     * so FontClickListener can set it when a font is selected.
     */
    String selectedFontKey;

    public FontAdapter(Context context, ArrayList<Font> fonts) {
        this.context = context;
        this.fonts = fonts;
        handler = new Handler();
        // The percent pattern multiplies by 100 and drops decimals, so a progress of 0.423f prints
        // as 42%.
        decimalFormat = new DecimalFormat("##%");
        selectedFontKey = AppPreferences.getInstance(context).getSelectedFontKey();
    }

    private String formatPercent(float value) {
        return decimalFormat.format(value);
    }

    private String formatFileSize(long byteCount) {
        // A negative byte count yields an empty string instead of a formatted size.
        return (byteCount >= 0) ? Formatter.formatFileSize(context, byteCount) : "";
    }

    // Accessors for the download listener
    static String formatPercentOf(FontAdapter adapter, float value) {
        return adapter.formatPercent(value);
    }

    static String formatFileSizeOf(FontAdapter adapter, long byteCount) {
        return adapter.formatFileSize(byteCount);
    }

    private void bindFontItem(Font font, final TextView fontNameTextView, final TextView fontInfoTextView,
                               ImageView fontSelectedMark, View cardView) {
        fontNameTextView.setText(font.getFontName());
        // This size text is provisional: every branch below overwrites it.
        fontInfoTextView.setText(formatFileSize(font.getFontSize()));
        // Appending an empty string turns the font key into a String, so equals compares text.
        fontSelectedMark.setVisibility(selectedFontKey.equals(font.getFontKey()+"") ?
                        View.VISIBLE : View.GONE);
        if(font.isDownloaded()) {
            fontInfoTextView.setText(R.string.font_click_to_use);
        } else {
            if(FontCenter.getInstance().isDownloading(font)) {
                fontInfoTextView.setText(context.getString(R.string.font_downloading) + "（" +
                        formatPercent(font.getDownloadProgress()) + "）");
            } else {
                fontInfoTextView.setText(context.getString(R.string.font_click_to_download) +
                        "（" + formatFileSize(font.getFontSize()) + "）");
            }
            // Fonts that cannot be downloaded end with a blank status line, whatever the branch
            // above wrote.
            if(!font.isCanDownload()) {
                fontInfoTextView.setText("");
            }
        }

        // Runs on every bind, so a recycled row switches to the new font's typeface or back to the
        // default.
        loadThumbnail(font, fontNameTextView);

        // A new listener is attached on each bind. It replaces the one left from whatever font
        // this recycled card showed before.
        cardView.setOnClickListener(new FontClickListener(this, font, fontInfoTextView));
    }

    /**
     * Returns true when a local thumbnail file exists, whether or not it parses as a typeface. In
     * that case the name is drawn in that typeface, or in the default one if parsing throws.
     * Otherwise the method sets the default typeface, asks FontCenter for the thumbnail and
     * returns false. On success, ThumbnailListener calls back into this method, so the file check
     * runs again.
     */
    final boolean loadThumbnail(final Font model, final TextView nameTextView) {
        File thumbnailFile = new File(model.getThumbnailLocalPath());
        if(thumbnailFile.exists()) {
            try {
                Typeface thumbnailTf = Typeface.createFromFile(thumbnailFile);
                nameTextView.setTypeface(thumbnailTf);
                nameTextView.setText(model.getFontName());
            } catch (Exception e) {
                e.printStackTrace();
                nameTextView.setTypeface(Typeface.DEFAULT);
            }
            return true;
        }
        nameTextView.setTypeface(Typeface.DEFAULT);
        FontCenter.getInstance().getThumbnail(new ThumbnailListener(this, model, nameTextView), model);
        return false;
    }


    public void setSelectedFontKey(String fontKey) {
        this.selectedFontKey = fontKey;
    }

    @Override
    public int getCount() {
        // Each row holds two fonts, rounded up. For example, 5 fonts give ceil(2.5) = 3 rows, and
        // the last row has only a left card. An empty list gives 0.
        return (int) Math.ceil(fonts.size() / 2f);
    }

    @Override
    public Object getItem(int position) {
        // Returns the left font of the row, not an object for the whole row.
        return fonts.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int index = position * 2;
        FontViewHolder holder = null;
        // View lookup and card sizing happen only when a row is first inflated. Recycled rows
        // reuse the holder stored in the tag.
        if(convertView == null) {
            holder = new FontViewHolder(this);
            convertView = View.inflate(context, R.layout.setting_description_typeface_fragment_adapter_item, null);
            holder.leftCard = convertView.findViewById(R.id.card_left);
            holder.leftName = (TextView) convertView.findViewById(R.id.txt_typeface_left);
            holder.leftInfo = (TextView) convertView.findViewById(R.id.txt_info_left);
            holder.leftMark = (ImageView) convertView.findViewById(R.id.img_mark_left);

            holder.rightCard = convertView.findViewById(R.id.card_right);
            holder.rightName = (TextView) convertView.findViewById(R.id.txt_typeface_right);
            holder.rightInfo = (TextView) convertView.findViewById(R.id.txt_info_right);
            holder.rightMark = (ImageView) convertView.findViewById(R.id.img_mark_right);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int marginWidthPx = context.getResources().getDimensionPixelSize(R.dimen.card_view_margin);
            int spaceWidthPx = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing_horizontal);
            // The two cards share the screen width minus both outer margins and one gap. With a
            // 1080 px width, 16 px margins and a 10 px gap, each card is (1080 - 32 - 10) / 2 =
            // 519 px wide and 519 * 2 / 3 = 346 px tall.
            int itemWidth = (screenWidth - 2 * marginWidthPx - spaceWidthPx)/2;

            ViewGroup.LayoutParams leftParams = holder.leftCard.getLayoutParams();
            leftParams.width = itemWidth;
            leftParams.height = itemWidth * 2 / 3;
            holder.leftCard.setLayoutParams(leftParams);

            ViewGroup.LayoutParams rightParams = holder.rightCard.getLayoutParams();
            rightParams.width = itemWidth;
            rightParams.height = itemWidth * 2 / 3;
            holder.rightCard.setLayoutParams(rightParams);

            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        Font font = fonts.get(index);
        bindFontItem(font, holder.leftName, holder.leftInfo, holder.leftMark, holder.leftCard);

        // With an odd count the last row has no right font, so its card is hidden. The card is
        // made visible again when a recycled row gets a full pair.
        if(fonts.size() > index + 1) {
            holder.rightCard.setVisibility(View.VISIBLE);
            Font fontRight = fonts.get(index+1);
            bindFontItem(fontRight, holder.rightName, holder.rightInfo, holder.rightMark, holder.rightCard);
        } else {
            holder.rightCard.setVisibility(View.GONE);
        }

        return convertView;
    }
}
