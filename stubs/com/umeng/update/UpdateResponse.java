// Stand-in for Umeng's update service (its names as the code writes them): what an update check
// found. The stand-in's check never finds an update.
package com.umeng.update;

public class UpdateResponse {
	public final boolean hasUpdate;

	UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
