/*
 * Records each created player activity in a static field, so code without a Context can reach the
 * current one through GetActivity.
 */
package cn.lannenia.supersdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityPlayerActivity extends UnityPlayerActivity
{
    private static Activity _activity;

    public static Activity GetActivity()
    {
        // Null before the first onCreate has run.
        return _activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _activity = this;
    }
}
