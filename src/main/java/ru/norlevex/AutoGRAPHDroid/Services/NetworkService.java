/*
 * Sends a prepared HTTP POST, reads the whole response body as text and parses it into a JSON
 * object or array. Both public methods call executeRequest, log the raw body and then parse it.
 * executeRequest uses a new client for each call and shuts it down after reading. Protocol, I/O,
 * decoding and JSON errors are logged and rethrown wrapped in a plain Exception, so callers see a
 * single exception type.
 */
package ru.norlevex.AutoGRAPHDroid.Services;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkService {
    private static String executeRequest(HttpPost request, String REST_TAG) throws Exception {
            // A new client per request; its connection manager is shut down in the finally block,
            // so no connection is reused across calls.
            HttpClient httpclient = new DefaultHttpClient();
            InputStream is;

            // Execute HTTP Post Request
            try {

                HttpResponse response = httpclient.execute(request);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();
                Log.v(REST_TAG, "connected");
            } catch (ClientProtocolException e) {
                Log.e(REST_TAG, "Network error" + e.toString());
                throw new Exception(e);
            } catch (IOException e) {
                Log.e("log_tag", "Network error" + e.toString());
                throw new Exception(e);
            }

            // Convert response to string
            String result = null;
            try {
                // Decodes as UTF-8 regardless of response headers and rejoins lines with a
                // newline, so a body {} becomes {} followed by a newline and CRLF endings become
                // LF; the JSON parsers accept the trailing whitespace.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                result = sb.toString();
                Log.v(REST_TAG, "buffered read");
            } catch (Exception e) {
                Log.v(REST_TAG, "buffered error");
                Log.e("log_tag", "Error converting result " + e.toString());
                throw new Exception(e);

            } finally {
                // Runs whether reading succeeded or failed, closing the stream before shutting
                // down the client.
                is.close();
                httpclient.getConnectionManager().shutdown();
            }
        return result;
    }

    public static JSONObject getJSONObject(HttpPost request) throws Exception {
        String REST_TAG = "Network service";
        String result = executeRequest(request, REST_TAG);


        // Parse String to JSON object
        JSONObject json;
        try {
            // Logs the full response body at verbose level before parsing.
            Log.v(REST_TAG, result);
            json = new JSONObject(result);
        } catch (JSONException e) {
            Log.v(REST_TAG, "rest failed");
            Log.e("log_tag", "Error parsing data " + e.toString());
            throw new Exception(e);
        }
        return json;
    }


    public static JSONArray getJSONArray(HttpPost request) throws Exception {
        String REST_TAG = "Network service";
        String result = executeRequest(request, REST_TAG);

        // Parse String to JSON array
        JSONArray json;
        try {
            Log.v(REST_TAG, result);
            json = new JSONArray(result);
        } catch (JSONException e) {
            Log.v(REST_TAG, "rest failed");
            Log.e("log_tag", "Error parsing data " + e.toString());
            throw new Exception(e);
        }
        return json;
    }
}
