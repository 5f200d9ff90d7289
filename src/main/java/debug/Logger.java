package debug;

/**
 * log.Logger under the name this package's callers import.
 */
public class Logger extends log.Logger {
}
