/*
 * Maintains configuration entries that pair a configno with a configvalue, all through facade. The
 * search filter is bound as monitor_libconfig2 and the form row as monitor_libconfig. Listing
 * needs the run permission, and each write needs its own permission. The entry whose configno
 * equals PageSize, ignoring case, is handled specially: deleteSome refuses to remove it, and
 * editing it also changes PagedFliper.DEFAULTPAGESIZE in memory.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.util.XLMonitorRuntimeException;
import com.cyvolio.channel.xlaftermonitor.vo.Libconfig;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.lang.reflect.Field;
import java.util.Map;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_LIBCONFIG)
public class LibConfigManagedBean extends BaseManagedBean {

	
	/**
	 * 初始化查询
	 */
	public String getQueryLibconfiglist(){
		authenticateRun();
		//得到查询条件
		PagedFliper fliper = getFliper();
		// Sorts by configno ascending unless a sort column is already set.
		fliper.setSortColumnIfEmpty("configno asc");
		
		Libconfig bean =  findBean(Libconfig.class, "monitor_libconfig2");
		findBean(Libconfig.class, "monitor_libconfig");//编辑表单: 列表seqid链接带来的行数据
		//生成分页表格的数据模型
		mergePagedDataModel(facade.queryLibconfig(bean,fliper), fliper);
		
		return "";
	}
	
	/**
	 * 删除按钮，数据在table后面及form表单中.
	 */
	public String delete(){
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Only a positive seqid is deleted.
		if (seqid>0){
			facade.getLibconfigById(seqid);
			facade.deleteLibconfigById(seqid);
		}	
		return "";
	}

	/**
	 * 多选删除,数据在table中
	 */
	public String deleteSome(){
		authenticateDel();
		
		// This first pass only checks the selection. If any selected id is the PageSize entry,
		// nothing is deleted: an alert is shown, the list is reloaded and the method returns. This
		// makes the delete all-or-nothing for that rule.
		for (long seqid : findParamSeqids()) {
			Libconfig data = facade.getLibconfigById(seqid);
			if("PageSize".equalsIgnoreCase(data.getConfigno())){
				alertJS("页码的系统配置不可以删除！");
				getQueryLibconfiglist();
				return "";
			}
		}
		// This second pass runs only when no selected row was PageSize.
		for (long seqid : findParamSeqids()) {
			facade.deleteLibconfigById(seqid);
		}
		getQueryLibconfiglist();//重新得到列表数据
		return "";
	}
	
	/**
	 * 保存更新后的数据.
	 */
	private void updateCachedValues(Libconfig data,boolean deleteable) {
		try {
			Field f = Libconfig.class.getDeclaredField("values");
			f.setAccessible(true);
			Map<String, String> values = (Map<String, String>)f.get(null);
			if(deleteable){
				values.remove(data.getConfigno());
			}else{
				values.put(data.getConfigno(), data.getConfigvalue());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 编辑按钮，数据在table后面及form表单中.
	 */
	public String edit(){
		authenticateEdit();
		Libconfig data = findBean(Libconfig.class, "monitor_libconfig");
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			// The value is parsed before the update, so a non-numeric page size throws
			// NumberFormatException and the row is not saved. The static default changes only
			// after updateLibconfig succeeds. For example, "30" sets DEFAULTPAGESIZE to 30, while
			// "abc" leaves both the stored row and the default as they were.
			Integer pagesize = null;
			if("PageSize".equalsIgnoreCase(data.getConfigno())){
				pagesize = Integer.valueOf(data.getConfigvalue());
			}
			facade.updateLibconfig(data);
			if(pagesize != null){
				PagedFliper.DEFAULTPAGESIZE = pagesize;
			}
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		} catch (NumberFormatException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}

		getQueryLibconfiglist();
		return "";
	}
	
	/**
	 * 增加按钮，数据在form表单中.
	 */
	public String add(){
		authenticateAdd();
		Libconfig data = findBean(Libconfig.class, "monitor_libconfig");
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			facade.insertLibconfig(data);
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibconfiglist();
		return "";
	}
	
}
