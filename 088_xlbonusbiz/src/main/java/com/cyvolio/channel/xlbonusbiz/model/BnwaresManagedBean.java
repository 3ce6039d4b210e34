/*
 * Backs the ware-management page: it fills three dropdowns and their code-to-name maps from the
 * class dictionary, lists wares page by page, and adds, edits or deletes them. getInitValue is the
 * entry point. It loads each dropdown once into static fields shared by every instance, then runs
 * the paged query. Add, edit and query all use the bean named bonusbiz_bnwares, so the same object
 * serves as the search filter and the form. A ware-name dropdown is rebuilt on each call but reads
 * the full ware list once per request.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.channel.xlbonusbiz.vo.Libclassd;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.HashMap;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("BonusbizBnwares")
public class BnwaresManagedBean extends BaseManagedBean {

	private static final Logger logger=Logger.getLogger(BnwaresManagedBean.class);
	
	/**
	 * These getters return the static caches and give null until the matching init method has run,
	 * which getInitValue does first.
	 */
	public SelectItem[] getWareexttype() {
		return wareexttype;
	}

	public HashMap<String, String> getWareexttypeMap() {
		return wareexttypeMap;
	}

	public SelectItem[] getWarestatus() {
		return warestatus;
	}

	public HashMap<String, String> getWarestatusMap() {
		return warestatusMap;
	}

	public SelectItem[] getWaretype() {
		return waretype;
	}

	public HashMap<String, String> getWaretypeMap() {
		return waretypeMap;
	}

    /**
     * Shared by all instances, where null means not loaded yet; nothing in this class resets them,
     * so once filled they are never rebuilt.
     */
    private static volatile SelectItem[] waretype = null;
    private static volatile SelectItem[] wareexttype = null;
    private static volatile SelectItem[] warestatus = null;
    
    /**
     * Each map is built together with its array and assigned before it, so a caller that sees a
     * non-null array also sees its map.
     */
    private static volatile HashMap<String, String> waretypeMap = null;
    private static volatile HashMap<String, String> wareexttypeMap = null;
    private static volatile HashMap<String, String> warestatusMap = null;
    
    /**
     * Loads the option lists before the query, so the page has its dropdown labels whenever the
     * list renders.
     */
    public String getInitValue() {
    	initWaretype();
    	initWareexttype();
    	initWarestatus();
    	this.getQueryWareslist();
    	return "";
    }

	/**
	 * Builds the options from the dictionary rows of class BonusbizWaretype. Slot 0 is a blank
	 * choice and row k goes to slot k+1, so three rows give four entries. No rows still give a
	 * one-entry blank array.
	 */
	public void initWaretype() {
		if(waretype==null){
			HashMap<String, String> map = new HashMap<String, String>();
			SelectItem[] items;
			Libclassd libclassd = new Libclassd();
			libclassd.setClassno("BonusbizWaretype");
			Collection<Libclassd> waretypeList = facade.queryLibclassd(libclassd, null).getDatas();
			if(waretypeList!=null && waretypeList.size()>0){
				items = new SelectItem[waretypeList.size() + 1];
				items[0] = new SelectItem("", "");
				int i = 1;
				for (Libclassd wt : waretypeList) {
					items[i] = new SelectItem(wt.getItemno(), wt.getItemname());
					map.put(wt.getItemno(), wt.getItemname());
					i++;
				}
			}else{
				items = new SelectItem[1];
				items[0] = new SelectItem("", "");
			}
			// The array is the null check and is assigned last, after its map is complete.
			waretypeMap = map;
			waretype = items;
		}
	}
	
	/**
	 * Same steps as initWaretype, for class BonusbizWareexttype.
	 */
	public void initWareexttype() {
		if(wareexttype==null){
			HashMap<String, String> map = new HashMap<String, String>();
			SelectItem[] items;
			Libclassd libclassd = new Libclassd();
			libclassd.setClassno("BonusbizWareexttype");
			Collection<Libclassd> wareexttypeList = facade.queryLibclassd(libclassd, null).getDatas();
			if(wareexttypeList!=null && wareexttypeList.size()>0){
				items = new SelectItem[wareexttypeList.size() + 1];
				items[0] = new SelectItem("", "");
				int i = 1;
				for (Libclassd wt : wareexttypeList) {
					items[i] = new SelectItem(wt.getItemno(), wt.getItemname());
					map.put(wt.getItemno(), wt.getItemname());
					i++;
				}
			}else{
				items = new SelectItem[1];
				items[0] = new SelectItem("", "");
			}
			wareexttypeMap = map;
			wareexttype = items;
		}
	}
	
	/**
	 * Same steps as initWaretype, for class BonusbizWarestatus.
	 */
	public void initWarestatus() {
		if(warestatus==null){
			HashMap<String, String> map = new HashMap<String, String>();
			SelectItem[] items;
			Libclassd libclassd = new Libclassd();
			libclassd.setClassno("BonusbizWarestatus");
			Collection<Libclassd> warestatusList = facade.queryLibclassd(libclassd, null).getDatas();
			if(warestatusList!=null && warestatusList.size()>0){
				items = new SelectItem[warestatusList.size() + 1];
				items[0] = new SelectItem("", "");
				int i = 1;
				for (Libclassd wt : warestatusList) {
					items[i] = new SelectItem(wt.getItemno(), wt.getItemname());
					map.put(wt.getItemno(), wt.getItemname());
					i++;
				}
			}else{
				items = new SelectItem[1];
				items[0] = new SelectItem("", "");
			}
			warestatusMap = map;
			warestatus = items;
		}
	}
	
	@SuppressWarnings("unchecked")
	public SelectItem[] getWarename() {
		Collection<Bnwares> warename =  getWares();
		SelectItem[] warenameSI = null;
		if(warename!=null && warename.size()>0){
			warenameSI = new SelectItem[warename.size() + 1];
			warenameSI[0] = new SelectItem("", "");
			int i = 1;
			for (Bnwares ware : warename) {
				warenameSI[i] = new SelectItem(ware.getWareno(), ware.getWarename());
				i++;
			}
		}else{
			warenameSI = new SelectItem[1];
			warenameSI[0] = new SelectItem("", "");
		}
		return warenameSI;
	}
	
	@SuppressWarnings("unchecked")
	private Collection<Bnwares> getWares() {
		Collection<Bnwares> wares = null;
		wares = (Collection<Bnwares>)this.getRequestAttribute("wares");
		if(wares == null){
			wares = facade.queryBnwares(null,null).getDatas();
			setRequestAttribute("wares",wares);
		}
		return wares;
	}

	public String getQueryWareslist() {
		PagedFliper fliper = getFliper();
		// Orders by seqid only when no sort column has been chosen.
		fliper.setSortColumnIfEmpty("seqid");
		Bnwares bnwares = this.findBean(Bnwares.class, "bonusbiz_bnwares");

		Sheet<Bnwares> sheet = facade.queryBnwares(bnwares, fliper);
		mergePagedDataModel(sheet, fliper);

		return "";
	}

	public String add() {
		authenticateAdd();
		try {
			Bnwares bnwares = this.findBean(Bnwares.class,
					"bonusbiz_bnwares");
			bnwares.setInputby(currentUserLogo());
			facade.insertBnwares(bnwares);
		} catch (Exception ex) {
			alertJS(ex.getMessage());
		}
		// Resets the form bean whether or not the insert succeeded.
		mergeBean(new Bnwares(), "bonusbiz_bnwares");
		return "";
	}

	public String edit() {
		authenticateEdit();
		Bnwares bnwares = this.findBean(Bnwares.class,
				"bonusbiz_bnwares");
		// Copies the posted fields onto the stored row and saves that row. Columns not copied
		// here, such as wareno and inputby, keep their stored values.
		Bnwares oldBnwares = facade.getBnwaresById(bnwares.getSeqid());

		if (oldBnwares == null) {
			alertJS("该代理商申请不存在！");
		} else {
			logger.info("更新的商品编号为："+bnwares.getSeqid());
			oldBnwares.setWarename(bnwares.getWarename());
			oldBnwares.setWaretype(bnwares.getWaretype());
			oldBnwares.setWareexttype(bnwares.getWareexttype());
			oldBnwares.setWareunit(bnwares.getWareunit());
			oldBnwares.setBonusvalue(bnwares.getBonusvalue());
			oldBnwares.setWarestatus(bnwares.getWarestatus());
			oldBnwares.setExchangelimit(bnwares.getExchangelimit());
			oldBnwares.setVipdetail(bnwares.getVipdetail());
			// Without a new upload (no file, or zero bytes) the stored file is kept.
			if(bnwares.getWarefile() != null && bnwares.getWarefile().getSize() >0){
				 oldBnwares.setWarefile(bnwares.getWarefile());
			}
			oldBnwares.setActurl(bnwares.getActurl());
			oldBnwares.setRemark(bnwares.getRemark());
			oldBnwares.setCdkeyno(bnwares.getCdkeyno());
			oldBnwares.setEditby(currentUserLogo());
			oldBnwares.setAwardnum(bnwares.getAwardnum());
			oldBnwares.setAwardwarenum(bnwares.getAwardwarenum());
			oldBnwares.setWaredesp(bnwares.getWaredesp());
			oldBnwares.setShowtype(bnwares.getShowtype());
			oldBnwares.setDisplayorder(bnwares.getDisplayorder());

			try {
				facade.updateBnwares(oldBnwares);
			} catch (Exception ex) {
				alertJS(ex.getMessage());
			}
		}

		mergeBean(new Bnwares(), "bonusbiz_bnwares");
		return "";

	}

	public String deleteSome() {
		authenticateDel();
		// Before deleting each ware it looks for award-balance rows by wareno. The first ware that
		// has one stops the loop with an alert, and wares earlier in the selection have already
		// been deleted by then.
		for (long seqid : findParamSeqids()) {
			Bnwares bnware = facade.getBnwaresById(seqid);
			Bnawardbalance bnawardbalance = new Bnawardbalance();
			bnawardbalance.setWareno(bnware.getWareno());
			if(facade.findBnawardbalance(bnawardbalance)!=null){
				alertJS("编号为"+bnware.getWareno()+"的商品已有抽奖结算信息，不可删除");
				return "";
			}
			facade.deleteBnwaresById(seqid);
		}
		return "";
	}

}
