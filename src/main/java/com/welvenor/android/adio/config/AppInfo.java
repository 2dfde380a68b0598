/*
 * Immutable value object. All five build facts are passed once to the constructor and kept in
 * final fields, so an instance never changes after creation. Identifier, version name and version
 * code are read through the getters, and the version code is a plain int.
 */
package com.welvenor.android.adio.config;

/**
 * Build facts of the host app: its application id, version name and code, the git SHA and the
 * build time it was made from.
 */
public class AppInfo {

	private final String identifier;
	private final String versionName;
	private final int versionCode;
	private final String gitSha;
	private final String buildTime;

	public AppInfo(String identifier, String versionName, int versionCode, String gitSha,
	               String buildTime) {
		this.identifier = identifier;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.gitSha = gitSha;
		this.buildTime = buildTime;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}
}
