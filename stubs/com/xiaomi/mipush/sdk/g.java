// Stand-in for Xiaomi push's command message (com.xiaomi.mipush.sdk, short name g), which no
// registry serves: b() command, c() its arguments, d() reason, e() result code (b.a on success).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class g {
	private final String command;
	private final List<String> arguments;
	private final String reason;
	private final long resultCode;

	public g(String command, List<String> arguments, String reason, long resultCode) {
		this.command = command;
		this.arguments = arguments;
		this.reason = reason;
		this.resultCode = resultCode;
	}

	public String b() {
		return command;
	}

	public List<String> c() {
		return arguments;
	}

	public String d() {
		return reason;
	}

	public long e() {
		return resultCode;
	}

	@Override
	public String toString() {
		return "command=" + command + ", arguments=" + arguments + ", reason=" + reason + ", resultCode=" + resultCode;
	}
}
