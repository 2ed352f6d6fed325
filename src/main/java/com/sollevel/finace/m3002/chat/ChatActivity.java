/*
 * Chat screen between a user and an adviser. onCreate reads ids, names and avatar URLs from the
 * intent, then either fetches an adviser assignment or loads the latest messages. While the screen
 * is resumed, a timer task asks every 5 seconds for messages after lastMessageId. Pull-to-refresh
 * prepends older history, and the send button starts a text or image upload depending on
 * messageType. The helper task classes read and write the package-visible fields directly
 * (messages, lastMessageId, canPoll, messageType, the views), and the screen also hosts a local
 * voice recorder with start, stop and play buttons.
 */
package com.sollevel.finace.m3002.chat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tjgjtgjs.finance.R;
import com.umeng.analytics.MobclickAgent;
import com.sollevel.finace.m3002.model.ChatMessage;
import com.sollevel.finace.util.ProgressDialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

// 聊天界面
public class ChatActivity extends ActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnCompletionListener, View.OnClickListener
{
	private String userName;
	private String token;
	/**
	 * Holds the intent's "type" extra; "1" picks the adviser title prefix and, together with
	 * adviserId "0", makes onCreate fetch an adviser first.
	 */
	private String type;
	// 顾问（用户）的唯一标识
	String adviserId;
	/**
	 * Shown in the action bar title; LoadAdviserTask replaces it with the assigned adviser's name.
	 */
	String chatUserId;
	/**
	 * Rows whose message user id equals this value use the right-hand layout and avatarSmall; all
	 * other rows use the left layout and avatarSmall2.
	 */
	String userId;
	// 用户的头像地址
	String avatarSmall, avatarSmall2;
	private String avatarOriginal, avatarOriginal2;
	// 定时轮询的定时器和任务
	private Timer pollTimer;
	/**
	 * A TimerTask cannot be scheduled again once cancelled, so onResume builds a new one each time
	 * and onPause cancels it.
	 */
	private TimerTask pollTask;
	// 是否能够轮询，发送消息的时候不允许轮询
	boolean canPoll;
	// 会话列表
	ListView messageListView;
	// 会话数据
	ArrayList<ChatMessage> messages;
	// 下拉刷新
	SwipeRefreshLayout swipeRefresh;
	// 会话适配器
	MessageAdapter messageAdapter;
	TextView titleView;
	// 最后一条会话id
	String lastMessageId;
	/**
	 * Set to "1" in onCreate and after a successful image upload, "2" after an image is picked,
	 * and "3" by the mic button; the send button acts only on "1" and "2".
	 */
	String messageType;
	// 待发送内容
	private String pendingContent;
	private EditText inputEditText;
	ImageButton sendButton;
	ProgressBar sendProgress;
	LayoutInflater inflater;
	ProgressDialogHelper dialogHelper;
	ProgressDialog loadingDialog;

	/**
	 * Recorder state: a new MediaRecorder is made for each recording and released on stop, and the
	 * player is then prepared with the same recordFile so play can start at once.
	 */
	MediaRecorder mediaRecorder;
	MediaPlayer mediaPlayer;
	Button startButton, stopButton, playButton;
	TextView statusTextView;
	File recordFile;

	// 初始化录音相关控件
	private void initViews()
	{
		statusTextView = (TextView) findViewById(R.id.StatusTextView);
		statusTextView.setText("Ready");
		stopButton = (Button) findViewById(R.id.StopRecording);
		startButton = (Button) findViewById(R.id.StartRecording);
		playButton = (Button) findViewById(R.id.PlayRecording);

		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		playButton.setOnClickListener(this);

		startButton.setEnabled(true);
		stopButton.setEnabled(false);
		playButton.setEnabled(false);
	}

	/**
	 * Heap limit in KB, the unit BitmapCache weighs its entries in; the cache gets one fifth of it.
	 * For example, a 256 MB limit gives 52,428.
	 */
	private final static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	private final static int cacheSize = maxMemory / 5;
	/**
	 * Static, so MessageAdapter and ImageViewerActivity share one cache, and cached images outlive
	 * a single screen instance within the process.
	 */
	public static LruCache<String, Bitmap> imageCache = new BitmapCache(cacheSize);

