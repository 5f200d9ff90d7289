/*
 * Redirect policy for the HTTP client: statuses 301, 302, 303 and 307 are followed, and the target
 * comes from the Location header. getLocationURI takes the last Location header and rewrites one
 * specific path sequence. It then resolves a relative value against the URL of the request that
 * was sent.
 */
package net;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RedirectionHandler implements RedirectHandler {
	
	final ApiHttpClient client;
	
	RedirectionHandler(ApiHttpClient client) {
		this.client	=	client;
	}
	
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
    	// Any other status, including 300, 304, 305 and 308, is not treated as a redirect.
    	int	statusCode	=	response.getStatusLine().getStatusCode();
    	if	(statusCode	==	HttpStatus.SC_MOVED_PERMANENTLY 
    			|| statusCode	==	HttpStatus.SC_MOVED_TEMPORARILY 
    			|| statusCode	==	HttpStatus.SC_SEE_OTHER 
    			|| statusCode	==	HttpStatus.SC_TEMPORARY_REDIRECT) {
            return	true;
        }
        return	false;
    }

    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
    	int	statusCode	=	response.getStatusLine().getStatusCode();
    	if	(statusCode	==	HttpStatus.SC_MOVED_PERMANENTLY 
    			|| statusCode	==	HttpStatus.SC_MOVED_TEMPORARILY 
    			|| statusCode	==	HttpStatus.SC_SEE_OTHER 
    			|| statusCode	==	HttpStatus.SC_TEMPORARY_REDIRECT) {

    		String absoUrl = null;
    		Header[] headers = response.getHeaders("Location");
    		if (headers != null && headers.length != 0) {
    			// When several Location headers are present, the last one wins.
    			Header headerLast = headers[headers.length - 1];
    			String	location	=	headerLast.getValue();
    			
    			// When the value contains the sequence c/..\ that sequence is removed and every
    			// remaining backslash becomes a forward slash, so a/c/..\b\c turns into a/b/c.
    			if	(location.indexOf("c/..\\")!= -1){
    				location	=	location.replace("c/..\\", "");
    				location	=	location.replace("\\", "/");
    			}
    			try {
    					absoUrl = location;
                        // A relative Location is resolved against the request URL.
                        URI locationURI = new URI(absoUrl);
                        if (!locationURI.isAbsolute()) {
                            HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                            HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
                            // The sent request URI is first made absolute against the target host,
                            // with its fragment dropped, and then the Location is resolved against
                            // it; for request path /app/list and Location detail?id=3, the result
                            // is path /app/detail?id=3 on the same host.
                            locationURI = URIUtils.resolve(URIUtils.rewriteURI(new URI(request.getRequestLine().getUri()), target, true), locationURI);
                        }
    					return locationURI;
                    } catch (URISyntaxException e) {
                        throw new ProtocolException("Invalid redirect URI: " + absoUrl, e);
                    }
                }
    	}
        // Returns null for other status codes or a missing header; a value that does not parse throws.
        return	null;
    }
}
