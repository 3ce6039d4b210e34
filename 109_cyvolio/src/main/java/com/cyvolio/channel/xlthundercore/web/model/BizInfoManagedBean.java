/*
 * Manages business records: lists them with paging, adds, edits and deletes them, then re-runs the
 * list query after each change. The authorization flags chosen on the form are joined into one
 * comma-separated string before saving. The getter for those flags instead splits the stored
 * string of the "tc_bizinfo" bean. Code tables for department, authorization flag and status are
 * loaded through queryLibclassd and turned into select items, cached per request. Each action
 * first calls the matching authenticate method.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("TcBizinfo")
public class BizInfoManagedBean extends BaseManagedBean {
	/**
	 * 查询业务信息列表
	 * @return
	 */
	public String getQueryBizinfolist() {
		this.authenticateRun();
		
		// 保存查询条件，得到分页对象
		PagedFliper fliper = this.getFliper();
		
		// 将jsp上定义的tc_bizinfo2的值（调用queryBizinfo（）传参）
		Bizinfo bizinfo = this.findBean(Bizinfo.class, "tc_bizinfo2");
		// 编辑表单tc_bizinfo取列表行链接带来的参数
		this.findBean(Bizinfo.class, "tc_bizinfo");
		
		// 未指定状态时默认查询状态N
		if (this.isEmpty(bizinfo.getBizstatus()))
			bizinfo.setBizstatus(ThundercoreConstant.BIZ_STATUS_NORMAL);
		
		// 设置排序字段
		fliper.setSortColumnIfEmpty("bizno");
		
		// 按传入条件和排序字段取得结果集
		Sheet<Bizinfo> sheet = this.facade.queryBizinfo(bizinfo, fliper);
		
		// 放入分页对象
		this.mergePagedDataModel(sheet, fliper);
		return "";
	}
	/**
	 * 删除
	 * 
	 * @return
	 */
	public String deleteSome() {
		// Deletes by the ids taken from the request, then re-queries so the page shows the list
		// without them.
		this.authenticateDel();
		this.facade.deleteBizinfoById(this.findParamSeqids());
		this.getQueryBizinfolist();
		return "";
	}
	
	/**
	 * 编辑
	 * 
	 * @return
	 */
	public String edit() {
		this.authenticateEdit();
		/*
		 * 1 获得jsf页面中声明好的BizInfo对象数据
		 * 2 调用Facade的更新方法来修改数据库数据
		 * 3 使用getQueryBizinfolist方法重新查询列表数据
		 */
		// 1
		Bizinfo data = this.findBean(Bizinfo.class, "tc_bizinfo");
		
		// Joins the selected flags with commas and no trailing comma. For example, {"A","B","C"}
		// gives "A,B,C", and an empty selection gives "".
		String flags = "";
		for(int i =0; i<authFlagSelected.length; i++ ){
			flags+=authFlagSelected[i];
			if(i != authFlagSelected.length-1)
				flags+=",";
		}
		data.setAuthflag(flags);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// 2
		try {
			this.facade.updateBizinfo(data);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		// 3
		this.getQueryBizinfolist();
		return "";
	}
	
	/**
	 * 增加
	 * 
	 * @return
	 */
	public String add() {
		this.authenticateAdd();
		/*
		 * 1 获得jsf页面中声明好的BizInfo对象数据
		 * 2 调用Facade的插入方法来新增数据库数据
		 * 3 使用getQueryBizinfolist方法重新查询列表数据
		 */
		// 1
		Bizinfo data = this.findBean(Bizinfo.class, "tc_bizinfo");
		
		String flags = "";
		for(int i =0; i<authFlagSelected.length; i++ ){
			flags+=authFlagSelected[i];
			if(i != authFlagSelected.length-1)
				flags+=",";
		}
		data.setAuthflag(flags);
		// A new record gets both input and edit stamps from the same user, each from its own now()
		// call.
		data.setInputby(currentUserLogo());
		data.setInputtime(now());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// 2
		try {
			// Errors from insert are handled in the same way as in edit: the message is shown and
			// the list is reloaded.
			this.facade.insertBizinfo(data);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		// 3
		this.getQueryBizinfolist();
		return "";
	}
	
	/**
     * 所属部门的SelectItem
     * @return
     */
    public SelectItem[] getBizDepts() {
        // Select items are built from the department code table once per request and cached under
        // "thundercore_bizdepts".
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("thundercore_bizdepts");
        if (items == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_DEPT);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = new SelectItem((list.get(i).getItemno()), list.get(i).getItemname());
            }
            this.setRequestAttribute("thundercore_bizdepts", items);
        }
        return items;
    }
    
    /**
     * 业务权限标识的SelectItem
     * @return
     */
    public SelectItem[] getAuthFlags() {
    	SelectItem[] items = (SelectItem[]) this.getRequestAttribute("thundercore_authflags");
        if (items == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_AUTHFLAG);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = new SelectItem((list.get(i).getItemno()), list.get(i).getItemname());
            }
            this.setRequestAttribute("thundercore_authflags", items);
        }
        return items;
    }
    
    /**
     * Filled by the setter when the form is submitted, and read only by add and edit. The getter
     * below does not return this field.
     */
    private String[] authFlagSelected;
    
    public void setAuthFlagSelected(String[] authFlagSelected) {
		this.authFlagSelected = authFlagSelected;
	}
    
    public String[] getAuthFlagSelected() {
		// Splits the authflag of the "tc_bizinfo" bean on commas, so the form's check boxes start
		// from the stored value. A null flag gives an empty array.
		String[] flags = null;
		Bizinfo data=this.findBean(Bizinfo.class, "tc_bizinfo");
		if(data.getAuthflag()!=null){
			String authFlag = data.getAuthflag();
			flags = authFlag.split(",");
		}
		else
			flags = new String[0];
		return flags;
	}
	
	
	/**
	 * Unlike the request-cached tables, this map is kept on the bean instance and loaded only once
	 * for that instance.
	 */
	private Hashtable<String, String> bizstatusMap;
	/**
     * 状态的SelectItem
     * @return
     */
    public SelectItem[] getBizStatuses() {
        SelectItem[] items = (SelectItem[]) this.getRequestAttribute("thundercore_bizstatus");
        if (items == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_STATUS);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
            items = new SelectItem[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = new SelectItem((list.get(i).getItemno()), list.get(i).getItemname());
            }
            this.setRequestAttribute("thundercore_bizstatus", items);
        }
        return items;
    }
    
    /**
     * 业务状态的Map
     * @return
     */
    public Hashtable<String, String> getBizstatusMap() {
        if (bizstatusMap == null) {
        	Libclassd data = new Libclassd();
        	data.setClassno(ThundercoreConstant.LIBCLASS_BIZ_STATUS);
        	List<Libclassd> list = this.facade.queryLibclassd(data, null).getDatas();
        	bizstatusMap = new Hashtable<String, String>();
            for (Libclassd item: list )
            	bizstatusMap.put(item.getItemno(), item.getItemname());
        }

        return bizstatusMap;
    }
    
    /**
	 * 设置
	 */
	public void set(){
		// Copies the stored authflag of the record whose id is in "one_seqid" into the form bean.
		// If the parameter is missing or fails to parse, the exception is ignored, seqid stays 0
		// and nothing is copied.
		long seqid = 0;
		Bizinfo data=this.findBean(Bizinfo.class, "tc_bizinfo");
		
		try{
			seqid = this.findParamLong("one_seqid");
		}
		
		catch(Exception e){
		}
		
		if(seqid>0){
			data.setAuthflag(this.facade.getBizinfoById(seqid).getAuthflag());
		}
	}
}
