/*
 * Holds one permission answer for an ad action: whether it is allowed, plus the validation code,
 * title, description and url. AdPermissionMapper copies these from the server response, and
 * AdPermissionUseCase turns them into a prompt.
 */
package com.welvenor.android.adio.user.permission;

class AdPermission {

    /**
     * Fixed at construction, since no setter exists.
     */
    private boolean allowed;

    /**
     * Null until the mapper sets it.
     */
    private ValidationCode validationCode;
    private String title;
    private String description;
    private String url;

    AdPermission(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public ValidationCode getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(ValidationCode validationCode) {
        this.validationCode = validationCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    enum ValidationCode {
        USER_GENERAL,
        USER_NOT_VERIFIED,
        USER_NOT_VERIFIED_TRANSITIONAL,
        USER_DOES_NOT_HAVE_TOURISM_FEATURE,
        AD_NOT_IN_EDITABLE_CATEGORY,
        AD_NOT_OWNED_BY_USER,
        AD_IS_DISABLED,

        /**
         * The mapper uses UNRECOGNIZED for a non-blank code it does not know and UNDEFINED for a
         * blank one, which the use case treats as allowed.
         */
        UNRECOGNIZED,
        UNDEFINED
    }
}
