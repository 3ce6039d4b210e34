/*
 * Serves two copartner recharge reports from the same condition bean. The plain list pages the
 * facade rows as they come. The new list first charts each row's transqty under
 * "channelchartfile". It then rebuilds the rows into a table grouped by business channel type:
 * each row name gets a type prefix, a subtotal row closes each run of one type, and a grand total
 * ends the table. The condition bean, named "card_accountitem", is loaded once per instance.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

@FunRef(CardFunctionConstant.CARD_FUNC_CHANNELREPORT)
public class ReportcopartnerstatManagedBean extends BaseManagedBean {
	
	private Accountitem conditionbean;
	
	public String getReportcopartnerstatList() {
		this.authenticateRun();
		
		PagedFliper fliper = this.getFliper();
		
		List<Accountitem> accountitemlst = this.facade.getCopartnerStatList(this.getConditionbean());
		
		
		this.mergePagedDataModel(new Sheet(accountitemlst.size(), accountitemlst),fliper);
		return "";
	}
	
	public String getReportcopartnerstatnewList() {
		this.authenticateRun();
		
		
		PagedFliper fliper = this.getFliper();
		
		
		List<Accountitem> accountitemlst = this.facade.getCopartnerStatNewList(this.getConditionbean());
		
		String channelflashVarstr = "";
		String str = "充值渠道";
				if (accountitemlst.size() > 0)
				{   String yName = "充值雷点";
			String[] rowKyes = null;
			String[] columnKeys = null;
			double[][] copAndQtyNum = null;
			// Unlike the cost report, every row is charted here; row i's value sits at column
			// num-1-i, so four rows fill [0][3] down to [3][0].
			int num=accountitemlst.size();
			rowKyes = new String[num];
			columnKeys = new String[num];
			copAndQtyNum = new double[num][num];
			Accountitem Accountitem ;
			for(int i=0;i<accountitemlst.size();i++){
				Accountitem = accountitemlst.get(i);
				rowKyes[i] = Accountitem.getCopartnername();
				columnKeys[i] = "";
				copAndQtyNum[i][num-1-i] =  Accountitem.getTransqty();
			}
			channelflashVarstr=FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKyes, new String[] {str,yName});
			
		}
		else
		{
			channelflashVarstr=FlashAnalyse.createChar(null, (double[][]) null, null, new String[] {str,null});
		}
		// The chart is built before the loop below prefixes the names, so its labels are the bare
		// copartner names.
		this.mergeBean(channelflashVarstr,"channelchartfile");
		
		
		List<Accountitem> newCoplist = new ArrayList<Accountitem>();
		
		
		// sumbiz adds up the current run of equal bizchanneltype values, and totalsum adds up
		// every row.
		Accountitem sumbiz = null;
		Accountitem totalsum = new Accountitem();
		totalsum.setCopartnername("合计");
		// Grouping depends on list order. A subtotal is emitted whenever the type changes from one
		// row to the next, so rows of one type that are not adjacent get separate subtotals. For
		// types A, A, B with transqty 5, 3, 4, the output is A, A, subtotal 8, B, subtotal 4,
		// total 12.
		for (Accountitem b : accountitemlst) {
			// The first row only opens a run; no subtotal is emitted before it.
			if(sumbiz == null)
				sumbiz = new Accountitem();
			
			else if (!sumbiz.getBizchanneltype().equals(b.getBizchanneltype())) {
				//添加小计
				if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
					sumbiz.setCopartnername("(小计)代理商虚拟点卡");
				 }else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
					sumbiz.setCopartnername("(小计)代理商直充");
				} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
					sumbiz.setCopartnername("(小计)网银");
				} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
					sumbiz.setCopartnername("(小计)神州行");
				} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
					sumbiz.setCopartnername("(小计)声讯电话");
				} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
					sumbiz.setCopartnername("(小计)联通卡");
				} 
				// The (int) cast truncates, so a subtotal below 1, such as 0.6, is dropped; a type
				// that matches none of the branches gets no name from this chain.
				if((int)sumbiz.getTransqty() > 0)
					newCoplist.add(sumbiz);
				sumbiz = new Accountitem(); 
				
			}
			
			sumbiz.setTransqty(sumbiz.getTransqty()+b.getTransqty());
			sumbiz.setBizchanneltype(b.getBizchanneltype());
			// The grand total adds every row, including rows later left out of the table.
			totalsum.setTransqty(totalsum.getTransqty()+b.getTransqty());
			if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
				b.setCopartnername("点卡 " + b.getCopartnername());
			} else if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
				b.setCopartnername("直充 " + b.getCopartnername());
			} else if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
				b.setCopartnername("网银 " + b.getCopartnername());
			} else if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
				b.setCopartnername("神州行 " + b.getCopartnername());
			} else if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
				b.setCopartnername("声讯电话 " + b.getCopartnername());
			} else if (b.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
				b.setCopartnername("联通卡 " + b.getCopartnername());
			} 
			// Rows whose truncated transqty is 0 or below are left out of the table, but they are
			// still counted in sumbiz and totalsum.
			if((int)b.getTransqty() > 0)
			newCoplist.add(b);
			
			
		}
		
		// The last run never meets a type change inside the loop, so its subtotal is closed here
		// and added without the positive-quantity test. Nothing is appended when every row was
		// left out.
		if(newCoplist.size() > 0 ){
			if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
				sumbiz.setCopartnername("(小计)代理商虚拟点卡");
			 }else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
				sumbiz.setCopartnername("(小计)代理商直充");
			} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
				sumbiz.setCopartnername("(小计)网银");
			} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
				sumbiz.setCopartnername("(小计)神州行");
			} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
				sumbiz.setCopartnername("(小计)声讯电话");
			} else if (sumbiz.getBizchanneltype().equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
				sumbiz.setCopartnername("(小计)联通卡");
			} 
			newCoplist.add(sumbiz);
			newCoplist.add(totalsum);
		}
		
		this.mergePagedDataModel(new Sheet(newCoplist.size(), newCoplist),fliper);
		return "";
	}
	
	public Accountitem getConditionbean() {
		if(this.conditionbean==null){
			// Empty date bounds are filled only on this first load, and both get the current date
			// offset by -1.
			this.conditionbean=this.findBean(Accountitem.class,"card_accountitem");
			if(isEmpty(this.conditionbean.getFromdate())){
				this.conditionbean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			}
			if(isEmpty(this.conditionbean.getTodate())){
				this.conditionbean.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(),"D",-1));
			}
			
			
		}
		return conditionbean;
	}

	public void setConditionbean(Accountitem conditionbean) {
		// A null argument is ignored, so the bean already loaded stays in use.
		if (conditionbean != null) {
			this.conditionbean = conditionbean;
		}
	}
	
}
