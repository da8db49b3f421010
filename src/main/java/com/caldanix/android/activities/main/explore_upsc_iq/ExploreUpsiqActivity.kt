/*
 * Hosts a navigation graph and jumps straight to an article detail screen when the activity is
 * opened from an app link that carries an articleid query parameter. onCreate takes the controller
 * from the NavHostFragment, logs the incoming link and id, and navigates with the parsed id.
 * apiServiceLazy builds a Retrofit-backed ApiService on first access, wraps it in
 * ExploreRepository and hands that to ExploreViewModelFactory.
 */
package com.caldanix.android.activities.main.explore_upsc_iq

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import network.ApiClient
import com.caldanix.android.R
import com.caldanix.android.connections.ApiService
import d20.a_2
import directions.ArticleDetailDirection
import repository.ExploreRepository
import viewmodel.ExploreViewModelFactory

class ExploreUpsiqActivity : AppCompatActivity() {

    lateinit var navController: NavHostController

    /**
     * Nothing here runs until value is first read, and then it runs only once; later reads return
     * the same factory.
     */
    val apiServiceLazy: Lazy<ExploreViewModelFactory> = lazy {
        val retrofit = ApiClient.getClient("https://articles.example/wp-json/wp/v1/")
        val instance = retrofit.create(ApiService::class.java)
        val repository = ExploreRepository(instance)
        ExploreViewModelFactory(repository)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_upsiq)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        val intent = intent
        if (intent != null) {
            val appLinkData: Uri? = intent.data
            if (appLinkData != null) {
                a_2.a.a("onCreate: app link ->$appLinkData")
                // The null savedInstanceState check means a recreated activity, for example after
                // rotation, does not push the article screen a second time.
                if (savedInstanceState == null && appLinkData.getQueryParameter("articleid") != null) {
                    val article_id = appLinkData.getQueryParameter("articleid")
                    a_2.a.a("onCreate: got article id $article_id")
                    if (article_id != null) {
                        // A malformed id in the link is ignored
                        article_id.toIntOrNull()?.let {
                            // For a link ending in ?articleid=42, this navigates with 42 as the
                            // argument.
                            navController.navigate(ArticleDetailDirection(it))
                        }
                    }
                }
            }
        }

    }
}
