package task;

/**
 * Hears an AsyncRequest start, report progress, finish and get cancelled, on the UI thread.
 * The listeners spell these four hooks in several families; each listener implements one family
 * and the others stay no-ops, because AsyncRequest calls every family at each stage.
 */
public interface TaskListener {
	/**
	 * Every hook defaults to empty, so a listener overrides just its own family and ignores the
	 * rest.
	 */
	default void onStart(AsyncRequest request) {}
	default void onProgress(AsyncRequest request, Object progress) {}
	/**
	 * This is the first finish hook called. The result is null when the task returned none.
	 */
	default void onFinish(AsyncRequest request, TaskResult result) {}
	default void onCancel(AsyncRequest request) {}

	default void onTaskStart(AsyncRequest request) {}
	default void onTaskProgress(AsyncRequest request, Object progress) {}
	default void onTaskFinish(AsyncRequest request, TaskResult result) {}
	default void onTaskFinished(AsyncRequest request, TaskResult result) {}
	default void onTaskComplete(AsyncRequest request, TaskResult result) {}
	default void onTaskCancel(AsyncRequest request) {}
	default void onTaskCancelled(AsyncRequest request) {}

	default void onPreExecute(AsyncRequest request) {}
	default void onProgressUpdate(AsyncRequest request, Object progress) {}
	default void onPostExecute(AsyncRequest request, TaskResult result) {}
	default void onCancelled(AsyncRequest request) {}

	/** The result first, then onFinish(request) once it is handled. */
	default void onResult(AsyncRequest request, TaskResult result) {}
	/**
	 * This is the last hook of a finished task, called after every hook that takes the result.
	 */
	default void onFinish(AsyncRequest request) {}
}
