/*
 * Backs the award query page. getQueryBnaward fills default dates and sort on the filter bean,
 * picks either the current award table or the award history table, and merges the page it gets
 * into the paged data model. The other getters feed drop-downs and code-to-label maps. Queried
 * options are cached per request, status maps per bean instance, and the fixed join-award-type
 * options in static fields.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardhis;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

@FunRef("BonusbizBnaward")
public class BnawardManagedBean extends BaseManagedBean {
	/**
	 * Code-to-label maps built on first use and kept for this bean's lifetime, unlike the
	 * per-request option arrays.
	 */
	private Hashtable<String,String> awardStatusKV;
	private Hashtable<String,String> awardTakeStatusKV;
	public BnawardManagedBean() {

	}
	public String getQueryBnaward(){
		Bnaward bean = findBean(Bnaward.class);
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("edittime desc");
		// Blank dates are written back into the filter bean before querying: the start comes from
		// Utility.dateofyestoday and the end from Utility.dateofnow.
		if(isEmpty(bean.getFromdate())){
			bean.setFromdate(Utility.dateofyestoday());	
		}
		if(isEmpty(bean.getTodate())){
			bean.setTodate(Utility.dateofnow());	
		}
		// An empty form type or "recent" queries Bnaward. Any other value copies only these seven
		// filters into a Bnawardhis and queries history, so other fields set on the filter bean do
		// not reach the history query.
		if(!isEmpty(bean.getFormtype())&&!bean.getFormtype().equals("recent")){
			Bnawardhis his = new Bnawardhis();
			
			his.setFromdate(bean.getFromdate());
			his.setTodate(bean.getTodate());
			his.setWareno(bean.getWareno());
			his.setUsershow(bean.getUsershow());
			his.setAwardstatus(bean.getAwardstatus());
			his.setAwardtakestatus(bean.getAwardtakestatus());
			his.setJoinawardtype(bean.getJoinawardtype());
			Sheet<Bnawardhis> sheet = facade.queryBnawardhis(his, fliper);
			mergePagedDataModel(sheet, fliper);
		}else{
		
			Sheet<Bnaward> sheet = facade.queryBnaward(bean, fliper);
			mergePagedDataModel(sheet, fliper);
		}
		return "";
	}
	
	public SelectItem[] getAwardWares(){
		// Cached as a request attribute, so repeated evaluations in one request run the query
		// once. It lists ware type "B", with the ware number as value and the ware name as label.
		SelectItem[] items = (SelectItem[])getRequestAttribute("bonusbiz_awardwares");
		if(items == null){
			Bnwares bnwares = new Bnwares();
			bnwares.setWaretype("B");
			List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				items[i] = new SelectItem(list.get(i).getWareno(),list.get(i).getWarename());
			}
			setRequestAttribute("bonusbiz_awardwares", items);
		}
		return items;
	}
	private static SelectItem[] joinawardtype;
	private static volatile HashMap<String,String> joinawardtypeMap;
	public SelectItem[] getJoinawardtype(){
 		// The leading empty pair gives the drop-down a blank choice.
 		if(joinawardtype==null){
			joinawardtype = new SelectItem[]{
				new SelectItem("",""),
				new SelectItem("B","积分"),
				new SelectItem("T","雷点")			
			};
		}
		return joinawardtype;
	}
	public Map<String, String> getJoinawardtypemap() {
		if(joinawardtypeMap==null){
			// Filled in a local map before the volatile field is set, so readers never see it half
			// filled. Unlike the option array, it has no blank entry.
			HashMap<String,String> map=new HashMap<String,String>();
			map.put("B","积分");
			map.put("T","雷点");
			joinawardtypeMap=map;
		}
		return joinawardtypeMap;
	}
	
	public SelectItem[] getAwardStatus(){
		// Options come from code class "BonusbizAwardStatus", with the item number as value and
		// the item name as label.
		SelectItem[] items = (SelectItem[])getRequestAttribute("bonusbiz_awardstatus");
		if(items == null){
			Libclassd data = new Libclassd();
			data.setClassno("BonusbizAwardStatus");
			List<Libclassd> list = facade.queryLibclassd(data,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<list.size(); i++){
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			setRequestAttribute("bonusbiz_awardstatus", items);
		}
		return items;
	}
	public SelectItem[] getAwardTakeStatus(){
		// Same as getAwardStatus but for code class "AwardTakeStatus", under its own request
		// attribute.
		SelectItem[] items = (SelectItem[])getRequestAttribute("bonusbiz_awardtakestatus");
		if(items == null){
			Libclassd data = new Libclassd();
			data.setClassno("AwardTakeStatus");
			List<Libclassd> list = facade.queryLibclassd(data,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<list.size(); i++){
				items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
			}
			setRequestAttribute("bonusbiz_awardtakestatus", items);
		}
		return items;
	}
	
	public Hashtable<String,String> getAwardstatusMap(){
		// Runs the same code-class query as getAwardStatus, but keeps the map for this instance's
		// lifetime.
		if(awardStatusKV==null){
			Libclassd data = new Libclassd();
			data.setClassno("BonusbizAwardStatus");
			List<Libclassd> list = facade.queryLibclassd(data,null).getDatas();
			awardStatusKV = new Hashtable<String,String>();
			for(Libclassd item : list){
				awardStatusKV.put(item.getItemno(), item.getItemname());
			}
		}
		return awardStatusKV;
	}
	public Hashtable<String, String> getAwardTakeStatusMap() {
		if(awardTakeStatusKV==null){
			Libclassd data = new Libclassd();
			data.setClassno("AwardTakeStatus");
			List<Libclassd> list = facade.queryLibclassd(data,null).getDatas();
			awardTakeStatusKV = new Hashtable<String,String>();
			for(int i=0; i<list.size(); i++){
				awardTakeStatusKV.put(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		return awardTakeStatusKV;
	}
}
