/*
 * Hosts the teach-with-us navigation graph. The lazy property creates a view-model factory backed
 * by a network client and repository on first access. onCreate only sets the layout and looks up
 * the nav host.
 */
package com.caldanix.android.activities.main.teach_with_us

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.caldanix.android.R
import com.caldanix.android.connections.ApiService
import databinding.ActivityTeachWithUsBinding
import factory.TeachWithUsViewModelFactory
import network.ApiClient as RetrofitClient
import repository.TeachWithUsRepository

class TeachWithUsActivity : AppCompatActivity() {

    /**
     * Despite its name, this holds the view-model factory; the client, service and repository are
     * built once, on first read.
     */
    val repository by lazy {
        val service = RetrofitClient.getClient("https://old.learning-portal.example/").create(ApiService::class.java)
        val teachRepository = TeachWithUsRepository(service)
        TeachWithUsViewModelFactory(teachRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTeachWithUsBinding>(this, R.layout.activity_teach_with_us)
        // Looks up the nav host by id; the cast throws if the layout does not hold a
        // NavHostFragment there.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_career) as NavHostFragment
        val navController = navHostFragment.navController
    }
}
