/*
 * Reads and writes rows of the cards table through the inherited BaseDao helpers. Its paged query
 * joins each card to its partner and card type, so results carry copartnername and cardtypename.
 * It counts the matches first and selects a page only if there are any.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class CardsDaoImpl extends BaseDao implements ICardsDao {
	@Override
	public void insertCards(Cards data) throws XLCardRuntimeException {
		insertObject(data);
	}
	
	@Override
	public void updateCards(Cards data) throws XLCardRuntimeException {
		updateObject(data);
	}
	
	@Override
	public void deleteCards(long... id) {
		deleteObject("cards", id);
	}
	
	@Override
	public Cards findCards(long id) {
		return findObject(Cards.class, id);
	}
	
	@Override
	public Sheet<Cards> queryCards(Cards idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if (idata != null) {
			if (isNotEmpty(idata.getMakeid())) {
				where.append(" and a.makeid = '").append(StringTools.escapeSql(idata.getMakeid())).append("' ");
			}
			if (idata.getParvalue() > 0) {
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if (isNotEmpty(idata.getBatchno())) {
				where.append(" and a.batchno = '").append(StringTools.escapeSql(idata.getBatchno())).append("' ");
			}
			if (isNotEmpty(idata.getCardno())) {
				where.append(" and a.cardno = '").append(StringTools.escapeSql(idata.getCardno())).append("' ");
			}
			if (isNotEmpty(idata.getCardpwd())) {
				where.append(" and a.cardpwd = '").append(StringTools.escapeSql(idata.getCardpwd())).append("' ");
			}
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and a.copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getCardtypeno())) {
				where.append(" and a.cardtypeno = '").append(StringTools.escapeSql(idata.getCardtypeno())).append("' ");
			}
			if (isNotEmpty(idata.getApplynotecd())) {
				where.append(" and a.applynotecd = '").append(StringTools.escapeSql(idata.getApplynotecd())).append("' ");
			}
			// fromnum and tonum give an inclusive range on serialnum, and either end may be given
			// alone. Both are quoted as string literals.
			if (isNotEmpty(idata.getFromnum())) {
				where.append(" and a.serialnum >= '").append(StringTools.escapeSql(idata.getFromnum())).append("' ");
			}
			if (isNotEmpty(idata.getTonum())) {
				where.append(" and a.serialnum <= '").append(StringTools.escapeSql(idata.getTonum())).append("' ");
			}
		}
		String countSQl = "select count(*) from cards a, copartners b, cardtype c " + where.toString();
		int rowcount = super.getSingleInt(countSQl);
		// A zero count returns the shared empty sheet.
		if (rowcount == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select a.*, b.copartnername, c.cardtypename from cards a, copartners b, cardtype c "
				+ where;
		// Without a fliper the full match set comes back unsorted. Otherwise the fliper's sort
		// column is used, falling back to cardno, and limitsql is given the count.
		if (fliper != null) {
			if (fliper.isNotEmptySortColumn()) {
				sql += " order by " + fliper.getSortColumn();
			} else {
				sql += "order by cardno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Cards>(rowcount, query(Cards.class, sql, new String[] { "copartnername", "cardtypename" }));
	}
}
