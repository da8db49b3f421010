/*
 * Shows one article's detail screen. It fetches the article by the id from the navigation
 * arguments, reports loading, success or error through an activity-scoped view model, and renders
 * the article body as HTML in a WebView. onViewCreated wires both back icons to pop the navigation
 * stack. It then pushes a LOADING state and asks the repository for the article, with callbacks
 * that push SUCCESS or ERROR into exploreIQDetailLiveData. An observer tied to the view lifecycle
 * reacts to each state: it toggles the loader, binds the data, sets up sharing and loads the HTML,
 * or shows the error view.
 */
package com.caldanix.android.activities.main.explore_upsc_iq.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.caldanix.android.R
import databinding.FragmentExploreIQDetailBinding
import exploredetail.ExploreIQDetailFragmentArgs
import app.core.Resource
import app.core.Resource.Status
import utils.Event
import utils.EventObserver
import utils.Utility
import viewmodel.ExploreViewModel
import web.WebSettingsHelper

class ExploreIQDetailFragment : Fragment() {
    lateinit var binding: FragmentExploreIQDetailBinding
    /**
     * The view model is scoped to the host activity, so any fragment of that activity asking for
     * it gets the same ExploreViewModel and its live data.
     */
    private val viewModel: ExploreViewModel by activityViewModels()
    private val navArgs: ExploreIQDetailFragmentArgs by navArgs()
    lateinit var navController: NavHostController
    lateinit var utility: Utility

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_i_q_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        utility = Utility()

        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener {
            navController.popBackStack()
        }

        requireView().findViewById<ImageView>(R.id.wv_img_back).setOnClickListener {
            navController.popBackStack()
        }

        val articleId = navArgs.iqId

        with(viewModel) {
            // LOADING is sent before the request starts, so the observer shows the loader first.
            // The callbacks then replace it with SUCCESS carrying the content or ERROR carrying
            // the message.
            exploreIQDetailLiveData.h(Event(Resource(Status.LOADING, null, null)))
            repository.getExploreIQDetail(articleId,
                {content -> exploreIQDetailLiveData.h(Event(Resource(Status.SUCCESS, content, null)))},
                {message -> exploreIQDetailLiveData.h(Event(Resource(Status.ERROR, null, message)))}
            )
        }

        // Observing with viewLifecycleOwner ties the subscription to this view. It stops when the
        // view is destroyed, even if the fragment itself stays alive.
        viewModel.exploreIQDetailLiveData.observe(viewLifecycleOwner, EventObserver(
            onChanged = { dataResource ->
                when(dataResource.status) {
                    Status.LOADING -> {
                        setLoadingVisible(true)
                    }
                    Status.SUCCESS -> {
                        setLoadingVisible(false)
                        // The share icon opens the share chooser, with the article link as text
                        // and featured as subject.
                        requireView().findViewById<ImageView>(R.id.img_share).setOnClickListener {
                            shareText(dataResource.data.link, dataResource.data.featured)
                        }
                        binding.iqDetailBeans = dataResource.data
                        // content.rendered is the article body as HTML, and it goes straight into
                        // the WebView.
                        loadHtml(dataResource.data.content.rendered)
                    }
                    Status.ERROR -> {
                        setLoadingVisible(false)
                        showErrorState()
                    }
                }

            }
        ))

        // View.setOnScrollChangeListener needs API 23, so on older devices the heading keeps
        // whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 250) {
                    binding.tvHeading.visibility = View.VISIBLE
                } else {
                    binding.tvHeading.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The null base URL leaves relative links in the HTML with nothing to resolve against. The
     * plain WebViewClient keeps link taps inside this WebView instead of handing them to a
     * browser. WebSettingsHelper is applied only on API 26 and above.
     */
    fun loadHtml(content: String) {
        binding.webView.webViewClient = WebViewClient()
        binding.webView.apply {
            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebSettingsHelper.configure(settings)
            }
        }
    }
    /**
     * Sends a plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app each
     * time instead of a remembered default.
     */
    fun shareText(url: String, featured: String) {
        val shareBody = url
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, featured)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share text to..."))
    }

    /**
     * The loader and the content are shown one at a time. When loading ends the loader becomes
     * GONE, while during loading the content is only INVISIBLE, so it keeps its layout space.
     */
    fun setLoadingVisible(mIsLoading: Boolean) {
        if (mIsLoading) {
            binding.loader.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.INVISIBLE
        } else {
            binding.loader.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * This hides the whole scroll view, so content that setLoadingVisible(false) made visible just
     * before stays out of sight behind the error view.
     */
    fun showErrorState() {
        binding.scrollView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
