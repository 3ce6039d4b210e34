/*
 * Remote service interface with two calls, each mapping its arguments to request keys through
 * @ParamAttr paramKey names and returning an Optional response type.
 */
package com.cyvolio.channel.common.http.example;

import com.cyvolio.channel.common.http.annotation.ImplicateValues;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.RemoteService;

import java.util.Optional;

@RemoteService
public interface TestDemo {
  
  /**
   * Lists no values, so no fixed query entries are declared for this call.
   */
  @ImplicateValues(values = { }, location = ParamAttr.Location.QUERY_STRING)
  Optional<IDResponse> getUserIDbyName(@ParamAttr(paramKey = "name") String name,
      @ParamAttr(paramKey = "userType") String userType);
  
  @ImplicateValues(values = { }, location = ParamAttr.Location.QUERY_STRING)
  Optional<AlipayResponse> alipayTest(@ParamAttr(paramKey = "out_trade_no") String out_trade_no,
  		@ParamAttr(paramKey = "subject") String subject,
  		@ParamAttr(paramKey = "total_fee") double total_fee,
  		@ParamAttr(paramKey = "agreement_sign_parameters") AgreementInfo agreement_sign_parameters
  		);
}
