/*
 * Handles the asynchronous result of a purchase-history request for one user and updates the
 * owning activity's views. Both onFailure and onResponse hide the activity helper from
 * AppController, so it is hidden on every outcome, and failures are logged with the userId. A
 * non-2xx response is logged with its error body and passed to AppUtils.handleApiError. Otherwise
 * the body is stored on the activity, and its success flag chooses between the list, the empty
 * state and the API-error path.
 */
package app.auth;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldanix.android.activities.ui.PurchasedHistoryActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.PurchaseHistoryListModel;
import com.caldanix.android.models.UserSuccessModel;

import java.util.List;
import java.util.Objects;

import app.utils.AppUtils;

import adapters.PurchaseHistoryAdapter;
import logging.AppLogTree;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class PurchaseHistoryCallback implements Callback<UserSuccessModel> {
    public final PurchasedHistoryActivity activity;
    public final int userId;

    public PurchaseHistoryCallback(final PurchasedHistoryActivity activity, final int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onFailure(final Call<UserSuccessModel> call, final Throwable t) {
        final AppLogTree logger = AppLogger.logger;
        logger.tag(PurchaseHistoryCallback.class.getSimpleName());
        logger.error(t, "userId :%s", userId);

        AppController.getInstance().getActivityHelper(activity).hide();
    }

    @Override
    public final void onResponse(final Call<UserSuccessModel> call, final Response<UserSuccessModel> response) {
        AppController.getInstance().getActivityHelper(activity).hide();

        // raw().isSuccessful() is true only for HTTP 200–299; a 404, for example, logs the error
        // body and returns before the activity's model is touched.
        if (!response.raw().isSuccessful()) {
            final AppLogTree logger = AppLogger.logger;
            logger.tag(PurchaseHistoryCallback.class.getSimpleName());
            logger.error(new Exception(String.valueOf(response.errorBody())), "userId :%s", userId);

            AppUtils.handleApiError(call, response);
            return;
        }

        activity.userModel = response.body();
        // A 2xx status with an empty body makes this throw NullPointerException, after null has
        // already been assigned to activity.userModel.
        Objects.requireNonNull(activity.userModel);
        if (activity.userModel.getSuccess() == 1) {
            // Fetch purchase history list
            final List<PurchaseHistoryListModel> purchaseHistoryList = activity.userModel.getPurchaseHistoryList();

            // A null list and an empty list both lead to the no-data branch.
            if (purchaseHistoryList != null && !purchaseHistoryList.isEmpty()) {
                // If purchase history exists, display it
                activity.noDataLayout.setVisibility(View.GONE);
                activity.purchasedCard.setVisibility(View.VISIBLE);
                activity.historyList.setVisibility(View.VISIBLE);

                final PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter();
                adapter.purchases = purchaseHistoryList;
                activity.getApplicationContext();
                // Orientation 1 is LinearLayoutManager.VERTICAL, with items in normal,
                // non-reversed order.
                activity.historyList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), 1, false));
                activity.historyList.setAdapter(adapter);
            } else {
                // If no purchase history, show "no data" message
                // Display the no data layout and hide the purchase card
                activity.noDataLayout.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the card and the list occupying their layout
                // space while hidden.
                activity.purchasedCard.setVisibility(View.INVISIBLE);
                activity.historyList.setVisibility(View.INVISIBLE);
            }
        } else
            AppUtils.handleApiError(call, response);
    }
}
