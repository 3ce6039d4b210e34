/*
 * Builds SQL strings by hand for the cardpayedhis table and returns matching history rows: a
 * single row, a page of rows joined with partner and card type names, or a page from a per-year
 * archive table. Each list query first runs a count with the same where clause, returns
 * Sheet.EMPTY when nothing matches, and then appends ordering and the fliper's limit clause built
 * from that count. Text filters go through esc and caller sort columns through checkSort before
 * they are concatenated, while insert, update and delete hand the object or ids straight to
 * BaseDao.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * (Cardpayedhis)Dao
 */
public class CardpayedhisDaoImpl extends BaseDao implements ICardpayedhisDao{
	
	/**
	 * 根据传入的条件查询已支付卡历史记录
	 * @param data 查询参数
	 * */
	public Cardpayedhis findCardpayedhis(Cardpayedhis data){
		String sql = "select * from cardpayedhis";
		String countsql = "select count(1) from cardpayedhis";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if(data != null){
			// A positive seqid wins outright: the lookup goes by id and the card number filter is
			// ignored.
			if(data.getSeqid() > 0){
				return getCardpayedhisById(data.getSeqid());
			}
			if(isNotEmpty(data.getCardno())) where.append(" and cardno = '").append(esc(data.getCardno())).append("' ");
			
			countsql += where.toString();
			sql += where.toString();
			// The row is fetched only when exactly one record matches. A card number shared by two
			// rows gives a count of 2 and the method returns null, as do zero matches and a null
			// argument.
			int rowcount = getSingleInt(countsql);
			if(rowcount == 1){
				return queryOne(Cardpayedhis.class, sql);
			}
		}
		return null;
	}

