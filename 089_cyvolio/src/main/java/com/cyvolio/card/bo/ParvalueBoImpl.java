/*
 * Business layer for Parvaluetype records. Insert rejects a duplicate par number or par value,
 * checking through IFacade.INSTANCE rather than the parvalueDao field. Two SelectItem builders
 * turn the facade's full list into JSF options. The other methods forward to the IParvalueDao set
 * through setParvalueDao.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IParvalueDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ParvalueBoImpl extends BaseBo implements IParvalueBo {

	private static Logger logger = Logger.getLogger(ParvalueBoImpl.class);

	public IParvalueDao getParvalueDao() {
		return parvalueDao;
	}

	public void setParvalueDao(IParvalueDao parvalueDao) {
		this.parvalueDao = parvalueDao;
	}

	private IParvalueDao parvalueDao;

	public void insertParvaluetype(Parvaluetype data) throws XLCardRuntimeException {
		// The par number is checked first, then the par value, so a record that clashes on both
		// reports only the number. A new parno with parvalue 50, where a row with value 50 already
		// exists, fails on the second check.
		List list = IFacade.INSTANCE.getParvaluetypeByParNo(data.getParno());
		if (list.size() > 0) {
			throw new XLCardRuntimeException("面值编号[" + data.getParno() + "]已经存在");
		}
		list = IFacade.INSTANCE.getParvaluetypeByParValue(data.getParvalue());
		if (list.size() > 0) {
			throw new XLCardRuntimeException("面值(元)[" + data.getParvalue() + "]已经存在");
		}
		this.getParvalueDao().insertParvaluetype(data);

	}

	/**
	 * Unlike insert, update makes no duplicate checks.
	 */
	public void updateParvaluetype(Parvaluetype data) throws XLCardRuntimeException {
		this.getParvalueDao().updateParvaluetype(data);
	}

	public void deleteParvaluetype(Parvaluetype data) {
		this.getParvalueDao().deleteParvaluetype(data);
	}

	public void deleteParvaluetype(long... seqid) {
		this.getParvalueDao().deleteParvaluetype(seqid);
	}

	public Parvaluetype findParvaluetype(long seqid) {
		return this.getParvalueDao().findParvaluetype(seqid);
	}

	public List<Parvaluetype> getAllParvaluetype() {
		return this.getParvalueDao().getAllParvaluetype();
	}

	public List getParvaluetypeByParNo(String parNo) {
		return this.getParvalueDao().getParvaluetypeByParNo(parNo);
	}

	public List getParvaluetypeByParValue(Integer parValue) {
		return this.getParvalueDao().getParvaluetypeByParValue(parValue);
	}

	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype idata, PagedFliper pager) {
		return this.getParvalueDao().queryParvaluetype(idata, pager);
	}

	/**
	 * Each option's value is the par number and its label is the par value as text, in the
	 * facade's list order. A row with parno "A1" and parvalue 50 gives an option valued "A1" and
	 * labelled "50".
	 */
	public SelectItem[] getParvaluetypes() {
		List<Parvaluetype> list = IFacade.INSTANCE.getAllParvaluetype();
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getParno(),
					new StringBuilder().append(list.get(i).getParvalue()).toString());
		}
		return items;
	}

	/**
	 * The option value here is the par value itself, so that same row gives the value 50 and the
	 * label "50".
	 */
	public SelectItem[] getParvaluevalues() {
		List<Parvaluetype> list = IFacade.INSTANCE.getAllParvaluetype();
		SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new SelectItem(list.get(i).getParvalue(),
					new StringBuilder().append(list.get(i).getParvalue()).toString());
		}
		return items;
	}
}
