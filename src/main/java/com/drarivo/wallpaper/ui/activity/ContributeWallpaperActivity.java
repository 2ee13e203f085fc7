package com.drarivo.wallpaper.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.logic.share.ContributeImages;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.view.ContributeSharePanel;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The contribution editor: shows the picture picked from the gallery, whose file path comes in
 * the "uri" extra, takes a description and the post tags ticked and publishes them (photo auth,
 * upload, publish); then the share panel offers the published wallpaper. A picture that cannot
 * be decoded is refused.
 */
public class ContributeWallpaperActivity extends FragmentActivity {

    String path;
    EditText descEdit;
    LinearLayout tagBox;
    /**
     * One client carries the tag, auth, upload and publish requests.
     */
    final AsyncHttpClient client = new AsyncHttpClient();
    ContributeSharePanel sharePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("uri");
        // The first size value must be positive. Otherwise the activity finishes before
        // setContentView, so no view is ever looked up.
        if (path == null || ContributeImages.readImageSize(path)[0] <= 0) {
            Toaster.showResToast(getApplicationContext(), R.string.contribute_select_image_fail);
            finish();
            return;
        }
        setContentView(R.layout.activity_contribute);
        ((ImageView) findViewById(R.id.contribute_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        descEdit = (EditText) findViewById(R.id.contribute_desc_edit);
        tagBox = (LinearLayout) findViewById(R.id.contribute_tag_box);
        // Until this request answers, the box holds no tags, and a publish sends an empty tag
        // list.
        WallpaperApi.getTagPostList(getApplicationContext(), client, new ContributeTagHandler(this));
        findViewById(R.id.contribute_publish_btn).setOnClickListener(new ContributePublishClickListener(this));
    }

    /** Each tag a contributor may choose is offered as a box to tick. */
    void showTags(List<TagModel> tags) {
        for (TagModel tag : tags) {
            CheckBox box = new CheckBox(this);
            box.setText(tag.getTitle());
            box.setTextColor(getResources().getColor(R.color.info_text));
            // The tag id is stored on the box so chosenTags can read it back.
            box.setTag(tag.getTagId());
            tagBox.addView(box);
        }
    }

    /** The ids of the ticked tags, comma-separated; empty when none is ticked. */
    String chosenTags() {
        List<Object> ids = new ArrayList<Object>();
        for (int i = 0; i < tagBox.getChildCount(); i++) {
            // The cast relies on the box holding only the CheckBoxes that showTags adds.
            CheckBox box = (CheckBox) tagBox.getChildAt(i);
            if (box.isChecked()) {
                ids.add(box.getTag());
            }
        }
        // If the tags with ids 3 and 7 are ticked, this gives "3,7".
        return TextUtils.join(",", ids);
    }

    void publish() {
        // Step one of the chain. Each handler starts the next request: auth, then upload, then
        // publish.
        WallpaperApi.authPhoto(getApplicationContext(), UserSession.getInstance(this).getUserId(), client,
                new ContributeAuthHandler(this));
    }

    void onPublished() {
        Toaster.showResToast(getApplicationContext(), R.string.contribute_publish_success);
        // The panel gets the description as it stands when the publish succeeds.
        sharePanel = new ContributeSharePanel(this, getSupportFragmentManager(), descEdit.getText().toString());
        sharePanel.setOnShareClickListener(new ContributeShareListener(this));
        ((ViewGroup) findViewById(R.id.contribute_share_container)).addView(sharePanel);
        sharePanel.showShareViews(null, null);
    }

    void onPublishFailed() {
        Toaster.showResToast(getApplicationContext(), R.string.contribute_publish_fail);
    }
}
