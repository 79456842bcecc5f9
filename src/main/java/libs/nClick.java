/*
 * Ad counters shared across the app. Their starting values are parsed from Data.control strings
 * when the class is first loaded, so Data.control must be set before then.
 */
package libs;

import libs.ndata.utils.Data;

public class nClick {
    public  static int nbShowInterstitial = Integer.parseInt(Data.control.getBabe_interval_ads());
    public  static int mCount = 1;
    public  static int nChoiceAds = Integer.parseInt(Data.control.getBabe_ads_type());
}
