/*
 * Receives alarm reports from outside systems and lists stored alarm data. An incoming report is
 * logged as JSON and handed, together with the raw servlet request, to AlarmService. The service's
 * AlarmReceiveResult is returned as XML. Listing queries AlarmDataDAO with the bound filter and
 * returns the matches as JSON.
 */
package com.cyvolio.channel.alarmcenter.interf.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmDataDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmRequest;
import com.cyvolio.channel.alarmcenter.receive.service.AlarmService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * alarm controller。对外接口：
 * 1、"/alarm/request"：告警请求；	
 * 2. /alarm/list : 根据条件查询所有的告警信息
 * 
 * 外部系统调用此接口提供对应的告警信息
 */
@Controller
public class AlarmRequestController extends AbstractAlarmController{

	private static final Logger logger = LoggerFactory.getLogger(AlarmRequestController.class);
	
    @Autowired
    private AlarmService alarmService;
    
    @Autowired
    private AlarmDataDAO alarmDataDAO;
    
    @RequestMapping (value = "/alarm/request", produces = "application/xml")
    public ModelAndView alarmRequestByXml(AlarmRequest alarmRequest, HttpServletRequest httpServletRequest) {
    	try {
			// Serializing the request is done only for the log; a JsonProcessingException is
			// logged and the request is still processed.
			logger.info("alarmRequestByXml...queryString: {}, alarmRequest: {}", httpServletRequest.getQueryString(), mapper.get().writeValueAsString(alarmRequest));
		} catch (JsonProcessingException e) {
			logger.error("", e);
		}
        // Validation and storage of the alarm happen inside the service; this handler only wraps
        // the result it gets back as an XML view.
        AlarmReceiveResult result = alarmService.receiveAlarmRequest(alarmRequest, httpServletRequest);
        return generateXmlModelAndView(result);
    }

    /**
     * 查询所有告警信息
     * @param alarmData
     * @param httpServletRequest
     * @return
     */
    @RequestMapping (value = "/alarm/list", produces = "application/json")
    public ModelAndView listAlarmData(AlarmData alarmData, HttpServletRequest httpServletRequest) {
    	// A null filter is replaced by an empty AlarmData, so the DAO always receives an object.
    	if(alarmData == null){
    		alarmData = new AlarmData();
    	}
    	List<AlarmData> alarmDataList = alarmDataDAO.findAlarmData(alarmData);
    	try {
			// The list is serialized only for logging; a failure here does not stop the JSON
			// response.
			logger.info("listAlarmData... queryString: {}, response: {}", httpServletRequest.getQueryString(), mapper.get().writeValueAsString(alarmDataList));
		} catch (JsonProcessingException e) {
			logger.error(e.getMessage(), e);
		}
        return generateJsonModelAndView(alarmDataList);
    }
}
