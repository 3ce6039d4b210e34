/*
 * Implements the data-access methods for the ext99billok table on top of BaseDao's generic insert,
 * update, delete and find helpers. queryExt99billok builds one shared WHERE clause from whichever
 * fields of the filter object are non-empty. It runs a count query with that clause, then a row
 * query with the same clause, adding the fliper's ordering and paging when a fliper is given. The
 * count and the row list are returned together as a Sheet.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billokDaoImpl extends BaseDao implements IExt99billokDao{

	@Override
	public void insertExt99billok( final Ext99billok i99b ) throws XLCardRuntimeException {
		insertObject( i99b );
	}

	
	@Override
	public void updateExt99billok( final Ext99billok i99b ) throws XLCardRuntimeException {
		updateObject( i99b );
	}

	
	@Override
	public void deleteExt99billok( final long... ids ) {
		deleteObject( "ext99billok" , ids );
	}

	
	@Override
	public Ext99billok findExt99billok( final long id ) {
		return (Ext99billok)findObject( Ext99billok.class,  id );
	}
	
	@Override
	public Sheet<Ext99billok> queryExt99billok( final Ext99billok idata, final PagedFliper fliper ) {
		// Starting with "1=1" lets every optional filter begin with " and ", so any subset of
		// filters, including none, still gives valid SQL.
		StringBuffer where = new StringBuffer( " where 1=1 ");
		if( idata != null ){
			if( this.isNotEmpty( idata.getCopartnerid() )  )
				where.append( " and copartnerid = '" ).append( idata.getCopartnerid() ).append( "' " );
			if( this.isNotEmpty( idata.getPayedby() )  )
				where.append( " and payedby = '" ).append( idata.getPayedby() ).append( "' " );
			if( this.isNotEmpty( idata.getUsershow() )  )
				where.append( " and usershow = '" ).append( idata.getUsershow() ).append( "' " );
			if( this.isNotEmpty( idata.getCurrtype() )  )
				where.append( " and currtype = '" ).append( idata.getCurrtype() ).append( "' " );
			if( this.isNotEmpty( idata.getExtproductno() )  )
				where.append( " and extproductno = '" ).append( idata.getExtproductno() ).append( "' " );
			if( this.isNotEmpty( idata.getNotincludeproduct() )  )
				where.append( " and extproductno <> '" ).append( idata.getNotincludeproduct() ).append( "' " );
			if( this.isNotEmpty( idata.getOrderid() )  )
				where.append( " and orderid = '" ).append( idata.getOrderid() ).append( "' " );
			if( this.isNotEmpty( idata.getBalancedate() )  )
				where.append( " and balancedate ='" ).append( idata.getBalancedate() ).append( "' " );
			if( this.isNotEmpty( idata.getChannelno() )  )
				where.append( " and channelno = '" ).append( idata.getChannelno() ).append( "' " );
			if( this.isNotEmpty( idata.getResultfrom() )  )
				where.append( " and resultfrom = '" ).append( idata.getResultfrom() ).append( "' " );
			// Each date filter covers a whole day: a fromdate D becomes resulttime >= 'D 00:00:00'
			// and a todate D becomes resulttime <= 'D 23:59:59', so both ends are inclusive.
			if( this.isNotEmpty( idata.getFromdate() )  )
				where.append( " and resulttime >= '" ).append( idata.getFromdate() ).append( " 00:00:00' " );
			if( this.isNotEmpty( idata.getTodate() )  )
				where.append( " and resulttime <= '" ).append( idata.getTodate() ).append( " 23:59:59' " );
			
			if( this.isNotEmpty( idata.getDealid() )  )
				where.append( " and dealid = '" ).append( idata.getDealid() ).append( "' " );
			if( this.isNotEmpty( idata.getCardnumber() ) )
				where.append( " and cardnumber = '" ).append( idata.getCardnumber() ).append( "' " );
			if( this.isNotEmpty( idata.getBankdealid() ) )
				where.append( " and bankdealid = '" ).append( idata.getBankdealid() ).append( "' " );
			// Maxseqid is appended without quotes, so the database compares it as a number; a
			// value of 500 gives " and seqid >=500 ".
			if( this.isNotEmpty( idata.getMaxseqid() ) )
				where.append( " and seqid >=" ).append( idata.getMaxseqid() ).append(" "  );
		}
		// The count runs first with the same WHERE text as the row query. A count of zero returns
		// Sheet.EMPTY, and the row query is never run.
		String countsql = new StringBuilder( "select count(*) from ext99billok " ).append( where.toString() ).toString();
		int rowcount = super.getSingleInt( countsql );
		if( rowcount == 0 )
			return Sheet.EMPTY;
		String sql = new StringBuilder("select * from ext99billok ").append( where ).toString();
		// When fliper is null, no ORDER BY or paging clause is added, so every matching row is
		// returned.
		if( fliper != null ){
			// A non-empty sort column from the fliper is used as given. Otherwise the rows fall
			// back to newest inputtime first.
			if( fliper.isNotEmptySortColumn() )
				sql = sql + " order by "+fliper.getSortColumn();
			else
				sql = sql + "order by inputtime desc ";
			// The paging clause is appended after the ordering and receives the total row count
			// from the count query.
			sql = sql + fliper.limitsql( rowcount );
		}
		return new Sheet<Ext99billok>( rowcount , query( Ext99billok.class, sql ) );
	}

}
