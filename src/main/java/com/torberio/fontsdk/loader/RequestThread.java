/*
 * Runs a loader's fetch off the calling thread. It uses the cached bytes if there are any;
 * otherwise it sends a GET to the loader's URL and writes the reply to the cache. It then gives
 * the bytes to the loader, or reports an error.
 */
package com.torberio.fontsdk.loader;

import com.drarivo.wallpaper.logic.api.BaseApi;
import com.torberio.fontsdk.http.HttpRequester;

import org.apache.http.HttpException;

final class RequestThread extends Thread {

	private BaseLoader owner;
	
	RequestThread(BaseLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		String err = "";
		byte[] data = owner.readCache();
		if(data == null) {
			HttpRequester requester = new HttpRequester(owner.getContext());
			try {
				// Only HttpException is caught here, and it also clears the loader's cache.
				data = requester.get(BaseApi.toServer(owner.url), null);
			} catch (HttpException e) {
				owner.clearCache();
				e.printStackTrace();
				err = e.getMessage();
			}
			// writeCache is called even when the request failed and data is null.
			owner.writeCache(data);
		}
		if(data == null) {
			// err stays empty when the request returns null without throwing.
			owner.onErr(err);
		} else {
			owner.handleBytes(data);
		}
	}

}
