package onboarding.usecase

import javax.inject.Inject
import alsalor.AlsalorApi
import alsalor.AlsalorRepository

class LoginUseCaseA @Inject constructor(

    repo: AlsalorRepository

) {
    /**
     * Compiles only while AlsalorRepository is a subtype of AlsalorApi.
     */
    private val repository: AlsalorApi = repo
}
