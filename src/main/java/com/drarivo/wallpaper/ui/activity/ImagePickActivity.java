/*
 * Lets the user pick a gallery image to contribute and edit the description of the wallpaper on
 * screen. A pick starts ACTION_PICK with request code 10000. onActivityResult resolves the
 * returned URI to a file path and opens ContributeWallpaperActivity with it, or shows a failure
 * toast. A result with code 10002 for request 10001 carries a Font, which is applied to both the
 * description editor and the pager.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brixd.wallpaper.R;
import com.torberio.fontsdk.bean.Font;
import com.zuiapps.suite.utils.file.FileUtils;
import com.drarivo.wallpaper.logic.share.ImagePathResolver;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.model.request.ImageInfoRequest;
import com.drarivo.wallpaper.ui.view.ContributeCallback;
import com.drarivo.wallpaper.ui.view.DescEditView;

/**
 * 从图库选择图片Activity
 * 
 */
public abstract class ImagePickActivity extends CommonActivity {
	
	/**
	 * Matched in onActivityResult to recognise the gallery pick; the font result uses request
	 * 10001 instead.
	 */
	protected final int pickRequestCode = 10000;

	/**
	 * 从图库选择图片
	 */
	public void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, this.pickRequestCode);
	}

	/**
	 * Opens the description editor over the wallpaper on screen and asks for its descriptions.
	 */
	protected void showDescEditor() {
		ImageModel model = imageController.getCurrModel();
		if (model == null) {
			return;
		}
		// The editor is created and added to contentContainer once, then reused by every later
		// call.
		if (descController == null) {
			DescEditView editView = new DescEditView(getApplicationContext(), new DescEditorListener(this));
			contentContainer.addView(editView);
			// the description font chosen earlier, as the pager's descriptions have it
			Font font = DescEditView.selectedFont(this);
			if (font != null) {
				editView.updateDescTypeface(font);
			}
			descController = editView;
		}
		showView(contentContainer);
		((DescEditView) descController).show(model);
		requestImageInfo(new ImageInfoRequest(model));
	}

	public void onContributeReady(ContributeCallback callback) {
		// The callback runs before the gallery opens; a null callback only skips that step.
		if (callback != null) {
			callback.onAction();
		}
		pickImageFromGallery();
	}

	public void onContributeNeedLogin(ContributeCallback callback) {
		// Login is shown first, and ContributeLoginCallback is given the original callback.
		showLoginViews(0, new ContributeLoginCallback(this, callback), imageController);
	}

	/**
	 * 打开投稿activity
	 * 
	 */
	protected void openContributeActivity(String path) {
		Intent it = new Intent(this, ContributeWallpaperActivity.class);
		it.putExtra("uri", path);
		startActivity(it);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other requests, and picks that were not RESULT_OK, go on to the font check below and are
		// otherwise ignored.
		if (resultCode == RESULT_OK && requestCode == this.pickRequestCode) {
			String path = null;
			try {
				// A null intent or URI throws inside the try, and an empty or missing path is made
				// to throw. Every failure therefore ends in the same toast without opening the
				// contribute screen.
				Uri originalUri = Uri.parse(data.getData().toString());
				path = ImagePathResolver.getPath(this, originalUri);

				if (TextUtils.isEmpty(path)
						|| !FileUtils.isFileExists(path)) {
					throw new Exception();
				}
			} catch (Throwable rte) {
				Toaster.showResToast(getApplicationContext(),
						R.string.contribute_select_image_fail);
				return;
			}

			openContributeActivity(path);
		} else if(resultCode == 10002 && requestCode == 10001) {
			try {
				// The Font extra is applied to each controller that exists. Any cast or extra
				// failure is only printed.
				if(descController != null && data != null) {
					descController.updateDescTypeface((Font) data.getSerializableExtra("font"));
				}
				if(imageController != null && data != null) {
					imageController.updateDescTypeface((Font) data.getSerializableExtra("font"));
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
