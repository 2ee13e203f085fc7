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
		byte[] datas = owner.readCache();
		if(datas == null) {
			HttpRequester cn = new HttpRequester(owner.getContext());
			try {
				datas = cn.get(BaseApi.toServer(owner.url), null);
			} catch (HttpException e) {
				owner.clearCache();
				e.printStackTrace();
				err = e.getMessage();
			}
			owner.writeCache(datas);
		}
		if(datas == null) {
			owner.onErr(err);
		} else {
			owner.handleBytes(datas);
		}
	}

}
