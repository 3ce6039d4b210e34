/*
 * Turns a business ReturnResult into a Spring ModelAndView, choosing the view by the result's
 * concrete subclass and, for direct and generic results, by the requested return type. HTML output
 * renders the result's JSP, or the default error page when no JSP path is set. Redirect results
 * become either a "redirect:" view name or a JSP fed with parameters. JSON and XML output put the
 * object under the single model key "modelObj", which a Jackson view serializes; the exception
 * handler reuses these two helpers.
 */
package com.cyvolio.channel.gateway.interf.controller.response;

import com.fasterxml.jackson.core.JsonEncoding;
import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.constants.InterfaceReturnType;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;
import com.cyvolio.channel.gateway.common.result.DirectPayResult;
import com.cyvolio.channel.gateway.common.result.DirectReturnResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.common.result.RedirectPostResult;
import com.cyvolio.channel.gateway.common.result.ReturnResult;

import java.util.Map;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;
import org.springframework.web.servlet.view.xml.MappingJackson2XmlView;

public class ResponseGenerator {

	/**
	 * 产生Response
	 * 
	 * @param result
	 *            业务处理结果对象
	 * @param returnType
	 *            返回结果类型，定义在 InterfaceReturnType中
	 * @return ModelAndView，封装了view信息和结果对象
	 */
	public static ModelAndView generateResponse(ReturnResult result,
			InterfaceReturnType returnType) {
		// Status and JSP path are read once up front; every FAIL check calls equals on the status,
		// so callers must set it.
		InterfaceReqResult isSuccess = result.getIsSuccess();
		String jspPath = result.getJspPath();

		// The subclass checks run in order and the first match wins; any other ReturnResult falls
		// to the last branch.
		if (result instanceof DirectReturnResult) {
			// 类型为直接跳转的处理
			DirectReturnResult directReturnResult = (DirectReturnResult) result;

			// Any return type other than HTML or JSON, null included, gets XML, since the constant
			// is the receiver of equals.
			if (InterfaceReturnType.TYPE_HTML.equals(returnType)) {
				// html格式
				if (Strings.isNullOrEmpty(jspPath)) {
					return new ModelAndView(
							JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
				}
				// On failure the whole DirectReturnResult is exposed as "result"; on success only
				// the payload from getResult() is.
				if (isSuccess.equals(InterfaceReqResult.FAIL)) {
					ModelAndView modelAndView = new ModelAndView(jspPath);
					modelAndView.addObject("result", directReturnResult);
					return modelAndView;
				}
				return new ModelAndView(jspPath, "result",
						directReturnResult.getResult());
			} else if (InterfaceReturnType.TYPE_JSON.equals(returnType)) {
				// json格式
				return generateJsonModelAndView(directReturnResult);
			} else {
				// xml 格式
				return generateXmlModelAndView(directReturnResult);
			}

		} else if (result instanceof RedirectGetResult) {
			// 跳转到第三方为Get方式
			if (isSuccess.equals(InterfaceReqResult.FAIL)) {
				// The JSP path is checked only on failure; the success branch ignores it.
				if (Strings.isNullOrEmpty(jspPath)) {
					return new ModelAndView(
							JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
				}
				ModelAndView modelAndView = new ModelAndView(jspPath);
				modelAndView.addObject("result", result);
				return modelAndView;
			} else {
				ModelAndView modelAndView = new ModelAndView();
				// Spring treats the "redirect:" prefix as an HTTP redirect, so a URL of
				// /pay/return becomes the view name redirect:/pay/return.
				modelAndView.setViewName("redirect:"
						+ ((RedirectGetResult) result).getRedirectURL());
				return modelAndView;
			}

		} else if (result instanceof RedirectPostResult) {
			// 跳转到第三方为Post方式
			if (isSuccess.equals(InterfaceReqResult.FAIL)) {
				if (Strings.isNullOrEmpty(jspPath)) {
					return new ModelAndView(
							JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
				}
				ModelAndView modelAndView = new ModelAndView(jspPath);
				modelAndView.addObject("result", result);
				return modelAndView;
			} else {
				ModelAndView modelAndView = new ModelAndView();
				// On success the result's own JSP renders, and each entry of the parameter map
				// becomes a separate model attribute.
				modelAndView.setViewName(((RedirectPostResult) result)
						.getJspPath());
				Map<String, String> paramsMap = ((RedirectPostResult) result)
						.getParamsMap();
				// A null parameter map leaves the model empty rather than failing.
				if (null != paramsMap) {
					modelAndView.addAllObjects(paramsMap);
				}
				return modelAndView;
			}
		}

		else if (result instanceof DirectPayResult) {
			// 跳转到第三方POST传递方式，由跳转页面确定跳转信息内容
			ModelAndView modelAndView = new ModelAndView(
					((DirectPayResult) result).getJspPath());
			// DirectPayResult ignores both status and return type; its JSP always renders with
			// every attribute-map entry.
			modelAndView.addAllObjects(((DirectPayResult) result).getAttributeMap());
			return modelAndView;
		} else {
			// 其它ReturnResult类型
			if (InterfaceReturnType.TYPE_HTML.equals(returnType)) {
				// html格式
				if (Strings.isNullOrEmpty(jspPath)) {
					return new ModelAndView(
							JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
				}
				// Failure and success build the same model here, with the whole result under
				// "result".
				if (isSuccess.equals(InterfaceReqResult.FAIL)) {
					ModelAndView modelAndView = new ModelAndView(jspPath);
					modelAndView.addObject("result", result);
					return modelAndView;
				}
				return new ModelAndView(jspPath, "result", result);
			} else if (InterfaceReturnType.TYPE_JSON.equals(returnType)) {
				// json格式
				return generateJsonModelAndView(result);
			} else {
				// xml 格式
				return generateXmlModelAndView(result);
			}
		}
	}

	public static ModelAndView generateJsonModelAndView(Object modelObj) {
		ModelAndView modelAndView = new ModelAndView();
		MappingJackson2JsonView view = new MappingJackson2JsonView();
		// With one model entry extracted, the JSON body is the object itself, not an object
		// wrapping it under "modelObj".
		view.setExtractValueFromSingleKeyModel(true);
		view.setModelKey("modelObj");
		modelAndView.setView(view);
		modelAndView.addObject("modelObj", modelObj);
		return modelAndView;
	}

	public static ModelAndView generateXmlModelAndView(Object modelObj) {
		ModelAndView modelAndView = new ModelAndView();
		MappingJackson2XmlView view = new MappingJackson2XmlView();
		// The model key picks the one attribute to serialize, and output is encoded as UTF-8.
		view.setModelKey("modelObj");
		view.setEncoding(JsonEncoding.UTF8);
		modelAndView.setView(view);
		modelAndView.addObject("modelObj", modelObj);
		return modelAndView;
	}

}
