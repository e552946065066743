/*
 * Drives the payment SDK from one Robolectric test, mapping each comma-separated job name to an
 * SDK request and then, for most jobs, idling the main looper until the handler has counted the
 * expected reply. The handler, run on the main looper, counts replies per message code in the
 * messages array, and waitFor reads those counts. Before the network and restart jobs, the number
 * of files in the lost-report directory sets how many replies to wait for. At the end the SDK is
 * destroyed and the server stopped, and only then is the server's received log printed.
 */
package com.prinodor.pay.example;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.logic.YayaPaySdk;
import com.prinodor.pay.stub.StubPayServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host app against the stand-in payment server: runs the jobs named in -Djob, in order,
 * with -Dmerchant, -Damount, -Dgoods and -Dorder, and prints each handler message and what the
 * stand-in received. Not part of the plain test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
	/**
	 * Upper bound in milliseconds for each wait; when it runs out the job simply moves on without
	 * failing.
	 */
	private static final long BOUND_MS = 15000;
	/**
	 * Indexed by msg.what, so message codes must lie in 0..9.
	 */
	private int[] messages = new int[10];

	@Test
	public void run() throws Exception {
		String merchant = System.getProperty("merchant", "M100");
		String amountText = System.getProperty("amount", "600");
		// An empty -Damount= passes null, which lets the server's missing-amount error branch be
		// reached.
		Integer amount = amountText.isEmpty() ? null : Integer.valueOf(amountText);
		String goods = System.getProperty("goods", "gold");
		// The default order id comes from the clock, so each run gets a fresh one.
		String order = System.getProperty("order", "CP" + System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("handler message " + msg.what + ": " + msg.obj);
				messages[msg.what]++;
			}
		};
		StubPayServer server = new StubPayServer();
		server.start();
		YayaPaySdk sdk = YayaPaySdk.getInstance(app, handler, "A1", true);
		for (String job : System.getProperty("job", "strategy").split(",")) {
			System.out.println("== " + job);
			if ("strategy".equals(job)) {
				sdk.getStrategyReq(app, amount, merchant, goods, goods + " x1", null, null, "shop",
						null, null, null, null, null, null, null, null, 1.0, null, "1", amount, 30,
						"购买" + goods, goods + " x1", 1, null, null, null, false, "1", "0", false, null);
				waitFor(1, 1);
			} else if ("thirdpay".equals(job)) {
				sdk.getSupportThirdPay(app, merchant);
				waitFor(9, 1);
			} else if ("report".equals(job)) {
				sdk.reportResultReq(app, amount, order, "PAY" + order, 1, "T" + order, merchant,
						goods, goods + " x1", "shop", null, "1", null, "1", null, null);
				waitFor(2, 1);
			} else if ("appinfo".equals(job)) {
				sdk.reportAppInfoReq(app, merchant, "[{\"packageName\":\"com.example.game\","
						+ "\"appName\":\"Game\",\"appVersion\":\"1.0\"}]", null, null, "15", "demo",
						"demo", "1.0", "com.example.game", "1", null, null, null);
				waitFor(7, 1);
			} else if ("bi".equals(job)) {
				// This job counts no handler message, so it polls the server's log until it grows
				// or the bound passes.
				int before = server.received().size();
				sdk.reportBiInfoReq(app, order, amount, merchant, goods, goods + " x1", "shop", null, 1);
				long end = System.currentTimeMillis() + BOUND_MS;
				while (server.received().size() == before && System.currentTimeMillis() < end) {
					idle();
				}
			} else if ("recharge".equals(job)) {
				sdk.getRechargeOrderReq(app, merchant, goods, amount, goods + " x1", order, "card",
						"shop", 1, null, "0", 30);
				waitFor(8, 1);
			} else if ("network".equals(job)) {
				// The job waits for one message 2 per cached file; for example, 3 files leads to
				// waitFor(2, 3).
				int waiting = cached();
				sdk.onReceive(null, app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
				waitFor(2, waiting);
			} else if ("restart".equals(job)) {
				int waiting = cached();
				sdk.onDestroy();
				// Re-created after onDestroy so that later jobs and the final onDestroy use a live
				// instance.
				sdk = YayaPaySdk.getInstance(app, handler, "A1", true);
				waitFor(2, waiting);
			} else if ("down".equals(job)) {
				server.stop();
			} else if ("up".equals(job)) {
				server.start();
			} else {
				System.out.println("unknown job: " + job);
			}
			System.out.println("cached unreported results: " + cached());
		}
		sdk.onDestroy();
		server.stop();
		System.out.println("== the stand-in received:");
		for (StubPayServer.Received received : server.received()) {
			System.out.println(received);
		}
	}

	/** Idles the main looper until count more messages `what` have come, or the bound passed. */
	private void waitFor(int what, int count) throws InterruptedException {
		// The target is relative to the current count, so earlier messages don't satisfy it; for
		// example, messages[2] == 4 with count 3 waits until it reaches 7.
		int target = messages[what] + count;
		long end = System.currentTimeMillis() + BOUND_MS;
		while (messages[what] < target && System.currentTimeMillis() < end) {
			idle();
		}
	}

	private static void idle() throws InterruptedException {
		// Robolectric's main looper runs posted messages only when idled; the sleep gives
		// background threads time to post theirs.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
	}

	private static int cached() {
		String[] files = new File(SystemConfigFactory.getInstance().getPathLostReport()).list();
		// File.list() returns null when the directory is absent, and that case counts as zero.
		return files == null ? 0 : files.length;
	}
}
