/*
 * Receives a request's parsed result or its error text.
 */
package com.torberio.fontsdk.callback;

public interface IHttpCallBack {
	void onSuccess(Object result);

	void onErr(String error);
}
