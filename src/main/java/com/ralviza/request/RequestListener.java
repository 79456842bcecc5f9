/*
 * Gets an HttpRequest's outcome on the request's thread; onFinish receives the body as a String
 * typed Object.
 */
package com.ralviza.request;

public interface RequestListener {
    void onFinish(Object response);

    void onError(String error);
}
