/*
 * Sets the main screen's mode from two sync tasks. When either task starts, the fragment goes into
 * loading mode. When a task finishes, its response chooses the driver-route, passenger-order, free
 * or failed mode. Each task fills its own fragment field, and this listener reads that field here.
 */
package com.daldenor.ecar.carpooling.fragment;

import task.AsyncRequest;
import task.TaskListener;
import task.TaskResult;

class MainFunctionLoadListener implements TaskListener {
	final MainFunctionFragment fragment;

	MainFunctionLoadListener(MainFunctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTaskProgress(AsyncRequest task, Object v) {
	}

	@Override
	public void onTaskStart(AsyncRequest task) {
		// Both sync tasks show the same loading mode, and any other task type leaves the screen
		// unchanged.
		if (task instanceof MainFunctionDriverRouteTask) {
			fragment.setLoadingMode();
		} else if (task instanceof MainFunctionPassengerOrderTask) {
			fragment.setLoadingMode();
		}
	}

	@Override
	public void onTaskFinish(AsyncRequest task, TaskResult taskResult) {
		if (task instanceof MainFunctionDriverRouteTask) {
			// The screen is left as it is when the response is null or the fragment is destroyed
			// or saved. Otherwise "ok" shows the running route, "no_order" shows free mode, and
			// any other status shows failed mode.
			if (fragment.mainDriverRunningRouteResponse != null && !fragment.isDestoryed && !fragment.isSaved)
				if (fragment.mainDriverRunningRouteResponse.getStatus().equals("ok"))
					fragment.setDriverRunningRouteMode(fragment.mainDriverRunningRouteResponse);
				else if (fragment.mainDriverRunningRouteResponse.getStatus().equals("no_order"))
					fragment.setFreeMode();
				else
					fragment.setLoadingFailedMode();

		} else if (task instanceof MainFunctionPassengerOrderTask) {
			// The same status mapping applies here, using the passenger order response instead of
			// the driver route response.
			if (fragment.mainPassengerRunningOrderResponse != null && !fragment.isDestoryed && !fragment.isSaved)
				if (fragment.mainPassengerRunningOrderResponse.getStatus().equals("ok"))
					fragment.setPassengerRunningOrderMode(fragment.mainPassengerRunningOrderResponse);
				else if (fragment.mainPassengerRunningOrderResponse.getStatus().equals("no_order"))
					fragment.setFreeMode();
				else
					fragment.setLoadingFailedMode();
		}

	}

	@Override
	public void onTaskCancel(AsyncRequest task) {
	}
}
