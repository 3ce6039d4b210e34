/*
 * Accepts Unicom mobile payment callbacks and replies with an XML UnicomMobilePayCallBackResponse.
 * The callback path first verifies the request, then lets UnicomMobilePayChannelService process it
 * with the injected channel info. buildResponse maps success, channel errors and any other failure
 * onto response codes. The remove-order endpoint only validates parameters and replies with a
 * not-implemented code unless validation throws. It writes its XML itself through a per-thread
 * XmlMapper.
 */
package com.cyvolio.channel.gateway.interf.controller.channels;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.cyvolio.channel.gateway.interf.controller.AbstractController;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobilePayCallBackResponse;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobilePayChannelInfo;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobilePayChannelService;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobilePayException;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobilePayUtil;
import com.cyvolio.channel.gateway.pay.channels.unicommobilepay.UnicomMobileResponseCode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class UnicomMobilePayController extends AbstractController {
	private static final Logger logger = LoggerFactory.getLogger(UnicomMobilePayController.class);

	@Autowired
	private UnicomMobilePayChannelService channelService;
	@Autowired
	private UnicomMobilePayChannelInfo channelInfo;
	
	/**
	 * Each thread lazily gets its own XmlMapper on its first get(), so writeResponse reuses one
	 * instance per thread instead of building a mapper on every call.
	 */
	private final ThreadLocal<XmlMapper> xmlMapper = new ThreadLocal<XmlMapper>() {
    	protected XmlMapper initialValue() {
    		return new XmlMapper();
    	}
    };

	@RequestMapping(value = "/unicommobilepay/callback", produces = { MediaType.APPLICATION_XML_VALUE })
	public @ResponseBody UnicomMobilePayCallBackResponse callBack(HttpServletRequest request, HttpServletResponse response) {
	    try {
            UnicomMobilePayUtil.verifyCallBackRequestParam(request);
            // Processing runs only after verification returns normally; a failed check throws
            // before the channel service sees the request.
            channelService.executeCallback(request, channelInfo);
            return buildResponse(UnicomMobileResponseCode.RTN0000.getCode(), "success");
        }catch (UnicomMobilePayException e){
            logger.info("This request is illegal!ErrorMsg is :{}",e.getMessage());
            return buildResponse(e.getErrCode(), e.getMessage());
        }catch (Exception e){
            logger.error(e.getMessage(),e);
            // Any other exception is reported as RTN99 with the exception's message, so the caller
            // still gets a well-formed XML body.
            return buildResponse(UnicomMobileResponseCode.RTN99.getCode(), e.getMessage());
        }
	}

	@RequestMapping(value = "/unicommobilepay/removeorder")
	public void removeOrder(HttpServletRequest request, HttpServletResponse response) {
	    try {
            logger.warn("requesting remove order, but it not in use !");
            // The returned map is discarded. The call makes a malformed request fail with its own
            // error code instead of RTN9.
            UnicomMobilePayUtil.getRequestParamsMap(request, channelInfo);
            writeResponse(response, buildResponse(UnicomMobileResponseCode.RTN9.getCode(), "没有实现该方法"));
        } catch (UnicomMobilePayException e) {
            logger.info("This request is illegal!ErrorMsg is :{}",e.getMessage());
            writeResponse(response, buildResponse(e.getErrCode(), e.getMessage()));
        }
	}

    private void writeResponse(HttpServletResponse response, UnicomMobilePayCallBackResponse body) {
        try {
            // Encoding and content type are set before getWriter, because the writer's charset is
            // fixed when it is obtained.
            response.setCharacterEncoding("UTF-8");
            response.setContentType(MediaType.APPLICATION_XML_VALUE);
            xmlMapper.get().writeValue(response.getWriter(), body);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }
	
    private UnicomMobilePayCallBackResponse buildResponse(String result,String message){
        UnicomMobilePayCallBackResponse unicomMobilePayCallBackResponse = new UnicomMobilePayCallBackResponse();
        // Only the exact RTN0000 code counts as success; null or any other code takes the error
        // branch. For example, an RTN99 code with message "boom" gives payResult RTN10, errCode
        // RTN99 and errMsg "boom", and leaves msg unset.
        if(result != null && UnicomMobileResponseCode.RTN0000.getCode().equals(result)){
            unicomMobilePayCallBackResponse.setPayResult(result);
            unicomMobilePayCallBackResponse.setMsg(message);
        }else{
            unicomMobilePayCallBackResponse.setPayResult(UnicomMobileResponseCode.RTN10.getCode());
            unicomMobilePayCallBackResponse.setErrCode(result);
            unicomMobilePayCallBackResponse.setErrMsg(message);
        }
        logger.debug("buildResponse... result: {}, message: {}, return: {}",
            new Object[]{result, message, unicomMobilePayCallBackResponse});
        return unicomMobilePayCallBackResponse;
    }
}
