/*
 * Loads a paged wallpaper list from WallpaperApi.getFriendsWallpapers, 30 items a page, and
 * reports every load to an optional listener and observer. restoreOrLoadHotContributes returns a
 * list saved in the instance state if there is one. Otherwise it reports the cached JSON and, 300
 * ms later, fetches page 1 with UPDATE_CACHE. loadHotContributes fetches a page on demand.
 * Responses are parsed by ImageListParser inside HotContributeResponseHandler. notifyLoaded then
 * advances the page counter, records hasNext and rewrites the cache when page 1 arrives. The list,
 * position, page, image type and grid page survive recreation through the bundle.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.ImageListParser;
import com.zuiapps.suite.utils.log.Logger;

import java.util.List;

/**
 * 精选列表基类。
 */
public abstract class HotContributeBaseActivity extends PhotographyBaseActivity {

	/**
	 * listener and hotContributeObserver both receive every load callback. Either may be null, and
	 * listener is always told first.
	 */
	HotContributeListener listener;

	HotContributeObserver hotContributeObserver;

	/**
	 * True from a request's onStart until its onSuccess or onFailure, and cleared even when the
	 * activity is finishing.
	 */
	private boolean loading = false;
	/**
	 * Starts true and then follows isHasNext of the last page parsed from the network. Restored or
	 * cached lists leave it unchanged.
	 */
	private boolean hasNext = true;
	/**
	 * Next page to request. It starts at 1 and moves on only after a response parses into an
	 * ImageModelList; it is kept with a restored list.
	 */
	private int page = 1;
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * Set only from the saved state in onCreate. When it is non-null, restoreOrLoadHotContributes
	 * serves it instead of the cache and the network.
	 */
	private List<ImageModel> hotContributeList;
	/**
	 * This field and the next two are read from the bundle and exposed only through getters here.
	 * Each is 0 on a fresh start.
	 */
	private int hotContributePosition;
	private int imageType;
	private int gridPagerItem;

	/**
	 * Captures the key, page and mode of one request, so the callbacks report those values rather
	 * than the activity's current page.
	 */
	class HotContributeResponseHandler extends JsonResponseHandler {
		private final String key;
		private final HotContributeLoadMode mode;
		private final int page;

		public HotContributeResponseHandler(String key, int page,
				HotContributeLoadMode mode) {

			this.key = key;
			this.page = page;
			this.mode = mode;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String data, Object resp) {

			// Loading is cleared even while finishing, but listeners are told only if the activity
			// is not finishing.
			HotContributeBaseActivity.this.setHotContributeLoading(false);

			if (!HotContributeBaseActivity.this.isFinishing()) {

				if (HotContributeBaseActivity.this.listener != null) {
					HotContributeBaseActivity.this.listener.onLoadFailed(key, mode);
				}

				if (HotContributeBaseActivity.this.hotContributeObserver != null) {
					HotContributeBaseActivity.this.hotContributeObserver.onLoadFailed(key, mode);
				}

			}
		}

		@Override
		public void onStart() {
			super.onStart();

			// The flag is set before listeners run, so isHotContributeLoading already returns true
			// inside onLoadStart.
			HotContributeBaseActivity.this.setHotContributeLoading(true);

			if (HotContributeBaseActivity.this.listener != null) {
				HotContributeBaseActivity.this.listener.onLoadStart(key);
			}

			if (HotContributeBaseActivity.this.hotContributeObserver != null) {
				HotContributeBaseActivity.this.hotContributeObserver.onLoadStart(key);
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString, Object resp) {

			HotContributeBaseActivity.this.setHotContributeLoading(false);

			if (!HotContributeBaseActivity.this.isFinishing()) {
				// The page passed is the one this handler requested, not this.page, so an answer
				// for page 1 still counts as a refresh.
				notifyLoaded(page, key, mode, responseString, resp);
			}
		}

		@Override
		protected Object parseResponse(String response,
				boolean isFailure) {

			Logger.debug("result=" + response);

			// Uses the same type argument 1 that restoreOrLoadHotContributes uses for cached JSON, so
			// live and cached data go through the same parser.
			return ImageListParser.parse(1, response);
		}

	};

