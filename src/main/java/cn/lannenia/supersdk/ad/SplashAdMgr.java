/*
 * Loads a full-screen splash ad through the msdk `GMSplashAd` API and shows it only once both the
 * load has succeeded and a caller has asked to show it. `LoadSplash` resets the state flags,
 * builds a container on the UI thread and starts a load. `ShowSplash` records the request and
 * builds the interaction listener. Whichever of load success or `ShowSplash` comes second calls
 * `showSplashAd`, which runs at most once per load. A load failure or timeout removes the
 * container and reloads, and three loads in a row without a success stop the retries.
 */
package cn.lannenia.supersdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lannenia.supersdk.CustomUnityPlayerActivity;
import cn.lannenia.supersdk.ad.callback.GMSplashAdInteractionCallback;
import cn.lannenia.supersdk.ad.callback.ISplashAdInteractionCallback;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.List;

public class SplashAdMgr
{
    private static final String TAG = "unity_with_android";
    /**
     * Built in `ShowSplash` around the caller's callback. A retry creates a new `GMSplashAd`, so
     * `TryShowSplashAfterLoad` hands it the current ad and container again.
     */
    private GMSplashAdInteractionCallback mSplashAdListener;
    private GMSplashAd mTTSplashAd;
    private FrameLayout mSplashContainer;
    private static final int AD_TIME_OUT = 3000;
    private String mAdUnitId = null;
    /**
     * Set only by load success, in `TryShowSplashAfterLoad`.
     */
    private boolean _isLoad = false;
    /**
     * Set by `ShowSplash`, so a load that finishes later knows to show the ad at once.
     */
    private boolean _isShow = false;
    /**
     * Stops `showSplashAd` from showing the same loaded ad twice when both show paths fire.
     */
    private boolean _isShowingSplash = false;
    /**
     * Counts loads since the last success. Trace: a load makes it 1, a failure reloads (2), a
     * failure reloads (3), a failure sees 3 < 3 false and stops. The limit is reached after three
     * failed loads.
     */
    private int _splashReloadTimes = 0;

