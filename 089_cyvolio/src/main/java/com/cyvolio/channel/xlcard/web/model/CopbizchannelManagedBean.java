/*
 * Backs the partner business-channel pages: a paged query, loading one record for editing, and
 * three actions (password reset, freeze, unfreeze). Each action reloads the stored record by the
 * submitted seqid, changes only the fields it needs plus the editor and edit time, and shows the
 * result or any exception message through alertJS. The dropdown and lookup getters build their
 * data once per request and cache it as a request attribute under a fixed key. Later getter calls
 * in the same request reuse that list or table instead of reading the library class or facade
 * again.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/*********************************************************************************************************************************
* 合作伙伴照明渠道管理
* 
**********************************************************************************************************************************/
@FunRef(CardFunctionConstant.CARD_FUNC_COPBIZCHANNEL)
public class CopbizchannelManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CopbizchannelManagedBean.class);

	//"按 查询合作伙伴照明渠道列表"
	public String getQueryCopbizchannellist(){
		PagedFliper fliper = getFliper();//从页面上获取分页信息.
		// The default sort is by CopartnerId, and it is used only when the page has set none.
		fliper.setSortColumnIfEmpty("CopartnerId asc");
		Copbizchannel bean = findBean(Copbizchannel.class,2);
		Sheet<Copbizchannel> sheet = facade.queryCopbizchannel( bean,fliper );
		mergePagedDataModel( sheet, new PagedFliper[]{fliper});
		return "";
	}
	
	//"按ID合作伙伴照明渠道记录"
	public String getEditedRecord(){

		// The id comes from the "sseqid" request parameter, not from the form bean. A value of 0
		// loads nothing.
		long seqid = this.findParamLong("sseqid");
		if(seqid != 0){
			Copbizchannel c = facade.getCopbizchannelById(seqid);
			mergeBean( c );
			mergeBean(getFliper(),"fliper");
		}
		return "";
	}
	
	
	public String changePassword() {
		authenticateEdit();
		Copbizchannel newdata = findBean(Copbizchannel.class);
		// The stored record is updated rather than the submitted bean, so columns the form did not
		// send keep their stored values.
		Copbizchannel data = facade.getCopbizchannelById(newdata.getSeqid());
		
		logger.info("changePassword--seqid()="+newdata.getSeqid());
		// The same "newpassword1" parameter is written to both password fields.
		data.setBizchannelpwd(this.findParameter("newpassword1"));
		data.setDecodePassword(this.findParameter("newpassword1"));
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.doChangePwd(data);
			this.alertJS("密码重置成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doBizchannelFreeze() {
		authenticateEdit();
		Copbizchannel newdata = findBean(Copbizchannel.class);
		Copbizchannel data = facade.getCopbizchannelById(newdata.getSeqid());
		
		logger.info("dofreeze--seqid()="+newdata.getSeqid());
		// Freezing and unfreezing both call doBizchannelFreeze. Only the status written here
		// differs: BIZCHANNEL_STATUS_FROZE here, BIZCHANNEL_STATUS_NOMAL in doBizchannelUnfreeze.
		data.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_FROZE);
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.doBizchannelFreeze(data);
			this.alertJS("冻结成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doBizchannelUnfreeze() {
		authenticateEdit();
		Copbizchannel newdata = findBean(Copbizchannel.class);
		Copbizchannel data = facade.getCopbizchannelById(newdata.getSeqid());
		
		logger.info("dounfreeze--seqid()="+newdata.getSeqid());
		data.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
		data.setEditby(currentUserLogo());//设置操作人。
		data.setEdittime(now());
		try {
			facade.doBizchannelFreeze(data);
			this.alertJS("解冻成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBizChannelTypes(){
		// The list is cached under "bizChannelType" for the current request. A null attribute
		// means it has not been built yet in this request.
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("bizChannelType");
		if(items == null){
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			// Option order follows the iteration order of the map that LibClassM returns.
			for(Map.Entry<String, String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("bizChannelType", items);
		}
		return items;		
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBizChannelTypesMap(){
		// Holds a Hashtable copy of the same type values, cached under its own key. putAll throws
		// NullPointerException if the source map holds a null key or value.
		Hashtable<String, String> ht = (Hashtable<String, String>)this.getRequestAttribute("bizChannelTypeMap");

		if(ht == null){
			ht = new Hashtable<String,String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}		
	
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBizChannelStatuses(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("bizChannelStatus");
		if(items == null){
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_STATUS_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String, String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("bizChannelStatus", items);
		}
		return items;		
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBizChannelStatusesMap(){
		Hashtable<String, String> ht = (Hashtable<String, String>)this.getRequestAttribute("bizChannelStatusMap");

		if(ht == null){
			ht = new Hashtable<String,String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_STATUS_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("bizChannelStatusMap", ht);
		}
		return ht;
	}		
	
	//查询所有合作伙伴
	@SuppressWarnings({ "unchecked", "unchecked" })
	public List<SelectItem> getAllCopartners(){
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("allCopartners");
		if(items == null){
			// Labels take the form chooseflag-copartnername, and the value is copartnerid. An
			// empty result gives an empty list, which is still cached.
			List<Copartners> list = facade.getNomalCopartnerFlagAndName("");
			items = new ArrayList<SelectItem>(list.size());
			for( int i = 0 ; i < list.size() ; i ++ ){
				items.add(new SelectItem(list.get(i).getCopartnerid(), list.get(i).getChooseflag()+"-"+list.get(i).getCopartnername()));
			}
			this.setRequestAttribute("allCopartners", items);
		}
		return items;				
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getAllCopartnersMap(){
		Hashtable<String, String> ht = (Hashtable<String, String>)this.getRequestAttribute("allCopartnersMap");

		if(ht == null){
			ht = new Hashtable<String,String>();
			// This lookup comes from getNomalIgnoreCopStatusCopartners, a different facade call
			// from the one the dropdown list uses.
			Map<String, String> map = facade.getNomalIgnoreCopStatusCopartners();
			ht.putAll(map);
			this.setRequestAttribute("allCopartnersMap", ht);
		}
		return ht;
	}	
	
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBackBenefitTypes(){
		// Follows the same request-cache pattern for the back-benefit type options, under
		// "backBenefitType".
		List<SelectItem> items = (List<SelectItem>)this.getRequestAttribute("backBenefitType");
		if(items == null){
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String, String> en : map.entrySet()){
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("backBenefitType", items);
		}
		return items;		
	}
	
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getBackBenefitTypesMap(){
		Hashtable<String, String> ht = (Hashtable<String, String>)this.getRequestAttribute("backBenefitTypeMap");

		if(ht == null){
			ht = new Hashtable<String,String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("backBenefitTypeMap", ht);
		}
		return ht;
	}		
	
}
