/*
 * Adds login, share, preview and like flows on top of the preview activity, creating the login,
 * share and preview layers on first use and attaching their listeners. showLoginViews fades the
 * given views out and the login box in, storing the views and a type code. hideLoginViews later
 * fades those stored views back, and HideViewsAnimatorListener uses the type to decide whether
 * infoLayout stays visible. The animating flag stops a new fade from starting until the running
 * one's end listener clears it. Image info, sharing and like work runs on separate threads that
 * share one AsyncHttpClient.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.share.ClickThrottle;
import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;
import com.drarivo.wallpaper.ui.model.request.ImageInfoRequest;
import com.drarivo.wallpaper.ui.view.LoginView;
import com.drarivo.wallpaper.ui.view.PreviewView;
import com.drarivo.wallpaper.ui.view.ShareView;
import com.zuiapps.suite.utils.log.Logger;

public abstract class BaseSharePreviewActivity extends BasePreviewActivity {

	/**
	 * Type code from the last showLoginViews call; when the login box closes,
	 * HideViewsAnimatorListener hides infoLayout for 1 or 6 and shows it for any other value.
	 */
	protected int previewType;

	/**
	 * Views faded out by the last showLoginViews call; hideLoginViews fades the same array back
	 * in.
	 */
	protected View[] previewViews;

	/**
	 * Created on first need and then reused; requestImageInfo and fetchCurrentImageInfo cancel its
	 * pending requests before each new thread starts.
	 */
	protected AsyncHttpClient httpClient;

	/**
	 * True from an animator start until its end listener clears it; while set, new show or hide
	 * animations are built but not started.
	 */
	private boolean animating = false;

	private void setupPreviewClick() {
		previewLayer.setOnPreviewClickListener(new PreviewListener(this));
	}

	private void setupShareClick() {
		shareLayer.setOnShareClickListener(new ShareViewListener(this));
	}

	/**
	 * A null varargs array does nothing, and null entries are skipped. The callback, previewViews
	 * and previewType are stored even when another animation is running and this one is not
	 * started.
	 */
	protected void showLoginViews(final int type, final LoginCallback callback, final View... views) {
		if (null != views) {
			if (null == loginLayer) {
				loginLayer = new LoginView(getApplicationContext(), this);
				contentContainer.addView(loginLayer);
			}
			setLoginCallback(callback);
			previewViews = views;
			final RelativeLayout loginContentBox = loginLayer.getLoginContentBox();
			previewType = type;
			for (final View previewView : views) {
				if (null != previewView) {
					// Views are made visible first so their fade can run from alpha 1 to 0.
					showView(previewView);
				}
			}
			// The login box is made transparent before it becomes visible, so the fade-in starts
			// at alpha 0 with no flash.
			loginContentBox.setAlpha(0);
			showView(loginContentBox);
			showView(contentContainer);
			showView(overlayView);
			showView(infoLayout);
			final AnimatorSet animatorSet = new AnimatorSet();
			for (final View view : views) {
				if (null != view) {
					animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
				}
			}
			final ObjectAnimator loginAnim = ObjectAnimator.ofFloat(loginContentBox, "alpha", 0, 1);
			// Every fade in the set lasts 400 ms; the login box fade begins after a 30 ms delay.
			animatorSet.setDuration(400);
			animatorSet.play(loginAnim).after(30);
			animatorSet.addListener(new ShowViewsAnimatorListener(this, views));
			if (!isAnimating()) {
				setAnimating(true);
				animatorSet.start();
			}
		}
	}

	/**
	 * Ignores a null request or one without an image; otherwise cancels in-flight requests on the
	 * shared client and starts a thread for the image id.
	 */
	protected void requestImageInfo(final ImageInfoRequest infoRequest) {
		if (null != infoRequest && null != infoRequest.getImage()) {
			final long imageId = infoRequest.getImage().getId();
			if (null == httpClient) {
				httpClient = new AsyncHttpClient();
			} else {
				httpClient.cancelAllRequests(true);
			}
			new RequestImageInfoThread(this, imageId, infoRequest).start();
		}
	}

	public void setAnimating(final boolean animating) {
		this.animating = animating;
	}

	protected void setLoginCallback(final LoginCallback loginCallback) {
		if (loginLayer != null) {
			loginLayer.setLoginClickListener(new LoginClickListener(this, loginCallback));
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	protected void hideLoginViews() {
		// Does nothing until showLoginViews has stored views and the login layer exists, or when
		// ClickThrottle reports a fast repeated click with the 500 argument.
		if (null != previewViews && null != loginLayer && !ClickThrottle.isFastClick(500)) {
			final RelativeLayout loginContentBox = loginLayer.getLoginContentBox();
			for (final View previewView : previewViews) {
				if (null != previewView) {
					// Stored views restart at alpha 0 and are made visible so they can fade back
					// in.
					previewView.setAlpha(0);
					showView(previewView);
				}
			}
			showView(loginContentBox);
			showView(contentContainer);
			final AnimatorSet animatorSet = new AnimatorSet();
			final ObjectAnimator loginAnim = ObjectAnimator.ofFloat(loginContentBox, "alpha", 1, 0);
			animatorSet.setDuration(400);
			final int size = previewViews.length;
			for (int i = 0; i < size; i++) {
				final View view = previewViews[i];
				if (null != view) {
					// The login box fade enters the set only through this call: the last view
					// fades in after the login fade ends, while earlier views only wait 30 ms.
					if (i == size - 1) {
						animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1)).after(30).after(loginAnim);
					} else {
						animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1)).after(30);
					}
				}
			}
			animatorSet.addListener(new HideViewsAnimatorListener(this, loginContentBox));
			if (!isAnimating()) {
				setAnimating(true);
				animatorSet.start();
			}
		}
	}

	/**
	 * Creates and wires the share layer once, then swaps the main controls for the share
	 * container. The panel is filled only when the current model can be read; if the named call
	 * throws, the model stays null and the panel stays empty.
	 */
	protected void showShareViews() {
		if (shareLayer == null) {
			shareLayer = new ShareView(getApplicationContext(), this);
			shareContainer.addView(shareLayer);
			setupShareClick();
		}

		Logger.debug("showShareEvent=" + shareLayer);
		showView(shareContainer);
		goneView(mainControls);
		ImageModel imageModel = null;
		try {
			imageModel = (ImageModel) imageController.executeMethod("getCurrModel");
		} catch (final Throwable e) {
		}
		if (null != imageModel) {
			Logger.debug("showShareEvent=" + imageModel);
			shareLayer.showShareViews(new ResetImageTransformCallback(this), imageModel,
					imageController.getCurrImageType(), new EmptyCallback(this));
		}
	}

	/**
	 * Same client handling as requestImageInfo, but the image id comes from the controller's
	 * current model; with no model, nothing is requested.
	 */
	protected void fetchCurrentImageInfo() {
		ImageModel imageModel = null;
		try {
			imageModel = (ImageModel) imageController.executeMethod("getCurrModel");
		} catch (final Throwable e) {
		}
		if (null != imageModel) {
			final long imageId = imageModel.getId();
			if (null == httpClient) {
				httpClient = new AsyncHttpClient();
			} else {
				httpClient.cancelAllRequests(true);
			}
			new FetchImageInfoThread(this, imageId).start();
		}
	}

	/**
	 * Creates and wires the preview layer once; each call shows the info layout and preview
	 * container, removes the main controls from layout, and starts the panel's show sequence.
	 */
	protected void showPreviewViews() {
		if (previewLayer == null) {
			previewLayer = new PreviewView(getApplicationContext(), this);
			previewContainer.addView(previewLayer);
			setupPreviewClick();
		}
		showView(infoLayout);
		showView(previewContainer);
		goneView(mainControls);
		previewLayer.showPreviewViews(new PreviewCompletedCallback(this));
	}

	/**
	 * The like button over the pager: signed in, the wallpaper on screen is liked; otherwise the
	 * login box comes first.
	 */
	protected void niceCurrentImage() {
		ImageModel model = imageController.getCurrModel();
		if (model == null) {
			return;
		}
		NiceClickEvent event = new NiceClickEvent(model);
		if (UserSession.getInstance(getApplicationContext()).isShareAuthValid()) {
			onNiceReady(event);
		} else {
			onNiceNeedLogin(event);
		}
	}

	/**
	 * Creates the client if needed but, unlike the info requests, does not cancel pending requests
	 * before starting the like-check thread for the model's id.
	 */
	public void onNiceReady(NiceClickEvent event) {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
		}
		new NiceCheckThread(this, event.getModel().getId()).start();
	}

	public void onNiceNeedLogin(NiceClickEvent event) {
		// Type 0 is passed, so the info layout is shown again when the login box closes; only the
		// image controller is faded out.
		showLoginViews(0, new NiceLoginCallback(this, event), imageController);
	}
}
