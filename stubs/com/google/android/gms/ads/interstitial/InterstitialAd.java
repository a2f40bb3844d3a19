// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: load hands a new
// ad to the callback at once, and show only logs that the ad was shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown over " + activity.getClass().getSimpleName());
    }
}
