// Stand-in for the ad SDK's splash ad, no ad network behind it: a load answers on the main looper,
// a success when the device is online; the ad shown is a placeholder with a Skip button.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.*;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Collections;
import java.util.List;

public class GMSplashAd {
    private static final int SHOW_TIME = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private String adLoadInfo;
    private GMAdEcpmInfo ecpmInfo;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * adSlot is ignored, so its time-out never applies and onAdLoadTimeout is never called; the
     * SDK calls it when a load runs past the slot's time-out.
     */
    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) {
        NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        adLoadInfo = adUnitId + " via pangle " + requestInfo.appId + "/" + requestInfo.ritId + (online ? ": loaded" : ": offline");
        handler.post(() -> {
            if (!online) {
                callback.onSplashAdLoadFail(new AdError(-1, "no network connection"));
                return;
            }
            ecpmInfo = new GMAdEcpmInfo("pangle", requestInfo.ritId);
            callback.onSplashAdLoadSuccess();
        });
    }

    public List<String> getAdLoadInfoList() {
        return Collections.singletonList(adLoadInfo);
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.singletonList(ecpmInfo);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(0xFFFFFFFF);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF005AA0);
        ad.setOnClickListener(v -> listener.onAdClicked());
        Runnable dismiss = () -> listener.onAdDismiss();
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(dismiss);
            listener.onAdSkip();
        });
        container.addView(ad, -1, -1);
        container.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        listener.onAdShow();
        handler.postDelayed(dismiss, SHOW_TIME);
    }

    public String getAdNetworkPlatformId() { return ecpmInfo.getAdNetworkPlatformId(); }
    public String getAdNetworkRitId() { return ecpmInfo.getAdNetworkRitId(); }
    public String getPreEcpm() { return ecpmInfo.getPreEcpm(); }
}
