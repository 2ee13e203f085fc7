/*
 * Keeps a second paged wallpaper list, fetched with WallpaperApi.getPhotographyList at 30 items a
 * page and parsed with ImageListParser type 2. Every load is reported to an optional
 * photographyListener and observer. restoreOrLoad serves a list saved across recreation if there
 * is one. Otherwise it reports the cached JSON and, 300 ms later, refreshes page 1 from the
 * network. Each request's key, page and mode travel with PhotographyResponseHandler. notifyLoaded
 * advances photographyPage, records hasNext and caches the JSON of page 1. The list, position and
 * page go into the bundle in onSaveInstanceState and come back in onCreate.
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
 * 摄影配图基类。
 *
 */
public abstract class PhotographyBaseActivity extends CategoryListActivity
{

	/**
	 * photographyListener and observer both get every photography callback, photographyListener
	 * first. Either may be null.
	 */
	PhotographyListener photographyListener;

	PhotographyObserver observer;

	/**
	 * True between a request's onStart and its success or failure, and cleared even when the
	 * activity is finishing.
	 */
	private boolean loading = false;
	/**
	 * Follows isHasNext of the last page parsed from the network. Restored and cached lists do not
	 * change it.
	 */
	private boolean hasNext = true;
	/**
	 * Page to request when not refreshing. It is 1 at start, then one past the last page parsed
	 * from the network, or the saved value after recreation.
	 */
	private int photographyPage = 1;
	private AsyncHttpClient photographyClient = new AsyncHttpClient();

	/**
	 * Set only from the bundle in onCreate. When it is non-null, restoreOrLoad serves it and skips
	 * both the cache and the network.
	 */
	private List<ImageModel> photographyList;
	/**
	 * Restored position, 0 on a fresh start, read only through getPhotographyPosition.
	 */
	private int photographyPosition;

	/**
	 * One handler is made per request, so each callback reports the key, page and mode the handler
	 * was created with, not the activity's current page.
	 */
	class PhotographyResponseHandler extends JsonResponseHandler {
		private final String key;
		private final PhotographyLoadMode mode;
		private final int page;

		public PhotographyResponseHandler(String key,  int page, PhotographyLoadMode mode)
		{
			this.key = key;
			this.page = page;
			this.mode = mode;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String data, Object resp) {

			// Failures are not reported once the activity is finishing, but the loading flag is
			// cleared first so it does not stay set.
			PhotographyBaseActivity.this.setPhotographyLoading(false);

			if (!PhotographyBaseActivity.this.isFinishing()) {

				if (PhotographyBaseActivity.this.photographyListener != null) {
					PhotographyBaseActivity.this.photographyListener.onLoadFailed(key, mode);
				}

				if (PhotographyBaseActivity.this.observer != null) {
					PhotographyBaseActivity.this.observer.onLoadFailed(key, mode);
				}

			}
		}

		@Override
		public void onStart() {
			super.onStart();

			// The flag is set before listeners run, so isPhotographyLoading already returns true
			// inside onLoadStart.
			PhotographyBaseActivity.this.setPhotographyLoading(true);

			if (PhotographyBaseActivity.this.photographyListener != null) {
				PhotographyBaseActivity.this.photographyListener.onLoadStart(key);
			}

			if (PhotographyBaseActivity.this.observer != null) {
				PhotographyBaseActivity.this.observer.onLoadStart(key);
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString, Object resp) {

			PhotographyBaseActivity.this.setPhotographyLoading(false);

			if (!PhotographyBaseActivity.this.isFinishing()) {
				notifyLoaded(page, key, mode, responseString, resp);
			}
		}

		@Override
		protected Object parseResponse(String response,
				boolean isFailure) {

			Logger.debug("result=" + response);

			// Type 2 is the same type restoreOrLoad uses when it parses the cached copy of this
			// JSON.
			return ImageListParser.parse(2, response);
		}
	}

	/**
	 * Example: a parsed answer for page 1 sets photographyPage to 2, reports isRefresh true and
	 * stores the raw JSON. A parsed answer for page 4 sets it to 5 and reports false. A response
	 * that is not an ImageModelList is reported as a failure, and page and hasNext stay untouched.
	 */
	private void notifyLoaded(final int page, final String key, final PhotographyLoadMode mode,String result, final Object resp) {

		if (resp != null && resp instanceof ImageModelList) {// 说明返回的是正确的图片集合数据

			ImageModelList imageModelList = (ImageModelList) resp;
			setPhotographyHasNext(imageModelList.isHasNext());
			this.photographyPage = page + 1;

			boolean isRefresh = (page == 1);

			// 如果是刷新，把当前结果放到Cache里面
			if (isRefresh && !TextUtils.isEmpty(result)) {
				JsonCache.getInstance(getApplicationContext()).setPhotoGraphyJsonStr(result);
			}

			if (this.photographyListener != null) {
				this.photographyListener.onLoadSuccess(key, isRefresh, mode, imageModelList);
			}
			
			if(observer != null) {
				observer.onLoadSuccess(key, isRefresh, mode, imageModelList);
			}

		} else {

			if (this.photographyListener != null) {
				this.photographyListener.onLoadFailed(key, mode);
			}

			if(observer != null) {
				observer.onLoadFailed(key, mode);
			}

		}
	}
	
