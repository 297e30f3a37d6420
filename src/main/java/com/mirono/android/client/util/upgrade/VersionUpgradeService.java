/*
 * Checks for a newer app version, then lets the user download and install it. checkVersion creates
 * the save folder and runs UpgradeTask.versionCheck on a worker thread, passing the inner callback
 * object through UpgradeParams. That callback turns task results into Messages for the Handler,
 * which shows the dialogs on the thread that built the service. Confirming the first dialog runs
 * startToUpdate, which downloads with the same UpgradeTask, and confirming the second calls
 * installApp. The isError flag, shared between callbacks, decides whether a finished download
 * leads to the install prompt.
 */
package com.mirono.android.client.util.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mirono.android.client.util.log.Logger;
import com.mirono.android.client.util.phone.DeviceUtil;
import com.mirono.voolever.data.FileInfo;
import com.mirono.voolever.data.UpgradeParams;
import com.mirono.voolever.service.UpgradeHandler;
import com.mirono.voolever.service.response.VersionCheckResponse;
import com.mirono.voolever.task.UpgradeTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VersionUpgradeService {

	private String TAG = VersionUpgradeService.class.getSimpleName();

	private Context context;

	private String saveFilePath;

	private String apkName;

	private ProgressDialog downloadProgressDialog = null;
	private UpgradeTask upgradeTask = null;

	/**
	 * This single instance goes into UpgradeParams, so every task callback comes back through it.
	 */
	private MironoUpgradeHandler versionCheckHandler = new MironoUpgradeHandler();

	public VersionUpgradeService(Context context) {
		this.context = context;
	}

	public void checkVersion(int oemid, String path, String packageName,
			String apkName) {
		// saveFilePath must be set before checkFilePath reads it.
		this.saveFilePath = path;
		checkFilePath();// 添加文件夹
		this.apkName = apkName;
		showDialog();

		final int version = DeviceUtil.getAppVersionCode(this.context);
		final UpgradeParams params = new UpgradeParams(version, oemid, 0,
				saveFilePath, packageName, versionCheckHandler);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Assigned on this worker thread and reused by startToUpdate, which only runs
				// after versionCheck has reported an update through HAS_UPGRADE.
				upgradeTask = new UpgradeTask(params);
				try {
					upgradeTask.versionCheck();
				} catch (Exception e) {
					// An exception from the check takes the same ERROR_UPGRADE path as task
					// errors, ending in a toast.
					Message message = Message.obtain();
					message.what = ERROR_UPGRADE;
					message.obj = "服务器连接异常";
					handler.sendMessage(message);
					e.printStackTrace();
				}
			}
		}).start();
		// Runs chmod on the folder in parallel with the version check thread.
		setFileToPermission(path);
	}

	private void checkFilePath() {
		File file = new File(saveFilePath);
		if (!file.exists()) {
			// mkdir makes only the last folder of the path, so its parent must already exist.
			file.mkdir();
		}
	}

	private class MironoUpgradeHandler implements UpgradeHandler {

		@Override
		public void onUpgradeHas(VersionCheckResponse resp) {
			Message message = Message.obtain();
			message.what = HAS_UPGRADE;
			message.obj = resp;
			handler.sendMessage(message);
		}

		@Override
		public void onUpgradeNo() {
		}

		@Override
		public void onUpgradeStart() {
			Logger.verbose(TAG, "upgrade------------>start");
		}

		@Override
		public void onUpgradeEnd() {
			Logger.verbose(TAG, "upgrade------------>end");
			// Only a download with no error reported since the last end gets chmod on
			// saveFilePath/apkName and the install prompt.
			if (!isError) {
				setFileToPermission(saveFilePath + "/" + apkName);
				handler.sendEmptyMessage(END_UPGRADE);
			}
			// The failed download has ended, so the next one starts clean.
			isError = false;
		}

		@Override
		public void onUpgradeError(String msg) {
			Logger.verbose(TAG, "upgrade------------>Error====" + msg);
			// Set before posting, so the following onUpgradeEnd skips the install prompt.
			isError = true;
			Message message = Message.obtain();
			message.what = ERROR_UPGRADE;
			message.obj = msg;
			handler.sendMessage(message);
		}

		@Override
		public void onUpgradeFileFinish(String filePath) {
			Logger.verbose(TAG, "upgrade------------>FileFinish====" + filePath);
		}

		@Override
		public void onUpgradeFileProgress(String file, int progress) {
			Logger.verbose(TAG, "progress===" + progress + "==" + file);
			// Progress is measured against the maximum that startToUpdate set from the first
			// file's fileLength.
			downloadProgressDialog.setProgress(progress);
		}

		@Override
		public void onUpgradeFileStart(String filePath) {
			Logger.verbose(TAG, "upgrade------------>FileFinish====" + filePath);

		}

	}

	private final static int HAS_UPGRADE = 200;

	private final static int END_UPGRADE = 201;

	private final static int ERROR_UPGRADE = 202;

	/**
	 * Written by onUpgradeError, read and reset by onUpgradeEnd.
	 */
	private boolean isError = false;

	private void setFileToPermission(final String file) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Process process = null;
				try {
					// The array form of exec passes the path as one argument even if it holds
					// spaces; waitFor blocks only this helper thread.
					process = Runtime.getRuntime().exec(
							new String[] { "chmod", "755", file });
					process.waitFor();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Closing all three child streams in finally releases their pipes after
					// success or failure.
					if (process != null) {
						try {
							process.getInputStream().close();
							process.getOutputStream().close();
							process.getErrorStream().close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	private void showDialog() {
	}

	/**
	 * Built without a Looper argument, so it uses the looper of the thread that creates the
	 * service; worker-thread messages are handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Logger.debug(TAG, "handler message what" + msg.what);
			switch (msg.what) {
			case HAS_UPGRADE:
				final VersionCheckResponse response = (VersionCheckResponse) msg.obj;
				final ArrayList<FileInfo> fileList = response.fileList;
				new AlertDialog.Builder(context)
						.setCancelable(true)
						.setTitle("更新")
						.setMessage("您的版本已经不能使用，请更新新版本！")
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int whichButton) {
										startToUpdate(response, fileList);
									}
								}).create().show();
				break;
			case END_UPGRADE:
				// Still null when no download was started, e.g. after an error in the version
				// check.
				if (downloadProgressDialog != null) {
					downloadProgressDialog.setProgress(100);
					downloadProgressDialog.setMessage("下载完毕");
					downloadProgressDialog.dismiss();
				}
				new AlertDialog.Builder(context)
						.setTitle("安装更新")
						.setMessage("软件包下载完毕,请您安装！")
						.setCancelable(true)
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										installApp();
									}
								}).create().show();
				break;
			case ERROR_UPGRADE:
				// Both task errors and the exception handlers put a String in obj.
				String errMessage = (String) msg.obj;
				if (downloadProgressDialog != null) {
					downloadProgressDialog.dismiss();
				}
				showToast(errMessage);
			default:
				break;
			}
		}
	};

	private void installApp() {
		// Same folder and name that startToUpdate gave the first file.
		File file = new File(saveFilePath, apkName);
		if (!file.exists()) {
			showToast("找不到安装文件");
			return;
		}
		UpgradeManager.GetInstance().install(context, file);
	}

	public void showToast(String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	// 开始更新函数
	private void startToUpdate(final VersionCheckResponse response,
			final ArrayList<FileInfo> fileList) {
		// Only the first entry is used: its length becomes the progress maximum and its name
		// becomes apkName, matching the path onUpgradeEnd and installApp use. An empty list throws
		// IndexOutOfBoundsException here.
		int maxSize = fileList.get(0).fileLength;
		fileList.get(0).fileName = apkName;
		downloadProgressDialog = new ProgressDialog(context);
		downloadProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadProgressDialog.setMessage("下载更新");
		// Not cancelable, so it stays until END_UPGRADE or ERROR_UPGRADE dismisses it.
		downloadProgressDialog.setCancelable(false);
		downloadProgressDialog.setMax(maxSize);
		downloadProgressDialog.show();
		Thread loadFileThread = new Thread() {
			@Override
			public void run() {
				try {
					// The download runs off the main thread; any exception becomes an
					// ERROR_UPGRADE message.
					upgradeTask.versionDownload(response);
				} catch (Exception e) {
					Logger.verbose(TAG, "Exception------------>load");
					Message message = Message.obtain();
					message.what = ERROR_UPGRADE;
					message.obj = "服务器连接异常";
					handler.sendMessage(message);
				}
			}
		};
		loadFileThread.start();

	}

}
