/*
 * Drives each public YayaPaySdk job under Robolectric against StubPayServer, then checks the rules
 * around the lost-report cache: failed or refused reports are cached and resent on restart, on a
 * connectivity broadcast and before a strategy request. Replies reach the host handler as messages
 * whose what names the job (1 strategy, 2 report, 7 app info, 8 recharge, 9 third-pay list) and
 * whose obj is JSON text. next() takes them in arrival order through the shared cursor taken, and
 * asynchronous work is awaited by repeatedly draining the main looper with idle().
 */
package com.prinodor.pay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.logic.YayaPaySdk;
import com.prinodor.pay.stub.StubPayServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job as a host app calls it, against the stand-in payment server, then the rules the jobs
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class YayaPaySdkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * whats and replies grow in step, one entry per handler message; taken counts how many next()
	 * has consumed, so taken == whats.size() after quiet() means no unexpected message came.
	 */
	private final List<Integer> whats = new ArrayList<Integer>();
	private final List<JsonObject> replies = new ArrayList<JsonObject>();
	private int taken;
	/**
	 * Runs on the main looper, so a message posted to it is handled only when idle() drains that
	 * looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			whats.add(msg.what);
			// msg.obj has to be JSON object text; anything else throws inside the handler.
			replies.add(JsonParser.parseString((String) msg.obj).getAsJsonObject());
		}
	};
	private StubPayServer server;
	private YayaPaySdk sdk;

	@Before
	public void setUp() throws Exception {
		// The server is up before getInstance, since a new instance resends cached results at
		// start, as the restart test shows.
		server = new StubPayServer();
		server.start();
		sdk = YayaPaySdk.getInstance(app, handler, "A1", true);
	}

	@After
	public void tearDown() {
		// onDestroy clears Constant.context and appid, so every test gets a fresh instance from
		// setUp.
		sdk.onDestroy();
		server.stop();
	}

	@Test
	public void restartResendsCachedResultsAndLeavesTheFolderEmpty() throws Exception {
		// Leaves exactly one cached result, for merchant M100 and amount 600.
		cacheFailedReport();
		YayaPaySdk first = sdk;
		sdk.onDestroy();
		sdk = YayaPaySdk.getInstance(app, handler, "A1", true);

		// onDestroy drops the singleton, so getInstance builds a new one.
		assertNotSame(first, sdk);
		// The resend's reply arrives as a report message with the server's text for M100 and 600.
		JsonObject reply = next(2);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals("已记录：M100，金额600", reply.get("msg").getAsString());
		quiet();
		// No extra message arrived, so the destroyed instance's handler link is gone.
		assertEquals("the destroyed instance no longer replies", taken, whats.size());
		assertEquals(0, cached());
		StubPayServer.Received resent = received("/order/report").get(0);
		// The restart resends as a plain form, not encrypted, and empties the folder.
		assertFalse(resent.encrypted);
		assertEquals("M100", resent.body.get("merchantId").getAsString());
	}

	@Test
	public void getStrategyReq() {
		strategy(app);

		JsonObject reply = next(1);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals(600, reply.get("amount").getAsInt());
		assertEquals("M100", reply.get("cpMerchantId").getAsString());
		// The dialog title is not from the server: the listener puts the caller's dialogInfo on
		// the reply.
		assertEquals("购买gold", reply.getAsJsonObject("dialogInfo").get("title").getAsString());
		StubPayServer.Received req = received("/strategy/get").get(0);
		assertTrue(req.encrypted);
		// "A1" arrives through Constant.appid, set by getInstance.
		assertEquals("A1", req.body.get("appId").getAsString());
		assertEquals("gold", req.body.get("goodsName").getAsString());
	}

	@Test
	public void getSupportThirdPay() {
		sdk.getSupportThirdPay(app, "M100");

		JsonObject reply = next(9);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals(2, reply.getAsJsonArray("thirdPayList").size());
		assertEquals("M100", received("/thirdpay/list").get(0).body.get("cpMerchantId").getAsString());
	}

	@Test
	public void reportResultReq() {
		report("M100", 600);

		JsonObject reply = next(2);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals("M100", reply.get("merchantId").getAsString());
		StubPayServer.Received req = received("/order/report").get(0);
		assertTrue(req.encrypted);
		assertEquals(600, req.body.get("amount").getAsInt());
		assertEquals("CP1", req.body.get("payer").getAsString());
		// A report the server accepts leaves nothing in the lost-report folder.
		assertEquals(0, cached());
	}

	@Test
	public void reportAppInfoReq() {
		// The app list is passed as JSON text; the SDK turns it into AppInfo objects before
		// sending.
		appInfo("[{\"packageName\":\"com.example.game\",\"appName\":\"Game\",\"appVersion\":\"1.0\"}]");

		JsonObject reply = next(7);
		assertEquals("收到应用数：1", reply.get("msg").getAsString());
		JsonObject req = received("/appinfo/report").get(0).body;
		assertEquals("com.example.game", req.getAsJsonArray("appInfos").get(0).getAsJsonObject()
				.get("packageName").getAsString());
		// "demo" is the caller's channel argument, overwriting nothing from the device.
		assertEquals("demo", req.get("channel").getAsString());
	}

	@Test
	public void reportBiInfoReq() {
		sdk.reportBiInfoReq(app, "CP9", 600, "M100", "gold", "gold x1", "shop", null, 1);

		// No handler message comes for BI, so this waits on the server's record instead, for at
		// most 10 s; if nothing came, get(0) below fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (received("/bi/report").isEmpty() && System.currentTimeMillis() < end) {
			idle();
		}
		JsonObject req = received("/bi/report").get(0).body;
		assertEquals("CP9", req.get("cpOrderId").getAsString());
		assertEquals(600, req.get("amount").getAsInt());
		quiet();
		// Checked after quiet() so a late message would still be caught.
		assertTrue("BI replies reach no handler", whats.isEmpty());
	}

	@Test
	public void getRechargeOrderReq() {
		sdk.getRechargeOrderReq(app, "M100", "gold", 600, "gold x1", "U1", "card", "shop", 1, null, "0", 30);

		JsonObject reply = next(8);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals("U1", reply.get("userOrderId").getAsString());
		assertEquals("M100", reply.get("goodsId").getAsString());
		assertEquals("card", reply.get("cardType").getAsString());
		// jsonObj is the server's reply as text and has to be parsed a second time.
		JsonObject order = JsonParser.parseString(reply.get("jsonObj").getAsString()).getAsJsonObject();
		// The amount of 600 comes back as the text "600".
		assertEquals("600", order.get("merchantOrderAmt").getAsString());
		assertTrue(order.has("merchantOrderId"));
		assertTrue(received("/order/recharge").get(0).encrypted);
	}

	// a broadcast without a live connection sends nothing
	@Test
	@SuppressWarnings("deprecation")
	public void connectivityBroadcastResendsCachedResultsWhenConnected() {
		cacheFailedReport();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

		// With no active network, getNetWorkType returns NETWORK_NONE and the broadcast is
		// ignored.
		shadowOf(manager).setActiveNetworkInfo(null);
		sdk.onReceive(null, app, intent);
		quiet();
		// Nothing at all reaches the server and the one cached file stays.
		assertTrue(server.received().isEmpty());
		assertEquals(1, cached());

		// Restoring the saved network lets the same broadcast trigger the resend.
		shadowOf(manager).setActiveNetworkInfo(network);
		sdk.onReceive(null, app, intent);
		assertEquals(0, next(2).get("result").getAsInt());
		assertEquals(1, received("/order/report").size());
		assertEquals(0, cached());
	}

	@Test
	public void reportThatFailsOrIsRefusedIsCached() {
		cacheFailedReport();
		assertEquals(1, cached());

		// A null amount makes the server refuse with result 1; the refused report joins the
		// earlier one, giving 2 files.
		report("M100", null);
		JsonObject refused = next(2);
		assertEquals(1, refused.get("result").getAsInt());
		assertEquals("缺少amount", refused.get("msg").getAsString());
		assertEquals(2, cached());
	}

	@Test
	public void strategyResendsCachedResultsFirstThenGetsTheStrategy() {
		cacheFailedReport();

		strategy(app);
		JsonObject reply = next(1);
		assertEquals(0, reply.get("result").getAsInt());
		assertEquals("M100", reply.get("cpMerchantId").getAsString());
		// The cached report goes out first, encrypted, and only after it /strategy/get; its file
		// is then deleted, leaving 0.
		List<StubPayServer.Received> all = server.received();
		assertEquals("/order/report", all.get(0).path);
		assertTrue(all.get(0).encrypted);
		assertEquals("/strategy/get", all.get(1).path);
		assertEquals(0, cached());
	}

	@Test
	public void strategyAnswersErrorWhenTheResendIsRefused() {
		// Leaves one refused, and so cached, report.
		report("M100", null);
		next(2);

		// The resend is refused again, so the strategy is never requested; the reply has result 1,
		// the caller's goodsName, and the file stays.
		strategy(app);
		JsonObject reply = next(1);
		assertEquals(1, reply.get("result").getAsInt());
		assertEquals("获取策略，重上报失败。", reply.get("msg").getAsString());
		assertEquals("gold", reply.get("goodsName").getAsString());
		assertTrue(received("/strategy/get").isEmpty());
		assertEquals(1, cached());
	}

	@Test
	public void emptyRepliesAreAnsweredAsErrors() throws Exception {
		cacheFailedReport();
		// A plain HttpServer takes the configured host and port and answers every request with 200
		// and, through length -1, no body.
		server.stop();
		URI uri = URI.create(SystemConfigFactory.getInstance().getHttpServer());
		HttpServer empty = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		// Each job answers an empty reply with its own error text: the third-pay list, the
		// app-info report and the report.
		try {
			sdk.getSupportThirdPay(app, "M100");
			assertEquals("数据异常.", next(9).get("msg").getAsString());
			appInfo(null);
			assertEquals("数据错误", next(7).get("msg").getAsString());
			strategy(app);
			assertEquals("获取策略，重上报失败。", next(1).get("msg").getAsString());
			// The strategy's failed resend keeps the cached file.
			assertEquals(1, cached());
			report("M100", 600);
			assertEquals("数据异常。", next(2).get("msg").getAsString());
			// An empty reply to a report counts as a failure and is cached, giving 2.
			assertEquals(2, cached());
		} finally {
			empty.stop(0);
			// Restarted so that tearDown's stop has a running server.
			server.start();
		}
	}

	@Test
	public void blankAppInfoJsonSendsNoListAndUnparsableSendsNothing() {
		// Unparsable text sends nothing and gives no message; blank text sends a report without
		// appInfos, answered with a count of 0.
		appInfo("not json");
		appInfo("  ");

		assertEquals("收到应用数：0", next(7).get("msg").getAsString());
		quiet();
		// Exactly one request reached the server, the blank one.
		assertEquals(1, server.received().size());
		assertFalse(server.received().get(0).body.has("appInfos"));
	}

	@Test
	public void strategyWithoutContextAndReportWithoutMerchantSendNothing() {
		// A null context stops the strategy call, and an empty merchant stops the report, both
		// before any request or message.
		strategy(null);
		report("", 600);
		// Serves as a marker: once its reply arrives, the two calls above have had time to send
		// anything.
		sdk.getSupportThirdPay(app, "M100");

		next(9);
		quiet();
		assertEquals(1, server.received().size());
		assertEquals(taken, whats.size());
	}

	/**
	 * Positional arguments follow getStrategyReq; the tests read back amount 600, cpMerchantId
	 * "M100", goodsName "gold" and dialog title "购买gold".
	 */
	private void strategy(Context context) {
		sdk.getStrategyReq(context, 600, "M100", "gold", "gold x1", null, null, "shop", null, null,
				null, null, null, null, null, null, 1.0, null, "1", 600, 30, "购买gold", "gold x1", 1,
				null, null, null, false, "1", "0", false, null);
	}

	/**
	 * amount may be null to make the server refuse, and merchant "" to make the SDK send nothing.
	 */
	private void report(String merchant, Integer amount) {
		sdk.reportResultReq(app, amount, "CP1", "PAY1", 1, "T1", merchant, "gold", "gold x1",
				"shop", null, "1", null, "1", null, null);
	}

	private void appInfo(String appInfoJson) {
		sdk.reportAppInfoReq(app, "M100", appInfoJson, null, null, "15", "demo", "demo", "1.0",
				"com.example.game", "1", null, null, null);
	}

	/** A report sent while the back end is down: cached, and the stand-in records nothing. */
	private void cacheFailedReport() {
		// With the server stopped the report cannot connect, answers "网络错误" and is cached; the
		// server is started again for the rest of the test.
		server.stop();
		report("M100", 600);
		assertEquals("网络错误", next(2).get("msg").getAsString());
		try {
			server.start();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The next handler message, which must be `what`. */
	private JsonObject next(int what) {
		// Waits up to 10 s for a message past taken, fails on a different what, and advances
		// taken, e.g. from 2 to 3 after the third message.
		long end = System.currentTimeMillis() + 10000;
		while (whats.size() <= taken) {
			if (System.currentTimeMillis() > end) {
				fail("no handler message " + what);
			}
			idle();
		}
		assertEquals(what, (int) whats.get(taken));
		return replies.get(taken++);
	}

	/** Lets anything still under way arrive. */
	private static void quiet() {
		// Drains the looper for 500 ms, enough for late replies in these tests.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			idle();
		}
	}

	private static void idle() {
		// Runs the main looper's pending tasks; the 10 ms sleep gives HTTP threads time to
		// progress between drains.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Keeps the server's records in arrival order, filtered on an exact path such as
	 * "/order/report".
	 */
	private List<StubPayServer.Received> received(String path) {
		List<StubPayServer.Received> matching = new ArrayList<StubPayServer.Received>();
		for (StubPayServer.Received received : server.received()) {
			if (received.path.equals(path)) {
				matching.add(received);
			}
		}
		return matching;
	}

	private static int cached() {
		// list() is null when the folder does not exist yet, which counts as 0 cached results.
		String[] files = new File(SystemConfigFactory.getInstance().getPathLostReport()).list();
		return files == null ? 0 : files.length;
	}
}
