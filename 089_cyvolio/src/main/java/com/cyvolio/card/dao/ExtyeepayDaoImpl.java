package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtyeepayDaoImpl extends BaseDao
		implements
			IExtyeepayDao {
	@Override
	public Extyeepay findExtyeepay(Extyeepay data) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";

		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getExtyeepayById(data.getSeqid());
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(data.getOrderid())
						.append("' ");
			}

			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return (Extyeepay) queryOne(Extyeepay.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Extyeepay> queryExtyeepay(Extyeepay data, PagedFliper fliper) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(
						data.getCopartnerid()).append("' ");
			}

			if (isNotEmpty(data.getPayedby())) {
				where.append(" and payedby = '").append(data.getPayedby())
						.append("' ");
			}

			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(data.getUsershow())
						.append("' ");
			}

			if (isNotEmpty(data.getCurrtype())) {
				where.append(" and currtype = '").append(data.getCurrtype())
						.append("' ");
			}

			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno = '").append(
						data.getExtproductno()).append("' ");
			}

			if (isNotEmpty(data.getBankid())) {
				where.append(" and bankid = '").append(data.getBankid())
						.append("' ");
			}

			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(data.getOrderid())
						.append("' ");
			}

			if (isNotEmpty(data.getChannelno())) {
				where.append(" and channelno = '").append(data.getChannelno())
						.append("' ");
			}

			if (isNotEmpty(data.getResultfrom())) {
				where.append(" and resultfrom = '")
						.append(data.getResultfrom()).append("' ");
			}

			if (isNotEmpty(data.getExtyeepaystatus())) {
				where.append(" and extyeepaystatus = '")
						.append(data.getExtyeepaystatus()).append("' ");
			}

			if (isNotEmpty(data.getRechargestatus())) {
				where.append(" and rechargestatus = '")
						.append(data.getRechargestatus()).append("' ");
			}

			if (isNotEmpty(data.getTrxid())) {
				where.append(" and trxid = '").append(data.getTrxid())
						.append("' ");
			}

			if (isNotEmpty(data.getCardno())) {
				where.append(" and cardno = '").append(data.getCardno())
						.append("' ");
			}

			if (isNotEmpty(data.getFromdate())) {
				where.append(" and inputtime >= '")
						.append(data.getFromdate()).append(" 00:00:00' ");
			}

			if (isNotEmpty(data.getTodate())) {
				where.append(" and inputtime <= '").append(data.getTodate())
						.append(" 23:59:59' ");
			}

			if (isNotEmpty(data.getBankorderid())) {
				where.append(" and bankorderid = '")
						.append(data.getBankorderid()).append("' ");
			}
		}

		// 先进行总条数查询
		countsql += where.toString();

		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		// 进行分页查询
		sql += where.toString();

		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}

			sql += fliper.limitsql(rowcount);
		}

		// 查询数据
		return new Sheet<Extyeepay>(rowcount, query(Extyeepay.class, sql));
	}

	@Override
	public void deleteExtyeepay(Extyeepay data) {
		if (data != null && data.getSeqid() > 0) {
			deleteExtyeepayById(data.getSeqid());
		}
	}

	@Override
	public Extyeepay getExtyeepayById(long seqid) {
		return (Extyeepay) findObject(Extyeepay.class, seqid);
	}

	@Override
	public void insertExtyeepay(Extyeepay data) {
		insertObject(data);
	}

	@Override
	public void updateExtyeepay(Extyeepay data) {
		updateObject(data);
	}

	@Override
	public void deleteExtyeepayById(long... seqids) {
		deleteObject("extyeepay", seqids);
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<Extyeepay> getLastExtyeepay(Extyeepay idata) {

		String sql = "select p from Extyeepay as p where p.currtype=? and p.usershow=? and p.extyeepaystatus=? and p.copartnerid=? order by inputtime desc";
		Object[] o = new Object[] { idata.getCurrtype(), idata.getUsershow(),
				idata.getExtyeepaystatus(), idata.getCopartnerid() };
		return getHibernateTemplate().find(sql, o);
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<Extyeepay> getExtyeepayByOrderId(String orderId) {
		String sql = "select p from Extyeepay as p where p.orderid = ?";
		return getHibernateTemplate().find(sql, orderId);
	}	
}
