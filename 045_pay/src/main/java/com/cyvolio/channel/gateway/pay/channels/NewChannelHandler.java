/*
 * Contract for a channel handler selected by NewPayType: a validation hook that may return a view,
 * extension-parameter parsing, remark text, and generateNewChannelResult, which produces the view
 * for a pay request.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.pay.pojo.UnitedNewPayRequest;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.springframework.web.servlet.ModelAndView;

public interface NewChannelHandler<T extends ModelAndView> {
	
	/**
	 * 若有特殊校验，则重写该方法
	 * */
	public T validateSpecialParams(UnitedPayRequest unitedPayRequest);
	
	/**
	 * 若有特殊参数需要解析，则重写该参数
	 * 
	 * */
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest);
	
	/**
	 * 处理请求
	 */
	public T generateNewChannelResult(UnitedNewPayRequest unitedNewPayRequest);

	/**
	 * 生成remark备注信息
	 * 
	 * @param payRequest
	 * @return
	 */
	public String generateRemark(UnitedPayRequest payRequest);
}
