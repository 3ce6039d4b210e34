/*
 * Builds a static ranking page for the day before today. The business object first counts the
 * stored rows for that balance date with sort numbers 1 to 10, then fetches all of them in one
 * page. It masks part of each payer value in place and hands the list and date to a Velocity
 * template, which is written as paihang.html under the configured static page path. The other
 * methods pass straight through to the injected DAO, so setQryrechargesortDao must be called
 * before any of them.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IQryrechargesortDao;
import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Qryrechargesort;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.velocity.VelocityContext;

public class QryrechargesortBoImpl extends BaseBo implements IQryrechargesortBo{
	private IQryrechargesortDao qryrechargesortDao;
	
	
	public IQryrechargesortDao getQryrechargesortDao() {
		return qryrechargesortDao;
	}

	public void setQryrechargesortDao(IQryrechargesortDao qryrechargesortDao) {
		this.qryrechargesortDao = qryrechargesortDao;
	}

	@Override
	public void insertQryrechargesort(Qryrechargesort data) throws Exception{
		getQryrechargesortDao().insertQryrechargesort(data);
	}
	
	@Override
	public void updateQryrechargesort(Qryrechargesort data) throws Exception{
		getQryrechargesortDao().updateQryrechargesort(data);
	}
	
	@Override
	public void removeQryrechargesort(Long id) throws Exception{
		getQryrechargesortDao().removeQryrechargesort(id);
	}
	
	@Override
	public Qryrechargesort getQryrechargesortById(Long id){
		return getQryrechargesortDao().getQryrechargesortById(id);	
	}
	
	@Override
	public int getQryrechargesortViewCount(Qryrechargesort idata){
		return getQryrechargesortDao().getQryrechargesortViewCount(idata);		
	}

	@Override
	public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort idata,
			String orderfield, int rowcount, int pagesize, int pageno) {
		return getQryrechargesortDao().getQryrechargesortView(idata, orderfield, rowcount, pagesize, pageno);
	}

	@Override
	//生成前一天的排行榜页面
	public void generatePaihangPages() throws Exception {
		Qryrechargesort data = new Qryrechargesort();
		// Yesterday's date is built with a "D" (day) offset of -1 from TimeUtil.dateofnow(), and
		// the same string is used both as the query filter and as the page's balanceDate.
		String balanceDate = TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1);
		data.setBalancedate(balanceDate);
		// Only rows whose sort number falls in the 1 to 10 range are selected; the bounds are set
		// as Short values.
		data.setSortNumfrom(new Short("1"));
		data.setSortNumto(new Short("10"));
		int rowcount = getQryrechargesortDao().getQryrechargesortViewCount(data);
		// The row count is passed as both total and page size with page number 1, so one call
		// returns every matching row. The order field is empty. A count of zero asks for a page of
		// size zero.
		List<Qryrechargesort> qrysortlist = getQryrechargesortDao().getQryrechargesortView(data, "", rowcount, rowcount, 1);
		// This list holds the same objects as qrysortlist, so the masking below also changes the
		// rows in the DAO's list.
		List<Qryrechargesort> qrysortlist2 = new ArrayList();
		for(Qryrechargesort qdata : qrysortlist){
			String xid = qdata.getPayedby();
			// Masks characters 3 to 5 of payedby, so "abcdefgh" becomes "abc***gh". A value shorter
			// than 6 characters keeps at most its first 3 characters followed by three stars; a null
			// value stays null.
			if (xid != null) {
				xid = xid.length() >= 6 ? xid.substring(0,3) + "***" + xid.substring(6)
						: xid.substring(0, Math.min(3, xid.length())) + "***";
			}
			qdata.setPayedby(xid);
			qrysortlist2.add(qdata);
		}
		
		// The keys "qrysortlist" and "balanceDate" are the names the paihang.vm template reads.
		VelocityContext context = new VelocityContext();      
        context.put("qrysortlist", qrysortlist2);       
        context.put("balanceDate", balanceDate);
		// Rendering errors are printed and rethrown, so the caller learns when the page was not
		// written.
		try {
			Utility.velocityPayFile(context,ApplicationConfigUtil.getStaticPagePath(),"paihang.vm","paihang.html");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}       
	}
}
