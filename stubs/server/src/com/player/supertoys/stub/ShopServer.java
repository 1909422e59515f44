// Stand-in for the shop server (not the real one): serves every URL of the app's util/BaseConstant on
// loopback, /appapi/... over HTTP and /appsapi/... over HTTPS (either port accepts both), with the
// {"code","msg","data"} envelope, plus generated pictures (/img/...), uploads (/upload/...) and plain
// HTML pages (static/..., dynamic/party). State lives in Shop; data comes from stubs/server/data.
package com.player.supertoys.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
	/** Password of stubs/server/data/server.p12 (key pair CN=127.0.0.1, SAN ip:127.0.0.1, dns:localhost). */
	static final String KEYSTORE_PASSWORD = "supertoys-stub";

	private final int wantHttp, wantHttps;
	private final File dataDir;
	private final Shop shop;
	private final ObjectMapper json = new ObjectMapper();
	private final Map<String, byte[]> pictures = new HashMap<>();
	private HttpServer http;
	private HttpsServer https;
	private ExecutorService pool;

	/** Ports 0 take free ones; see httpPort() and httpsPort() after start(). */
	public ShopServer(int httpPort, int httpsPort) {
		this.wantHttp = httpPort;
		this.wantHttps = httpsPort;
		this.dataDir = findDataDir();
		try {
			JsonNode data = json.readTree(new File(dataDir, "shop.json"));
			this.shop = new Shop(data);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + new File(dataDir, "shop.json"), e);
		}
	}

	private static File findDataDir() {
		String prop = System.getProperty("supertoys.stub.data");
		if (prop != null) return new File(prop);
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		for (File d = dir; d != null; d = d.getParentFile()) {
			File f = new File(d, "stubs/server/data");
			if (new File(f, "shop.json").isFile()) return f;
		}
		return new File(dir, "stubs/server/data");
	}

	public void start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		pool = Executors.newFixedThreadPool(4);
		http = HttpServer.create(new InetSocketAddress(loopback, wantHttp), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		https = HttpsServer.create(new InetSocketAddress(loopback, wantHttps), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", this::serve);
		https.setExecutor(pool);
		http.start();
		https.start();
		shop.base = "http://127.0.0.1:" + httpPort() + "/";
	}

	private SSLContext sslContext() throws IOException {
		try (InputStream in = new FileInputStream(new File(dataDir, "server.p12"))) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("cannot set up TLS", e);
		}
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int httpsPort() {
		return https.getAddress().getPort();
	}

	public void stop() {
		if (http != null) http.stop(0);
		if (https != null) https.stop(0);
		if (pool != null) pool.shutdownNow();
	}

	/** Moves the shop's clock on by whole days (negative: back); orders advance with it. */
	public void passDays(int days) {
		Shop.shift += days * 24L * 60 * 60 * 1000;
	}

	/** The last SMS code sent to this phone (also printed to the log), or null. */
	public String smsCode(String tel) {
		synchronized (shop) {
			String[] sent = shop.sms.get(tel);
			return sent == null ? null : sent[0];
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				reply(ex, 200, "image/png", picture(path.substring(5)));
				return;
			}
			if (path.startsWith("/upload/")) {
				byte[] file;
				synchronized (shop) {
					file = shop.uploads.get(path.substring(8));
				}
				if (file == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
				return;
			}
			int at = Math.max(path.lastIndexOf("/appapi/"), path.lastIndexOf("/appsapi/"));
			if (at < 0) {
				reply(ex, 404, "text/html; charset=utf-8", page("页面不存在", "<p>没有这个页面。</p>"));
				return;
			}
			String api = path.substring(path.indexOf('/', at + 1) + 1);
			Req req = new Req(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
			if (api.startsWith("static/") || api.equals("dynamic/party")) {
				byte[] html = html(api, req);
				reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? page("页面不存在", "<p>没有这个页面。</p>") : html);
				return;
			}
			Map<String, Object> body = new LinkedHashMap<>();
			try {
				Object data = shop.handle(api, req);
				body.put("code", "200");
				body.put("msg", "成功");
				body.put("data", data);
			} catch (Shop.ApiError e) {
				body.put("code", e.code);
				body.put("msg", e.getMessage());
				body.put("data", null);
			}
			System.out.println(ex.getRequestMethod() + " " + api + " -> " + body.get("code") + " " + body.get("msg"));
			reply(ex, 200, "application/json; charset=utf-8", json.writeValueAsBytes(body));
		} catch (Exception e) {
			e.printStackTrace();
			Map<String, Object> body = new LinkedHashMap<>();
			body.put("code", "500");
			body.put("msg", "服务器繁忙，请稍后再试");
			body.put("data", null);
			reply(ex, 500, "application/json; charset=utf-8", json.writeValueAsBytes(body));
		} finally {
			ex.close();
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A small solid PNG whose colour follows the picture's name. */
	private synchronized byte[] picture(String name) throws IOException {
		byte[] png = pictures.get(name);
		if (png != null) return png;
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.95f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		png = out.toByteArray();
		pictures.put(name, png);
		return png;
	}

	private static byte[] page(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private byte[] html(String api, Req req) {
		switch (api) {
		case "static/userProtocol":
			return page("用户协议", "<h3 id=\"register\">注册协议</h3><p>用户使用手机号注册，须保证信息真实，妥善保管账号与密码。</p>"
					+ "<h3 id=\"service\">服务协议</h3><p>玩具按约定租期出租，归还时须保持完整；损坏或丢失按商品详情中的价格赔偿。</p>"
					+ "<h3 id=\"deposit\">押金协议</h3><p>部分玩具须缴纳押金；没有进行中的订单时，可申请退还押金，审核后原路退回。</p>"
					+ "<h3 id=\"recharge\">充值协议</h3><p>余额可用于支付订单，充值金额不可提现。</p>");
		case "static/helpCenter":
			return page("帮助中心", "<p>1. 选择玩具和租期，提交订单并支付。</p><p>2. 玩具在预约日期送达，签收后开始计租。</p>"
					+ "<p>3. 租期结束前可续租或预约归还，逾期按日租金补交。</p><p>4. 所有玩具归还后均经过清洁消毒。</p>");
		case "static/memberCenter":
			return page("玩具会员", "<p>每支付1元订单积1分，评价一件玩具积10分。</p><p>500分升为二级会员，2000分升为三级，5000分升为四级。</p>");
		case "static/download":
			return page("下载客户端", "<p>扫码或在应用商店搜索下载客户端。</p>"
					+ (req.p("invite").isEmpty() ? "" : "<p>邀请码：" + escape(req.p("invite")) + "</p>"));
		case "static/about":
			return page("关于我们", "<p>玩具租赁商城，让每个孩子都能玩到好玩具。</p>");
		case "dynamic/party":
			return page("玩伴聚会", "<p>每周末在社区举办玩伴聚会，报名后可免费体验新玩具。</p>");
		case "static/goodsDetail": {
			Shop.Goods g;
			synchronized (shop) {
				g = shop.goods.get(req.p("goodsId"));
			}
			if (g == null) return null;
			return page(escape(g.title), "<p>" + escape(g.desc) + "</p><p>日租金：" + Shop.fen(g.unit()) + " 元，押金："
					+ Shop.fen(g.deposit) + " 元，租期 " + g.minDays + " 到 " + g.maxDays + " 天。</p>"
					+ "<img src=\"" + shop.img("goods" + g.id) + "\" width=\"200\"/>");
		}
		default:
			return null;
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
		ShopServer server = new ShopServer(httpPort, httpsPort);
		server.start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("Shop stand-in server: http://127.0.0.1:" + server.httpPort() + "/appapi/  https://127.0.0.1:"
				+ server.httpsPort() + "/appsapi/  (data " + server.dataDir + ")");
		System.out.println("Run the app with -Dsupertoys.host=http://127.0.0.1:" + server.httpPort()
				+ " -Dsupertoys.hosts=https://127.0.0.1:" + server.httpsPort() + "/appsapi/");
		Thread.currentThread().join();
	}
}
