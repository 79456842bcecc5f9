/*
 * Decides whether HttpRequest writes its fields as a POST body.
 */
package com.ralviza.request;

public enum RequesMode {
    Get, Post
}
