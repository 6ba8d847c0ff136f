/*
 * Reports whether any network is active, as one of two fixed strings that callers compare by exact
 * text; an active network does not by itself prove the internet can be reached.
 */
package com.renrilio.yojana.scheme;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return "Not connected to Internet";
        }
        return "Connected to Internet";
    }
}
