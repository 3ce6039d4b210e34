package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopbizchannelapplyDaoImpl extends BaseDao implements ICopbizchannelapplyDao {
	@Override
	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply data) {
		String sql = "select * from copbizchannelapply";
		String countsql = "select count(1) from copbizchannelapply";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null!=data) {
			if (data.getSeqid()>0L) {
				return getCopbizchannelapplyById( data.getSeqid() );
			} else {
				if (isNotEmpty(data.getCopartnerid())) where.append(" and copartnerid = '").append(data.getCopartnerid()).append("' ");
				if (isNotEmpty(data.getBizchanneltype())) where.append(" and bizchanneltype = '").append(data.getBizchanneltype()).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Copbizchannelapply.class, sql);
			}
		}
		return null;
	}

	@Override
	public Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply data, PagedFliper fliper) {
		String sql = "select cb.*, c.copartnername as 'copartnername' from copbizchannelapply cb left join copartners c on cb.copartnerid = c.copartnerid ";
		String countsql = "select count(1) from copbizchannelapply cb left join copartners c on cb.copartnerid = c.copartnerid ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null!=data) {
			// 合作商名称
			if (isNotEmpty(data.getCopartnername())) where.append(" and c.copartnername like '%").append(data.getCopartnername()).append("%' ");
			//合作商
			if (isNotEmpty(data.getCopartnerid())) where.append(" and cb.copartnerid = '").append(data.getCopartnerid()).append("' ");
			//业务渠道
			if (isNotEmpty(data.getBizchanneltype())) where.append(" and cb.bizchanneltype = '").append(data.getBizchanneltype()).append("' ");
			// 申请批号
			if (isNotEmpty(data.getApplynotecd())) where.append(" and cb.applynotecd = '").append(data.getApplynotecd()).append("' ");
			//起始申请日期
			if (isNotEmpty(data.getFromdate())) where.append(" and cb.applytime >= '").append(data.getFromdate()).append(" 00:00:00' ");
			//结束申请日期
			if (isNotEmpty(data.getTodate())) where.append(" and cb.applytime <= '").append(data.getTodate()).append(" 23:59:59' ");
			//申请人
			if (isNotEmpty(data.getApplyby())) where.append(" and cb.applyby = '").append(data.getApplyby()).append("' ");
			//申请状态
			if (isNotEmpty(data.getApplystatus())) where.append(" and cb.applystatus = '").append(data.getApplystatus()).append("' ");
			//某些申请状态
			if (null != data.getSomeapplyStatus() && 0 != data.getSomeapplyStatus().length) {
				where.append(" and cb.applystatus in (").append(toString(data.getSomeapplyStatus())).append(" ) ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) { return Sheet.EMPTY; }
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by cb.applynotecd desc ";
			}
			sql += fliper.limitsql(rowcount);
		}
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
		return (Copbizchannelapply) findObject(Copbizchannelapply.class, seqid);
	}

	@Override
	public void insertCopbizchannelapply(Copbizchannelapply data) {
		insertObject( data );		
	}

	@Override
	public void updateCopbizchannelapply(Copbizchannelapply data) {
		StringBuilder sb = new StringBuilder();
        sb.append("update copbizchannelapply set ");
        sb.append("copartnerid = '").append(data.getCopartnerid()).append("', ");
        sb.append("bizchanneltype = '").append(data.getBizchanneltype()).append("', ");
        sb.append("buyrebaterate = ").append(data.getBuyrebaterate()).append(", ");
        sb.append("backbenefitrate = ").append(data.getBackbenefitrate()).append(", ");
        sb.append("backbenefittype = '").append(data.getBackbenefittype()).append("', ");
        sb.append("effectdate = '").append(data.getEffectdate()).append("', ");
        sb.append("bizchannelpwd = '").append(data.getBizchannelpwd()).append("', ");
        sb.append("applynotecd = '").append(data.getApplynotecd()).append("', ");
        sb.append("applystatus = '").append(data.getApplystatus()).append("', ");
        sb.append("applyby = '").append(data.getApplyby()).append("', ");
        sb.append("applytime = '").append(data.getApplytime()).append("', ");
        sb.append("applyip = '").append(data.getApplyip()).append("', ");
        sb.append("applyremark = '").append(data.getApplyremark()).append("', ");
        sb.append("check1by = '").append(data.getCheck1by()).append("', ");
        sb.append("check1time = '").append(data.getCheck1time()).append("', ");
        sb.append("check1ip = '").append(data.getCheck1ip()).append("', ");
        sb.append("check1remark = '").append(data.getCheck1remark()).append("', ");
        sb.append("check1result = '").append(data.getCheck1result()).append("', ");
        sb.append("check2by = '").append(data.getCheck2by()).append("', ");
        sb.append("check2time = '").append(data.getCheck2time()).append("', ");
        sb.append("check2ip = '").append(data.getCheck2ip()).append("', ");
        sb.append("check2remark = '").append(data.getCheck2remark()).append("', ");
        sb.append("check2result = '").append(data.getCheck2result()).append("', ");
        sb.append("perform2by = '").append(data.getPerform2by()).append("', ");
        sb.append("perform2time = '").append(data.getPerform2time()).append("', ");
        sb.append("perform2ip = '").append(data.getPerform2ip()).append("', ");
        sb.append("verid = verid +1 ");
        sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
        logger.debug(sb.toString());
        int i = getJdbcTemplate().update(sb.toString());
		if (i==0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
	}

	@Override
	public void deleteCopbizchannelapplyById(long... seqids) {
		deleteObject("copbizchannelapply", seqids);
	}
}
