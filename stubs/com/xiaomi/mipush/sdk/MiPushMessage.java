// Stand-in for Xiaomi push's message (com.xiaomi.mipush.sdk.MiPushMessage), which no registry
// serves: getContent() is its content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
	private final String content;

	public MiPushMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "content=" + content;
	}
}
