/*
 * Tracks page loading in the map WebView. When a page finishes, the view is handed to the fragment
 * and caching is set to the default mode. On a load error an error dialog is shown. Both paths
 * stop the activity's indeterminate spinner.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Utils.DialogUtils;
import ru.norlevex.AutoGRAPHDroid.fragments.MapFragment;

public final class MapWebViewClient extends WebViewClient {
	final MapFragment fragment;

	public MapWebViewClient(final MapFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public final void onPageFinished(final WebView webView, final String url) {
		// The view is stored first because the next line reads it back through the fragment's
		// getter.
		MapFragment.setWebView(this.fragment, webView);
		MapFragment.getWebView(this.fragment).getSettings()
			.setCacheMode(WebSettings.LOAD_DEFAULT);

		// This is skipped when the fragment is detached, because the activity is then null.
		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}
	}


	@Override
	public final void onReceivedError(final WebView webView, final int errorCode, final String description,
		final String failingUrl)
	{
		if (this.fragment.getSherlockActivity() != null) {
			this.fragment.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			// The title and message come from string resources, plus an icon drawable. The dialog
			// is shown only while the fragment is attached.
			DialogUtils.showDialog(
				this.fragment.getSherlockActivity(),
				this.fragment.getResources().getString(R.string.error),
				this.fragment.getResources().getString(R.string.network_error),
				R.drawable.ic_app_icon);
		}
	}
}
