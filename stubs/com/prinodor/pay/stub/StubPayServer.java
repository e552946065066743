// Stand-in for the SDK's payment back end, a billing service that can't be had here (test code).
package com.prinodor.pay.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinodor.pay.config.SystemConfigFactory;
import com.prinodor.pay.constant.Constant;
import com.prinodor.pay.crypto.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the SDK's payment back end, a billing service that can't be had here. It listens
 * on the loopback address and port of the SDK's test settings, on the JDK's own HTTP server, and
 * answers every path the SDK calls from the request itself: encrypted bodies (CryptoUtil) are
 * answered encrypted, the plain form of the cached-result resend and the GET of the pay list are
 * answered plain. A request without its merchant id or amount gets RESULT_ERROR. It creates
 * orders but marks nothing as paid, and keeps a record of every request it received.
 */
public class StubPayServer {
	private final List<Received> received = new ArrayList<Received>();
	private final AtomicLong orderSeq = new AtomicLong();
	private final InetSocketAddress address;
	private HttpServer server;

	/** One request as the stand-in received it, its body as JSON. */
	public static class Received {
		public final String path;
		public final boolean encrypted;
		public final JsonObject body;

		Received(String path, boolean encrypted, JsonObject body) {
			this.path = path;
			this.encrypted = encrypted;
			this.body = body;
		}

		@Override
		public String toString() {
			return path + (encrypted ? " (encrypted) " : " (plain) ") + body;
		}
	}

	public StubPayServer() throws IOException {
		Properties test = new Properties();
		InputStream in = SystemConfigFactory.class.getResourceAsStream("test.properties");
		test.load(in);
		in.close();
		URI uri = URI.create(test.getProperty("httpServer"));
		address = new InetSocketAddress(uri.getHost(), uri.getPort());
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(address, 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public synchronized void stop() {
		server.stop(0);
	}

	public synchronized List<Received> received() {
		return new ArrayList<Received>(received);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String text = "GET".equals(exchange.getRequestMethod())
				? exchange.getRequestURI().getRawQuery() : readAll(exchange.getRequestBody());
		boolean encrypted = true;
		JsonObject body;
		try {
			body = JsonParser.parseString(CryptoUtil.decrypt(text)).getAsJsonObject();
		} catch (Exception notEncrypted) {
			encrypted = false;
			body = parseForm(text);
		}
		synchronized (this) {
			received.add(new Received(path, encrypted, body));
		}
		JsonObject reply = answer(path, body);
		String out = reply.toString();
		try {
			out = encrypted ? CryptoUtil.encrypt(out) : out;
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] bytes = out.getBytes("utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private JsonObject answer(String path, JsonObject body) {
		String merchantKey = "/order/report".equals(path) ? "merchantId" : "cpMerchantId";
		boolean needsAmount = !"/thirdpay/list".equals(path) && !"/appinfo/report".equals(path);
		if (isMissing(body, merchantKey)) {
			return error("缺少" + merchantKey);
		}
		if (needsAmount && isMissing(body, "amount")) {
			return error("缺少amount");
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("result", Constant.RESULT_OK);
		if ("/strategy/get".equals(path)) {
			reply.addProperty("msg", "策略：" + body.get("cpMerchantId").getAsString());
			reply.add("amount", body.get("amount"));
			reply.add("payPoint", body.get("goodsPayPoint"));
			reply.addProperty("isSupportSms", 0);
			reply.addProperty("isSupportThirdPay", 1);
		} else if ("/thirdpay/list".equals(path)) {
			reply.addProperty("msg", "支持的支付：" + body.get("cpMerchantId").getAsString());
			reply.add("thirdPayList", new Gson().toJsonTree(new String[] { "alipay", "wechat" }));
		} else if ("/order/recharge".equals(path)) {
			reply.addProperty("msg", "已下单，未支付");
			reply.addProperty("merchantOrderId", "SO" + orderSeq.incrementAndGet());
			reply.add("merchantId", body.get("cpMerchantId"));
			reply.addProperty("merchantOrderAmt", body.get("amount").getAsString());
			reply.add("merchantOrderDesc", body.get("goodsName"));
		} else if ("/order/report".equals(path)) {
			reply.addProperty("msg", "已记录：" + body.get("merchantId").getAsString() + "，金额"
					+ body.get("amount").getAsString());
		} else if ("/appinfo/report".equals(path)) {
			JsonElement list = body.get("appInfos");
			reply.addProperty("msg", "收到应用数：" + (list == null ? 0 : list.getAsJsonArray().size()));
		} else if ("/bi/report".equals(path)) {
			reply.addProperty("msg", "BI已记录：" + body.get("cpOrderId"));
		} else {
			return error("未知路径：" + path);
		}
		return reply;
	}

	/** The cached-result resend sends absent values as the text "null". */
	private static boolean isMissing(JsonObject body, String key) {
		JsonElement value = body.get(key);
		return value == null || value.isJsonNull() || value.getAsString().isEmpty()
				|| "null".equals(value.getAsString());
	}

	private static JsonObject error(String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("result", Constant.RESULT_ERROR);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static JsonObject parseForm(String text) throws IOException {
		JsonObject form = new JsonObject();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "utf-8");
				form.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
			}
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("utf-8");
	}
}
