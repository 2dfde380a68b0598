package com.welvenor.android.adio.user;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for server response containing information about logged in user.
 */
@SuppressWarnings("WeakerAccess")
public class UserInfo {

    /** username, as it is provided by server. */
    @SerializedName("username")
    String username;

    /**
     * String value, which represents a user type. Defaults to {@code "1"}.
     */
    @SerializedName("userType")
    String userType;

    /** current balance amount of the user. */
    @SerializedName("currentBalanceAmount")
    double currentBalanceAmount;

    /**
     * the amount that user can go into debt.
     */
    @SerializedName("allowedDebt")
    double allowedDebt;

    /** id of the currency of the amounts. */
    @SerializedName("currencyId")
    String currencyId;

    /**
     * Constructs empty {@link UserInfo} with the default user type.
     */
    public UserInfo() {
        // Every string starts non-null, so an empty UserInfo has an empty username and currency id
        // rather than null.
        username = "";
        // "1" is the default user type named in the class comment; any other value comes from the
        // caller or the server.
        userType = "1";
        currentBalanceAmount = 0;
        allowedDebt = 0;
        currencyId = "";
    }

    /**
     * Constructs {@link UserInfo} with raw data.
     *
     * @param username server provided username
     * @param userType user type
     * @param currentBalanceAmount current balance
     * @param allowedDebt allowed debt
     * @param currencyId currency id
     */
    public UserInfo(String username,
        String userType,
        double currentBalanceAmount,
        double allowedDebt,
        String currencyId) {

        // Values are stored as given, with no checks; null strings and negative amounts are kept
        // unchanged.
        this.username = username;
        this.userType = userType;
        this.currentBalanceAmount = currentBalanceAmount;
        this.allowedDebt = allowedDebt;
        this.currencyId = currencyId;
    }

    /**
     * @return server provided username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return user type
     */
    public String getUserType() {
        return userType;
    }

    /**
     * @return current balance
     */
    public double getCurrentBalanceAmount() {
        return currentBalanceAmount;
    }

    /**
     * @return allowed debt
     */
    public double getAllowedDebt() {
        return allowedDebt;
    }

    /**
     * @return currency id
     */
    public String getCurrencyId() {
        return currencyId;
    }
}
