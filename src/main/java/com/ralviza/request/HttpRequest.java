/*
 * Sends one GET or POST to a URL and reports the outcome to a RequestListener. The caller builds
 * it with the mode and listener, may attach form fields with addParameterListParam, and then calls
 * execute. The send method does all the work: for POST only it writes the fields as a UTF-8 form
 * body, and in every mode it reads the whole reply body.
 */
package com.ralviza.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A blocking request runs in execute itself; otherwise on a thread of its own. Either way the
 * listener gets the body through onFinish, or an error text, never null, through onError: an HTTP
 * error status makes getInputStream throw.
 */
public class HttpRequest {
    boolean blocking;
    String url;
    RequesMode mode;
    RequestListener listener;
    /**
     * Stays null unless addParameterListParam is called; a POST then sends an empty form body.
     */
    ArrayList<Param> listParam;

    public HttpRequest(boolean blocking, String url, RequesMode mode, RequestListener listener) {
        this.blocking = blocking;
        this.url = url;
        this.mode = mode;
        this.listener = listener;
    }

    public void addParameterListParam(ArrayList<Param> listParam) {
        this.listParam = listParam;
    }

    public void execute() {
        if (blocking) {
            send();
        } else {
            // The listener is then called on this new thread; with blocking it is called before
            // execute returns.
            new Thread(this::send).start();
        }
    }

    private void send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (mode == RequesMode.Post) {
                StringBuilder form = new StringBuilder();
                if (listParam != null) {
                    for (Param param : listParam) {
                        // The & goes before every field but the first, and names and values are
                        // URL-encoded, so the fields "Ann Lee" and "30&up" become
                        // name=Ann+Lee&age=30%26up.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.name, "UTF-8"))
                                .append('=').append(URLEncoder.encode(param.value, "UTF-8"));
                    }
                }
                // setDoOutput makes HttpURLConnection send a POST; a Get request never writes a
                // body and so stays a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            listener.onFinish(body.toString("UTF-8"));
        } catch (Exception e) {
            // An exception thrown by onFinish also lands here and is then reported through
            // onError.
            listener.onError(e.toString());
        }
    }
}
