/*
 * Tests the services page against preferences in "pos" and, where the page uses the network,
 * against local HTTP servers. Background AsyncTask work is held in a paused executor, so open can
 * run the page's request at a fixed point. server_host is restored after each test because tests
 * point it at their own ports.
 */
package cn.valderel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cn.dialog.CustomDialog;
import cn.valderel.LoginActivity;
import cn.valderel.MainActivity;
import cn.valderel.PushMessageActivity;
import cn.valderel.R;
import cn.valderel.ScoreDetailsAcitivty;
import cn.valderel.WebViewActivity;
import cn.valderel.util.Constants;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainT2FragmentTest {
	private final String host = Constants.server_host;
	private final PausedExecutorService background = new PausedExecutorService();
	private MainActivity activity;

	@Before
	public void signIn() {
		// Seeds the signed-in merchant, since the page reads merId, loginId, merName and
		// isAuthentication from these keys. loansNeedRealName overwrites isAuthentication with "F"
		// to get the refusal.
		ShadowPausedAsyncTask.overrideExecutor(background);
		pos().edit().putString("merId", "M001").putString("loginId", "13800138000")
				.putString("merName", "张三").putString("isAuthentication", "S").commit();
	}

	@After
	public void restoreHost() {
		Constants.server_host = host;
	}

	@Test
	public void rechargeOpensTheLoginPageForThisMerchant() {
		open(null);
		Intent started = click(R.id.lay_1);
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("手机充值", started.getStringExtra("title"));
		String url = started.getStringExtra("url");
		// The login address is server_host plus the login path, with agentId, merId from
		// preferences and a fixed extSysId.
		assertEquals(Constants.server_host + Constants.server_extSysLogin_url + "?agentId="
				+ Constants.server_agent_id + "&merId=M001&extSysId=0001", url);
		// Starting the activity from the captured intent checks the receiving side: the title
		// extra becomes the screen title, and the url extra is what the WebView loaded. The
		// WebView is the content frame's first child because it is set as the whole content.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		assertEquals("手机充值", page.getTitle());
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void loansNeedRealName() {
		pos().edit().putString("isAuthentication", "F").commit();
		open(null);
		// No screen starts; only the toast answers.
		assertNull(click(R.id.lay_4));
		assertEquals("只有实名通过才可以使用，请去实名！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scoresAndMessagesOpenTheirScreens() {
		open(null);
		assertEquals(ScoreDetailsAcitivty.class.getName(), click(R.id.lay_6).getComponent().getClassName());
		assertEquals(PushMessageActivity.class.getName(),
				click(R.id.imageView3).getComponent().getClassName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void customerServiceStartsTheChatWithTheMerchant() {
		open(null);
		Intent chat = click(R.id.imageView2);
		// The chat id is loginId in the dashed form from CommUtil.addBarToMobile, and the client
		// info map carries merName.
		assertEquals("138-0013-8000", chat.getStringExtra("customizedId"));
		assertEquals("张三", ((HashMap<String, String>) chat.getSerializableExtra("clientInfo")).get("name"));
	}

	@Test
	public void locationShowsTheNearestCity() throws Exception {
		// Stopping the server before asserting works because open has already run the request and
		// delivered its result to the page.
		HttpServer server = AppServer.start(0);
		try {
			open("http://localhost:" + server.getAddress().getPort());
		} finally {
			server.stop(0);
		}
		assertEquals("广州市", city());
		// Besides showing the city, the page stores the full address it received under "address".
		assertEquals("广东省广州市越秀区北京路", pos().getString("address", ""));
	}

	@Test
	public void expiredLoginAsksToSignInAgain() throws Exception {
		// The context "/" matches every path, so whatever the page requests gets the respCode
		// "008" reply.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "{\"respCode\":\"008\",\"respDesc\":\"登录失效\"}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			open("http://localhost:" + server.getAddress().getPort());
		} finally {
			server.stop(0);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
		assertEquals("登录失效，请重新登录!！",
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The dialog's positive button must open LoginActivity, and the city label keeps its
		// initial text.
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("定位中", city());
	}

	@Test
	public void noServerLeavesTheLocationAsItWas() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// With the connection refused, the label stays as it was and no dialog appears.
		open("http://localhost:" + closed.getLocalPort());
		assertEquals("定位中", city());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void leavingAndReturningKeepsOneLocationListener() {
		open(null);
		// Leaving and returning puts a new page instance in place, so a count of one means the old
		// page's location listener was removed.
		activity.findViewById(R.id.main_t1).performClick();
		activity.findViewById(R.id.main_t2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.getLocationUpdateListeners().size());
	}

	// Opens the services page; with a server, the network has a cached fix near Guangzhou.
	private void open(String serverHost) {
		activity = Robolectric.setupActivity(MainActivity.class);
		if (serverHost != null) {
			Constants.server_host = serverHost;
			Location fix = new Location(LocationManager.NETWORK_PROVIDER);
			fix.setLongitude(113.3);
			fix.setLatitude(23.1);
			shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		}
		// The first idle commits the tab switch and lets the page start any request. runAll runs
		// the queued background work, and the second idle delivers its result on the main thread.
		activity.findViewById(R.id.main_t2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// One second of looper time lets a delayed start happen before the next started intent is
		// read; null means nothing started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(activity).getNextStartedActivity();
	}

	private String city() {
		return ((TextView) activity.findViewById(R.id.tv_dw)).getText().toString();
	}

	private static SharedPreferences pos() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pos", Context.MODE_PRIVATE);
	}
}
