/*
 * Value handed out by AdPermissionUseCase: the prompt to show, the action it answers, message
 * texts, an action label and url, a reason and the allowed flag. The nested builder collects these
 * in any order, and build passes them to the constructor; fields that are never set stay null, or
 * false for allowed.
 */
package com.welvenor.android.adio.user.permission;

public class AdPermissionResult {

    private Prompt prompt;
    private AdUserAction userAction;

    private String title;
    private String description;
    private String actionLabel;
    private String reason;
    private String actionUrl;

    private boolean allowed;

    /**
     * Parameter order differs from field order, with allowed between description and actionLabel,
     * so direct calls must follow this signature as build does.
     */
    public AdPermissionResult(AdUserAction userAction,
            Prompt prompt,
            String title,
            String description,
            boolean allowed,
            String actionLabel,
            String actionUrl,
            String reason) {

        this.userAction = userAction;
        this.prompt = prompt;
        this.title = title;
        this.description = description;
        this.allowed = allowed;
        this.actionLabel = actionLabel;
        this.actionUrl = actionUrl;
        this.reason = reason;
    }

    /**
     * Each setter returns the builder for chaining; a later call overwrites an earlier value for
     * the same field.
     */
    static final class AdPermissionResultBuilder {
        private Prompt prompt;
        private AdUserAction userAction;

        private String title;
        private String description;
        private String actionLabel;
        private String reason;
        private String actionUrl;

        private boolean allowed;

        AdPermissionResultBuilder setPrompt(Prompt prompt) {
            this.prompt = prompt;
            return this;
        }

        AdPermissionResultBuilder setUserAction(AdUserAction userAction) {
            this.userAction = userAction;
            return this;
        }

        AdPermissionResultBuilder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * The only setter that sets allowed and actionLabel, so results built without it report
         * allowed as false.
         */
        AdPermissionResultBuilder setMessageAndAction(String title,
                String description,
                String actionLabel,
                String actionUrl,
                boolean allowed) {

            this.title = title;
            this.description = description;
            this.actionLabel = actionLabel;
            this.actionUrl = actionUrl;
            this.allowed = allowed;

            return this;
        }

        /**
         * Sets title, description and actionUrl but leaves actionLabel and allowed untouched.
         */
        AdPermissionResultBuilder setMessage(String title,
                String description,
                String actionUrl) {

            this.title = title;
            this.description = description;
            this.actionUrl = actionUrl;

            return this;
        }

        AdPermissionResult build() {
            return new AdPermissionResult(
                    userAction,
                    prompt,
                    title,
                    description,
                    allowed,
                    actionLabel,
                    actionUrl,
                    reason
            );
        }
    }

    /**
     * AdPermissionUseCase picks one of these for each validation code; its mapping never chooses
     * SHOW_DEFAULT_ERROR.
     */
    public enum Prompt {
        ALLOW_ACTION,
        SHOW_USER_INFO_PROMPT,
        SHOW_VERIFICATION_PROMPT,
        SHOW_UNSUPPORTED_CATEGORY_PROMPT,
        SHOW_DEFAULT_ERROR,
        SHOW_BLOCKING_PROMPT
    }

}
