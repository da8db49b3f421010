/*
 * Builds a tabbed comparison screen from the test result held in the activity-scoped
 * AnalysisViewModel. onActivityCreated observes the result LiveData. LOADING shows the loading
 * container, while ERROR and SUCCESS show the compare layout. SUCCESS also rebuilds one
 * TestAnalysisCompareFragment per tab, wraps them in a TestAnalysisPagerAdapter and ties the
 * TabLayout to the ViewPager with custom tab views. The observer dereferences the binding that
 * setupViews creates and onDestroyView clears, so it relies on results arriving only while the
 * view exists. refresh passes the call on to whichever pager page is showing, if that page is
 * Refreshable.
 */
package app.testanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.CompareBinding
import app.utils.AppUtils
import app.core.Resource
import androidx.core.os.bundleOf
import com.caldanix.android.R
import com.caldanix.android.testseries.models.view_result.Section
import adapters.TestAnalysisPagerAdapter
import adapters.TestAnalysisPagerAdapter.PagerTab
import app.endpoints.Refreshable
import analysis.AnalysisViewModel

class CompareFragment : BaseTestFragment(), Refreshable {
    private var binding: CompareBinding? = null
    /**
     * The same list instance is cleared and refilled on every SUCCESS result with sections, rather
     * than replaced.
     */
    private val tabFragments: ArrayList<PagerTab> = ArrayList()
    override fun refresh() {
        // Does nothing once the view is gone, because the pager is only reachable through the
        // binding.
        if (binding == null) return
        val adapter = binding!!.viewpagerTestAnalysisCompare.adapter as TestAnalysisPagerAdapter?
        if (adapter != null) {
            // currentItem selects the page the user is looking at: 0 is the Overall tab and 1 is
            // the first section.
            val fragment = adapter.getItem(binding!!.viewpagerTestAnalysisCompare.currentItem)
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a connection no observer is registered, so this fragment never reacts to
        // loading, error or result states.
        if (!AppUtils.isInternetAvailable(context)) return
        // Uses the activity as the provider scope, so this fragment reads the same result LiveData
        // as the section tab fragments that also use the activity.
        val analysisViewModel = ViewModelProvider(requireActivity())[AnalysisViewModel::class.java]
        analysisViewModel.resultLiveData.observe(viewLifecycleOwner,
                Observer { resultUiState ->
                    when (resultUiState.status) {
                        Resource.Status.SUCCESS -> {
                            binding!!.compareYourSelfLyt.visibility = View.VISIBLE
                            binding!!.loadingScreenContainer.rootView.visibility = View.GONE
                            binding!!.loadingScreenContainer.loadingMessage.visibility = View.GONE
                            // A SUCCESS without data or without sections only switches visibility,
                            // and any tabs built earlier stay in place.
                            if (resultUiState.data?.data != null) {
                                val viewResultData = resultUiState.data.data!!
                                if (viewResultData.sections != null) {
                                    val sections: Array<Section> = viewResultData.sections!!
                                    val pagerTabs: ArrayList<PagerTab> = tabFragments
                                    pagerTabs.clear()
                                    var tabFragment: Fragment
                                    var tag: String
                                    var bundle: Bundle
                                    // "Overall" is always the first tab. SectionReportTabFragment
                                    // treats this same argument value as the totals across all
                                    // sections. There are sections.size + 1 tabs in all.
                                    bundle = bundleOf("in_section_name" to "Overall")
                                    tabFragment = TestAnalysisCompareFragment()
                                    tabFragment.setArguments(bundle)
                                    tag = "Overall"
                                    pagerTabs.add(PagerTab(tabFragment, tag))
                                    // Each section adds one tab whose title and argument are its
                                    // sectionName. For example, sections A and B give the tabs
                                    // Overall, A and B at positions 0 to 2.
                                    for (i in sections.indices) {
                                        tag = sections[i].sectionName
                                        bundle = bundleOf("in_section_name" to tag)
                                        tabFragment = TestAnalysisCompareFragment()
                                        tabFragment.setArguments(bundle)
                                        pagerTabs.add(PagerTab(tabFragment, tag))
                                    }
                                    requireActivity()
                                    val pagerAdapter =
                                        TestAnalysisPagerAdapter(childFragmentManager, pagerTabs)
                                    binding!!.viewpagerTestAnalysisCompare.adapter = pagerAdapter
                                    // Keeps two pages on each side of the current one alive, so
                                    // with three tabs all of them stay created.
                                    binding!!.viewpagerTestAnalysisCompare.offscreenPageLimit =
                                        2
                                    // setupWithViewPager creates the tabs from the adapter, so the
                                    // custom views can only be set after this call. The loop reads
                                    // pagerTabs[j] by the same index and relies on the tab count
                                    // matching the list size.
                                    binding!!.tabs.setupWithViewPager(binding!!.viewpagerTestAnalysisCompare)
                                    var j = 0
                                    while (j < binding!!.tabs.tabCount) {
                                        val tabAt = binding!!.tabs.getTabAt(j)
                                        val tabView =
                                            LayoutInflater.from(requireContext())
                                                    .inflate(R.layout.test_analysis_tab, null)
                                        val tabTitle = tabView.findViewById<TextView>(R.id.tab_title)
                                        tabTitle.text = pagerTabs[j].title
                                        tabAt!!.customView = tabView
                                        j++
                                    }
                                }
                            }
                        }
                        Resource.Status.ERROR -> {
                            // Skips the update when the fragment is no longer attached. Otherwise
                            // the compare layout is shown even on error, with whatever tabs it
                            // already holds.
                            if (activity == null || !isAdded) return@Observer
                            binding!!.compareYourSelfLyt.visibility = View.VISIBLE
                            binding!!.loadingScreenContainer.rootView.visibility = View.GONE
                            binding!!.loadingScreenContainer.loadingMessage.visibility = View.GONE
                        }
                        Resource.Status.LOADING -> {
                            // Hides the compare content and shows the loading container with the
                            // report message until a SUCCESS or ERROR arrives.
                            binding!!.compareYourSelfLyt.visibility = View.GONE
                            binding!!.loadingScreenContainer.rootView.visibility = View.VISIBLE
                            binding!!.loadingScreenContainer.loadingMessage.visibility = View.VISIBLE
                            binding!!.loadingScreenContainer.loadingMessage.setText(R.string.generating_your_report)
                        }
                        else -> {}
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that refresh and later results stop touching views that no longer exist.
        binding = null
    }

    override fun getLayoutResId(): Int = R.layout.fragment_test_anaylsis_compare

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding = CompareBinding.bind(view)
    }
}
