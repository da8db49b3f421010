/*
 * Activity that only inflates the course update layout in onCreate, with no toolbar, listeners or
 * network calls of its own.
 */
package com.caldanix.android.activities.videoModule.course_update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanix.android.R;

public class CourseUpdateActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_update);
    }
}
