/*
 * Serves two channel reports from a date-filtered query. getReportcopartnerstatList pages the raw
 * rows. getReportcopartnerstatnewList first charts each partner's quantity, then rebuilds the
 * table with type-prefixed names, a subtotal after each run of rows sharing a channel type, and a
 * final grand total. Both read the same lazily built condition bean, whose empty dates are filled
 * on the first read.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.FlashAnalyse;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Accountitem;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

@FunRef("Channelreport")
public class ReportcopartnerstatManagedBean extends BaseManagedBean {
	private Accountitem conditionbean;

	public String getReportcopartnerstatList() {
		authenticateRun();		
		PagedFliper fliper = this.getFliper();
		List<Accountitem> list = facade.getCopartnerStatList(getConditionbean());
		mergePagedDataModel(new Sheet(list.size(), list), fliper);
		return "";
	}

	public String getReportcopartnerstatnewList() {
		authenticateRun();		
		PagedFliper fliper = this.getFliper();
		List<Accountitem> list = facade.getCopartnerStatNewList(getConditionbean());
		String puyChannelPieChart = "";
		String title = "充值渠道";
		if (list.size() > 0) {
			String serialName = "充值雷点";
			int collength = list.size();
			String[] xLabel = new String[collength];
			String[] serial = new String[collength];
			// Every row is charted here. Each row takes one anti-diagonal cell, so row i fills
			// column n-1-i.
			double[][] data = new double[collength][collength];
			for (int i = 0; i < list.size(); i++) {
				Accountitem bean = list.get(i);
				xLabel[i] = bean.getCopartnername();
				serial[i] = "";
				data[i][data[i].length - 1 - i] = bean.getTransqty();
			}
			// The chart is built before the names are prefixed below, so its labels keep the plain
			// partner names.
			puyChannelPieChart = FlashAnalyse.createChar(serial, data, xLabel, title, serialName);
		} else {
			puyChannelPieChart = FlashAnalyse.createChar(null, null, null, title, null);
		}
		mergeBean(puyChannelPieChart, "channelchartfile");
		
		List<Accountitem> newCoplist = new ArrayList<Accountitem>();		
		Accountitem sumbiz = null;
		Accountitem totalsum = new Accountitem();
		totalsum.setCopartnername("合计");
		// Rows are grouped by runs of equal channel type, so a type that appears again later gets
		// a second subtotal. Trace: A(00,5), B(00,3), C(10,0), D(10,2) gives A, B, subtotal 8, D,
		// subtotal 2, total 10; C is dropped for zero quantity.
		for(Accountitem b:list){
			if(sumbiz==null){
				sumbiz = new Accountitem();
			}
			else if(!sumbiz.getBizchanneltype().equals(b.getBizchanneltype())){
				if(sumbiz.getBizchanneltype().equals("00")){
					sumbiz.setCopartnername("(小计)代理商虚拟点卡");
				}else if(sumbiz.getBizchanneltype().equals("10")){
					sumbiz.setCopartnername("(小计)代理商直充");
				}else if(sumbiz.getBizchanneltype().equals("20")){
					sumbiz.setCopartnername("(小计)网银");
				}else if(sumbiz.getBizchanneltype().equals("30")){
					sumbiz.setCopartnername("(小计)神州行");
				}else if(sumbiz.getBizchanneltype().equals("40")){
					sumbiz.setCopartnername("(小计)声讯电话");
				}else if(sumbiz.getBizchanneltype().equals("50")){
					sumbiz.setCopartnername("(小计)联通卡");
				}
				if((int)sumbiz.getTransqty()>0){
					newCoplist.add(sumbiz);
				}
				sumbiz = new Accountitem();
				
			}	
			sumbiz.setTransqty(sumbiz.getTransqty()+b.getTransqty());
			sumbiz.setBizchanneltype(b.getBizchanneltype());
			// The grand total adds every row, including rows later dropped from the table.
			totalsum.setTransqty(totalsum.getTransqty()+b.getTransqty());
			
			
			if(b.getBizchanneltype().equals("00")){
				b.setCopartnername("点卡 "+b.getCopartnername());
			}else if(b.getBizchanneltype().equals("10")){
				b.setCopartnername("直充 "+b.getCopartnername());
			}else if(b.getBizchanneltype().equals("20")){
				b.setCopartnername("网银 "+b.getCopartnername());
			}else if(b.getBizchanneltype().equals("30")){
				b.setCopartnername("神州行 "+b.getCopartnername());
			}else if(b.getBizchanneltype().equals("40")){
				b.setCopartnername("声讯电话 "+b.getCopartnername());
			}else if(b.getBizchanneltype().equals("50")){
				b.setCopartnername("联通卡 "+b.getCopartnername());
			}
			// The int cast truncates, so a quantity of 0.5 counts as zero and the row is hidden.
			if((int)b.getTransqty()>0){
				newCoplist.add(b);
			}
		}
		// The last group is closed here without the zero check. If no row or subtotal was kept,
		// neither the last subtotal nor the total is shown.
		if(newCoplist.size()>0){
			if(sumbiz.getBizchanneltype().equals("00")){
				sumbiz.setCopartnername("(小计)代理商虚拟点卡");
			}else if(sumbiz.getBizchanneltype().equals("10")){
				sumbiz.setCopartnername("(小计)代理商直充");
			}else if(sumbiz.getBizchanneltype().equals("20")){
				sumbiz.setCopartnername("(小计)网银");
			}else if(sumbiz.getBizchanneltype().equals("30")){
				sumbiz.setCopartnername("(小计)神州行");
			}else if(sumbiz.getBizchanneltype().equals("40")){
				sumbiz.setCopartnername("(小计)声讯电话");
			}else if(sumbiz.getBizchanneltype().equals("50")){
				sumbiz.setCopartnername("(小计)联通卡");
			}
			
			newCoplist.add(sumbiz);
			newCoplist.add(totalsum);
		}
		
		
		mergePagedDataModel(new Sheet(newCoplist.size(), newCoplist), fliper);
		return "";
	}
	
	public Accountitem getConditionbean() {
		if(this.conditionbean == null){
			this.conditionbean = (Accountitem)findBean(Accountitem.class, "card_accountitem");
			if (isEmpty(this.conditionbean.getFromdate())) {
				this.conditionbean.setFromdate(Utility.addDate(Utility.dateofnow(), "D", -1));
			}
			if (isEmpty(this.conditionbean.getTodate())) {
				this.conditionbean.setTodate(Utility.addDate(Utility.dateofnow(), "D", -1));
			}
		}
		return conditionbean;
	}

	/**
	 * Null is ignored, so a missing bean never replaces the one already held.
	 */
	public void setConditionbean(Accountitem conditionbean) {
		if (null != conditionbean) {
			this.conditionbean = conditionbean;
		}
	}
}
