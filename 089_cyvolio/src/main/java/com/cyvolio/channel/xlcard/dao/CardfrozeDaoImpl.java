/*
 * Looks up, writes and searches records in the cardfroze table. findCardfroze follows the same
 * rule as the other card lookups: seqid first, then card number, and a row only when exactly one
 * matches. queryCardfroze joins cardtype for its name, filters on any fields that are set, counts
 * the matches, and returns a page ordered newest freeze first by default.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

public class CardfrozeDaoImpl extends BaseDao implements ICardfrozeDao {
	
	private static Logger logger = Logger.getLogger(CardfrozeDaoImpl.class);

	/**
	 * A positive seqid delegates to getCardfrozeById. Otherwise the card number filter applies,
	 * and null comes back for a null argument or for anything other than exactly one match.
	 */
	@Override
	public Cardfroze findCardfroze(Cardfroze data) {
		String sql = "select * from cardfroze";
		String countsql = "select count(1) from cardfroze";
		StringBuilder where=new StringBuilder(" where 1=1");
		if(null!=data){
			if (data.getSeqid()>0) {
				return getCardfrozeById(data.getSeqid());
			}
			if(isNotEmpty(data.getCardno())){
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			}
			countsql = countsql+where.toString();
	    	sql = sql+where.toString();
	    	// Counting first keeps queryOne away from empty or multi-row results.
	    	if (getSingleInt(countsql)==1) {
	    		return queryOne(Cardfroze.class, sql, new String[0]);
			}
		}
		return null;
	}

	@Override
	public Cardfroze getCardfrozeById(long seqid) {
		return findObject(Cardfroze.class, seqid);
	}

	@Override
	public void insertCardfroze(Cardfroze data) throws XLCardRuntimeException {
		insertObject(data);
	}

	@Override
	public void updateCardfroze(Cardfroze data) throws XLCardRuntimeException {
		updateObject(data);
	}

	@Override
	public void deleteCardfroze(long... id) {
		deleteObject("cardfroze", id);
	}

	@Override
	public Cardfroze findCardfroze(long id) {
		return findObject(Cardfroze.class, id);
	}

	/**
	 * Only cardtype is joined here, so each row carries a card type name but no partner name. Game
	 * id and balance date are extra exact-match filters, and every text value is escaped and
	 * quoted inline.
	 */
	@Override
	public Sheet<Cardfroze> queryCardfroze(Cardfroze idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where a.cardtypeno = c.cardtypeno ");
		if(idata != null){
			if(isNotEmpty(idata.getGameid())){
				where.append(" and a.gameid = '").append(StringTools.escapeSql(idata.getGameid())).append("' ");
			}
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if(idata.getParvalue() > 0){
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
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
		}
		String countsql = "select count(*) from cardfroze a, cardtype c " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		// A zero count returns Sheet.EMPTY without running the row query.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select a.*, c.cardtypename from cardfroze a, cardtype c " + where;
		// The default sort is freeze time descending, so with no sort column the most recent
		// freezes come first. limitsql then adds the page limit using the total count.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by a.freezetime desc ";
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.debug(sql);
		return new Sheet<Cardfroze>(rowcount, query(Cardfroze.class, sql, new String[]{"cardtypename"}));
	}

}
