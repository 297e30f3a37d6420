package com.mirono.android.client.UpAndAu.downloader;

/**
 * What a DownloadThread reports to the download it belongs to.
 */
public interface FileDownloader {

	/**
	 * Bytes of the target file on disk so far.
	 */
	int getDownLoadedFileSize();

	void showDownloadingSize(int size);

	/**
	 * @param where
	 *            the place in the thread that failed
	 * @param detail
	 *            more about the failure, or null
	 * @param timeout
	 *            whether the connection timed out
	 */
	void responseError(String where, String error, String detail, boolean timeout);
}
