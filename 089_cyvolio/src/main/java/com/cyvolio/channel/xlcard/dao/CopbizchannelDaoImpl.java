/*
 * Data access for the copbizchannel table. Filtered finds and paged lists inner-join copartners on
 * copartnerid so each row carries copartnername. Filtered finds return a row only on exactly one
 * match, and paged lists count first and return Sheet.EMPTY on zero. Updates write most values
 * straight into the SQL text and are guarded by the verid version column.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

public class CopbizchannelDaoImpl extends BaseDao implements ICopbizchannelDao {
    /**
     * Class-level logger for the update SQL and for failed updates; it hides any logger field
     * inherited from BaseDao.
     */
    private static Logger logger = Logger.getLogger(CopbizchannelDaoImpl.class);
	/**
	 * A positive seqid bypasses the join and loads by key. Otherwise the partner and channel
	 * filters must match exactly one joined row, and a channel whose partner has no copartners row
	 * is never found this way.
	 */
	@Override
	public Copbizchannel findCopbizchannel(Copbizchannel data) {
		String sql = "select a.*, b.copartnername from copbizchannel a, copartners b";
		String countsql = "select count(1) from copbizchannel a, copartners b";
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid");
		if (null!=data) {
			if (data.getSeqid()>0L) {
				return getCopbizchannelById( data.getSeqid() );
			} else {
				if (isNotEmpty(data.getCopartnerid())) where.append(" and a.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
				if (isNotEmpty(data.getBizchanneltype())) where.append(" and a.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copbizchannel.class, sql);
			}
		}
		return null;
	}

	/**
	 * Lists channels filtered by partner, channel type and status. Without a fliper, the whole
	 * matching set is returned with no order or limit.
	 */
	@Override
	public Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel data, PagedFliper fliper) {
		String sql = "select a.*, b.copartnername from copbizchannel a, copartners b";
		String countsql = "select count(1) from copbizchannel a, copartners b";
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid ");
		if (null!=data) {
			if (isNotEmpty(data.getCopartnerid())) where.append(" and a.copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			if (isNotEmpty(data.getBizchanneltype())) where.append(" and a.bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			if (isNotEmpty(data.getBizchannelstatus())) where.append(" and a.bizchannelstatus = '").append(StringTools.escapeSql(data.getBizchannelstatus())).append("' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Zero matches returns the shared empty sheet without running the select.
		if (rowcount <= 0) { return Sheet.EMPTY; }
		sql += where.toString();
		// The sort column is appended verbatim, and limitsql is given the total so it can size the
		// page.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Copbizchannel>( rowcount, query(Copbizchannel.class, sql));
	}

	@Override
	public void deleteCopbizchannel(Copbizchannel data) {
		if (null!=data && data.getSeqid()>0L) {
			deleteCopbizchannelById(data.getSeqid());
		}
	}

	@Override
	public Copbizchannel getCopbizchannelById(long seqid) {
		return findObject(Copbizchannel.class, seqid);
	}

	@Override
	public void insertCopbizchannel(Copbizchannel data) {
		insertObject( data );
	}

	/**
	 * String values are escaped and quoted into the text, and numeric values are appended
	 * directly; only bizchannelpwd is bound as a parameter. The version check works by example: an
	 * object carrying verid 3 matches only while the stored verid is still 3, and leaves it at 4.
	 */
	@Override
	public void updateCopbizchannel(Copbizchannel data) {
		StringBuilder sb = new StringBuilder();
        sb.append("update copbizchannel set ");
        sb.append("copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("', ");
        sb.append("bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("', ");
        sb.append("buyrebaterate = ").append(data.getBuyrebaterate()).append(", ");
        sb.append("backbenefitrate = ").append(data.getBackbenefitrate()).append(", ");
        sb.append("backbenefittype = '").append(StringTools.escapeSql(data.getBackbenefittype())).append("', ");
        sb.append("effectdate = '").append(StringTools.escapeSql(data.getEffectdate())).append("', ");
        sb.append("bizchannelstatus = '").append(StringTools.escapeSql(data.getBizchannelstatus())).append("', ");
        sb.append("bizchannelpwd = ?, ");
        sb.append("bizchannelbal = ").append(data.getBizchannelbal()).append(", ");
        sb.append("creditamt = ").append(data.getCreditamt()).append(", ");
        sb.append("cashAmt = ").append(data.getCashamt()).append(", ");
        sb.append("usecreditamt = ").append(data.getUsecreditamt()).append(", ");
        sb.append("backbenefitamt = ").append(data.getBackbenefitamt()).append(", ");
        sb.append("frozeamt = ").append(data.getFrozeamt()).append(", ");
        sb.append("inputby = '").append(StringTools.escapeSql(data.getInputby())).append("', ");
        sb.append("inputtime = '").append(StringTools.escapeSql(data.getInputtime())).append("', ");
        sb.append("editby = '").append(StringTools.escapeSql(data.getEditby())).append("', ");
        sb.append("edittime = '").append(StringTools.escapeSql(data.getEdittime())).append("', ");
        sb.append("verid = verid +1, ");
        sb.append("remark = '").append(StringTools.escapeSql(data.getRemark())).append("' ");
        sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
        logger.debug(sb.toString());
        int i = getJdbcTemplate().update(sb.toString(), data.getBizchannelpwd());
		// Zero rows updated means the seqid is gone or the version moved on. The full SQL is
		// logged at error level before XLCardDataChgException is thrown, here without a message.
		if (i==0) {
			logger.error("error sql:" + sb.toString());
			throw new XLCardDataChgException();
		}
	}

	/**
	 * Passes the table name and every key to the inherited deleteObject.
	 */
	@Override
	public void deleteCopbizchannelById(long... seqids) {
		deleteObject("copbizchannel", seqids);
	}
}
