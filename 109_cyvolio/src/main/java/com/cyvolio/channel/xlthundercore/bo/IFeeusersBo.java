/*
 * Declares the business operations on Feeusers records. It covers plain record handling: lookup by
 * seqid, insert, update, delete, a paged query and a count. It also declares registration from a
 * JSON string plus a status number, lookup by channel user id, apply-id creation, and status
 * changes. Each status change comes in two overloads, with and without a reason remark.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IFeeusersBo {
	public abstract Feeusers getFeeusersById(long seqid) throws Exception;

	public abstract void insertFeeusers(Feeusers data) throws Exception;

	public abstract void updateFeeusers(Feeusers data) throws Exception;

	/**
	 * Varargs, so one call can remove several records; the two delete methods declare no checked
	 * exception, while the other record methods declare Exception.
	 */
	public abstract void deleteFeeusersById(long... seqids);

	public abstract void deleteFeeusers(Feeusers data);

	/**
	 * The bean serves as the filter and the fliper carries the paging; one page comes back in a
	 * Sheet.
	 */
	public abstract Sheet<Feeusers> queryFeeusers(Feeusers bean,
			PagedFliper fliper) throws Exception;

	/**
	 * Takes the same kind of filter bean as queryFeeusers.
	 */
	public abstract int getFeeusersCount(Feeusers bean) throws Exception;

	// 雷钻户注册
	public abstract void registerFeeusers(String feeusersjson, String statusno)
			throws XLTransException;

	// 根据渠道用户编号查询雷钻户信息
	public abstract Feeusers getFeeusersByUserid(String userid)
			throws Exception;

	// 生成申请单号
	public abstract String createApplyId() throws Exception;

	// 雷钻户状态变更为冻结
	public abstract void doFrozed(String userid) throws Exception;

	// 雷钻户状态变更为正常
	public abstract void doNomal(String userid) throws Exception;

	// 雷钻户状态变更为关闭
	public abstract void doClosed(String userid) throws Exception;

	// 雷钻户状态变更为冻结
	public abstract void doFrozed(String userid, String reasonremark)
			throws Exception;

	// 雷钻户状态变更为正常
	public abstract void doNomal(String userid, String reasonremark)
			throws Exception;

	// 雷钻户状态变更为关闭
	public abstract void doClosed(String userid, String reasonremark)
			throws Exception;
}
