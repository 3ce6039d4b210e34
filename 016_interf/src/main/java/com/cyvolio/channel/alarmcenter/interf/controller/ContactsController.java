/*
 * Exposes endpoints to add, list and update contacts, backed by ContactDAO. Add and update check
 * their input first and answer in XML with an AlarmReceiveResult, which is either the failure or
 * the shared success result. Listing answers in JSON with the contacts that match the bound
 * filter. Unlike alarm items, a contact has to pass only the parameter check before it is saved.
 */
package com.cyvolio.channel.alarmcenter.interf.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.cyvolio.channel.alarmcenter.dbservice.dao.ContactDAO;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;
import com.cyvolio.channel.alarmcenter.receive.pojo.AlarmReceiveResult;
import com.cyvolio.channel.alarmcenter.receive.pojo.ContactRequest;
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
 * contacts controller。对外接口：
 * 1、"/contacts/request"：联系人信息录入；	
 * 2. /contacts/list : 根据条件查询所有的联系人信息
 * 3、"/contacts/update"：联系人信息更新；
 */
@Controller
public class ContactsController extends AbstractAlarmController{

	private static final Logger logger = LoggerFactory.getLogger(ContactsController.class);
	
	@Autowired
	private ContactDAO contactDAO;
	
    @RequestMapping (value = "/contacts/request", produces = "application/xml")
    public ModelAndView addContact(ContactRequest request, HttpServletRequest httpServletRequest) {
    	logger.info("addAlarmItem...queryString:{}", httpServletRequest.getQueryString());
    	//校验参数
    	AlarmReceiveResult alarmReceiveResult = AlarmReceiveResultBuilder.validateParams(request);
    	// A non-null result from validateParams means the check failed, so it is sent back and the
    	// contact is not saved.
    	if(alarmReceiveResult != null){
    		return generateXmlModelAndView(alarmReceiveResult);
    	}
    	// Reached only after the parameter check passes; no further scoring is done for contacts.
    	contactDAO.saveContact(request);
        return generateXmlModelAndView(AlarmReceiveResultBuilder.success());
    }

    /**
     * 联系人信息查询，为NULL时查询所有
     * @param request
     * @param httpServletRequest
     * @return
     */
    @RequestMapping (value = "/contacts/list", produces = "application/json")
    public ModelAndView listContacts(ContactRequest request, HttpServletRequest httpServletRequest) {
    	// A missing filter is replaced by an empty ContactRequest, so the DAO always receives a
    	// non-null object.
    	if(request == null){
    		request = new ContactRequest();
    	}
    	List<Contact> contactList = contactDAO.findContact(request);
    	try {
			// The contact list is serialized only for the log line; a serialization error is
			// logged and the response is still returned.
			logger.info("listContacts... queryString: {}, response: {}", httpServletRequest.getQueryString(), mapper.get().writeValueAsString(contactList));
		} catch (JsonProcessingException e) {
			logger.error(e.getMessage(), e);
		}
        return generateJsonModelAndView(contactList);
    }
    
    /**
     * 更新联系人信息
     * @param request
     * @param httpServletRequest
     * @return
     */
    @RequestMapping (value = "/contacts/update", produces = "application/xml")
    public ModelAndView updateContact(ContactRequest request, HttpServletRequest httpServletRequest) {
    	logger.info("addAlarmItem...queryString:{}", httpServletRequest.getQueryString());
    	Long id = request.getId();
    	// Without an id the update is refused with code 13 before the DAO is touched.
    	if(id == null){
    		AlarmReceiveResult receiveResult = new AlarmReceiveResult("13", "contact id could not be null!");
            return generateXmlModelAndView(receiveResult);
    	}
    	// The whole request, including its id, is handed to the DAO, and success is reported
    	// without checking whether any contact changed.
    	contactDAO.updateContact(request);
        return generateXmlModelAndView(AlarmReceiveResultBuilder.success());
    }
}
