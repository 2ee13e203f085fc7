/*
 * Turns the back key into a chain of checks in which each layer that is open is closed before
 * anything else happens: login, description editor, preview, share, grid, then drawer. Next the
 * exit promotion is shown or hidden, and only after that does a double-press rule let the system
 * handle back. Each method returns whether it consumed the press. The promotion view is created
 * lazily and is given exitAdProvider. Its callbacks show it once the pager has hidden its views,
 * and they hide the overlay again when its animation ends. finish also ends the process after a
 * short delay.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.brixd.wallpaper.R;
import com.drarivo.wallpaper.logic.share.ClickThrottle;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.ad.AdProvider;
import com.drarivo.wallpaper.ui.view.ExitPromoteView;

/**
 * 按键处理基类
 *
 */
public abstract class BackKeyHandlingActivity extends ToolbarActivity {

	/**
	 * Time in milliseconds of the back press that last showed the exit warning. The start value 0
	 * means the first press always warns.
	 */
	protected long lastBackPressTime = 0;
	private AdProvider exitAdProvider;
	private Handler handler = new Handler();

	/**
	 * 正文列表的Drawer是否展开 -> 收起
	 * 
	 * @return 是否展开
	 */
	protected boolean closeDrawerIfOpened() {
		boolean handled = drawer.isOpened();
		if (handled) {
			drawer.animateClose();
		}
		return handled;
	}

	/**
	 * One provider is created and kept. Each later call only requests a new ad from it.
	 */
	protected void loadExitAd() {
		if (exitAdProvider == null) {
			// 初始化
			exitAdProvider = new AdProvider(getApplicationContext());
		}
		exitAdProvider.loadAd("YOUR_APP_ID", "YOUR_POSITION_ID");
	}
	
	protected boolean handleDoubleBackExit() {
		boolean handled = false;
		// A press more than 2000 ms after the last warning warns again and consumes the key. A
		// press within 2000 ms returns false, so super.onKeyDown handles back. Example: a warning
		// at t=10000 and a press at 11500 give 1500, which is not over 2000, so the activity goes
		// back.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {

			Toaster.showToast(this,
					getString(R.string.exit_warn));

			lastBackPressTime = System.currentTimeMillis();
			
			handled = true;
		}

		return handled;
	}

	/**
	 * 如果登录界面在显示 -> 隐藏
	 * 
	 * @return 是否处理了"返回"
	 */
	protected boolean hideLoginIfVisible() {
		boolean handled = false;
		// The login layer is checked only while the overlay is visible. A visible login layer
		// under a hidden overlay does not consume the press.
		if (overlayView.getVisibility() == View.VISIBLE) {
			if (loginLayer != null && loginLayer.isLoginVisible()) {
				hideLoginViews();

				handled = true;
			}
		}

		return handled;
	}

	/**
	 * 四宫格是否在显示 -> 隐藏 (as a tapped row leaves it)
	 * 
	 * @return 是否处理
	 */
	protected boolean hideGridIfShown() {
		boolean handled = gridManager.isGridShown();
		if (handled) {
			hideGrid();
		}
		return handled;
	}

	/**
	 * Hides the grid over the pager, which keeps its wallpapers, and shows the date and description box.
	 */
	void hideGrid() {
		gridManager.getGridViewController().setVisibility(View.GONE);
		showView(infoLayout);
	}

	/**
	 * 显示apk推荐界面
	 * 
	 * @return 是否处理手势
	 */
	protected boolean toggleExitPromote() {
		boolean handled = true;
		// Within 350 ms of the previous click nothing is done, yet handled stays true. A quick
		// repeat press is therefore swallowed and never reaches the double-back rule.
		if (!ClickThrottle.isFastClick(350)) {
			if (exitPromoteView == null) {
				exitPromoteView = new ExitPromoteView(exitContainer,
						getApplicationContext());
			}

			exitPromoteView.setAdProvider(exitAdProvider);
			// When no promotion loads, this returns false and the press falls through to
			// handleDoubleBackExit.
			if (exitPromoteView.loadPromote()) {
				exitPromoteView.setActivity(this);
				if (exitPromoteView.isShown()) {
					exitPromoteView.hide();
				} else {
					// The overlay and container become visible first, but the promotion appears
					// only in ViewsHideCallback, after singleToExitViews has hidden the pager's
					// views.
					overlayView.setVisibility(View.VISIBLE);
					exitContainer.setVisibility(View.VISIBLE);

					exitPromoteView.setExitCallback(new ExitBroadcastCallback(
							this));
					exitPromoteView.setAnimationListener(new ExitAnimationListener(
							this));
					imageController
							.singleToExitViews(new ViewsHideCallback(
									this));
				}
			} else {
				handled = false;
			}
		}
		
		return handled;
	}

	/**
	 * 如果分享界面在显示 -> 隐藏
	 * 
	 * @return 是否处理手势
	 */
	protected boolean hideShareIfShown() {
		boolean handled = false;
		if (shareLayer != null
				&& shareLayer.isShareShown()) {
			shareLayer.hideShareViews(true, null);
			handled = true;
		}
		
		return handled;
	}

	/**
	 * 如果预览界面在显示 -> 隐藏
	 * 
	 * @return 是否处理手势
	 */
	protected boolean hidePreviewIfShown() {
		boolean handled = false;
		if (previewLayer != null
				&& previewLayer.isPreviewShown()) {

			previewLayer.hidePreviewViews(null);
			
			handled = true;
		}
		
		return handled;
	}
	
	protected boolean hideDescEditIfShown() {
		boolean handled = false;
		if(descController != null && descController.isModifyDescShown(true, null)) {
			handled = true;
		}
		
		return handled;
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// The process ends 500 ms after the activity finishes, run through the handler created
		// with this activity.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				System.exit(0);
			}
		}, 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checks run in this order and stop at the first true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 任一界面处理了"返回"则不交给系统
			if (hideLoginIfVisible() || hideDescEditIfShown()
					|| hidePreviewIfShown() || hideShareIfShown()
					|| hideGridIfShown() || closeDrawerIfOpened()
					|| toggleExitPromote() || handleDoubleBackExit()) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

}
