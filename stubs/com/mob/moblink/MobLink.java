// Stand-in for MobLink, no Mob server: makes the scene from the link itself.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds a Scene from the launching intent's URI path and query, then routes it through the
 * registered listener's callbacks.
 */
public class MobLink {
    private static RestoreSceneListener listener;

    public static void setRestoreSceneListener(RestoreSceneListener restoreSceneListener) {
        listener = restoreSceneListener;
    }

    public static void restoreScene(Activity activity) {
        Uri link = activity.getIntent().getData();
        if (listener == null || link == null || !link.isHierarchical()) {
            return;
        }
        Scene scene = new Scene();
        scene.path = link.getPath() == null ? "" : link.getPath().replaceFirst("^/", "");
        for (String name : link.getQueryParameterNames()) {
            scene.params.put(name, link.getQueryParameter(name));
        }
        if (scene.path.isEmpty()) {
            listener.notFoundScene(scene);
            return;
        }
        Class<? extends Activity> target = listener.willRestoreScene(scene);
        if (target != null && target != activity.getClass()) {
            activity.startActivity(new Intent(activity, target));
        }
        listener.completeRestore(scene);
    }
}
