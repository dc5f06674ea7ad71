/*
 * Shows one feed entry. newInstance packs the title, link, summary HTML, elapsed time and link
 * mode into the arguments, and onCreateView reads them back to fill the two text views and load
 * the web view: the link itself in in-app mode, otherwise the summary rendered with the link as
 * base URL. The web view's client receives this fragment so it can toggle the progress bar.
 */
package com.mivorio.dev393814.app379707;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One entry's page: title, elapsed time, a progress bar and the web view.
 */
public class RSSContentFragment extends Fragment {

	// Set by RssWebViewClient while a page loads.
	boolean loading = false;
	private ProgressBar progressBar;

	/**
	 * Arguments survive the framework re-creating the fragment; linkMode is kept as its enum name
	 * and read back with valueOf.
	 */
	public static RSSContentFragment newInstance(String title, String url, String summary, String elapsedTime, LinkMode linkMode) {
		RSSContentFragment fragment = new RSSContentFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		args.putString("summary", summary);
		args.putString("elapsedTime", elapsedTime);
		args.putString("linkMode", linkMode.name());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.rss_content_page, container, false);
		((TextView)view.findViewById(R.id.content_title)).setText(args.getString("title"));
		((TextView)view.findViewById(R.id.content_elapsed_time)).setText(args.getString("elapsedTime"));
		progressBar = (ProgressBar)view.findViewById(R.id.content_progress);

		ExtendedWebView webView = (ExtendedWebView)view.findViewById(R.id.content_webview);
		webView.setWebViewClient(new RssWebViewClient(this));
		String url = args.getString("url");
		// In-app mode loads the link; otherwise the entry's HTML is shown with the link as base URL.
		if (LinkMode.valueOf(args.getString("linkMode")) == LinkMode.OPEN_LINK_IN_APP) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL(url, args.getString("summary"), "text/html", "utf-8", null);
		}
		return view;
	}

	/**
	 * progressBar is set in onCreateView, so calling this before the view exists throws
	 * NullPointerException.
	 */
	void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
}
