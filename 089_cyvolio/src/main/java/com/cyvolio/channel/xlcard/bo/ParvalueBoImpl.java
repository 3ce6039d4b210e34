/*
 * Implements IParvalueBo over an injected IParvalueDao and builds JSF SelectItem arrays for select
 * components. Insert requires both the par number and the par value to be unused. It checks them
 * through the IFacade.INSTANCE singleton instead of the DAO field, and the two SelectItem builders
 * read the full list the same way. The other data operations forward to the DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IParvalueDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ParvalueBoImpl extends BaseBo implements IParvalueBo {
	private static Logger logger = Logger.getLogger(ParvalueBoImpl.class);
	private IParvalueDao parvalueDao;

	public IParvalueDao getParvalueDao() {
		return parvalueDao;
	}

	public void setParvalueDao(IParvalueDao parvalueDao) {
		this.parvalueDao = parvalueDao;
	}

	@SuppressWarnings("unchecked")
	public void insertParvaluetype(Parvaluetype pv) throws XLCardRuntimeException {
		// Checks the par number first, then the par value. Either lookup returning any row throws
		// XLCardRuntimeException, so the DAO insert runs only when both are free.
		List parnoDatas = IFacade.INSTANCE.getParvaluetypeByParNo(pv.getParno());
		if (parnoDatas.size()>0)
			throw new XLCardRuntimeException("面值编号[" + pv.getParno() + "]已经存在");
		List parvalueDatas = IFacade.INSTANCE.getParvaluetypeByParValue(pv.getParvalue());
		if (parvalueDatas.size()>0)
			throw new XLCardRuntimeException("面值(元)[" + pv.getParvalue() + "]已经存在");
		this.getParvalueDao().insertParvaluetype(pv);
	}

	/**
	 * Makes no uniqueness check, unlike insert; the object goes straight to the DAO.
	 */
	public void updateParvaluetype(Parvaluetype pv) throws XLCardRuntimeException {
		this.getParvalueDao().updateParvaluetype(pv);
	}

	public void deleteParvaluetype(Parvaluetype pv) {
		this.getParvalueDao().deleteParvaluetype(pv);
	}

	public void deleteParvaluetype(long... id) {
		this.getParvalueDao().deleteParvaluetype(id);
	}

	public Parvaluetype findParvaluetype(long parid) {
		return this.getParvalueDao().findParvaluetype(parid);
	}

	public List<Parvaluetype> getAllParvaluetype() {
		return this.getParvalueDao().getAllParvaluetype();
	}

	@SuppressWarnings("unchecked")
	public List getParvaluetypeByParNo(String parno) {
		return this.getParvalueDao().getParvaluetypeByParNo(parno);
	}

	@SuppressWarnings("unchecked")
	public List getParvaluetypeByParValue(Integer parvalue) {
		return this.getParvalueDao().getParvaluetypeByParValue(parvalue);
	}

	public Sheet<Parvaluetype> queryParvaluetype(Parvaluetype parv, PagedFliper fliper) {
		return this.getParvalueDao().queryParvaluetype(parv, fliper);
	}

	public SelectItem[] getParvaluetypes() {
		List<Parvaluetype> list = IFacade.INSTANCE.getAllParvaluetype();
		// Builds one option per Parvaluetype in list order. The submitted value is the par number
		// and the label is the par value as text. For example, parno "P10" with parvalue 10 gives
		// value "P10" and label "10"; a null parvalue shows as "null".
		SelectItem[] pv = new SelectItem[list.size()];
		for (int i = 0; i < pv.length; i++) {
			pv[i] = new SelectItem(list.get(i).getParno(), "" + list.get(i).getParvalue());
		}
		return pv;
	}

	public SelectItem[] getParvaluevalues() {
		List<Parvaluetype> list = IFacade.INSTANCE.getAllParvaluetype();
		// Same as getParvaluetypes except that the submitted value is the Integer par value
		// itself, so value and label carry the same number.
		SelectItem[] pv = new SelectItem[list.size()];
		for (int i = 0; i < pv.length; i++) {
			pv[i] = new SelectItem(list.get(i).getParvalue(), "" + list.get(i).getParvalue());
		}
		return pv;
	}
}
