/*
 * Declares a payment contract with one operation, mapped to HTTP POST /payHandle, which takes a
 * UnitedPayRequest from the request body and returns a ReturnResult.
 */
package com.cyvolio.channel.gateway.pay.service;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface PayService {

    @PostMapping("/payHandle")
    ReturnResult processPayRequest(@RequestBody UnitedPayRequest unitedPayRequest);
}
