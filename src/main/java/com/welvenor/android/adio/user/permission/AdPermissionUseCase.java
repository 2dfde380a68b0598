/*
 * Asks the server whether the current user may submit, renew or edit an ad, and turns the answer
 * into an AdPermissionResult. getObservable first checks that userAction is set. fetchPermission
 * then calls resourceApi with the session's user id, the AdContext for the action and the optional
 * adId, and maps the response through AdPermissionMapper and mapToResult. userAction and adId are
 * mutable state shared across calls, so they must be set before getObservable, and adId is cleared
 * after each result.
 */
package com.welvenor.android.adio.user.permission;

import com.welvenor.android.adio.adprocessing.AdContext;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.usecase.ObservableUseCase;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.user.SessionManager;

import javax.inject.Inject;

/**
 * USE CASE for retrieving information about permissions for submitting, renewing or editing ad.
 */
public class AdPermissionUseCase extends ObservableUseCase<AdPermissionResult> {

    private final ResourceApi resourceApi;
    private final SessionManager sessionManager;
    /**
     * Supplies the confirm and negative texts that are placed into the prompts.
     */
    private final AnalyticsTracker resourceProvider;

    private AdUserAction userAction;
    /**
     * Optional, and passed to the request as is, including null.
     */
    private Long adId;

    @Inject
    public AdPermissionUseCase(ResourceApi resourceApi,
            SessionManager sessionManager,
            AnalyticsTracker resourceProvider) {
        this.resourceApi = resourceApi;
        this.sessionManager = sessionManager;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public rx.Observable<AdPermissionResult> getObservable() {
        // Fails before any request is made, so toProcessingContext never switches on a null
        // action.
        if (userAction == null) {
            throw new IllegalStateException("Cannot execute use case: user action is not defined.");
        }
        return fetchPermission();
    }

    private rx.Observable<AdPermissionResult> fetchPermission() {
        if (userAction == null) {
            throw new IllegalStateException(
                    "In order to execute use case user action must be set, but was null.");
        }

        // The user id, context and adId are read when this method runs, not when the Observable is
        // subscribed. Each emitted result then resets adId to null, so the next request carries no
        // ad id unless it is set again.
        return resourceApi.fetchAdPermission(sessionManager.getUser().getUserId(),
                toProcessingContext().getValue(),
                adId)
                .map(new AdPermissionMapper()::toAdPermission)
                .map(adPermission -> mapToResult(adPermission))
                .doOnNext((adPermissionResult) -> {
                    // reset adId for the following permission requests
                    adId = null;
                });
    }

    private AdPermissionResult mapToResult(AdPermission adPermission) {
        AdPermissionResult.AdPermissionResultBuilder builder =
                new AdPermissionResult.AdPermissionResultBuilder();

        // Switching on a null code would throw NullPointerException, but AdPermissionMapper always
        // sets one.
        switch (adPermission.getValidationCode()) {
            case USER_NOT_VERIFIED_TRANSITIONAL:
            case USER_NOT_VERIFIED:
                builder.setPrompt(AdPermissionResult.Prompt.SHOW_VERIFICATION_PROMPT);

                // Only the verification and user-info prompts carry the server's allowed flag;
                // every other branch leaves it false.
                builder.setMessageAndAction(
                        adPermission.getTitle(),
                        adPermission.getDescription(),
                        resourceProvider.getConfirmVerificationText(),
                        resourceProvider.getNegativeDefaultText(),
                        adPermission.isAllowed()
                );
                break;

            case USER_GENERAL:
                builder.setPrompt(AdPermissionResult.Prompt.SHOW_USER_INFO_PROMPT);

                builder.setMessageAndAction(
                        adPermission.getTitle(),
                        adPermission.getDescription(),
                        resourceProvider.getConfirmMissingDataText(),
                        resourceProvider.getNegativeDefaultText(),
                        adPermission.isAllowed()
                );
                break;

            case USER_DOES_NOT_HAVE_TOURISM_FEATURE:
                // category is not supported for this user
                builder.setPrompt(AdPermissionResult.Prompt.SHOW_UNSUPPORTED_CATEGORY_PROMPT);
                // This branch sets only the prompt and the reason, which holds the permission's
                // url; title, description and the action fields stay null.
                builder.setReason(adPermission.getUrl());

                break;

            case AD_IS_DISABLED:
            case AD_NOT_IN_EDITABLE_CATEGORY:
            case AD_NOT_OWNED_BY_USER:
            // Codes the mapper did not recognise share the blocking prompt, so an unknown server
            // code blocks the action rather than allowing it.
            case UNRECOGNIZED:
                // display blocking prompt

                builder.setMessage(
                        adPermission.getTitle(),
                        adPermission.getDescription(),
                        resourceProvider.getConfirmDefaultText()
                );
                builder.setPrompt(AdPermissionResult.Prompt.SHOW_BLOCKING_PROMPT);
                break;

            // Only a blank server code reaches here, so a missing code lets the action proceed.
            case UNDEFINED:
                // no validation code, the action is allowed
                builder.setPrompt(AdPermissionResult.Prompt.ALLOW_ACTION);
                break;

            default:
                // Reachable only if ValidationCode gains a constant not listed above.
                throw new IllegalStateException(
                        "Given AdPermission object has unsupported code: " + adPermission.getValidationCode()
                );
        }

        // Set on every result, so callers know which action the answer belongs to.
        builder.setUserAction(userAction);

        return builder.build();
    }

    private AdContext toProcessingContext() {
        AdContext adContext;
        // Translates the action into the context sent to the server; for example, AD_RENEW sends
        // the value of AdContext.CONTEXT_AD_RENEW.
        switch (userAction) {
            case AD_EDIT:
                adContext = AdContext.CONTEXT_AD_EDIT;
                break;
            case AD_SUBMIT:
                adContext = AdContext.CONTEXT_AD_SUBMIT;
                break;
            case AD_RENEW:
                adContext = AdContext.CONTEXT_AD_RENEW;
                break;
            default:
                throw new IllegalStateException("Invalid user action: " + userAction);
        }

        return adContext;
    }
}
