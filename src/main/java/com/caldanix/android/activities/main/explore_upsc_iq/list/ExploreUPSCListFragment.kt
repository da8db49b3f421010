/*
 * Shows the explore test-series list with a language toggle, a first-run bottom sheet and a
 * subject filter label. onCreateView inflates the binding and registers the back handler, then
 * onViewCreated sets up the toolbar, adapter and scroll listener and starts two observers. The
 * testSeries observer switches between the progress view and the list and submits each successful
 * list to the adapter. The Hindi choice lives in the shared view model's state_ and is written to
 * preferences only when back is pressed.
 */
package com.caldanix.android.activities.main.explore_upsc_iq.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import bottomsheet.BottomSheetFragment
import com.google.android.exoplayer2.ui.k_2
import com.google.android.exoplayer2.ui.l_2
import com.caldanix.android.R
import com.caldanix.android.activities.main.explore_upsc_iq.ExploreUpsiqActivity
import com.caldanix.android.app.AppController
import databinding.FragmentExploreUPSCListBinding
import explore.ExploreViewModel
import explorelist.ExploreItemClickAction
import explorelist.ExploreListAdapter
import explorelist.ExploreScrollListener
import listeners.IndexedClickListener
import logging.AppLogger as Logger
import app.core.Resource.Status

class ExploreUPSCListFragment : Fragment() {

    /**
     * Always holds the opposite of the view model's Hindi flag: it is loaded as the negation of
     * the stored "isHindiSelected" value, and each menu toggle passes its negation on.
     */
    var isHindi: Boolean = true

    /**
     * Scoped to the activity, with the factory taken from the host activity's apiServiceLazy, so
     * the host must be an ExploreUpsiqActivity.
     */
    val viewModel: ExploreViewModel by activityViewModels {
        (requireActivity() as ExploreUpsiqActivity).apiServiceLazy.value
    }

    /**
     * Saves the current Hindi flag from the view model before closing the activity, so a toggle
     * made here persists to the next visit.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppController.getInstance().getAppPreferences().saveHindiSelected(viewModel.state_.hindiSelected)
            requireActivity().finish()
        }
    }

    lateinit var binding: FragmentExploreUPSCListBinding
    /**
     * Assigned in onViewCreated; the options-menu handler uses it, so a menu tap before the view
     * exists would throw.
     */
    lateinit var adapter: ExploreListAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var navController: NavHostController

    fun showBottomSheet() {
        val frag = BottomSheetFragment()
        activity?.supportFragmentManager?.let { frag.show(it, frag.tag) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Logger.tree.debug("onCreate: called")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.explore_upsc_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_u_p_s_c_list, container, false)
        // Tied to viewLifecycleOwner, so the callback is dropped when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.change_language -> {
                // Example: stored "isHindiSelected" is true, so isHindi starts false; a tap takes
                // the else branch, sets isHindi to true and hindiSelected to false. Each row is
                // then rebound.
                if (isHindi) {
                    isHindi = false
                    viewModel.state_.setHindiSelected(!isHindi)
                    adapter.notifyDataSetChanged()
                } else {
                    isHindi = true
                    viewModel.state_.setHindiSelected(!isHindi)
                    adapter.notifyDataSetChanged()
                }
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*Set Custom Toolbar*/
        (activity as AppCompatActivity).setSupportActionBar(binding.ExploreToolbar)
        (activity as AppCompatActivity).title = "Explore"

        binding.ExploreToolbar.setNavigationIcon(R.drawable.arrow)
        binding.ExploreToolbar.setNavigationOnClickListener(IndexedClickListener(this, 4))

        // The preference defaults to false when absent, so on a fresh install isHindi starts true
        // and Hindi counts as not selected.
        isHindi = !AppController.getInstance().getAppPreferences().sharedPreferences.getBoolean("isHindiSelected", false)

        // Looks the nav host up in the activity's fragment manager; the cast throws if that id
        // holds no NavHostFragment.
        val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        binding.fragment = this@ExploreUPSCListFragment
        binding.viewModel = viewModel
        layoutManager = LinearLayoutManager(requireContext())
        adapter = ExploreListAdapter(
            viewModel,
            ExploreListAdapter.OnClickListener(ExploreItemClickAction(this@ExploreUPSCListFragment))
        )
        binding.ordersRecView.apply {
            layoutManager = this@ExploreUPSCListFragment.layoutManager
            adapter = this@ExploreUPSCListFragment.adapter
            addOnScrollListener(ExploreScrollListener(this@ExploreUPSCListFragment))
        }

        // On a first run the list is hidden while the bottom sheet shows, but a later SUCCESS or
        // LOADING result calls showLoading(false), which makes the list visible again.
        if (AppController.getInstance().getAppPreferences().sharedPreferences.getBoolean("first_time", true)) {
            binding.ordersRecView.visibility = View.GONE
            showBottomSheet()
        } else
            binding.ordersRecView.visibility = View.VISIBLE

        viewModel.testSeries.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    AppController.getInstance().getProgressLoader(requireActivity()).hide()
                    showLoading(this@ExploreUPSCListFragment, false)
                    // A SUCCESS result with null data leaves the current list unchanged.
                    it.data?.let { data -> adapter.submitList(data) }
                }
                Status.ERROR -> {
                    showLoading(this@ExploreUPSCListFragment, true)
                    AppController.getInstance().getProgressLoader(requireActivity()).hide()
                }
                Status.LOADING -> {
                    AppController.getInstance().getProgressLoader(requireActivity()).show()
                    showLoading(this@ExploreUPSCListFragment, false)
                }
                else -> {}
            }
        })

        viewModel.state.observe(viewLifecycleOwner, Observer {
            // The preference is read again on every state emission, so the label follows the
            // stored subject id. It is hidden only when that id equals DEFAULT_INDEX, which is
            // also what an absent key yields.
            if (AppController.getInstance().getAppPreferences().sharedPreferences.getInt("subject_id", 0) != DEFAULT_INDEX) {
                binding.tvGs1.visibility = View.VISIBLE
                binding.tvGs1.text = it.toString()
            } else {
                binding.tvGs1.visibility = View.GONE
            }
        })

        binding.deleteFilter.setOnClickListener(k_2(5, this))

        binding.tvGs1.setOnClickListener(l_2(5, this))
    }

    companion object {

        val DEFAULT_INDEX = 0

        /**
         * Passing true shows the progress view and hides the list, as the ERROR branch does;
         * passing false does the reverse.
         */
        fun showLoading(frag: ExploreUPSCListFragment, bool: Boolean) {
            if (bool) {
                frag.binding.ordersRecView.visibility = View.GONE
                frag.binding.progress.visibility = View.VISIBLE
            } else {
                frag.binding.ordersRecView.visibility = View.VISIBLE
                frag.binding.progress.visibility = View.GONE
            }
        }
    }
}
