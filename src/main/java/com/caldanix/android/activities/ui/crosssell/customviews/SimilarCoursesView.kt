/*
 * A FrameLayout that inflates a titled list and shows at most three cross-sell courses. It reports
 * a chosen course id through AddonApiCallback. setupCourses must run before any click, since it
 * sets the lateinit callback and activity. A row click and onCrossSell take the same path: they
 * convert the id and skip a null one. The subtitle shows only when there are more than three
 * courses, and tapping it hands the full list to SimilarCoursesClickListener.
 */
package com.caldanix.android.activities.ui.crosssell.customviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.crosssell2.CrossSellListener
import com.caldanix.android.models.CrossSellModel
import app.crosssell.CrossSellAdapter
import app.databinding2.TitledListBinding
import app.crosssell3.SimilarCoursesClickListener

class SimilarCoursesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), CrossSellListener {

    lateinit var binding: TitledListBinding
    /**
     * Set only in setupCourses; a selection before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addonApiCallback: AddonApiCallback
    lateinit var activity: Activity

    interface AddonApiCallback {
        fun onCourseIdSelected(courseId: Int)
    }

    override fun onCrossSell(model: CrossSellModel) {
        // A null id reports nothing.
        val courseId = model.crossSellCourseId?.toInt()
        courseId?.let {
            addonApiCallback.onCourseIdSelected(it)
        }
    }

    init {
        // Runs during construction, so binding exists before setupCourses is called.
        inflateLayout()
    }

    fun setupCourses(
        activity: AppCompatActivity,
        supportfragmentManager: FragmentManager,
        coursesList: ArrayList<CrossSellModel>,
        source: String,
        courseName: String,
        addonApiCallback: AddonApiCallback
    ) {
        this.addonApiCallback = addonApiCallback
        this.activity = activity

        // With 4 or more courses the subtitle shows, since only three fit inline.
        binding.subtitleText.visibility = if (coursesList.size > 3) View.VISIBLE else View.GONE
        with(binding.itemList) {
            layoutManager =
                LinearLayoutManager(context)
            // At most three courses are listed inline
            val totalViewCount = if (3 < coursesList.size) 3 else coursesList.size
            adapter =
                CrossSellAdapter(
                    if (totalViewCount == coursesList.size) {
                        // subList returns a view backed by coursesList, not a copy.
                        coursesList
                    } else coursesList.subList(0, 3)
                ) { model ->
                    val courseId = model.crossSellCourseId?.toInt()
                    courseId?.let {
                        addonApiCallback.onCourseIdSelected(it)
                    }
                }

        }
        // The listener gets the full list and this view as its CrossSellListener, so selections
        // made there arrive in onCrossSell.
        binding.subtitleText.setOnClickListener(
            SimilarCoursesClickListener(
                coursesList,
                this,
                supportfragmentManager
            )
        )
    }

    private fun inflateLayout() {
        // attachToParent is false, so the root is added explicitly on the next line.
        binding =
            TitledListBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            )
        addView(binding.root)
    }
}
