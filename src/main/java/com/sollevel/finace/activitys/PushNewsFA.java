/*
 * Pop-up card for a pushed news item, filled from the "id", "title" and "content" intent extras.
 * onCreate only fills the card and registers a pre-draw listener, because the card's height is 0
 * until layout and the slide distance is that height. "View" passes the id to the handler as
 * message 837, and "close" slides the card down. openNews opens the article in NewsDetailViewFA
 * and then slides the card away.
 */
package com.sollevel.finace.activitys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tjgjtgjs.finance.R;

import java.util.ArrayList;

/**
 * 推送新闻弹窗: 卡片从下方滑入，查看打开正文，关闭则滑出后结束
 */
public class PushNewsFA extends Activity implements View.OnClickListener {
	String id;
	String title;
	String content;
	View contentView;// 卡片
	private Handler handler = new PushNewsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushnews);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		contentView = findViewById(R.id.push_card);
		((TextView) findViewById(R.id.push_title)).setText(title);
		((TextView) findViewById(R.id.push_content)).setText(content);
		findViewById(R.id.push_view).setOnClickListener(this);
		findViewById(R.id.push_close).setOnClickListener(this);
		contentView.getViewTreeObserver().addOnPreDrawListener(new PushNewsPreDrawListener(this));
	}

	void playEnterAnimation() {
		// Starts one card-height below the resting place and moves up to 0; called before layout,
		// getHeight() is 0 and nothing would move.
		slide(contentView.getHeight(), 0, new PushNewsNoopAnimatorListener(this));
	}

	private void slide(float from, float to, Animator.AnimatorListener listener) {
		// translationY moves the drawn card without changing layout, so animating to getHeight()
		// pushes it fully below its own position.
		ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", from, to);
		animator.setDuration(300);
		animator.addListener(listener);
		animator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.push_view:
			handler.obtainMessage(837, id).sendToTarget();
			break;
		case R.id.push_close:
			slide(0, contentView.getHeight(), new PushNewsExitAnimatorListener(this));
			break;
		}
	}

	/**
	 * Uses the same "link" and "position" extras as the news list, with the id as the only link,
	 * so position "0" selects it.
	 */
	void openNews(String id, String title, String content, String image) {
		ArrayList<String> links = new ArrayList<String>();
		links.add(id);
		Intent intent = new Intent(this, NewsDetailViewFA.class);
		intent.putStringArrayListExtra("link", links);
		intent.putExtra("position", "0");
		startActivity(intent);
		slide(0, contentView.getHeight(), new PushNewsFinishAnimatorListener(this));
	}

	void onExitAnimationFinished() {
		finish();
	}

	void onAnimationFinished() {
		finish();
	}
}
