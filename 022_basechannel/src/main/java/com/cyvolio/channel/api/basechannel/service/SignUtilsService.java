/*
 * Declares a boolean check of content against a signature, using a key file location.
 */
package com.cyvolio.channel.api.basechannel.service;

public interface SignUtilsService {
	boolean checkSign(String content,String sign,String keyFileUrl);
}
