/*
 * Stand-in for the maker's upgrade SDK (com.mirono.voolever), which can't be had: only the
 * members VersionUpgradeService calls, talking to the upgrade server named by the system property
 * mirono.upgrade.server (see UpgradeTask and the root README.md).
 */
package com.mirono.voolever.data;

/**
 * One file of an upgrade.
 */
public class FileInfo {
	public int fileLength;
	public String fileName;
	public String fileUrl;
}
