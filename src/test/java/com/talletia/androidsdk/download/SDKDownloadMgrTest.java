/*
 * Exercises SDKDownloadMgr against a local HTTP server that serves 64 KB of seeded random bytes
 * and honours Range requests. The server stalls before the second half until the latch gate opens,
 * so a test can pause a task at exactly 32768 bytes or cut the server off mid-download. Tasks are
 * added with add and looked up through queryTaskList with find. A new SDKDownloadMgr instance
 * shows that task records persist beyond the manager that wrote them. waitFor polls every 50 ms
 * for up to 10 s without idling any looper.
 */
package com.talletia.androidsdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.bean.DownloadTaskRequest;
import com.talletia.androidsdk.download.info.DownloadInitInfo;
import com.talletia.androidsdk.download.listener.DownloadReportListener;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKDownloadMgrTest {

	/**
	 * Filled from Random(7) in setUp, so the content is the same on every run.
	 */
	private final byte[] data = new byte[64 * 1024];
	/**
	 * Counted down once inside a test; until then every response stalls at the half-way offset.
	 */
	private final CountDownLatch gate = new CountDownLatch(1);
	/**
	 * Range header of each request in arrival order, stored as "null" for a request without one.
	 */
	private final List<String> ranges = new CopyOnWriteArrayList<String>();
	private HttpServer server;
	private SDKDownloadMgr mgr;

	/** serves data with Range; holds back the second half until the gate opens */
	@Before
	public void setUp() throws Exception {
		AppContext.init(RuntimeEnvironment.getApplication(), "UTF-8");
		new Random(7).nextBytes(data);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			String range = ex.getRequestHeaders().getFirst("Range");
			ranges.add(String.valueOf(range));
			// Stripping all non-digits from a header such as bytes=32768- leaves the start offset
			// 32768.
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			// A ranged request gets 206 with the remaining length, a plain one 200 with all 65536
			// bytes.
			ex.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
			try (OutputStream out = ex.getResponseBody()) {
				for (int i = from; i < data.length; i += 4096) {
					// From offset 32768 on, the handler waits up to 5 s for the gate; a timed-out
					// wait still goes on sending.
					if (i >= data.length / 2) {
						gate.await(5, TimeUnit.SECONDS);
					}
					out.write(data, i, 4096);
					out.flush();
				}
			} catch (Exception dropped) {
			}
		});
		// A cached pool lets a resumed request be served while an earlier handler is still blocked
		// on the gate.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		mgr = new SDKDownloadMgr();
		DownloadInitInfo info = new DownloadInitInfo();
		info.downloadVideoPath = RuntimeEnvironment.getApplication().getFilesDir() + "/dl";
		mgr.init(info, (code, msg) -> assertEquals("0", code));
		mgr.startDownload(1, null);
	}

	@After
	public void tearDown() {
		mgr.uninit();
		server.stop(0);
	}

	@Test
	public void pausedTaskResumesByRangeAndTheListOutlivesTheManager() throws Exception {
		DownloadTask task = add("vod");
		// The stall at the half-way point holds the count at exactly 32768 bytes, so this
		// condition is stable.
		waitFor(() -> "32768".equals(task.properties.get("sizeAlreadyDownloaded")));
		// Operation 2 is expected to leave the task with status 3.
		mgr.operateTasks(one(task), 2, null);
		assertEquals("3", task.properties.get("taskStatus"));
		// Opening the gate before resuming lets the resumed request run to the end.
		gate.countDown();
		mgr.operateTasks(one(task), 1, null);
		// done once the finished task is stored
		waitFor(() -> find(new SDKDownloadMgr(), "0", task.taskId) != null);
		// The second request must carry a Range starting above zero, meaning a resume rather than
		// a restart from byte 0.
		assertTrue(ranges.get(1), ranges.get(1).matches("bytes=[1-9][0-9]*-"));
		File file = new File(mgr.getLocalPlayUrl(1, task));
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));

		// A new manager instance must read the finished task with videoSize equal to 65536.
		SDKDownloadMgr again = new SDKDownloadMgr();
		DownloadTask read = find(again, "0", task.taskId);
		assertEquals(String.valueOf(data.length), read.properties.get("videoSize"));
		// Deleting through that second instance must remove both the file and the stored record.
		again.deleteTasks(one(read), (code, msg, info) -> assertEquals("0", code));
		assertFalse(file.exists());
		assertNull(find(new SDKDownloadMgr(), "0", task.taskId));
	}

	@Test
	public void serverGoneMidDownloadFailsTheTask() throws Exception {
		List<String> states = new CopyOnWriteArrayList<String>();
		// Each report is recorded as code:state of the first entry in its list.
		mgr.setListener((DownloadReportListener) (type, code, msg, downType, list) -> states.add(code + ":" + list.get(0).get("state")));
		DownloadTask task = add("episode");
		waitFor(() -> "32768".equals(task.properties.get("sizeAlreadyDownloaded")));
		// Stopping the server while the handler is blocked at the half-way mark cuts the transfer.
		server.stop(0);
		waitFor(() -> "4".equals(task.properties.get("taskStatus")));
		// The last report must be 1:4, and the failed task stays in the status 1 list as the same
		// object.
		assertEquals("1:4", states.get(states.size() - 1));
		assertTrue(find(mgr, "1", task.taskId) == task);
	}

	/**
	 * Task ids are programCode followed by the definition, hence the lookup with programCode plus
	 * "4"; System.nanoTime keeps codes unique between tests.
	 */
	private DownloadTask add(String name) {
		DownloadTaskRequest req = new DownloadTaskRequest();
		req.programCode = name + System.nanoTime();
		req.definition = "4";
		req.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".mp4";
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("downLoadType", "1");
		mgr.addTask(req, info, (code, msg, id) -> assertEquals("0", code));
		return find(mgr, "1", req.programCode + "4");
	}

	/**
	 * Collects matches inside the queryTaskList callback, so it returns null unless that callback
	 * has run before queryTaskList returns.
	 */
	private static DownloadTask find(SDKDownloadMgr m, String status, String taskId) {
		List<DownloadTask> found = new ArrayList<DownloadTask>();
		m.queryTaskList(status, 1, (s, code, msg, list) -> {
			for (DownloadTask t : list) {
				if (t.taskId.equals(taskId)) {
					found.add(t);
				}
			}
		});
		return found.isEmpty() ? null : found.get(0);
	}

	private static ArrayList<DownloadTask> one(DownloadTask task) {
		ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
		list.add(task);
		return list;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}
}
