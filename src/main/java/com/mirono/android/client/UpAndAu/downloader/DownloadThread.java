/*
 * Fetches one byte range of the file over HTTP, writes it through FileAccessI starting at the
 * range start, and reports speed and progress to its FileDownloader. ApkDownloader creates one
 * worker per range, polls bDownOver to see it finish and calls stopSelf to end it. Failures go
 * back through responseError, with a connect or read timeout flagged so the downloader switches
 * URL.
 */
package com.mirono.android.client.UpAndAu.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DownloadThread extends Thread {
	String sURL;// 下载路径
	long nStartPos;
	long nEndPos;
	int nThreadID;// 线程编号
	boolean bDownOver = false; // 下载结束
	boolean bStop = false; // 下载是否中止
	FileAccessI fileAccessI = null;// 操作文件
	private FileDownloader fileDownloader;

	public DownloadThread(String sURL, String sName, long nStart, long nEnd,
			int id, FileDownloader fileDownloader) throws IOException {
		this.sURL = sURL;
		this.nStartPos = nStart;
		this.nEndPos = nEnd;
		this.nThreadID = id;
		this.fileDownloader = fileDownloader;
		fileAccessI = new FileAccessI(sName, nStartPos);
	}

	public void run() {
		if (nStartPos < nEndPos && !bStop) {
			HttpURLConnection httpConnection = null;
			// If the stream ends before nEndPos and no stop was requested, this loop reconnects
			// and asks for bytes from the advanced nStartPos onward.
			while (nStartPos < nEndPos && !bStop) {
				try {
					long startTime = System.currentTimeMillis();

					URL url = new URL(sURL);
					httpConnection = (HttpURLConnection) url.openConnection();
					httpConnection.setConnectTimeout(10000);
					httpConnection.setReadTimeout(10000);
					httpConnection.setRequestProperty("User-Agent", "NetFox");
					// The Range is open-ended, so the server sends to the end of the file and the
					// inner loop's nStartPos < nEndPos check is what ends the range.
					String sProperty = "bytes=" + nStartPos + "-";
					httpConnection.setRequestProperty("Range", sProperty);

					Utility.log(sProperty);
					InputStream input = httpConnection.getInputStream();

					byte[] b = new byte[2048];
					int nRead;

					while ((nRead = input.read(b, 0, 2048)) > 0
							&& nStartPos < nEndPos && !bStop) {
						nStartPos += fileAccessI.write(b, 0, nRead);
						// About once a second it reads the whole file's size on disk and logs the
						// growth since the last report divided by 1024 as KB/s, so with several
						// threads the figure covers all of them.
						if (System.currentTimeMillis() - startTime > 1000) {
							int downloadedSize = fileDownloader
									.getDownLoadedFileSize();
							int tmpsize = downloadedSize - tmpDownloadSize;
							Utility.log("YP -->> downloadSpeed :"+tmpsize / 1024 + "KB/s");
							tmpDownloadSize = downloadedSize;
							fileDownloader.showDownloadingSize(tmpDownloadSize);
							startTime = System.currentTimeMillis();
						}
						// Sleeping 2 ms per block of up to 2048 bytes caps this thread at roughly
						// 1 MB/s.
						Thread.sleep(2);
					}
					// Releases the connection and its input stream.
					disConnect(httpConnection);
					Utility.log("YP -->>Thread " + nThreadID + " is over!");
					bDownOver = true;
				} catch (SocketTimeoutException e) {
					
					// stopSelf runs first so the outer loop ends; the true flag makes
					// ApkDownloader switch URL instead of counting a plain error.
					stopSelf();
					disConnect(httpConnection);
					fileAccessI.closeRandomAccessFile();
					
					fileDownloader.responseError("DownloadThread1",getExceptionInfo(e), null, true);
					e.printStackTrace();
				} catch (MalformedURLException e) {
					disConnect(httpConnection);
					fileAccessI.closeRandomAccessFile();
					// These paths do not set bStop themselves; with ApkDownloader, responseError
					// always reaches stopDownLoadTask, which calls stopSelf and ends the loop.
					fileDownloader.responseError("DownloadThread2",getExceptionInfo(e), null, false);
					e.printStackTrace();
				} catch (IOException e) {
					disConnect(httpConnection);
					fileAccessI.closeRandomAccessFile();

					fileDownloader.responseError("DownloadThread3",getExceptionInfo(e), null, false);

					e.printStackTrace();
				} catch (Exception e) {
					disConnect(httpConnection);
					fileAccessI.closeRandomAccessFile();

					fileDownloader.responseError("DownloadThread4",getExceptionInfo(e), null, false);

					e.printStackTrace();
				}
			}
		} else {
			Utility.log("don't need download");
			bDownOver = true;
		}
	}

	/**
	 * Size seen at the last speed report; it starts at 0, so the first report counts everything
	 * already on disk.
	 */
	private int tmpDownloadSize = 0;

	private void disConnect(HttpURLConnection httpConnection) {
		try {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void logResponseHead(HttpURLConnection con) {
		String header = null;
		for (int i = 1; (header = con.getHeaderFieldKey(i)) != null; i++) {
			Utility.log(header + " : " + con.getHeaderField(header));
		}
	}

	protected void stopSelf() {
		// Closes the file as well as setting the flag, so both loops end at their next check.
		this.bStop = true;
		fileAccessI.closeRandomAccessFile();
	}

	/** 得到异常、错误信息 */
	private String getExceptionInfo(Exception e) {
		String result = "";
		try {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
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
}
