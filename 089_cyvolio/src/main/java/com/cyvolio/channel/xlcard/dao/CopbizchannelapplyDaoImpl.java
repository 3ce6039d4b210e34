/*
 * Data access for copbizchannelapply rows, which hold an application together with its check1,
 * check2 and perform2 fields. Single finds go by seqid, or by partner and channel under an
 * exactly-one-match rule. Paged queries left-join copartners for copartnername and count before
 * selecting. Updates bind most columns as parameters under a verid version check.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CopbizchannelapplyDaoImpl extends BaseDao implements ICopbizchannelapplyDao {
	/**
	 * A positive seqid loads the row by key. Otherwise the count over the partner and channel
	 * filters must be exactly 1, or the result is null; a null argument also returns null.
	 */
	@Override
	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply data) {
		String sql = "select * from copbizchannelapply";
		String countsql = "select count(1) from copbizchannelapply";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null!=data) {
			if (data.getSeqid()>0L) {
				return getCopbizchannelapplyById( data.getSeqid() );
			} else {
				if (isNotEmpty(data.getCopartnerid())) where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
				if (isNotEmpty(data.getBizchanneltype())) where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copbizchannelapply.class, sql);
			}
		}
		return null;
	}

	/**
	 * The left join keeps applications whose partner has no copartners row, leaving copartnername
	 * null for them. Filters are escaped and quoted, and fromdate and todate bound applytime to
	 * whole days, from 00:00:00 to 23:59:59.
	 */
	@Override
	public Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply data, PagedFliper fliper) {
		String sql = "select cb.*, c.copartnername as 'copartnername' from copbizchannelapply cb left join copartners c on cb.copartnerid = c.copartnerid ";
		String countsql = "select count(1) from copbizchannelapply cb left join copartners c on cb.copartnerid = c.copartnerid ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null!=data) {
			// 合作商名称
			if (isNotEmpty(data.getCopartnername())) where.append(" and c.copartnername like '%").append(StringTools.escapeSql(data.getCopartnername())).append("%' ");
			//合作商
			if (isNotEmpty(data.getCopartnerid())) where.append(" and cb.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			//业务渠道
			if (isNotEmpty(data.getBizchanneltype())) where.append(" and cb.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			// 申请批号
			if (isNotEmpty(data.getApplynotecd())) where.append(" and cb.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			//起始申请日期
			if (isNotEmpty(data.getFromdate())) where.append(" and cb.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			//结束申请日期
			if (isNotEmpty(data.getTodate())) where.append(" and cb.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			//申请人
			if (isNotEmpty(data.getApplyby())) where.append(" and cb.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			//申请状态
			if (isNotEmpty(data.getApplystatus())) where.append(" and cb.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			//某些申请状态
			if (null != data.getSomeapplyStatus() && 0 != data.getSomeapplyStatus().length) {
				where.append(" and cb.applystatus in (").append(toString(data.getSomeapplyStatus())).append(" ) ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// An empty result returns the shared empty sheet and skips the select.
		if (rowcount <= 0) { return Sheet.EMPTY; }
		sql += where.toString();
		// With a fliper but no sort column, ordering falls back to applynotecd descending. That
		// fallback starts without a space, so it relies on the where text ending in one; the seed
		// and every appended filter do. Without a fliper there is no order or limit.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by cb.applynotecd desc ";
			}
			sql += fliper.limitsql(rowcount);
		}
		// copartnername is named separately because it comes from the joined copartners table.
		return new Sheet<Copbizchannelapply>( rowcount, query(Copbizchannelapply.class, sql, new String[]{"copartnername"}));
	}

	@Override
	public void deleteCopbizchannelapply(Copbizchannelapply data) {
		if (null!=data && data.getSeqid()>0L) {
			deleteCopbizchannelapplyById(data.getSeqid());
		}
	}

	@Override
	public Copbizchannelapply getCopbizchannelapplyById(long seqid) {
		return findObject(Copbizchannelapply.class, seqid);
	}

	@Override
	public void insertCopbizchannelapply(Copbizchannelapply data) {
		insertObject( data );		
	}

	/**
	 * buyrebaterate and backbenefitrate are concatenated into the text, while the other 24 values
	 * are bound by position. The Object array must therefore follow the order of the ?
	 * placeholders, skipping those two columns, or values land in the wrong fields.
	 */
	@Override
	public void updateCopbizchannelapply(Copbizchannelapply data) {
		StringBuilder sb = new StringBuilder();
        sb.append("update copbizchannelapply set ");
        sb.append("copartnerid = ?, ");
        sb.append("bizchanneltype = ?, ");
        sb.append("buyrebaterate = ").append(data.getBuyrebaterate()).append(", ");
        sb.append("backbenefitrate = ").append(data.getBackbenefitrate()).append(", ");
        sb.append("backbenefittype = ?, ");
        sb.append("effectdate = ?, ");
        sb.append("bizchannelpwd = ?, ");
        sb.append("applynotecd = ?, ");
        sb.append("applystatus = ?, ");
        sb.append("applyby = ?, ");
        sb.append("applytime = ?, ");
        sb.append("applyip = ?, ");
        sb.append("applyremark = ?, ");
        sb.append("check1by = ?, ");
        sb.append("check1time = ?, ");
        sb.append("check1ip = ?, ");
        sb.append("check1remark = ?, ");
        sb.append("check1result = ?, ");
        sb.append("check2by = ?, ");
        sb.append("check2time = ?, ");
        sb.append("check2ip = ?, ");
        sb.append("check2remark = ?, ");
        sb.append("check2result = ?, ");
        sb.append("perform2by = ?, ");
        sb.append("perform2time = ?, ");
        sb.append("perform2ip = ?, ");
        sb.append("verid = verid +1 ");
        sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
        logger.debug(sb.toString());
        int i = getJdbcTemplate().update(sb.toString(), new Object[] {
                data.getCopartnerid(), data.getBizchanneltype(), data.getBackbenefittype(), data.getEffectdate(),
                data.getBizchannelpwd(), data.getApplynotecd(), data.getApplystatus(), data.getApplyby(),
                data.getApplytime(), data.getApplyip(), data.getApplyremark(), data.getCheck1by(),
                data.getCheck1time(), data.getCheck1ip(), data.getCheck1remark(), data.getCheck1result(),
                data.getCheck2by(), data.getCheck2time(), data.getCheck2ip(), data.getCheck2remark(),
                data.getCheck2result(), data.getPerform2by(), data.getPerform2time(), data.getPerform2ip() });
		// Zero rows updated means verid no longer matches the caller's copy or the row is gone.
		// The message asks the user to redo the operation.
		if (i==0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}

	/**
	 * Deletes every given key from copbizchannelapply through the inherited helper.
	 */
	@Override
	public void deleteCopbizchannelapplyById(long... seqids) {
		deleteObject("copbizchannelapply", seqids);
	}
}
