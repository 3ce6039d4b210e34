/*
 * Backs the pages for approved agents (copartners). It lists agents, with the list fixed to the
 * approved apply status. It loads and edits one agent, with optional ID card and business licence
 * picture uploads. It also freezes and unfreezes agents, removes them in bulk, and jumps to the
 * channel and account pages for one agent. Drop-down getters turn library-class maps into
 * SelectItem lists and key-to-label Hashtables, storing each under a fixed request attribute so it
 * is built once per request. Status changes go only through dofreeze and dounfreeze, because edit
 * copies the stored status over the form's value.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef(CardFunctionConstant.CARD_FUNC_COPARTNERS)
public class NomalCopartnersManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(NomalCopartnersManagedBean.class);

	
	
	public String getQueryNomalCopartnerslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("copartnerId asc");
		Copartners bean = findBean(Copartners.class,2);
		// The apply status is overwritten after the filter bean is read, so only approved agents
		// are listed, whatever status the page sent.
		bean.setApplystatus(CardFunctionConstant.AGENT_APPLY_APPROVE_SUCCEED);
		Sheet<Copartners> sheet = facade.queryCopartners(bean,fliper);
		
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String getEditedRecord() {
		long seqid = findParamLong("sseqid");
		if(seqid!=0){
			Copartners c = facade.getCopartnersById(seqid);
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}
	
	/**
	 * 获得明细列表
	 */
	public Sheet<Copbizchannel> getCopbizchannellist() {		
		Copartners c = findBean(Copartners.class);
		// Starts as an empty sheet, so the page still gets a non-null result when findBean yields
		// null. Otherwise the channels are queried by this agent's copartnerid with no fliper.
		Sheet<Copbizchannel> sheet = new Sheet<Copbizchannel>();
		if(null != c){
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(c.getCopartnerid());
			sheet = facade.queryCopbizchannel(cb, null);
		}
		return sheet;
	}
	
	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		for (long seqid : seqids) {
			// There is no try here, so an exception on one id stops the loop and leaves the
			// remaining ids unremoved.
			facade.removeNomalCopartners(seqid);
		}
		return "";
	}

	/**
	 * 修改
	 */
	public String edit(){
		authenticateEdit();
		Copartners data = findBean(Copartners.class);
		logger.debug("seqid="+data.getSeqid());
		// The stored record is loaded first, so an edit of an agent that does not exist is
		// rejected with an XLCardRuntimeException before any file is written.
		Copartners oldcop = facade.findCopartners(data);
		if(oldcop==null){
			throw new XLCardRuntimeException("该代理商不存在！");
		}
		logger.debug("seqid="+oldcop.getSeqid());
		//代理商状态沿用原有记录的状态
		data.setCopstatus(facade.findCopartners(data).getCopstatus());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// The uploads run before the update, so the picture names they set are saved with the
		// record. An upload failure throws outside the try below, and the update is then skipped.
		if (data.getIdcardfile() != null) {
			upLoadFile(data);
		}
		if (data.getShopcardpicfile() != null) {
			upLoadFile2(data);
		}
		
		try{
			// Only XLCardRuntimeException is caught, and its message goes to "jsmessage". The form
			// bean is then replaced by an empty Copartners either way.
			facade.updateCopartners(data);
			} catch(XLCardRuntimeException e) {
				mergeBean(e.getMessage(), "jsmessage");
			}
			//清空上次编辑的代理商
			mergeBean(new Copartners());
			return "";
	}
	
	/**
	 * 身份证附件上传
	 * @param data
	 */
	public void upLoadFile(Copartners data) {
		UploadedFile theFile = data.getIdcardfile();
		try {
			String fname = theFile.getName();
			// A name that isPictureName refuses is rejected with an XLCardRuntimeException, which
			// the IOException handler below does not catch.
			if (!isPictureName(fname)) {
				throw new XLCardRuntimeException("图片格式不正确！");
			}
			// The stored name keeps only the extension, with the current milliseconds in front:
			// "card.jpg" at 123 ms becomes "123jpg.jpg".
			fname = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			// The nested finally blocks close the output and then the input even when the write
			// fails. Any IOException is rethrown as an XLCardRuntimeException.
			InputStream in = theFile.getInputStream();
			try {
				OutputStream out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath()+fname);
				try {
					long fSize = theFile.getSize();
					// The buffer is sized from the reported upload size cast to int. Only as many
					// bytes as readUpload returns are written, and the name is set on the bean
					// only after that write.
					byte[] buffer = new byte[(int) fSize];
					out.write(buffer, 0, readUpload(in, buffer));
					data.setIdcardpic(fname);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new XLCardRuntimeException("图片上传失败！");
		}
	}
	
	/**
	 * 营业执照上传
	 * @param data
	 */
	public void upLoadFile2(Copartners data) {
		// Same steps as upLoadFile, but for the business licence picture, so it sets shopcardpic
		// instead of idcardpic.
		UploadedFile theFile = data.getShopcardpicfile();
		try {
			String fname = theFile.getName();
			if (!isPictureName(fname)) {
				throw new XLCardRuntimeException("图片格式不正确！");
			}
			fname = fname.substring(fname.lastIndexOf(".") + 1, fname.length());
			fname = System.currentTimeMillis() + fname + "." + fname;
			InputStream in = theFile.getInputStream();
			try {
				OutputStream out = new FileOutputStream(ApplicationConfigUtil.getCopPicPath()+fname);
				try {
					long fSize = theFile.getSize();
					byte[] buffer = new byte[(int) fSize];
					out.write(buffer, 0, readUpload(in, buffer));
					data.setShopcardpic(fname);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new XLCardRuntimeException("图片上传失败！");
		}
	}
	
	
	/**
	 * 冻结
	 */
	public String dofreeze(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		// The stored record is loaded by the form's seqid, and only its status, editor and time
		// change, so other form fields are not saved here.
		Copartners data = facade.getCopartnersById(newdata.getSeqid());
		logger.info("dofreeze--seqid()="+newdata.getSeqid());
		data.setCopstatus(CardFunctionConstant.AGENT_STATUS__FROZE);	
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			// true marks a freeze. Any exception, not only XLCardRuntimeException, is shown to the
			// user as an alert with its message.
			facade.doFreeze(data,true);
			alertJS("冻结成功!");
		}catch(Exception e){
			alertJS(e.getMessage());
		}
		return "";
	}
	
	
	/**
	 * 解冻
	 */
	public String dounfreeze(){
		authenticateEdit();
		Copartners newdata = findBean(Copartners.class);
		Copartners data = facade.getCopartnersById(newdata.getSeqid());
		logger.info("dounfreeze--seqid()="+newdata.getSeqid());
		// Mirror of dofreeze: the status goes back to normal and false is passed to doFreeze.
		data.setCopstatus(CardFunctionConstant.AGENT_STATUS_NOMAL);
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try{
			facade.doFreeze(data,false);
			alertJS("解冻成功!");
		}catch(Exception e){
			alertJS(e.getMessage());
		}
		return "";
	}
	
	
	/**
	 * 跳转到渠道管理
	 */
	public String goquery() {
		// The agent id comes from the "_copartnerid" request parameter. It seeds a Copbizchannel
		// filter, stored with the same 2 argument the list getter here passes to findBean, before
		// navigating by the "go_copbizchannel" outcome.
		String copartnerid = findParameter("_copartnerid");
		logger.info("goquery() copartnerid="+copartnerid);
		Copbizchannel bean = new Copbizchannel();
		bean.setCopartnerid(copartnerid);
		mergeBean(bean,2);
		return "go_copbizchannel";
	}
	
	/**
	 * 跳转到账户管理
	 */
	public String goquery2() {
		// Same as goquery, but it seeds a Copcashtrans filter and navigates by "go_copcash".
		String copartnerid = findParameter("_copartnerid");
		logger.info("goquery2() copartnerid="+copartnerid);
		Copcashtrans bean = new Copcashtrans();
		bean.setCopartnerid(copartnerid);
		mergeBean(bean,2);
		return "go_copcash";
	}
	
	//---------------------------------------------------------------------------------
	//渠道类别
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBizChannelTypes(){
		// The first call in a request stores the list under "bizChannelType", and later calls that
		// find it return it unchanged. Each map key becomes the option value and each map value
		// its label, in the map's iteration order.
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("bizChannelType");
		if(items==null){
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("bizChannelType", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getBizChannelTypesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("bizChannelTypeMap");
		if(ht==null){
			ht = new Hashtable<String,String>();
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}
	
	//状态
	@SuppressWarnings("unchecked")
	public List<SelectItem> getCopStatuses(){
		// Same caching pattern for the agent status library class, under "copStatus", with its Map
		// getter under "copStatusMap".
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("copStatus");
		if(items==null){
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_STATUS_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("copStatus", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getCopStatusesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("copStatusMap");
		if(ht==null){
			ht = new Hashtable<String,String>();
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_STATUS_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("copStatusMap", ht);
		}
		return ht;
	}

	public SelectItem[] getCopartnerlist(){
			Map<String,String> map = IFacadeCommon.INSTANCE.getCopartnerNoAndName();
		    // One extra slot holds a blank first option. index rises before each assignment, so
		    // the map entries fill slots 1 to n: with two agents the array has length 3 and slot 0
		    // is blank. Nothing is cached, so each call queries IFacadeCommon again.
		    SelectItem[] items = new SelectItem[map.size()+1];
		    items[0] = new SelectItem("","");
		    
		    int index=0;
		    for(Map.Entry<String, String> enty:map.entrySet()){
		    	index++;
		    	items[index] = new SelectItem(enty.getKey(),enty.getValue());
		    }
		    
	   return items;
	}
	
	/**
	 * A到Z的选择标记
	 */
	public SelectItem[] getChooseflags(){
		SelectItem[] items = new SelectItem[26];
		// Yields 26 options, "A" through "Z", with equal value and label, by raising the char on
		// each pass.
		char c = 'A';
		for(int i=0;i<26;i++){
			items[i] = new SelectItem(String.valueOf(c),String.valueOf(c));
			c++;
		}
		return items;
		
	}
	
	//代理商类型
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAgenttypes(){
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("agentType");
		if(items==null){
			// Same pattern under "agentType", reading the "AgentType" library class by its literal
			// name. This list has no Map getter.
			Map<String,String> map =LibClassM.getStringValues("AgentType");
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("agentType", items);
		}
		return items;
	}
	
	//返点方式
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBackBenefitTypes(){
		// Same pattern for the back-benefit library class, under "backBenefitType" and
		// "backBenefitTypeMap".
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("backBenefitType");
		if(items==null){
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("backBenefitType", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getBackBenefitTypesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("backBenefitTypeMap");
		if(ht==null){
			ht = new Hashtable<String,String>();
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BACKBENEFIT_TYPE);
			ht.putAll(map);
			this.setRequestAttribute("backBenefitTypeMap", ht);
		}
		return ht;
	}
	
	//审核状态
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses(){
		// Same pattern for the apply status library class, under "copApplystatus" and
		// "copApplystatusMap". These hold every status, even though the agent list itself is fixed
		// to the approved one.
		List<SelectItem> items = (List<SelectItem>)getRequestAttribute("copApplystatus");
		if(items==null){
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_APPLY_STATUS);
			items = new ArrayList<SelectItem>(map.size());
			for(Map.Entry<String,String> en:map.entrySet()){
				items.add(new SelectItem(en.getKey(),en.getValue()));
			}
			this.setRequestAttribute("copApplystatus", items);
		}
		return items;
	}
	@SuppressWarnings("unchecked")
	public Hashtable<String,String> getAllapplyStatusesMap(){
		Hashtable<String,String> ht = (Hashtable<String,String>)getRequestAttribute("copApplystatusMap");
		if(ht==null){
			ht = new Hashtable<String,String>();
			Map<String,String> map =LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_AGENT_APPLY_STATUS);
			ht.putAll(map);
			this.setRequestAttribute("copApplystatusMap", ht);
		}
		return ht;
	}
}
