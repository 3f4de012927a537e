// Stand-in for MobSDK: init watches the app's activities, for MobLink.
package com.mob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.mob.moblink.MobLink;

public class MobSDK {
    /**
     * appKey and appSecret are ignored here, whereas MobSDK uses them to identify the app to its
     * servers.
     */
    public static void init(Context context, String appKey, String appSecret) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MobLink.restoreScene(activity);
            }

            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }
}