	/**
	 * Example: a parsed answer for page 3 sets this.page to 4 and reports isRefresh false. A
	 * parsed answer for page 1 sets page 2, reports true and stores the raw JSON in JsonCache. Any
	 * response that is not an ImageModelList, including a null parse, is reported as a failure,
	 * and page and hasNext stay unchanged.
	 */
	private void notifyLoaded(final int page, final String key,
			final HotContributeLoadMode mode, String result,
			final Object resp) {

		if (resp != null && resp instanceof ImageModelList) {// 说明返回的是正确的图片集合数据

			ImageModelList imageModelList = (ImageModelList) resp;
			setHotContributeHasNext(imageModelList.isHasNext());
			this.page = page + 1;

			boolean isRefresh = (page == 1);

			// 如果是刷新，把当前结果放到Cache里面
			if (isRefresh && !TextUtils.isEmpty(result)) {
				JsonCache.getInstance(getApplicationContext())
						.setHotContributeJsonStr(result);
			}

			Logger.debug("GridHotContributeFragment onHotContributeSuccess");

			if (this.listener != null) {
				this.listener.onLoadSuccess(key, isRefresh, mode, imageModelList);
			}

			if (this.hotContributeObserver != null) {
				this.hotContributeObserver.onLoadSuccess(key, isRefresh, mode, imageModelList);
			}

		} else {

			if (this.listener != null) {
				this.listener.onLoadFailed(key, mode);
			}

			if (this.hotContributeObserver != null) {
				this.hotContributeObserver.onLoadFailed(key, mode);
			}

		}
	}

	/**
	 * Reports restored or cached lists as a refresh with the given mode. Unlike notifyLoaded, it
	 * leaves page, hasNext and the cache alone.
	 */
	private void notifyResult(String key, HotContributeLoadMode mode,
			Object resp) {

		if (resp != null && resp instanceof ImageModelList) {// 说明返回的是正确的图片集合数据

			ImageModelList imageModelList = (ImageModelList) resp;
			// 并不需要设置当前是否还有下一页
			if (listener != null) {
				this.listener.onLoadSuccess(key, true, mode, imageModelList);
			}

			if (this.hotContributeObserver != null) {
				this.hotContributeObserver.onLoadSuccess(key, true, mode, imageModelList);
			}

		} else {

			if (listener != null) {
				this.listener.onLoadFailed(key, mode);
			}

			if (this.hotContributeObserver != null) {
				this.hotContributeObserver.onLoadFailed(key, mode);
			}
		}
	}

	public int getGridPagerItem() {
		return gridPagerItem;
	}

	public int getImageType() {
		return imageType;
	}

	public int getHotContributePosition() {
		return hotContributePosition;
	}

	public boolean isHotContributeLoading() {
		return loading;
	}

	public boolean hotContributeHasNext() {
		return hasNext;
	}

	public void setListener(HotContributeListener listener) {
		this.listener = listener;
	}

	public void setObserver(HotContributeObserver observer) {
		this.hotContributeObserver = observer;
	}

	public void loadHotContributes(String key, boolean needRefresh,
			HotContributeLoadMode mode) {

		// Requests still running on httpClient are cancelled first, so an older load is not left
		// running beside the new one.
		if (this.httpClient != null) {
			this.httpClient.cancelAllRequests(true);
		} else {
			this.httpClient = new AsyncHttpClient();
		}

		// A refresh asks for page 1; otherwise it asks for the page after the last parsed one.
		// Example: after page 2 succeeded, needRefresh false asks for page 3.
		int currPage = 1;

		if (!needRefresh) {
			currPage = this.page;
		}

		WallpaperApi.getFriendsWallpapers(getApplicationContext(), currPage, 30,
				"0", httpClient,
				new HotContributeResponseHandler(key, currPage, mode));
	}

