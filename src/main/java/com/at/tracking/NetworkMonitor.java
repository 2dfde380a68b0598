/*
 * Reports whether the device has a connected Wi-Fi or mobile data network, using the
 * ConnectivityManager fetched from the context at construction. getReachability checks Wi-Fi first
 * and then mobile, and returns a Reachability whose int values are 0, 1 and 2.
 */
package com.at.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {

    public enum Reachability {

        NotReachable(0),
        // There is a connection over wifi (checked first)
        ReachableViaWiFi(1),
        // There is a connection over WWAN
        ReachableViaWWAN(2);

        private int value;

        public int getValue() {
            return value;
        }

        Reachability(int value) {
            this.value = value;
        }

    }

    public final ConnectivityManager connectivityManager;
    private boolean connected = false;

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public Reachability getReachability() {
        // Wi-Fi is checked first, so when both networks are connected the result is
        // ReachableViaWiFi.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTED)) {
            connected = true;
            return Reachability.ReachableViaWiFi;
        }

        // A null mobile NetworkInfo is treated as not connected.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState().equals(NetworkInfo.State.CONNECTED)) {
            connected = true;
            return Reachability.ReachableViaWWAN;
        }

        // Any state other than CONNECTED, such as CONNECTING, counts as not reachable.
        return Reachability.NotReachable;
    }

}