	/**
	 * For restored or cached data. It always reports isRefresh true and does not touch hasNext or
	 * photographyPage.
	 */
	private void notifyResult(String key, PhotographyLoadMode mode, Object resp)
	{
		if(resp != null && resp instanceof ImageModelList) {
			
			ImageModelList imageModelList = (ImageModelList) resp;

			if (photographyListener != null) {
				this.photographyListener.onLoadSuccess(key, true, mode, imageModelList);
			}

			if(this.observer != null) {
				this.observer.onLoadSuccess(key, true, mode, imageModelList);
			}

		} else {

			if (photographyListener != null) {
				this.photographyListener.onLoadFailed(key, mode);
			}

			if(this.observer != null) {
				this.observer.onLoadFailed(key, mode);
			}
		}
	}

	public int getPhotographyPosition()
	{
		return photographyPosition;
	}

	public boolean isPhotographyLoading()
	{
		return loading;
	}

	public boolean photographyHasNext()
	{
		return hasNext;
	}

	public void setListener(PhotographyListener listener)
	{
		this.photographyListener = listener;
	}
	
	public void setObserver(PhotographyObserver observer)
	{
		this.observer = observer;
	}

	/**
	 * Cancels running requests on photographyClient first. A refresh asks for page 1, otherwise
	 * photographyPage, 30 items each.
	 */
	public void loadPhotographies(String key, boolean needRefresh, PhotographyLoadMode mode)
	{
		// Cancelling first keeps an older request from running beside this one. The else branch
		// creates a client only if the field is null.
		if(this.photographyClient != null) {
			this.photographyClient.cancelAllRequests(true);
		} else {
			this.photographyClient = new AsyncHttpClient();
		}

		int currPage = 1;

		if (!needRefresh) {
			currPage = this.photographyPage;
		}

		WallpaperApi.getPhotographyList(getApplicationContext(), currPage, 30, "0", 
				photographyClient, new PhotographyResponseHandler(key, currPage, mode));
	}
	
	public void restoreOrLoad(final String key)
	{
		// The restored list is wrapped with hasNext true, because the real value is not saved;
		// photographyPage keeps its restored value.
		if(photographyList != null ) {
			ImageModelList list = new ImageModelList();
			list.setList(photographyList);
			list.setHasNext(true);
			
			notifyResult(key, PhotographyLoadMode.COMEBACK, list);
		} else {
			// A cache that does not parse to an ImageModelList reports nothing, yet the refresh
			// below is still scheduled. A parsed cache is shown at once with mode INIT.
			Object resp = ImageListParser.parse(2,
					JsonCache.getInstance(getApplicationContext()).getPhotoGraphyJsonStr());
			
			if(resp != null && resp instanceof ImageModelList) {
				ImageModelList list = (ImageModelList)resp;
				if(list != null) {
					notifyResult(key, PhotographyLoadMode.INIT, list);
				}
			}
			
			// 延迟刷新数据。
			try {
				// The refresh asks for page 1, so a successful answer rewrites the cache and sets
				// photographyPage to 2.
				mainHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						loadPhotographies(key, true, PhotographyLoadMode.UPDATE_CACHE);
					}
				}, 300);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void setPhotographyLoading(boolean loading)
	{
		this.loading = loading;
	}

	public void setPhotographyHasNext(boolean hasNext)
	{
		this.hasNext = hasNext;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// FragmentActivity 或是 Activity生命周期KEY 方法。
	// /////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Values are restored before super.onCreate, so they are in place while the superclass
		// runs. Any read failure is swallowed and leaves the defaults.
		try
		{
			// With saved state, a missing page key gives 1, a missing list gives null and a
			// missing position gives 0. With no saved state, photographyPage keeps its field
			// default of 1.
			if (savedInstanceState != null)
			{// 说明被系统回收了，savedInstanceState保存了原来的数据。
				this.photographyPosition = savedInstanceState
						.getInt("last_photo_graphy_position");
				this.photographyList = (List<ImageModel>) savedInstanceState.getSerializable("last_photo_graphy_list");
				this.photographyPage = savedInstanceState.getInt("last_photo_graphy_page", 1);
			} else
			{
				this.photographyPosition = 0;
				this.photographyList = null;
			}
		} catch (Throwable e)
		{
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		try
		{
			// Position, list and next page are saved together only when the adapter has a list.
			// Exceptions are swallowed.
			if (imageController.getPhotographyList() != null)
			{
				outState.putInt("last_photo_graphy_position", imageController.getPhotographyCurrItem());
				outState.putSerializable("last_photo_graphy_list", imageController.getPhotographyList());
				outState.putInt("last_photo_graphy_page", photographyPage);
			}
		} catch (Throwable e)
		{
		}
	}
}
