package task;

/**
 * What an AsyncRequest hands to its listener when it finishes. The tasks keep their replies in
 * fields of their screens, so they return null here.
 */
public class TaskResult {
}
