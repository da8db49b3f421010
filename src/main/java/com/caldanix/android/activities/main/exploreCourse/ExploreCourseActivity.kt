/*
 * Hosts one ExploreCourseFragment in a container and passes it the category and subcategory slugs
 * from the launching intent when both are present. onCreate inflates the view binding and installs
 * the toolbar as the action bar, with a back arrow that finishes the activity. It then reads the
 * two extras and builds the fragment. The fragment is added only on first creation; after
 * recreation the fragment manager restores the one it already has.
 */
package com.caldanix.android.activities.main.exploreCourse

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.caldanix.android.R
import databinding.ActivityExploreCourseBinding
import explorecourse.ExploreCourseFragment

class ExploreCourseActivity : AppCompatActivity() {
    lateinit var binding: ActivityExploreCourseBinding;
    var categorySlug: String? = null
    var subCategorySlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExploreCourseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.toolbar.apply {
            setNavigationIcon(R.drawable.arrow)
            setNavigationOnClickListener {
                finish()
            }
        }

        val intent = intent
        if (intent != null) {
            categorySlug = intent.getStringExtra("CategorySlug")
            subCategorySlug = intent.getStringExtra("SubCategorySlug")
        }

        var fragment: Fragment
        var fragmentTag: String

        fragment = ExploreCourseFragment()
        // Arguments are attached only when both slugs are non-null; if either is missing, the
        // fragment gets no arguments at all rather than a partial bundle.
        if (categorySlug != null && subCategorySlug != null) {
            fragmentTag = "ExploreCourseActivity"

            val bundle = Bundle()
            bundle.putString("CategorySlug", categorySlug)
            bundle.putString("SubCategorySlug", subCategorySlug)
            fragment.arguments = bundle
        } else {
            // Both branches use the same tag, so a lookup by tag finds the fragment either way.
            fragmentTag = "ExploreCourseActivity"
        }

        // Skipping this on restore avoids stacking a second fragment on top of the restored one.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.frame_explore_con, fragment, fragmentTag)
            fragmentTransaction.commit()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
