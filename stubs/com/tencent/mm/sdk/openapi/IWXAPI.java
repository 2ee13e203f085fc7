// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves,
// under the short names the code calls: a() is "WeChat installed", c() opens WeChat.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Whether WeChat is installed. */
	boolean a();

	/** Opens WeChat. */
	boolean c();
}
