/*
 * Shows one folder of conversation threads (inbox or trash) as a paged list with pull-to-refresh,
 * and lets the user open a thread or swipe a row to delete, restore or purge it. The first load
 * runs only after both onCreateView and markActivityReady have run. loadThreads fetches either the
 * folder's first page or the next-page URL held in paging, on an IO thread, and handles the result
 * on the main thread. A full reload rebuilds the adapter; a page request appends to it. Delete,
 * restore and purge go through Retrofit callbacks, remove the row locally and post marker events;
 * the DeleteEvent and RestoreEvent handlers here reload the list.
 */
package com.welvenor.android.bolha.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.model.ApiResponse;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.model.ConversationMessage;
import com.welvenor.android.bolha.model.Paginator;
import com.welvenor.android.bolha.ui.adapters.ConversationThreadsAdapter;
import com.welvenor.android.bolha.ui.adapters.PaginatedBaseAdapter;
import com.welvenor.android.bolha.ui.widget.swipelist.SwipeMenu;
import com.welvenor.android.bolha.ui.widget.swipelist.SwipeMenuCreator;
import com.welvenor.android.bolha.ui.widget.swipelist.SwipeMenuItem;
import com.welvenor.android.bolha.ui.widget.swipelist.SwipeMenuListView;
import com.welvenor.android.bolha.util.DisplayUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConversationThreadsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PaginatedBaseAdapter.PageRequestListener, SwipeMenuListView.OnMenuItemClickListener, SwipeMenuCreator {

    /**
     * Views bound by ButterKnife in onCreateView, so they are null before that call.
     */
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_view) SwipeMenuListView mListView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * Filled by component.inject in injectComponent.
     */
    @Inject ApiService apiService;
    @Inject SessionManager session;
    @Inject EventBus eventBus;

    /**
     * Folder name sent to the API and passed on to ConversationActivity; derived from threadType
     * in onCreateView.
     */
    private String folder;
    /**
     * Drives which events trigger a reload and which swipe actions are built and handled.
     */
    private int threadType;
    private ConversationThreadsAdapter adapter;
    /**
     * Paginator from the latest response, null until the first page arrives. A page request
     * dereferences it, so it relies on a first load having finished.
     */
    private Paginator paging;
    /**
     * Holds every list subscription so they can be cancelled together when the view is destroyed.
     */
    private final CompositeSubscription threadLoads = new CompositeSubscription();

    /**
     * Both flags must be true before loadIfReady starts the first load, whichever of the two calls
     * comes last.
     */
    private boolean viewReady = false, activityReady = false;

    /**
     * The type is stored under "key_threads", which onCreateView reads back.
     */
    public static ConversationThreadsFragment newInstance(int threadsType) {
        Bundle args = new Bundle();
        args.putInt("key_threads", threadsType);
        final ConversationThreadsFragment fragment = new ConversationThreadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.conversation_thread_fragment, container, false);
        ButterKnife.bind(this, v);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_1_color,
            R.color.swipe_refresh_2_color,
            R.color.swipe_refresh_3_color,
            R.color.swipe_refresh_4_color);

        // setup arguments: 1 = inbox threads, 2 = deleted threads
        threadType = getArguments().getInt("key_threads");
        // Any value other than 2 falls back to "INBOX". For example, type 3 gives folder "INBOX",
        // but threadType stays 3, so neither the delete nor the restore branch in onMenuItemClick
        // matches.
        switch (threadType) {
            case 1:
                folder = "INBOX";
                break;
            case 2:
                folder = "TRASH";
                break;
            default:
                folder = "INBOX";
        }

        // If markActivityReady has already run, this triggers the load now; otherwise
        // markActivityReady will trigger it.
        viewReady = true;
        loadIfReady();

        return v;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        eventBus.register(this);
    }

    @Override public void onDestroyView() {
        // Cancels in-flight loads so their handlers do not touch the adapter or views after the
        // view is gone.
        threadLoads.clear();
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * Called by the host. Each call made after the view exists forces a full reload, not only the
     * first call.
     */
    public void markActivityReady() {
        activityReady = true;
        loadIfReady();
    }

    private void loadIfReady() {
        if (viewReady && activityReady) {
            loadThreads(true);
        }
    }

    /**
     * Shows the spinner explicitly; handleResponse turns it off once the first page returns.
     */
    public void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        loadThreads(true);
    }

    /**
     * Marks the matching thread as read by emptying its unread-by list. It stops at the first id
     * match and does nothing if there is no adapter yet or no thread matches.
     */
    @Subscribe public void onEvent(final ConversationActivity.ConversationIdEvent conversationIdEvent) {
        if (adapter == null) {
            return;
        }

        for (final ConversationMessage conversation : adapter.getThreads()) {
            if (conversation.getConversationId().equals(conversationIdEvent.conversationId)) {
                conversation.getUnreadBy().clear();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * A thread deleted from the inbox now belongs in trash, so only the trash list reloads.
     */
    @Subscribe public void onEvent(DeleteEvent deleteEvent) {
        if (threadType == 2) {
            loadThreads(true);
        }
    }

    /**
     * A thread restored from trash returns to the inbox, so only the inbox list reloads.
     */
    @Subscribe public void onEvent(RestoreEvent restoreEvent) {
        if (threadType == 1) {
            loadThreads(true);
        }
    }

    @Override public void onRefresh() {
        loadThreads(true);
        // Posted as soon as the reload starts, not after it completes.
        EventBus.getDefault().post(new ThreadsChangedEvent());
    }

    /**
     * The page number is ignored; the next page comes from the URL in paging.
     */
    @Override public void onPageRequested(int page) {
        loadThreads(false);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ConversationMessage item = (ConversationMessage) adapter.getItem(position);
        // Rows for which the adapter returns null are ignored.
        if (item != null) {
            String conversationId = item.getConversationId();
            // The other participant is worked out relative to the signed-in user's id.
            String otherParticipant = item.getOtherParticipant(session.getUser().getUserId());
            startActivity(ConversationActivity.createFullIntent(getActivity(), otherParticipant, item.getSubject(), conversationId, folder, null, null, null, false, true));
        }
    }

    @Override public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        final ConversationMessage item = (ConversationMessage) adapter.getItem(position);
        if (item != null) {
            // Indexes follow the order used in onCreateMenu. In trash, 0 is restore and 1 is
            // purge; in the inbox, only index 0 (trash) exists.
            switch (index) {
                case 0:
                    // "Delete" or "Restore" option
                    if (threadType == 1) {
                        deleteThread(item);
                    } else if (threadType == 2) {
                        restoreThread(item);
                    }
                    break;
                case 1:
                    // "Purge" option
                    if (threadType == 2) {
                        purgeThread(item);
                    }
                    break;
            }
        }
    }

    /**
     * Item order matters because onMenuItemClick dispatches by index. In trash, restore is added
     * first and a delete icon second; every other type gets a single trash item.
     */
    @Override public void onCreateMenu(SwipeMenu menu) {
        if (threadType == 2) {
            final SwipeMenuItem restoreItem = new SwipeMenuItem(getActivity());
            restoreItem.setBackground(R.drawable.conversation_thread_list_restore_button);
            // 80dp is converted to pixels for the current display and truncated to int.
            restoreItem.setWidth((int) DisplayUtils.dpToPx(80.0F, getActivity()));
            restoreItem.setIcon(R.drawable.ic_restore);
            menu.addMenuItem(restoreItem);
        }

        final SwipeMenuItem menuItem = new SwipeMenuItem(getActivity());
        menuItem.setBackground(R.drawable.conversation_thread_list_delete_button);
        menuItem.setWidth((int) DisplayUtils.dpToPx(80.0F, getActivity()));
        menuItem.setIcon(threadType == 2 ? R.drawable.ic_delete : R.drawable.ic_trash);
        menu.addMenuItem(menuItem);
    }

    /**
     * A new adapter is built on every full reload, so rows from earlier pages are dropped and
     * paging starts over.
     */
    private void bindAdapter(final List<ConversationMessage> threads) {
        adapter = new ConversationThreadsAdapter(getActivity(), session.getUser().getUserId());
        adapter.clearThreads();
        adapter.addThreads(threads);
        adapter.setPageSize(0);
        adapter.setCurrentPage(0);
        adapter.setPageListener(this);
        adapter.attachToList(mListView);
        // The loading row is shown up front; updateEmptyState then hides it if no next page
        // exists.
        adapter.showLoading();

        mListView.setAdapter(adapter);
        mListView.setMenuCreator(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemClickListener(this);
        // The initial progress bar is hidden once the first data is bound and stays hidden on
        // later reloads.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void loadThreads(final boolean forceReload) {
        // A forced reload requests the folder's first page; otherwise it follows the next-page URL
        // from the previous response.
        rx.Observable<ApiResponse<List<ConversationMessage>>> observable = forceReload ? apiService.requestConversationListObservable(folder) : apiService.requestConversationListByUrlObservable(paging.getNext());
        threadLoads.add(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber() {
                @Override public void onNext(Object object) {
                    // The subscriber is raw, so the value is cast back to the typed response here.
                    handleResponse((ApiResponse<List<ConversationMessage>>) object);
                }

                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {
                    // Load errors are reported by the host activity; the list keeps whatever it
                    // had.
                    getBaseActivity().showError(e);
                }

                public void handleResponse(ApiResponse<List<ConversationMessage>> body) {
                    // paging is replaced on every response, so the next request always follows the
                    // most recent response's next link.
                    paging = body.getResponse()
                        .getMeta()
                        .getPaginator();
                    final List<ConversationMessage> threads = (List) body.getResponse()
                        .getData();
                    // A full reload replaces the adapter; a page load appends to the existing one.
                    if (forceReload) {
                        bindAdapter(threads);
                    } else {
                        adapter.addThreads(threads);
                    }

                    updateEmptyState();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }));
    }

    /**
     * Shows a wait dialog until the request ends. On a non-2xx response it shows the default error
     * and leaves the list unchanged. On success it drops the row locally, then posts DeleteEvent
     * and ThreadsChangedEvent.
     */
    private void deleteThread(final ConversationMessage conversation) {
        getBaseActivity().showWaitDialog();
        apiService.deleteConversation(conversation.getConversationId()).enqueue(new Callback<ApiResponse<Object>>() {
            @Override public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (!response.isSuccessful()) {
                    getBaseActivity().hideProgress();
                    getBaseActivity().showDefaultError();
                    return;
                }
                adapter.removeThread(conversation);
                adapter.notifyDataSetChanged();
                // DeleteEvent lets a trash list reload and pick up the deleted thread.
                EventBus.getDefault().post(new DeleteEvent());
                EventBus.getDefault().post(new ThreadsChangedEvent());
                getBaseActivity().hideProgress();
            }

            // Network or conversion failures show the throwable's error and close the dialog.
            @Override public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                getBaseActivity().showError(t);
                getBaseActivity().hideProgress();
            }
        });
    }

    /**
     * Mirrors deleteThread but calls the undelete endpoint and posts RestoreEvent, which makes an
     * inbox list reload.
     */
    private void restoreThread(final ConversationMessage conversation) {
        getBaseActivity().showWaitDialog();
        apiService.undeleteConversation(conversation.getConversationId()).enqueue(new Callback<ApiResponse<Object>>() {
            @Override public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (!response.isSuccessful()) {
                    getBaseActivity().hideProgress();
                    getBaseActivity().showDefaultError();
                    return;
                }
                adapter.removeThread(conversation);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RestoreEvent());
                EventBus.getDefault().post(new ThreadsChangedEvent());
                getBaseActivity().hideProgress();
            }

            @Override public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                getBaseActivity().hideProgress();
                getBaseActivity().showError(t);
            }
        });
    }

    /**
     * Permanently removes a trashed thread. Error handling matches deleteThread; on success it
     * posts PurgeEvent and ThreadsChangedEvent.
     */
    private void purgeThread(final ConversationMessage conversation) {
        getBaseActivity().showWaitDialog();
        apiService.purgeConversation(conversation.getConversationId()).enqueue(new Callback<ApiResponse<Object>>() {
            @Override public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (!response.isSuccessful()) {
                    getBaseActivity().hideProgress();
                    getBaseActivity().showDefaultError();
                    return;
                }
                adapter.removeThread(conversation);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new PurgeEvent());
                EventBus.getDefault().post(new ThreadsChangedEvent());
                getBaseActivity().hideProgress();
            }

            @Override public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                getBaseActivity().hideProgress();
                getBaseActivity().showError(t);
            }
        });
    }

    /**
     * Runs after every response. It advances the adapter's page counter and shows the loading row
     * only while a next link exists. For example, a next link of "" or null hides the row, so no
     * further page requests follow.
     */
    private void updateEmptyState() {
        adapter.nextPage();

        if (paging.getNext() == null || paging.getNext()
            .isEmpty()) {
            adapter.hideLoading();
        } else {
            adapter.showLoading();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Marker event with no fields, posted after a successful delete.
     */
    public static class DeleteEvent {

    }

    /**
     * Marker event posted after a successful restore.
     */
    public static class RestoreEvent {

    }

    /**
     * Marker event posted after a successful purge.
     */
    public static class PurgeEvent {

    }

    /**
     * Marker event posted after a pull-to-refresh or any successful delete, restore or purge.
     */
    public static class ThreadsChangedEvent {

    }
}
