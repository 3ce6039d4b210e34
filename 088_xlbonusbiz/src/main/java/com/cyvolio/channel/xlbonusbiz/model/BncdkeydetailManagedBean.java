/*
 * Backs the CD-key serial number page. getQueryBncdkeydetail and getVisiable both look at the
 * CD-key chosen on the "bncdkeyinfo2" bean: when one is chosen, the query is narrowed to that key
 * and the element is shown. The remaining getters build drop-down options from the facade and
 * cache each array as a request attribute.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("BonusbizBncdkeydetail")
public class BncdkeydetailManagedBean extends BaseManagedBean {
	public BncdkeydetailManagedBean() {

	}
	
	//CD-key序列号
	public String getQueryBncdkeydetail(){
		PagedFliper fliper = getFliper();
		
		Bncdkeyinfo bean2 = findBean(Bncdkeyinfo.class,"bncdkeyinfo2");
		// A chosen key wins: a fresh filter carrying only that key number replaces the form's own
		// Bncdkeydetail filter, so the form's other fields are ignored.
		if(bean2.getCdkeyno()!=null&&!bean2.getCdkeyno().equals("")){
			Bncdkeydetail bean= new Bncdkeydetail();
			bean.setCdkeyno(bean2.getCdkeyno());
			Sheet sheet = facade.queryBncdkeydetail(bean, fliper);
			mergePagedDataModel(sheet, fliper);
			return "";
		}else{
			Bncdkeydetail bean = findBean(Bncdkeydetail.class);
			Sheet sheet = facade.queryBncdkeydetail(bean, fliper);
			mergePagedDataModel(sheet, fliper);
			return "";
		}
	}
	
	public boolean getVisiable(){
		Bncdkeyinfo bean2 = findBean(Bncdkeyinfo.class,"bncdkeyinfo2");
		// Uses the same null-or-empty test as the query, so visibility and narrowing always agree.
		if(bean2.getCdkeyno()==null || bean2.getCdkeyno().equals("")){
			return false;//未选CD-KEY时不可见
		}else{
			return true;
		}
	}
	
	public SelectItem[] getCdkeyWares(){
		SelectItem[] items = (SelectItem[])getRequestAttribute("cdkeywares");
		if(items == null){
			Bnwares bnwares = new Bnwares();
			bnwares.setWareexttype("B");//只取CD-KEY类商品
			List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				// The option value is the ware's CD-key number rather than its ware number.
				items[i] = new SelectItem(list.get(i).getCdkeyno(),list.get(i).getWarename());
			}
			setRequestAttribute("cdkeywares", items);
		}
		return items;
	}
	
	public SelectItem[] getCdkeyList(){
		SelectItem[] items = (SelectItem[])getRequestAttribute("cdkeylist");
		if(items == null){
			// Passes a null filter and a null pager to the facade, with the key number as value
			// and the key name as label.
			List<Bncdkeyinfo> list = facade.queryBncdkeyinfo(null,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				items[i] = new SelectItem(list.get(i).getCdkeyno(),list.get(i).getCdkeyname());
			}
			setRequestAttribute("cdkeylist", items);
		}
		return items;
	}
	
	public SelectItem[] getCdkeySnStatus(){
		SelectItem[] items = (SelectItem[])getRequestAttribute("bonusbiz_cdkeysnstatus");
		if(items==null){
			Libclassd data = new Libclassd();
			// Serial status options come from code class "CdkeySnStatus".
			data.setClassno("CdkeySnStatus");
			List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0;i<list.size();i++){
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			setRequestAttribute("bonusbiz_cdkeysnstatus", items);
		}
		return items;
	}
}