	public Sheet<Cardpayedhis> queryCardpayedhis(Cardpayedhis data,PagedFliper fliper){
		 String sql = "select a.*, b.copartnername, c.cardtypename from cardpayedhis a, copartners b, cardtype c ";
		 String countsql = "select count(1) from cardpayedhis a, copartners b, cardtype c ";
		 // The join conditions sit in the where clause, so a history row whose copartnerid or
		 // cardtypeno has no match in copartners or cardtype is left out of both the count and the
		 // page.
		 StringBuilder where = new StringBuilder(" where 1=1 and a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		 //查询条件
		 if(data != null){
			 if(isNotEmpty(data.getMakeid())) where.append(" and a.makeid = '").append(esc(data.getMakeid())).append("' ");
			 // Parvalue is numeric and goes in unquoted; zero or a negative value means no filter.
			 if(data.getParvalue() > 0) where.append(" and a.parvalue = ").append(data.getParvalue()).append(" ");
			 if(isNotEmpty(data.getBatchno())) where.append(" and a.batchno = '").append(esc(data.getBatchno())).append("' ");
			 if(isNotEmpty(data.getPayedby())) where.append(" and a.payedby = '").append(esc(data.getPayedby())).append("' ");
			 if(isNotEmpty(data.getUsershow())) where.append(" and usershow='").append(esc(data.getUsershow())).append("' ");
			 if(isNotEmpty(data.getCardno())) where.append(" and a.cardno = '").append(esc(data.getCardno())).append("' ");
			 if(isNotEmpty(data.getCardpwd())) where.append(" and a.cardpwd = '").append(esc(data.getCardpwd())).append("' ");
			 if(isNotEmpty(data.getCopartnerid())) where.append(" and a.copartnerid = '").append(esc(data.getCopartnerid())).append("' ");
			 if(isNotEmpty(data.getChannelno())) where.append(" and a.channelno = '").append(esc(data.getChannelno())).append("' ");
			 if(isNotEmpty(data.getBalancedate())) where.append(" and a.balancedate = '").append(esc(data.getBalancedate())).append("' ");
			 if(isNotEmpty(data.getCardtypeno())) where.append(" and a.cardtypeno = '").append(esc(data.getCardtypeno())).append("' ");
			 // The date bounds turn days into a whole-day range: fromdate gets 00:00:00 appended
			 // and todate gets 23:59:59, so passing the same day as both selects every payment
			 // made on it.
			 if(isNotEmpty(data.getFromdate())) where.append(" and a.payedtime >= '").append(esc(data.getFromdate())).append(" 00:00:00' ");
			 if(isNotEmpty(data.getTodate())) where.append(" and a.payedtime <= '").append(esc(data.getTodate())).append(" 23:59:59' ");
			 if(isNotEmpty(data.getGameid())) where.append(" and a.gameId = '").append(esc(data.getGameid())).append("' ");
			 // maxseqid is written as a quoted literal and the comparison is inclusive.
			 if(isNotEmpty(data.getMaxseqid())) where.append(" and a.seqid >= '").append(esc(data.getMaxseqid())).append("' ");
		 }
		countsql += where.toString();
		// The count runs before the data query because it both decides the early empty return and
		// is passed to limitsql to build the page clause.
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
			if(fliper != null){
				if(isNotEmpty(fliper.getSortColumn())){
					// checkSort throws rather than falling back, so a bad sort column fails the
					// whole query; with no sort column the rows are ordered by cardno.
					sql += " order by " + checkSort(fliper.getSortColumn());
				}else{
					sql += "order by cardno ";
				}
				sql += fliper.limitsql(rowcount);
			}
		// The name array lists the two joined columns selected above in addition to the
		// cardpayedhis fields.
		return new Sheet<Cardpayedhis>(rowcount, query(Cardpayedhis.class,sql,new String[]{"copartnername","cardtypename"}));
	 }
	
	/**
	 * 删除已支付卡历史记录
	 * @param data 查询参数
	 * */
	public void deleteCardpayedhis(Cardpayedhis data)throws XLCardRuntimeException{
		// Without a positive seqid the call does nothing rather than failing.
		if(data != null && data.getSeqid() > 0){
			deleteCardpayedhisById(data.getSeqid());
		}
	}

	/**
	 * 根据ID查询已支付卡历史记录
	 * */
	public Cardpayedhis getCardpayedhisById(long seqid){
		return (Cardpayedhis)findObject(Cardpayedhis.class, seqid);
	}
	
	/**
	 * 新增已支付卡历史记录
	 * */
 	public void insertCardpayedhis(Cardpayedhis data)throws XLCardRuntimeException{
 		insertObject(data);
 	}
 	
 	/**
 	 * 修改已支付卡历史记录
 	 * */
 	public void updateCardpayedhis(Cardpayedhis data)throws XLCardRuntimeException{
 		updateObject(data);
 	}
 	
 	/**
 	 * 根据传入的ID删除相应的cardpayedhis
 	 * */
 	public void deleteCardpayedhisById(long ... seqids)throws XLCardRuntimeException{
 		deleteObject("cardpayedhis", seqids);
 	}

	@Override
	public Sheet<Cardpayedhis> queryCardpayedhis2(String year,Cardpayedhis data, PagedFliper fliper) {
		// The year becomes part of the table name, so it must be all digits: "12" reads
		// xlhistory.cardpayedhis12, while null, an empty string or "12a" throws
		// IllegalArgumentException before any SQL runs.
		if(year == null || !year.matches("\\d+")) throw new IllegalArgumentException("year");
		String sql = "select * from xlhistory.cardpayedhis"+year+" ";
		String countsql = "select count(1) from xlhistory.cardpayedhis"+year+" ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		 //查询条件
		 if(data != null){
			 
			 if(isNotEmpty(data.getBatchno())) where.append(" and batchno = '").append(esc(data.getBatchno())).append("' ");
			 if(isNotEmpty(data.getPayedby())) where.append(" and payedby = '").append(esc(data.getPayedby())).append("' ");
			 if(isNotEmpty(data.getUsershow())) where.append(" and usershow='").append(esc(data.getUsershow())).append("' ");
			 if(isNotEmpty(data.getCardno())) where.append(" and cardno = '").append(esc(data.getCardno())).append("' ");
			 if(isNotEmpty(data.getCardpwd())) where.append(" and cardpwd = '").append(esc(data.getCardpwd())).append("' ");
			 if(isNotEmpty(data.getCopartnerid())) where.append(" and copartnerid = '").append(esc(data.getCopartnerid())).append("' ");
			 if(isNotEmpty(data.getBalancedate())) where.append(" and balancedate = '").append(esc(data.getBalancedate())).append("' ");
			 if(isNotEmpty(data.getCardtypeno())) where.append(" and cardtypeno = '").append(esc(data.getCardtypeno())).append("' ");
			 
		 }
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
			if(fliper != null){
				if(isNotEmpty(fliper.getSortColumn())){
					sql += " order by " + checkSort(fliper.getSortColumn());
				}else{
					sql += "order by cardno ";
				}
				sql += fliper.limitsql(rowcount);
			}
		return new Sheet<Cardpayedhis>(rowcount, query(Cardpayedhis.class,sql,new String[0]));
	 }

	/**
	 * Doubles every backslash and single quote so the value stays inside its quoted literal; for
	 * example a\b'c becomes a\\b''c.
	 */
	private static String esc(String s) {
		return s.replace("\\", "\\\\").replace("'", "''");
	}

	private static String checkSort(String s) {
		// Accepts a comma-separated list of column names made of word characters and dots, each
		// with an optional asc or desc in any case, such as "a.payedtime DESC, cardno". The check
		// runs on the trimmed text, but the original string is returned.
		if(!s.trim().matches("(?i)[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*")) throw new IllegalArgumentException("sort column");
		return s;
	}

}
