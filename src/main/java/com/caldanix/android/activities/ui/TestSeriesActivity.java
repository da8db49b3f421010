/*
 * Shows the test series screen with a toolbar that navigates back. openTestIqApp opens a separate
 * app when that app is installed and otherwise sends the user to its store listing.
 */
package com.caldanix.android.activities.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.caldanix.android.R;

public class TestSeriesActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void openTestIqApp(View view) {
        String packageName = "com.app.testiq";

        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launchable activity, and that null selects the store branch below.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (launchIntent != null) {
            // Test app is installed, launch it
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        } else {
            // Test app is not installed, redirect to Play Store
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the store page open in its own task instead of on this activity's back
            // stack.
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(playStoreIntent);
        }
    }
}
