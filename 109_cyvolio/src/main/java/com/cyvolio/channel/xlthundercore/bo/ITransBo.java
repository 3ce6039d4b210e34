/*
 * Declares the transaction entry points. Each one takes a Trans and returns a Trans, and each
 * reports failure through XLTransException. The generic callTrans sits beside one method per
 * transaction kind: echo, parameter load, recharge, consume, froze with commit and rollback,
 * transfer, status change, and several queries.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.vo.Trans;

/**
 * Every method shares the same signature shape, so request and response travel in the one Trans
 * type and a caller can treat all of them uniformly.
 */
public interface ITransBo {
	// 交易调用过程
	public abstract Trans callTrans(Trans trans) throws XLTransException;

	// 交易测试交易
	public abstract Trans doTransEchotime(Trans trans) throws XLTransException;

	// 加载关键参数
	public abstract Trans doTransLoadpara(Trans trans) throws XLTransException;

	// 充值交易
	public abstract Trans doTransRecharge(Trans trans) throws XLTransException;

	// 消费交易
	public abstract Trans doTransConsume(Trans trans) throws XLTransException;

	// 预冻结交易
	public abstract Trans doTransFroze(Trans trans) throws XLTransException;

	// 预冻结提交交易
	public abstract Trans doTransCommitfz(Trans trans) throws XLTransException;

	// 预冻结取消交易
	public abstract Trans doTransRollbackfz(Trans trans) throws XLTransException;

	// 交易流水转账交易
	public abstract Trans doTransTransfer(Trans trans) throws XLTransException;

	// 修改账户状态交易
	public abstract Trans doTransChguserstu(Trans trans) throws XLTransException;

	// 查询用户信息交易
	public abstract Trans doTransQryuserinf(Trans trans) throws XLTransException;

	// 查询雷钻户余额交易
	public abstract Trans doTransQrybalance(Trans trans) throws XLTransException;

	// 雷钻用户交易流水合计查询交易
	public abstract Trans doTransQrysum(Trans trans) throws XLTransException;

	// 根据渠道流水号、雷钻户编号查询交易流水
	public abstract Trans doTransQrytrans(Trans trans) throws XLTransException;

	// 渠道流水号查询交易
	public abstract Trans doTransMonitbizno(Trans trans) throws XLTransException;

	// 充值查询
	public abstract Trans doTransQryrecharge(Trans trans)
			throws XLTransException;

	// 冻结查询
	public abstract Trans doTransQryfroze(Trans trans)
			throws XLTransException;

}
