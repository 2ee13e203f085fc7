// Stand-in for the image library's ComposeCallback (com.brixd.android.image.poster.layer), which no
// registry serves: told the path of the saved poster, or "" when composing failed.
package com.brixd.android.image.poster.layer;

public interface ComposeCallback {
	void onComplete(String imagePath);
}
