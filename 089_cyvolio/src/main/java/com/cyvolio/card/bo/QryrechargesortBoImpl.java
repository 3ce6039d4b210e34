/*
 * Forwards recharge-ranking CRUD calls and view queries to the injected IQryrechargesortDao, which
 * setQryrechargesortDao must supply first. generatePaihangPages builds the static ranking page for
 * the previous day. It counts the matching rows, fetches them all as a single page, masks part of
 * each payer field, and writes paihang.html through Velocity.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IQryrechargesortDao;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Qryrechargesort;

import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;

/**
 * 账户充值排行模块
 */
public class QryrechargesortBoImpl extends BaseBo implements
		IQryrechargesortBo {
	private IQryrechargesortDao qryrechargesortDao;

	public IQryrechargesortDao getQryrechargesortDao() {
		return qryrechargesortDao;
	}

	public void setQryrechargesortDao(IQryrechargesortDao qryrechargesortDao) {
		this.qryrechargesortDao = qryrechargesortDao;
	}

	public void insertQryrechargesort(Qryrechargesort data) throws Exception {
		getQryrechargesortDao().insertQryrechargesort(data);
	}

	public void updateQryrechargesort(Qryrechargesort data) throws Exception {
		getQryrechargesortDao().updateQryrechargesort(data);
	}
	
	public void removeQryrechargesort(Long id) throws Exception {
		getQryrechargesortDao().removeQryrechargesort(id);
	}
	
	public Qryrechargesort getQryrechargesortById(Long id){
		return getQryrechargesortDao().getQryrechargesortById(id);
	}
	
	public int getQryrechargesortViewCount(Qryrechargesort idata){
		return getQryrechargesortDao().getQryrechargesortViewCount(idata);
	}
	
	public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort idata, String orderfield, int rowcount, int pagesize, int pageno){
		return getQryrechargesortDao().getQryrechargesortView(idata, orderfield, rowcount, pagesize, pageno);
	}
	
	
	/**
	 * 生成首页账户充值排行榜
	 */
	public void generatePaihangPages() throws Exception {
		Qryrechargesort data = new Qryrechargesort(); 
		// The balance date is one day before today, from Utility.addDate with unit "D" and -1; the
		// same string goes into the template context.
		String balanceDate = Utility.addDate(Utility.dateofnow(), "D", -1);
		data.setBalancedate(balanceDate);
		// Ranks 1 and 10 are set on the filter as the from and to bounds.
		data.setSortNumfrom(Short.valueOf("1"));
		data.setSortNumto(Short.valueOf("10"));
		
		
		int rowcount = getQryrechargesortDao().getQryrechargesortViewCount(data);
		// The count is used as both row count and page size, with page 1, so all matching rows
		// come back on one page; an empty order field is passed.
		List<Qryrechargesort> qrysortlist = getQryrechargesortDao().getQryrechargesortView(data, "", rowcount, rowcount, 1);
		List<Qryrechargesort> qrysortlist2 = new ArrayList<Qryrechargesort>();
		for ( Qryrechargesort qdata : qrysortlist) {
			String xid = qdata.getPayedby();
			// Characters 4 to 6 of payedby are replaced by three stars, e.g. "abcdefgh" gives
			// "abc***gh". A value shorter than 6 characters keeps at most its first 3
			// characters followed by three stars; a null value stays null.
			if (xid != null) {
				xid = xid.length() >= 6 ? xid.substring(0,3)+"***"+xid.substring(6)
						: xid.substring(0, Math.min(3, xid.length()))+"***";
			}
			qdata.setPayedby(xid);
			qrysortlist2.add(qdata);
		}
		
		VelocityContext context = new VelocityContext();
		context.put("qrysortlist", qrysortlist2);
		context.put("balanceDate", balanceDate);
		
		try {
			// A failure writing paihang.html is printed and not rethrown, so the method still
			// returns normally.
			Utility.velocityPayFile(context,ApplicationConfigUtil.getStaticPagePath(), "paihang.vm","paihang.html");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
}
