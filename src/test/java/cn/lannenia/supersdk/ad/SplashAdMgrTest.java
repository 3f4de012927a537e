/*
 * Drives SplashAdMgr inside a real activity's content view, recording callback names through a
 * dynamic proxy. The first test expects show, click and dismiss in that order, with the container
 * detached afterwards. It then expects a second ShowSplash, with no LoadSplash before it, to show
 * and skip at once. The second test expects an offline load to fail three times and add nothing.
 */
package cn.lannenia.supersdk.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import cn.lannenia.supersdk.CustomUnityPlayerActivity;
import cn.lannenia.supersdk.ad.callback.ISplashAdInteractionCallback;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdMgrTest
{
    private final List<String> mEvents = new ArrayList<>();
    private final ISplashAdInteractionCallback mCallback = (ISplashAdInteractionCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ISplashAdInteractionCallback.class}, (proxy, method, args) -> mEvents.add(method.getName()));
    /**
     * A new activity for each test; its content view starts empty because the player activity adds
     * no view of its own.
     */
    private final ViewGroup mContent = Robolectric.setupActivity(CustomUnityPlayerActivity.class).findViewById(android.R.id.content);

    @Test
    public void splashShowsInContainerAndPreloadsNext()
    {
        SplashAdMgr mgr = new SplashAdMgr();
        mgr.LoadSplash();
        mgr.ShowSplash(mCallback);
        // Runs the posted load result, after which the ad sits in a container at child 0 of the
        // content view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) mContent.getChildAt(0);
        container.getChildAt(0).performClick();
        // 3 s reaches the stub ad's auto-dismiss delay, so OnAdDismiss follows the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("OnAdShow", "OnAdClicked", "OnAdDismiss"), mEvents);
        assertNull(container.getParent());

        mgr.ShowSplash(mCallback);
        container = (ViewGroup) mContent.getChildAt(0);
        // Child 1 is Skip, which cancels the pending auto-dismiss. So events 3 and 4 are just show
        // and skip, and they are reported without any idle.
        container.getChildAt(1).performClick();
        assertEquals(Arrays.asList("OnAdShow", "OnAdSkip"), mEvents.subList(3, 5));
        assertNull(container.getParent());
    }

    @Test
    public void failedLoadIsRetriedThreeLoadsInAll()
    {
        shadowOf(mContent.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new SplashAdMgr().LoadSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs only tasks due now, so the initial load and its retries all run with no
        // delay between them.
        assertEquals(3, ShadowLog.getLogsForTag("unity_with_android").stream().filter(log -> log.msg.startsWith("load splash ad error")).count());
        assertEquals(0, mContent.getChildCount());
    }
}
