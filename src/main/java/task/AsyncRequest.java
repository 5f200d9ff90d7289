package task;

import android.os.AsyncTask;

/**
 * A request run off the UI thread on android.os.AsyncTask. A subclass does its work in one of
 * doInBackground, runInBackground, runTask or doRequest (each falls through to the next, so the
 * one it overrides runs). The listener, set by setTaskListener, setListener or setCallback, hears
 * each stage on the UI thread in every spelling of TaskListener.
 */
public abstract class AsyncRequest extends AsyncTask<Object, Object, TaskResult> {
	private TaskListener listener;

	public void setTaskListener(TaskListener listener) {
		this.listener = listener;
	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	public void setCallback(TaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected TaskResult doInBackground(Object... params) {
		return runInBackground(params);
	}

	protected TaskResult runInBackground(Object... params) {
		return runTask(params);
	}

	protected TaskResult runTask(Object... params) {
		return doRequest(params);
	}

	protected TaskResult doRequest(Object... params) {
		// A task that overrides none of the four returns null, and its listener is handed a null
		// result.
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart(this);
			listener.onTaskStart(this);
			listener.onPreExecute(this);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Only the first published value reaches the listener. Publishing nothing gives null.
		Object progress = values.length > 0 ? values[0] : null;
		if (listener != null) {
			listener.onProgress(this, progress);
			listener.onTaskProgress(this, progress);
			listener.onProgressUpdate(this, progress);
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		// Every finish hook fires in this order. onFinish(request) comes last, after onResult, as
		// TaskListener promises.
		if (listener != null) {
			listener.onFinish(this, result);
			listener.onTaskFinish(this, result);
			listener.onTaskFinished(this, result);
			listener.onTaskComplete(this, result);
			listener.onPostExecute(this, result);
			listener.onResult(this, result);
			listener.onFinish(this);
		}
	}

	@Override
	protected void onCancelled() {
		if (listener != null) {
			listener.onCancel(this);
			listener.onTaskCancel(this);
			listener.onTaskCancelled(this);
			listener.onCancelled(this);
		}
	}
}
