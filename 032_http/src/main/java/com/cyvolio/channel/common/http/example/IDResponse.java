/*
 * Response shape for getUserIDbyName: a user ID plus an ErrorMessage, filled when ResponseResolver
 * deserializes the body.
 */
package com.cyvolio.channel.common.http.example;

public class IDResponse {
  private String userID;
  private ErrorMessage errorMsg;

  public String getUserID() {
    return userID;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public ErrorMessage getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(ErrorMessage errorMsg) {
    this.errorMsg = errorMsg;
  }
}
