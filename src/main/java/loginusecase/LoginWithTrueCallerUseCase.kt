/*
 * Passes the ready-made request object unchanged to the repository's submitRequest and returns its
 * Either. The caller builds the request, including the authorization code, before calling this.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import app.truecaller.TrueCallerLoginReq
import app.truecaller.TrueCallerLoginRes
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** new_user_login_truecaller: signs in with the sign-in service's authorization code. */
class LoginWithTrueCallerUseCase(private val repository: OnboardingRepository) :
    UseCase<TrueCallerLoginRes, TrueCallerLoginReq>() {

    override suspend fun run(params: TrueCallerLoginReq): Either<ResultState, TrueCallerLoginRes> =
        repository.submitRequest(params)
}
