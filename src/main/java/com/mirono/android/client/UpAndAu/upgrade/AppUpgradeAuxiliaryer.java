/*
 * Checks a server for a newer app version and reports the outcome through an
 * UpgradeVersionCheckCallBack, retrying failed checks on a timer. Each constructor builds the
 * check URL with UrlListUtil and copies the identifiers into static AuxiliaryConstants fields.
 * checkVersion schedules a TimerTask that starts a CheckVersionThread; the thread parses an
 * UpdateInfo through MironoData and posts SUCCESS or FAILED to versionHandler. The handler either
 * ends the cycle with onHasUpgrade or onNOUpgrade, or clears isChecking so a later tick retries.
 * isChecking and currentCheckCount are shared by the timer thread, the worker thread and the
 * handler.
 */
package com.mirono.android.client.UpAndAu.upgrade;

import android.os.Handler;
import android.os.Message;

import com.mirono.android.client.UpAndAu.constants.AuxiliaryConstants;
import com.mirono.android.client.UpAndAu.constants.VersionConstants;
import com.mirono.android.client.UpAndAu.downloader.Utility;
import com.mirono.android.client.UpAndAu.model.DataResult;
import com.mirono.android.client.UpAndAu.model.UpdateInfo;
import com.mirono.android.client.UpAndAu.model.parser.MironoData;
import com.mirono.android.client.util.log.Logger;
import com.mirono.android.client.util.string.StringUtil;
import com.mirono.android.client.UpAndAu.util.UrlListUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AppUpgradeAuxiliaryer {

	private String checkVersionUrl;

	private boolean isChecking = false;
	/**
	 * Public and static, so the setter on any instance changes the value for every instance;
	 * milliseconds, 20000 by default.
	 */
	public static int httpConnTimeOut = 20000;
	public static int httpReadTimeOut = 20000;

	private UpgradeVersionCheckCallBack upgradeVersionCheckCallBack;

	private static final int SUCCESS = 1;
	private static final int FAILED = 0;

	/**
	 * The values also go into static AuxiliaryConstants fields, so the most recently constructed
	 * instance sets them for all readers. A host that StringUtil.isNotNull rejects leaves the
	 * existing Host, and a rejected appId becomes "-1".
	 */
	public AppUpgradeAuxiliaryer(String host, String oemid, String appId,
			String packageName, String localVersionCode, String hid,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		if (StringUtil.isNotNull(host)) {
			AuxiliaryConstants.Host = host;
		}
		if (!StringUtil.isNotNull(appId)) {
			appId = "-1";
		} 
		Utility.log("YP -->> local apk version :" + localVersionCode);
		checkVersionUrl = UrlListUtil.getVersionCheckUrl(oemid, packageName,
				hid, localVersionCode, appId);
		Utility.log("YP -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;

		AuxiliaryConstants.oemId = oemid;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = packageName;
		AuxiliaryConstants.hid = hid;
	}

	/**
	 * Same as the first constructor, but the URL comes from getVersionCheckUrlForReport, which
	 * also takes uid; uid and localIp are stored too.
	 */
	public AppUpgradeAuxiliaryer(String host, String oemid, String appId,
			String packageName, String localVersionCode, String hid,
			String uid, String localIp,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		if (StringUtil.isNotNull(host)) {
			AuxiliaryConstants.Host = host;
		}
		if (!StringUtil.isNotNull(appId)) {
			appId = "-1";
		} 
		Utility.log("YP -->> local apk version :" + localVersionCode);
		checkVersionUrl = UrlListUtil.getVersionCheckUrlForReport(oemid,
				packageName, hid, localVersionCode, appId, uid);
		Utility.log("YP -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;

		AuxiliaryConstants.oemId = oemid;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = packageName;
		AuxiliaryConstants.hid = hid;
		AuxiliaryConstants.uid = uid;
		AuxiliaryConstants.localIp = localIp;
	}

	/**
	 * Builds the same URL as the uid constructor; sn is only stored in AuxiliaryConstants.
	 */
	public AppUpgradeAuxiliaryer(String host, String oemid, String appId,
			String packageName, String localVersionCode, String hid,
			String uid, String localIp, String sn,
			UpgradeVersionCheckCallBack upgradeVersionCheckCallBack) {
		if (StringUtil.isNotNull(host)) {
			AuxiliaryConstants.Host = host;
		}
		if (!StringUtil.isNotNull(appId)) {
			appId = "-1";
		} 
		Utility.log("YP -->> local apk version :" + localVersionCode);
		checkVersionUrl = UrlListUtil.getVersionCheckUrlForReport(oemid,
				packageName, hid, localVersionCode, appId, uid);
		Utility.log("YP -->> checkVersionUrl :" + checkVersionUrl);
		this.upgradeVersionCheckCallBack = upgradeVersionCheckCallBack;

		AuxiliaryConstants.oemId = oemid;
		AuxiliaryConstants.appId = appId;
		AuxiliaryConstants.packagename = packageName;
		AuxiliaryConstants.hid = hid;
		AuxiliaryConstants.uid = uid;
		AuxiliaryConstants.localIp = localIp;
		AuxiliaryConstants.sn = sn;
	}

	public void setSendTime(UpdateInfo updateInfo) {
		if (updateInfo != null) {
			AuxiliaryConstants.sendtime = updateInfo.getSendtime();
		}
	}

	/**
	 * Returns this so the call can be chained. Once cancelTimerTask has run, java.util.Timer
	 * throws IllegalStateException on any new schedule, so an instance runs a single check cycle.
	 */
	public AppUpgradeAuxiliaryer checkVersion() {

		// The worker thread later sets this to the check URL, and an upgrade answer appends the
		// send time to it.
		AuxiliaryConstants.checkVersionUrlReRequest = "";
		Utility.log("YP -->> upgrade module current version :" + VersionConstants.currentVersion);
		if (!isChecking) {

			startCheckVersion();
		}
		return this;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that constructs this
	 * object. That thread must have a Looper, and every callback method runs on it.
	 */
	Handler versionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				UpdateInfo updateInfo = (UpdateInfo) msg.obj;
				// A null parse result counts as a failure: clearing isChecking lets the next tick
				// retry, and responseError reports only once the retries are used up.
				if (updateInfo == null) {
					responseError("服务器接口异常");
					isChecking = false;
					return;
				}
				DataResult dataResult = updateInfo.getDataResult();
				if (dataResult != null) {
					String code = dataResult.getResultCode();
					// Result code "0" is the only code that reports an available upgrade; any
					// other code goes to onNOUpgrade.
					if ("0".equals(code)) {
						AuxiliaryConstants.checkVersionUrlReRequest += "&sendtime="
								+ updateInfo.getSendtime();
						AuxiliaryConstants.downLoadUrl = updateInfo
								.getDownloadUrl();
						Logger.debug("AppUpgradeAuxiliaryer",
								"AuxiliaryConstants.downLoadUrl is "
										+ AuxiliaryConstants.downLoadUrl);
						Utility.log("YP -->> server apk version :" + updateInfo.getCurrentVersion());
						upgradeVersionCheckCallBack
								.onHasUpgrade(updateInfo);
						// A definitive answer ends the cycle, so no further retries start.
						cancelTimerTask();
					} else {						
						Utility.log("YP -->> server apk version :" + updateInfo.getCurrentVersion());
						upgradeVersionCheckCallBack.onNOUpgrade(updateInfo);
						cancelTimerTask();
					}
				} else {
					// An answer without a result counts as a failed request.
					responseError("服务器接口异常");
					isChecking = false;
				}
				break;
			case FAILED:
				isChecking = false;
				responseError("服务器接口异常");
				break;
			}

		}
	};

	private class CheckVersionThread extends Thread {
		/**
		 * isChecking is set here, on the timer thread before start. The same tick and later ticks
		 * therefore see a request in flight and do not start another.
		 */
		public CheckVersionThread() {
			isChecking = true;
		}

		@Override
		public void run() {

			UpdateInfo updateInfo = null;
			Logger.debug("AppUpgradeAuxiliaryer", "DataAsyncTask");
			Message msg = versionHandler.obtainMessage();
			try {
				String url = checkVersionUrl;
				AuxiliaryConstants.checkVersionUrlReRequest = checkVersionUrl;
				Logger.debug("AppUpgradeAuxiliaryer", "checkVersionUrl is "
						+ checkVersionUrl);
				updateInfo = MironoData.getInstance().parseUpdateInfo(url);
				msg.obj = updateInfo;
				msg.what = SUCCESS;
				versionHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				msg.obj = updateInfo;
				msg.what = FAILED;
				versionHandler.sendMessage(msg);
			}

		}

	}

	public interface UpgradeVersionCheckCallBack {

		public void onNOUpgrade(UpdateInfo updateInfo);

		public void onHasUpgrade(UpdateInfo updateInfo);

		public void onError(String errorStr);
	}

	/**
	 * Earlier failures stay silent so that the timer can retry. With the default maximum of 2, the
	 * first request and two retries must all fail before onError is called.
	 */
	private void responseError(String errorStr) {
		if (currentCheckCount >= checkUrlMaxCount) {
			cancelTimerTask();
			upgradeVersionCheckCallBack.onError(errorStr);
		}
	}

	Timer timer = new Timer();

	TimerTask task;
	boolean isFirstTime = true;
	int currentCheckCount = 0;// 代表当前的已重发总数
	private int checkUrlMaxCount = 2;// 代表CheckUrl最多重发两个
	int delayTime = 5000;// 默认延时为5000
	int delayTime2 = 5000;// 默认延时为5000

	/**
	 * The task first runs 1 ms from now and then every delayTime ms (5000 by default); delayTime
	 * is read only here, when the task is scheduled.
	 */
	public void startCheckVersion() {

		task = new TimerTask() {

			@Override
			public void run() {
				// The first tick starts the initial request without counting it as a retry.
				if (isFirstTime) {
					isFirstTime = false;
					CheckVersionThread m_thread = new CheckVersionThread();
					m_thread.start();
				}
				synchronized (this) {
					// Each later tick ends the cycle once the maximum is reached. Otherwise, if
					// the previous request finished without a definitive answer, it starts a
					// retry; while a request is in flight it does nothing.
					if (currentCheckCount >= checkUrlMaxCount) {
						cancelTimerTask();
					} else if (!isChecking) {
						currentCheckCount++;
						// With delayTime2 at 5000, the second retry sets 10000; the running
						// schedule keeps the period it was given.
						delayTime = delayTime2 * currentCheckCount;
						CheckVersionThread m_thread = new CheckVersionThread();
						m_thread.start();
						Utility.log("reCheck..........................");
					}
				}
			}
		};

		timer.schedule(task, 1, delayTime);

	}

	/**
	 * Called from both the handler and the timer thread.
	 */
	private void cancelTimerTask() {
		timer.cancel();
		task.cancel();
		isChecking = false;
		System.out.println("restart count:" + currentCheckCount);
	}

	/**
	 * This is the number of retries after the first request, so 0 makes the first failure call
	 * onError. It is read on every pass, so set it before a failure arrives.
	 */
	public void setUpgradeCheckTimes(int count) {
		checkUrlMaxCount = count;
	}

	public void setHttpConnTimeOut(int httpConnTimeOut) {
		AppUpgradeAuxiliaryer.httpConnTimeOut = httpConnTimeOut;
	}

	public void setHttpReadTimeOut(int httpReadTimeOut) {
		AppUpgradeAuxiliaryer.httpReadTimeOut = httpReadTimeOut;
	}

	public boolean isChecking() {
		return isChecking;
	}

}
