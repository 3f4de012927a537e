/*
 * Adds the Android payload fields to the JSON that BaseNotification builds. Display type sits
 * directly in payload, while ticker, title, text, sound and after-open sit in payload.body, and
 * child makes each level on first use. The setters can be called in any order, and calling one
 * again overwrites its earlier value.
 */
package cn.lannenia.supersdk.notify;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AndroidNotification extends BaseNotification {
    public enum DisplayType { NOTIFICATION, MESSAGE }

    protected AndroidNotification(String appKey, String appMasterSecret) throws JSONException {
        super(appKey, appMasterSecret);
    }

    private JSONObject body() throws JSONException {
        return child(child(mRootJson, "payload"), "body");
    }

    public void setDisplayType(DisplayType displayType) throws JSONException {
        // Lower-cases the constant name, giving "notification" or "message".
        child(mRootJson, "payload").put("display_type", displayType.name().toLowerCase());
    }

    public void setTicker(String ticker) throws JSONException {
        body().put("ticker", ticker);
    }

    public void setTitle(String title) throws JSONException {
        body().put("title", title);
    }

    public void setText(String text) throws JSONException {
        body().put("text", text);
    }

    public void setPlaySound(boolean playSound) throws JSONException {
        // Stored as the string "true" or "false", not as a JSON boolean.
        body().put("play_sound", Boolean.toString(playSound));
    }

    public void goAppAfterOpen() throws JSONException {
        body().put("after_open", "go_app");
    }
}
