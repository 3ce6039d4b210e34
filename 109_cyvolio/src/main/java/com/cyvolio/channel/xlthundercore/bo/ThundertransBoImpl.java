/*
 * Handles transaction records and the calls that move value through the remote core service. The
 * record methods pass straight to an injected DAO, and single-record lookups and deletes are keyed
 * by the transby name. doRecharge, doConsume and doTransfer each create a fresh apply id, look up
 * user ids from names, and send the amount and remark with the configured biz number and key. Each
 * turns any return code other than OK into an exception. doLoadPara sends a parameter load request
 * with empty user fields. The DAO must be set through setThundertransDao before the record methods
 * run.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.thundercore.client.response.ConsumeResponse;
import com.cyvolio.channel.thundercore.client.response.LoadParaResponse;
import com.cyvolio.channel.thundercore.client.response.RechargeResponse;
import com.cyvolio.channel.thundercore.client.response.TransferResponse;
import com.cyvolio.channel.xlthundercore.dao.IThundertransDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlthundercore.util.ThunderCoreServiceUtil;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ThundertransBoImpl extends BaseBo implements IThundertransBo {

	/**
	 * Set by setThundertransDao; every record method reaches it through the getter.
	 */
	private IThundertransDao thundertransDao;
	private static Logger logger = Logger.getLogger(ThundertransBoImpl.class);
	/**
	 * Read from application config once per instance at construction, then sent with bizKey in
	 * every remote request.
	 */
	private String bizNostr = ApplicationConfigUtil.getThunderCorebizNo();
	private String bizKey = ApplicationConfigUtil.getThunderCorebizKey();

	/**
	 * Deletion is keyed by both the sequence id and the transby name, and both are passed to the
	 * DAO.
	 */
	public void deleteThundertransById(long seqids, String transby)
			throws Exception {
		getThundertransDao().deleteThundertransById(seqids, transby);
	}

	public void insertThundertrans(Thundertrans iThundertrans) throws Exception {
		getThundertransDao().insertThundertrans(iThundertrans);
	}

	public Sheet<Thundertrans> queryThundertrans(Thundertrans iThundertrans,
			PagedFliper pFliper) throws Exception {
		// When transby is empty, the method returns without querying, so a query needs a transby
		// value to return any rows.
		if (this.isEmpty(iThundertrans.getTransby())) {
			// The empty result has a total count of 0 and a new, empty list.
			return new Sheet<Thundertrans>(0, new ArrayList<Thundertrans>());
		} else {
			return getThundertransDao()
					.queryThundertrans(iThundertrans, pFliper);
		}
	}

	public void updateThundertrans(Thundertrans iThundertrans) throws Exception {
		getThundertransDao().updateThundertrans(iThundertrans);
	}

	public List<String> getThundertransDistinctUserId(Thundertrans iThundertrans)
			throws Exception {
		return getThundertransDao().getThundertransDistinctUserId(
				iThundertrans);
	}

	public double getThundertransSum(Thundertrans iThundertrans)
			throws Exception {
		return getThundertransDao().getThundertransSum(iThundertrans);
	}

	public IThundertransDao getThundertransDao() {
		return thundertransDao;
	}

	public void setThundertransDao(IThundertransDao thundertransDao) {
		this.thundertransDao = thundertransDao;
	}

	@Override
	public Thundertrans getThundertransById(long seqid, String transby)
			throws Exception {
		return this.getThundertransDao().getThundertransById(seqid, transby);
	}

	@Override
	public int getThundertransViewCount(Thundertrans idata) throws Exception {
		return this.getThundertransDao().getThundertransViewCount(idata);
	}

	/**
	 * Hands the user, kind, time range and biz number list to the DAO unchanged and returns its
	 * count.
	 */
	@Override
	public int thunderAddCondAct(String userid, String transkind,
			String fromtime, String totime, ArrayList<String> biznolist)
			throws Exception {
		return this.getThundertransDao().thunderAddCondAct(userid, transkind,
				fromtime, totime, biznolist);
	}

	/**
	 * Recharges the transby user. The amount is the record's transvalue turned into text by
	 * String.valueOf, and the remark is sent as it is.
	 */
	public void doRecharge(Thundertrans data) throws Exception {
		String applyId = IFacade.INSTANCE.createApplyId();
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		RechargeResponse rm = ThunderCoreServiceUtil.recharge(this.bizNostr,
				this.bizKey, applyId, data.getTransby(), userId,
				String.valueOf(data.getTransvalue()), data.getRemark());
		logger.debug("code=" + rm.getRtnCode());
		// "00" is success. Another code throws with its CodeType item name; a code with no entry
		// throws with the code itself.
		if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
			// Entries are checked in list order, so the first CodeType item with a matching number
			// supplies the message.
			List<Libclassd> list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getItemno().equals(rm.getRtnCode())) {
					throw new Exception("" + list.get(i).getItemname());
				}
			}
			throw new Exception("" + rm.getRtnCode());
		}
	}

	/**
	 * Follows the same steps as doRecharge but calls the consume service. User, amount and remark
	 * come from the record in the same way, and return codes map to exceptions the same way.
	 */
	public void doConsume(Thundertrans data) throws Exception {
		String applyId = IFacade.INSTANCE.createApplyId();
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		ConsumeResponse rm = ThunderCoreServiceUtil.consume(this.bizNostr,
				this.bizKey, applyId, data.getTransby(), userId,
				String.valueOf(data.getTransvalue()), data.getRemark());
		logger.debug("code=" + rm.getRtnCode());
		if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
			List<Libclassd> list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getItemno().equals(rm.getRtnCode())) {
					throw new Exception("" + list.get(i).getItemname());
				}
			}
			throw new Exception("" + rm.getRtnCode());
		}
	}

	/**
	 * Both sides are looked up: the sender from the transby of data and the receiver from transTo.
	 * Each name is sent together with its user id.
	 */
	public void doTransfer(Thundertrans data, String transTo) throws Exception {
		String applyId = IFacade.INSTANCE.createApplyId();
		String userId = UserUtility.getUserIdByUserName(data.getTransby());
		String toUserId = UserUtility.getUserIdByUserName(transTo);

		TransferResponse rm = ThunderCoreServiceUtil.transfer(this.bizNostr, this.bizKey,
				applyId, data.getTransby(), userId, transTo, toUserId,
				String.valueOf(data.getTransvalue()), data.getRemark());
		logger.debug("code=" + rm.getRtnCode());
		if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
			List<Libclassd> list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getItemno().equals(rm.getRtnCode())) {
					throw new Exception("" + list.get(i).getItemname());
				}
			}
			throw new Exception("" + rm.getRtnCode());
		}
	}

	/**
	 * Unlike the other remote calls, the apply id comes from Utility.generateApplyId rather than
	 * the facade, and the user name and id are passed as empty strings. Return codes are mapped to
	 * exceptions the same way as in the other calls.
	 */
	public void doLoadPara() throws Exception {
		LoadParaResponse rm = ThunderCoreServiceUtil.loadPara(this.bizNostr,
				this.bizKey, Utility.generateApplyId(), "", "");
		logger.debug("code=" + rm.getRtnCode());
		if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
			List<Libclassd> list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getItemno().equals(rm.getRtnCode())) {
					throw new Exception("" + list.get(i).getItemname());
				}
			}
			throw new Exception("" + rm.getRtnCode());
		}
	}

}
