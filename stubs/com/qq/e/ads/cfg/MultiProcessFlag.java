// Stand-in for the Tencent ad SDK's MultiProcessFlag (com.qq.e.ads.cfg), which no registry serves:
// the stand-in ad SDK runs no process of its own, so the flag changes nothing.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
	private MultiProcessFlag() {
	}

	public static void setMultiProcess(boolean multiProcess) {
	}
}
