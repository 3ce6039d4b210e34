/*
 * Gives controllers shared builders for Spring MVC responses: a JSP view by path, and Jackson JSON
 * or XML views that serialise one object stored under the key modelObj. It also copies a
 * PageResult's attributes into the Model and returns its JSP path as the view name, and flattens
 * request parameters for logs.
 */
package com.cyvolio.channel.gateway.interf.controller;

import com.cyvolio.channel.gateway.pay.result.PageResult;
import java.util.Arrays;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

import org.springframework.ui.Model;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;
import org.springframework.web.servlet.view.xml.MappingJackson2XmlView;

/**
 * @Title: AbstractController.java
 */
public abstract class AbstractController {

	protected ModelAndView generateJspModelAndView(String jspPath) {
		return new ModelAndView(jspPath);
	}

	protected ModelAndView generateJsonModelAndView() {
		// With no argument the JSON body is the serialised boolean true.
		return generateJsonModelAndView(true);
	}

	protected ModelAndView generateJsonModelAndView(Object modelObj) {
		ModelAndView modelAndView = new ModelAndView();

		MappingJackson2JsonView view = new MappingJackson2JsonView();
		// 直接取modelObj的值写入响应流
		view.setExtractValueFromSingleKeyModel(true);
		// Must match the attribute name added below, or the view would not find the object to
		// write.
		view.setModelKey("modelObj");

		modelAndView.setView(view);
		// Jackson2JsonView通过json序列化modelObj写入响应
		modelAndView.addObject("modelObj", modelObj);
		return modelAndView;
	}

	protected ModelAndView generateXmlModelAndView() {
		ModelAndView modelAndView = new ModelAndView();
		MappingJackson2XmlView view = new MappingJackson2XmlView();
		modelAndView.setView(view);
		return modelAndView;
	}

	protected ModelAndView generateXmlModelAndView(Object modelObj) {
		ModelAndView modelAndView = new ModelAndView();
		MappingJackson2XmlView view = new MappingJackson2XmlView();
		view.setModelKey("modelObj");
		modelAndView.setView(view);
		modelAndView.addObject("modelObj", modelObj);
		return modelAndView;
	}

	protected String generatePageResult(PageResult pageResult, Model model) {
		// The attributes are copied first so that the JSP returned as the view name can read them.
		model.addAllAttributes(pageResult.getModelAttributeMap());
		return pageResult.getJspPath();
	}
	

	/**
	 * 请求参数拼成 key=value&key=value ，用于日志
	 */
	protected String getParams(HttpServletRequest request) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			String[] values = entry.getValue();
			// Example: a=1 plus b sent twice as x and y gives a=1&b=[x, y], with pairs in the
			// parameter map's order; no parameters give an empty string.
			sb.append(entry.getKey()).append("=").append(values.length == 1 ? values[0] : Arrays.toString(values));
		}
		return sb.toString();
	}
}
