/*
 * Creates a WebView for each view. Its own WebViewClient keeps followed links inside that WebView
 * instead of handing them to a browser app.
 */
package com.sollevel.finace.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 新闻正文: 一页显示一篇新闻。link 以 http 开头时直接打开，否则是新闻 id，打开该 id 的正文页。
 */
public class NewsArticleFragment extends Fragment {
	private static final String ARTICLE_URL = "http://tool.fx678.com/mob/source/article.asp?id=";

	public static NewsArticleFragment newInstance(String link) {
		NewsArticleFragment fragment = new NewsArticleFragment();
		Bundle args = new Bundle();
		args.putString("link", link);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String link = getArguments().getString("link");
		WebView webView = new WebView(getActivity());
		webView.setWebViewClient(new WebViewClient());
		// Example: the link "123" loads the article address ending in id=123. Any link beginning
		// with "http", https included, is loaded unchanged.
		webView.loadUrl(link.startsWith("http") ? link : ARTICLE_URL + link);
		return webView;
	}
}
