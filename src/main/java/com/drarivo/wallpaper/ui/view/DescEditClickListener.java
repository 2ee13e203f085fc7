/*
 * One listener serves the editor's buttons and its description list. The font button asks the
 * editor's listener for a font, and any other button adds the typed text, trimmed, as a
 * description. A list tap records that description as clicked for the current wallpaper and
 * highlights it.
 */
package com.drarivo.wallpaper.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

/**
 * A tapped description is selected and kept as clicked; the buttons add a description or open
 * the font list.
 */
class DescEditClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final DescEditView view;

    DescEditClickListener(DescEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.desc_font_btn) {
            view.listener.onPickFont();
        } else {
            // Blank input, or no wallpaper being edited, adds nothing and keeps the field's text;
            // after an add the field is cleared.
            String desc = view.addEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(desc) && view.imageModel != null) {
                view.listener.onAddDesc(view.imageModel, desc);
                view.addEdit.setText("");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ImageDescDetailModel model = view.adapter.getItemAt(position);
        ImageDescDbUtil.markDetailClicked(view.imageModel.getId(), 0, model);
        view.adapter.selectItem(model.getDescId());
    }
}
