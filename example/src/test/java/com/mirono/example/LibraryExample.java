/*
 * Runs the library end to end inside Robolectric. A temporary folder holding a 64 KiB package and
 * a hot-words file is served by UpgradeServer on a free local port, and the later steps fetch from
 * it. The steps run in order: a pause command is built and parsed back, the hot words are fetched,
 * and a version check finds an update whose address is then downloaded. Last,
 * VersionUpgradeService is driven through two confirmation dialogs until it starts an install
 * intent. Asynchronous results are awaited either by polling loops that idle the main looper or by
 * a latch.
 */
package com.mirono.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mirono.android.client.UpAndAu.downloader.ApkDownloader;
import com.mirono.android.client.UpAndAu.downloader.FileDownLoaderListener;
import com.mirono.android.client.UpAndAu.model.UpdateInfo;
import com.mirono.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mirono.android.client.data.model.controller.ControllerMsg;
import com.mirono.android.client.data.parser.MironoData;
import com.mirono.android.client.util.upgrade.VersionUpgradeService;
import com.mirono.upgradeserver.UpgradeServer;
import com.mirono.voolever.task.UpgradeTask;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The library as an Android app uses it, in Robolectric, against the stand-in upgrade server.
 * Run it with: mvn -B -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

	@Test
	public void run() throws Exception {
		File folder = Files.createTempDirectory("mirono-example").toFile();
		Files.write(new File(folder, "com.example.tv-2.apk").toPath(), new byte[64 * 1024]);
		Files.write(new File(folder, "hotwords.xml").toPath(),
				"<HotWords><Word>三体</Word><Word>流浪地球</Word></HotWords>"
						.getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system choose a free port, which the next line reads back from the bound
		// address.
		HttpServer server = UpgradeServer.start(0, folder);
		String host = "http://127.0.0.1:" + server.getAddress().getPort();
		System.out.println("stand-in upgrade server on " + host);

		MironoData data = new MironoData("127.0.0.1", "hid-1");
		String command = data.generatePlayControlInfoPause_MultiTerminal("epg.vurc.action");
		ControllerMsg msg = data.ParserControllerMsg_MultiTerminal(command);
		System.out.println("1. the TV reads the phone's command: " + msg.type + " " + msg.value
				+ " for " + msg.targerName);

		System.out.println("2. hot words from " + host + ": "
				+ data.ParseHotWords(host + "/files/hotwords.xml", RuntimeEnvironment.getApplication())
						.wordArray);

		// A one-element array, because the anonymous callback may only capture effectively final
		// locals yet must hand its result out.
		UpdateInfo[] found = new UpdateInfo[1];
		new AppUpgradeAuxiliaryer(host, "1", "", "com.example.tv", "1", "hid-1",
				new AppUpgradeAuxiliaryer.UpgradeVersionCheckCallBack() {
					// These empty callbacks leave found[0] null, so the loop below runs all 500
					// rounds and the download line then throws NullPointerException.
					public void onNOUpgrade(UpdateInfo updateInfo) {
					}

					public void onHasUpgrade(UpdateInfo updateInfo) {
						found[0] = updateInfo;
					}

					public void onError(String errorStr) {
					}
				}).checkVersion();
		// Each round idles the main looper so work posted there runs, then sleeps 20 ms: at most
		// 500 rounds, about 10 s.
		for (int i = 0; i < 500 && found[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Only onFileDownLoadEnd counts this down, so after an error the await waits the full 60
		// s; its boolean result is ignored.
		CountDownLatch downloaded = new CountDownLatch(1);
		new ApkDownloader(found[0].getDownloadUrl(), folder.getPath(), "downloaded.apk",
				new FileDownLoaderListener() {
					public void onFileDownLoadError(String error) {
					}

					public void onFileDownLoadBegin(int fileLength) {
					}

					public void onFileDownLoadProgress(int size) {
					}

					public void onFileDownLoadEnd() {
						downloaded.countDown();
					}
				}).download();
		downloaded.await(60, TimeUnit.SECONDS);
		System.out.println("3. version " + found[0].getCurrentVersion() + " is out; downloaded "
				+ new File(folder, "downloaded.apk").length() + " bytes from "
				+ found[0].getDownloadUrl());

		// Set before the service runs, so anything reading this property during the check sees the
		// local server.
		System.setProperty(UpgradeTask.SERVER_PROPERTY, host);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new VersionUpgradeService(activity).checkVersion(1, folder.getPath() + "/service",
				"com.example.tv", "update.apk");
		// The dialogs are awaited in this order and matched by exact title.
		pressOk(activity, "更新");
		pressOk(activity, "安装更新");
		// Null if the activity started nothing, and then the print below throws.
		Intent install = shadowOf(activity).getNextStartedActivity();
		System.out.println("4. the service started " + install.getAction() + " " + install.getData()
				+ " (" + install.getType() + ")");
		server.stop(0);
	}

	/**
	 * Waits for the dialog titled title and presses its positive button.
	 */
	private static void pressOk(Activity activity, String title) throws InterruptedException {
		// Up to 500 rounds of 20 ms, then it returns without telling the caller.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()
					&& title.equals(shadowOf(dialog).getTitle().toString())) {
				// The second idle runs what the click posted before the caller goes on.
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(20);
		}
	}
}
