/*
 * At app start, hands the application to MobLinkShare and then registers with the push SDK,
 * keeping the reported device token in a public static field; a failed registration is only
 * logged.
 */
package cn.lannenia.supersdk;

import android.app.Application;
import android.util.Log;

import cn.lannenia.supersdk.mob.MobLinkShare;

import com.umeng.message.PushAgent;

public class CustomApplication extends Application
{
    /**
     * Empty until registration succeeds, and stays empty if it fails.
     */
    public static String UMPushToken = "";

    @Override
    public void onCreate()
    {
        super.onCreate();
        MobLinkShare.getInstance().InitMob(this);
        PushAgent.getInstance(this).register(new PushAgent.RegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UMPushToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String description) {
                Log.e("unity_with_android", "push register: " + code + ", " + description);
            }
        });
    }
}
