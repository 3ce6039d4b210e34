/*
 * Thin business layer over the payment history DAO, forwarding each call to payorderokhisdao and
 * returning its result as is. Most methods read or write Payorderokhis records.
 * querypayorderokhisTo filters by a Payorderokhis but returns a page of Payorderok, so callers get
 * success-table row objects from a history query.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IPayorderokhisDao;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class PayorderokhisBoImpl extends BaseBo implements IPayorderokhisBo {
	
	/**
	 * Filled by setter injection; nothing here checks it for null before delegating.
	 */
	private IPayorderokhisDao payorderokhisdao;

	public IPayorderokhisDao getPayorderokhisdao() {
		return payorderokhisdao;
	}

	public void setPayorderokhisdao(IPayorderokhisDao payorderokhisdao) {
		this.payorderokhisdao = payorderokhisdao;
	}

	public Payorderokhis findPayorderokhis(Payorderokhis data) {
		return payorderokhisdao.findPayorderokhis(data);
	}

	public Payorderokhis findPayorderokhisById(long id) {
		return payorderokhisdao.findPayorderokhisById(id);
	}

	public Sheet<Payorderokhis> queryPayorderokhis(Payorderokhis data,
			PagedFliper fliper) {
		return payorderokhisdao.queryPayorderokhis(data,fliper);
	}

	public void insertPayorderokhis(Payorderokhis data) {
		payorderokhisdao.insertPayorderokhis(data);
	}

	public void updatePayorderokhis(Payorderokhis data) {
		payorderokhisdao.updatePayorderokhis(data);
	}

	public void deletePayorderokhis(Payorderokhis data) {
		payorderokhisdao.deletePayorderokhis(data);
	}

	public void deletePayorderokhisByIds(long... ids) {
		payorderokhisdao.deletePayorderokhisByIds(ids);
	}

	/**
	 * Aggregate query returning one Payorderokhis rather than a page; the fliper is forwarded
	 * unchanged.
	 */
	public Payorderokhis querypayorderokhisSum(Payorderokhis data,
			PagedFliper fliper) {
		return payorderokhisdao.querypayorderokhisSum(data, fliper);
	}

	/**
	 * Mixed types: history criteria go in and a Sheet of Payorderok comes out, exactly as the DAO
	 * returns it.
	 */
	public Sheet<Payorderok> querypayorderokhisTo(Payorderokhis data,
			PagedFliper fliper) {
		return payorderokhisdao.querypayorderokhisTo(data,fliper);
	}

}