	/**
	 * 首次加载数据方法。先从内存中读取，读不到再读缓存。
	 */
	public void restoreOrLoadHotContributes(final String key) {

		// The restored list is reported with hasNext forced true, because hasNext itself is not
		// saved. page keeps its restored value, so a later non-refresh load continues after it.
		if (hotContributeList != null) {
			ImageModelList list = new ImageModelList();
			list.setList(hotContributeList);
			list.setHasNext(true);

			notifyResult(key, HotContributeLoadMode.COMEBACK, list);
		} else {
			// If the cached JSON does not parse to an ImageModelList, nothing is reported here,
			// but the network refresh below is still scheduled.
			Object resp = ImageListParser.parse(1,
					JsonCache.getInstance(getApplicationContext())
							.getHotContributeJsonStr());

			if (resp != null && resp instanceof ImageModelList) {
				ImageModelList list = (ImageModelList) resp;
				if (list != null) {
					notifyResult(key, HotContributeLoadMode.INIT, list);
				}
			}

			// 延迟刷新数据。
			try {
				// The refresh asks for page 1, so a successful answer rewrites the cache and
				// resets the page counter to 2.
				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadHotContributes(key, true,
								HotContributeLoadMode.UPDATE_CACHE);
					}
				}, 300);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void setHotContributeLoading(boolean loading) {
		this.loading = loading;
	}

	public void setHotContributeHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// FragmentActivity 或是 Activity生命周期Key 方法。
	// /////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Fields are read before super.onCreate, so they are already set while the superclass
		// runs. If the bundle read throws, the empty catch leaves the field defaults.
		try {
			// Keys must match those written in onSaveInstanceState. A missing int key falls back
			// to 0 (the page to 1), and a missing list stays null.
			if (savedInstanceState != null) {// 说明被系统回收了，savedInstanceState保存了原来的数据。

				this.hotContributePosition = savedInstanceState
						.getInt("last_hot_contribute_position");
				this.hotContributeList = (List<ImageModel>) savedInstanceState
						.getSerializable("last_hot_contribute_list");
				this.page = savedInstanceState.getInt("last_hot_contribute_page", 1);

				if (savedInstanceState.containsKey("last_image_type")) {
					imageType = savedInstanceState.getInt("last_image_type");
				} else {
					imageType = 0;
				}

				if (savedInstanceState.containsKey("last_image_type")) {
					imageType = savedInstanceState.getInt("last_image_type");
				} else {
					imageType = 0;
				}

				if (savedInstanceState.containsKey("last_grid_pager_item")) {
					gridPagerItem = savedInstanceState
							.getInt("last_grid_pager_item");
				} else {
					gridPagerItem = 0;
				}

			} else {
				imageType = 0;
				hotContributePosition = 0;
				hotContributeList = null;
				gridPagerItem = 0;
			}
		} catch (Throwable e) {
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// An exception here, such as a null imageController, skips the remaining puts without any
		// report.
		try {
			// 保存要切换的图片列表的类型
			outState.putInt("last_image_type", imageController
					.getCurrImageType());

			// The grid page is saved only when the grid controller exists; otherwise onCreate
			// restores 0.
			if (this.gridManager != null
					&& this.gridManager.getGridViewController() != null) {

				outState.putInt("last_grid_pager_item", this.gridManager
						.getGridViewController().getCurrItem());
			}

			// Position, list and next page are saved only together. Without a list, restore gives
			// position 0, null and page 1, and restoreOrLoadHotContributes falls back to the cache.
			if (imageController.getHotContributeList() != null) {

				outState.putInt(
						"last_hot_contribute_position",
						imageController.getHotContributeCurrItem());

				outState.putSerializable(
						"last_hot_contribute_list",
						imageController.getHotContributeList());
				outState.putInt("last_hot_contribute_page", page);
			}
		} catch (Throwable e) {
		}
	}
}
