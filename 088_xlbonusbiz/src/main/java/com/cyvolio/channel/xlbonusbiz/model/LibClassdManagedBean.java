/*
 * Manages the item rows of a single dictionary class. The master bean bonusbiz_libclassm2 supplies
 * the class number, and add and edit stamp that number onto each item. Every change except single
 * delete reloads the item list. Facade rejections go into the jsmessage bean rather than being
 * thrown.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.XLBonusbizRuntimeException;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassm;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@FunRef("BonusbizLibclass")  
public class LibClassdManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(LibClassdManagedBean.class);
	
	
	/**
	 * Items are filtered to the chosen class and paged by the second fliper, ordered by item
	 * number descending when no sort is set. The first fliper is passed along as well.
	 */
	public String getQueryLibclassdlist() {
		Libclassd lcd = new Libclassd();
		lcd.setClassno(getLcm().getClassno());
		
		PagedFliper fliper1 = getFliper();
		PagedFliper fliper2 = getFliper(2);
		
		fliper2.setSortColumnIfEmpty("itemno desc");
		
		Sheet<Libclassd> sheet = facade.queryLibclassd(lcd, fliper2);
		findBean(Libclassd.class, "bonusbiz_libclassd");// the row link's fields into the edit form
		mergePagedDataModel(sheet, fliper2, fliper1);

		return "";
	}
	
	public Libclassm getLcm(){
		return this.findBean(Libclassm.class, "bonusbiz_libclassm2");
	}
	
	public String delete() {
		authenticateDel();
		
		long seqid = findParamLong("seqid");
		// A non-positive seqid skips the delete. Unlike deleteSome, this path does not refresh the
		// list.
		if(seqid>0){				
			facade.getLibclassdById(seqid);
			facade.deleteLibclassdById(seqid);
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		for (long seqid : this.findParamSeqids()) {
			facade.getLibclassdById(seqid);
			facade.deleteLibclassdById(seqid);
		}
		getQueryLibclassdlist();
		return "";
	}

	
	@SuppressWarnings("unchecked")
	private void updateCachedValues(Libclassd data, boolean deleteable) {
		try {
			Field f = Libclassm.class.getDeclaredField("values");
			f.setAccessible(true);

			Map<String, List<Libclassd>> values = (Map<String, List<Libclassd>>) f.get(null);
			if (deleteable) {
				List<Libclassd> list = values.get(data.getClassno());
				if (list != null) {
					list.remove(data);
				}
			} else {
				Libclassd lib = new Libclassd();
				lib.setClassno(data.getClassno());
				values.put(data.getClassno(), facade.queryLibclassd(lib, null).getDatas());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public String edit() {
		authenticateEdit();
		String classno = getLcm().getClassno();
		Libclassd data = this.findBean(Libclassd.class, "bonusbiz_libclassd");
		data.setClassno(classno);
		// The composite key is classno followed by itemno, so class A1 with item 05 gives A105.
		data.setClassitemid(data.getClassno() + data.getItemno());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			facade.updateLibclassd(data);
		} catch (XLBonusbizRuntimeException e) {
			// The error text goes to the page through jsmessage, and the list still refreshes
			// below.
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassdlist();
		return "";
	}

	public String add() {
		authenticateAdd();
		String classno = getLcm().getClassno();
		Libclassd data = this.findBean(Libclassd.class, "bonusbiz_libclassd");
		data.setClassno(classno);
		data.setClassitemid(data.getClassno() + data.getItemno());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		
		try {
			facade.insertLibclassd(data);
		} catch (XLBonusbizRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		getQueryLibclassdlist();
		return "";
	}
	
}
