// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves:
// whether WeChat is installed, and opening it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Whether WeChat is installed. */
	boolean isWXAppInstalled();

	/** Opens WeChat. */
	boolean openWXApp();
}
