// Stand-in for the ad SDK's info on the network that served a load; it bids for nothing.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformId;
    private final String adNetworkRitId;

    public GMAdEcpmInfo(String adNetworkPlatformId, String adNetworkRitId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getAdNetworkPlatformId() { return adNetworkPlatformId; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public String getReqBiddingType() { return null; }
    public String getPreEcpm() { return null; }
    public String getLevelTag() { return null; }
    public String getErrorMsg() { return null; }
}
