/*
 * Tests the push message client in two cases. Without a licence, start must not open a connection.
 * Once connected to a local PushServer, a message pushed to the bound user must be stored.
 * AppContext is initialised with UTF-8 before each test.
 */
package com.talletia.androidsdk.mes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.mes.bean.MessageBean;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MesClientTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppContext.init(app, "UTF-8");
	}

	@Test
	public void startStopsAtTheLicenceCheck() throws Exception {
		// Backlog 1 and a 1.5 s accept timeout: the expected outcome is a SocketTimeoutException,
		// meaning nobody connected, while an accepted connection fails the test.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(1500);
			MesClient.getInstance().start(app, "127.0.0.1", server.getLocalPort(), "iptv", "key", "alice", "pw");
			server.accept().close();
			fail("push client connected without a licence");
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void messagePushedToTheBoundUserIsStored() throws Exception {
		// Port 0 lets the server pick a free port, and the map holds the app key pair iptv/key
		// that start passes.
		PushServer server = new PushServer(0, Collections.singletonMap("iptv", "key"));
		MesClient client = MesClient.getInstance();
		MesClient2.getInstance().start(app, "127.0.0.1", server.getPort(), "iptv", "key", "alice", "pw");
		client.bindUser("u1", "phone");
		server.push("u1", "News", "Match at 8", "1", "0");
		List<MessageBean> stored = client.store.getMessages();
		// Polls the store up to 100 times at 50 ms, about 5 s.
		for (int i = 0; i < 100 && stored.isEmpty(); i++) {
			Thread.sleep(50);
			stored = client.store.getMessages();
		}
		MesClient2.getInstance().stop();
		server.close();
		assertEquals(1, stored.size());
		assertEquals("Match at 8", stored.get(0).content);
	}
}
