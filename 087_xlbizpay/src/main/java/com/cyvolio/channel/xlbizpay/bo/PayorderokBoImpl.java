/*
 * Thin business layer over the confirmed-payment DAO: each method forwards its arguments to
 * payorderokdao and returns its result unchanged. It adds no checks, locking or transactions of
 * its own. Besides CRUD and paging, it exposes summing, lookup by order id, a bank query and a
 * lock update, all defined by the DAO.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IPayorderokDao;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class PayorderokBoImpl extends BaseBo implements IPayorderokBo {
	
	/**
	 * Must be set through the setter before any call; if it is still null, every method throws
	 * NullPointerException.
	 */
	private IPayorderokDao payorderokdao;

	public IPayorderokDao getPayorderokdao() {
		return payorderokdao;
	}

	public void setPayorderokdao(IPayorderokDao payorderokdao) {
		this.payorderokdao = payorderokdao;
	}

	public Payorderok findPayorderok(Payorderok data) {
		return payorderokdao.findPayorderok(data);
	}

	public Payorderok findPayorderokById(long id) {
		return payorderokdao.findPayorderokById(id);
	}

	public Sheet<Payorderok> queryPayorderok(Payorderok data, PagedFliper fliper) {
		return payorderokdao.queryPayorderok(data, fliper);
	}

	public void insertPayorderok(Payorderok data) {
		payorderokdao.insertPayorderok(data);
	}

	public void updatePayorderok(Payorderok data) {
		payorderokdao.updatePayorderok(data);
	}

	public void deletePayorderok(Payorderok data) {
		payorderokdao.deletePayorderok(data);
	}

	public void deletePayorderokByIds(long... ids) {
		payorderokdao.deletePayorderokByIds(ids);
	}

	/**
	 * Returns a single Payorderok carrying the aggregate rather than a Sheet; the fliper is passed
	 * through as given.
	 */
	public Payorderok querypayorderokSum(Payorderok data, PagedFliper fliper) {
		return payorderokdao.querypayorderokSum(data,fliper);
	}

	public Payorderok queryPayorderokByOrderId(String orderid) {
		return payorderokdao.queryPayorderokByOrderId(orderid);
	}

	public Payorderok queryPayBank(Payorderok data) {
		return payorderokdao.queryPayBank(data);
	}

	public void updateLock(Payorderok data) {
		payorderokdao.updateLock(data);
	}

}
