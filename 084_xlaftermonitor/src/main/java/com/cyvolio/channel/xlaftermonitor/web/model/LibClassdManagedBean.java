/*
 * Lets a user list, add, edit and delete the detail rows of one class. The class number is read
 * from the Libclassm bean bound as monitor_libclassm2, and every query and write is limited to
 * that class. Each write action checks its permission first and then goes through facade. Edit,
 * add and deleteSome then rerun getQueryLibclassdlist so the paged table shows the change. The
 * list is merged with two pagers, so the detail table pages separately from the outer one.
 */
package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.util.MonitorFunctionConstant;
import com.cyvolio.channel.xlaftermonitor.util.XLMonitorRuntimeException;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassd;
import com.cyvolio.channel.xlaftermonitor.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@FunRef(MonitorFunctionConstant.MONITOR_FUNC_LIBCLASS)
public class LibClassdManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(LibClassdManagedBean.class);
	
	/**
	 * Builds a filter that holds only the current class number and queries it with the second
	 * pager. Both pagers are passed to mergePagedDataModel so the first keeps its own state. The
	 * findBean call for monitor_libclassd loads the edit-form row; its result is not used here.
	 */
	public String getQueryLibclassdlist(){
		Libclassd lcd = new Libclassd();
		lcd.setClassno(getLcm().getClassno());
		findBean(Libclassd.class, "monitor_libclassd");//编辑表单: 列表seqid链接带来的行数据
		PagedFliper fliper1 = getFliper();
		PagedFliper fliper2 = getFliper(2);
		// Sorts by item number descending only when no sort column has been chosen yet.
		fliper2.setSortColumnIfEmpty("itemno desc");
		Sheet<Libclassd> sheet = facade.queryLibclassd(lcd, fliper2);
		mergePagedDataModel(sheet, fliper2,fliper1);
		return "";
	}
	
	public Libclassm getLcm(){
		return findBean(Libclassm.class, "monitor_libclassm2");
	}
	
	
	/**
	 * 删除按钮，数据在table后面及form表单中.
	 */
	public String delete(){
		authenticateDel();
		
		long seqid = findParamLong("seqid");
		// Only a positive seqid is deleted; zero or a negative value skips the delete.
		if (seqid>0){
			facade.getLibclassdById(seqid);
			facade.deleteLibclassdById(seqid);
		}
		return "";
	}
	
	/**
	 * 多选删除,数据在table中
	 */
	public String deleteSome(){	
		authenticateDel();
		
		// Deletes run one at a time with no catch, so an exception stops the remaining ids and
		// skips the list refresh.
		for (long seqid : findParamSeqids()) {
			facade.getLibclassdById(seqid);
			facade.deleteLibclassdById(seqid);
		}
		getQueryLibclassdlist();//重新得到列表数据
		return "";
	}
	
	/**
	 * 保存更新后的数据.
	 */
	private void updateCachedValues(Libclassd data,boolean deleteable) {
		try {
			Field f = Libclassm.class.getDeclaredField("values");
			f.setAccessible(true);
			Map<String, List<Libclassd>> values = (Map<String, List<Libclassd>>)f.get(null);
			if(deleteable){
				List<Libclassd> list = values.get(data.getClassno());
				if(list != null){
					list.remove(data);
				}
			}else{
				Libclassd lib = new Libclassd();
				lib.setClassno(data.getClassno());
				values.put(data.getClassno(), facade.queryLibclassd(lib, null).getDatas());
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
		String classno = getLcm().getClassno();
		Libclassd data = findBean(Libclassd.class, "monitor_libclassd");
		data.setClassno(classno);
		// The item id is the class number followed by the item number, for example class "A1" and
		// item "07" give "A107".
		data.setClassitemid(data.getClassno()+data.getItemno());
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			facade.updateLibclassd(data);
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassdlist();
		return "";
	}
	
	/**
	 * 增加按钮，数据在form表单中.
	 */
	public String add(){
		authenticateAdd();
		String classno = getLcm().getClassno();
		Libclassd data = findBean(Libclassd.class, "monitor_libclassd");
		data.setClassno(classno);
		data.setClassitemid(data.getClassno()+data.getItemno());
		data.setEditby(currentUserLogo());//修改者
		data.setEdittime(now());//修改时间
		try {
			facade.insertLibclassd(data);
		} catch (XLMonitorRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassdlist();
		return "";

	}
}
