/*
 * Declares record handling for Thunderfroze entries. It adds a summed value over matching records
 * and lookup by froze id. It also declares froze-id creation and two calls keyed by a trnsseqid:
 * commit, which takes an actual value, and rollback.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IThunderfrozeBo {
	public abstract Thunderfroze getThunderfrozeById(long seqid);

	public abstract Thunderfroze findThunderfroze(Thunderfroze data);

	public abstract void insertThunderfroze(Thunderfroze data);

	public abstract void updateThunderfroze(Thunderfroze data);

	public abstract void deleteThunderfrozeById(long... seqids);

	public abstract void deleteThunderfroze(Thunderfroze data);

	/**
	 * Returns a double total for records matching the example bean, not a list of records.
	 */
	public abstract double getThunderfrozevalueSum(Thunderfroze data);

	public abstract Sheet<Thunderfroze> queryThunderfroze(Thunderfroze bean,
			PagedFliper fliper);

	// 根据渠道用户编号查询冻结单信息
	public abstract List<String> getThunderfrozevalueSumByUserId(
			Thunderfroze bean);

	// 根据冻结单号查询预冻结记录
	public abstract Thunderfroze getThunderfrozeByFrozeId(String frozeid);

	// 生成冻结单号
	public abstract String createFrozeId() throws Exception;

	// 预冻结提交
	public abstract void doTransCommitfz(long trnsseqid, double factvalue)
			throws Exception;

	// 预冻结回滚
	public abstract void doTransRollbackfz(long trnsseqid) throws Exception;
}
