/*
 * Maintains the thunderorderok order table and its thunderorderokhis archive. The lookup and paged
 * query methods assemble where clauses from the non-empty fields of a Thunderorderok probe,
 * escaping text with StringTools.escapeSql, while plain writes go to BaseDao's generic helpers.
 * moveThunderorderokToHis archives rows with an insert-select followed by a delete that share one
 * where clause. Lookup by order id is routed through the IFacade singleton.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.vo.Thunderorderok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ThunderorderokDaoImpl extends BaseDao implements
		IThunderorderokDao {
	@Override
	public Thunderorderok findThunderorderok(Thunderorderok data) {

		String sql = "select * from thunderorderok";
		String countsql = "select count(1) from thunderorderok";
		
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid bypasses every other filter and delegates to
			// findThunderorderokById.
			if (data.getSeqid() > 0) {
				return findThunderorderokById(data.getSeqid());
			}
			if (isNotEmpty(data.getInputtime())) {
				where.append(" and inputtime='").append(StringTools.escapeSql(data.getInputtime())).append("'");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid='").append(StringTools.escapeSql(data.getCopartnerid())).append("'");
			}
			// fromdate and todate bound balancedate inclusively and are compared exactly as given,
			// with no time of day appended.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if (isNotEmpty(data.getPaytype())) {
				where.append(" and paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if (isNotEmpty(data.getRechargestatus())) {
				where.append(" and rechargestatus='").append(StringTools.escapeSql(data.getRechargestatus())).append("'");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("'");
			}
			if (isNotEmpty(data.getXunleiid())) {
				where.append(" and xunleiid='").append(StringTools.escapeSql(data.getXunleiid())).append("'");
			}
			if (isNotEmpty(data.getXlpayid())) {
				where.append(" and xlpayid='").append(StringTools.escapeSql(data.getXlpayid())).append("'");
			}
			// In this single-record lookup, resulttime acts as an upper bound (<=), not an
			// equality test.
			if (isNotEmpty(data.getResulttime())) {
				where.append(" and resulttime<='").append(StringTools.escapeSql(data.getResulttime())).append("'");
			}
			if (isNotEmpty(data.getOther1())) {
				where.append(" and other1='").append(StringTools.escapeSql(data.getOther1())).append("'");
			}
			if (isNotEmpty(data.getOther2())) {
				where.append(" and other2='").append(StringTools.escapeSql(data.getOther2())).append("'");
			}
			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno='").append(StringTools.escapeSql(data.getExtproductno())).append("'");
			}
			if (isNotEmpty(data.getRechargetime())) {
				where.append(" and rechargetime='").append(StringTools.escapeSql(data.getRechargetime())).append("'");
			}
			
			countsql += where.toString();
			sql += where.toString();
		
			// Returns a record only when exactly one row matches; zero or several matches give
			// null, as does a null probe.
			if(getSingleInt(countsql)==1){
				return queryOne(Thunderorderok.class, sql);
			}
			
		}
		return null;
	}

	@Override
	public Thunderorderok findThunderorderokById(long id) {
		Thunderorderok data = new Thunderorderok();
		data.setSeqid(id);
		return findObject(data);
	}

	@Override
	public Sheet<Thunderorderok> queryThunderorderok(Thunderorderok data,PagedFliper fliper) {
		String sql = "select * from thunderorderok";
		String countsql = "select count(1) from thunderorderok";
		StringBuilder where = new StringBuilder(" where 1=1");
	
		if (null != data) {
		
			if (isNotEmpty(data.getInputtime())) {
				where.append(" and inputtime='").append(StringTools.escapeSql(data.getInputtime())).append("'");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid='").append(StringTools.escapeSql(data.getCopartnerid())).append("'");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getOrderid())) {
				where.append(" and orderid='").append(StringTools.escapeSql(data.getOrderid())).append("'");
			}
			if (isNotEmpty(data.getPaytype())) {
				where.append(" and paytype='").append(StringTools.escapeSql(data.getPaytype())).append("'");
			}
			if (isNotEmpty(data.getRechargestatus())) {
				where.append(" and rechargestatus='").append(StringTools.escapeSql(data.getRechargestatus())).append("'");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("'");
			}
			if (isNotEmpty(data.getXunleiid())) {
				where.append(" and xunleiid='").append(StringTools.escapeSql(data.getXunleiid())).append("'");
			}
			if (isNotEmpty(data.getXlpayid())) {
				where.append(" and xlpayid='").append(StringTools.escapeSql(data.getXlpayid())).append("'");
			}
			if (isNotEmpty(data.getResulttime())) {
				where.append(" and resulttime<='").append(StringTools.escapeSql(data.getResulttime())).append("'");
			}
			if (isNotEmpty(data.getOther1())) {
				where.append(" and other1='").append(StringTools.escapeSql(data.getOther1())).append("'");
			}
			if (isNotEmpty(data.getOther2())) {
				where.append(" and other2='").append(StringTools.escapeSql(data.getOther2())).append("'");
			}
			if (isNotEmpty(data.getExtproductno())) {
				where.append(" and extproductno='").append(StringTools.escapeSql(data.getExtproductno())).append("'");
			}
			if (isNotEmpty(data.getRechargetime())) {
				where.append(" and rechargetime='").append(StringTools.escapeSql(data.getRechargetime())).append("'");
			}
			// fromresulttime and toresulttime form a half-open window, resulttime >= from and <
			// to, so a row stamped exactly at the to value is left out. A resulttime set as well
			// adds its own <= bound on top.
			if (isNotEmpty(data.getFromresulttime())) {
				where.append(" and resulttime>='").append(StringTools.escapeSql(data.getFromresulttime())).append("'");
			}
			if (isNotEmpty(data.getToresulttime())) {
				where.append(" and resulttime<'").append(StringTools.escapeSql(data.getToresulttime())).append("'");
			}
		

		}
		
		countsql += where.toString();
		// Count first: a zero count returns Sheet.EMPTY and skips the select.
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// Without a fliper all matching rows come back; with one, the order by precedes the paging
		// clause that limitsql builds from the row count.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Thunderorderok>(rowcount, this.query(Thunderorderok.class, sql));
	
	}

	@Override
	public void insertThunderorderok(Thunderorderok data) {
		this.saveObject(data);
		
	}

	@Override
	public void updateThunderorderok(Thunderorderok data) {
		this.updateObject(data);
		
	}

	@Override
	public void deleteThunderorderok(Thunderorderok data) {
		this.deleteObject(data);
		
	}

	@Override
	public void deleteThunderorderokByIds(long... ids) {
		this.deleteObject("thunderorderok", ids);
		
	}
	@Override
	public Thunderorderok findThunderorderokByOrderid(String orderid) {
		Thunderorderok thunderorderok = new Thunderorderok();
		thunderorderok.setOrderid(orderid);
		// The result is whatever the facade's findThunderorderok returns for a probe carrying only
		// orderid.
		thunderorderok = IFacade.INSTANCE.findThunderorderok(thunderorderok);
		return thunderorderok;
	}
	@Override
	public void moveThunderorderokToHis(Thunderorderok data) {
		StringBuilder sql = new StringBuilder();
		StringBuilder where = new StringBuilder();
		StringBuilder deleteSql = new StringBuilder("delete from thunderorderok");
		
		// The insert column list and the select list must stay in the same order, because
		// insert-select maps columns by position; seqid is not among them.
		sql.append("insert into thunderorderokhis(orderid,copartnerid,paytype,payedvalue,orderamt,exchangerate,extproductno,")
		   .append("xunleiid,usershow,inputtime,inputip,other1,other2,xlpaytime,xlpayid,resulttime,rechargestatus,factamt,")
		   .append("fareamt,balancedate,remark,rechargetime,thunderbalance)");
		
		sql.append(" select orderid,copartnerid,paytype,payedvalue,orderamt,exchangerate,extproductno,")
		   .append("xunleiid,usershow,inputtime,inputip,other1,other2,xlpaytime,xlpayid,resulttime,rechargestatus,factamt,")
		   .append("fareamt,balancedate,remark,rechargetime,thunderbalance from thunderorderok");
		sql.append(" where 1=1");
		deleteSql.append(" where 1=1");
		// Each set field narrows both statements in the same way, and seqid, a balancedate range
		// and an exact balancedate can be combined. With a null probe or no fields set, both
		// statements end at "where 1=1" and cover every row of thunderorderok.
		if(data != null){
			if(data.getSeqid() > 0){
				where.append(" and seqid=").append(data.getSeqid());
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
		}
		// The copy runs before the delete, so matching rows reach thunderorderokhis before they
		// leave thunderorderok. Both statements reuse the same where text, so they match the same
		// rows as long as the table does not change between them.
		this.execute(sql.toString()+where.toString());
		this.execute(deleteSql.toString()+where.toString());
	}

}
