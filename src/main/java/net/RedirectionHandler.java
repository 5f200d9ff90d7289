package net;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Follows redirects for 301, 302, 303 and 307 only.
 */
class RedirectionHandler implements RedirectHandler {
	
	final ApiHttpClient client;
	
	RedirectionHandler(ApiHttpClient client) {
		this.client	=	client;
	}
	
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
    	int	statusCode	=	response.getStatusLine().getStatusCode();
    	if	(statusCode	==	HttpStatus.SC_MOVED_PERMANENTLY 
    			|| statusCode	==	HttpStatus.SC_MOVED_TEMPORARILY 
    			|| statusCode	==	HttpStatus.SC_SEE_OTHER 
    			|| statusCode	==	HttpStatus.SC_TEMPORARY_REDIRECT) {
            return	true;
        }
        return	false;
    }

    public URI getLocationURI(HttpResponse response, HttpContext context) {
    	int	statusCode	=	response.getStatusLine().getStatusCode();
    	if	(statusCode	==	HttpStatus.SC_MOVED_PERMANENTLY 
    			|| statusCode	==	HttpStatus.SC_MOVED_TEMPORARILY 
    			|| statusCode	==	HttpStatus.SC_SEE_OTHER 
    			|| statusCode	==	HttpStatus.SC_TEMPORARY_REDIRECT) {

    		String absoUrl = null;
    		// When several Location headers are present, the last one wins.
    		Header[] headers = response.getHeaders("Location");
    		if (headers != null && headers.length != 0) {
    			Header headerLast = headers[headers.length - 1];
    			String	location	=	headerLast.getValue();
    			
    			// Strips the "c/..\" sequence and turns backslashes into forward slashes before
    			// the value is parsed as a URI.
    			if	(location.indexOf("c/..\\")!= -1){
    				location	=	location.replace("c/..\\", "");
    				location	=	location.replace("\\", "/");
    			}
    			String httpUrl=location;
    			try {
    					absoUrl = httpUrl;
                        // The value is used as is, so a relative Location is passed on without
                        // being resolved against the request URL.
                        URI locationURI = new URI(absoUrl);
    					return locationURI;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
    	}
        // Returns null for other status codes, a missing header, or a value that does not parse.
        return	null;
    }
}
