/*
 * Reads and writes pending pay orders through the injected DAO, and moves a pending pay order into
 * the success table once a payment gateway confirms it. The CRUD methods forward straight to
 * payorderdao. movePayOrderToSuccess instead goes through IFacade.INSTANCE while holding a lock
 * per order id. It either flags the pending row for VIP opening, copies it into a Payorderok and
 * deletes it, or reports that no pending row exists.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IPayorderDao;
import com.cyvolio.channel.xlbizpay.facade.IFacade;
import com.cyvolio.channel.xlbizpay.util.TimeUtility;
import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlpayproxy.util.XLPayProxyRuntimeException;
import com.cyvolio.channel.xlpayproxyutil.common.util.Arith;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class PayorderBoImpl extends BaseBo implements IPayorderBo {
	
	/**
	 * Set through the setter before use; every CRUD method below delegates to it unchanged.
	 */
	private IPayorderDao payorderdao;

	public IPayorderDao getPayorderdao() {
		return payorderdao;
	}

	public void setPayorderdao(IPayorderDao payorderdao) {
		this.payorderdao = payorderdao;
	}

	public Payorder findPayorder(Payorder data) {
		return payorderdao.findPayorder(data);
	}

	public Payorder findPayorderById(long id) {
		return payorderdao.findPayorderById(id);
	}

	public Sheet<Payorder> queryPayorder(Payorder data, PagedFliper fliper) {
		return payorderdao.queryPayorder(data, fliper);
	}

	public void insertPayorder(Payorder data) {
		payorderdao.insertPayorder(data);
	}

	public void updatePayorder(Payorder data) {
		payorderdao.updatePayorder(data);
	}

	public void deletePayorder(Payorder data) {
		payorderdao.deletePayorder(data);
	}

	public void deletePayorderByIds(long... ids) {
		payorderdao.deletePayorderByIds(ids);
	}

	/**
	 * 3个动作 查询（被远程并发调用也保证线程安全） 删除 插入
	 */
	public Payorderok movePayOrderToSuccess(Payorderok payorderok) {
		logger.info("movePayOrderToSuccess start........");
		String orderId = payorderok.getOrderid();
		// A null order id throws NullPointerException here, before the try, so it escapes without
		// the XLPayProxyRuntimeException wrapping. Equal ids intern to one String object, so
		// concurrent callers in this JVM with the same id queue on one monitor.
		String key = orderId.intern();
		// 根据字符串的内容来加锁, intern返回字符串对象的规范表示
		synchronized (key) {
			try {
				Payorder query = new Payorder();
				query.setOrderid(orderId);
				Payorder payorder = IFacade.INSTANCE.findPayorder(query);
				if (null != payorder) {
					// 根据数据库中的金额判断返回的是否是非会员保底金额
					Double sub = Arith.sub(payorderok.getOrderamt(), payorder.getOrderamt());
					logger.info("支付网关的支付金额=" + payorderok.getOrderamt() + ", 数据库中订单金额=" + payorder.getOrderamt() + ",sub="
							+ sub);
					// A gateway amount at least one cent above the stored amount forces status U;
					// for example 30.00 against 25.00 gives 5.00. Smaller or negative differences
					// keep whatever status the gateway sent.
					if (sub >= 0.01) {
						payorderok.setOpenvipstatus("U");
					}
					// 数据相同、订单成功、网关推送的订单非保底时才需要传给网关开通
					if ("U".equals(payorderok.getOpenvipstatus())
							&& "W".equals(payorder.getPaystatus())) {
						// This branch only updates the pending row's status and deal time, then
						// returns null. The row stays pending and no success record is written.
						payorder.setPaystatus("U");
						payorder.setDealTime(TimeUtility.datatimeofnow());
						IFacade.INSTANCE.updatePayorder(payorder);
						return null;
					}

					payorderok.setBizno(payorder.getBizno());
					payorderok.setBiznotype(payorder.getBiznotype());
					payorderok.setExt1(payorder.getExt1());
					payorderok.setExt2(payorder.getExt2());
					payorderok.setOpresult("0");
					payorderok.setOrderdate(payorder.getOrderdate());
					payorderok.setOrdertime(payorder.getOrdertime());
					payorderok.setPaysource(payorder.getPaysource());
					payorderok.setPaytype(payorder.getPaytype());
					payorderok.setRemark(payorder.getRemark());
					payorderok.setSubbizno(payorder.getSubbizno());
					payorderok.setSuccessdate(TimeUtility.dateofnow());
					payorderok.setSuccesstime(TimeUtility.timeofnow());
					payorderok.setUserid(payorder.getUserid());
					payorderok.setUserip(payorder.getUserip());
					payorderok.setUsername(payorder.getUsername());
					// The success record is always stored with open-VIP status W and opresult 0,
					// whatever the gateway sent.
					payorderok.setOpenvipstatus("W");
					payorderok.setRefer(payorder.getRefer());

					// Insert runs before delete, so if the insert throws, the pending row is kept
					// and the call ends in the wrapped exception.
					IFacade.INSTANCE.insertPayorderok(payorderok);
					IFacade.INSTANCE.deletePayorder(payorder);
					return payorderok;
				} else {
					// With no pending row, a success row for this id means the order was moved
					// earlier. Both this and the not-found case end by returning null.
					Payorderok data = IFacade.INSTANCE
							.queryPayorderokByOrderId(orderId);
					if (null == data) {
						logger.info(orderId + "\t订单不存在!");
						return data;
					} else {
						logger.info(orderId + "\t订单已经处理!");
					}
				}
			} catch (Exception ex) {
				logger.info("deal payorderok with exception:" + ex.getMessage());
				// Any failure, including one from the facade calls, is logged by message and
				// rethrown wrapped.
				throw new XLPayProxyRuntimeException(ex);
			} finally {
				logger.info("movePayOrderToSuccess end........");
			}
		}
		return null;
	}
}
