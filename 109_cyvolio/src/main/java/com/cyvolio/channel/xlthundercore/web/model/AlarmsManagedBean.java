/*
 * JSF managed bean for alarms: a paged list with a default date range of yesterday, delete and
 * edit actions each run after a permission check, and alarm status options and a code-to-name map
 * read through queryLibclassd. The edit form's bean comes from the "tc_alarms" key, the list
 * filters from "tc_alarms2".
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Alarms: table alarms ManagedBean
 * 
 */
@FunRef("TcAlarms")
public class AlarmsManagedBean extends BaseManagedBean {

	public String getQueryAlarmslist() {
		PagedFliper fliper = getFliper();
		Alarms params = findBean(Alarms.class,
				"tc_alarms2");
		// The edit form (tc_alarms) takes the row link's parameters.
		findBean(Alarms.class, "tc_alarms");

		// Rows are sorted by balancedate ascending unless a sort column is already set.
		fliper.setSortColumnIfEmpty("balancedate asc");
		// 默认是昨天的
		if (isEmpty(params.getFromdate())) {
			String today = DatetimeUtil.today();

			params.setFromdate(DatetimeUtil.addDate(today, "D", -1));
		}
		if (isEmpty(params.getTodate())) {
			String today = DatetimeUtil.today();

			params.setTodate(DatetimeUtil.addDate(today, "D", -1));
		}

		Sheet<Alarms> sheet = facade.queryAlarms(params, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	/**
	 * 删除1条或多条
	 * 
	 * @return String
	 */
	public String deleteSome() {

		// The delete permission check runs before the facade removes the rows whose ids
		// findParamSeqids returns.
		authenticateDel();
		facade.deleteAlarmsById(findParamSeqids());
		return "";
	}

	/**
	 * Edit an Element
	 * 
	 * @return String
	 */
	public String edit() {
		authenticateEdit();
		Alarms ele = findBean(Alarms.class,
				"tc_alarms");
		// Operator and time are stamped before the update; a RuntimeException from updateAlarms is
		// caught and its message goes to mergeBean under "jsmessage" instead of propagating.
		ele.setOperateby(currentUserLogo());
		ele.setOperatetime(now());
		try {			
			facade.updateAlarms(ele);
		} catch (RuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		return "";
	}
	
	public SelectItem[] getAlarmStatuses() {
		SelectItem[] alarmStatus = (SelectItem[]) getRequestAttribute("alarmstatues");
		if (alarmStatus == null) {
			Libclassd ld = new Libclassd();
			ld.setClassno(ThundercoreConstant.LIBCLASS_ALARM_STATUS);
			List<Libclassd> alarmStatusList = facade
					.queryLibclassd(ld, null).getDatas();
			alarmStatus = new SelectItem[alarmStatusList.size()];
			for (int i = 0; i < alarmStatusList.size(); i++) {
				// Option value is itemno, label is itemname, in list order.
				alarmStatus[i] = new SelectItem(alarmStatusList.get(i).getItemno(),
						alarmStatusList.get(i).getItemname());
			}
			setRequestAttribute("alarmstatus", alarmStatus);
		}
		return alarmStatus;
	}

	public Hashtable<String,String> getAlarmStatusMap() {
		// The map is stored as a request attribute under "alarmstatusmap", so later calls in the
		// same request skip the query.
		Hashtable<String, String> alarmStatusHt = (Hashtable<String, String>) getRequestAttribute("alarmstatusmap");
		if (alarmStatusHt == null) {
			Libclassd ld = new Libclassd();
			ld.setClassno(ThundercoreConstant.LIBCLASS_ALARM_STATUS);
			List<Libclassd> alarmStatusList = facade
					.queryLibclassd(ld, null).getDatas();
			alarmStatusHt = new Hashtable<String,String>();
			for (int i = 0; i < alarmStatusList.size(); i++) {
				alarmStatusHt.put(alarmStatusList.get(i).getItemno(),
						alarmStatusList.get(i).getItemname());
			}
			setRequestAttribute("alarmstatusmap", alarmStatusHt);
		}
		return alarmStatusHt;
	}
	
}
