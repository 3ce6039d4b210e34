package com.cyvolio.common.vo;

import com.cyvolio.common.facade.IFacadeCommon;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A code table (table libclassm), and the cache of the code tables' items: each class is read from
 * libclassd once, at its first use.
 */
public class LibClassM implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final Map<String, List<LibClassD>> CACHE = new ConcurrentHashMap<String, List<LibClassD>>();

	private long seqid;
	private String classno = "";
	private String classname = "";

	/** The items of class classno, in display order. */
	public static List<LibClassD> getLibClassDList(String classno) {
		List<LibClassD> list = CACHE.get(classno);
		if (list == null) {
			list = IFacadeCommon.INSTANCE.getLibClassDByClassNo(classno);
			CACHE.put(classno, list);
		}
		return list;
	}

	/** Item number to item name of class classno, in display order. */
	public static Map<String, String> getStringValues(String classno) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (LibClassD d : getLibClassDList(classno)) {
			map.put(d.getItemno(), d.getItemname());
		}
		return map;
	}

	/** The item itemno of class classno; an empty item when there is none. */
	public static LibClassD getLibClassDVo(String classno, String itemno) {
		for (LibClassD d : getLibClassDList(classno)) {
			if (d.getItemno().equals(itemno)) {
				return d;
			}
		}
		return new LibClassD();
	}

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
}
