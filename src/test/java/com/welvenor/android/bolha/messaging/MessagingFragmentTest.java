/*
 * Drives the home screen through Robolectric to check the messaging tab. The test logs in, selects
 * the messaging tab, and picks the inbox and trash thread lists out of the messaging fragment's
 * child pages. It moves a thread from the inbox to the trash, purges it through the API service,
 * and then checks that restoring it fails while the trash keeps it.
 */
package com.welvenor.android.bolha.messaging;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.home.HomeActivity;
import com.welvenor.android.bolha.ui.ConversationThreadsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagingFragmentTest extends AppTestBase {

    /**
     * The messaging tab lists the inbox; a thread deleted there shows up in the trash. Once the
     * server has purged it, restoring it fails and the trash keeps it.
     */
    @Test
    public void listsTheInboxAndTheTrash() throws Exception {
        logIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_messaging);
        // The messaging fragment is not there as soon as the tab is selected, so the lookup waits
        // for it.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("MESSAGING") != null);
        Fragment messaging = home.getSupportFragmentManager().findFragmentByTag("MESSAGING");
        ConversationThreadsFragment inbox = folder(messaging, MessagingFragment.INBOX);
        ConversationThreadsFragment trash = folder(messaging, MessagingFragment.TRASH);

        await(() -> shows(inbox.getView(), "Volkswagen Golf 1.6 TDI"));
        assertFalse(shows(trash.getView(), "Volkswagen Golf 1.6 TDI"));
        // Acts on the first row of the inbox; the test expects the thread to move to the trash.
        inbox.onMenuItemClick(0, null, 0);
        await(() -> shows(trash.getView(), "Volkswagen Golf 1.6 TDI"));
        assertFalse(shows(inbox.getView(), "Volkswagen Golf 1.6 TDI"));

        // The purge call is synchronous, so the server has dropped "c1" before the restore is
        // tried.
        App.getInstance().getAppComponent().apiService().purgeConversation("c1").execute();
        trash.onMenuItemClick(0, null, 0);
        // A failed restore shows the default error toast, so the test waits for that toast before
        // checking the trash.
        await(() -> home.getString(R.string.default_error_message).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(trash.getView(), "Volkswagen Golf 1.6 TDI"));
    }

    /**
     * Returns the child page whose "key_threads" argument equals the folder type; if none matches,
     * the test fails with that number.
     */
    private static ConversationThreadsFragment folder(Fragment messaging, int type) {
        for (Fragment page : messaging.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("key_threads") == type) {
                return (ConversationThreadsFragment) page;
            }
        }
        throw new AssertionError("No list for folder " + type);
    }
}
