/*
 * Hosts a card inbox screen. onCreate resolves an SDK instance from the "moe_app_id" argument or
 * the default instance, submits a "MOE_CARD_INBOX_CLICKED" tracking job, then prepares and syncs
 * the cards controller. onCreateView reads category names from the delivery handler's repository,
 * putting "All" first when that is enabled, and shows one of three layouts: a no-cards view, a
 * single CategoryFragment, or one tab per category where each selection swaps in a new
 * CategoryFragment through replaceCategoryFragment. The sdkInstance property is set in onCreate
 * and read by every later lifecycle callback, and onStop clears that instance's card cache.
 */
package app.cards2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.cards3.CardsInstanceRegistry
import app.cards3.GetCardCategoriesMessage
import app.cards3.OnInboxBackgroundDefaultMessage
import app.cards3.OnInboxBackgroundMessage
import app.cards3.OnInboxOpenMessage
import app.state.EventProperties
import cards.ui.internal.UpdateSyncRegistry
import cards2.InboxOpenErrorLogger
import com.google.android.material.tabs.TabLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import logging.AppLogger
import sync.SyncType
import tracking.TrackEventTask

class CardFragment : Fragment() {
    val logTag = "CardsUI_2.2.0_CardFragment"
    /**
     * Assigned only in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdkInstance: SdkInstance

    /**
     * Replaces whatever is in categoryContainer, so the container holds at most one
     * CategoryFragment at a time; commit() schedules the change rather than running it at once.
     */
    fun replaceCategoryFragment(fragment: CategoryFragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.categoryContainer, fragment)
            .commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argAppId = arguments?.getString("moe_app_id")
        // A non-empty app id selects that instance; a null or empty one falls back to the default,
        // and error() throws IllegalStateException if the chosen instance is missing, so the
        // fragment cannot be created without an initialised SDK.
        sdkInstance = if (!argAppId.isNullOrEmpty()) {
            SdkInstanceManager.getInstance(argAppId) ?: error("SDK not initialised with given App-id")
        } else {
            SdkInstanceManager.defaultInstance ?: error("Either pass instance Id or initialise default Instance")
        }
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onCreate(): "
        }, 7)
        val context = requireContext()
        val appId = sdkInstance.instanceMeta.instanceId
        // This listener is either handed to sync or completed directly with null below, so
        // anything waiting on it gets a completion on both paths.
        val syncListener = UpdateSyncRegistry.syncLock
        // Looks the instance up again by its own id; a null result takes the else branch, which
        // logs an error and skips tracking and sync.
        val sdkInstanceFromId = SdkInstanceManager.getInstance(appId)
        if (sdkInstanceFromId != null) {
            AppLogger.log(sdkInstanceFromId.logger, 0, null, null, OnInboxOpenMessage(), 7)
            val payload = EventProperties()
            // The tracking job carries an empty EventProperties payload and is submitted to the
            // instance's task handler.
            SdkInstanceManager.getInstance(sdkInstanceFromId.instanceMeta.instanceId)?.let { sdkInstanceFromId2 ->
                sdkInstanceFromId2.taskHandler.submit(
                    Job(
                        "TRACK_EVENT",
                        false,
                        TrackEventTask(
                            context,
                            payload,
                            sdkInstanceFromId2,
                            "MOE_CARD_INBOX_CLICKED"
                        )
                    )
                )
            }
            // The controller is prepared with the context before the INBOX_OPEN sync is started on
            // it.
            CardsInstanceRegistry.getController(sdkInstanceFromId).prepare(context)
            CardsInstanceRegistry.getController(sdkInstanceFromId).sync(
                context, SyncType.INBOX_OPEN, syncListener
            )
        } else {
            AppLogger.Printer.print(1, null, null, InboxOpenErrorLogger.INSTANCE, 6)
            syncListener.onComplete(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Local copy of the property that the tab listener below captures.
        val sdkInstance = sdkInstance
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onCreateView(): "
        }, 7)
        val fragmentRootView = inflater.inflate(R.layout.moe_fragment_card, container, false)
        val context = requireContext()
        val appId = sdkInstance.instanceMeta.instanceId
        val sdkInstanceFromId = SdkInstanceManager.getInstance(appId)

        var categoryNames: List<String>
        if (sdkInstanceFromId == null) {
            categoryNames = listOf()
        } else {
            // Any exception from the repository is logged and turns into an empty list, which
            // leads to the no-cards view.
            categoryNames = try {
                CardsInstanceRegistry.getDeliveryHandler(context, sdkInstanceFromId).repository.getCategories()
            } catch (e: Exception) {
                AppLogger.log(sdkInstanceFromId.logger, 1, e, null, GetCardCategoriesMessage(), 4)
                listOf()
            }
        }
        val appId2 = sdkInstance.instanceMeta.instanceId
        val argAppId = SdkInstanceManager.getInstance(appId2)
        // Puts "All" in front of the fetched names, e.g. ["Offers", "News"] becomes ["All",
        // "Offers", "News"]; with no fetched categories the list becomes ["All"], which takes the
        // single-category path.
        if (argAppId != null && CardsInstanceRegistry.getDeliveryHandler(context, argAppId).repository.isAllCategoryEnabled()) {
            categoryNames = mutableListOf<String>("All").apply {
                addAll(categoryNames)
            }.toList()
        }

        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onCreateView(): Category Names: $categoryNames"
        }, 7)

        val tabLayout: TabLayout = fragmentRootView.findViewById(R.id.tabs)
        // With no categories, the no-cards layout is shown and the category container is hidden.
        if (categoryNames.isEmpty()) {
            fragmentRootView.findViewById<LinearLayout>(R.id.noCards).visibility = View.VISIBLE
            fragmentRootView.findViewById<FrameLayout>(R.id.categoryContainer).visibility = View.GONE
        } else {
            val categoryCount = categoryNames.size
            // A single category shows no tabs and loads its CategoryFragment directly.
            if (categoryCount == 1) {
                val appId = sdkInstance.instanceMeta.instanceId
                val categoryName = categoryNames[0]
                val categoryFragment = CategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString("category_name", categoryName)
                        putString("moe_app_id", appId)
                    }
                }
                replaceCategoryFragment(fragment = categoryFragment)
            } else {
                tabLayout.visibility = View.VISIBLE
                // Tabs are added in list order, so a tab's position equals the index of its name
                // in categoryNames, which onTabSelected relies on.
                tabLayout.addTab(tabLayout.newTab().setText(categoryNames[0]), true)
                for (j in 1 until categoryCount) {
                    tabLayout.addTab(tabLayout.newTab().setText(categoryNames[j]))
                }
                // The listener is registered after the first tab is already selected, so it does
                // not fire for that tab; the first category is loaded explicitly below.
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        AppLogger.log(sdkInstance.logger, 0, null, null, {
                            "$logTag onTabSelected() : ${tab.position}"
                        }, 7)
                        val appId = sdkInstance.instanceMeta.instanceId
                        // Each selection builds a new CategoryFragment from the category at the
                        // tab's index, e.g. position 2 in ["All", "Offers", "News"] loads "News".
                        val categoryName = categoryNames[tab.position]
                        val categoryFragment = CategoryFragment().apply {
                            arguments = Bundle().apply {
                                putString("category_name", categoryName)
                                putString("moe_app_id", appId)
                            }
                        }
                        replaceCategoryFragment(fragment = categoryFragment)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    // Reselecting the current tab keeps the fragment that is already shown.
                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })

                // Loads the category of the initially selected tab 0, because the listener missed
                // that selection.
                val appIdForInbox = sdkInstance.instanceMeta.instanceId
                val categoryName = categoryNames[0]
                val categoryFragment = CategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString("category_name", categoryName)
                        putString("moe_app_id", appIdForInbox)
                    }
                }
                replaceCategoryFragment(fragment = categoryFragment)

            }
        }
        return fragmentRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onDestroy() : "
        }, 7)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onDestroyView() : "
        }, 7)
    }

    override fun onDetach() {
        super.onDetach()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onDetach() : "
        }, 7)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onPause() : "
        }, 7)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onResume() : "
        }, 7)
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onStart() : "
        }, 7)
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log(sdkInstance.logger, 0, null, null, {
            "$logTag onStop() : "
        }, 7)
        val context = requireContext()
        val appId = sdkInstance.instanceMeta.instanceId
        val sdkInstanceFromId = SdkInstanceManager.getInstance(appId)
        // Clears the cached card items each time the fragment stops; a failure is logged and not
        // rethrown.
        if (sdkInstanceFromId != null)
            try {
                AppLogger.log(sdkInstanceFromId.logger, 0, null, null, OnInboxBackgroundMessage(), 7)
                CardsInstanceRegistry.getCache(sdkInstanceFromId).items.clear()
            } catch (e: Exception) {
                AppLogger.log(sdkInstanceFromId.logger, 1, e, null, OnInboxBackgroundDefaultMessage(), 4)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
