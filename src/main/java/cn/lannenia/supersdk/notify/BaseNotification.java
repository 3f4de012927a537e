/*
 * Accumulates a push send request's JSON in mRootJson. The app key is set at construction, the
 * setters add top-level keys or policy fields, and getPostBody serializes whatever has been set so
 * far. The master secret is kept out of the body.
 */
package cn.lannenia.supersdk.notify;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNotification {
    protected final JSONObject mRootJson = new JSONObject();
    private final String mAppMasterSecret;

    protected BaseNotification(String appKey, String appMasterSecret) throws JSONException {
        mAppMasterSecret = appMasterSecret;
        mRootJson.put("appkey", appKey);
    }

    public void setPredefinedKeyValue(String key, Object value) throws JSONException {
        mRootJson.put(key, value);
    }

    protected static JSONObject child(JSONObject parent, String key) throws JSONException {
        // Returns the object already under key, or stores a new empty one and returns that. So
        // setStartTime followed by setExpireTime share one policy object. Throws JSONException if
        // key holds something other than an object.
        return parent.has(key) ? parent.getJSONObject(key) : parent.put(key, new JSONObject()).getJSONObject(key);
    }

    public void setStartTime(String startTime) throws JSONException {
        child(mRootJson, "policy").put("start_time", startTime);
    }

    public void setExpireTime(String expireTime) throws JSONException {
        child(mRootJson, "policy").put("expire_time", expireTime);
    }

    public void setProductionMode() throws JSONException {
        // Stored as the string "true", not as a JSON boolean.
        setPredefinedKeyValue("production_mode", "true");
    }

    public String getPostBody() {
        return mRootJson.toString();
    }

    public String getAppMasterSecret() {
        return mAppMasterSecret;
    }
}
