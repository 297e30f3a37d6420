/*
 * Stand-in for the maker's upgrade SDK (com.mirono.voolever), which can't be had: only the
 * members VersionUpgradeService calls, talking to the upgrade server named by the system property
 * mirono.upgrade.server (see UpgradeTask and the root README.md).
 */
package com.mirono.voolever.data;

import com.mirono.voolever.service.UpgradeHandler;

/**
 * What an UpgradeTask asks about and where it saves the files.
 */
public class UpgradeParams {
	public final int version;
	public final int oemid;
	public final int appId;
	public final String savePath;
	public final String packageName;
	public final UpgradeHandler handler;

	public UpgradeParams(int version, int oemid, int appId, String savePath,
			String packageName, UpgradeHandler handler) {
		this.version = version;
		this.oemid = oemid;
		this.appId = appId;
		this.savePath = savePath;
		this.packageName = packageName;
		this.handler = handler;
	}
}
