/*
 * Moves card rows between the cardenabled and copcardfroze tables using set-based insert-select
 * statements, and writes a copcardfrozelog row for each move. Freezing and unfreezing each build
 * one filter from the same optional fields and run the copy first. Only when the copy affected
 * rows do they run the log insert and then the delete, all with that same filter.
 * queryCopcardfroze joins frozen rows with copartners and cardtype, counts them, then loads one
 * page. moveFrozetocanceled copies approved cancellation rows into cardcanceled and then deletes
 * them from copcardfroze.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CopcardfrozeDaoImpl extends BaseDao implements ICopcardfrozeDao {
	public void insertCopcardfroze(Copcardfroze data) throws XLCardRuntimeException {
		this.insertObject(data);
	}

	public void updateCopcardfroze(Copcardfroze data) throws XLCardRuntimeException {
		this.updateObject(data);
	}

	public void deleteCopcardfroze(long... id) {
		this.deleteObject("copcardfroze", id);
	}

	public Copcardfroze findCopcardfroze(long id) {
		return (Copcardfroze) this.findObject(Copcardfroze.class, id);
	}

	//冻结入库
	public void doNewFrozeCard(Cardenabled data,String frozeby,String frozeip) {
		// A null card does nothing. Otherwise the card only supplies filter values, and the
		// statements cover every cardenabled row that matches them, not just one card.
		if(data!=null){
			// Built first but run last, after the copy and the log insert have read the same rows
			// from cardenabled.
			StringBuffer delbuf= new StringBuffer("delete from cardenabled ");
			//入冻结表copcardfroze
			StringBuffer frozebuf= new StringBuffer("insert into copcardfroze " +
					"(copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue," +
					"largessvalue,validdate,enabledby,enabledip,enabledtime,frozeby," +
					"frozeip,frozetime,channelno,tradesn,balancedate,applynotecd," +
					"cardtypeno,cardamt,buyrebaterate,applynotecdnew,cancelsession," +
					"isapplycancel" +
					" ) ");
			
			// Fills the freeze columns with the escaped frozeby and frozeip, the current time,
			// channel 0000, a new trade serial number, today's balance date, empty applynotecdnew
			// and cancelsession, and isapplycancel N. All other values come from each selected
			// cardenabled row.
			frozebuf.append(" select copartnerid,makeid,batchno,serialnum,cardno,cardpwd," +
					"parvalue,largessvalue,validdate,enabledby,enabledip,enabledtime,'")
					.append(StringTools.escapeSql(frozeby)).append("','").append(StringTools.escapeSql(frozeip)).append("','")
					.append(Utility.timeofnow()).append("','").append("0000").append("','")
					.append(Utility.getTradeSn()).append("','").append(Utility.dateofnow())
					.append("',applynotecd,cardtypeno,cardamt,buyrebaterate,'','','")
					.append("N").append("' from cardenabled ");
			
			//入冻结日志表
			StringBuffer frozelogbuf= new StringBuffer("insert into copcardfrozelog " +
			"(copcardfrozetype,copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue," +
					"largessvalue,validdate,enabledby,enabledip,enabledtime,operateby," +
					"operateip,operatetime,channelno,tradesn,balancedate,applynotecd," +
					"cardtypeno,cardamt,buyrebaterate" +
			" ) " );
			// The log row is typed F and repeats the operator and channel values. timeofnow,
			// getTradeSn and dateofnow are called a second time here, so the log values may differ
			// from those in copcardfroze.
			frozelogbuf.append(" select '").append("F")
					   .append("',copartnerid,makeid,batchno,serialnum,cardno,cardpwd," +
					   "parvalue,largessvalue,validdate,enabledby,enabledip,enabledtime," +
					   "'")
					.append(StringTools.escapeSql(frozeby)).append("','").append(StringTools.escapeSql(frozeip)).append("','")
					.append(Utility.timeofnow()).append("','").append("0000").append("','")
					.append(Utility.getTradeSn()).append("','").append(Utility.dateofnow())
					.append("',applynotecd,cardtypeno,cardamt,buyrebaterate" +
							" from cardenabled ");
						
			// The 1=1 lets every optional condition start with "and". With no condition set, all
			// three statements cover the whole cardenabled table.
			StringBuffer where = new StringBuffer(" where 1=1 ");
			// A parvalue of zero or less adds no condition; a positive one is appended unquoted as
			// a number.
			if(data.getParvalue()>0){
				where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if(isNotEmpty(data.getBatchno())){
				where.append(" and batchno = '").append(StringTools.escapeSql(data.getBatchno())).append("' ");
			}
			if(isNotEmpty(data.getApplynotecd())){
				where.append(" and applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid  = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			// fromnum and tonum are inclusive quoted bounds on serialnum, and either may be set
			// alone to leave that side open.
			if(isNotEmpty(data.getFromnum())){
				where.append(" and serialnum >= '").append(StringTools.escapeSql(data.getFromnum())).append("' ");
			}
			if(isNotEmpty(data.getTonum())){
				where.append(" and serialnum <= '").append(StringTools.escapeSql(data.getTonum())).append("' ");
			}
			if(isNotEmpty(data.getCardno())){
				where.append(" and cardno='").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			
			this.logger.debug(frozebuf.toString()+where.toString());
			this.logger.debug(frozelogbuf.toString()+where.toString());
			
			// The copy's row count decides what follows. When it is 0, the log insert and the
			// delete are skipped, so nothing leaves cardenabled.
			int size = this.getJdbcTemplate().update(frozebuf.toString()+where.toString());
			if(size>0){
				this.getJdbcTemplate().update(frozelogbuf.toString()+where.toString());
				// Must run last, because both inserts select from cardenabled with this filter;
				// deleting earlier would leave them nothing to copy.
				this.getJdbcTemplate().update(delbuf.toString()+where.toString());
			}
		}
		
	}
	
	//解冻入库
	public void doNewUnfrozeCard(Copcardfroze data,String frozeby,String frozeip) {
		// Mirrors the freeze with the same filter fields, now matched against copcardfroze: rows
		// go back to cardenabled, a U log row is written, then the frozen rows are deleted, again
		// only if the copy affected rows.
		if(data!=null){
			//删除代理商库里的信息 
			StringBuffer delbuf= new StringBuffer("delete from copcardfroze ");
			//入库表cardenabled
			StringBuffer cardbuf= new StringBuffer("insert into cardenabled" +
				"(copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue," +
				"largessvalue,validdate,enabledby,enabledip,enabledtime,applynotecd," +
				"cardtypeno,cardamt,buyrebaterate" +
				" ) ");
			// Only the enablement columns are copied back; frozeby, tradesn, channelno,
			// balancedate and the cancellation markers are dropped.
			cardbuf.append(" select copartnerid,makeid,batchno,serialnum,cardno," +
					"cardpwd,parvalue,largessvalue,validdate,enabledby,enabledip," +
					"enabledtime,applynotecd,cardtypeno,cardamt,buyrebaterate from copcardfroze ");
			
			//入冻结日志表
			StringBuffer frozelogbuf= new StringBuffer("insert into copcardfrozelog " +
				"(copcardfrozetype,copartnerid,makeid,batchno,serialnum,cardno,cardpwd,"
				+"parvalue,largessvalue,validdate,enabledby,enabledip,enabledtime,"
				+"operateby,operateip,operatetime,channelno,tradesn,balancedate," +
									"applynotecd,cardtypeno,cardamt,buyrebaterate" +
				" ) " );
			// The arguments named frozeby and frozeip are stored here as operateby and operateip
			// of the U log row.
			frozelogbuf.append(" select '").append("U")
					.append("',copartnerid,makeid,batchno,serialnum,cardno,cardpwd,parvalue," +
							"largessvalue,validdate,enabledby,enabledip,enabledtime,'")
							.append(StringTools.escapeSql(frozeby)).append("','").append(StringTools.escapeSql(frozeip)).append("','")
							.append(Utility.timeofnow()).append("','").append("0000").append("','")
							.append(Utility.getTradeSn()).append("','").append(Utility.dateofnow())
							.append("',applynotecd,cardtypeno,cardamt," +
									"buyrebaterate from copcardfroze ");
			
			StringBuffer where = new StringBuffer(" where 1=1 ");
			if(data.getParvalue()>0){
				where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			}
			if(isNotEmpty(data.getBatchno())){
				where.append(" and batchno = '").append(StringTools.escapeSql(data.getBatchno())).append("' ");
			}
			if(isNotEmpty(data.getApplynotecd())){
				where.append(" and applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid  = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(data.getFromnum())){
				where.append(" and serialnum >= '").append(StringTools.escapeSql(data.getFromnum())).append("' ");
			}
			if(isNotEmpty(data.getTonum())){
				where.append(" and serialnum <= '").append(StringTools.escapeSql(data.getTonum())).append("' ");
			}
			if(isNotEmpty(data.getCardno())){
				where.append(" and cardno='").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			
			this.logger.debug(cardbuf.toString()+where.toString());
			this.logger.debug(frozelogbuf.toString()+where.toString());
			
			int size = this.getJdbcTemplate().update(cardbuf.toString()+where.toString());
			if(size>0){
				this.getJdbcTemplate().update(frozelogbuf.toString()+where.toString());
				this.getJdbcTemplate().update(delbuf.toString()+where.toString());
			}
		}
	}
	
	/**
	 * 查询
	 */
	public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze idata,
			PagedFliper fliper) {
		// The join conditions are always present, so frozen rows without a matching copartners or
		// cardtype row are never counted or returned.
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if(idata!=null){
			//处理条件 
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if(idata.getParvalue()>0){
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if(isNotEmpty(idata.getCardno())){
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if(isNotEmpty(idata.getCardpwd())){
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getFromnum())){
				where.append(" and a.serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if(isNotEmpty(idata.getTonum())){
				where.append(" and a.serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
			// fromdate is extended with 00:00:00 and todate with 23:59:59, so both whole days fall
			// inside the range.
			if(isNotEmpty(idata.getFromdate())){
				where.append(" and a.frozetime >='").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if(isNotEmpty(idata.getTodate())){
				where.append(" and a.frozetime <='").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
			if(isNotEmpty(idata.getApplynotecdnew())){
				where.append(" and a.applynotecdnew ='").append(StringTools.escapeSql(idata.getApplynotecdnew())).append("' ");
			}
			if(isNotEmpty(idata.getIsapplycancel())){
				where.append(" and a.isapplycancel ='").append(StringTools.escapeSql(idata.getIsapplycancel())).append("' ");
			}
		}
		// The count uses the same joins and filter as the page query, so rowcount matches the rows
		// that pages are cut from. A count of 0 returns Sheet.EMPTY without running the main
		// query.
		String countsql = "select count(*) from copcardfroze a, copartners b, cardtype c "+where.toString();
		int rowcount = super.getSingleInt(countsql);
		if(rowcount==0){
			return Sheet.EMPTY;
		}
		
		String sql = "select a.*, b.copartnername, c.cardtypename from copcardfroze a, copartners b, cardtype c "+where;
		// Without a fliper, all matches are returned unsorted and unpaged. Otherwise the fliper's
		// sort column is used, or cardno when none is set, and limitsql receives the total count.
		if(fliper!=null){
			if(fliper.isNotEmptySortColumn()){
				sql += " order by "+fliper.getSortColumn();
			}else{
				sql += "order by cardno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		//卡密码不写入输出
		System.out.println("sql = "+((idata!=null&&isNotEmpty(idata.getCardpwd()))?sql.replace(idata.getCardpwd(),"******"):sql));
		// copartnername and cardtypename are passed as the names of the joined columns to fill
		// alongside the Copcardfroze fields.
		return new Sheet<Copcardfroze>(rowcount,this.query(Copcardfroze.class, sql, new String[]{"copartnername","cardtypename"}));
	}

	/**
	 * 功能描述：作废申请通过，将冻结表数据转移到作废表中
	 * @param copcardcancelapply
	 */
	public void moveFrozetocanceled(Copcardcancelapply copcardcancelapply) {
		// Selects frozen rows whose applynotecdnew equals the application's applynotecd and whose
		// isapplycancel is Y. It stores applynotecdnew as applynotecd, and perform2by,
		// perform2time and perform2ip as cancelby, canceltime and cancelip. The argument is read
		// without a null check.
		StringBuffer sql = new StringBuffer();
		StringBuffer where = new StringBuffer();
		
		sql.append("insert into cardcanceled(copartnerid,applynotecd,cardtypeno,")
		   .append("cardamt,buyrebaterate,channelno,tradesn,balancedate,frozeby,")
		   .append("frozetime,frozeip,cardno,cardpwd,makeid,batchno,serialnum,parvalue,")
		   .append("largessvalue,validdate,enabledby,enabledtime,enabledip,cancelby,canceltime,cancelip) ");
		
		sql.append("select copartnerid,applynotecdnew,cardtypeno,cardamt,")
		   .append("buyrebaterate,channelno,tradesn,balancedate,frozeby,")
		   .append("frozetime,frozeip,cardno,cardpwd,makeid,batchno,serialnum,")
		   .append("parvalue,largessvalue,validdate,enabledby,enabledtime,enabledip,'")
		   .append(StringTools.escapeSql(copcardcancelapply.getPerform2by())).append("','").append(StringTools.escapeSql(copcardcancelapply.getPerform2time()))
		   .append("','").append(StringTools.escapeSql(copcardcancelapply.getPerform2ip())).append("' from copcardfroze ");
		where.append(" where applynotecdnew='").append(StringTools.escapeSql(copcardcancelapply.getApplynotecd()))
			 .append("' and isapplycancel='").append("Y").append("'");
		
		this.logger.debug("将数转移到作废表："+sql.toString()+where.toString());
		// execute returns no row count, so the delete is not gated as in the freeze methods. It
		// reuses the same where and runs after the insert, so the rows are read before they are
		// removed.
		this.getJdbcTemplate().execute(sql.toString()+where.toString());
		this.getJdbcTemplate().execute("delete from copcardfroze "+where.toString());
	}
}
