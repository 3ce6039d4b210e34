/*
 * Handles the channel's callback by handing the request to AudioPayNotifyService. The reply string
 * it returns is rendered through the shared channels/defaultResponse view as the attribute msg.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.cyvolio.channel.gateway.interf.constants.Constants;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.audiopay.AudioPayNotifyService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Title: AudioPayController.java
 */
@Controller
public class AudioPayController extends AbstractController {

	private static final Logger logger = LoggerFactory.getLogger(AudioPayController.class);
	
	@Autowired
	private AudioPayNotifyService audioPayNotifyService;
	
	/**
	 * 异步通知
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(Constants.CHANNEL_AUDIO_RETURN)
	public String returnNotify(HttpServletRequest request, Model model) {
		// Parameters are logged before the service runs, so a failing callback still leaves its
		// input in the log.
		logger.info("returnNotify,req params:{}", request.getParameterMap());
		
		String msg = audioPayNotifyService.returnNotify(request);
		logger.info("returnNotify,resp params:{}", msg);
		
		// The view reads msg, so the reply the channel sees is the string the service returned, as
		// logged just above.
		model.addAttribute("msg", msg);
		return "channels/defaultResponse";
	}
}
