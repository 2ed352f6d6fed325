package com.sollevel.finace.fragments;

/**
 * Told by SelectedItemFragment when a quote load starts and ends (the host shows its progress bar).
 */
public interface LoadingListener {
	void onStarted();

	void onFinished();
}
