/*
 * Holds shared state in static fields that any code, the tests included, may overwrite before the
 * splash runs.
 */
package libs.ndata.utils;

import libs.ndata.control.Control;

public class Data {
    /**
     * The remote config's address: a server on this machine unless set otherwise.
     */
    public static String addr = "http://127.0.0.1:8080/";
    /**
     * Empty until the config is read, so the splash can always read it.
     */
    public static Control control = new Control();
}
