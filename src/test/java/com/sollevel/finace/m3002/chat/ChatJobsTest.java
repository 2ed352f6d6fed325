/*
 * Exercises ChatActivity's conversation flow and the kline game API client against a test server.
 * Each chat test builds the activity from an intent carrying user, token and adviser ids plus two
 * avatar addresses, waits for messages to load, and then sends text, picks pictures or pulls older
 * pages. A second client from the m3002 tools package writes the adviser's side, and those
 * messages reach the list by polling while the activity is resumed, or together with the user's
 * own send while it is paused. PickedImages is registered under the picked authority so that a
 * chooser result resolves to a file path.
 */
package com.sollevel.finace.m3002.chat;

import static com.sollevel.finace.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollevel.finace.TestSupport;
import com.sollevel.finace.api.ApiClient;
import com.sollevel.finace.data.KlineItem;
import com.sollevel.finace.m3002.model.ChatMessage;
import com.sollevel.finace.model.KlineResponse;
import com.tjgjtgjs.finance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.ChatRoutes;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	/**
	 * Shared base for both avatar extras; only the file names differ between user and adviser.
	 */
	private static final String IMG = "http://data.example/society/chat/img/";

	/** Album stand-in: content://picked/<name> → the stored picture folder's <name>. */
	public static class PickedImages extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// MatrixCursor.addRow needs exactly as many values as columns, so this only works when
			// the caller asks for a single column, which then holds the path.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The last path segment names a file in the server's chat/img data; a name with no
			// file behind it still produces a path, which is how the unreadable-picture case is
			// reached.
			cursor.addRow(new Object[] { StubServer.data("chat/img/" + uri.getLastPathSegment()).getPath() });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true tells the framework the provider is ready for queries.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// Only query is used by picks; the other operations report that nothing was done.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	private static ActivityController<ChatActivity> chat(String user, String adviser) {
		// The token is tk followed by the user id, matching the pair klineGameApi stores for user
		// 10001; an adviser of 0 is the new-user case, in which adviser 9002 is assigned for user
		// 10001.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("user_id", user).putExtra("token", "tk" + user).putExtra("type", "1")
				.putExtra("adviser_id", adviser).putExtra("chat_user_id", adviser)
				.putExtra("avatar_small", IMG + "avatar_user.png").putExtra("avatar_small_2", IMG + "avatar_adviser.png");
		return Robolectric.buildActivity(ChatActivity.class, intent).setup();
	}

	private static ChatMessage last(ChatActivity a) {
		// Fails on an empty list, so tests call it only once messages has loaded.
		return a.messages.get(a.messages.size() - 1);
	}

	/** Own rows come from the right-hand layout: the avatar is the row's last child. */
	private static boolean onRight(ChatActivity a, int position) {
		// Building the row fresh means the check reads the layout chosen for that position, not a
		// recycled view.
		ViewGroup row = (ViewGroup) a.messageAdapter.getView(position, null, a.messageListView);
		return row.getChildAt(row.getChildCount() - 1).getId() == R.id.avatar;
	}

	private static void send(ChatActivity a, String text) {
		((EditText) a.findViewById(R.id.et_send)).setText(text);
		a.findViewById(R.id.send).performClick();
	}

	private static void pick(ChatActivity a, String name) {
		// The image button has to start the picker first, as the action check asserts; a null name
		// returns a cancelled result with no data, otherwise a result pointing into PickedImages.
		a.findViewById(R.id.img).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, name == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				name == null ? null : new Intent().setData(Uri.parse("content://picked/" + name)));
	}

	@Test
	public void newUserChatsWithAssignedAdviser() throws Exception {
		ActivityController<ChatActivity> controller = chat("10001", "0");
		final ChatActivity a = controller.get();
		waitFor(() -> a.messages != null);
		assertEquals("王顾问", a.getSupportActionBar().getTitle().toString());
		assertEquals("9002", last(a).getUserId());
		// The first message comes from the assigned adviser and is drawn on the left.
		assertFalse(onRight(a, 0));

		// An empty send is refused with a toast and nothing is posted.
		send(a, "");
		assertEquals("写点什么吧...", ShadowToast.getTextOfLatestToast());
		send(a, "金价会涨吗？");
		// The input clears at once, before the server round trip that the next waitFor awaits.
		assertEquals("", ((EditText) a.findViewById(R.id.et_send)).getText().toString());
		waitFor(() -> "金价会涨吗？".equals(last(a).getContent()));
		assertTrue(onRight(a, a.messages.size() - 1));

		// The adviser's app answers with a picture; polling picks it up.
		new com.sollevel.finace.m3002.tools.ApiClient().sendText("9002", "10001", "1", "请看走势图");
		// Status 0 means the server accepted the picture; the list only shows it once the activity
		// next polls.
		assertEquals("0", new com.sollevel.finace.m3002.tools.ApiClient()
				.sendImage("9002", "10001", "2", StubServer.data("chat/img/chart.png").getPath()).getStatus());
		waitFor(() -> "2".equals(last(a).getType()));
		assertEquals("请看走势图", a.messages.get(a.messages.size() - 2).getContent());

		// Tapping the picture row opens the viewer with the message content as an extra; evicting
		// the shared image cache makes the viewer load the picture again, up to the same 160 width
		// the sent chart reports in pictureIsSentOnlyAfterAPick.
		a.messageListView.performItemClick(null, a.messages.size() - 1, 0);
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(last(a).getContent(), viewer.getStringExtra("content"));
		ChatActivity.imageCache.evictAll();
		final ImageView image = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get()
				.findViewById(R.id.zoom_image_view);
		waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160);
		controller.pause();
	}

	@Test
	public void knownAdviserShowsLatestPageThenOlderOnPull() throws Exception {
		ActivityController<ChatActivity> controller = chat("10003", "9001");
		final ChatActivity a = controller.get();
		waitFor(() -> a.messages != null);
		assertEquals("顾问-9001", a.getSupportActionBar().getTitle().toString());
		// The first page holds 20 messages, and the last of them is a picture.
		assertEquals(20, a.messages.size());
		// The stored landscape picture is cropped to its box.
		ImageView picture = a.messageAdapter.getView(19, null, a.messageListView).findViewById(R.id.content_2);
		assertEquals(View.VISIBLE, picture.getVisibility());
		assertEquals(ImageView.ScaleType.CENTER_CROP, picture.getScaleType());

		String oldFirst = a.messages.get(0).getId();
		// Calling onRefresh directly does not start the spinner, so it is set by hand and the test
		// checks that the activity turns it off.
		a.swipeRefresh.setRefreshing(true);
		a.onRefresh();
		waitFor(() -> a.messages.size() == 25);
		assertEquals("加载5条历史对话", ShadowToast.getTextOfLatestToast());
		// The five older messages go in front, moving the former first message to index 5.
		assertEquals(oldFirst, a.messages.get(5).getId());
		assertFalse(a.swipeRefresh.isRefreshing());

		a.swipeRefresh.setRefreshing(true);
		// A second pull finds nothing older, leaves the count at 25 and still stops the spinner.
		a.onRefresh();
		waitFor(() -> !a.swipeRefresh.isRefreshing());
		assertEquals(25, a.messages.size());
		controller.pause();
	}

	@Test
	public void unknownUserGetsServerMessageAndNoConversation() throws Exception {
		ActivityController<ChatActivity> controller = chat("10009", "0");
		// The server's error text is toasted, adviserId keeps the intent's 0 and messages stays
		// null.
		waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", controller.get().adviserId);
		assertNull(controller.get().messages);
		controller.pause();
	}

	@Test
	public void pictureIsSentOnlyAfterAPick() throws Exception {
		// Registers the provider under the authority pick() builds its results from, so the
		// activity can resolve the picked image.
		Robolectric.setupContentProvider(PickedImages.class, "picked");
		ActivityController<ChatActivity> controller = chat("10002", "0");
		final ChatActivity a = controller.get();
		waitFor(() -> a.messages != null);

		// A cancelled pick leaves sending in text mode.
		pick(a, null);
		send(a, "在吗");
		waitFor(() -> "在吗".equals(last(a).getContent()));

		// A picture that cannot be read is refused and stays pending.
		pick(a, "missing.png");
		a.findViewById(R.id.send).performClick();
		waitFor(() -> "发送失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// messageType 2 marks a pending picture; it survives the failure, so the next send still
		// tries a picture.
		assertEquals("2", a.messageType);

		pick(a, "chart.png");
		a.findViewById(R.id.send).performClick();
		waitFor(() -> "2".equals(last(a).getType()));
		// The width is read back from the sent message.
		assertEquals("160", last(a).getWidth());
		assertTrue(onRight(a, a.messages.size() - 1));
		// After a picture is sent, the type falls back to 1 for text and the send button shows
		// again.
		assertEquals("1", a.messageType);
		assertEquals(View.VISIBLE, a.sendButton.getVisibility());
		controller.pause();
	}

	@Test
	public void adviserMessageBeforeOwnSendIsShown() throws Exception {
		Robolectric.setupContentProvider(PickedImages.class, "picked");
		ActivityController<ChatActivity> controller = chat("10003", "9003");
		final ChatActivity a = controller.get();
		waitFor(() -> a.messages != null);
		// No poll runs while paused: the adviser's messages arrive just before the user's own.
		controller.pause();
		com.sollevel.finace.m3002.tools.ApiClient adviser = new com.sollevel.finace.m3002.tools.ApiClient();
		adviser.sendText("9003", "10003", "1", "白银在跌");
		send(a, "知道了");
		waitFor(() -> "知道了".equals(last(a).getContent()));
		assertEquals("白银在跌", a.messages.get(a.messages.size() - 2).getContent());

		// The same ordering must hold when the user's send is a picture.
		adviser.sendText("9003", "10003", "1", "请发持仓截图");
		pick(a, "chart.png");
		a.findViewById(R.id.send).performClick();
		waitFor(() -> "2".equals(last(a).getType()));
		assertEquals("请发持仓截图", a.messages.get(a.messages.size() - 2).getContent());
	}

	@Test
	public void leavingWhileRecordingReleasesTheRecorder() throws Exception {
		ActivityController<ChatActivity> controller = chat("10003", "9003");
		ChatActivity a = controller.get();
		a.findViewById(R.id.StartRecording).performClick();
		// The recorder state is read through its shadow; tearing the activity down through pause,
		// stop and destroy must leave it released.
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(a.mediaRecorder).getState());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mediaRecorder).getState());
	}

	@Test
	public void klineGameApi() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The later asserts show user_id and username coming from these preferences, so they are
		// written with commit before the client is built.
		context.getSharedPreferences("tlogin_config", Context.MODE_PRIVATE).edit().putString("user_id", "10001")
				.putString("token", "tk10001").putString("username", "13800138000").commit();
		ApiClient api = new ApiClient(context);

		// The chart is chosen at random, so the expected entry is found in klines.json by matching
		// the returned code; with no match, stored stays null and the asserts below fail.
		KlineResponse chart = api.fetchRandomKline();
		JsonObject stored = null;
		for (com.google.gson.JsonElement e : JsonParser.parseString(StubServer.readData("chat/klines.json")).getAsJsonArray()) {
			if (e.getAsJsonObject().getAsJsonObject("kline").get("code").getAsString().equals(chart.getKline().getCode())) {
				stored = e.getAsJsonObject();
			}
		}
		assertEquals(stored.get("kline_type").getAsString(), chart.getKline().getKlineType());
		assertEquals(stored.getAsJsonArray("kline_data").size(), chart.getKlineList().size());
		// Bar 3 is compared field by field; the stored JSON uses capitalised keys.
		JsonObject bar = stored.getAsJsonArray("kline_data").get(3).getAsJsonObject();
		KlineItem item = chart.getKlineList().get(3);
		assertEquals(bar.get("Close").getAsString(), item.getClose());
		assertEquals(bar.get("Volume").getAsString(), item.getVolume());
		assertEquals(bar.get("Amount").getAsString(), item.getAmount());

		String reply = api.postPlayRecord("1420070400", 85, "SGE", "AUTD", "上海黄金交易所", "黄金T+D", "day", "1", 0.85f);
		// parseSummaryText joins the reply's code and message as code:msg; the posted record is
		// then read back from the last entry of the server's PLAY_RECORDS.
		assertEquals("0:ok", api.parseSummaryText(reply));
		Map<String, String> record = ChatRoutes.PLAY_RECORDS.get(ChatRoutes.PLAY_RECORDS.size() - 1);
		assertEquals("10001", record.get("user_id"));
		assertEquals("85", record.get("score"));
		assertEquals("黄金T+D", record.get("code_name"));

		// The status JSON carries only a user id, so the name must come from the stored username;
		// the channel list instead takes user_name from its JSON.
		assertEquals("13800138000", api.parseUserStatus("{\"code\":0,\"msg\":\"ok\",\"status\":{\"status_id\":3,"
				+ "\"user_id\":10001,\"content\":\"看多\",\"created_time\":\"1420070400\"}}").getUserStatus().getUserName());
		assertEquals("李顾问", api.parseChannelStatusList("{\"code\":0,\"msg\":\"ok\",\"status\":[{\"status_id\":1,"
				+ "\"channel_user_id\":9001,\"user_id\":10001,\"content\":\"看空\",\"created_time\":\"1\",\"user_name\":\"李顾问\"}]}")
				.getChannelStatusList().get(0).getUserName());
	}
}
