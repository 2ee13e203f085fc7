// Stand-in for Xiaomi push's command names (com.xiaomi.mipush.sdk, short name e), which no registry
// serves: a subscribes to a topic, b unsubscribes.
package com.xiaomi.mipush.sdk;

public final class e {
	public static final String a = "subscribe-topic";
	public static final String b = "unsubscribe-topic";

	private e() {
	}
}
