/*
 * Reads and writes placard rows through BaseDao helpers, plain JDBC and the Hibernate template.
 * The filtered listings join the libclassd code table twice, once for the placard type name and
 * once for the flat name. They build their WHERE clauses by string concatenation and quote free
 * text through sqlLiteral. queryPlacards counts before it selects, while getPlacardsByCardType
 * maps rows by hand and returns in-use placards only.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class PlacardsDaoImpl extends BaseDao implements IPlacardsDao{

	/**
	 * Returns the placard for a positive seqid. Otherwise it counts every row and returns one only
	 * when the table holds exactly one row; in all other cases, including null data, it returns
	 * null.
	 */
	public Placards findPlacards(Placards data){
		String sql = "select * from placards";
		String countsql = "select count(1) from placards";
		StringBuilder where = new StringBuilder(" where 1=1");

		if(data != null) {
			if(data.getSeqid() > 0) {
				return getPlacardsById(data.getSeqid());
			}
			
			countsql+=where.toString();
			sql+=where.toString();
			
			if(getSingleInt(countsql)==1)
				return (Placards)queryOne(Placards.class,sql,new String[]{});
		}
		return null;
	}
	
	public Sheet<Placards> queryPlacards(Placards data, PagedFliper fliper,int top){
		String sql = "select lbd.ItemName,le.itemname as flatname,p.* from placards p left join libclassd lbd on p.CardType = lbd.ItemNo and lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		String countsql = "select count(1) from placards p left join libclassd lbd on p.CardType = lbd.ItemNo and lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		// The 1=1 base lets each optional filter below start with ' and ', whatever came before
		// it.
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if(data != null) {
			if(isNotEmpty(data.getCardtype())) {
				where.append(" and p.cardtype = ").append(sqlLiteral(data.getCardtype())).append(" ");
			}
			if(isNotEmpty(data.getFlatno())){
				where.append(" and p.flatno = ").append(sqlLiteral(data.getFlatno())).append(" ");
			}
			// Only inuse==1 adds a filter; any other value lists placards whatever their in-use
			// flag.
			if(data.getInuse()==1){
				where.append(" and p.inuse = '").append(data.getInuse()).append("' ");
			}
		}
		
		countsql+=where.toString();
		
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet comes back without running the row query.
		if(rowcount <= 0) return Sheet.EMPTY;
		
		sql+=where.toString();
		if(fliper != null) {
			// A sort column is used only if it holds nothing but word characters, dots, commas and
			// whitespace. So 'p.displayorder, p.issuetime' passes, but any value with quotes or
			// parentheses is dropped.
			if(isNotEmpty(fliper.getSortColumn()) && fliper.getSortColumn().matches("[\\w.,\\s]+"))
				sql = sql+" order by "+fliper.getSortColumn(); 
			sql += fliper.limitsql(rowcount);
		}else{
			// Without a pager, a positive top returns the first top rows by display order, then
			// newest issue time. A top of zero or less returns all matches in no set order.
			if(top>0){
				sql+=" order by p.displayorder, p.issuetime desc limit ";
				sql+=top;
			}
		}
			
		return new Sheet<Placards>(rowcount, query(Placards.class,sql,new String[]{"flatname"}));
	}
	
	/**
	 * Doubles backslashes and single quotes, then wraps the value in quotes, so O'Neil becomes
	 * 'O''Neil'. A null value throws NullPointerException.
	 */
	private static String sqlLiteral(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	public void deletePlacards(Placards data) {
		if(data != null && data.getSeqid()>0) deletePlacardsById(data.getSeqid());
	}	

	public Placards getPlacardsById(long seqid) {
		return (Placards)findObject(Placards.class,seqid);
	}

	public void insertPlacards(Placards data) {
		insertObject(data);
	}
	
	public void updatePlacards(Placards data) {
		updateObject(data);
	}

	public void deletePlacardsById(long... seqids) {
		deleteObject("placards", seqids);
	}

	@SuppressWarnings("unchecked")
	public List<Placards> getAllPlacards(){
		String sql = "select pad from Placards as pad";
		return getHibernateTemplate().find(sql);
	}

	@SuppressWarnings("unchecked")
	public List<Placards> getPlacardByPlacardId(String id){
		String sql = "select pad from Placards as pad where pad.cardid = ?";
		List<Placards> result = new ArrayList<Placards>();
		Object params[] = {
				id
		};
		result = getHibernateTemplate().find(sql, params);
		return result;
	}

	/**
	 * Lists in-use placards by display order, then newest issue time. It can limit them to a list
	 * of card types and one flat; num of -1 means no row limit.
	 */
	@SuppressWarnings("unchecked")
	public List<Placards> getPlacardsByCardType(int num,String flatno,String cardtype){
		final List<Placards> datas = new ArrayList<Placards>();
		String sql = "select lbd.ItemName,le.itemname as flatname,p.* from placards p left join libclassd lbd on p.CardType = lbd.ItemNo and lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		String condition = "";
		if(cardtype!=null){
			StringBuilder types = new StringBuilder();
			for(String t : cardtype.split(",")){
				t = t.trim();
				// Strips an optional parenthesis and the surrounding single quotes from each item.
				// The input ('01','02') splits into ('01' and '02'), which reduce to 01 and 02
				// before sqlLiteral quotes them again.
				t = t.replaceAll("^\\(?'(.*)'\\)?$", "$1");
				if(types.length()>0) types.append(",");
				types.append(sqlLiteral(t));
			}
			condition += " p.cardtype in ("+types+") and ";
		}
		if(flatno!=null){
			condition += " p.flatno = "+sqlLiteral(flatno)+" and ";
		}
		if(!condition.equals("")){
			// Cuts the trailing 'and ' (four characters), so the clause ends in a space before the
			// inuse filter is added.
			condition = condition.substring(0,condition.length()-4);
			sql += " where "+condition +" and p.inuse =1 ";
		}else{
			sql += " where p.inuse =1 ";
		}
		
		sql+= "order by p.displayorder,p.issuetime desc ";
		if(num!=-1){
			sql += "limit "+num;
		}
		logger.debug("sql = "+sql);
		// Columns are read by name, including ItemName and flatname from the left joins; these are
		// null when a code has no libclassd entry.
		getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Placards pdata = new Placards();
				pdata.setSeqid(rs.getLong("seqid"));
				pdata.setTitle(rs.getString("title"));
				pdata.setCardid(rs.getString("cardid"));
				pdata.setContentflag(rs.getShort("contentflag"));
				pdata.setCardtype(rs.getString("cardtype"));
				pdata.setCardtypename(rs.getString("ItemName"));
				pdata.setCardcontent(rs.getString("cardcontent"));
				pdata.setCardlinkurl(rs.getString("cardlinkurl"));
				pdata.setDisplayorder(rs.getInt("displayorder"));
				pdata.setIssuetime(rs.getString("issuetime"));
				pdata.setInuse(rs.getShort("inuse"));
				pdata.setBlodtitle(rs.getShort("blodtitle"));
				pdata.setRedtitle(rs.getShort("redtitle"));
				pdata.setPicurl(rs.getString("picurl"));
				pdata.setFlatname(rs.getString("flatname"));
				datas.add(pdata);
			}
		});

		return datas;

	}
}
