package com.mirono.android.client.UpAndAu.downloader;

/**
 * 下载过程监听
 * 
 */
public interface FileDownLoaderListener {
	/**
	 * 下载出错
	 * 
	 * @param error
	 */
	void onFileDownLoadError(String error);
	/**
	 * 开始下载
	 */
	void onFileDownLoadBegin(int fileLength);

	/**
	 * 正在下载
	 * 
	 * @param size
	 *            下载的数据量
	 */
	void onFileDownLoadProgress(int size);

	/**
	 * 下载完成
	 */
	void onFileDownLoadEnd();

}
