/*
 * Builds the Spring MVC ModelAndView objects that the alarm controllers return, choosing a JSP
 * view by path or a Jackson JSON or XML view. It also gives each request thread its own
 * ObjectMapper, which subclasses use to log payloads. The one-argument builders store the payload
 * under the key modelObj and point the view at that key, so only that object is rendered.
 */
package com.cyvolio.channel.alarmcenter.interf.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;
import org.springframework.web.servlet.view.xml.MappingJackson2XmlView;

public abstract class AbstractAlarmController {

	/**
	 * Each thread creates its own ObjectMapper on its first get(), so concurrent requests never
	 * share an instance.
	 */
	protected final ThreadLocal<ObjectMapper> mapper = new ThreadLocal<ObjectMapper>() {
		@Override
		protected ObjectMapper initialValue() {
			return new ObjectMapper();
		}
	};
	
	protected ModelAndView generateJspModelAndView(String jspPath){
		return new ModelAndView(jspPath);
		
	}
	
	protected ModelAndView generateJsonModelAndView(){
		return generateJsonModelAndView(true);
	}

	protected ModelAndView generateJsonModelAndView(Object modelObj) {
		ModelAndView modelAndView = new ModelAndView();
		MappingJackson2JsonView view = new MappingJackson2JsonView();
		// With one model key, extraction renders the value itself, so a list comes out as [...]
		// rather than {"modelObj":[...]}.
		view.setExtractValueFromSingleKeyModel(true);
		view.setModelKey("modelObj");
		modelAndView.setView(view);
		modelAndView.addObject("modelObj", modelObj);
		return modelAndView;
	}

	protected ModelAndView generateXmlModelAndView(){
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
}
