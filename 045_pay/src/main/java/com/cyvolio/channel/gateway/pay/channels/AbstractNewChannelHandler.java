/*
 * Default base for new-style channel handlers: the optional hooks for extra validation, extension
 * parameter parsing and remark generation return null, so subclasses override only what they need
 * and implement generateNewChannelResult.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import org.springframework.web.servlet.ModelAndView;

public abstract class AbstractNewChannelHandler<T> implements NewChannelHandler<ModelAndView> {

	/**
	 * 若有特殊校验，则重写该方法
	 * */
	public ModelAndView validateSpecialParams(UnitedPayRequest unitedPayRequest) {
		return null;
	};

	/**
	 * 若有特殊参数需要解析，则重写该参数
	 * 
	 * */
	public String analyzeExtParams(UnitedPayRequest unitedPayRequest) {
		return null;
	}
	
	/**
	 * 生成remark备注信息 默认为null
	 * 
	 * @param payRequest
	 * @return
	 */
	public String generateRemark(UnitedPayRequest payRequest) {
		return null;
	}
	
}
