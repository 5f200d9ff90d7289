package util;

/**
 * log.Logger under the name this package's callers import.
 */
public class Logger extends log.Logger {
}
