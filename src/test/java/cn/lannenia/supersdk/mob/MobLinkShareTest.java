/*
 * Checks that MobLinkShare takes invite data only from a share2bind link. A link to another path
 * leaves IsRestoreScene false. The parent_id, invite_code and platform from a share2bind link
 * survive a later link to another path. Each open builds a new player activity with the link as
 * its intent data.
 */
package cn.lannenia.supersdk.mob;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import cn.lannenia.supersdk.CustomUnityPlayerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobLinkShareTest
{
    private void open(String link)
    {
        Robolectric.buildActivity(CustomUnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void onlyShare2bindLinkSetsInvite()
    {
        MobLinkShare share = MobLinkShare.getInstance();
        open("https://lovematch.example/rank?parent_id=7");
        assertFalse(share.IsRestoreScene);
        open("https://lovematch.example/share2bind?parent_id=42&invite_code=K7Q&platform=wx");
        // This link must not clear or replace what the share2bind link set.
        open("https://lovematch.example/rank?parent_id=7");
        assertTrue(share.IsRestoreScene);
        assertEquals(Arrays.asList("42", "K7Q", "wx"), Arrays.asList(share.Uid, share.InviteCode, share.Platform));
    }
}
