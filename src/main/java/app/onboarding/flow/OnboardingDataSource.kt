package app.onboarding.flow

import app.core.NetworkChecker
import onboarding.data.OnboardingRepository

/**
 * Bundles the repository and connectivity check so the flow takes one dependency.
 */
class OnboardingDataSource (
    val onbardingRepository: OnboardingRepository,
    val networkHandler: NetworkChecker,
)
