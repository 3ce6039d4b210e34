/*
 * Drives a test page that sends one chosen kind of account operation through
 * ThunderCoreServiceUtil and keeps the reply in bean fields for display. save is the single entry
 * point. It reads the form's Thundertrans bean, finds the business key for its bizno, stores that
 * key in bizKey, and dispatches on transkind to one do method. Each do method resolves user ids,
 * calls the service and writes a readable result into code; on success it fills only the fields
 * its reply carries and nulls the rest. save then picks its alert by comparing code, while the
 * option lists and maps for business numbers and transaction kinds are loaded once per bean and
 * cached.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.thundercore.client.response.ChguserstuResponse;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.response.FrozeResponse;
import com.cyvolio.channel.thundercore.client.response.MonibiznoResponse;
import com.cyvolio.channel.thundercore.client.response.QrybalanceResponse;
import com.cyvolio.channel.thundercore.client.response.QrytransResponse;
import com.cyvolio.channel.thundercore.client.response.QryuserinfResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;
import com.cyvolio.channel.thundercore.client.response.TransRecord;
import com.cyvolio.channel.thundercore.client.response.TransferResponse;
import com.cyvolio.channel.xlthundercore.util.ThunderCoreServiceUtil;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("TcTest")
public class InterfacetestManagedBean extends BaseManagedBean {
	private static Logger logger=Logger.getLogger(InterfacetestManagedBean.class);
	/**
	 * Option arrays for the two drop-downs, built lazily by their getters and then reused for the
	 * life of this bean; null means not yet loaded.
	 */
	private SelectItem[] transKinds ,bizNos;
	/**
	 * Code-to-name lookups matching the option arrays, each built once on first access.
	 */
	private Hashtable<String, String> transKindsMap,bizNosMap;
	/**
	 * Form inputs: transTo feeds transfers, userStatus feeds status changes and the query fields
	 * feed transaction queries; bizKey is overwritten by save before any do method runs.
	 */
	private String transTo,querypageSize,querypageNo,userStatus,querytransKind,bizKey;
	/**
	 * Readable result of the last call: the literal "成功" after a success, otherwise the
	 * description found for the return code; save reads it to choose its alert.
	 */
	private String code = "";
	/**
	 * Result fields, each filled only by the operation whose reply carries it and nulled by every
	 * other successful operation, so the page shows one reply at a time.
	 */
	private String lastRechargeTime,lastConsumeTime;
	private Double balance,froze,rechargeSum,consumeSum;
	private String balanceDate,frozeId;
	/**
	 * Paging figures parsed from a transaction query reply; rstpagecount comes from the reply's
	 * note count.
	 */
	private Integer rowCount,rstpageSize,rstpageNo,rstpagecount;
	/**
	 * Rows of the last successful transaction query.
	 */
	private List<TransRecord> qrytansModlelist;
	/**
	 * Result and remark of the last business-number check.
	 */
	private String monitresult,faildesp;

	/**
	 * Wraps the last query's rows with rstpagecount as the Sheet total; both are null unless the
	 * latest successful call was a transaction query.
	 */
	public Sheet<TransRecord> getQrytransList() {
		return new Sheet<TransRecord>(rstpagecount, qrytansModlelist);
	}
	
	public SelectItem[] getBizNos() {
		if(bizNos!=null)
			return bizNos;
		
		// Queries all business entries with an empty Bizinfo as the example.
		Collection<Bizinfo> list = facade.queryBizinfo(new Bizinfo(), null)
				.getDatas();
		// If getDatas returns null nothing is cached and null is returned, so the query runs again
		// on the next call.
		if(list!=null){
			SelectItem[] items = new SelectItem[list.size()];
			int i = 0;
			for (Iterator<Bizinfo> iterator = list.iterator(); iterator
					.hasNext();) {
				Bizinfo bi = iterator.next();
				// The option value is the business number and the label its name, so the form
				// submits the number that save later looks up.
				items[i++] = new SelectItem(bi.getBizno(), bi.getBizname());
			}
			bizNos = items;
		}
		return bizNos;
	}

	/**
	 * Built once on first access; a later entry with the same bizno replaces an earlier name.
	 */
	public Hashtable<String, String> getBizNosMap() {
		if(bizNosMap==null){
			Collection<Bizinfo> list = facade.queryBizinfo(new Bizinfo(), null)
					.getDatas();
			bizNosMap = new Hashtable<String, String>();
			for (Bizinfo data : list) {
				bizNosMap.put(data.getBizno(), data.getBizname());
			}
		}
		return bizNosMap;
	}

	/**
	 * Builds transaction-kind options from library class LIBCLASS_TRANS_KIND in list order, item
	 * number as value and item name as label; the array is cached after the first build.
	 */
	public SelectItem[] getTransKinds() {
		if(transKinds!=null)
			return transKinds;
		
		List<Libclassd> list =  facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_KIND);
		SelectItem[] items = new SelectItem[list.size()];
		for (int i=0;i<items.length;i++) {
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
		}
		transKinds = items;
		return items;
	}

	/**
	 * Same source as getTransKinds, keyed by item number for turning a stored kind back into its
	 * name.
	 */
	public Hashtable<String, String> getTransKindsMap() {
		if(transKindsMap==null){
			List<Libclassd> list =  facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_TRANS_KIND);
			transKindsMap = new Hashtable<String, String>();
			for (Libclassd data : list) {
				transKindsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return transKindsMap;
	}
	
	/**
	 * Runs one test operation and reports it through script alerts; every path returns an empty
	 * outcome.
	 */
	public String save() {
		// The form's transaction bean, found under the name tc_thundertrans.
		Thundertrans databean = this.findBean(Thundertrans.class, "tc_thundertrans");
		try {
			// Without a business number no service call is made and only the result alert below
			// runs.
			if(databean.getBizno()!=null){
				// The key comes from ThundercoreConstant's map rather than the facade query used
				// for the drop-downs; it is kept in bizKey because each do method reads the field,
				// not a parameter.
				Bizinfo bizinfo = ThundercoreConstant.getBizInfoMap().get(databean.getBizno());
				this.bizKey = bizinfo.getBizkey();
				if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_RECHARGE))
					this.doRecharge(databean);
				else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_CONSUME))
					this.doConsume(databean);
				else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_TRANSFER)&&StringTools.isNotEmpty(this.transTo)) {
					this.doTransfer(databean,transTo);
				}else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_COMMITFZ))
					this.doTransCommitfz(databean);
				else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_ROLLBACKFZ))
					this.doTransRollbackfz(databean);
				else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_FROZE))
					this.doTransFroze(databean);
				else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_CHGUSERSTU)&&StringTools.isNotEmpty(this.userStatus)) {
					this.doChguserstu(databean,userStatus);
				} else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_QRYBALANCE)) {
					this.doQrybalance(databean);
				} else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_QRYUSERINF)) {
					this.doQryuserinf(databean);
				} else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_QRYTRANS)) {
					this.doQrytrans(databean,querytransKind,querypageSize,querypageNo);
				} else if (databean.getTranskind().equals(ThundercoreConstant.TRANS_KIND_MONITBIZNO)) {
					this.doMonitbizno(databean);
				} else 
					alertJS("暂时不支持测试此功能!");
			}
			// Success is judged only by code, which starts as an empty string and so is never null
			// here.
			if(code.equals("成功")){				
				alertJS("业务测试成功!");
			}else {
				alertJS("业务测试失败!");
			}
		} catch (Exception e) {
			e.getMessage();
			// Any exception from a service call or from parsing a reply number, such as
			// NumberFormatException, is shown with its message, and the result alert above is
			// skipped.
			alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Queries balance and frozen amount; like the other read-only calls it sends a freshly
	 * generated apply id, while money operations pass the bean's own applyid.
	 */
	public void doQrybalance(Thundertrans data) throws Exception{
		logger.debug("1-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		QrybalanceResponse rm=ThunderCoreServiceUtil.qryBalance(data.getBizno(),bizKey,Utility.generateApplyId(),data.getTransby(),userId);
		logger.debug("code="+rm.getRtnCode());
		// For a failed return code the description is found by scanning library class
		// LIBCLASS_CODE_TYPE for an item whose number equals the code; if several match the last
		// wins, and if none match code keeps its earlier value.
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			// Both amounts arrive as strings: a reply of "12.5" becomes 12.5, and a non-numeric
			// reply throws up to save.
			this.balance = Double.parseDouble(rm.getBalance());
			this.froze = Double.parseDouble(rm.getFroze());
			// Clear every field this reply does not carry so values from an earlier test do not
			// stay on the page.
			this.balanceDate = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	/**
	 * Queries account details: status, balance, frozen amount, recharge and consume totals, and
	 * the last recharge and consume times.
	 */
	public void doQryuserinf(Thundertrans data) throws Exception{
		logger.debug("2-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		QryuserinfResponse rm=ThunderCoreServiceUtil.qryUserInfo(data.getBizno(),bizKey,Utility.generateApplyId(),data.getTransby(),userId);
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			// Overwrites the userStatus form input with the returned status, so a later status
			// change starts from it.
			this.userStatus = rm.getUserStatus();
			this.balance = Double.parseDouble(rm.getBalance());
			this.froze = Double.parseDouble(rm.getFroze());
			this.rechargeSum = Double.parseDouble(rm.getRechargeSum());
			this.consumeSum = Double.parseDouble(rm.getConsumeSum());
			this.lastRechargeTime = rm.getLastRechargeTime();
			this.lastConsumeTime = rm.getLastConsumeTime();
			this.balanceDate = null;
			this.faildesp = null;
			this.frozeId = null;
			this.monitresult = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	
	/**
	 * fromdate and todate come from the bean, while kind, page size and page number are the form
	 * strings passed in by save.
	 */
	public void doQrytrans(Thundertrans data,String querytransKind,String querypageSize,String querypageNo) throws Exception{
		logger.debug("3-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		QrytransResponse rm=ThunderCoreServiceUtil.qryTrans(data.getBizno(),bizKey,Utility.generateApplyId(),data.getTransby(),userId,querytransKind,data.getFromdate(),data.getTodate(),querypageSize,querypageNo);
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			// All four paging figures go through Integer.parseInt: a reply "20" becomes 20, and an
			// empty or non-numeric one throws.
			this.rowCount = Integer.parseInt(rm.getRowCount());
			this.rstpageSize = Integer.parseInt(rm.getPageSize());
			this.rstpageNo = Integer.parseInt(rm.getPageNo());
			this.rstpagecount = Integer.parseInt(rm.getNoteCount());
			this.qrytansModlelist = rm.getTransRecordList();
			this.balance = null;
			this.froze = null;
			this.balanceDate = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	
	/**
	 * Changes the account status to the given userStatus, sending the bean's applyid.
	 */
	public void doChguserstu(Thundertrans data,String userStatus) throws Exception{
		logger.debug("4-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		ChguserstuResponse rm=ThunderCoreServiceUtil.chgUserStatus(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,userStatus);
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			// Nulls userStatus, so the form's status input is cleared after a successful change.
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	
	/**
	 * Freezes transvalue with the bean's remark; the reply's freeze id is kept in frozeId for
	 * display.
	 */
	public void doTransFroze(Thundertrans data) throws Exception{
		logger.debug("5-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		FrozeResponse rm=ThunderCoreServiceUtil.froze(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,String.valueOf(data.getTransvalue()),data.getRemark());
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			// Commit and rollback read their freeze id from the bean's frozeid, not from this
			// field.
			this.frozeId = rm.getFrozeId();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	
	/**
	 * Recharges transvalue with a fixed remark literal; on success only balanceDate is kept.
	 */
	public void doRecharge(Thundertrans data) throws Exception{
		logger.debug("6-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		RechargeResponse rm=ThunderCoreServiceUtil.recharge(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,String.valueOf(data.getTransvalue()),"测试");
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode()+"this.balanceDate="+this.balanceDate);
	}
	
	/**
	 * Consumes transvalue with a fixed remark literal; on success only balanceDate is kept.
	 */
	public void doConsume(Thundertrans data) throws Exception{
		logger.debug("7-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		ConsumeResponse rm=ThunderCoreServiceUtil.consume(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,String.valueOf(data.getTransvalue()),"测试");
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode()+"this.balanceDate="+this.balanceDate);
	}
	
	/**
	 * Both the sender and receiver names are resolved to user ids, and the names and ids are all
	 * sent.
	 */
	public void doTransfer(Thundertrans data,String transTo) throws Exception{
		logger.debug("8-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		String toUserId = UserUtility.getUserIdByUserName(transTo);
		TransferResponse rm=ThunderCoreServiceUtil.transfer(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,transTo,toUserId,String.valueOf(data.getTransvalue()),"测试");
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode()+"this.balanceDate="+this.balanceDate);
	}

	public void doTransCommitfz(Thundertrans data) throws Exception{
		logger.debug("9-bizKey="+bizKey+";bizNo="+data.getBizno());
		// Logs the amount scaled by 100 and cast to int, which truncates rather than rounds: 2.5
		// logs 250; the service receives the unscaled value.
		logger.debug("transValue="+data.getTransvalue()+"-----(int)(transValue*100)="+(int)(data.getTransvalue()*100));
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		CommitfzResponse rm=ThunderCoreServiceUtil.commitFroze(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,data.getFrozeid(),String.valueOf(data.getTransvalue()),"测试");
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode()+"this.balanceDate="+this.balanceDate);
	}
	
	/**
	 * Releases the freeze named by the bean's frozeid; no amount is sent.
	 */
	public void doTransRollbackfz(Thundertrans data) throws Exception{
		logger.debug("10-bizKey="+bizKey+";bizNo="+data.getBizno());
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		RollbackfzResponse rm=ThunderCoreServiceUtil.rollbackFroze(data.getBizno(),bizKey,data.getApplyid(),data.getTransby(),userId,data.getFrozeid());
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			this.balanceDate = rm.getBalanceDate();
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.faildesp = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.monitresult = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode()+"this.balanceDate="+this.balanceDate);
	}
	
	/**
	 * Checks the business number alone: user name and user id go as empty strings and the apply id
	 * is generated.
	 */
	public void doMonitbizno(Thundertrans data) throws Exception{
		logger.debug("10-bizKey="+bizKey+";bizNo="+data.getBizno());
		MonibiznoResponse rm=ThunderCoreServiceUtil.moniBizNo(data.getBizno(),bizKey,Utility.generateApplyId(),"","");
		logger.debug("code="+rm.getRtnCode());
		if(!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			List<Libclassd> list =  Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for(int i=0;i<list.size();i++){
				if(list.get(i).getItemno().equals(rm.getRtnCode())){
					this.code = list.get(i).getItemname();
				}
			}
		}
		if(rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)){
			this.code = "成功";
			// On success the check's result and remark are shown through monitresult and faildesp.
			this.monitresult = rm.getResult();
			this.faildesp = rm.getRemark();
			this.balanceDate = null;
			this.balance = null;
			this.froze = null;
			this.consumeSum = null;
			this.frozeId = null;
			this.lastConsumeTime = null;
			this.lastRechargeTime = null;
			this.userStatus = null;
			this.rechargeSum = null;
			this.qrytansModlelist = null;
			this.rowCount = null;
			this.rstpagecount = null;
			this.rstpageNo = null;
			this.rstpageSize = null;
		}
		logger.debug("code="+rm.getRtnCode());
	}
	
	public String getTransTo() {
		return transTo;
	}

	public void setTransTo(String transTo) {
		this.transTo = transTo;
	}

	public String getQuerypageSize() {
		return querypageSize;
	}

	public void setQuerypageSize(String querypageSize) {
		this.querypageSize = querypageSize;
	}

	public String getQuerypageNo() {
		return querypageNo;
	}

	public void setQuerypageNo(String querypageNo) {
		this.querypageNo = querypageNo;
	}

	/**
	 * userStatus is both the status-change input and a query output; doQryuserinf fills it and the
	 * other successful calls null it.
	 */
	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	
	public String getQuerytransKind() {
		return querytransKind;
	}

	public void setQuerytransKind(String querytransKind) {
		this.querytransKind = querytransKind;
	}

	/**
	 * Overwritten by save whenever the submitted bean has a business number.
	 */
	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	/**
	 * Read by save to choose its alert; it holds "成功" only right after a successful call.
	 */
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}

	/**
	 * Set only by a successful freeze.
	 */
	public String getFrozeId() {
		return frozeId;
	}

	public void setFrozeId(String frozeId) {
		this.frozeId = frozeId;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Double getFroze() {
		return froze;
	}

	public void setFroze(Double froze) {
		this.froze = froze;
	}

	public Double getRechargeSum() {
		return rechargeSum;
	}

	public void setRechargeSum(Double rechargeSum) {
		this.rechargeSum = rechargeSum;
	}

	public Double getConsumeSum() {
		return consumeSum;
	}

	public void setConsumeSum(Double consumeSum) {
		this.consumeSum = consumeSum;
	}

	/**
	 * rowCount and the rst paging fields are set only by a successful transaction query.
	 */
	public Integer getRowCount() {
		return rowCount;
	}

	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}

	public Integer getRstpageSize() {
		return rstpageSize;
	}

	public void setRstpageSize(Integer rstpageSize) {
		this.rstpageSize = rstpageSize;
	}

	public Integer getRstpageNo() {
		return rstpageNo;
	}

	public void setRstpageNo(Integer rstpageNo) {
		this.rstpageNo = rstpageNo;
	}

	public Integer getRstpagecount() {
		return rstpagecount;
	}

	public void setRstpagecount(Integer rstpagecount) {
		this.rstpagecount = rstpagecount;
	}

	public List<TransRecord> getQrytansModlelist() {
		return qrytansModlelist;
	}

	public void setQrytansModlelist(List<TransRecord> qrytansModlelist) {
		this.qrytansModlelist = qrytansModlelist;
	}

	public String getLastRechargeTime() {
		return lastRechargeTime;
	}

	public void setLastRechargeTime(String lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}

	public String getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(String lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	/**
	 * Set only by a successful business-number check.
	 */
	public String getMonitresult() {
		return monitresult;
	}

	public void setMonitresult(String monitresult) {
		this.monitresult = monitresult;
	}

	public String getFaildesp() {
		return faildesp;
	}

	public void setFaildesp(String faildesp) {
		this.faildesp = faildesp;
	}
}
