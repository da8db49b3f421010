/*
 * Fragment that shows a test's section report as tabbed pages. setupViews binds the layout's
 * required child views into binding and throws if any is missing; onViewCreated dereferences
 * binding with !!, so it needs setupViews to have run first. When online, it shows a loading
 * message and observes the AnalysisViewModel result. On success it builds an "Overall" tab plus
 * one tab per section, each a SectionReportTabFragment given its section name, and attaches them
 * to the pager and tab strip. onDestroyView clears binding, and the observer checks for that
 * before touching views.
 */
package app.testanalysis

import app.core.Resource

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import adapters.TestAnalysisPagerAdapter
import analysis.AnalysisViewModel
import app.utils.AppUtils
import app.databinding2.InternetErrorBinding
import app.databinding2.LoadingMessageBinding
import app.dialogs.ApiResponse
import app.endpoints.Refreshable
import app.repository2.DataSourceHolder
import androidx.viewbinding.ViewBindings
import app.viewmodel.ViewModelFactory
import androidx.core.os.bundleOf
import app.databinding2.SectionReportPageBinding
import com.google.android.material.tabs.TabLayout
import com.caldanix.android.R
import com.caldanix.android.testseries.models.view_result.ViewResultData
import javax.inject.Inject

open class SectionReportFragment : HiltBaseFragment(), Refreshable {
    /**
     * Injected, then handed to ViewModelFactory in onViewCreated.
     */
    @Inject
    @JvmField
    var reportRepository: DataSourceHolder? = null
    var viewModelFactory: ViewModelFactory? = null
    /**
     * Set by setupViews and cleared in onDestroyView; null outside that window.
     */
    var binding: SectionReportPageBinding? = null
    /**
     * Tabs for the pager, rebuilt from scratch on each successful result.
     */
    val tabFragments = ArrayList<TestAnalysisPagerAdapter.PagerTab>()

