/*
 * Searches courses as the user types and shows matches in a two-column grid. Text from the input
 * reaches a PublishSubject through SearchTextWatcher. The Rx chain built in onCreate turns
 * settled, non-blank queries into searchCourses calls and passes each response to onNext, which
 * fills SearchResultAdapter or shows the no-result layout through setResultsVisible. A separate
 * TextWatcher shows the clear button and hides both panels when the text is blank, and onDestroy
 * ends the subscription held in disposables.
 */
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
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.caldanix.android.R;
import com.caldanix.android.models.SearchCourseResponse;

import app.api2.ApiClient;
import app.api2.ApiService;
import app.search.SearchEditorActionListener;
import app.search.SearchTextWatcher;
import com.caldanix.android.app.AppController;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Search screen for courses
 */
public class SearchableActivity extends AppCompatActivity {
    public ImageButton clearButton;
    public RecyclerView resultsList;
    /**
     * Its item list starts empty and is replaced by each non-empty response.
     */
    public SearchResultAdapter resultsAdapter;
    public EditText searchInput;
    public LinearLayout noResultLayout;
    public Toolbar toolbar;
    public ApiService loader;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the search subscription so onDestroy can end it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * handle the visibility of results or no result layout together
     * @param visible if there is result, true, else false
     */
    public static void setResultsVisible(final SearchableActivity context,final  Boolean visible) {

        // The results and no-result panels are always shown as opposites here; blank input hides
        // both, through the text watcher instead.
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
        // requireNonNull throws if there is no action bar; setSupportActionBar above installs the
        // toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        clearButton = findViewById(R.id.bt_clear);
        searchInput = findViewById(R.id.et_search);

        noResultLayout = findViewById(R.id.lyt_no_result);
        clearButton.setVisibility(View.GONE);
        resultsList = findViewById(R.id.rv_search_content);
        resultsAdapter = new SearchResultAdapter();
        // Starts empty, so getItemCount returns 0 before any search.
        resultsAdapter.items = new ArrayList<>();
        // The view holder casts this context to SearchableActivity when an item is tapped, so it
        // must be this activity.
        resultsAdapter.context = this;
        getApplicationContext();
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        resultsList.setLayoutManager(manager);
        resultsList.setItemAnimator(new DefaultItemAnimator());
        resultsList.setAdapter(resultsAdapter);
        loader = ApiClient.getService();
        resultsAdapter.itemClickListener = new SearchResultAdapter.OnItemClickListener() { };
        // Clearing the text passes through both watchers. The first hides the clear button and
        // both panels, and the blank filter drops the empty string sent to the subject.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing can do here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty.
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
        // Handles the keyboard's action key, with this activity passed to the listener.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        //debounce the typed text before searching
        PublishSubject<String> searchSubject = PublishSubject.create();
        // Each text change pushes the full current text into the subject. Typing "alg" quickly
        // sends one request for "alg" 300 ms after the last key, and editing back to the same text
        // within 300 ms sends none.
        searchInput.addTextChangedListener(new SearchTextWatcher(searchSubject::onNext));
        // Read once here, so every query from this screen uses the user id and token stored when
        // the screen opened.
        int userId = AppController.getInstance().getPreferences().getUserId();
        String apiToken = AppController.getInstance().getPreferences().getApiToken();
        // Emits text only after typing settles; a blank or repeated query makes no request, and a
        // newer query drops the answer to the one before. Requests run on the io scheduler;
        // results are observed on the main thread because onNext updates views.
        disposables.add(searchSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(query -> !query.trim().isEmpty())
                .switchMap(query -> loader.searchCourses(userId, apiToken, query).toObservable()
                        .doOnError(throwable -> AppLogger.tree.log("onError: error occurred %s", throwable.getLocalizedMessage()))
                        .onErrorResumeNext(Observable.<SearchCourseResponse>empty()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchCourseResponse>() {
                    @Override
                    public void onNext(SearchCourseResponse searchCourseResponse) {
                        AppLogger.tree.log("onNext: called ");
                        // A response with no data list is treated the same as an empty one and
                        // shows the no-result layout.
                        if (searchCourseResponse.getData() != null) {
                            AppLogger.tree.log("onNext: data received %s", searchCourseResponse.getMsg());
                            if (searchCourseResponse.getData().size() != 0) {
                                setResultsVisible(SearchableActivity.this,true);
                                // The new list replaces the old one, and notifyDataSetChanged
                                // rebinds every visible item.
                                resultsAdapter.items = searchCourseResponse.getData();
                                resultsAdapter.notifyDataSetChanged();
                            } else {
                                // The old items stay in the adapter but are hidden behind the
                                // no-result layout.
                                setResultsVisible(SearchableActivity.this,false);
                            }
                        } else {
                            setResultsVisible(SearchableActivity.this,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Failed requests become an empty stream inside switchMap and end there.
                        // This runs only if the outer chain itself fails, and after that the
                        // observer receives no further queries.
                        AppLogger.tree.log("onError: error occurred %s", throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.tree.log("onComplete: completed called");
                    }
                }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the subscription, so a response that arrives after destruction never
        // reaches the views.
        AppLogger.tree.log("onDestroy: disposed");
        //release the held subscriptions
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The toolbar's up arrow reports android.R.id.home, which finishes the screen; super still
        // receives the item and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
