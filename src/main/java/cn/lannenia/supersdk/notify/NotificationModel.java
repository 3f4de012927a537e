/*
 * A concrete unicast notification: type is fixed to unicast at construction, and setDeviceToken
 * stores the target token under device_tokens.
 */
package cn.lannenia.supersdk.notify;

import org.json.JSONException;

public class NotificationModel extends AndroidNotification {
    public NotificationModel(String appKey, String appMasterSecret) throws JSONException {
        super(appKey, appMasterSecret);
        setPredefinedKeyValue("type", "unicast");
    }

    public void setDeviceToken(String deviceToken) throws JSONException {
        setPredefinedKeyValue("device_tokens", deviceToken);
    }
}
