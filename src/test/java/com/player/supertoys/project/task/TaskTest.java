/*
 * Tests the request tasks ShowDialogTask and ShowLoadTask against a small HttpServer on 127.0.0.1.
 * That server records the Content-Type and body of the last request and answers by path: "/ok"
 * gets code 200, "/invalid" gets 401, and anything else gets 500 with a message. Each test builds
 * a task, calls execute(), then runs the main looper until the done listener sets a one-element
 * boolean array. Only then does it check the listeners, toasts, views and the recorded request.
 * The tests cover form posts, multipart uploads, the error toast, the load view with retry, having
 * no network, an expired login, and https through BaseConstant.LOCATION.
 */
package com.player.supertoys.project.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.TestServer;
import com.player.supertoys.project.activity.login.LoginActivity;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.listener.IOnEncryptListener;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务的成功、错误、无网络、登录失效路径，请求发到本机的小服务上
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	private static HttpServer server;
	/**
	 * The base address with the chosen port; tests append "ok", "error" or "invalid" to pick the
	 * answer.
	 */
	private static String host;
	/** 最近一次请求：Content-Type 与正文 */
	private static volatile String lastType;
	private static volatile String lastBody;

	@BeforeClass
	public static void startServer() throws Exception {
		// BaseConstant 读取主机的属性要在它加载前设好
		TestServer.start();
		// Port 0 lets the system pick a free port, which is read back when host is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				// Reads the whole request body before answering, so lastBody holds the full form
				// or multipart text.
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				// The handler runs on the server's own thread and the test reads these on its
				// thread, so the fields are volatile.
				lastType = exchange.getRequestHeaders().getFirst("Content-Type");
				lastBody = body.toString("UTF-8");
				String path = exchange.getRequestURI().getPath();
				String answer;
				if (path.endsWith("/ok")) {
					answer = "{\"code\":\"200\",\"msg\":\"成功\",\"data\":{}}";
				} else if (path.endsWith("/invalid")) {
					answer = "{\"code\":\"401\",\"msg\":\"登录已失效\",\"data\":null}";
				} else {
					answer = "{\"code\":\"500\",\"msg\":\"库存不足\",\"data\":null}";
				}
				byte[] bytes = answer.getBytes("UTF-8");
				// The HTTP status is always 200; success or failure is carried in the JSON code.
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort() + "/appapi/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds. Idling runs
	 * the callbacks the task posts, so onDone can fire. If done[0] is still false, the test fails.
	 */
	private static void waitFor(boolean[] done) throws InterruptedException {
		for (int i = 0; i < 500 && !done[0]; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("task did not finish", done[0]);
	}

	private ShowDialogTask dialogTask(Activity activity, String url, Map<String, Object> argMap, final boolean[] done) {
		// Builds a task for the given URL and arguments whose done listener sets done[0]. The
		// remaining constructor arguments are the same for every test that uses this helper.
		ShowDialogTask task = new ShowDialogTask(activity, "TaskTest", null, "", true, url, argMap, 1);
		task.setOnDoneListener(new ShowDialogTask.OnDoneListener() {
			@Override
			public void onDone(ShowDialogTask showDialogTask) {
				done[0] = true;
			}
		});
		return task;
	}

	@Test
	public void okPostsFormWithEncryptedArgsAndUploadsFiles() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, Object> argMap = new HashMap<String, Object>();
		argMap.put("tel", "13800000000");
		argMap.put("pageSize", 50);
		boolean[] done = new boolean[1];
		final boolean[] ok = new boolean[1];
		ShowDialogTask task = dialogTask(activity, host + "ok", argMap, done);
		// The listener adds appPass to the argument map before sending. In the body it appears
		// URL-encoded as UTF-8 bytes with the space turned into "+".
		task.setiOnEncryptListener(new IOnEncryptListener() {
			@Override
			public void onEncrypt(Map<String, Object> map) {
				map.put("appPass", "密 码");
			}
		});
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {
			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				ok[0] = true;
			}
		});
		task.execute();
		waitFor(done);
		assertTrue(ok[0]);
		assertTrue(lastType.startsWith("application/x-www-form-urlencoded"));
		// Numbers are sent as text, so pageSize 50 appears as "pageSize=50".
		assertTrue(lastBody, lastBody.contains("tel=13800000000"));
		assertTrue(lastBody, lastBody.contains("pageSize=50"));
		assertTrue(lastBody, lastBody.contains("appPass=%E5%AF%86+%E7%A0%81"));

		// 上传（类型 4）：文件以 fileKey 为字段名随文本字段一起 multipart 发送
		File file = File.createTempFile("head", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write("JPEGDATA".getBytes("UTF-8"));
		out.close();
		List<File> files = new ArrayList<File>();
		files.add(file);
		boolean[] done2 = new boolean[1];
		final boolean[] ok2 = new boolean[1];
		ShowDialogTask upload = new ShowDialogTask(activity, "TaskTest", null, "", true, host + "ok",
				new HashMap<String, Object>(Collections.singletonMap("token", "t1")), files, "headImg", 4);
		upload.setOnOKListener(new ShowDialogTask.OnOKListener() {
			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				ok2[0] = true;
			}
		});
		upload.setOnDoneListener(new ShowDialogTask.OnDoneListener() {
			@Override
			public void onDone(ShowDialogTask showDialogTask) {
				done2[0] = true;
			}
		});
		upload.execute();
		waitFor(done2);
		assertTrue(ok2[0]);
		assertTrue(lastType.startsWith("multipart/form-data; boundary="));
		assertTrue(lastBody, lastBody.contains("name=\"headImg\"; filename=\"" + file.getName() + "\""));
		assertTrue(lastBody, lastBody.contains("JPEGDATA"));
		// A text field goes as its own part, with its name followed directly by CRLF and no
		// filename.
		assertTrue(lastBody, lastBody.contains("name=\"token\"\r\n"));
	}

	@Test
	public void errorShowsServerMessageAndLoadViewOffersRetry() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 没有错误监听：提示服务端的 msg
		boolean[] done = new boolean[1];
		dialogTask(activity, host + "error", new HashMap<String, Object>(), done).execute();
		waitFor(done);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

		// 加载任务失败：加载布局里显示 msg，内容布局隐藏，重试回到调用方
		LinearLayout contain = new LinearLayout(activity);
		LinearLayout load = new LinearLayout(activity);
		load.addView(new TextView(activity));
		LinearLayout root = new LinearLayout(activity);
		root.addView(contain);
		root.addView(load);
		// The views are attached to the activity so the task can change the visibility of contain
		// and load.
		activity.setContentView(root);
		// Starts at -1, so the later check sees only the value passed by the retry button.
		final int[] retried = { -1 };
		final boolean[] loadDone = new boolean[1];
		ShowLoadTask task = new ShowLoadTask(activity, "TaskTest", contain, load, "", true,
				new ViewTool.OnTryClickListener() {
					@Override
					public void onClick(int loadtag) {
						retried[0] = loadtag;
					}
				}, host + "error", new HashMap<String, Object>(), 1);
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
			@Override
			public void onDone(ShowLoadTask showLoadTask) {
				loadDone[0] = true;
			}
		});
		task.execute();
		waitFor(loadDone);
		assertEquals(View.GONE, contain.getVisibility());
		assertEquals(View.VISIBLE, load.getVisibility());
		TextView errorText = (TextView) load.findViewById(R.id.view_tool_error_text);
		assertEquals("库存不足", errorText.getText().toString());
		load.findViewById(R.id.view_tool_error_btn).performClick();
		assertEquals(1, retried[0]);
	}

	@Test
	public void noNetworkGoesToErrorListenerWithoutRequest() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the task must fail without sending anything; lastBody is cleared
		// so any request would show.
		shadowOf(manager).setActiveNetworkInfo(null);
		lastBody = null;
		boolean[] done = new boolean[1];
		final String[] error = new String[1];
		ShowDialogTask task = dialogTask(activity, host + "ok", new HashMap<String, Object>(), done);
		task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
			@Override
			public void onError(ShowDialogTask showDialogTask) {
				error[0] = showDialogTask.getErrorMsg();
			}
		});
		task.execute();
		waitFor(done);
		assertEquals(activity.getString(R.string.net_tip), error[0]);
		// 设了错误监听也提示一次
		assertEquals(activity.getString(R.string.net_tip), ShadowToast.getTextOfLatestToast());
		// Even with an error listener set, the message is toasted exactly once.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(null, lastBody);
	}

	@Test
	public void loginInvalidClearsTokenAndOpensLogin() throws Exception {
		// Any LoginActivity that ScreenManager holds from earlier tests is closed before this test
		// runs.
		ScreenManager.getScreenManagerInstance().closeClass(LoginActivity.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A token is stored first, so that clearing it after the 401 answer can be seen.
		SharedUtil.saveToken(activity, "old-token");
		boolean[] done = new boolean[1];
		dialogTask(activity, host + "invalid", new HashMap<String, Object>(), done).execute();
		waitFor(done);
		assertEquals("", SharedUtil.getToken(activity));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void httpsGoesThroughTheBundledTrustStore() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		boolean[] done = new boolean[1];
		final boolean[] ok = new boolean[1];
		// Sends to BaseConstant.LOCATION, which the check below shows to be an https address on
		// 127.0.0.1.
		ShowDialogTask task = dialogTask(activity, BaseConstant.LOCATION, EncryTools.getEncryMap(activity), done);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {
			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				ok[0] = true;
			}
		});
		task.execute();
		waitFor(done);
		assertTrue(BaseConstant.LOCATION.startsWith("https://127.0.0.1:"));
		// The task's result string is used as the failure message, so a failed https call shows
		// what came back.
		assertTrue(task.getResultsString(), ok[0]);
	}
}
