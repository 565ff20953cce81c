/*
 * Subclasses supply the fields by overriding getParams and getByteData. getBody calls both and
 * builds the whole body in memory: text parts first, then file parts, then the closing delimiter.
 * One boundary per instance keeps the header from getBodyContentType and the delimiters in getBody
 * in agreement. The reply is not parsed; it is passed through with its cache entry.
 */
package com.meltaren.Digicards.Activity.Requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Map;

/**
 * A Volley request that posts getParams() as text parts and getByteData() as file parts of one
 * multipart/form-data body, and hands the raw NetworkResponse to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Multipart syntax needs CRLF after every header line and after every part.
     */
    private static final String LINE_END = "\r\n";

    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, keyed by form field name. None by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Volley's default getParams returns null, which leaves the body with no text parts.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Skipping null keys or values keeps the literal text "null" out of the body.
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                // For name "user_id" and value "7" this writes the delimiter line,
                // Content-Disposition: form-data; name="user_id", a blank line, then 7 and CRLF.
                write(out, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE_END + LINE_END
                        + e.getValue() + LINE_END);
            }
        }
        Map<String, DataPart> data = getByteData();
        if (data != null) {
            for (Map.Entry<String, DataPart> e : data.entrySet()) {
                DataPart part = e.getValue();
                if (e.getKey() == null || part == null || part.getContent() == null) {
                    continue;
                }
                // The MIME type is guessed from the file name's extension, so "photo.png" gives
                // "image/png". When no guess is found, the part is sent as
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(part.getFileName());
                write(out, "--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_END + LINE_END);
                // File bytes are copied raw, not through the text encoding, so binary content
                // arrives unchanged.
                out.write(part.getContent(), 0, part.getContent().length);
                write(out, LINE_END);
            }
        }
        // The closing delimiter ends in "--". With no parts at all, the body is only this line.
        write(out, "--" + boundary + "--" + LINE_END);
        return out.toByteArray();
    }

    private void write(ByteArrayOutputStream out, String text) {
        try {
            byte[] bytes = text.getBytes(getParamsEncoding());
            out.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            // getBody may only throw AuthFailureError, so the checked exception is wrapped in an
            // unchecked one.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    public static class DataPart {

        private final String fileName;
        private final byte[] content;

        /**
         * The array is stored as given, not copied, so changes made to it before the body is built
         * are sent.
         */
        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.content = data;
        }

        String getFileName() {
            return fileName;
        }

        byte[] getContent() {
            return content;
        }
    }
}
