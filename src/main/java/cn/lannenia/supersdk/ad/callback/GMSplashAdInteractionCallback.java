/*
 * Relays the ad SDK's events for one shown splash ad to the game's ISplashAdInteractionCallback.
 * Skip and dismiss also tear the splash down: they empty its container, detach it from its parent
 * and then run the closed hook. The ad and container are fields that SetSplashAdAndContainer can
 * replace. Both must be set before events arrive, since onAdShow reads the ad's network id.
 */
package cn.lannenia.supersdk.ad.callback;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

public class GMSplashAdInteractionCallback implements GMSplashAdListener
{
    private GMSplashAd mSplashAd;
    private FrameLayout mSplashContainer;
    private final ISplashAdInteractionCallback mCallback;
    private final Runnable mOnSplashClosed;

    public GMSplashAdInteractionCallback(GMSplashAd splashAd, FrameLayout splashContainer, ISplashAdInteractionCallback callback, Runnable onSplashClosed)
    {
        mCallback = callback;
        mOnSplashClosed = onSplashClosed;
        SetSplashAdAndContainer(splashAd, splashContainer);
    }

    public void SetSplashAdAndContainer(GMSplashAd splashAd, FrameLayout splashContainer)
    {
        mSplashAd = splashAd;
        mSplashContainer = splashContainer;
    }

    @Override
    public void onAdShow()
    {
        Log.d("unity_with_android", "splash ad show, adNetworkRitId: " + mSplashAd.getAdNetworkRitId());
        mCallback.OnAdShow();
    }

    @Override
    public void onAdClicked()
    {
        mCallback.OnAdClicked();
    }

    @Override
    public void onAdSkip()
    {
        mCallback.OnAdSkip();
        closeSplash();
    }

    @Override
    public void onAdDismiss()
    {
        mCallback.OnAdDismiss();
        closeSplash();
    }

    private void closeSplash()
    {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
            ViewGroup parent = (ViewGroup) mSplashContainer.getParent();
            if (parent != null) {
                parent.removeView(mSplashContainer);
            }
        }
        // Runs even when no container is set, so the hook fires once for every skip or dismiss
        // event.
        mOnSplashClosed.run();
    }
}
