// Stand-in for the ad SDK's splash request; the stand-in serves any, so it keeps nothing.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTimeOut(int timeOut) { return this; }
        public Builder setSplashButtonType(int splashButtonType) { return this; }
        public Builder setDownloadType(int downloadType) { return this; }
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
