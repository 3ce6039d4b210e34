/*
 * Keeps bnexchangebalance, a per-day, per-ware summary holding exchangenum and bonusvalueall.
 * dobalance fills it from bnexchangehis by grouping on balancedate and wareno and inserting only
 * the groups that findBnexchangebalance reports as absent. queryBnexchangebalance pages the
 * summary joined to bnwares and appends a totals row built by statBnexchangebalance, whose
 * exchangedate is set to the text 合计. The other methods forward to BaseDao.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class BnexchangebalanceDaoImpl extends BaseDao implements IBnexchangebalanceDao{

	@Override
	public Bnexchangebalance findBnexchangebalance(Bnexchangebalance data) {
		String sql = "select * from bnexchangebalance";
		String countsql = "select count(1) from bnexchangebalance";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data) {
			// A positive seqid goes to the id lookup.
			if(data.getSeqid() > 0){
				return getBnexchangebalanceById(data.getSeqid());
			}
			
			if(!isEmpty(data.getWareno())){
				where.append(" and wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			}
			
			if(!isEmpty(data.getExchangedate())){
				where.append(" and exchangedate='").append(StringTools.escapeSql(data.getExchangedate())).append("' ");
			}
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			// One match returns the row, more than one a blank object and none null; dobalance
			// relies on the null case to decide whether to insert.
			if(getSingleInt(countsql) == 1) {
				return queryOne(Bnexchangebalance.class, sql);
			}else if(getSingleInt(countsql) > 1){
				return new Bnexchangebalance();
			}
		}
		
		return null;
	}

	@Override
	public Sheet<Bnexchangebalance> queryBnexchangebalance(Bnexchangebalance data, PagedFliper fliper) {
		String sql = "select A.*,B.warename as warename from bnexchangebalance A inner join bnwares B on A.wareno=B.wareno";
		// The count uses the same inner join as the row query, so summary rows whose wareno has no
		// bnwares entry are left out of both.
		String countsql = "select count(1) from bnexchangebalance A inner join bnwares B on A.wareno=B.wareno";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data) {
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and A.exchangedate >= '").append(StringTools.escapeSql(data.getFromdate())).append(" ' ");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and A.exchangedate <= '").append(StringTools.escapeSql(data.getTodate())).append(" ' ");
			}
			if(isNotEmpty(data.getWareno())) {
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append(" ' ");
			}
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper) {
			if(isNotEmpty(fliper.getSortColumn())) {
				sql = sql + " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(rowcount);
		}
		
		List<Bnexchangebalance> list =  query(Bnexchangebalance.class, sql, new String[] { "warename" });
		
		// The totals row uses the same filter but sums bnexchangebalance alone, without the join,
		// and over all matching rows rather than only the current page.
		Bnexchangebalance bean = statBnexchangebalance(data);
		
		// exchangedate is set only inside the row callback, so a non-empty value shows the sum
		// query produced a row; the totals row goes after the page's rows and is not included in
		// rowcount.
		if(null != bean && isNotEmpty(bean.getExchangedate())){
			list.add(bean);
		}
		
		return new Sheet<Bnexchangebalance>(rowcount,
				list);
	}

	/**
	 * 统计查询条件下的兑换数量与积分合计，作为"合计"行返回
	 * @param data
	 * @return
	 */
	public Bnexchangebalance statBnexchangebalance(Bnexchangebalance data) {
		// With no group by, this aggregate yields one row even when nothing matches, and getInt
		// reads the null sums as 0.
		String sql = "select sum(exchangenum) as exchangenum,sum(bonusvalueall) as bonusvalueall from bnexchangebalance ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data) {
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and exchangedate >= '").append(StringTools.escapeSql(data.getFromdate())).append(" ' ");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and exchangedate <= '").append(StringTools.escapeSql(data.getTodate())).append(" ' ");
			}
			if(isNotEmpty(data.getWareno())) {
				where.append(" and wareno = '").append(StringTools.escapeSql(data.getWareno())).append(" ' ");
			}
		}
		
		// Declared final so the anonymous callback can fill it in.
		final Bnexchangebalance bean = new Bnexchangebalance();
		
		getJdbcTemplate().query(sql+where.toString(),new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				bean.setExchangedate("合计");
				bean.setBonusvalueall(rs.getInt("bonusvalueall"));
				bean.setExchangenum(rs.getInt("exchangenum"));
			}
			
		});
		
		return bean;
		
	}
	
	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao#deleteBnexchangebalance(com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance)
	 */
	@Override
	public void deleteBnexchangebalance(Bnexchangebalance data) {
		// Only a positive seqid leads to a delete.
		if(null != data) {
			if(data.getSeqid() > 0){
				deleteBnexchangebalanceById(data.getSeqid());
			}
			
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao#getBnexchangebalanceById(long)
	 */
	@Override
	public Bnexchangebalance getBnexchangebalanceById(long seqid) {
		return findObject(Bnexchangebalance.class, seqid);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao#insertBnexchangebalance(com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance)
	 */
	@Override
	public void insertBnexchangebalance(Bnexchangebalance data) {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao#updateBnexchangebalance(com.cyvolio.channel.xlbonusbiz.vo.Bnexchangebalance)
	 */
	@Override
	public void updateBnexchangebalance(Bnexchangebalance data) {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBnexchangebalanceDao#deleteBnexchangebalanceById(long...)
	 */
	@Override
	public void deleteBnexchangebalanceById(long... seqids) {
		deleteObject("Bnexchangebalance", seqids);
	}
	
	/**
	 * 按日期和商品汇总历史表中的兑换记录，写入尚不存在的统计记录
	 */
	@Override
	public void dobalance(Bnexchangebalance data){
		
//		待导入表结构
		String sql = "select 1 as seqid,wareno,balancedate as exchangedate,sum(bonusnum) as exchangenum,bonusvalue," +
				"sum(bonusall) as bonusvalueall,'' as edittime,'' as remark " +
				"from bnexchangehis";
		
		// The select aliases history columns to the summary's column names so each group maps
		// straight into a Bnexchangebalance; seqid is a constant 1 and edittime and remark are
		// blank.
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		// data must not be null, since its fields are read without a check; an empty exchangedate
		// or wareno leaves that dimension unfiltered and summarises every date or ware.
		if(!isEmpty(data.getExchangedate())){
			
			where.append(" and balancedate='").append(data.getExchangedate()).append("' ");
			logger.info("进行兑换统计的日期为："+data.getExchangedate());
		}
		
		if(!isEmpty(data.getWareno())){
			where.append(" and wareno='").append(data.getWareno()).append("' ");
		}
		
		// Grouping gives one row per day and ware: three history rows for one ware on one day with
		// bonusnum 1, 2 and 2 become a single row with exchangenum 5.
		sql = sql+where.toString()+" group by balancedate,wareno";
		
		List<Bnexchangebalance> list = query(Bnexchangebalance.class, sql);
		
		// One probe object is reused for every group; its seqid stays 0, so findBnexchangebalance
		// filters by wareno and exchangedate instead of taking the id path.
		Bnexchangebalance bb = new Bnexchangebalance();
		
		if(list!=null && list.size()>0){
			logger.info("一共的统计记录有"+(list.size())+"条");
			for(Bnexchangebalance b : list){
				
				bb.setWareno(b.getWareno());
				bb.setExchangedate(b.getExchangedate());
				
				// Existing summaries are left unchanged, so running dobalance again for a day only
				// adds ware groups that were missing.
				if(findBnexchangebalance(bb)==null){
					// edittime is set to the current time before the insert, replacing the blank
					// selected value.
					b.setEdittime(DatetimeUtil.now());
					insertBnexchangebalance(b);
				}else{
					logger.info(b.getWareno()+"在"+b.getExchangedate()+"的统计记录已经存在");
				}
				
			}
		}
	}
}
