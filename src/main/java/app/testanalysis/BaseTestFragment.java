/*
 * A base fragment that inflates its layout from getLayoutResId, hands the root to the subclass's
 * setupViews, and keeps that root in rootView, which getView returns instead of the framework's
 * view. onCreate caches the host as a BaseActivity and clears the destroyed flag, and onDestroy
 * sets it. isInvalid combines both checks, so async callbacks can tell whether the fragment can
 * still be used.
 */
package app.testanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.endpoints.Readiness;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;

/**
 * A Fragment that implements some generic features.
 */
public abstract class BaseTestFragment extends Fragment implements Readiness
{
    public BaseActivity activity;


    public boolean destroyed = false;

    public View rootView;

    @Override
    public boolean isReady() {
        // Readiness defaults to not ready; subclasses override it to report otherwise.
        return false;
    }

    @Override
    public final View getView() {
        return rootView;
    }

    public final View findView(int id) {
        View v = getView();
        // Returns null instead of throwing when no view has been inflated yet.
        return v != null ? getView().findViewById(id) : null;
    }

    public final Context appContext() {
        return AppController.getInstance().getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
        destroyed = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        setupViews(rootView, savedInstanceState);
        return rootView;
    }

    public abstract int getLayoutResId();

    public abstract void setupViews(View v, Bundle b);

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public final boolean isInvalid() {
        return destroyed || activity == null;
    }
}
