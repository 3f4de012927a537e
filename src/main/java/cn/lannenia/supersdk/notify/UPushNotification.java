/*
 * Builds a notification aimed at this device's push token and posts it to the push service's send
 * API on a background thread. Both `send` overloads fill in a `NotificationModel` in production
 * mode, with tapping set to open the app, and then start a thread that runs `sendImpl`. `sendImpl`
 * stamps the request time, signs the body with an MD5 over the method, URL, body and master
 * secret, and posts the JSON. If the reply's `ret` is not SUCCESS, it logs the reply on the main
 * thread. Errors are printed and never reach the caller.
 */
package cn.lannenia.supersdk.notify;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.lannenia.supersdk.CustomApplication;

import com.umeng.message.util.HttpRequest;

import java.security.MessageDigest;

import org.json.JSONObject;

public class UPushNotification {
    /**
     * 发送Android自定义消息
     */
    public static void send(String ticker, String title, String text, String startTime, String expireTime) {
        try {
            NotificationModel msg = new NotificationModel("YOUR_UMENG_APP_KEY", "YOUR_UMENG_APP_MASTER_SECRET");

            // The token is read when this method is called, so the notification goes to this same
            // device.
            msg.setDeviceToken(CustomApplication.UMPushToken);
            msg.setTicker(ticker);
            msg.setTitle(title);
            msg.setText(text);
            msg.setStartTime(startTime);
            msg.setExpireTime(expireTime);
            msg.setPlaySound(true);

            msg.goAppAfterOpen();
            msg.setDisplayType(AndroidNotification.DisplayType.NOTIFICATION);
            // 正式模式
            msg.setProductionMode();


            // The request runs on a new thread, because Android rejects network calls on the main
            // thread. Failures inside the thread are only printed.
            Runnable sendTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        sendImpl(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };

            new Thread(sendTask).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but without start or expire times.
     */
    public static void send(String ticker, String title, String text) {
        try {
            NotificationModel msg = new NotificationModel("YOUR_UMENG_APP_KEY", "YOUR_UMENG_APP_MASTER_SECRET");

            msg.setDeviceToken(CustomApplication.UMPushToken);
            msg.setTicker(ticker);
            msg.setTitle(title);
            msg.setText(text);
            msg.setPlaySound(true);

            msg.goAppAfterOpen();
            msg.setDisplayType(AndroidNotification.DisplayType.NOTIFICATION);
            // 正式模式
            msg.setProductionMode();


            Runnable sendTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        sendImpl(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };

            new Thread(sendTask).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendImpl(BaseNotification msg) throws Exception
    {
        // Seconds since the epoch. It is set at send time rather than build time, and before
        // `getPostBody`, so the timestamp is included in the signed body.
        msg.setPredefinedKeyValue("timestamp", Integer.toString((int) (System.currentTimeMillis() / 1000)));

        String postBody = msg.getPostBody();

        String urlString = "http://msg.umeng.com/api/send";

        // 签名 = md5("POST" + 接口地址 + 请求体 + AppMasterSecret)
        String sign = md5("POST" + urlString + postBody + msg.getAppMasterSecret());

        // The signature is computed over the exact `postBody` that is sent below. If the body
        // changes after signing, the signature no longer matches.
        final String url = urlString + "?sign=" + sign;

        Log.e("unity_with_android", "url is " + url + "   , body is " + postBody);

        // This call blocks the background thread until the reply arrives, and the reply is decoded
        // as UTF-8.
        final String response = HttpRequest.post(url)
            .acceptJson()
            .send(postBody)
            .body("UTF-8");

        Runnable run;
        // `getString` throws if `ret` is absent. That exception goes up to the runnable in `send`,
        // which prints it.
        if(!(new JSONObject(response).getString("ret").equalsIgnoreCase("SUCCESS"))) {
            run = new Runnable() {
                @Override
                public void run() {
                    Log.e("unity_with_android", response);
                }
            };
        }
        else {
            run = new Runnable() {
                @Override
                public void run() {
                }
            };
        }

        // Both outcomes are posted to the main looper, and only the failure case does anything
        // there.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(run);
    }

    /**
     * Returns a lowercase hex string, two characters per digest byte (32 in total), or an empty
     * string if MD5 is unavailable.
     */
    private static String md5(final String key)
    {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] dstStrBytes = md.digest(key.getBytes());

        StringBuilder result = new StringBuilder(dstStrBytes.length * 2);
        for (byte b : dstStrBytes) {
            // The mask removes sign extension. Trace: byte -1 becomes 255 and prints "ff", and
            // byte 0x0A becomes 10, gets a leading '0', and prints "0a".
            int bint = b & 0xff;
            if (bint < 0x10) {
                result.append('0');
            }
            result.append(Integer.toHexString(bint));
        }
        return result.toString();
    }
}
