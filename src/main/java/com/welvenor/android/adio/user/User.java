/*
 * Holds the signed-in user's profile and money figures; SessionManager builds it from the server's
 * UserInfo and UserMessaging through create and persists it with Gson. The field initializers
 * describe an empty default user, and because the class has a no-argument constructor, Gson keeps
 * those defaults for keys missing from stored JSON.
 */
package com.welvenor.android.adio.user;

import com.google.gson.annotations.SerializedName;

public class User {

  @SerializedName("id") private String userId = "";

  @SerializedName("username") private String username = "";

  @SerializedName("type") private String type = "";

  /**
   * Derived, never set directly: it equals balance plus allowedDebt and is refreshed by both
   * setters.
   */
  @SerializedName("spendableSaldo") private double spendableSaldo = 0;

  @SerializedName("balance") private double balance = 0;

  @SerializedName("allowedDebt") private double allowedDebt = 0;

  @SerializedName("currency") private String currency = "";

  @SerializedName("messaging") private Messaging messaging = new Messaging(false);

  /**
   * Each money setter recalculates, so after both calls spendableSaldo reflects both values.
   */
  public static User create(String userId, UserInfo userInfo, UserMessaging userMessaging) {
    User user = new User();
    user.setUserId(userId);
    user.setUsername(userInfo.getUsername());
    user.setType(userInfo.getUserType());
    user.setBalance(userInfo.getCurrentBalanceAmount());
    user.setAllowedDebt(userInfo.getAllowedDebt());
    user.setCurrency(userInfo.getCurrencyId());
    user.setMessaging(userMessaging.getMessaging());
    return user;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setMessaging(Messaging messaging) {
    this.messaging = messaging;
  }

  public void setBalance(double balance) {
    this.balance = balance;
    recalculateSpendable();
  }

  public void setAllowedDebt(double allowedDebt) {
    this.allowedDebt = allowedDebt;
    recalculateSpendable();
  }

  private void recalculateSpendable() {
    // For example, balance 50.0 and allowedDebt 20.0 give 70.0; a balance of -10.0 with the same
    // debt gives 10.0.
    this.spendableSaldo = this.balance + this.allowedDebt;
  }
}
