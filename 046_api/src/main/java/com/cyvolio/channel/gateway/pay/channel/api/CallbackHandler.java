/*
 * Declares the POST endpoint that a payment channel's callback reaches, under /callback/channel/
 * followed by the payType property value.
 */
package com.cyvolio.channel.gateway.pay.channel.api;

import com.cyvolio.channel.gateway.common.result.CallbackResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用来处理通道回调
 */
@RequestMapping(CallbackHandler.URL_PREFIX + "/${payType}")
public interface CallbackHandler {

    String URL_PREFIX = "/callback/channel";

    /**
     * Takes the body as an unparsed String, leaving parsing of the channel's format to each
     * implementation.
     */
    @PostMapping("/validateResponse")
    CallbackResponse validateResponse(@RequestBody String channelResponse);
}
