/*
 * Declares a Feign client that posts payment outcomes as request bodies to the service named by
 * the feign.gateway-pay-result-handler property.
 */
package com.cyvolio.channel.api;

import com.cyvolio.channel.dto.PayFailResult;
import com.cyvolio.channel.dto.PaySuccessResult;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(path = "/handle",name = "${feign.gateway-pay-result-handler}")
public interface PayResultHandlerClient {


      /**
       * Resolves to POST /handle/fail under the client path; the boolean is read from the remote
       * response body.
       */
      @PostMapping("/fail")
      public boolean processPayFail(@RequestBody PayFailResult result);

      @PostMapping("/success")
      public boolean processPaySuccess(@RequestBody PaySuccessResult result);
}
