/*
 * Turns a pay result into a Spring ModelAndView that renders a JSP, issues a redirect, or writes a
 * JSON or XML body. generateResponse chooses a branch by the result's runtime type. For direct
 * results and for the fallback, it then also chooses by the requested return type. The JSON and
 * XML branches delegate to generateJsonModelAndView and generateXmlModelAndView, which bind the
 * object under the key "modelObj". HTML and failure branches use the default error page when the
 * result has no JSP path.
 */
package com.cyvolio.channel.gateway.pay.result;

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
	 * The instanceof checks run in order and the first match wins. getIsSuccess must be non-null
	 * on every path that calls equals on it. Any return type other than HTML or JSON, including
	 * null, yields XML.
	 */
	public static ModelAndView generateResponse(ReturnResult result, InterfaceReturnType returnType){
		
		InterfaceReqResult isSuccess = result.getIsSuccess();
		String jspPath = result.getJspPath();
		
		if(result instanceof DirectReturnResult){
			
			DirectReturnResult directReturnResult = (DirectReturnResult)result;
			
			if (InterfaceReturnType.TYPE_HTML.equals(returnType)){
				
				if(Strings.isNullOrEmpty(jspPath)){
					
					return new ModelAndView(JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
					
				}else if(isSuccess.equals(InterfaceReqResult.FAIL)) {
					
					ModelAndView modelAndView = new ModelAndView(jspPath);
					
					// On failure the JSP receives the whole DirectReturnResult under "result",
					// while on success it receives only the inner getResult() value.
					modelAndView.addObject("result", directReturnResult);

					return modelAndView;
					
				}else{
					
					return new ModelAndView(jspPath, "result", directReturnResult.getResult());
					
				}
				
			}else if(InterfaceReturnType.TYPE_JSON.equals(returnType)){
				
				return generateJsonModelAndView(directReturnResult);
				
			}else{
				
				return generateXmlModelAndView(directReturnResult);
				
			}
				
		}else if(result instanceof RedirectGetResult){

					// A failed GET redirect shows the result on its own JSP, or the default error
					// page when none is set, instead of redirecting.
					if(isSuccess.equals(InterfaceReqResult.FAIL)){
						
						if(Strings.isNullOrEmpty(jspPath)){
							
							return new ModelAndView(JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
							
						}else{
							
							ModelAndView modelAndView = new ModelAndView(jspPath);
							
							modelAndView.addObject("result", result);

							return modelAndView;
							
						}
					}else{
						
						ModelAndView modelAndView = new ModelAndView();
						
						modelAndView.setViewName("redirect:" + ((RedirectGetResult)result).getRedirectURL());//设置为redirect后，前缀除了redirect:，其后是请求path，而非jsp的path
						
						return modelAndView;//视图名称可以是string或view对象，redirect之后path应重新进行映射
						
					}
				
		}else if(result instanceof RedirectPostResult){

					
					if(isSuccess.equals(InterfaceReqResult.FAIL)){
						
						if(Strings.isNullOrEmpty(jspPath)){
							
							return new ModelAndView(JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
							
						}else{
							
							ModelAndView modelAndView = new ModelAndView(jspPath);
							
							modelAndView.addObject("result", result);

							return modelAndView;
							
						}
					}else{
						
						ModelAndView modelAndView = new ModelAndView();
						
						// A successful POST redirect renders the result's own JSP path with each
						// parameter as a model attribute. The null check skips adding them when
						// there is no parameter map.
						modelAndView.setViewName(((RedirectPostResult)result).getJspPath());
						
						Map<String, String> paramsMap = ((RedirectPostResult)result).getParamsMap();
						
						if(null != paramsMap){
							
							modelAndView.addAllObjects(paramsMap);
							
						}
						
						return modelAndView;
						
					}
				
		}else if((Object)result instanceof DirectPayResult){
			
			// DirectPayResult ignores both success and return type: its JSP path and attribute map
			// are used exactly as given.
			ModelAndView modelAndView = new ModelAndView(((DirectPayResult)(Object)result).getJspPath());
			
			modelAndView.addAllObjects(((DirectPayResult)(Object)result).getAttributeMap());
			
			return modelAndView;
			
		}else {
			
			// This makes the same HTML/JSON/XML choice as the DirectReturnResult branch, but both
			// success and failure expose the whole result under "result".
			if(InterfaceReturnType.TYPE_HTML.equals(returnType)){
				
				if(Strings.isNullOrEmpty(jspPath)){
					
					return new ModelAndView(JspPathConstants.DEFAULT_ERROR_PAGE_PATH);
					
				}else if(isSuccess.equals(InterfaceReqResult.FAIL)) {
					
					ModelAndView modelAndView = new ModelAndView(jspPath);
					
					modelAndView.addObject("result", result);

					return modelAndView;
					
				}else{
					
					return new ModelAndView(jspPath, "result", result);
					
				}
				
			}else if(InterfaceReturnType.TYPE_JSON.equals(returnType)){
				
				return generateJsonModelAndView(result);
				
			}else{
				
				return generateXmlModelAndView(result);
				
			}
			
		}
		
	}

	public static ModelAndView generateJsonModelAndView(Object modelObj){
		
		ModelAndView modelAndView = new ModelAndView();
		
		MappingJackson2JsonView view = new MappingJackson2JsonView();
		
		// With a single model entry, this flag makes the JSON body the value itself, with its
		// fields at top level rather than nested under "modelObj".
		view.setExtractValueFromSingleKeyModel(true);//配合事项：view在配置modelKey的同时也应该在ModelAndview中addObject对应的modelKey这个对象
		
		view.setModelKey("modelObj");
		
		modelAndView.setView(view);
		
		modelAndView.addObject("modelObj", modelObj);
		
		return modelAndView;
		
	}
	
	public static ModelAndView generateXmlModelAndView(Object modelObj){
		
		ModelAndView modelAndView = new ModelAndView();
		
		MappingJackson2XmlView view = new MappingJackson2XmlView();
		
		// The key must match the addObject key below so that this entry is serialized. The output
		// is written as UTF-8.
		view.setModelKey("modelObj");
		
		view.setEncoding(JsonEncoding.UTF8);
		
		modelAndView.setView(view);
		
		modelAndView.addObject("modelObj", modelObj);
		
		return modelAndView;
		
	}
	
	/**
	 * Renders the fixed pay-failure page with the given object under "result", whatever its type.
	 */
	public static ModelAndView generateHtmlModelAndView(Object modelObj){
		
		ModelAndView modelAndView = new ModelAndView(JspPathConstants.NEW_DEFAULT_PAY_FAIL_PAGE_PATH);
		
		modelAndView.addObject("result", modelObj);
		
		return modelAndView;
		
	}

}
