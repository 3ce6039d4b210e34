/*
 * Backs the CD-key maintenance page: listing, adding, editing, bulk deleting and importing CD-key
 * records through the facade. Add and edit read the form bean "bncdkeyinfom" and reject duplicates
 * before writing. Delete checks each key for used serials or linked wares before removing its
 * unused serials and then the key itself. Actions return "" to stay on the page, except doImport.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.channel.xlbonusbiz.vo.Bnwares;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

@FunRef("BonusbizBncdkeyinfo")
public class BncdkeyinfoManagedBean extends BaseManagedBean {
	public BncdkeyinfoManagedBean() {

	}
	public String getQueryBncdkeyinfo(){
		Bncdkeyinfo bean = findBean(Bncdkeyinfo.class);
		PagedFliper fliper = getFliper();
		Sheet sheet = facade.queryBncdkeyinfo(bean, fliper);
		findBean(Bncdkeyinfo.class, "bncdkeyinfom");// the row link's fields into the edit form
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public SelectItem[] getCdkeyWares(){
		SelectItem[] items = (SelectItem[])getRequestAttribute("info_cdkeywares");
		if(items == null){
			Bnwares bnwares = new Bnwares();
			bnwares.setWareexttype("B");
			List<Bnwares> list = facade.queryBnwares(bnwares,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				items[i] = new SelectItem(list.get(i).getCdkeyno(),list.get(i).getWarename());
			}
			setRequestAttribute("info_cdkeywares", items);
		}
		return items;
	}
	public SelectItem[] getCdkeyList(){
		SelectItem[] items = (SelectItem[])getRequestAttribute("info_cdkeylist");
		if(items == null){
			List<Bncdkeyinfo> list = facade.queryBncdkeyinfo(null,null).getDatas();
			items = new SelectItem[list.size()];
			for(int i=0; i<items.length; i++){
				// Unlike the detail page's list, both the value and the label are the key name.
				items[i] = new SelectItem(list.get(i).getCdkeyname(),list.get(i).getCdkeyname());
			}
			setRequestAttribute("info_cdkeylist", items);
		}
		return items;
	}
	
	//add
	public String add(){
		// Checks add permission first. The duplicate lookup runs with the name moved into
		// orcdkeyname and cdkeyname cleared. The name is put back before insert; otherwise the new
		// row would be saved without it.
		this.authenticateAdd();
		Bncdkeyinfo bncdkeyinfo = findBean(Bncdkeyinfo.class,"bncdkeyinfom");
		String cdkeyname = bncdkeyinfo.getCdkeyname();
		bncdkeyinfo.setCdkeyname(null);
		bncdkeyinfo.setOrcdkeyname(cdkeyname);
		if(facade.findBncdkeyinfo(bncdkeyinfo)!=null){
			alertJS("此CD-KEY编号或名称已经存在");
			return "";
		}
		bncdkeyinfo.setCdkeyname(cdkeyname);
		bncdkeyinfo.setInputby(currentUserLogo());
		bncdkeyinfo.setInputtime(now());
		facade.insertBncdkeyinfo(bncdkeyinfo);
		return "";
	}
	
	//deletesome
	public String deleteSome(){
		this.authenticateDel();
		// Each selected seqid is handled in turn. A blocked key stops the loop with an alert, and
		// keys earlier in the list stay deleted.
		for(long seqid : findParamSeqids()){
			Bncdkeyinfo bncdkeyinfo = facade.getBncdkeyinfoById(seqid);
			Bncdkeydetail bncdkeydetail = new Bncdkeydetail();
			bncdkeydetail.setCdkeyno(bncdkeyinfo.getCdkeyno());
			bncdkeydetail.setCdkeysnstatus("Y");
			if(facade.findBncdkeydetail(bncdkeydetail)!=null){
				alertJS("编号为"+bncdkeyinfo.getCdkeyno()+"的CD-KEY有已使用序列号，不能删除！");
				return "";
			}
			Bnwares bnwares=new Bnwares();
			bnwares.setCdkeyno(bncdkeyinfo.getCdkeyno());
			if(facade.findBnwares(bnwares)!=null){
				alertJS("编号为"+bncdkeyinfo.getCdkeyno()+"的CD-KEY已加入商品信息，不能删除");
				return "";
			}
			// Reuses the same filter with status "N" and no pager to fetch the key's unused
			// serials and delete them one by one. Serials with any other status are left in place.
			bncdkeydetail.setCdkeysnstatus("N");
			Sheet<Bncdkeydetail> sheet = facade.queryBncdkeydetail(bncdkeydetail, null);
			if(sheet.getRowcount()>0){
				List<Bncdkeydetail> list = sheet.getDatas();
				for(Bncdkeydetail item:list){
					long detailSeqid=item.getSeqid();
					facade.deleteBncdkeydetailById(detailSeqid);
				}
			}
			facade.deleteBncdkeyinfoById(seqid);
		}
		return "";
	}
	
	//edit
	public String edit(){
		this.authenticateEdit();
		Bncdkeyinfo bncdkeyinfo = findBean(Bncdkeyinfo.class,"bncdkeyinfom");
		// A non-null result from findBncdkeyinfoForupdate is treated as a name clash, and nothing
		// is written.
		Bncdkeyinfo exist = facade.findBncdkeyinfoForupdate(bncdkeyinfo);
		if (exist != null) {
			alertJS("已有此CD-KEY名称,不能重复");
			return "";
		}
		// Only the name and remark are copied onto the stored row, plus the editor and time, so
		// other submitted fields never reach the update.
		Bncdkeyinfo newbncdkeyinfo = facade.getBncdkeyinfoById(bncdkeyinfo.getSeqid());
		newbncdkeyinfo.setEditby(currentUserLogo());
		newbncdkeyinfo.setEdittime(now());
		newbncdkeyinfo.setCdkeyname(bncdkeyinfo.getCdkeyname());
		newbncdkeyinfo.setRemark(bncdkeyinfo.getRemark());
		facade.updateBncdkeyinfo(newbncdkeyinfo);
		return "";
	}
	
	public String doImport(){
		this.authenticateAdd();
		Bncdkeyinfo data = findBean(Bncdkeyinfo.class,"bncdkeyinfo2");
		facade.doImportCdkey(data);
		// Imports for the key on "bncdkeyinfo2" and returns the "go_back" outcome for navigation.
		return "go_back";
	}
}
