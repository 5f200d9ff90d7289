/*
 * Request kinds sendRequest handles: signed form post, or parameterless get.
 */
package api;

public enum HttpMethod {
	post,
	get
}
