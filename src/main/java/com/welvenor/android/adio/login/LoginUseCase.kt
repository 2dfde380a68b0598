/*
 * Checks the credentials locally and only calls the session manager when both fields have content.
 * A blank field produces an immediate Single carrying the matching error type, so no login request
 * is made.
 */
package com.welvenor.android.adio.login

import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import com.welvenor.android.adio.user.SessionManager
import io.reactivex.Scheduler
import io.reactivex.Single

class LoginUseCase(
    private val userController: SessionManager,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleResultUseCase<LoginResult, LoginUseCase.Params> (
    subscribeOnScheduler,
    observeOnScheduler
) {
    /**
     * The combined check must come first, or the username branch would catch both-blank input.
     * isBlank also rejects whitespace, so a username of "  " with password "x" yields
     * EMPTY_USERNAME.
     */
    override fun buildUseCase(params: Params): Single<LoginResult> = when {
        params.username.isBlank() && params.password.isBlank() ->
            Single.just(LoginResult(LoginResponseType.EMPTY_CREDENTIALS))
        params.username.isBlank() ->
            Single.just(LoginResult(LoginResponseType.EMPTY_USERNAME))
        params.password.isBlank() ->
            Single.just(LoginResult(LoginResponseType.EMPTY_PASSWORD))
        else ->
            userController.login(params.username, params.password)
    }

    data class Params(val username: String, val password: String)
}
