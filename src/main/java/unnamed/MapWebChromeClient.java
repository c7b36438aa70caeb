/*
 * Forwards page-load progress from the map WebView to the hosting activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ru.norlevex.AutoGRAPHDroid.fragments.MapFragment;

public final class MapWebChromeClient extends WebChromeClient {
	final MapFragment fragment;

	public MapWebChromeClient(final MapFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		// The fragment can be detached while a page loads, so the activity is checked for null
		// first.
		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.getSherlockActivity().setSupportProgress(100 * newProgress);
		}
	}
}