	// 载入投资顾问
	@SuppressLint("NewApi")
	private void loadAdviser(String userId, String chatUserId) {
		LoadAdviserTask task = new LoadAdviserTask(this);
		// From API 11 on, execute() runs tasks one at a time on a shared serial executor, so the
		// thread pool is asked for here to let this load run beside the others; older versions
		// only have execute(). The other load and send methods below follow the same pattern.
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { userId, chatUserId });
		else
			task.execute(new String[] { userId, chatUserId });
	}

	// 初始化加载
	@SuppressLint("NewApi")
	private void loadMessages(String userId, String adviserId, String lastMessageId) {
		// Parameters go in the order LoadMessagesTask reads them (user, adviser, last id); its
		// result replaces the whole list.
		LoadMessagesTask task = new LoadMessagesTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { userId, adviserId, lastMessageId });
		else
			task.execute(new String[] { userId, adviserId, lastMessageId });
	}

	private void initSwipeRefresh() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(R.color.primary_dark,R.color.primary,R.color.primary_dark,R.color.primary);
	}

	// 载入更多消息
	@SuppressLint("NewApi")
	final void loadMoreMessages(String userId, String adviserId, String lastMessageId) {
		// Package-visible so the tasks and the poller can call it; the result is appended after
		// the current messages.
		LoadMoreTask task = new LoadMoreTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { userId, adviserId, lastMessageId });
		else
			task.execute(new String[] { userId, adviserId, lastMessageId });
	}

	private void initMessageList() {
		messageListView = (ListView) findViewById(R.id.listview);
		messageAdapter = new MessageAdapter(this);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new ChatItemClickListener(this));
	}

	@SuppressLint("NewApi")
	private void loadHistory(String userId, String adviserId, String lastMessageId) {
		// lastMessageId here is the id of the oldest message shown (see onRefresh), so the server
		// returns messages before it.
		LoadHistoryTask task = new LoadHistoryTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { userId, adviserId, lastMessageId });
		else
			task.execute(new String[] { userId, adviserId, lastMessageId });
	}

	@SuppressLint("NewApi")
	private void sendText()
	{
		SendTextTask task = new SendTextTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { userId, adviserId, messageType, pendingContent });
		else
			task.execute(new String[] { userId, adviserId, messageType, pendingContent });
	}

	@SuppressLint("NewApi")
	private void sendImage()
	{
		// pendingContent holds the file path set by onActivityResult. After a failed upload it is
		// still the path picked then, so the next send retries it.
		SendImageTask task = new SendImageTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { userId, adviserId, messageType, pendingContent });
		else
			task.execute(new String[] { userId, adviserId, messageType, pendingContent });
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the album pick started in onClick; a cancelled pick changes
		// nothing.
		if (resultCode == RESULT_OK && requestCode == 0)
		{
			pendingContent = data.getData().toString();
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			// Looks up the picked image's file path in the media store's DATA column; that path
			// overwrites the URI string stored just above and is what SendImageTask uploads.
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			pendingContent = path;
			messageType = "2";
		}
	}

	@Override
	public void onClick(View v)
	{
		// One handler serves every button: the switch covers album, mic and send, and the recorder
		// buttons match no case and fall through to the checks below.
		switch (v.getId())
		{
		case R.id.img:
			Intent openAlbumIntent = new Intent();
			openAlbumIntent.setType("image/*");
			openAlbumIntent.setAction(Intent.ACTION_PICK);
			startActivityForResult(openAlbumIntent, 0);
			break;
		case R.id.mic:
			messageType = "3";
			break;
		case R.id.send:		
			if ("1".equals(messageType))
			{
				pendingContent = inputEditText.getText().toString();
				// An empty box only shows a toast. Otherwise the text has already been copied to
				// pendingContent, so the box can be cleared while the task runs.
				if ("".equals(pendingContent))
					Toast.makeText(this, "写点什么吧...", Toast.LENGTH_SHORT).show();
				else
				{
					sendText();
					inputEditText.getText().clear();
				}
			}
			else if("2".equals(messageType))
			{
				sendImage();
			}
			
			break;
		}
		
		
		if (v == stopButton)
		{
			// If preparing the player fails, the exception is swallowed and the button states stay
			// as they were while recording.
			mediaRecorder.stop();
			mediaRecorder.release();
			
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(this);
			try
			{
				mediaPlayer.setDataSource(recordFile.getAbsolutePath());
				mediaPlayer.prepare();
				
				statusTextView.setText("Ready to play");
				playButton.setEnabled(true);
				stopButton.setEnabled(false);
				startButton.setEnabled(true);
			}
			catch (Exception e)
			{

			}
		}
		else if (v == startButton)
		{
			// MediaRecorder needs this order of calls: source, output format, encoder, output
			// file, prepare, start.
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			
			File fileFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/recordFiles/");
			fileFolder.mkdirs();
			try
			{
				
				// createTempFile inserts generated characters between the prefix and suffix, so
				// each recording goes to a new file.
				recordFile = File.createTempFile("record01", ".3gp", fileFolder);
				
				
			}
			catch (IOException e)
			{
				mediaRecorder.release();
				return;
			}
			mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
	
			try
			{
				mediaRecorder.prepare();
			}
			catch (Exception e)
			{
				mediaRecorder.release();
				return;
			}
			
			mediaRecorder.start();
			
			statusTextView.setText("Recording...");
			playButton.setEnabled(false);
			stopButton.setEnabled(true);
			startButton.setEnabled(false);
		}
		else if (v == playButton)
		{
			// All three buttons stay disabled until onCompletion re-enables play and start.
			mediaPlayer.start();
			statusTextView.setText("Playing Record ...");
			playButton.setEnabled(false);
			stopButton.setEnabled(false);
			startButton.setEnabled(false);
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		playButton.setEnabled(true);
		stopButton.setEnabled(false);
		startButton.setEnabled(true);
		statusTextView.setText("Play End");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m3002chat);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		dialogHelper = new ProgressDialogHelper();
		canPoll = true;
		inflater = (LayoutInflater) this.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// "0" means nothing has been loaded yet; PollMessagesTask skips polling until a load
		// replaces it with a real id.
		lastMessageId = "0";
		userId = this.getIntent().getStringExtra("user_id");
		adviserId = this.getIntent().getStringExtra("adviser_id");
		userName = this.getIntent().getStringExtra("name");
		chatUserId = this.getIntent().getStringExtra("chat_user_id");
		type = this.getIntent().getStringExtra("type");
		token = this.getIntent().getStringExtra("token");
		avatarSmall = this.getIntent().getStringExtra("avatar_small");
		avatarOriginal = this.getIntent().getStringExtra("avatar_original");
		avatarSmall2 = this.getIntent().getStringExtra("avatar_small_2");
		avatarOriginal2 = this.getIntent().getStringExtra("avatar_original_2");
		this.getSupportActionBar().setTitle(("1".equals(type) ? "顾问-" : "用户-") + chatUserId);
		messageType = "1";
		inputEditText = (EditText) findViewById(R.id.et_send);
		sendProgress = (ProgressBar) findViewById(R.id.send_pb);
		sendButton = (ImageButton) findViewById(R.id.send);

		// One timer lives for the whole screen; onResume schedules tasks on it and onDestroy
		// cancels it.
		pollTimer = new Timer();
		loadingDialog = new ProgressDialog(this);
		
		initSwipeRefresh();
		initMessageList();
		initViews();
		// 如果当前顾问为空，则从服务端重载一次最新的顾问信息
		if ("1".equals(type) && "0".equals(adviserId))
			loadAdviser(token, userId);
		else
			loadMessages(userId, adviserId, lastMessageId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
		case android.R.id.home:// 返回
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops polling while the screen is hidden; the timer thread itself stays alive for the
		// next onResume.
		pollTask.cancel();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// The first message is the oldest shown, so its id pages further back; with no messages
		// there is nothing to page from, and the spinner is stopped at once.
		if (messages != null && messages.size() > 0)
			loadHistory(userId, adviserId, messages.get(0).getId());
		else
			swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		pollTask = new PollMessagesTask(this);
		// A delay of 0 runs the first poll immediately, then every 5,000 ms.
		pollTimer.schedule(pollTask, 0, 5000);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The poll timer's thread, a recording still running and the player go with the screen.
		pollTimer.cancel();
		if (mediaRecorder != null)
			mediaRecorder.release();
		if (mediaPlayer != null)
			mediaPlayer.release();
	}
}
