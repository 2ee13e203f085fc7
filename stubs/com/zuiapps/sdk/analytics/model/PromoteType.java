// Stand-in for zuiapps' analytics SDK (com.zuiapps.sdk.analytics.model.PromoteType), which no
// registry serves: the kind of a promote event.
package com.zuiapps.sdk.analytics.model;

public enum PromoteType {
	direct
}
