/*
 * Runs the plugin end to end as a game would drive it, printing results rather than asserting
 * them. It opens the player activity on a share2bind link and prints what MobLinkShare kept. It
 * then loads and shows a splash ad with a proxy that logs each callback. Finally it routes plain
 * HTTP to a loopback send API and sends two pushes.
 */
package cn.lannenia.supersdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import cn.lannenia.supersdk.ad.SplashAdMgr;
import cn.lannenia.supersdk.ad.callback.ISplashAdInteractionCallback;
import cn.lannenia.supersdk.mob.MobLinkShare;
import cn.lannenia.supersdk.notify.UPushNotification;

import com.umeng.api.SendApiServer;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: what the game's C# does, under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    @Test
    public void Run() throws Exception
    {
        // Prints Robolectric's captured log to stdout, so SDK and callback logs appear in the run
        // output.
        ShadowLog.stream = System.out;
        Uri link = Uri.parse("https://lovematch.example/share2bind?parent_id=10086&invite_code=LM2026&platform=android");
        // setup() drives the activity through create, start and resume, so the link in the intent
        // data is handled before the fields are printed.
        Robolectric.buildActivity(CustomUnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        MobLinkShare share = MobLinkShare.getInstance();
        System.out.println("MobLinkShare: " + share.IsRestoreScene + " " + share.Uid + " " + share.InviteCode + " " + share.Platform);

        SplashAdMgr splash = new SplashAdMgr();
        splash.LoadSplash();
        splash.ShowSplash((ISplashAdInteractionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ISplashAdInteractionCallback.class}, (proxy, method, args) -> Log.i("game", "heard " + method.getName())));
        // Advancing the main looper by 5 s lets the posted load result run and passes the stub
        // GMSplashAd's 3 s auto-dismiss, so both show and dismiss get logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        SendApiServer api = new SendApiServer("YOUR_UMENG_APP_KEY", "YOUR_UMENG_APP_MASTER_SECRET");
        api.pointProxyHere();
        UPushNotification.send("Reward", "Your reward", "Come and get it");
        UPushNotification.send("Event", "Event soon", "Join in", "2026-12-17 10:00:00", "2026-12-18 10:00:00");
        // Waits up to 100 × 50 ms, about 5 s, for the loopback API to accept both sends, and ends
        // quietly if they never arrive.
        for (int i = 0; i < 100 && api.getAccepted().size() < 2; i++) {
            Thread.sleep(50);
        }
    }
}
