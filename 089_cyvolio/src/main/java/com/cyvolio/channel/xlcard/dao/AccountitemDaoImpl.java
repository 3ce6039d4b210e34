/*
 * Reads and writes rows of the accountitem table through BaseDao helpers and Spring's
 * JdbcTemplate, and builds several reports from them. Single-row lookups and plain create, update
 * and delete calls hand off to inherited findObject, insertObject, updateObject and deleteObject.
 * The paged query builds a where clause from escaped literals, counts the matches first and only
 * then fetches a page. The sum and ranking methods bind each optional filter as a ? parameter,
 * appending each placeholder and its value in the same order. getCopartnerStatList runs five
 * queries in a fixed order into one shared list, inserts subtotal rows at computed positions and
 * ends with a grand total.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 帐目支持类
 */
public class AccountitemDaoImpl extends BaseDao implements IAccountitemDao {
	static Logger log = Logger.getLogger(AccountitemDaoImpl.class);

	/**
	 * Whitelist for caller-supplied sort columns: letters, digits, underscore, dot, comma and
	 * whitespace only. A value that fails the match is dropped, so the page comes back unordered
	 * instead of that text being spliced into the order by clause.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile("[A-Za-z0-9_.,\\s]+");

	/**
	 * Doubles each backslash and each single quote, so a value such as O'Neil becomes O''Neil and
	 * stays inside the quoted SQL literal it is appended to.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public Accountitem findAccountitem(Accountitem data) {
		String sql = "select * from accountitem";
		String countsql = "select count(1) from accountitem";
		StringBuilder where = new StringBuilder(" where 1=1");

		// A positive seqid takes priority over every other field and goes straight to the
		// primary-key lookup. A null argument returns null.
		if (null != data) {
			if (data.getSeqid() > 0) {
				return getAccountitemById(data.getSeqid());
			}

			// No filter is ever appended to where here, so the count covers the whole table.
			// queryOne runs only when the table holds exactly one row; otherwise null is returned.
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Accountitem.class, sql);
			}
		}

		return null;
	}

	@Override
	public Sheet<Accountitem> queryAccountitem(Accountitem data, PagedFliper fliper) {
        String sql = "select * from accountitem";
        String countsql = "select count(1) from accountitem";
        StringBuilder where = new StringBuilder(" where 1=1 ");

        if ( null != data ){
        	// Only a non-empty balancedate or payedby filters the rows. Both go through
        	// escapeLiteral because they are concatenated into the SQL, not bound.
        	if ( isNotEmpty(data.getBalancedate()) ) {
        		where.append(" and balancedate = '").append(escapeLiteral(data.getBalancedate())).append("' ");
        	}
        	if ( isNotEmpty(data.getPayedby()) ) {
        		where.append(" and  payedby = '").append(escapeLiteral(data.getPayedby())).append("' ");
        	}
        }
		
		countsql += where.toString();
        // The count runs before the row query, so an empty match returns the shared Sheet.EMPTY
        // without a second query. The total is also passed to limitsql to size the page.
        int rowcount = getSingleInt(countsql);
        if (rowcount <=0){
            return Sheet.EMPTY;
        }
        
        sql += where.toString();
        // With a null fliper the whole filtered result comes back unsorted. Otherwise order by has
        // to come before the limit clause, so the sort is appended first.
        if (null != fliper){
            if(isNotEmpty(fliper.getSortColumn()) && SORT_COLUMN.matcher(fliper.getSortColumn()).matches()){
                sql += " order by " + fliper.getSortColumn();
            }
            sql += fliper.limitsql(rowcount);
        }
        
        return new Sheet(rowcount, query(Accountitem.class, sql));
	}

	@Override
	public void deleteAccountitem(Accountitem data) {
		// A null argument, or a seqid of zero or below, is ignored without any error.
		if (null != data && data.getSeqid() > 0) {
			deleteAccountitemById(data.getSeqid());
		}
	}

	@Override
	public Accountitem getAccountitemById(long seqid) {
		return findObject(Accountitem.class, seqid);
	}

	@Override
	public void insertAccountitem(Accountitem data) {
		insertObject(data);
	}

	@Override
	public void updateAccountitem(Accountitem data) {
		updateObject(data);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void deleteAccountitemById(long... seqids){
		deleteObject("accountitem",seqids);
	}

	@Override
	public List<Accountitem> getAccountitemSumList(final Accountitem idata) {
		final List<Accountitem> datas = new ArrayList<Accountitem>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("select copartnerid, accountno, itemno, transtype, transdirection, sum(transqty) as transqty from accountitem where 1=1 ");
		// params grows in step with the ? placeholders. The if blocks can be reordered only if
		// each append stays paired with its add.
		List<Object> params = new ArrayList<Object>();
		if ( isNotEmpty(idata.getBalancedate()) ) {
			sql.append(" and balancedate = ? ");
			params.add(idata.getBalancedate());
		}
		if ( isNotEmpty(idata.getItemno()) ) {
			sql.append(" and itemno = ? ");
			params.add(idata.getItemno());
		}
		if ( isNotEmpty(idata.getChannelno()) ) {
			sql.append(" and channelno = ? ");
			params.add(idata.getChannelno());
		}
		if ( isNotEmpty(idata.getTradesn()) ) {
			sql.append(" and tradesn = ? ");
			params.add(idata.getTradesn());
		}
		if ( isNotEmpty(idata.getAccounttype()) ) {
			sql.append(" and accounttype = ? ");
			params.add(idata.getAccounttype());
		}
		if ( isNotEmpty(idata.getAccountno()) ) {
			sql.append(" and accountno = ? ");
			params.add(idata.getAccountno());
		}
		if ( isNotEmpty(idata.getTranstype()) ) {
			sql.append(" and transtype = ? ");
			params.add(idata.getTranstype());
		}
		if ( isNotEmpty(idata.getTransdirection()) ) {
			sql.append(" and transdirection = ? ");
			params.add(idata.getTransdirection());
		}
		sql.append(" group by copartnerid, accountno, itemno, transtype, transdirection");
		
	    // The handler runs once per result row and adds to the final datas list captured by the
	    // anonymous class, so the rows keep the order the database returns them in.
	    this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setAccountno(rs.getString("accountno"));
				data.setItemno(rs.getString("itemno"));
				data.setTranstype(rs.getString("transtype"));
				data.setTransdirection(rs.getString("transdirection"));
				data.setTransqty(rs.getInt("transqty"));
				datas.add(data);
			}
		});
		
		return datas;
		
	}

	@Override
	public List<Accountitem> getRechargePaihangbangList(final Accountitem idata) {
		final List<Accountitem> datas = new ArrayList<Accountitem>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("select payedby, sum(transqty) as transqty from accountitem where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if ( isNotEmpty(idata.getBalancedate()) ) {
			sql.append(" and balancedate = ? ");
			params.add(idata.getBalancedate());
		}
		
		// 只统计指定接入方式的充值交易
		sql.append(" and transdirection = 'C' and transfromtype in ('01', '61', '13')");
		
		sql.append(" group by payedby order by transqty desc limit 200");
		
	    this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				data.setPayedby(rs.getString("payedby"));
				data.setTransqty(rs.getInt("transqty"));
				datas.add(data);
			}
		});
		
		return datas;
		
	}

	@Override
	public double getAccountitemSum(Accountitem idata) {
		StringBuffer sql = new StringBuffer();
		sql.append("select sum(transqty) from accountitem where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if ( isNotEmpty(idata.getBalancedate()) ) {
			sql.append(" and BalanceDate = ? ");
			params.add(idata.getBalancedate());
		}
		if ( isNotEmpty(idata.getAccounttype()) ) {
			sql.append(" and accounttype = ? ");
			params.add(idata.getAccounttype());
		}
		if ( isNotEmpty(idata.getTransdirection()) ) {
			sql.append(" and TransDirection = ? ");
			params.add(idata.getTransdirection());
		}
		if ( isNotEmpty(idata.getAccountno()) ) {
			sql.append(" and accountno = ? ");
			params.add(idata.getAccountno());
		}
		if ( isNotEmpty(idata.getItemno()) ) {
			sql.append(" and itemno = ? ");
			params.add(idata.getItemno());
		}
		if ( isNotEmpty(idata.getTranstype()) ) {
			sql.append(" and transtype = ? ");
			params.add(idata.getTranstype());
		}
		String val = this.getJdbcTemplate().queryForObject(sql.toString(), params.toArray(), String.class);
		// SUM over no rows gives SQL NULL, which comes back as null and is reported as 0.
		// Otherwise the text is parsed, so a total of 12.5 returns 12.5.
		if ( val == null ) {
			return 0;
		} else {
			return Double.parseDouble(val);
		}
	}

	@Override
	public List<Accountitem> getCopartnerStatList(final Accountitem idata) {
		final List<Accountitem> datas = new ArrayList<Accountitem>();
		//存放点卡,直充的行数
		int cardcount = 0;
		int directcount = 0;
		int telcount = 0;
		int concount = 0;
		
		// Holds only the dates that are set, fromdate before todate, which matches the order in
		// which the >= and <= placeholders are appended. The same list is reused for sql1, sql2,
		// sql3 and sql5.
		List<Object> dateParams = new ArrayList<Object>();
		if ( isNotEmpty(idata.getFromdate()) ) {
			dateParams.add(idata.getFromdate());
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			dateParams.add(idata.getTodate());
		}
		StringBuffer sql1 = new StringBuffer();
		sql1.append("select b.copartnername,a.bizchanneltype, abs(sum(a.transqty)) as transqty from accountitem a, copartners b where ");
		sql1.append(" a.copartnerid = b.copartnerid and a.accounttype = 'C' and a.BizChannelType in('00','10','40') and a.transfromtype in('01','13','61') and transdirection='D' and a.transtype = 'L' ");
		if ( isNotEmpty(idata.getFromdate()) ) {
			sql1.append(" and BalanceDate >= ? ");
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			sql1.append(" and BalanceDate <= ? ");
		}		
		sql1.append("  group by  b.copartnername,a.bizchanneltype order by a.bizchanneltype");
		log.debug(" sql1="+sql1.toString());
		this.getJdbcTemplate().query(sql1.toString(), dateParams.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				// Each row's name gets a prefix from its channel type. The counting loop below
				// relies on these prefixes, so changing a label here also changes where the
				// subtotals land.
				String bizchanneltype = rs.getString("bizchanneltype");
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
					data.setCopartnername("点卡 "+rs.getString("copartnername"));
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
					data.setCopartnername("直充 "+rs.getString("copartnername"));
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
					data.setCopartnername("声讯电话 "+rs.getString("copartnername"));
				} 
				data.setTransqty(rs.getDouble("transqty"));
				data.setStyleclass("");
				datas.add(data);
			}
		});
		
		// Counts the detail rows per prefix before any subtotal is inserted. Subtotal names start
		// with (小计), so they never match these prefixes.
		for(Iterator<Accountitem> it = datas.iterator();it.hasNext();){
			Accountitem item = it.next();
			if(item.getCopartnername().startsWith("点卡")){
				cardcount++;
			}
			if(item.getCopartnername().startsWith("直充")){
				directcount++;
			}
			if(item.getCopartnername().startsWith("声讯电话")){
				telcount++;
			}
			
			if(item.getCopartnername().startsWith("联通卡")){
				concount++;
			}
		}
		// The positions require sql1 to return the card rows first, then direct, then tel.
		// Example: 2 card, 3 direct and 1 tel row give indexCard 2, indexdriect 2+3+1=6 and
		// indextel 6+1+1=8. After the card subtotal is inserted at 2, the direct rows sit at 3 to
		// 5, their subtotal at 6, the tel row at 7 and its subtotal at 8.
		int indexCard = cardcount;//点卡后面紧挨着是直充
		int directsize = 0 ;
		if(cardcount>0){
			 directsize = cardcount + directcount +1;//小计行
		}else{
			directsize = cardcount + directcount ;
		}
		int indexdriect = directsize ;//直充 小计
		int telsize = 0;
		if(directcount > 0 ){
			telsize=directsize + telcount +1;//小计行  
		}else{
			telsize=directsize + telcount ;//小计行  
		}
		int indextel = telsize ;//声讯电话小计的位置
		
		
		//点卡,直充求小计
		StringBuffer sql2 = new StringBuffer();
		sql2.append("select a.BizChannelType,abs(sum(a.transqty)) as transqty from accountitem a where ");
		sql2.append(" a.accounttype = 'C' and a.BizChannelType in('00','10','40') and a.transfromtype in('01','13','61') and transdirection='D' and a.transtype = 'L' ");
		if ( isNotEmpty(idata.getFromdate()) ) {
			sql2.append(" and BalanceDate >= ? ");
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			sql2.append(" and BalanceDate <= ? ");
		}		
		sql2.append("  group by a.bizchanneltype order by a.bizchanneltype ");

		log.debug("虚拟点卡,直充小计="+sql2.toString());
		// Subtotals must be inserted in ascending position, because each index is computed as if
		// the earlier subtotals were already in place. sql2 orders by bizchanneltype just as sql1
		// does, which keeps that order. A row whose channel type matches no label gets no name and
		// is not inserted.
		this.getJdbcTemplate().query(sql2.toString(), dateParams.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				String bizchanneltype = rs.getString("bizchanneltype");
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
					data.setCopartnername("(小计)代理商虚拟点卡");
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
					data.setCopartnername("(小计)代理商直充");
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
					data.setCopartnername("(小计)声讯电话");
				}
				data.setTransqty(rs.getDouble("transqty"));
				data.setStyleclass(CardFunctionConstant.REPORT_STYLE_CLASS_SUM);
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_CARD)) {
					datas.add(indexCard,data);
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_DIRECT)) {
					datas.add(indexdriect,data);
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_TEL)) {
					datas.add(indextel,data);
				}
				
			}
		});
		// Everything from here on goes after the first section, so bankstart marks where sql3's
		// rows begin.
		int bankstart = datas.size();
		
		//查询网银 和 神州行 求和
		StringBuffer sql3 = new StringBuffer();
		sql3.append("select a.bizchanneltype,a.transfromtype, abs(sum(a.transqty)) as transqty from accountitem a where ");
		sql3.append(" a.accounttype = 'C' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' ");
		if ( isNotEmpty(idata.getFromdate()) ) {
			sql3.append(" and BalanceDate >= ? ");
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			sql3.append(" and BalanceDate <= ? ");
		}		
		sql3.append("  group by a.bizchanneltype,a.transfromtype order by a.bizchanneltype,a.transfromtype");
		log.debug("网银,神州行="+sql3.toString());
		// Unlike sql1, these rows are grouped per channel and transfromtype rather than per
		// partner, and each quantity is halved before it is stored. A combination without a label
		// falls back to the prefix plus the raw code, so every row gets a name.
		this.getJdbcTemplate().query(sql3.toString(), dateParams.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				String bizchanneltype = rs.getString("bizchanneltype");
				String fromtype = rs.getString("transfromtype");
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_EXT99BILL)) {
						data.setCopartnername("网银 快钱");
					}
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_EXTYEEPAY)) {
						data.setCopartnername("网银 易宝");
					}
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_EXTALIPAY)) {
						data.setCopartnername("网银 支付宝");
					}
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_ICBC)) {
						data.setCopartnername("网银 工商银行");
					}
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
					
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_EXT99BILL)) {
						data.setCopartnername("神州行 快钱");
					}
					if (isNotEmpty(fromtype) && fromtype.equals(CardFunctionConstant.TRANS_FROM_EXTYEEPAY)) {
						data.setCopartnername("神州行 易宝");
					}
					if (isNotEmpty(fromtype) && fromtype.equals("64")) {
						data.setCopartnername("神州行 高阳捷迅");
					}
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
					data.setCopartnername("联通卡 快钱");
				} 
				if (data.getCopartnername() == null) {
					data.setCopartnername((CardFunctionConstant.BIZCHANNEL_TYPE_SZX.equals(bizchanneltype) ? "神州行 " : "网银 ") + fromtype);
				}
				data.setTransqty(rs.getDouble("transqty")/2);
				datas.add(data);
			}
		});
		int bank = 0;//网银的行数
		int szx = 0;//神州行
		int ltk = 0;//联通卡
		
		// Scans the whole list, but only rows from sql3 can start with these prefixes: the first
		// section's names start with other words or with (小计).
		for(Iterator<Accountitem> itea = datas.iterator();itea.hasNext();){
			Accountitem item = itea.next();
			if(item.getCopartnername().startsWith("网银")){
				bank++;
			}
			
			if(item.getCopartnername().startsWith("神州行")){
				szx++;
			}
			
			if(item.getCopartnername().startsWith("联通卡")){
				ltk ++;
			}
		}
		
		// Example: bankstart 9, 3 bank rows and 2 szx rows put the bank subtotal at 12 and the szx
		// subtotal at 12+2+1=15. The 联通卡 subtotal is appended at the end. sql3 orders the bank
		// rows before the szx rows.
		int bankindex = bankstart + bank;//网银求和的位置
		int szxindex = bankindex + szx + (bank > 0 ? 1 : 0);//神州行求和的位置
		
		//网银，神州行分别求小计
		StringBuffer sql5 = new StringBuffer();
		sql5.append("select a.bizchanneltype, abs(sum(a.transqty)) as transqty from accountitem a where ");
		sql5.append(" a.accounttype = 'C' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' ");
		if ( isNotEmpty(idata.getFromdate()) ) {
			sql5.append(" and BalanceDate >= ? ");
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			sql5.append(" and BalanceDate <= ? ");
		}		
		sql5.append("  group by a.bizchanneltype order by a.bizchanneltype ");
		log.debug("合计网银,神州行="+sql5.toString());
		// Subtotals are halved just like sql3's rows. The bank subtotal has to be inserted before
		// the szx one, because szxindex already counts the bank subtotal's slot.
		this.getJdbcTemplate().query(sql5.toString(), dateParams.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
				String bizchanneltype = rs.getString("bizchanneltype");
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
					data.setCopartnername("(小计)网银");
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
					data.setCopartnername("(小计)神州行");
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
					data.setCopartnername("(小计)联通卡");
				} 
				data.setTransqty(rs.getDouble("transqty")/2);
				if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_BANK)) {
					datas.add(bankindex,data);
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_SZX)) {
					datas.add(szxindex,data);
				} else if (isNotEmpty(bizchanneltype) && bizchanneltype.equals(CardFunctionConstant.BIZCHANNEL_TYPE_LIANTONG)) {
					datas.add(data);
				} 
			}
		});
		//总计
		double total = 0;
		// Sums only the subtotal rows, so each quantity is counted once. For example, subtotals of
		// 100, 40 and 25 give a total of 165.
		for(Accountitem data : datas){
			if (data.getCopartnername().startsWith("(小计)")) {
				total += data.getTransqty();
			}
		}
		Accountitem totaldata = new Accountitem();
		totaldata.setCopartnername("总计");
		totaldata.setTransqty(total);
		// The total row is added only when at least one row exists, so an empty report stays
		// empty.
		if(datas.size()>0)
		datas.add(totaldata);
		
		return datas;

	}
	
	@Override
	public List<Accountitem> getCopartnerStatNewList(final Accountitem idata) {
		final List<Accountitem> datas = new ArrayList<Accountitem>();
		
		StringBuilder sql = new StringBuilder();
		sql.append("select b.copartnername as 'copartnername',c.bizchanneltype, sum(c.transqty) as transqty from copthunderstat c , copartners b  where c.copartnerid = b.copartnerid  ");
		List<Object> params = new ArrayList<Object>();
		if ( isNotEmpty(idata.getFromdate()) ) {
			sql.append(" and balancedate>= ? ");
			params.add(idata.getFromdate());
		}
		if ( isNotEmpty(idata.getTodate()) ) {
			sql.append(" and balancedate<= ? ");
			params.add(idata.getTodate());
		}	
		sql.append(" group by  b.copartnername,c.bizchanneltype order by c.bizchanneltype ");
		this.getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Accountitem data = new Accountitem();
			    data.setBizchanneltype(rs.getString("bizchanneltype"));
				data.setTransqty(rs.getDouble("transqty"));
				data.setCopartnername(rs.getString("copartnername"));
				datas.add(data);
			}
		});
		
		return datas;

	}
	
}
