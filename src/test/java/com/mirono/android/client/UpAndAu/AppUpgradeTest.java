/*
 * Tests the app's upgrade check and APK download against a local HTTP server that UpgradeServer
 * starts over a temporary folder holding one APK named com.x.app-5.apk. Before each test,
 * startServer writes a fresh random 2 MiB APK and starts a server on a free port, and stopServer
 * shuts it down afterwards. The version check runs through AppUpgradeAuxiliaryer, and Outcome
 * records which of its three callbacks arrived. Downloads run through ApkDownloader, and Listener
 * records them, counting down a latch on the final error or end event. HttpUtil is also called
 * directly to show it hands back a body only for a 200 answer.
 */
package com.mirono.android.client.UpAndAu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirono.android.client.UpAndAu.downloader.ApkDownloader;
import com.mirono.android.client.UpAndAu.downloader.FileDownLoaderListener;
import com.mirono.android.client.UpAndAu.model.UpdateInfo;
import com.mirono.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.upgradeserver.UpgradeServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The upgrade check and the APK download against the stand-in upgrade server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

	/**
	 * A new folder per test, so each test's server only sees the files that test wrote.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String host;
	private byte[] apk;

	@Before
	public void startServer() throws IOException {
		// Seed 7 gives the same bytes on every run. The download test expects at least one
		// progress event between begin and end, so the file is not tiny.
		apk = new byte[2 * 1024 * 1024];
		new Random(7).nextBytes(apk);
		// The name carries the package com.x.app and version 5, which the check tests expect back
		// as the current version and as the /files/ download URL.
		Files.write(new File(folder.getRoot(), "com.x.app-5.apk").toPath(), apk);
		// Port 0 lets the system choose a free port, so the real port is read back from the bound
		// address to build host.
		server = UpgradeServer.start(0, folder.getRoot());
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void checkFindsANewerVersionAndNoneWhenCurrent() {
		// Local version 3 is below the served 5, so the check must end in onHasUpgrade. It is
		// allowed 2 retries.
		Outcome newer = check(host, "3", 2);
		assertEquals("has", newer.kind);
		assertEquals("5", newer.info.getCurrentVersion());
		assertEquals(host + "/files/com.x.app-5.apk", newer.info.getDownloadUrl());
		assertNotNull(newer.info.getSendtime());

		// A local version equal to the served one ends in onNOUpgrade, and the answer still
		// carries result code "1".
		Outcome current = check(host, "5", 2);
		assertEquals("no", current.kind);
		assertEquals("1", current.info.getDataResult().getResultCode());
	}

	@Test
	public void checkEndsInAnErrorWhenTheServerCantBeReached() throws IOException {
		// The port was bound and then released by freePort, so nothing listens there and the
		// single retry fails as well.
		Outcome outcome = check("http://127.0.0.1:" + freePort(), "3", 1);
		assertEquals("error", outcome.kind);
	}

	@Test
	public void anAnswerWithoutAResultEndsInAnError() {
		// An extra handler on the same server answers with an UpdateInfo that has no DataResult.
		// Pointing the check at host + "/bare" sends its version request to this path.
		server.createContext("/bare/version", exchange -> {
			byte[] body = "<UpdateInfo sendtime='1'><CurrentVersion>5</CurrentVersion></UpdateInfo>"
					.getBytes(StandardCharsets.UTF_8);
			// The exact body length is declared before the body is written, so the client reads a
			// fixed-length answer.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		// Zero retries, so the one bad answer decides the outcome.
		assertEquals("error", check(host + "/bare", "3", 0).kind);
	}

	@Test
	public void httpUtilGivesTheBodyOnlyOn200() throws IOException {
		HttpUtil httpUtil = new HttpUtil();
		// The -1 and null arguments are passed as given. A 200 answer gives the full body, which
		// must match the APK byte for byte.
		InputStream in = httpUtil.doGet(host + "/files/com.x.app-5.apk", null, -1, -1, null);
		assertArrayEquals(apk, in.readAllBytes());
		httpUtil.closeInputStream(in);
		// A path with no file behind it does not answer 200, so doGet returns null instead of a
		// stream.
		assertNull(httpUtil.doGet(host + "/files/missing.apk", null, -1, -1, null));
		in = httpUtil.doPost(host + "/files/com.x.app-5.apk", "", -1, -1, null);
		assertEquals(apk.length, in.readAllBytes().length);
		httpUtil.closeInputStream(in);
		assertNull(httpUtil.doPost(host + "/files/missing.apk", "", -1, -1, null));
	}

	@Test
	public void downloadSavesTheWholeFileAndReportsProgress() throws Exception {
		File dir = folder.newFolder("save");
		Listener listener = new Listener();
		// The test waits on the latch rather than assuming download() is finished when it returns.
		new ApkDownloader(host + "/files/com.x.app-5.apk", dir.getPath(), "app.apk", listener)
				.download();
		assertTrue(listener.done.await(60, TimeUnit.SECONDS));
		// The first event must report the full length, 2 * 1024 * 1024 = 2097152 bytes.
		assertEquals("begin " + apk.length, listener.events.get(0));
		assertTrue(listener.events.get(1).startsWith("progress "));
		assertEquals("end", listener.events.get(listener.events.size() - 1));
		// The saved file must hold exactly the served bytes, so a short or padded write fails
		// here.
		assertArrayEquals(apk, Files.readAllBytes(new File(dir, "app.apk").toPath()));
	}

	@Test
	public void downloadOfAMissingFileEndsInAnError() throws Exception {
		Listener listener = new Listener();
		new ApkDownloader(host + "/files/missing.apk", folder.getRoot().getPath(), "app.apk",
				listener).download();
		assertTrue(listener.done.await(60, TimeUnit.SECONDS));
		// A missing file must end in the error callback, which also releases the latch.
		assertEquals("error", listener.events.get(listener.events.size() - 1));
	}

	/**
	 * Runs one check and idles the main looper, where the callbacks arrive, until one does.
	 */
	private static Outcome check(String host, String localVersion, int retries) {
		Outcome outcome = new Outcome();
		AppUpgradeAuxiliaryer auxiliaryer = new AppUpgradeAuxiliaryer(host, "1", "", "com.x.app",
				localVersion, "hid", outcome);
		auxiliaryer.setUpgradeCheckTimes(retries);
		auxiliaryer.checkVersion();
		// The 60-second cap turns a callback that never comes into a failed assertion on a null
		// kind, instead of a hung test.
		long deadline = System.currentTimeMillis() + 60000;
		while (outcome.kind == null && System.currentTimeMillis() < deadline) {
			// Idling runs the tasks queued on the main looper, which is where the callback is
			// delivered. The short sleep gives the background request time to finish between
			// passes.
			shadowOf(Looper.getMainLooper()).idle();
			sleep();
		}
		return outcome;
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The socket is closed on return, so the port it reports is free but unused.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * kind stays null until a callback arrives, which is what the loop in check waits on. onError
	 * keeps no UpdateInfo.
	 */
	private static class Outcome implements AppUpgradeAuxiliaryer.UpgradeVersionCheckCallBack {
		String kind;
		UpdateInfo info;

		public void onNOUpgrade(UpdateInfo updateInfo) {
			info = updateInfo;
			kind = "no";
		}

		public void onHasUpgrade(UpdateInfo updateInfo) {
			info = updateInfo;
			kind = "has";
		}

		public void onError(String errorStr) {
			kind = "error";
		}
	}

	private static class Listener implements FileDownLoaderListener {
		/**
		 * Events may be added from the download thread while the test thread reads them, so a
		 * copy-on-write list is used.
		 */
		final List<String> events = new CopyOnWriteArrayList<String>();
		/**
		 * Only onFileDownLoadError and onFileDownLoadEnd count down, so await returns only once
		 * the download has finished either way.
		 */
		final CountDownLatch done = new CountDownLatch(1);

		public void onFileDownLoadError(String error) {
			events.add("error");
			done.countDown();
		}

		public void onFileDownLoadBegin(int fileLength) {
			events.add("begin " + fileLength);
		}

		public void onFileDownLoadProgress(int size) {
			events.add("progress " + size);
		}

		public void onFileDownLoadEnd() {
			events.add("end");
			done.countDown();
		}
	}
}
