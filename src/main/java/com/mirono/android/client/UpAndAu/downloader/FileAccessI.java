package com.mirono.android.client.UpAndAu.downloader;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The part of the target file that one download thread writes, from its start position on.
 */
public class FileAccessI {
	private RandomAccessFile oSavedFile;

	public FileAccessI(String sName, long nPos) throws IOException {
		oSavedFile = new RandomAccessFile(sName, "rw");
		oSavedFile.seek(nPos);
	}

	/**
	 * Writes nLen bytes of b from nStart and returns how many were written.
	 */
	public synchronized int write(byte[] b, int nStart, int nLen)
			throws IOException {
		oSavedFile.write(b, nStart, nLen);
		return nLen;
	}

	/**
	 * Safe to call more than once.
	 */
	public synchronized void closeRandomAccessFile() {
		try {
			oSavedFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
