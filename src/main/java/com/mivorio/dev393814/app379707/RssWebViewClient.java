package com.mivorio.dev393814.app379707;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient {

	final RSSContentFragment fragment;

	RssWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.fragment.loading = false;
		this.fragment.hideProgress();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.fragment.loading = true;
		this.fragment.showProgress();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception ex) {
				view.loadUrl(url);
			}
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(intent);
			} catch (Exception ex) {
				view.loadUrl(url);
			}
		} else {
			WebView.HitTestResult result = view.getHitTestResult();
			// A null result or UNKNOWN_TYPE counts as not clicked, so the URL loads in the
			// WebView.
			boolean clicked = result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
			if (clicked) {
				try {
					// Asset URLs always load in place; any failure opening other URLs falls back
					// to loading them in the WebView.
					if (!URLUtil.isAssetUrl(url)) {
						try {
							UrlOpener.openUrl(view.getContext(), url);
						} catch (ActivityNotFoundException ex) {
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}

		// Returning true means the WebView never loads on its own; each branch above calls loadUrl
		// itself where needed.
		return true;
	}
}
