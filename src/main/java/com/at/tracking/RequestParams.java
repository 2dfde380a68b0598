/*
 * Ordered map of tracking query parameters that serializes to a URL query fragment. Setters store
 * values under the short keys in ParamKeys. updateConnectionType maps the offline mode and network
 * reachability to a connection label. toString joins the non-empty entries in insertion order,
 * then appends numbered segments, and send passes the whole object to Tracker.sendParams.
 */
package com.at.tracking;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

public class RequestParams extends LinkedHashMap<String, String> {

    /**
     * The key names are static fields, not constants, so reassigning one changes the key used by
     * every later put and lookup.
     */
    public static final class ParamKeys {
        public static String language = "lng";
        public static String model = "mdl";
        public static String osName = "os";
        public static String connectionType = "cn";
        public static String appVersion = "apvr";
        public static String clientId = "idclient";
        public static String secondaryId = "s2";
        public static String sessionId = "s";
        public static String placement = "p";
        public static String publisherId = "pid";
        public static String chapterId = "pchap";
        public static String publisherIdType = "pidt";
        public static String appName = "na";
        public static String hostLanguage = "hl";
        public static String crossTo = "xto";
        public static String xPosition = "x";
        public static String format = "f";
        public static String mediaCode = "mc";
        public static String networkParam = "np";
        public static String clicks = "clic";
        public static String type = "type";
        public static String adTimeInterval = "ati";
        public static String adTimeCode = "atc";
        public static String publisher = "pub";
        public static String player = "plyr";
        public static String adFlag = "a";
        public static String refresh = "rfsh";
        public static String metric1 = "m1";
        public static String metric3 = "m3";
        public static String metric4 = "m4";
        public static String metric5 = "m5";
        public static String metric6 = "m6";
        public static String metric7 = "m7";
        public static String metric8 = "m8";
        public static String cartId = "idcart";
        public static String command = "cmd";
        public static String roiAmount = "roimt";
        public static String mediaHeight = "mtht";
        public static String mediaTotalTime = "mtttc";
        public static String fingerprint = "fp";
        public static String fingerprintHeight = "fpht";
        public static String tax = "tax";
        public static String mediaPosition = "mp";
        public static String deepLink = "dl";
        public static String startTime = "st";
        public static String newCustomer = "newcus";
        public static String productCode = "pcd";
        public static String productDate = "pdt";
        public static String quantity = "qte";
        public static String mediaTime = "mt";
        public static String discount = "dsc";
        public static String discountHeight = "dscht";
        public static String parentCode = "pcode";
        public static String integerType = "INT";
        public static String nullType = "N";
        public static String textType = "T";
        public static String stringType = "S";
        public static String arrayType = "A";
        public static String audio = "audio";
        public static String video = "video";
        public static String animation = "animation";
        public static String interactive = "int";
        public static String external = "ext";
        public static String commandCId = "ID_COMMANDC";
        public static String productName = "PRODUCT_NAME";
        public static String quantityParam = "QUANTITY";
        public static String priceValue = "PRICE";
        public static String priceWithTaxes = "PRICE_TAXES";
        public static String taxes = "TAXES";
        public static String discountSum = "DS";
        public static String discountCount = "DSCC";
        public static String discountCode = "DISCOUNT_CODE";
        public static String origin = "o";
        public static String gyroY = "gy";
        public static String gyroX = "gx";
        public static String mediaFormat = "mfmd";
        public static String statusCode = "stc";
        public static String appNumber = "an";
        public static String adType = "at";
        public static String actionCode = "ac";
        public static String referrer = "r";
        public static String pageType = "ptype";
        public static String field = "fld";
        public static String launchChannel = "lch";
        public static String referringStore = "refstore";
        public static String dealUrl = "dslu";
    }

    private Timer timer = null;

    // extra segments appended after the plain parameters
    public ArrayList<ParamSegment> segments = new ArrayList<ParamSegment>();

    /**
     * Replaces any earlier connection type; LinkedHashMap keeps the key at its first insertion
     * position, so the output order does not change.
     */
    public void setConnectionType(String value) {
        this.put(ParamKeys.connectionType, value);
    }

    /**
     * Offline mode always wins over reachability; for example OfflineModeAlways with
     * ReachableViaWiFi stores offline. If the mode is not always-offline and reachability is null,
     * no branch matches and the stored value stays unchanged.
     */
    public void updateConnectionType(Tracker.OfflineMode mode, NetworkMonitor.Reachability reachability) {
        try {
            if (mode == Tracker.OfflineMode.OfflineModeAlways) {
                setConnectionType("offline");
            } else if (reachability == NetworkMonitor.Reachability.ReachableViaWiFi) {
                setConnectionType("wifi");
            } else if (reachability == NetworkMonitor.Reachability.ReachableViaWWAN) {
                setConnectionType("gsm");
            } else if (reachability == NetworkMonitor.Reachability.NotReachable) {
                setConnectionType("offline");
            }
        } catch (Throwable e) {
            Log.d("ATParams", "Unable to get wifi state");
        }
    }

    public void setSecondaryId(String value) {
        this.put(ParamKeys.secondaryId, value);
    }

    /**
     * True even when the stored value is null or empty, although toString leaves such an entry
     * out.
     */
    public boolean hasSecondaryId() {
        return this.containsKey(ParamKeys.secondaryId);
    }

    public void setPlacement(String value) {
        this.put(ParamKeys.placement, value);
    }

    /**
     * Stores both values in one call; if either is null or empty, toString leaves that key out.
     */
    public void setMediaTypes(String format, String networkParam) {
        this.put(ParamKeys.mediaCode, format);
        this.put(ParamKeys.networkParam, networkParam);
    }

    /**
     * Hands this map, with its segments, to the static Tracker.sendParams.
     */
    public void send() {
        Tracker.sendParams(this);
    }

    @Override
    public String toString() {

        StringBuilder ret = new StringBuilder();

        // Iteration follows the order in which each key was first put, because this is a
        // LinkedHashMap.
        for (Map.Entry<String, String> keyAndValue : this.entrySet()) {

            String key = keyAndValue.getKey();
            String value = keyAndValue.getValue();
            // Null and empty values are skipped, so a key set to "" does not appear; for example
            // {p=home, s2=""} gives &p=home.
            if (value != null && value.length() > 0) {
                // Each pair starts with &, so any non-empty result begins with &. Only values are
                // URL-encoded and keys are appended as stored. The one-argument URLEncoder.encode
                // uses the platform default charset and turns spaces into +, so "a b" becomes a+b.
                ret.append("&").append(key).append("=").append(URLEncoder.encode(value));
            }
        }

        // Each segment is given its 1-based position in list order, so the first gets 1 and the
        // third gets 3.
        if (segments != null) {
            int i = 0;
            for (int size = segments.size(); i < size; i += 1) {
                ret.append(segments.get(i).toParamString(i + 1));
            }
        }

        return ret.toString();
    }

}
