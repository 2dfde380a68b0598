/*
 * Outcome of a social login: a Status plus an optional Token, message and detail. The constructor
 * is private, so callers use the three factories. Each factory fills only the fields that belong
 * to its status and leaves the rest null.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.adio.service.auth.Token;

class LoginResult {

    private Status status;
    private Token response;
    private String message;
    private String detail;

    /**
     * Sets only the token; message and detail stay null.
     */
    static LoginResult success(Token token) {
        final LoginResult loginResult = new LoginResult(Status.SUCCESS);
        loginResult.setResponse(token);
        return loginResult;
    }

    /**
     * Sets only the message, which may be null when it comes from a throwable; the token stays
     * null.
     */
    static LoginResult error(String message) {
        final LoginResult loginResult = new LoginResult(Status.ERROR_DEFAULT);
        loginResult.setMessage(message);
        return loginResult;
    }

    /**
     * SocialLogin passes the provider token it tried as detail, alongside the message.
     */
    static LoginResult invalidToken(String message, String detail) {
        final LoginResult loginResult = new LoginResult(Status.ERROR_INVALID_TOKEN);
        loginResult.setMessage(message);
        loginResult.setDetail(detail);
        return loginResult;
    }

    private LoginResult(Status status) {
        this.status = status;
    }

    public void setResponse(Token response) {
        this.response = response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Status getStatus() {
        return status;
    }

    public Token getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * True only for SUCCESS; ERROR_INVALID_TOKEN and ERROR_DEFAULT both give false.
     */
    boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    enum Status {
        SUCCESS,
        ERROR_INVALID_TOKEN,
        ERROR_DEFAULT
    }
}
