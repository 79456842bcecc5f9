/*
 * Holds one name and value pair that HttpRequest URL-encodes into its POST form.
 */
package com.ralviza.request;

/**
 * One form field of a POST request.
 */
public class Param {
    final String name, value;

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
