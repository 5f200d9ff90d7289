/*
 * Wraps an Apache HTTP response, keeping its status, headers and body stream, unzipped when the
 * entity is gzip encoded. The body can be read once. getResponseAsString drains the stream,
 * decodes numeric character references, caches the text and marks the stream consumed. After that,
 * getStream throws, while repeated string or JSON calls reuse the cached text.
 */
package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class ApiResponse {
	/**
	 * Matches decimal character references of 3 to 5 digits. "&#036;" matches and becomes "$",
	 * while "&#65;" has only 2 digits and is left as is.
	 */
	private static Pattern numericEntityPattern = Pattern.compile("&#([0-9]{3,5});");
	
	private HttpURLConnection con;
    private Document document = null;//解析后的document
    private String body = null;//原始字符串
    /**
     * Set only after a full successful read, so a failed read leaves the stream available.
     */
    private boolean streamConsumed = false;//流被消耗了
    private HttpResponse response;
    private StatusLine statusLine;
    private int statusCode;
    private Header[] headers;
    private InputStream is;

    public ApiResponse() {
    }

	public ApiResponse(HttpResponse response, String entityAsStringResponse) {
    	try {
            this.response = response;
            
			statusLine = response.getStatusLine();
			statusCode = statusLine.getStatusCode();
			headers = response.getAllHeaders();
			
			HttpEntity resonseEntity = response.getEntity();
			is = resonseEntity.getContent();
			
			Header contentEncoding = resonseEntity.getContentEncoding();
			// Only the exact value gzip is recognised; any other encoding is passed on as raw
			// bytes.
			if (is != null && contentEncoding!=null && "gzip".equals(contentEncoding.getValue())) {
	            this.is = new GZIPInputStream(is);
	        }
		} catch (Throwable e) {
			// Checked exceptions, such as an IOException from reading the gzip header, pass
			// through unchanged without being declared.
			throw rethrow(e);
		}
	}

	public InputStream getStream() {
        if(streamConsumed){
            throw new IllegalStateException("Stream has already been consumed.");
        }
        
        return is;
    }

    /**
     * Returns the response body as string.
     *
     * @return response body
     * @throws ResponseBodyException if the body cannot be read
     */
    public String getResponseAsString() throws ResponseBodyException  {
        if (null == body) {
            try {
                InputStream stream = getStream();
                if (null == stream) {
                    // A missing stream yields null and nothing is cached, so the next call tries
                    // again.
                    return null;
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                StringBuffer buf = new StringBuffer();
                String line;
                // readLine drops line endings and each line gets a newline back, so the body a
                // CRLF b becomes a LF b LF.
                while (null != (line = br.readLine())) {
                    buf.append(line).append("\n");
                }
                this.body = buf.toString();
                // Entities are decoded once before caching, so later calls get already decoded
                // text.
                body = decodeNumericEntities(body);
                stream.close();
                streamConsumed = true;
            } catch (NullPointerException npe) {
                throw new ResponseBodyException(npe.getMessage(), npe);
            } catch (IOException ioe) {
                throw new ResponseBodyException(ioe.getMessage(), ioe);
            }
        }
        return body;
    }

	public JSONObject getResponseAsJson() throws ResponseBodyException  {
        try {
        	return new JSONObject(getResponseAsString());
		} catch (JSONException e) {
			// The raw body is added to the message to show what failed to parse.
			throw new ResponseBodyException(e.getMessage()+":"+this.body,e);
		}
    }

    /**
     * Replaces each match from left to right with its character: &#169; gives code point 169, one
     * char, while &#65536; gives a surrogate pair through Character.toChars.
     */
    public static String decodeNumericEntities(String src){
        Matcher m = numericEntityPattern.matcher(src);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps a decoded $ or backslash literal instead of letting it be
            // read as a group reference or escape.
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1), 10)))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

	@Override
	public String toString() {
		return "Response [statusCode=" + statusCode + ", responseAsDocument="
				+ document + ", responseAsString=" + body
				+ ", is=" + is + ", con=" + con
				+ ", streamConsumed=" + streamConsumed + ", response="
				+ response + ", statusLine=" + statusLine
				+ ", responseHeader=" + Arrays.toString(headers) + "]";
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException and the cast is erased, so the
		// original throwable is thrown as is and the method never returns normally.
		throw (T) thrown;
	}

}
