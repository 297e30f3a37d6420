/*
 * Tests VersionUpgradeService inside a Robolectric Activity against a local UpgradeServer. Each
 * test points UpgradeTask at the server through a system property, calls checkVersion, runs the
 * main looper until the expected dialog or toast appears, and clicks through. It then checks the
 * saved bytes, the progress bar or the install Intent. All waiting goes through waitFor, which
 * sleeps between checks so that work outside the main looper can make progress.
 */
package com.mirono.android.client.util.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mirono.upgradeserver.UpgradeServer;
import com.mirono.voolever.task.UpgradeTask;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * VersionUpgradeService's whole flow in an Activity, against the stand-in upgrade server.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpgradeServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	@After
	public void stopServer() {
		// Clearing the property keeps a later test from reaching this test's stopped server;
		// stop(0) closes it without a grace delay.
		System.clearProperty(UpgradeTask.SERVER_PROPERTY);
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void checkConfirmDownloadAndInstall() throws Exception {
		// 300 * 1024 = 307200 bytes, far more than UpgradeTask's 8192-byte buffer, so progress is
		// reported many times; seed 3 makes the bytes repeatable.
		byte[] apk = new byte[300 * 1024];
		new Random(3).nextBytes(apk);
		File served = folder.newFolder("served");
		// Code 5 in the name is above the version 1 passed to checkVersion, so the server answers
		// resultCode "0" with this file's URL.
		Files.write(new File(served, "com.x.app-5.apk").toPath(), apk);
		server = UpgradeServer.start(0, served);
		System.setProperty(UpgradeTask.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = new File(folder.getRoot(), "apk");

		new VersionUpgradeService(activity).checkVersion(1, dir.getPath(), "com.x.app", "app.apk");
		AlertDialog update = awaitDialog("更新");
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Only the click runs, so the END message waits and the bar keeps the bytes saved.
		for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// If no ProgressDialog showed within the ten tasks, this cast throws and the test fails.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The maximum is the Content-Length that versionCheck read from the server, which is
		// 307200 here.
		assertEquals(apk.length, progress.getMax());
		File saved = new File(dir, "app.apk");
		waitFor(() -> progress.getProgress() == apk.length);
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

		// awaitDialog idles the looper, which delivers the queued messages that lead to the
		// install dialog.
		AlertDialog install = awaitDialog("安装更新");
		install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(saved), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Masking keeps only the NEW_TASK bit, so other flags on the Intent don't affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void aDownloadAfterAFailedOneStillOffersTheInstall() throws Exception {
		File served = folder.newFolder("served");
		File apk = new File(served, "com.x.app-5.apk");
		Files.write(apk.toPath(), new byte[1024]);
		server = UpgradeServer.start(0, served);
		System.setProperty(UpgradeTask.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VersionUpgradeService service = new VersionUpgradeService(activity);

		service.checkVersion(1, folder.getRoot().getPath(), "com.x.app", "app.apk");
		AlertDialog update = awaitDialog("更新");
		// Once the file is deleted, the download's GET gets a 404, so open throws, and UpgradeTask
		// calls onUpgradeError and then onUpgradeEnd.
		Files.delete(apk.toPath());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Any toast ends the wait; its text isn't checked here.
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		Files.write(apk.toPath(), new byte[1024]);
		// Reusing the same service after the failure shows that the failed run didn't stop a later
		// download from reaching the install dialog.
		service.checkVersion(1, folder.getRoot().getPath(), "com.x.app", "app.apk");
		awaitDialog("更新").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitDialog("安装更新");
	}

	@Test
	public void anUnreachableServerShowsTheErrorToast() throws IOException {
		// Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty(UpgradeTask.SERVER_PROPERTY,
					"http://127.0.0.1:" + socket.getLocalPort());
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new VersionUpgradeService(activity).checkVersion(1, folder.getRoot().getPath(),
				"com.x.app", "app.apk");
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器连接异常", ShadowToast.getTextOfLatestToast());
	}

	private static AlertDialog awaitDialog(String title) {
		idleUntil(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// isShowing skips an earlier dialog with the same title that is no longer showing.
			return dialog != null && dialog.isShowing()
					&& title.equals(shadowOf(dialog).getTitle().toString());
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		return dialog;
	}

	/**
	 * Runs the main looper, where the service's messages arrive, until done holds.
	 */
	private static void idleUntil(BooleanSupplier done) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return done.getAsBoolean();
		});
	}

	private static void waitFor(BooleanSupplier done) {
		// With a 30000 ms deadline and 20 ms sleeps, there are about 1500 checks before the
		// timeout.
		long deadline = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure rather than as a checked exception.
				throw new AssertionError(e);
			}
		}
	}
}
