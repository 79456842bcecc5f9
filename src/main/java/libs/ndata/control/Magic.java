/*
 * One shared instance from getInstance serves every caller, and the key argument of open is never
 * read.
 */
package libs.ndata.control;

/**
 * Stands where the app would reveal a hidden string. Nothing is decoded here: open hands the
 * text back as it is.
 */
public class Magic {
    private static final Magic instance = new Magic();

    public static Magic getInstance() {
        return instance;
    }

    public String open(String text, String key) {
        return text;
    }
}
