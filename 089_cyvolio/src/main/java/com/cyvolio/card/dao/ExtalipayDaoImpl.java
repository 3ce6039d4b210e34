package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extalipay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class ExtalipayDaoImpl extends BaseDao implements IExtalipayDao {

	@Override
	public Extalipay findExtalipay(Extalipay data) {
		String sql = "select * from extalipay";
		String countsql = "select count(1) from extalipay";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0L) {
				return this.getExtalipayById(data.getSeqid());
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid = '").append(data.getOrderid())
						.append("' ");
			}

			countsql += where.toString();
			sql += where.toString();
			if (this.getSingleInt(countsql) == 1)
				return (Extalipay) super.queryOne(Extalipay.class, sql);
		}

		return null;
	}

	@Override
	public Sheet<Extalipay> queryExtalipay(Extalipay data, PagedFliper fliper) {
		String sql = "select * from extalipay";
		String countsql = "select count(1) from extalipay";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {
			if (this.isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '")
						.append(data.getCopartnerid()).append("' ");
			if (this.isNotEmpty(data.getPayedby()))
				where.append(" and payedby = '").append(data.getPayedby())
						.append("' ");
			if (this.isNotEmpty(data.getUsershow()))
				where.append(" and usershow = '").append(data.getUsershow())
						.append("' ");
			if (this.isNotEmpty(data.getCurrtype()))
				where.append(" and currtype = '").append(data.getCurrtype())
						.append("' ");
			if (this.isNotEmpty(data.getOrderid()))
				where.append(" and orderid = '").append(data.getOrderid())
						.append("' ");
			if (this.isNotEmpty(data.getChannelno()))
				where.append(" and channelno = '").append(data.getChannelno())
						.append("' ");
			if (this.isNotEmpty(data.getResultfrom()))
				where.append(" and resultfrom = '")
						.append(data.getResultfrom()).append("' ");
			
			if( this.isNotEmpty( data.getExtalipaystatus()) )
				where.append(" and extalipaystatus = '").append( data.getExtalipaystatus() ).append("' ");
			
			if( this.isNotEmpty( data.getRechargestatus()) )
				where.append(" and rechargestatus = '").append( data.getRechargestatus() ).append("' ");
			
			if( this.isNotEmpty( data.getTradeno() ))
				where.append(" and tradeno = '").append( data.getTradeno() ).append("' ");
			
			if( this.isNotEmpty( data.getFromdate() ))
				where.append(" and inputtime >= '").append( data.getFromdate() ).append(" 00:00:00' ");
			
			if( this.isNotEmpty( data.getTodate() ))
				where.append(" and inputtime <= '").append( data.getTodate() ).append(" 23:59:59' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (fliper != null) {
			if (this.isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Extalipay>(rowcount, super.query(Extalipay.class, sql));
	}

	@Override
	public void deleteExtalipay(Extalipay data) {
		if (data != null && data.getSeqid() > 0L) {
			deleteExtalipayById(data.getSeqid());
		}
	}

	@Override
	public Extalipay getExtalipayById(long seqid) {
		return (Extalipay) findObject(Extalipay.class, seqid);
	}

	@Override
	public void insertExtalipay(Extalipay data) {
		insertObject(data);
	}

	@Override
	public void updateExtalipay(Extalipay data) {
		updateObject(data);
	}

	@Override
	public void deleteExtalipayById(long... seqids) {
		deleteObject("extalipay" ,seqids);
	}

	@Override
	public List<Extalipay> getLastExtalipay(Extalipay i) {
		String sql = "select p from Extalipay as p " +
				"where p.currtype=? and p.usershow=? and p.extalipaystatus=? and p.copartnerid=? " +
				"order by inputtime desc";
		Object[] o = { i.getCurrtype(), i.getUsershow(), i.getExtalipaystatus(), i.getCopartnerid() };
		return getHibernateTemplate().find(sql, o);
	}

	@Override
	public List<Extalipay> getExtalipayByOrderId(String orderId) {
		String sql = "select p from Extalipay as p where p.orderid = ?";
		return getHibernateTemplate().find(sql, orderId);
	}

}
