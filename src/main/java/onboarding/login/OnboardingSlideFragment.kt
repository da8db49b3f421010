/*
 * Shows one onboarding carousel slide. Its image loads with Glide and its two description lines
 * are joined with a space into the sub-label. When AppConfig allows environment switching, a long
 * press on that label opens the environment picker.
 */
package onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.content.util.AppConfig
import app.databinding2.CarouselItemBinding
import com.bumptech.glide.Glide
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto

class OnboardingSlideFragment : Fragment() {
    companion object {
        const val DEFAULT_TAG = 0
    }
    /**
     * Assigned in onCreateView, so it may only be read once the view has been created.
     */
    lateinit var binding: CarouselItemBinding
    /**
     * Read from the "DATA" argument on first use. When the arguments or that entry are missing,
     * the cast to a non-null Slide throws, so the fragment must be created with that argument.
     */
    val slide by lazy { arguments?.getParcelable<OnboardingDataDto.Slide>("DATA") as OnboardingDataDto.Slide }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?)
        :View =
        CarouselItemBinding.inflate(inflater)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext())
            .load(slide.imageUrl)
            .into(binding.carouselImage)
        binding.subLabel.text = "${slide.description1} ${slide.description2}"
        if (AppConfig.getInstance().isEnvSwitchEnabled()) {
            binding.subLabel.setOnLongClickListener(EnvironmentLongClickListener(this))
        }
    }
}
