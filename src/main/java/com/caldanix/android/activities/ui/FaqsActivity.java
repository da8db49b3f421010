/*
 * Shows the FAQ screen. onCreate sets the layout and makes the toolbar's navigation icon act as
 * back navigation. It then shows the activity helper, reads the stored user id and API token, and
 * enqueues the FAQ request. That request runs asynchronously, and its result goes to
 * FaqsResponseCallback together with this activity and the user id.
 */
package com.caldanix.android.activities.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import callbacks.FaqsResponseCallback;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;

import network.ApiClient;

public class FaqsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shown before the request is enqueued, so it is already visible while the call is in
        // flight.
        AppController.getInstance().getActivityHelper(this).show();


        int userId = AppController.getInstance().getPreferences().getUserId();


        String token = AppController.getInstance().getPreferences().getApiToken();

        ApiClient.getApiService().apiGetAppFaqs(userId, token).enqueue(new FaqsResponseCallback(this, userId));

    }


}
