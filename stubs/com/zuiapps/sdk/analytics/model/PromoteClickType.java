// Stand-in for zuiapps' analytics SDK (com.zuiapps.sdk.analytics.model.PromoteClickType), which no
// registry serves: how a promote was opened.
package com.zuiapps.sdk.analytics.model;

public enum PromoteClickType {
	appstore, webview, direct
}
