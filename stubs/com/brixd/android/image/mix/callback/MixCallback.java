// Stand-in for the image library's MixCallback (com.brixd.android.image.mix.callback), which no
// registry serves: told the path of a mixed (composed) image, or "" when there is none.
package com.brixd.android.image.mix.callback;

public interface MixCallback {
	void onMixed(String imagePath);

	/** Whether the image is mixed for sharing rather than for a download. */
	boolean isForShare();
}
