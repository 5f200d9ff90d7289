/*
 * Sends API requests over one DefaultHttpClient built in the constructor and shared by every call.
 * post and get only build the request and hand it to execute, which runs it and sorts the reply by
 * status code. The interceptor and redirect handler are given this client instance.
 */
package net;

import java.io.IOException;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * The API's HTTP client: a pooled DefaultHttpClient (tasks run in parallel) with this package's
 * RetryHandler, AuthInterceptor and RedirectionHandler. A 2xx reply comes back as an ApiResponse;
 * 4xx throws ClientException, 5xx ServerException, a failed connection HttpStatusException.
 */
public class ApiHttpClient {
	private DefaultHttpClient client;

	public ApiHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// A connection must open within 10 seconds, and a read waits at most 20 seconds for data.
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpProtocolParams.setUserAgent(params, "PacificHttpClient");
		client = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
		client.setHttpRequestRetryHandler(new RetryHandler());
		// Index 0 puts the auth interceptor ahead of every other request interceptor.
		client.addRequestInterceptor(new AuthInterceptor(this), 0);
		client.setRedirectHandler(new RedirectionHandler(this));
	}

	/**
	 * Posts the parameters as a UTF-8 form.
	 */
	public ApiResponse post(String url, List<? extends NameValuePair> params) throws HttpStatusException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, Consts.UTF_8));
		return execute(post);
	}

	/**
	 * The parameters, if any, go in the query string.
	 */
	public ApiResponse get(String url, List<? extends NameValuePair> params) throws HttpStatusException {
		// Adds "&" when the url already has a query, so "a?x=1" with y=2 gives "a?x=1&y=2". A null
		// list leaves the url unchanged, and an empty list adds a bare "?".
		if (params != null)
			url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, Consts.UTF_8);
		return execute(new HttpGet(url));
	}

	private ApiResponse execute(HttpUriRequest request) throws HttpStatusException {
		HttpResponse response;
		try {
			response = client.execute(request);
		} catch (IOException e) {
			// The IOException is kept as the cause, and its message, which may be null, is reused.
			throw new HttpStatusException(e.getMessage(), e);
		}
		StatusLine status = response.getStatusLine();
		if (status.getStatusCode() >= 400) {
			// The error body is read to the end and discarded, which frees the pooled connection
			// before the throw.
			EntityUtils.consumeQuietly(response.getEntity());
			if (status.getStatusCode() >= 500)
				throw new ServerException(status.getReasonPhrase(), status.getStatusCode());
			throw new ClientException(status.getReasonPhrase(), status.getStatusCode());
		}
		// Any status below 400 passes through with the live response. Its entity is still unread
		// here.
		return new ApiResponse(response, null);
	}
}
