/*
 * Serializable dictionary category record with plain accessors. Static lookups serve the item
 * lists of a category from one cache shared by the whole class. getLibclassdValues fills that
 * cache from IFacade.INSTANCE on first use. getStringValues, getShortValues and getIntValues turn
 * the cached list into code-to-name maps in list order.
 */
package com.cyvolio.channel.xlthundercore.vo;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.common.util.Extendable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//数据字典类别
public class Libclassm  implements Serializable
{
	// 序列号
	private long seqid;
	// 类别编号
	private String classno ="";
	// 类别名称
	private String classname="";
	// 备注
	private String remark="";
	// 编辑人员
	private String editby="";
	// 编辑时间
	private String edittime="";

	/**
	 * Static, so one cache is shared by all instances and is left out of serialization.
	 */
	@Extendable
	private static final Map<String, List<Libclassd>> values = new HashMap<String, List<Libclassd>>();

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	/**
	 * Loads all categories only while the cache is empty and skips null item lists. Nothing here
	 * removes entries, so the cache is never reloaded once filled. An unknown classno returns
	 * null.
	 */
	public static synchronized List<Libclassd> getLibclassdValues(String classno){
		if(values.size() == 0){
			List<Libclassm> ms = IFacade.INSTANCE.getAllLibclassm();
			for (Libclassm m : ms) {
				List<Libclassd> ds = IFacade.INSTANCE.getLibClassDByClassNo(m.getClassno());
				if(ds != null){
					values.put(m.getClassno(), ds);
				}	
			}
		}
		return values.get(classno);
	}

	public static Map<String, String> getStringValues(String classno){
		List<Libclassd> list = getLibclassdValues(classno);
		// An unknown classno gives a null list, so list.size() throws NullPointerException; the
		// LinkedHashMap keeps the list's order.
		Map<String, String> map = new LinkedHashMap<String, String>(list.size());
		for (Libclassd d : list) {
			map.put(d.getItemno(), d.getItemname());
		}
		return map;
	}

	public static Map<Short, String> getShortValues(String classno){
		List<Libclassd> list = getLibclassdValues(classno);
		Map<Short, String> map = new LinkedHashMap<Short, String>(list.size());
		for (Libclassd d : list) {
			// Non-numeric or out-of-range codes such as "40000" throw NumberFormatException. Codes
			// "01" and "1" both become key 1, and the later name wins.
			map.put(Short.parseShort(d.getItemno()), d.getItemname());
		}
		return map;
	}
	
	public static Map<Integer, String> getIntValues(String classno){
		List<Libclassd> list = getLibclassdValues(classno);
		Map<Integer, String> map = new LinkedHashMap<Integer, String>(list.size());
		for (Libclassd d : list) {
			map.put(Integer.parseInt(d.getItemno()), d.getItemname());
		}
		return map;
	}	
}
