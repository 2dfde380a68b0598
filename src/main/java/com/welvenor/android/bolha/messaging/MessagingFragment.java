package com.welvenor.android.bolha.messaging;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.home.BaseFragment;
import com.welvenor.android.bolha.logging.PageName;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.model.MailboxCounts;
import com.welvenor.android.bolha.model.UnreadCount;
import com.welvenor.android.bolha.ui.ConversationActivity;
import com.welvenor.android.bolha.ui.ConversationThreadsFragment;
import com.welvenor.android.bolha.ui.widget.ThreadsTabView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The messaging tab: the inbox and trash thread lists, each under a tab that shows its unread
 * count.
 */
public class MessagingFragment extends BaseFragment {

    public static final int INBOX = 1;
    public static final int TRASH = 2;

    @Inject XitiTracker analytics;
    @Inject SessionManager messageCounter;
    @Inject ApiService apiService;
    @Inject EventBus eventBus;

    private ThreadsTabView inboxTab;
    private ThreadsTabView trashTab;
    private ViewPager pager;

    public static MessagingFragment newInstance() {
        return new MessagingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messaging_fragment, container, false);
        inboxTab = view.findViewById(R.id.tab_inbox);
        trashTab = view.findViewById(R.id.tab_trash);
        pager = view.findViewById(R.id.messaging_pager);

        inboxTab.setTitle(getString(R.string.messaging_inbox_title));
        trashTab.setTitle(getString(R.string.messaging_trash_title));
        inboxTab.setOnClickListener(v -> pager.setCurrentItem(0));
        trashTab.setOnClickListener(v -> pager.setCurrentItem(1));

        pager.setAdapter(new ThreadsPagerAdapter(getChildFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        eventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onFocused() {
        super.onFocused();
        analytics.trackPage(PageName.MESSAGING_LIST);
        analytics.trackLevel(55);
        loadCounts();
    }

    /**
     * Reloads both lists and the counts.
     */
    @Override
    protected void onRefreshed() {
        super.onRefreshed();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ConversationThreadsFragment && fragment.getView() != null) {
                ((ConversationThreadsFragment) fragment).refresh();
            }
        }
        loadCounts();
    }

    @Subscribe
    public void onEvent(ConversationThreadsFragment.ThreadsChangedEvent event) {
        loadCounts();
    }

    @Subscribe
    public void onEvent(ConversationActivity.ConversationIdEvent event) {
        loadCounts();
    }

    private void selectTab(int position) {
        inboxTab.setSelected(position == 0);
        trashTab.setSelected(position == 1);
    }

    private void loadCounts() {
        if (!messageCounter.isLoggedIn()) {
            return;
        }
        apiService.requestMessageContainersObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(body -> showCounts(body.getResponse().getContainers()),
                error -> Timber.e(error, "Loading the message counts failed."));
    }

    private void showCounts(MailboxCounts counts) {
        if (counts == null || getView() == null) {
            return;
        }
        showCount(inboxTab, counts.getInbox());
        showCount(trashTab, counts.getTrash());
    }

    private void showCount(ThreadsTabView tab, UnreadCount count) {
        int unread = count == null ? 0 : count.getUnread();
        tab.setMessageCount(unread);
        tab.setCountVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void clickToggleButton() {
    }

    @Override
    public void clickSearchButton() {
    }

    @Override
    public void clickSortButton() {
    }

    /**
     * Page 0 is the inbox and page 1 the trash. Each list loads once it is in place.
     */
    private class ThreadsPagerAdapter extends FragmentPagerAdapter {

        ThreadsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return ConversationThreadsFragment.newInstance(position == 0 ? INBOX : TRASH);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ConversationThreadsFragment fragment =
                (ConversationThreadsFragment) super.instantiateItem(container, position);
            fragment.markActivityReady();
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
