// Stand-in for Xiaomi push's error codes (com.xiaomi.mipush.sdk, short name b), which no registry
// serves: a is success.
package com.xiaomi.mipush.sdk;

public final class b {
	public static final long a = 0;

	private b() {
	}
}
