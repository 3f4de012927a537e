/*
 * A singleton that starts the MobLink SDK and keeps the invite data carried by a restored
 * deep-link scene. `InitMob` initializes the SDK with the app key and secret, registers
 * `SceneListener`, and clears `IsRestoreScene`. When a link opens the app, `willRestoreScene`
 * parses a `share2bind` path into the public fields and raises `IsRestoreScene`, then names
 * `CustomUnityPlayerActivity` as the activity to open. Callers read the public fields afterwards.
 */
package cn.lannenia.supersdk.mob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.lannenia.supersdk.CustomUnityPlayerActivity;

import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;

import java.util.HashMap;

public class MobLinkShare
{
    //mob上申请的
    private final static String _mobAppKey = "YOUR_MOB_APP_KEY";
    private final static String _mobAppSecret = "YOUR_MOB_APP_SECRET";

    /**
     * True only after a `share2bind` scene has been handled. If `InitMob` runs after a restore, it
     * clears this flag.
     */
    public boolean IsRestoreScene = false;
    public String Uid = "";
    public String InviteCode = "";
    public String Platform = "";

    private MobLinkShare() { }

    /**
     * Uses the holder-class idiom: the instance is created when `SingletonHolder` is first loaded,
     * and JVM class initialization makes that creation thread-safe.
     */
    public static final MobLinkShare getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化MobLink
     * @param context 上下文，可以是Activity,Service等任意上下文对象，或者传入Application对象
     */
    public void InitMob(Context context)
    {
        //初始化
        MobSDK.init(context, _mobAppKey, _mobAppSecret);

        //还原场景监听
        MobLink.setRestoreSceneListener(new SceneListener());
        IsRestoreScene = false;
    }

    /**
     * Also used by `SceneListener`, so restored scene data and values set by callers end up in the
     * same fields.
     */
    public void SetUidAndInviteCode(String uid, String inviteCode, String platform)
    {
        IsRestoreScene = true;
        Uid = uid;
        InviteCode = inviteCode;
        Platform = platform;
    }

    //third party shared listener
    class SceneListener implements RestoreSceneListener
    {
        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene)
        {
            // The parameters are stored before the target activity is returned, so the fields are
            // filled when that activity starts.
            DealWithSceneData(scene.path, scene.params);

            //返回能够处理自定义Scheme跳转的Activity
            return CustomUnityPlayerActivity.class;
        }

        @Override
        public void notFoundScene(Scene scene)
        {
            //没有找到预设的场景
        }

        @Override
        public void completeRestore(Scene scene)
        {
            //场景还原完成时调用此方法
        }

        private void DealWithSceneData(String path, HashMap<String, Object> params) {
            Log.e("unity_with_android", "path: " + path);
            // Any other path leaves all fields and the flag unchanged.
            if (path.equals("share2bind")) {
                // A missing key becomes an empty string. A value that is present is cast to
                // `String`, so a value of any other type throws `ClassCastException`.
                String uid = params.containsKey("parent_id") ? (String) params.get("parent_id") : "";
                String inviteCode = params.containsKey("invite_code") ? (String) params.get("invite_code") : "";
                String platform = params.containsKey("platform") ? (String) params.get("platform") : "";

                SetUidAndInviteCode(uid, inviteCode, platform);
            }
        }
    }

    private static class SingletonHolder
    {
        private static final MobLinkShare INSTANCE = new MobLinkShare();
    }
}
