/*
 * Stand-in for the maker's upgrade SDK (com.mirono.voolever), which can't be had: only the
 * members VersionUpgradeService calls, talking to the upgrade server named by the system property
 * mirono.upgrade.server (see UpgradeTask and the root README.md).
 */
package com.mirono.voolever.service;

import com.mirono.voolever.service.response.VersionCheckResponse;

/**
 * Callbacks of an UpgradeTask, made on the thread that runs it.
 */
public interface UpgradeHandler {

	void onUpgradeHas(VersionCheckResponse resp);

	void onUpgradeNo();

	void onUpgradeStart();

	/**
	 * Called when a download ends, after an onUpgradeError too.
	 */
	void onUpgradeEnd();

	void onUpgradeError(String msg);

	void onUpgradeFileFinish(String filePath);

	/**
	 * @param progress
	 *            bytes of the file saved so far
	 */
	void onUpgradeFileProgress(String file, int progress);

	void onUpgradeFileStart(String filePath);
}
