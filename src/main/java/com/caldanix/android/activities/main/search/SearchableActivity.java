package com.caldanix.android.activities.main.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i_2;

import com.caldanix.android.R;
import com.caldanix.android.models.SearchCourseResponse;

import app.api2.ApiClient;
import app.api2.ApiService;
import app.callbacks.CallbackDispatcher;
import collections.HandleSet;
import disposal.DisposableGroup;
import disposal.StreamHandle;
import filters.QueryFilter;
import logging.AppLogger;
import operators.DebounceStream;
import operators.EmptyStream;
import operators.FilterStream;
import operators.ObserveOnStream;
import operators.ScalarMapStream;
import operators.SubscribeOnStream;
import operators.SwitchMapStream;
import operators.WrappedStream;
import scalars.ScalarSupplier;
import scheduling.BackgroundSchedulers;
import app.search.SearchEditorActionListener;
import app.search.SearchTextWatcher;
import stream.EventStream;
import stream.StreamDefaults;
import stream.StreamObserver;
import stream.TaskScheduler;
import subjects.EventSubject;
import app.ui2.ActivityActionClickListener;
import app.ui2.TaskHandler;
import uithread.UiScheduler;
import uithread.UiSchedulers;
import validation.ArgumentChecks;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Search screen for courses
 */
public class SearchableActivity extends AppCompatActivity {
    public ImageButton clearButton;
    public RecyclerView resultsList;
    public SearchResultAdapter resultsAdapter;
    public EditText searchInput;
    public LinearLayout noResultLayout;
    public Toolbar toolbar;
    public ApiService loader;

    public static final int DEFAULT_VALUE = 0;
    public final DisposableGroup disposables = new DisposableGroup();

    /**
     * handle the visibility of results or no result layout together
     * @param visible if there is result, true, else false
     */
    public static void setResultsVisible(final SearchableActivity context,final  Boolean visible) {

        if (visible) {
            context.resultsList.setVisibility(View.VISIBLE);
            context.noResultLayout.setVisibility(View.GONE);
        } else {
            context.resultsList.setVisibility(View.GONE);
            context.noResultLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_searchable);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).q(true);

        clearButton = findViewById(R.id.bt_clear);
        searchInput = findViewById(R.id.et_search);

        noResultLayout = findViewById(R.id.lyt_no_result);
        clearButton.setVisibility(View.GONE);
        resultsList = findViewById(R.id.rv_search_content);
        resultsAdapter = new SearchResultAdapter();
        // An empty list is set before the adapter is attached, because getItemCount reads items
        // directly.
        resultsAdapter.items = new ArrayList<>();
        resultsAdapter.context = this;
        getApplicationContext();
        // Results are laid out in two columns.
        final GridLayoutManager manager = new GridLayoutManager(2);
        resultsList.setLayoutManager(manager);
        resultsList.setItemAnimator(new i_2());
        resultsList.setAdapter(resultsAdapter);
        loader = ApiClient.getService();
        resultsAdapter.itemClickListener = new CallbackDispatcher(this,4);
        clearButton.setOnClickListener(new ActivityActionClickListener(this,4));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing can do here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. It hides the clear button and both result
                // views, so a blank box shows neither results nor the no-result message. This
                // watcher only drives visibility; whether a search runs is decided by the stream
                // below.
                int length = s.toString().trim().length();
                if (length == 0) {

                    clearButton.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);
                    resultsList.setVisibility(View.GONE);
                }else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //nothing can do here
            }
        });
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        //debounce the typed text before searching
        EventSubject searchSubject = new EventSubject<>();
        // This second watcher feeds every text change into the subject that starts the search
        // chain.
        searchInput.addTextChangedListener(new SearchTextWatcher(searchSubject));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        TaskScheduler timerScheduler = BackgroundSchedulers.timer;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (timerScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Emits text only after typing settles, timed on the timer scheduler.
        DebounceStream debounced = new DebounceStream<>(searchSubject, unit, timerScheduler);
        // Only values accepted by QueryFilter trigger a request.
        FilterStream filtered = new FilterStream<>(debounced, new QueryFilter(5));
        WrappedStream wrapped = new WrappedStream<>(filtered);
        TaskHandler searchTask = new TaskHandler(this,9);
        int bufferSize = StreamDefaults.bufferSize;
        ArgumentChecks.requirePositive(bufferSize, "bufferSize");
        EventStream searchStream;
        //a stream that already holds its single value is mapped directly
        if ((Object) wrapped instanceof ScalarSupplier) {
            Object value = ((ScalarSupplier) (Object) wrapped).call();
            // A scalar holding null becomes an empty stream, so no request is made.
            if (value == null) {
                searchStream = EmptyStream.instance;
            } else {
                searchStream = new ScalarMapStream<>(searchTask, value);
            }
        } else {
            searchStream = new SwitchMapStream<>(wrapped, searchTask, bufferSize);
        }
        TaskScheduler ioScheduler = BackgroundSchedulers.io;
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Requests run on the io scheduler. Results are observed on the main thread because onNext
        // updates views.
        SubscribeOnStream subscribed = new SubscribeOnStream<>(searchStream, ioScheduler);
        UiScheduler mainScheduler = UiSchedulers.main;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        ArgumentChecks.requirePositive(bufferSize, "bufferSize");
        new ObserveOnStream<>(subscribed, mainScheduler, bufferSize)
                .subscribe(new StreamObserver() {
                    @Override
                    public void onSubscribe(StreamHandle handle) {
                        // Every subscription handle is kept so onDestroy can dispose it.
                        disposables.add(handle);
                    }

                    @Override
                    public void onNext(Object value) {
                        // A null data list and an empty one both show the no-result layout.
                        SearchCourseResponse searchCourseResponse = (SearchCourseResponse) value;
                        AppLogger.tree.log("onNext: called ");
                        if (searchCourseResponse.getData() != null) {
                            AppLogger.tree.log("onNext: data received %s", searchCourseResponse.getMsg());
                            if (searchCourseResponse.getData().size() != 0) {
                                setResultsVisible(SearchableActivity.this,true);
                                // The adapter list is replaced wholesale and then fully redrawn.
                                resultsAdapter.items = searchCourseResponse.getData();
                                resultsAdapter.notifyDataSetChanged();
                            } else {
                                setResultsVisible(SearchableActivity.this,false);
                            }
                        } else {
                            setResultsVisible(SearchableActivity.this,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Errors are only logged; the result views keep whatever they showed
                        // before.
                        AppLogger.tree.log("onError: error occurred %s", throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.tree.log("onComplete: completed called");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.tree.log("onDestroy: disposed");
        //release the held subscriptions
        DisposableGroup disposables = this.disposables;
        // The unlocked read skips work once disposed. The recheck under the lock keeps two callers
        // from taking the same set. The set is detached and nulled under the lock, then disposed
        // outside it.
        if (!disposables.disposed) {
            HandleSet<StreamHandle> handles;
            synchronized (disposables) {
                if (disposables.disposed) {
                    return;
                }
                handles = disposables.resources;
                disposables.resources = null;
            }
            DisposableGroup.disposeAll(handles);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The toolbar back arrow finishes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
