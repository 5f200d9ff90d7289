/*
 * Request interceptor that attaches basic authentication before the server asks for it. When no
 * scheme is set for the target yet, it looks up credentials for the target host and port in the
 * context's provider. If it finds them, it installs BasicScheme with those credentials.
 */
package net;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class AuthInterceptor implements HttpRequestInterceptor {

    final ApiHttpClient client;

    AuthInterceptor(ApiHttpClient client) {
        this.client	=	client;
    }

    public void process(HttpRequest request, HttpContext context) {
        AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
        CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);
        HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
        // An existing scheme is left untouched, so an earlier setting takes precedence; with no
        // stored credentials the request goes out unauthenticated.
        if (authState.getAuthScheme() == null) {
            AuthScope	authScope	=	new AuthScope(targetHost.getHostName(),targetHost.getPort());
            Credentials	createdCredentials	=	credsProvider.getCredentials(authScope);
        	if (createdCredentials	!=	null) {
                authState.setAuthScheme(new BasicScheme());
                authState.setCredentials(createdCredentials);
            }
        }
    }
}
