package com.caldanix.android.onboarding.ui.login.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto.Slide
import onboarding.login.OnboardingSlideFragment

/** One page per onboarding slide, each handed its slide under "DATA". */
class OnboardingFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val slides = ArrayList<Slide>()

    override fun getItem(position: Int): Fragment =
        OnboardingSlideFragment().apply { arguments = bundleOf("DATA" to slides[position]) }

    override fun getCount(): Int = slides.size

    // Pages are rebuilt when the slide list is replaced.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
