package com.player.supertoys.project;

import com.amap.api.maps2d.MapsInitializer;
import com.player.supertoys.stub.ShopServer;

/**
 * Starts the stub shop server once per JVM on free loopback ports and points BaseConstant's hosts at it;
 * the map library's own tile and key requests, which would leave this machine, are switched off.
 */
public class TestServer {
	public static ShopServer server;

	public static synchronized ShopServer start() throws Exception {
		MapsInitializer.setNetworkEnable(false);
		// Once per JVM. synchronized so test classes starting together share one server.
		if (server == null) {
			// Port 0 lets the system pick free ports; read them only after start().
			server = new ShopServer(0, 0);
			server.start();
			// Must be set before any activity reads the hosts.
			System.setProperty("supertoys.host", "http://127.0.0.1:" + server.httpPort());
			System.setProperty("supertoys.hosts", "https://127.0.0.1:" + server.httpsPort() + "/appsapi/");
		}
		return server;
	}
}
