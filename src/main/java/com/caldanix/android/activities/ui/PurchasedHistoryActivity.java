/*
 * Lists the user's purchase history. onCreate binds the list, card and no-data views into public
 * fields and wires the WhatsApp support link. It then shows the progress indicator and enqueues a
 * profile fetch, whose PurchaseHistoryCallback receives this activity and the stored user id. The
 * fetch runs once per creation, not on every resume.
 */
package com.caldanix.android.activities.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserSuccessModel;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import app.analytics.AnalyticsTracker;
import app.contentui.FeatureFlags;
import app.utils.AppUtils;

import app.api2.ApiClient;

import app.auth.PurchaseHistoryCallback;

public class PurchasedHistoryActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public UserSuccessModel userModel;
    public RecyclerView historyList;
    public CardView purchasedCard;
    public ConstraintLayout noDataLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        toolbar.setNavigationOnClickListener(view -> finish());

        historyList = findViewById(R.id.rv_item_purchased);
        purchasedCard = findViewById(R.id.card_purchased_view);
        noDataLayout = findViewById(R.id.const_no_data);
        findViewById(R.id.txt_purchage_Whatsapp).setOnClickListener(v -> {
            // Only the source, section and track flag carry values.
            AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.WhatsAppSupport("purchase_history", null, null, null, null, true, "purchase history"));
            // The support target is read from remote config under "ws_payment_history" each time
            // the link is tapped, not once at creation.
            AppUtils.openWhatsAppSupport(this, FeatureFlags.remoteConfig.getString("ws_payment_history"));
        });
        AppController.getInstance().getActivityHelper(this).show();
        int id = AppController.getInstance().getPreferences().getUserId();
        ApiClient.getInstance().getUserProfile(AppController.getInstance().getPreferences().getApiToken(), id).enqueue(new PurchaseHistoryCallback(this, id));
    }
}