    /**
     * Does nothing, so a refresh request leaves the current report as it is.
     */
    final override fun refresh() {}

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected; the observer returns early
        // once it is null.
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, no loading screen is shown and no result is observed.
        if (AppUtils.isOnline(requireContext())) {
            binding!!.sectionReportCard.setVisibility(View.GONE)
            binding!!.loadingScreen.rootView.setVisibility(View.VISIBLE)
            binding!!.loadingScreen.loadingMessage.setVisibility(View.VISIBLE)
            binding!!.loadingScreen.loadingMessage.setText(R.string.generating_your_report)
            this.viewModelFactory = ViewModelFactory(reportRepository)
            // The view model is activity-scoped and observed on the view's lifecycle, so the
            // observer is removed when this view is destroyed.
            ViewModelProvider(requireActivity(), viewModelFactory!!).get(AnalysisViewModel::class.java).resultLiveData.observe(viewLifecycleOwner, object : Observer<Resource<ApiResponse<ViewResultData>>> {
                override fun onChanged(value: Resource<ApiResponse<ViewResultData>>) {
                    // Results that arrive after detach, after the state is saved or after the view
                    // is gone are ignored.
                    if (context == null || isStateSaved || this@SectionReportFragment.binding == null) {
                        return
                    }
                    val binding = this@SectionReportFragment.binding!!
                    // Relies on the declaration order of the status enum: 0 is success, 1 is error
                    // and 2 is loading, so reordering that enum silently changes which branch
                    // runs.
                    when (value.status.ordinal) {
                        1 -> {
                            // Handle error state
                            if (activity == null || !isAdded) {
                                return
                            }
                            // The error case shows the report card again and hides the loading
                            // screen; the message is only logged, not displayed.
                            binding.sectionReportCard.setVisibility(View.VISIBLE)
                            binding.loadingScreen.rootView.setVisibility(View.GONE)
                            binding.loadingScreen.loadingMessage.setVisibility(View.GONE)
                            Log.d("gggg", " ${javaClass.simpleName} ${value.message}")
                            Log.d("gggg", " ${javaClass.simpleName} eroror")
                        }
                        2 -> {
                            // Handle loading state
                            binding.sectionReportCard.setVisibility(View.GONE)
                            binding.loadingScreen.rootView.setVisibility(View.VISIBLE)
                            binding.loadingScreen.loadingMessage.setVisibility(View.VISIBLE)
                            binding.loadingScreen.loadingMessage.setText(R.string.generating_your_report)
                        }
                        0 -> {
                            // Handle success state
                            binding.sectionReportCard.setVisibility(View.VISIBLE)
                            binding.loadingScreen.rootView.setVisibility(View.GONE)
                            binding.loadingScreen.loadingMessage.setVisibility(View.GONE)
                            val sectionPageResponse = value.data
                            val resultData = sectionPageResponse?.data
                            // A success with no data leaves the card visible with whatever pager
                            // content it already had.
                            if (resultData != null) {
                                val sections = resultData.sections
                                // Cleared first so that a repeated success does not append
                                // duplicate tabs.
                                tabFragments.clear()
                                val overallFragment = SectionReportTabFragment()
                                // Each tab fragment gets its section through the in_section_name
                                // argument; the first tab gets the literal "Overall".
                                overallFragment.arguments = bundleOf("in_section_name" to "Overall")
                                tabFragments.add(TestAnalysisPagerAdapter.PagerTab(overallFragment, "Overall"))
                                for (i in sections.indices) {
                                    val sectionName = sections[i].sectionName
                                    val secDN = sections[i].secDN
                                    val sectionFragment = SectionReportTabFragment()
                                    sectionFragment.arguments = bundleOf("in_section_name" to sectionName)
                                    // Titles use secDN while the argument uses sectionName, so the
                                    // shown title and the section key may differ.
                                    tabFragments.add(TestAnalysisPagerAdapter.PagerTab(sectionFragment, secDN))
                                }
                                // throws if the fragment is not attached to an activity
                                requireActivity()
                                binding.pager.setAdapter(TestAnalysisPagerAdapter(childFragmentManager, tabFragments))
                                // Keeps two pages on each side of the current one alive.
                                binding.pager.setOffscreenPageLimit(2)
                                // setupWithViewPager creates the tabs from the adapter, so the
                                // custom views below have to be set after it.
                                binding.tabs.setupWithViewPager(binding.pager)
                                // Assumes tab i matches tabFragments[i], since the adapter was
                                // built from this list.
                                for (i in 0 until binding.tabs.getTabCount()) {
                                    val tab = binding.tabs.getTabAt(i)
                                    val layout = LayoutInflater.from(requireActivity()).inflate(R.layout.test_analysis_tab, null)
                                    (layout.findViewById<View>(R.id.tab_title) as TextView).setText(tabFragments[i].title)
                                    tab!!.setCustomView(layout)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    final override fun getLayoutResId(): Int {
        return R.layout.fragment_test_anaylsis_section_report
    }

    final override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // id tracks the view being looked up, so the exception names the first required child that
        // is missing.
        var id = R.id.internet_is_not_connected_container
        val internetView = ViewBindings.findChildViewById<View>(view, R.id.internet_is_not_connected_container)
        if (internetView != null) {
            val internetContainer = InternetErrorBinding.bind(internetView)
            id = R.id.loading_screen_container
            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading_screen_container)
            if (loadingView != null) {
                val loadingScreen = LoadingMessageBinding.bind(loadingView)
                id = R.id.pager
                val pager = ViewBindings.findChildViewById(view, R.id.pager) as ViewPager?
                if (pager != null) {
                    id = R.id.sectionReportCard
                    val sectionReportCard = ViewBindings.findChildViewById(view, R.id.sectionReportCard) as CardView?
                    if (sectionReportCard != null) {
                        id = R.id.tabs
                        val tabs = ViewBindings.findChildViewById(view, R.id.tabs) as TabLayout?
                        if (tabs != null) {
                            // All five children were found; the root must be a RelativeLayout, or
                            // the cast throws.
                            binding = SectionReportPageBinding(view as RelativeLayout, internetContainer, loadingScreen, pager, sectionReportCard, tabs)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
