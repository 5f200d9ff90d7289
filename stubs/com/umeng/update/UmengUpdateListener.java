// Stand-in for Umeng's update service (its names as the code writes them): what a caller implements
// to hear how an update check ended. Status as UpdateCheckListener reads it: 1 no update, 3 timeout.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
