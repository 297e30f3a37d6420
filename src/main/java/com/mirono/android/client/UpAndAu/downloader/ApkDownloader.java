/*
 * Downloads one file over HTTP into fileSaveDirStr/fileName, splitting it into byte ranges that
 * DownloadThread workers fetch, and reports begin, progress, end and error to a
 * FileDownLoaderListener. download() schedules a TimerTask that calls startDownload() at once.
 * After that, every 10 seconds it restarts the download while bStop is set and the download has
 * neither succeeded nor been cancelled. startDownload() asks the server for Content-Length,
 * deletes the old target, starts the threads and polls them every 500 ms. Workers report failures
 * through responseError, which toggles between the first URL and a backup URL and gives up after
 * enough switches; cancelTimerTask() ends both the timer and the threads.
 */
package com.mirono.android.client.UpAndAu.downloader;

import com.mirono.android.client.UpAndAu.constants.AuxiliaryConstants;
import com.mirono.android.client.UpAndAu.model.LocalProxyInfo;
import com.mirono.android.client.UpAndAu.model.parser.MironoData;
import com.mirono.android.client.util.log.Logger;
import com.mirono.android.client.util.string.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ApkDownloader implements FileDownloader {
	// 各下载线程
	private DownloadThread[] fileSplitterFetch;

	private File tmpFile;
	private DataOutputStream output;
	// 最大线程数
	private int maxThreadCount = 3;
	// 默认线程数
	private int defaultThreadCount = 1;
	// 原始文件长度
	private int downLoadFileSize = -1;

	// 下载路径
	private String downloadUrl;
	private String fileSaveDirStr;// 保存文件的路径
	private String fileName;// 保存文件的名称
	private FileDownLoaderListener upgradeListener;
	// 下载完成的字节大小
	private int downloadingSize = 0;
	/**
	 * Together with bStop, these flags decide in the timer task whether a stopped download is
	 * started again.
	 */
	private boolean needDownLoad = true;
	private boolean downloadSuccess = false;// 是否下载成功
	private boolean stopTask = false;
	private ArrayList<String> hostList = new ArrayList<String>();
	DoDownLoadUrl doDownLoadUrl = new DoDownLoadUrl();
	
	/**
	 * Second entry of hostList, if there is one; changeDownUrl alternates between this and
	 * firstDownLoadUrl.
	 */
	private String bkeDownLoadUrl;// 备用下载地址
	private String firstDownLoadUrl;

	private String tag = ApkDownloader.class.getSimpleName();

	/**
	 * @param url
	 *            下载路径
	 * @param fileSaveDirStr
	 *            保存文件的路径
	 * @param fileName
	 *            保存文件的名称
	 * @param upgradeListener
	 *            下载过程监听
	 */
	public ApkDownloader(String url, String fileSaveDirStr, String fileName,
			FileDownLoaderListener upgradeListener) {
		this.downloadUrl = url;
		this.firstDownLoadUrl = url;
		this.fileSaveDirStr = fileSaveDirStr;
		this.fileName = fileName;
		this.upgradeListener = upgradeListener;
		Logger.debug(tag, "YP -->> downloadUrl :" + url);
		setHostList(url);
	}
	
	int cycleCount = 0;
	int totalCycleCount = 3;
	boolean isChangedDownUrl = false;// 是否替换url地址

	/**
	 * Switches to the backup URL only when the current URL is the first one and a backup exists;
	 * otherwise it goes back to the first URL, then counts the switch. Below the limit it sets
	 * isChangedDownUrl and stops the threads, so startDownload returns without judging the file
	 * and the timer restarts it with the new URL. Trace from cycleCount 2: it becomes 3, and
	 * responseError sees that 3 is not above 3 and calls back here. cycleCount then becomes 4, and
	 * responseError reports "timeout" and cancels everything.
	 */
	public void changeDownUrl(boolean timeout) {
		Utility.log("timeout:" + timeout+" start change downurl current url:"+downloadUrl);
		if(downloadUrl.equals(firstDownLoadUrl)&&StringUtil.isNotNull(bkeDownLoadUrl)){
			downloadUrl = bkeDownLoadUrl;
		}else{
			downloadUrl = firstDownLoadUrl;
		}
		Utility.log("end change downurl current url:"+downloadUrl);
		cycleCount++;
		if (cycleCount >= totalCycleCount) {
			responseError("timeout");
			return;
		} else {
			isChangedDownUrl = true;
			stopDownLoadTask();
		}
	}

	/**
	 * 得到地址列表
	 * 
	 * @param downLoadUrl
	 */
	private void setHostList(String downLoadUrl) {
		// An exception here leaves hostList empty and the backup URL null, so only the first URL
		// is ever used.
		try {
			hostList = doDownLoadUrl.prepareDownLoadUrl(downLoadUrl);
			if (hostList.size() > 1) {
				bkeDownLoadUrl = hostList.get(1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int nFileLength;// 文件长度
	private long[] nStartPos;
	private long[] nEndPos;// 开始位置和结束位置
	private boolean bFirst = true;// 是否第一次条用startDownload方法
	private boolean bStop = false;// 停止下载

	private void prepare() {
		// Cleared at each start so that the flag reflects only a switch made during this run.
		isChangedDownUrl = false;
		if (bFirst) {
			if (defaultThreadCount > maxThreadCount) {
				defaultThreadCount = maxThreadCount;
			}
			// Index i of both arrays holds the range for worker i.
			nStartPos = new long[defaultThreadCount];
			nEndPos = new long[defaultThreadCount];
		}
	}

	private boolean checkWhetherNeedDownLoad() {
		// Always returns true, after fetching the length and deleting the temp and target files,
		// so each run downloads from byte zero.
		boolean need = true;
		nFileLength = getFileSizeFromNetWork();
		dealReDownLoad();
		return need;
	}

	/**
	 * 处理重新下载
	 */
	private void dealReDownLoad() {
		downloadingSize = 0;
		delFile(tmpFile);
		// 删除目标文件
		delFile(getFileByPath(fileSaveDirStr+File.separator+fileName));
	}

	/**
	 * 获取本地记录的版本号
	 * 
	 * @param fileName
	 * @return
	 */
	private String getLocalVersion(String fileName) {
		// Returns the first line of the file, or null for an empty file because readLine returns
		// null at end of stream.
		BufferedReader reader = null;
		String version = "";
		try {
			reader = new BufferedReader(new FileReader(fileName));
			version = reader.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return version;
	}

	/**
	 * 写版本信息到文件
	 * 
	 * @param fileName
	 * @param version
	 */
	private void writeVersionFile(String fileName, String version) {
		BufferedWriter writer = null;
		try {
			// FileWriter truncates an existing file, so the file holds only the latest version
			// string.
			writer = new BufferedWriter(new FileWriter(fileName));
			writer.write(version);
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 检查网络端的文件存不存在，大小对不对
	private boolean checkNetworkFileLegality() {
		// -1 means no length (a network failure or no Content-Length header) and -2 means a
		// response code of 400 or more; a length of 0 passes.
		boolean isLegal = true;
		if (nFileLength == -1) {
			isLegal = false;
		} else if (nFileLength == -2) {
			isLegal = false;
		}
		return isLegal;
	}

	public void startDownload() {
		prepare();
		long startTime=System.currentTimeMillis();
		try {
			// 判断是否需要重新下载
			needDownLoad = checkWhetherNeedDownLoad();
			if (!needDownLoad) {
				return;
			}
			// 检查地址正确性。nFileLength=-1 or nFileLength = -2
			if (!checkNetworkFileLegality()) {
				return;
			}

			// Splits the length evenly and gives the remainder to the last range: for 1000 bytes
			// over 3 threads the starts are 0, 333 and 666 and the ends are 333, 666 and 1000.
			// Each end is exclusive because a thread stops once its position reaches it.
			if (bFirst) {
				for (int i = 0; i < nStartPos.length; i++) {
					nStartPos[i] = (i * (nFileLength / nStartPos.length));
				}
				for (int i = 0; i < nEndPos.length - 1; i++) {
					nEndPos[i] = nStartPos[i + 1];
				}
				nEndPos[nEndPos.length - 1] = nFileLength;
			}

			// 回调开始下载的方法
			upgradeListener.onFileDownLoadBegin(nFileLength);

			// 启动多线程下载
			fileSplitterFetch = new DownloadThread[nStartPos.length];
			for (int i = 0; i < nStartPos.length; i++) {
				fileSplitterFetch[i] = new DownloadThread(downloadUrl,
						fileSaveDirStr + File.separator + fileName,
						nStartPos[i], nEndPos[i], i, this);
				Utility.log("YP -->>  Thread " + i + " , nStartPos = "
						+ nStartPos[i] + ", nEndPos = " + nEndPos[i]);
				fileSplitterFetch[i].start();
			}
			boolean breakWhile = false;

			int sleepTime = 500;

			// Blocks the timer thread until every worker has set bDownOver or stopDownLoadTask
			// sets bStop; the Timer runs tasks one at a time, so its next tick waits for this
			// loop.
			while (!bStop) {
				Utility.sleep(sleepTime);

				breakWhile = true;
				for (int i = 0; i < nStartPos.length; i++) {
					if (!fileSplitterFetch[i].bDownOver) {
						breakWhile = false;
						break;
					}
				}
				if (breakWhile) {
					break;
				}
			}
			// A URL switch or a cancel leaves the file unchecked; with bStop set, the timer task
			// starts a fresh run on its next tick unless stopTask is set.
			if (isChangedDownUrl || stopTask) {
				return;
			}

			long endTime=System.currentTimeMillis();
			long costTime=(endTime-startTime)/1000;
			Utility.log("YP -->> download over casttime:"+costTime+"s");
			// 判断是否下完
			if (getDownLoadedFileSize(fileSaveDirStr + File.separator
					+ fileName) == nFileLength) {
				upgradeListener.onFileDownLoadEnd();
				
				downloadSuccess = true;
				// 如果下载成功了，取消掉定时任务
				cancelTimerTask();
				// 删除配置文件
				delFile(tmpFile);

			} else {
				String error="YP -->> download over but file error!";

				responseError(error);
				// 删除配置文件
				delFile(tmpFile);
				// 删除目标文件
				delFile(getFileByPath(fileSaveDirStr + File.separator
						+ fileName));
				return;
			}
		} catch (Exception e) {
			responseError(getExceptionInfo(e));
			e.printStackTrace();
		}
	}

	/**
	 * 获取文件大小
	 * 
	 * @return
	 */
	public int getFileSize() {
		return nFileLength;
	}

	/**
	 * 向远端请求文件的大小,// 连网失败或者返回值大于400，说明URL地址有问题；-1是连网失败，-2是请求返回值大于400；0是听过连网从网络端获取文件长度，但是长度是0
	 * 
	 * @return
	 */
	private int getFileSizeFromNetWork() {
		int nFileLength = -1;
		HttpURLConnection httpConnection = null;
		try {
			if (downloadUrl.indexOf("http") < 0) {
				downloadUrl = "http://" + downloadUrl;
			}
			URL url = new URL(downloadUrl);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestProperty("User-Agent", "NetFox");
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(10000);
			// 获取回应码
			int responseCode = httpConnection.getResponseCode();
			// 回应码大于400说明资源有问题
			if (responseCode >= 400) {
				disConnect(httpConnection);
				// Switching URL also sets bStop, so after the -2 return startDownload quits and
				// the timer retries with the other address.
				changeDownUrl(false);
				processErrorCode(responseCode);
				return -2; // -2 represent access is error
			}
			String sHeader;
			// Scans the response header keys from index 1, ignoring case; if no Content-Length is
			// found, the result stays -1.
			for (int i = 1;; i++) {
				sHeader = httpConnection.getHeaderFieldKey(i);
				if (sHeader != null) {
					if (sHeader.equalsIgnoreCase("Content-Length")) {
						nFileLength = Integer.parseInt(httpConnection
								.getHeaderField(sHeader));
						break;
					}
				} else
					break;
			}
			disConnect(httpConnection);
		} catch (Exception e) {
			// The failure goes through responseError, so it counts toward the switch limit, and
			// the method returns -1.
			disConnect(httpConnection);
			String error = getExceptionInfo(e);
			responseError(error);
			e.printStackTrace();
		}
		Utility.log(nFileLength);
		return nFileLength;
	}

	private void disConnect(HttpURLConnection httpConnection) {
		try {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 每个线程下载一部分 线程通知下载量 同步方法,动态展示下载量
	 * 
	 * @param size
	 *            ： 每个线程每次下载的大小 name ： 下载此块的线程名称
	 */
	protected void append(int size, String name) {
		// lock is an interned string literal, so this block serializes progress updates across
		// every ApkDownloader instance, not just this one's threads.
		synchronized (lock) {
			downloadingSize += size;
			if (downloadingSize > nFileLength) {
				downloadingSize = nFileLength;
			}
			// 回调下载进度的方法
			upgradeListener.onFileDownLoadProgress(downloadingSize);
		}
	}

	/**
	 * 连网失败，说明URL地址有问题
	 * 
	 * @param nErrorCode
	 *            回应码
	 */
	private void processErrorCode(int nErrorCode) {
		System.err.println("Error Code : " + nErrorCode);
	}

	protected void stopDownLoadTask() {
		stopDownloadCount++;
		// Tolerates a call before any run, when the arrays are still null; bStop is set in every
		// case so that the poll loop in startDownload exits.
		if (nStartPos != null && fileSplitterFetch != null) {
			for (int i = 0; i < nStartPos.length; i++) {
				if (fileSplitterFetch[i] != null) {
					fileSplitterFetch[i].stopSelf();
				}
			}
		}
		Utility.log("in stopDownLoadTask() nStartPos.length is "+(nStartPos == null ? 0 : nStartPos.length));
		bStop = true;
	}

	private void delFile(File f) {
		String fileName = "";
		try {
			// Logs success even when the file did not exist or delete() returned false; only an
			// exception logs failure.
			if (f.exists()) {
				fileName = f.getName();
				f.delete();
			}
			Utility.log("delete " + fileName + " file success....");
		} catch (Exception e) {
			Utility.log("delete " + fileName + " file failed....");
			e.printStackTrace();
		}
	}

	private int getDownLoadedFileSize(String filePath) {
		int fileSize = 0;
		try {
			File f = new File(filePath);
			if (f.exists()) {
				// Returns 0 when the file is missing; the long length is cast to int.
				fileSize = (int) f.length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileSize;
	}

	public int getDownLoadedFileSize() {
		return getDownLoadedFileSize(fileSaveDirStr + File.separator + fileName);
	}

	public void showDownloadingSize(int size) {
		// DownloadThread passes the whole file's size on disk here, which bypasses append's
		// running total.
		upgradeListener.onFileDownLoadProgress(size);
	}

	/**
	 * A thread that timed out switches the address; any other failure counts as an error.
	 */
	public void responseError(String where, String error, String detail,
			boolean timeout) {
		Utility.log(where + " failed: " + error);
		if (timeout) {
			changeDownUrl(true);
		} else {
			responseError(error);
		}
	}

	private File getFileByPath(String filePath) {
		File f = null;
		try {
			f = new File(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	protected void responseError(String error) {
		Utility.log(">>>>>>>>>>>>>>>>>>>>responseError:" + error);
		// Reports to the listener only once cycleCount is above totalCycleCount, that is after the
		// fourth switch; before that every error, network-related or not, triggers another URL
		// switch.
		if (cycleCount > totalCycleCount) {
			// 如果遍历结束，改地址还是下载失败
			upgradeListener.onFileDownLoadError(error);
			cancelTimerTask();
		} else {
			changeDownUrl(false);
		}
	}

	private boolean checkNeedCallBackDownLoadError(String error) {
		boolean response = false;
		// Matches by substring anywhere in the text, so a stack trace whose cause chain names one
		// of these types also counts.
		if (error.indexOf("IOException") > -1) {
			response = true;
		}
		if (error.indexOf("MalformedURLException") > -1) {
			response = true;
		}
		if (error.indexOf("UnknownHostException") > -1) {
			response = true;
		}
		if (error.indexOf("ConnectException") > -1) {
			response = true;
		}
		return response;
	}

	// 定时器
	Timer timer = new Timer();
	TimerTask task;
	private static final String lock = "Lock";
	boolean isFirstTime = true;// 是否是第一次执行这个定时器

	int restartCount = 0;
	int stopDownloadCount = 0;

	public void download() {
		stopTask = false;
		task = new TimerTask() {

			@Override
			public void run() {
				if (isFirstTime) {
					isFirstTime = false;
					startDownload();
				}
				// Locks the TimerTask itself, not the downloader. On the first tick, a run that
				// ended with bStop set is restarted straight away; after that, at most one restart
				// happens per 10 seconds.
				synchronized (this) {
					if (bStop && needDownLoad && !downloadSuccess && !stopTask) {
						restartCount++;
						bStop = false;
						Utility.log("YP -->>reDownLoad..........................");
						startDownload();
					}
				}
			}
		};
		// 延迟1毫秒，每隔10000毫秒执行一次
		timer.schedule(task, 1, 10000);
	}

	// 停止定时器任务及下载线程
	private void cancelTimerTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		// stopTask makes a returning startDownload skip the file check and blocks further
		// restarts.
		stopTask = true;
		stopDownLoadTask();
		System.out.println("restart count:" + restartCount);
		System.out.println("stopDownLoadTask count:"+stopDownloadCount);
	}

	/**
	 * proxyUrl alternates between the two local ports each time a query returns nothing.
	 */
	private String proxyUrl = "http://127.0.0.1:5656/info";
	private String proxyUrl5657 = "http://127.0.0.1:5657/info";
	private String proxyUrl5656 = "http://127.0.0.1:5656/info";

	/**
	 * 从proxy那边判断当前是否达到20k以上的速度，是否需要结束当前的下载任务
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	private boolean isStopDownLoadTask() {
		boolean isStopDownLoadTask = false;
		try {
			LocalProxyInfo localProxyInfo = MironoData.getInstance()
					.parserLocalProxyInfo(proxyUrl);

			// The port change after a failed query affects only the next call; this call returns
			// false because the speed stays 0.
			if (localProxyInfo == null) {
				if (proxyUrl.equals(proxyUrl5657)) {
					proxyUrl = proxyUrl5656;
				} else {
					proxyUrl = proxyUrl5657;
				}
			}
			Utility.log("current proxyUrl:" + proxyUrl);
			float downSpeed = 0;
			if (localProxyInfo != null) {
				// The realtime speed is preferred, and the overall downspeed is used only when the
				// realtime value is empty.
				String realtimeSpeedStr = localProxyInfo.getRealtimeSpeed();
				if (StringUtil.isNotNull(realtimeSpeedStr)) {
					downSpeed = StringUtil.getDownSpeed(realtimeSpeedStr);
				} else {
					String downSpeedStr = localProxyInfo.getDownspeed();
					if (StringUtil.isNotNull(downSpeedStr)) {
						downSpeed = StringUtil.getDownSpeed(downSpeedStr);
					}
				}
			}

			// 当前速度大于20kb/s则不进行下载
			if (downSpeed > 20) {
				isStopDownLoadTask = true;
				Utility.log("isStopDownLoadTask player proxy is working "
						+ downSpeed + "kb >20kb so  stop download......");
			} else {
				Utility.log("isStopDownLoadTask player proxy is notworking "
						+ downSpeed + "kb <20kb so  go download......");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isStopDownLoadTask;
	}

	/** 得到异常、错误信息 */
	private String getExceptionInfo(Exception e) {
		String result = "";
		try {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			// Each cause is printed again after the full trace; this text is what listeners and
			// responseError receive.
			e.printStackTrace(printWriter);
			Throwable cause = e.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			result = writer.toString();
			writer.close();
			return result;
		} catch (Exception ex) {

		}
		return result;
	}

	public void stopFileDownLoader() {
		cancelTimerTask();
	}
	//是否检查proxy的下载速度
	public void setCheckProxySpeed(boolean isCheckProxySpeed){
		// Writes a static field, so the setting applies to every downloader, not only this
		// instance.
		AuxiliaryConstants.isCheckProxySpeed = isCheckProxySpeed;
	}
	
	public boolean isStopTask() {
		return stopTask;
	}

	public void setStopTask(boolean stopTask) {
		this.stopTask = stopTask;
	}
}
