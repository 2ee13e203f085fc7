// Stand-in for Xiaomi push's error codes (com.xiaomi.mipush.sdk.ErrorCode), which no registry
// serves: SUCCESS is success.
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
	public static final long SUCCESS = 0;

	private ErrorCode() {
	}
}
