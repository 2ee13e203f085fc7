// Stand-in for Xiaomi push's message (com.xiaomi.mipush.sdk, short name h), which no registry
// serves: c() is its content.
package com.xiaomi.mipush.sdk;

public class h {
	private final String content;

	public h(String content) {
		this.content = content;
	}

	public String c() {
		return content;
	}

	@Override
	public String toString() {
		return "content=" + content;
	}
}
