/*
 * Stand-in for the maker's upgrade SDK (com.mirono.voolever), which can't be had: only the
 * members VersionUpgradeService calls, talking to the upgrade server named by the system property
 * mirono.upgrade.server (see UpgradeTask and the root README.md).
 */
package com.mirono.voolever.service.response;

import com.mirono.voolever.data.FileInfo;

import java.util.ArrayList;

/**
 * The files of an available upgrade.
 */
public class VersionCheckResponse {
	public ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();
}
