/*
 * Shows the locally stored inbox messages in a list and keeps it current. onCreate subscribes to
 * "notification_count" and starts a load: InboxMessageLoader refills the shared messages list on
 * an io thread, and InboxLoadCallback gets the result on the main thread. onCreate then binds the
 * adapter to that same list, attaches the swipe helper and cancels every shown notification. Each
 * observed event schedules another load 300 ms later. onDestroy drops the subscription, the
 * pending reload and any running load before the superclass teardown.
 */
package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.databinding.ActivityInboxBinding;
import com.caldanix.android.testseries.basecomponent.BaseActivity;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.utils.AppUtils;

import app.inbox.InboxAdapter;
import app.inbox.InboxLoadCallback;
import app.inbox.PendingInboxItem;

/**
 * Activity to display the in-app inbox.
 * This activity loads the messages from local storage and displays them in a simple {@link RecyclerView}.
 */
public class InboxActivity extends BaseActivity implements InboxSwipeCallback.SwipeActionListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared with the adapter and with InboxMessageLoader, which clears and refills it in place.
     * It is never replaced, so the adapter always reads the current contents.
     */
    public final ArrayList<PendingInboxItem> messages = new ArrayList<>();
    public InboxAdapter adapter;
    /**
     * The same array goes to subscribe and unsubscribe, so both cover the same keys.
     */
    public final String[] observedKeys = new String[]{"notification_count"};
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each run builds a fresh Observable, and doOnSubscribe adds its Disposable so onDestroy can
     * cancel a load still in flight.
     */
    private final Runnable reloadRunnable = () -> Observable.create(new InboxMessageLoader(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposables::add)
            .subscribe(new InboxLoadCallback(this));
    public ActivityInboxBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppController.getInstance().getSessionManager().subscribe(this, observedKeys);
        binding.toolbar.setTitle(R.string.notifications);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);
        // Load the messages in the background and deliver the result on the main thread
        reloadRunnable.run();
        // Creating the adapter after the load starts works because the result is posted to the
        // main looper, which cannot run it until onCreate returns.
        adapter = new InboxAdapter(this, messages);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        InboxSwipeCallback swipeCallback = new InboxSwipeCallback();
        swipeCallback.listener = this;
        //Create the helper and attach it to recycler
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        //clear all notification incase any are active
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancelAll();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.checkNetwork(this);
    }

    @Override
    public final void onDestroy() {
        AppController.getInstance().getSessionManager().unsubscribe(this, observedKeys);
        // Removes a reload posted by onEvent but not yet run, so none starts after the activity is
        // gone.
        AppController.getInstance().handler.removeCallbacks(reloadRunnable);
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * When messages is empty, the list is hidden and the no_notifications layout is inflated into
     * the frame. Otherwise the frame is hidden and the list shown.
     */
    public final void updateEmptyView() {
        if (messages == null || messages.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            LayoutInflater.from(this).inflate(R.layout.no_notifications, binding.frameLayout, true);
        } else {
            binding.frameLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Events arriving before the adapter exists are ignored. Otherwise a reload is posted on the
     * shared handler with a 300 ms delay.
     */
    @Override
    public final void onEvent(Object value, String key) {
        if (adapter != null) {
            AppController.getInstance().handler.postDelayed(reloadRunnable, 300L);
        }
    }
}
