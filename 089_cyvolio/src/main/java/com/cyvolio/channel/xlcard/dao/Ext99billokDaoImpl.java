/*
 * Persists and searches ext99billok records, following the same pattern as the ext99bill DAO.
 * BaseDao handles insert, update, delete and lookup by id. queryExt99billok builds a filtered
 * count query and a page query over the table. Its date filters apply to resulttime and to an
 * exact balancedate, and when no usable sort column is given it falls back to ordering by
 * inputtime, newest first.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class Ext99billokDaoImpl extends BaseDao implements IExt99billokDao {

    public void insertExt99billok(Ext99billok model) throws XLCardRuntimeException {
		insertObject(model);
	}

    public void updateExt99billok(Ext99billok model) throws XLCardRuntimeException {
		updateObject(model);
	}

	public void deleteExt99billok(long... ids){
		deleteObject("ext99billok", ids);
	}

	public Ext99billok findExt99billok(long id)
	{
		return findObject(Ext99billok.class, id);
	}

    public Sheet<Ext99billok> queryExt99billok(Ext99billok idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null){
			//系统定义规定的参数
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getPayedby())) {
				where.append(" and payedby = '").append(StringTools.escapeSql(idata.getPayedby())).append("' ");
			}
			if (isNotEmpty(idata.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(idata.getUsershow())).append("' ");
			}
			if (isNotEmpty(idata.getCurrtype())) {
				where.append(" and currtype = '").append(StringTools.escapeSql(idata.getCurrtype())).append("' ");
			}
			if (isNotEmpty(idata.getExtproductno())) {
				where.append(" and extproductno = '").append(StringTools.escapeSql(idata.getExtproductno())).append("' ");
			}
			// notincludeproduct excludes one extproductno. It can be combined with extproductno,
			// which requires one.
			if (isNotEmpty(idata.getNotincludeproduct())) {
				where.append(" and extproductno <> '").append(StringTools.escapeSql(idata.getNotincludeproduct())).append("' ");
			}
			if (isNotEmpty(idata.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(idata.getOrderid())).append("' ");
			}
			if (isNotEmpty(idata.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(idata.getChannelno())).append("' ");
			}
			if (isNotEmpty(idata.getResultfrom())) {
				where.append(" and resultfrom = '").append(StringTools.escapeSql(idata.getResultfrom())).append("' ");
			}
			// The date range filters on resulttime rather than inputtime, widened to whole days:
			// fromdate starts at 00:00:00 and todate ends at 23:59:59.
			if (isNotEmpty(idata.getFromdate())) {
				where.append(" and resulttime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and resulttime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
			if (isNotEmpty(idata.getDealid())) {
				where.append(" and dealid = '").append(StringTools.escapeSql(idata.getDealid())).append("' ");
			}
			if (isNotEmpty(idata.getCardnumber())) {
				where.append(" and cardnumber = '").append(StringTools.escapeSql(idata.getCardnumber())).append("' ");
			}
			if (isNotEmpty(idata.getBankdealid())) {
				where.append(" and bankdealid = '").append(StringTools.escapeSql(idata.getBankdealid())).append("' ");
			}
			// maxseqid is trimmed and parsed as a long before it goes into the SQL, so a
			// non-numeric value throws NumberFormatException. For example, " 120 " becomes seqid
			// >=120, a lower bound on seqid.
			if(isNotEmpty(idata.getMaxseqid())){
				where.append(" and seqid >=").append(Long.parseLong(idata.getMaxseqid().trim())).append(" ");
			}
		}
		String countsql = "select count(*) from ext99billok " + where.toString();
		int rowcount =  super.getSingleInt(countsql);
		// A zero count returns the shared empty sheet before the row query runs.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} 
		String sql = "select * from ext99billok "+ where;
		if (fliper != null)
		{
			// The sort column is taken only when PagedFliper.isSafeSortColumn accepts it;
			// otherwise rows are ordered by inputtime, newest first. limitsql then adds paging for
			// the counted total.
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
			{
				sql += " order by " + fliper.getSortColumn();
			}else{
				sql += "order by inputtime desc ";
			}			
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ext99billok>(rowcount,query(Ext99billok.class,sql));
    }
}
