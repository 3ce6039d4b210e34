/*
 * Lists, finds, inserts, updates and deletes rows of the payorder table, handing single-row and
 * write operations to the JDBC base class. Paged listing filters with wheresql, which turns the
 * non-empty fields of a Payorder probe into SQL conditions.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class PayorderDaoImpl extends JdbcBaseDao implements IPayorderDao{

	@Override
	public Payorder findPayorder(Payorder data) {
		return findObjectByCondition(data);
	}

	@Override
	public Payorder findPayorderById(long id) {
		Payorder data = new Payorder();
		data.setSeqid(id);
		return findObject(data);
	}

	/**
	 * Counts with the filter first and returns Sheet.EMPTY on zero, skipping the row query.
	 * Otherwise it appends the same filter, then an optional sort column accepted by
	 * PagedFliper.isSafeSortColumn, then the fliper's paging text computed from the count, in that
	 * order.
	 */
	@Override
	public Sheet<Payorder> queryPayorder(Payorder data, PagedFliper fliper) {

		String sql = "select * from payorder";
		String sqlcount = "select count(1) from payorder";
		
		sqlcount += this.wheresql(data);
		logger.info("sql count:"+ sqlcount);
		int counts = this.getSingleInt(sqlcount);
		if (counts <= 0)
			return Sheet.EMPTY;
		
		sql += this.wheresql(data);
		logger.info("sql:"+ sql);
		if(null != fliper)
		{
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
			{
				sql += " order by "+ fliper.getSortColumn();
			}
			sql += fliper.limitsql(counts);
		}
		return new Sheet<Payorder>(counts, this.query(Payorder.class, sql));
	}

	@Override
	public void insertPayorder(Payorder data) {
		saveObject(data);
	}

	@Override
	public void updatePayorder(Payorder data) {
		updateObject(data);
	}

	@Override
	public void deletePayorder(Payorder data) {
		deleteObject(data);
	}

	@Override
	public void deletePayorderByIds(long... ids) {
		deleteObject("payorder", ids);
	}

	/**
	 * Each set field adds one And condition after the 1=1 seed: text is escaped and quoted, while
	 * seqid and orderamt go in as numbers. Empty strings and zero values add nothing, so a blank
	 * probe matches every row.
	 */
	public String wheresql(final Payorder data){
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		if(data.getSeqid() != 0)
			wheresql.append(" And seqid=").append(data.getSeqid());
		if(isNotEmpty(data.getBizno()))
			wheresql.append(" And bizno='").append(StringTools.escapeSql(data.getBizno())).append("'");
		if(isNotEmpty(data.getBiznotype()))
			wheresql.append(" And biznotype='").append(StringTools.escapeSql(data.getBiznotype())).append("'");
		if(isNotEmpty(data.getErrcode()))
			wheresql.append(" And errcode='").append(StringTools.escapeSql(data.getErrcode())).append("'");
		if(isNotEmpty(data.getExt1()))
			wheresql.append(" And ext1='").append(StringTools.escapeSql(data.getExt1())).append("'");
		if(isNotEmpty(data.getExt2()))
			wheresql.append(" And ext2='").append(StringTools.escapeSql(data.getExt2())).append("'");
		// fromdate and todate give an inclusive orderdate range, and either bound may be set
		// alone.
		if(isNotEmpty(data.getFromdate()))
			wheresql.append(" And orderdate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
		if(isNotEmpty(data.getTodate()))
			wheresql.append(" And orderdate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
		if(isNotEmpty(data.getOrderid()))
			wheresql.append(" And orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
		if(isNotEmpty(data.getPaysource()))
			wheresql.append(" And paysource='").append(StringTools.escapeSql(data.getPaysource())).append("'");
		if(isNotEmpty(data.getPaystatus()))
			wheresql.append(" And paystatus='").append(StringTools.escapeSql(data.getPaystatus())).append("'");
		if(isNotEmpty(data.getPaytype()))
			wheresql.append(" And paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
		// orderamt filters only when above zero, so an order cannot be matched by a zero amount.
		if(data.getOrderamt() > 0)
			wheresql.append(" And orderamt=").append(data.getOrderamt());
		if(isNotEmpty(data.getUsername()))
			wheresql.append(" And username='").append(StringTools.escapeSql(data.getUsername())).append("'");
		if(isNotEmpty(data.getUserip()))
			wheresql.append(" And userip='").append(StringTools.escapeSql(data.getUserip())).append("'");
		if(isNotEmpty(data.getUserid()))
			wheresql.append(" And userid='").append(StringTools.escapeSql(data.getUserid())).append("'");
		if(isNotEmpty(data.getSubbizno()))
			wheresql.append(" And subbizno='").append(StringTools.escapeSql(data.getSubbizno())).append("'");
		if(isNotEmpty(data.getRemark()))
			wheresql.append(" And remark='").append(StringTools.escapeSql(data.getRemark())).append("'");
		logger.info("payorder-----wheresql="+ wheresql.toString());
		return wheresql.toString();
	}

}
