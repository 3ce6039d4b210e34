/*
 * Request object for the jdpay config location; RequestDataWrapper reads its declared fields
 * reflectively to fill the API's params. The constructor sets only the five fields marked
 * @NotNull, and the six optional fields have no setters and stay null here.
 */
package com.cyvolio.channel.common.http.example;

import com.cyvolio.channel.common.http.annotation.ConfigLocation;
import com.cyvolio.channel.common.http.annotation.NotNull;
import com.cyvolio.channel.common.http.object.FormBodyRequestObject;

@ConfigLocation(location = "jdpay")
public class JDPayRequest extends FormBodyRequestObject<JDPayResponse> {


 
  private String version;
  private String merchant;
  private String tradeTime;
  private String currency;
  private String callbackUrl;
  private String notifyUrl;
  
  /**
   * As a primitive long, amount reads back as a boxed Long and can never be null.
   */
  @NotNull
  private long amount;
  @NotNull
  private String tradeNum;
  @NotNull
  private String tradeName;
  @NotNull
  private String orderType;
  
  @NotNull
  private String userId;

  
  public JDPayRequest(long amount, String tradeNum, String tradeName, String orderType,
      String userId) {
    super();
    this.amount = amount;
    this.tradeNum = tradeNum;
    this.tradeName = tradeName;
    this.orderType = orderType;
    this.userId = userId;
  }

  public String getVersion() {
    return version;
  }

  public String getMerchant() {
    return merchant;
  }

  public String getTradeTime() {
    return tradeTime;
  }

  public String getCurrency() {
    return currency;
  }

  public String getCallbackUrl() {
    return callbackUrl;
  }

  public String getNotifyUrl() {
    return notifyUrl;
  }

  public long getAmount() {
    return amount;
  }

  public String getTradeNum() {
    return tradeNum;
  }

  public String getTradeName() {
    return tradeName;
  }

  public String getOrderType() {
    return orderType;
  }

  public String getUserId() {
    return userId;
  }
  
  
}
