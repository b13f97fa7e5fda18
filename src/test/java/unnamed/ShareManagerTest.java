/*
 * Opens ShareManager's share dialog in a bare FragmentActivity with six share types. Under
 * Robolectric none of their apps is installed, so only copy-link should be offered. The test finds
 * the dialog fragment by the tag share and taps its copy-link item with FingerTap. It then checks
 * that the clipboard holds the link and that the dialog is no longer added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ClipboardManager;
import android.support.v4.app.FragmentActivity;

import com.ralrelio.share.shareKit.view.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Share: the share dialog offers only the platforms whose app is on the phone (here
 * none of QQ, WeChat and Weibo), and its copy-link item puts the shared link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void dialogOffersInstalledPlatformsAndCopiesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ShareType> types = new ArrayList<>(Arrays.asList(ShareType.QQ, ShareType.QQ_ZONE, ShareType.WECHAT,
                ShareType.WECHAT_GROUP, ShareType.WEIBO, ShareType.COPY_URL));

        // The link passed here is the text the clipboard must hold once the copy item is tapped.
        ShareManager.getInstance().share(activity, "小肚皮", "快来看看", "", R.drawable.icon_rect, "http://share.example/p/1", types);
        // The dialog fragment appears through posted work, so the looper is idled before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();

        ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        assertEquals(Arrays.asList(ShareType.COPY_URL), dialog.shareItems);
        // The search starts at the dialog window's decor view, because the dialog's views are not
        // in the activity's view tree.
        FingerTap.tapWord(dialog.getDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The dismissal runs on the main looper, so it is idled before checking that the fragment
        // was removed.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
