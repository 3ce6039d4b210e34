/*
 * Lists, adds, edits and deletes class header records through facade. The search filter is bound
 * as monitor_libclassm3 and the edit-form row as monitor_libclassm. Each write checks its
 * permission first. Edit, add and deleteSome reload the list afterwards; delete does not.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.util.XLMonitorRuntimeException;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_LIBCLASS)
public class LibClassmManagedBean extends BaseManagedBean {

	/**
	 * 初始化查询
	 */ 
	public String getQueryLibclassmlist(){
		//得到查询条件
		PagedFliper fliper = getFliper();
		// Sorts by class number ascending only when the pager has no sort column yet.
		fliper.setSortColumnIfEmpty("classno asc");
		
		Libclassm bean =  findBean(Libclassm.class, "monitor_libclassm3");
		findBean(Libclassm.class, "monitor_libclassm");//编辑表单: 列表seqid链接带来的行数据
		//生成分页表格的数据模型
		mergePagedDataModel(facade.queryLibclassm(bean,fliper), fliper);
		
		return "";
	}

	
	
	/**
	 * 删除按钮，数据在table后面及form表单中.
	 */
	public String delete(){
		authenticateDel();
		facade.deleteLibclassmById(findParamLong("seqid"));
		return "";
	}
	
	/**
	 * 多选删除,数据在table中
	 */
	public String deleteSome(){
		authenticateDel();
		// Ids are deleted in order with no catch, so one failure stops the rest and skips the
		// reload.
		for (long seqid : findParamSeqids()) {
			facade.deleteLibclassmById(seqid);
		}
		getQueryLibclassmlist();//重新得到列表数据
		return "";
	}


	/**
	 * 编辑按钮，数据在table后面及form表单中.
	 */
	public String edit(){
		authenticateEdit();
		Libclassm data = findBean(Libclassm.class, "monitor_libclassm");
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			// An XLMonitorRuntimeException from facade is turned into a message under jsmessage,
			// and the list is reloaded either way.
			facade.updateLibclassm(data);
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassmlist();
		return "";
	}
	
	/**
	 * 增加按钮，数据在form表单中.
	 */
	public String add(){
		authenticateAdd();
		Libclassm data = findBean(Libclassm.class, "monitor_libclassm");
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			facade.insertLibclassm(data);
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassmlist();
		return "";
	}

}
