// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: the callbacks
// that ToastAdListener overrides, empty as the SDK's own defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdLeftApplication() {}
}
