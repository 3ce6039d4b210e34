/*
 * Backs the page where an operator recharges, consumes or transfers amounts for an account. It
 * offers transaction kinds from a dictionary, lists transactions page by page, and runs the chosen
 * operation through the facade. The kind list and the kind map are each loaded once and then kept
 * in fields. save always reruns the list afterwards, so the page shows either the effect of the
 * operation or the message left in "jsmessage".
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "TcSystemPC")
public class SystemRechargeConsumeManagedBean extends BaseManagedBean {

	private SelectItem[] thundertransKinds;
	private Hashtable<String, String> thundertransKindsMap;
	private static Logger logger = Logger.getLogger(SystemRechargeConsumeManagedBean.class);
	
	/**
	 * An empty dictionary gives an empty array, which is cached like any other.
	 */
	public SelectItem[] getThundertransKinds() {
		if(this.thundertransKinds != null)return this.thundertransKinds;
		final List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
		final SelectItem[] items = new SelectItem[list.size()];
		for (int i = 0; i < items.length; ++i) {
			items[i] = new SelectItem((Object) list.get(i).getItemno(), list.get(i).getItemname());
		}
		return this.thundertransKinds = items;
	}
	
	public Hashtable<String, String> getThundertransKindsMap() {
		if (this.thundertransKindsMap == null) {
			final List<Libclassd> list = this.facade.getLibClassDByClassNo(ThundercoreConstant.LIBCLASS_THUNDER_TRANS_KIND_ALL);
			this.thundertransKindsMap = new Hashtable<String, String>();
			for (final Libclassd data : list) {
				this.thundertransKindsMap.put(data.getItemno(), data.getItemname());
			}
		}
		return this.thundertransKindsMap;
	}
	
	public String getThundertransList() throws Exception {
		PagedFliper fliper = this.getFliper();
		// Newest transactions come first unless the page chose a sort column. A user name in
		// usershow is swapped for the internal user id when the lookup finds one.
		if(isEmpty(fliper.getSortColumn()))fliper.setSortColumn("transtime desc ");
		Thundertrans thundertrans = this.findBean(Thundertrans.class, "tc_thundertrans");
		if(isNotEmpty(thundertrans.getUsershow())){
			String inneruserid = UserUtility.getUserIdByUserName(thundertrans.getUsershow());
			if(isNotEmpty(inneruserid))
				thundertrans.setTransby(inneruserid);
		}
		Sheet<Thundertrans> sheet = facade.queryThundertrans(thundertrans,fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String save() throws Exception{
		Thundertrans thundertrans = this.findBean(Thundertrans.class, "tc_thundertrans2");
		// transTo is read from the request and is used only for a transfer.
		String transTo = this.findParameter("transTo");
		// The add permission is checked outside the try, so a failure here does not become a
		// "jsmessage".
		this.authenticateAdd();
		try {
			logger.debug("*迅雷ID="+thundertrans.getTransby()+"*交易种类="+thundertrans.getTranskind()+"*交易雷点="+thundertrans.getTransvalue()+"转入迅雷ID=" + transTo);
			// The kind picks the facade call. A transfer also needs a non-empty transTo. Any other
			// case, including a transfer with no target, only leaves a message. Recharge and
			// consume also pop up a browser alert; transfer does not.
			if(thundertrans.getTranskind().equals(ThundercoreConstant.TRANS_KIND_RECHARGE)){
				facade.doRecharge(thundertrans);
				this.alertJS("充值操作成功!");
				this.mergeBean("充值操作成功!", "jsmessage");
			}else if(thundertrans.getTranskind().equals(ThundercoreConstant.TRANS_KIND_CONSUME)){
				facade.doConsume(thundertrans);
				this.alertJS("消费操作成功!");
				this.mergeBean("消费操作成功!", "jsmessage");
			}else if(thundertrans.getTranskind().equals(ThundercoreConstant.TRANS_KIND_TRANSFER) && isNotEmpty(transTo)){
				facade.doTransfer(thundertrans, transTo);
				this.mergeBean("转账操作成功!", "jsmessage");
			} else {
				this.mergeBean("只能进行充值、消费和转账!", "jsmessage");
			}
		} catch (Exception e) {
			// Any exception from the facade ends up in "jsmessage", as a fixed prefix followed by
			// the exception's message.
			this.mergeBean("充值失败："+e.getMessage(), "jsmessage");
		}
		this.getThundertransList();
		return "";
	}
	
	
}
