/*
 * Holds every remote setting as a String, numbers and flags included. A key missing from the JSON
 * leaves its field null, just as a new Control does.
 */
package libs.ndata.control;

/**
 * The remote config, read by Gson; each field is named as its JSON key.
 */
public class Control {
    private String babe_cross_promote, babe_link_cross_promote, babe_interval_ads, babe_ads_type, adunit_inter;

    public String getBabe_cross_promote() {
        return babe_cross_promote;
    }

    public String getBabe_link_cross_promote() {
        return babe_link_cross_promote;
    }

    public String getBabe_interval_ads() {
        return babe_interval_ads;
    }

    public String getBabe_ads_type() {
        return babe_ads_type;
    }

    public String getAdunit_inter() {
        return adunit_inter;
    }
}
