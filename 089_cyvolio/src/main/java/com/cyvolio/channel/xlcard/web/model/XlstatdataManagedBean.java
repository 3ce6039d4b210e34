/*
 * Builds an hourly statistics report for one balance date. It fetches the distinct stat keys for
 * that date, then queries each key's rows and folds them into one XlstatDataDetail per key, with
 * up to 24 hour slots. The fliper obtained at the start is shared by every per-key query and by
 * the chart-source call, so all of them see the same sort and page size. The method returns an
 * empty string; its results are the merged chart source and a single-page data model of detail
 * rows.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.XlstatDataDetail;
import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

@FunRef(CardFunctionConstant.CARD_FUNC_XLSTATDATAREPORT)
public class XlstatdataManagedBean extends BaseManagedBean {

	public String getQueryXlstatdatalist(){
		
		// Runs before the fliper, bean or facade are touched, so every query below happens after
		// it.
		this.authenticateRun();
		
		PagedFliper fliper = getFliper();
		// The same fliper is passed to every per-key query below, so each of them is sorted by
		// stattime and unpaged (all 24 hours of a key).
		fliper.setSortColumn("stattime");
		fliper.setPageSize(0);
		
		Xlstatdata bean = findBean(Xlstatdata.class);
		
		String balancedate = bean.getBalancedate();
		// A missing date falls back to today and is written back into the bean, because the same
		// bean is later passed to getDailyFlashChar and must carry the date the table used.
		if(isEmpty(balancedate)){
			balancedate = DatetimeUtil.today();
			bean.setBalancedate(balancedate);
		}
		// Each returned key supplies the stattype, bizno and rtncode that identify one report row.
		List<Xlstatdata> keylist = facade.queryStatKeys(balancedate);
		
		List<XlstatDataDetail> detaillist = new ArrayList<XlstatDataDetail>();
		//逐条keylist查询,再组成 XlstatDataDetail
		for(Xlstatdata item : keylist){
			item.setBalancedate(balancedate);
			Sheet<Xlstatdata> itemsheet = facade.queryXlstatdata(item, fliper);
			List<Xlstatdata> itemlist = itemsheet.getDatas();
			
			XlstatDataDetail datadetail = new XlstatDataDetail();
			datadetail.setStattype(item.getStattype());
			datadetail.setBalancedate(item.getBalancedate());
			datadetail.setBizno(item.getBizno());
			datadetail.setRtncode(item.getRtncode());

			for(Xlstatdata d : itemlist){
				// stattime must parse as an integer, or NumberFormatException aborts the whole
				// report; for example "07" parses to 7, so that row fills slot 7. Values outside 0
				// to 23 match no case and are silently dropped, and a second row for the same hour
				// overwrites the first.
				int time = Integer.parseInt(d.getStattime());
				switch(time){
				case 0:
					datadetail.setTime0(d.getStattime());
					// Each slot's value reads "count(runtime)", e.g. runcount 12 and runtime 340
					// give "12(340)"; the raw stattime string, not the parsed int, goes into the
					// time field.
					datadetail.setValue0(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 1:
					datadetail.setTime1(d.getStattime());
					datadetail.setValue1(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 2:
					datadetail.setTime2(d.getStattime());
					datadetail.setValue2(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 3:
					datadetail.setTime3(d.getStattime());
					datadetail.setValue3(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 4:
					datadetail.setTime4(d.getStattime());
					datadetail.setValue4(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 5:
					datadetail.setTime5(d.getStattime());
					datadetail.setValue5(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 6:
					datadetail.setTime6(d.getStattime());
					datadetail.setValue6(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 7:
					datadetail.setTime7(d.getStattime());
					datadetail.setValue7(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 8:
					datadetail.setTime8(d.getStattime());
					datadetail.setValue8(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 9:
					datadetail.setTime9(d.getStattime());
					datadetail.setValue9(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 10:
					datadetail.setTime10(d.getStattime());
					datadetail.setValue10(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 11:
					datadetail.setTime11(d.getStattime());
					datadetail.setValue11(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 12:
					datadetail.setTime12(d.getStattime());
					datadetail.setValue12(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 13:
					datadetail.setTime13(d.getStattime());
					datadetail.setValue13(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 14:
					datadetail.setTime14(d.getStattime());
					datadetail.setValue14(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 15:
					datadetail.setTime15(d.getStattime());
					datadetail.setValue15(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 16:
					datadetail.setTime16(d.getStattime());
					datadetail.setValue16(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 17:
					datadetail.setTime17(d.getStattime());
					datadetail.setValue17(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 18:
					datadetail.setTime18(d.getStattime());
					datadetail.setValue18(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 19:
					datadetail.setTime19(d.getStattime());
					datadetail.setValue19(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 20:
					datadetail.setTime20(d.getStattime());
					datadetail.setValue20(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 21:
					datadetail.setTime21(d.getStattime());
					datadetail.setValue21(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 22:
					datadetail.setTime22(d.getStattime());
					datadetail.setValue22(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				case 23:
					datadetail.setTime23(d.getStattime());
					datadetail.setValue23(d.getRuncount() + "(" + d.getRuntime()+")");
					break;
				}
			}
			// Hours with no row keep whatever default the detail object has, so a key is still
			// listed even if it has no data at all.
			detaillist.add(datadetail);
		}
		
		// The chart source is built from the bean with its defaulted date and from the fliper that
		// is still set to stattime order with page size 0.
		String dailtstatflashsrc = facade.getDailyFlashChar(bean,fliper);
		
		mergeBean(dailtstatflashsrc,"dailtstatflashsrc");		
		// The total passed to Sheet equals the number of keys, so the model holds one row per key
		// in keylist order.
		mergePagedDataModel(new Sheet<XlstatDataDetail>(detaillist.size(),detaillist), fliper);
		
		return "";
	}
}
