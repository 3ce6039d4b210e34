/*
 * Declares the four POST operations a payment channel handler exposes under
 * /pay/channel/{payType}. Each operation takes a UnitedPayRequest body and answers with a
 * ReturnResult.
 */
package com.cyvolio.channel.gateway.pay.channel.api;

import com.cyvolio.channel.gateway.common.result.ReturnResult;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用来处理通道数据
 */
@RequestMapping(ChannelHandler.URL_PREFIX + "/{payType}")
public interface ChannelHandler {

    /**
     * Joined with {payType}, which is a URI template variable matched from each request path. In
     * contrast, ${payType} in the callback and page mappings is a property placeholder fixed by
     * configuration.
     */
    String URL_PREFIX = "/pay/channel";

    /**
     * <p>验证特殊参数</p>
     */
    @PostMapping("/validateSpecialParams")
    ReturnResult validateSpecialParams(@RequestBody UnitedPayRequest unitedPayRequest);

	/**
	 * <p>分析扩展参数</p>
	 */
	@PostMapping("/analyzeExtParams")
	ReturnResult analyzeExtParams(@RequestBody UnitedPayRequest unitedPayRequest);

    /**
     * <p>生成渠道结果</p>
     * @return 成功时 ReturnResult的data属性中包含渠道结果对象
     */
    @PostMapping("/generateChannelResult")
    ReturnResult generateChannelResult(@RequestBody UnitedPayRequest unitedPayRequest);

    /**
     * <p>生成备注字符串</p>
     */
    @PostMapping("/generateRemark")
    ReturnResult generateRemark(@RequestBody UnitedPayRequest unitedPayRequest);

}
