// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), which no
// registry serves: initialising opens and sends nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public final class FeedbackAPI {
	private FeedbackAPI() {
	}

	public static void init(Application application, String appKey) {
	}
}
