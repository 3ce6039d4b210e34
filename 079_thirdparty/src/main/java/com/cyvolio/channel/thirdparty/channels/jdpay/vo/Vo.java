package com.cyvolio.channel.thirdparty.channels.jdpay.vo;

import java.io.Serializable;

/**
 * 请求
 * 
 */
public interface Vo extends Serializable{
}