    public void LoadSplash()
    {
        // All three flags are cleared here, and this includes retries made from
        // `removeSplashAndReload`.
        _isLoad = false;
        _isShow = false;
        _isShowingSplash = false;
        // Views must be built on the UI thread. The load below starts without waiting for this to
        // run, so `mSplashContainer` is assigned at some later point.
        CustomUnityPlayerActivity.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSplashContainer = getFrameLayout();
            }
        });
        mAdUnitId = "887606780";
        loadSplashAd();
    }

    public void ShowSplash(ISplashAdInteractionCallback callback)
    {
        _isShow = true;
        // The listener captures the ad and container as they are now. It is also given
        // `LoadSplash` as a runnable, so it can start a fresh load.
        this.SetSplashAdInteractionListener(new GMSplashAdInteractionCallback(mTTSplashAd, mSplashContainer, callback, () -> LoadSplash()));
        // If the load has not finished yet, the show happens later in `TryShowSplashAfterLoad`.
        if (_isLoad)
        {
            mTTSplashAd.setAdSplashListener(mSplashAdListener);
            showSplashAd();
        }
    }

    private void loadSplashAd() {
        if (this.mAdUnitId == null) {
            return;
        }
        // Counted before the request, so the retry check sees the number of loads already made.
        ++_splashReloadTimes;
        // Each load creates a new ad object and replaces the previous one.
        mTTSplashAd = new GMSplashAd(CustomUnityPlayerActivity.GetActivity(), mAdUnitId);
        //setting超时时间
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) //根据广告平台选择的尺寸，传入同比例尺寸
                .setTimeOut(AD_TIME_OUT)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        //额外传递的穿山甲参数
        PangleNetworkRequestInfo pangleRequestInfo = new PangleNetworkRequestInfo("5229917", "887606783");
        // Exactly one of these three callbacks reports how the load ended.
        mTTSplashAd.loadAd(adSlot, pangleRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                //开屏广告加载失败时回调
                Log.d(TAG, adError.message);
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                // A failure and a timeout both take this same cleanup-and-retry path.
                removeSplashAndReload();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                //开屏广告加载成功时回调
                _splashReloadTimes = 0;
                if (mTTSplashAd != null) {
                    List<GMAdEcpmInfo> multiBiddingEcpm = mTTSplashAd.getMultiBiddingEcpm();
                    if (multiBiddingEcpm != null && !multiBiddingEcpm.isEmpty()) {
                        //得到所有可用的adn的预算
                        for (GMAdEcpmInfo item : multiBiddingEcpm) {
                            Log.e(TAG, "多阶+client相关信息 " +
                                    "AdNetworkPlatformId" + item.getAdNetworkPlatformId() + "  " +
                                    "AdNetworkRitId:" + item.getAdNetworkRitId() + "  " +
                                    "ReqBiddingType:" + item.getReqBiddingType() + "  " +
                                    "PreEcpm:" + item.getPreEcpm() + "  " +
                                    "LevelTag:" + item.getLevelTag() + "  " +
                                    "ErrorMsg:" + item.getErrorMsg());
                        }
                    }
                    // This marks the ad as loaded, and shows it now if `ShowSplash` was already
                    // called.
                    TryShowSplashAfterLoad();
                }
                Log.e(TAG, "load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                //超过设置的超时时间没加载出来，超时回调
                Log.i(TAG, "开屏广告加载超时.......");
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
                removeSplashAndReload();
            }
        });
    }

    /**
     * Reached only after a successful load, so it can safely set `_isLoad`.
     */
    private void TryShowSplashAfterLoad()
    {
        _isLoad = true;

        if (_isShow)
        {
            // The listener may still hold the ad object from an earlier load, so it is updated to
            // the one just loaded.
            mSplashAdListener.SetSplashAdAndContainer(mTTSplashAd, mSplashContainer);
            mTTSplashAd.setAdSplashListener(mSplashAdListener);
            showSplashAd();
        }
    }

    private void showSplashAd()
    {
        // Both `ShowSplash` and load success can call this. The flag lets only the first call show
        // the ad.
        if (_isShowingSplash)
            return;

        _isShowingSplash = true;
        CustomUnityPlayerActivity.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Shown on the UI thread because the ad is drawn into `mSplashContainer`.
        mTTSplashAd.showAd(mSplashContainer);
        //多阶中获取实际上的展示信息
        Logger.e(TAG, "adNetworkPlatformId: " + mTTSplashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTSplashAd.getAdNetworkRitId() + "   preEcpm: " + mTTSplashAd.getPreEcpm());
                if (mTTSplashAd != null) {
                    Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
                }
            }
        });
    }

    private void SetSplashAdInteractionListener(GMSplashAdInteractionCallback listener)
    {
        mSplashAdListener = listener;
    }

    /**
     * Everything runs on the UI thread, so any retry via `LoadSplash` also starts from the UI
     * thread.
     */
    private void removeSplashAndReload() {
        CustomUnityPlayerActivity.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
            removeViewFromRootView(mSplashContainer);
        }

        //重试三次
        if (_splashReloadTimes < 3) {
            // When the limit is reached nothing reloads, and the ad stays unloaded until
            // `LoadSplash` is called again.
            LoadSplash();
        }
            }
        });
    }

    private ViewGroup getRootLayout()
    {
        Activity activity = CustomUnityPlayerActivity.GetActivity();
        if (activity == null)
        {
            return null;
        }
        // `android.R.id.content` is the view group that holds the activity's content. The splash
        // container is added to it and removed from it.
        return activity.findViewById(android.R.id.content);
    }

    /**
     * 从根布局去掉一个View
     */
    private void removeViewFromRootView(View view) {
        ViewGroup rootLayout = getRootLayout();
        if (rootLayout == null || view == null) {
            return;
        }
        rootLayout.removeView(view);
    }

    /**
     * The layout covers the whole content area, centered, and is attached to the content root at
     * once. It returns null when no activity is available.
     */
    private FrameLayout getFrameLayout()
    {
        Activity activity = CustomUnityPlayerActivity.GetActivity();
        if (activity == null)
        {
            return null;
        }
        FrameLayout theFrameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        theFrameLayout.setLayoutParams(params);
        getRootLayout().addView(theFrameLayout);
        return theFrameLayout;
    }
}
