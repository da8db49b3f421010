/*
 * Hosts a SmartCoursesFragment under its own toolbar and passes on the category id received in the
 * launching intent.
 */
package com.caldanix.android.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldanix.android.R;

import fragments.SmartCoursesFragment;

public class ViewSmartCourses extends AppCompatActivity {

    /**
     * Stays 0 unless the intent carries a CateId extra.
     */
    public int cateId = 0;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_smart_courses);

        Toolbar mToolbar = findViewById(R.id.toolbar_view_smart_course);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow);
        // The toolbar arrow behaves like the system back button, which finishes this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (getIntent().hasExtra("CateId")) {
            cateId = getIntent().getIntExtra("CateId", DEFAULT_VALUE);
        }


        Fragment smartCoursesFragment = new SmartCoursesFragment();
        Bundle fragmentBundle = new Bundle();
        // The category reaches the fragment in its arguments bundle under the same CateId key.
        fragmentBundle.putInt("CateId", cateId);
        smartCoursesFragment.setArguments(fragmentBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_view_smart_course, smartCoursesFragment, "Smart Courses");
        // After recreation the fragment manager restores the fragment it already held, so the add
        // is committed only on a fresh start, which avoids a second copy.
        if (savedInstanceState == null) {
            fragmentTransaction.commit();
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
