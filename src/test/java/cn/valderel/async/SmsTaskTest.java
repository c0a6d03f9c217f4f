/*
 * Runs SmsTask against a local HTTP server and against a closed port. AsyncTask work goes to a
 * paused executor: send queues the task, runAll runs its background step, and get returns the
 * result.
 */
package cn.valderel.async;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import cn.valderel.util.Constants;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SmsTaskTest {
	private final String host = Constants.server_host;
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void pauseBackground() {
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void restoreHost() {
		Constants.server_host = host;
	}

	@Test
	public void signedRequestIsAcceptedByTheServer() throws Exception {
		// Port 0 lets the system pick a free port, and the real port is read back into
		// server_host.
		HttpServer server = AppServer.start(0);
		Constants.server_host = "http://localhost:" + server.getAddress().getPort();
		try {
			assertEquals("000", new JSONObject(send("13800138000")).getString("respCode"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noServerGives999999() throws Exception {
		// Opening and closing a socket yields a port with nothing listening, so the connection is
		// refused and HttpRequest's failure string comes back.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Constants.server_host = "http://localhost:" + closed.getLocalPort();
		assertEquals("999999", send("13800138000"));
	}

	private String send(String mobile) throws Exception {
		SmsTask task = new SmsTask(mobile);
		task.execute();
		background.runAll();
		return task.get();
	}
}
