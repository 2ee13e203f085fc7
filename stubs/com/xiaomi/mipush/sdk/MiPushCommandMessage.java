// Stand-in for Xiaomi push's command message (com.xiaomi.mipush.sdk.MiPushCommandMessage), which no
// registry serves: getCommand(), getCommandArguments(), getReason(), getResultCode() (ErrorCode.SUCCESS
// on success).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
	private final String command;
	private final List<String> arguments;
	private final String reason;
	private final long resultCode;

	public MiPushCommandMessage(String command, List<String> arguments, String reason, long resultCode) {
		this.command = command;
		this.arguments = arguments;
		this.reason = reason;
		this.resultCode = resultCode;
	}

	public String getCommand() {
		return command;
	}

	public List<String> getCommandArguments() {
		return arguments;
	}

	public String getReason() {
		return reason;
	}

	public long getResultCode() {
		return resultCode;
	}

	@Override
	public String toString() {
		return "command=" + command + ", arguments=" + arguments + ", reason=" + reason + ", resultCode=" + resultCode;
	}
}
