/*
 * Sends a URL-encoded form POST with HttpURLConnection and reads the whole answer into a string,
 * always decoded as UTF-8 whatever charset the service declares.
 */
package com.renrilio.yojana.scheme;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class NetworkUtils {

    /**
     * Posts the NameValuePair list as form fields to url and returns the answer's body.
     */
    public String getNormalResponce(String url, List postData) throws IOException {
        StringBuilder form = new StringBuilder();
        // Each element is cast to NameValuePair, so any other element type throws
        // ClassCastException before a connection is opened; an empty list sends an empty body.
        for (Object o : postData) {
            NameValuePair pair = (NameValuePair) o;
            if (form.length() > 0) {
                form.append('&');
            }
            // Each name and value is percent-encoded as UTF-8; for example, the value "a b&c"
            // becomes "a+b%26c".
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getInputStream throws IOException for an HTTP error status, so only bodies of
            // successful answers are returned, and the finally block still disconnects.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
