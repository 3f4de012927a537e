/*
 * Checks UPushNotification against a loopback send API. A three-argument send must arrive with
 * this device's token, the text in payload.body and no policy. A five-argument send must carry its
 * expire time in policy. A send that the API rejects must end in a logged FAIL reply. Sends finish
 * later, so each check polls.
 */
package cn.lannenia.supersdk.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.lannenia.supersdk.CustomApplication;

import com.umeng.api.SendApiServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UPushNotificationTest
{
    /**
     * Polls up to 100 × 50 ms, about 5 s, idling the main looper each round so anything posted
     * there runs. It returns the final state rather than throwing.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void sendReachesPushApiForThisDevice() throws Exception
    {
        SendApiServer api = new SendApiServer("YOUR_UMENG_APP_KEY", "YOUR_UMENG_APP_MASTER_SECRET");
        api.pointProxyHere();
        UPushNotification.send("tick", "Hi", "Come back");
        assertTrue(await(() -> api.getAccepted().size() == 1));
        UPushNotification.send("tick", "Hi", "Later", "2026-12-17 10:00:00", "2026-12-18 10:00:00");
        assertTrue(await(() -> api.getAccepted().size() == 2));
        JSONObject first = api.getAccepted().get(0);
        // The token that PushAgent handed CustomApplication when the application started.
        assertEquals(CustomApplication.UMPushToken, first.getString("device_tokens"));
        assertEquals("Come back", first.getJSONObject("payload").getJSONObject("body").getString("text"));
        assertFalse(first.has("policy"));
        assertEquals("2026-12-18 10:00:00", api.getAccepted().get(1).getJSONObject("policy").getString("expire_time"));
    }

    @Test
    public void failedSendIsLogged() throws Exception
    {
        // The API checks the signature with a different master secret, so this send cannot match
        // and gets a FAIL reply.
        new SendApiServer("YOUR_UMENG_APP_KEY", "another secret").pointProxyHere();
        UPushNotification.send("tick", "Hi", "Come back");
        assertTrue(await(() -> ShadowLog.getLogsForTag("unity_with_android").stream().anyMatch(log -> log.msg.contains("\"ret\":\"FAIL\""))));
    }
}
