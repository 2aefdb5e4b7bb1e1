/*
 * Sends a blocking GET with HttpURLConnection, copies the response stream into memory in 4096-byte
 * chunks and decodes it as UTF-8. Any exception, including the IOException that getInputStream
 * throws for an error status, is printed and returned as null.
 */
package in.renvorix.patient_portal.android.activities.home;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET of a URL: the body as text, or null when the request fails.
 */
public class HttpHandler {

    public String makeServiceCall(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and each pass writes only the n bytes it
            // actually read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
