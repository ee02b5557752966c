// Stand-in for Umeng update's answer: the published version and its notes.
package com.umeng.update;

public class UpdateResponse{
	final int versionCode;
	final String version;
	final String updateLog;

	public UpdateResponse(int versionCode, String version, String updateLog)
	{
		this.versionCode = versionCode;
		this.version = version;
		this.updateLog = updateLog;
	}
}
