// Stand-in for the push SDK's registration: a random device token for this run.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    public interface RegisterCallback {
        void onSuccess(String deviceToken);

        void onFailure(String code, String description);
    }

    private static final String DEVICE_TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void register(RegisterCallback callback) {
        callback.onSuccess(DEVICE_TOKEN);
    }
}
