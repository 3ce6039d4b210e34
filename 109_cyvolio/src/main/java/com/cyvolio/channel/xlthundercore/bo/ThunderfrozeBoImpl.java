/*
 * Delegates create, read, update, delete, paged queries and sums for freeze records to an injected
 * DAO, builds freeze ids, and commits or rolls back a freeze through the remote core service. The
 * commit and rollback methods load a record by id and look up the user id from its usershow name.
 * Each then sends a request with a fresh apply id and the configured biz number and key, and turns
 * any return code other than OK into an exception. The DAO must be set through setThunderfrozeDao
 * before any data method runs. The id counter is static, so every instance draws from it.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.thundercore.client.response.CommitfzResponse;
import com.cyvolio.channel.thundercore.client.response.RollbackfzResponse;
import com.cyvolio.channel.xlthundercore.dao.IThunderfrozeDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlthundercore.util.ThunderCoreServiceUtil;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class ThunderfrozeBoImpl extends BaseBo implements IThunderfrozeBo {

	/**
	 * Set by setThunderfrozeDao; every data method reaches it through the getter.
	 */
	private IThunderfrozeDao thunderfrozeDao;
	private static Logger logger = Logger.getLogger(ThunderfrozeBoImpl.class);
	/**
	 * Read from application config once per instance at construction, then sent with bizKey in
	 * every commit and rollback request.
	 */
	private String bizNostr = ApplicationConfigUtil.getThunderCorebizNo();
	private String bizKey = ApplicationConfigUtil.getThunderCorebizKey();

	public void deleteThunderfrozeById(long... seqids) {
		getThunderfrozeDao().deleteThunderfrozeById(seqids);
	}

	public void deleteThunderfroze(Thunderfroze iThunderfroze) {
		getThunderfrozeDao().deleteThunderfroze(iThunderfroze);
	}

	public Thunderfroze findThunderfroze(Thunderfroze iThunderfroze) {
		return getThunderfrozeDao().findThunderfroze(iThunderfroze);
	}

	public Thunderfroze getThunderfrozeById(long seqid) {
		return getThunderfrozeDao().getThunderfrozeById(seqid);
	}

	public void insertThunderfroze(Thunderfroze iThunderfroze) {
		getThunderfrozeDao().insertThunderfroze(iThunderfroze);
	}

	public Sheet<Thunderfroze> queryThunderfroze(Thunderfroze iThunderfroze,
			PagedFliper pFliper) {
		return getThunderfrozeDao().queryThunderfroze(iThunderfroze, pFliper);
	}

	public void updateThunderfroze(Thunderfroze iThunderfroze) {
		getThunderfrozeDao().updateThunderfroze(iThunderfroze);
	}

	public IThunderfrozeDao getThunderfrozeDao() {
		return thunderfrozeDao;
	}

	public void setThunderfrozeDao(IThunderfrozeDao thunderfrozeDao) {
		this.thunderfrozeDao = thunderfrozeDao;
	}

	public double getThunderfrozevalueSum(Thunderfroze iThunderfroze) {
		return this.getThunderfrozeDao().getThunderfrozevalueSum(iThunderfroze);
	}

	public List<String> getThunderfrozevalueSumByUserId(
			Thunderfroze iThunderfroze) {
		return this.getThunderfrozeDao().getThunderfrozevalueSumByUserId(
				iThunderfroze);
	}

	@Override
	public Thunderfroze getThunderfrozeByFrozeId(String frozeId) {
		return this.getThunderfrozeDao().getThunderfrozeByFrozeId(frozeId);
	}

	/**
	 * Static, so ids from all instances share one sequence that cycles 0 to 99. After the call
	 * that uses 99 it holds 100, and the next call resets it to 0 before building the id.
	 */
	private static int sequence = 0;

	/**
	 * Builds the id from three pieces: six characters of the current date-number string (indexes 2
	 * to 7), ten of the trade serial (indexes 3 to 12) and a two-character serial of the counter,
	 * for 6 + 10 + 2 = 18. Any other length throws with the built id in the message. The counter
	 * is incremented before the check, so a failing call still uses up a value.
	 */
	public synchronized String createFrozeId() throws Exception {
		String nextFrozeId = "";
		if (sequence > 99)
			sequence = 0;
		nextFrozeId = Utility.dateofnowonlynumber().substring(2, 8)
				+ Utility.getTradeSn().substring(3, 13)
				+ Utility.createSerial("" + sequence, 2);
		sequence++;
		if (nextFrozeId.length() != 18) {
			throw new Exception("冻结号长度错误[" + nextFrozeId + "]");
		}
		return nextFrozeId;
	}

	/**
	 * The record must exist: a missing id fails on tf. The amount is sent as
	 * String.valueOf(double), for example 12.5 -> "12.5" and 10 -> "10.0". "00" is success.
	 * Another code throws with its CodeType item name, or with the code itself when it has no
	 * CodeType entry.
	 */
	public void doTransCommitfz(long id, double transValue) throws Exception {
		// A new apply id on each call gives every commit request its own identifier.
		String applyId = IFacade.INSTANCE.createApplyId();
		Thunderfroze tf = this.getThunderfrozeById(id);
		// The request carries both the display name and the user id looked up from it.
		String userId = UserUtility.getUserIdByUserName(tf.getUsershow());
		CommitfzResponse rm = ThunderCoreServiceUtil.commitFroze(this.bizNostr,
				this.bizKey, applyId, tf.getUsershow(), userId,
				tf.getFrozeid(), String.valueOf(transValue), "");
		logger.debug("code=" + rm.getRtnCode());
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
	 * Works like doTransCommitfz but sends no amount. It loads the record by id, where a missing
	 * id fails on tf. It then looks up the user id from usershow, asks the core service to roll
	 * back the record's froze id, and maps a return code other than OK to an exception the same
	 * way.
	 */
	public void doTransRollbackfz(long id) throws Exception {
		String applyId = IFacade.INSTANCE.createApplyId();
		Thunderfroze tf = this.getThunderfrozeById(id);
		String userId = UserUtility.getUserIdByUserName(tf.getUsershow());
		RollbackfzResponse rm = ThunderCoreServiceUtil.rollbackFroze(
				this.bizNostr, this.bizKey, applyId, tf.getUsershow(), userId,
				tf.getFrozeid());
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
