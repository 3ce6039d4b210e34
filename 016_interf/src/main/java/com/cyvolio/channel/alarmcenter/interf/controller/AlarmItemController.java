/*
 * Exposes HTTP endpoints to add, list and update alarm items, with AlarmItemDAO doing the storage.
 * Additions also go through a scoring check in AlarmEngine. Add and update answer in XML with an
 * AlarmReceiveResult, where each failure carries its own code and message. Listing answers in JSON
 * with the matching items. The handlers keep no state of their own beyond the per-thread
 * ObjectMapper they inherit for logging.
 */
package com.cyvolio.channel.alarmcenter.interf.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.cyvolio.channel.alarmcenter.dbservice.dao.AlarmItemDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.engine.AlarmEngine;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmItemRequest;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.alarmcenter.receive.util.AlarmReceiveResultBuilder;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * alarm item controller。对外接口：
 * 1、"/alarmItem/request"：告警项录入；	
 * 2. /alarmItem/list : 根据条件查询所有的告警项
 * 3、"/alarmItem/update"：告警项更新；
 */
@Controller
public class AlarmItemController extends AbstractAlarmController{
	
	private static final Logger logger = LoggerFactory.getLogger(AlarmItemController.class);
	
	@Autowired
	private AlarmItemDAO alarmItemDAO;
	
	@Autowired
	private AlarmEngine alarmEngine;
	
	/**
	 * 新增一条告警项。在插入之前验证告警项，如果告警项评估分数不达标，不进行插入
	 * @param request
	 * @param httpServletRequest
	 * @return
	 */
    @RequestMapping (value = "/alarmItem/request", produces = "application/xml")
    public ModelAndView addAlarmItem(AlarmItemRequest request, HttpServletRequest httpServletRequest) {
    	logger.info("addAlarmItem...queryString:{}", httpServletRequest.getQueryString());
    	//校验参数是否为空
    	AlarmReceiveResult alarmReceiveResult = AlarmReceiveResultBuilder.validateParams(request);
    	// A non-null result means the parameter check failed, so it becomes the XML response and
    	// nothing is saved.
    	if(alarmReceiveResult != null){
    		return generateXmlModelAndView(alarmReceiveResult);
    	}
    	
    	try {
    		//校验告警项配置是否合格
			boolean validate = alarmEngine.validate(request);
			// When the engine returns false, the item is rejected with code 10, and the message
			// tells the caller a final score of at least 5 is expected.
			if(!validate){
		    	AlarmReceiveResult receiveResult = new AlarmReceiveResult("10", "alarmItem validate not passed, please check final score >= 5");
		    	return generateXmlModelAndView(receiveResult);
			}
		} catch (Exception e) {
			// Any exception from the engine is turned into code 13 carrying its message, so the
			// caller still gets an XML answer and the item is not saved.
			logger.error("validate alarmItem error with message: " + e.getMessage(), e);
	    	AlarmReceiveResult receiveResult = new AlarmReceiveResult("13", "validate alarmItem error with message: " + e.getMessage());
	    	return generateXmlModelAndView(receiveResult);
		}
    	// Reached only when the parameters passed and the engine approved the item.
    	alarmItemDAO.saveAlarmItem(request);
        return generateXmlModelAndView(AlarmReceiveResultBuilder.success());
    }

    /**
     * 查询所有的告警项
     * @param request
     * @param httpServletRequest
     * @return
     */
    @RequestMapping (value = "/alarmItem/list", produces = "application/json")
    public ModelAndView listAlarmItem(AlarmItemRequest request, HttpServletRequest httpServletRequest) {
    	// A missing filter is replaced by an empty request, so the DAO always receives a non-null
    	// object.
    	if(request == null){
    		request = new AlarmItemRequest();
    	}
    	List<AlarmItem> alarmItemList = alarmItemDAO.findAlarmItem(request);
    	try {
			// The list is serialized only for this log line; a serialization failure is logged and
			// the JSON response is still returned.
			logger.info("listAlarmItem... queryString: {}, response: {}", httpServletRequest.getQueryString(), mapper.get().writeValueAsString(alarmItemList));
		} catch (JsonProcessingException e) {
			logger.error(e.getMessage(), e);
		}
        return generateJsonModelAndView(alarmItemList);
    }
    
    /**
     * 更新告警项，以id作为条件进行更新,其他字段为更新对象
     * @param request
     * @param httpServletRequest
     * @return
     */
    @RequestMapping (value = "/alarmItem/update", produces = "application/xml")
    public ModelAndView updateAlarmItem(AlarmItemRequest request, HttpServletRequest httpServletRequest) {
    	logger.info("addAlarmItem...queryString:{}", httpServletRequest.getQueryString());
    	Long id = request.getId();
    	// An update with no id is refused with code 13 before the DAO is called, because the id
    	// selects which item the other fields update.
    	if(id == null){
    		AlarmReceiveResult receiveResult = new AlarmReceiveResult("13", "id could not be null!");
            return generateXmlModelAndView(receiveResult);
    	}
    	alarmItemDAO.updateAlarmItem(request);
        return generateXmlModelAndView(AlarmReceiveResultBuilder.success());
    }
}
