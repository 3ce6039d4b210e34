/*
 * Gives data access for the ext99billrechargelog table through BaseDao's generic helpers. Its
 * query method passes every filter value through sqlText before placing it inside single quotes.
 * It counts the matches, then fetches the rows. A sort column from the fliper is used only when it
 * matches the shape that isSortColumn accepts; otherwise the rows are ordered by newest inputtime.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99billrechargelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billrechargelogDaoImpl extends BaseDao implements IExt99billrechargelogDao{

	@Override
	public void insertExt99billrechargelog( final Ext99billrechargelog i99b ) throws XLCardRuntimeException {
		insertObject( i99b );
	}

	
	@Override
	public void updateExt99billrechargelog( final Ext99billrechargelog i99b ) throws XLCardRuntimeException {
		updateObject( i99b );
	}

	
	@Override
	public void deleteExt99billrechargelog( final long... ids ) {
		deleteObject( "ext99billrechargelog" , ids );
	}

	
	@Override
	public Ext99billrechargelog findExt99billrechargelog( final long id ) {
		return (Ext99billrechargelog)findObject( Ext99billrechargelog.class,  id );
	}
	
	@Override
	public Sheet<Ext99billrechargelog> queryExt99billrechargelog( final Ext99billrechargelog idata, final PagedFliper fliper ) {
		StringBuffer where = new StringBuffer( " where 1=1 ");
		if( idata != null ){
			if( this.isNotEmpty( idata.getCopartnerid() )  )
				where.append( " and copartnerid = '" ).append( sqlText( idata.getCopartnerid() ) ).append( "' " );
			if( this.isNotEmpty( idata.getPayedby() )  )
				where.append( " and payedby = '" ).append( sqlText( idata.getPayedby() ) ).append( "' " );
			if( this.isNotEmpty( idata.getUsershow() )  )
				where.append( " and usershow = '" ).append( sqlText( idata.getUsershow() ) ).append( "' " );
			if( this.isNotEmpty( idata.getOrderid() )  )
				where.append( " and orderid = '" ).append( sqlText( idata.getOrderid() ) ).append( "' " );
			if( this.isNotEmpty( idata.getResultfrom() )  )
				where.append( " and resultfrom = '" ).append( sqlText( idata.getResultfrom() ) ).append( "' " );
			// The date range here filters on inputtime, not resulttime, with D giving >= 'D
			// 00:00:00' and <= 'D 23:59:59'.
			if( this.isNotEmpty( idata.getFromdate() )  )
				where.append( " and inputtime >= '" ).append( sqlText( idata.getFromdate() ) ).append( " 00:00:00' " );
			if( this.isNotEmpty( idata.getTodate() )  )
				where.append( " and inputtime <= '" ).append( sqlText( idata.getTodate() ) ).append( " 23:59:59' " );
				
		}
		String countsql = new StringBuilder( "select count(*) from ext99billrechargelog " ).append( where.toString() ).toString();
		int rowcount = super.getSingleInt( countsql );
		if( rowcount == 0 )
			return Sheet.EMPTY;
		String sql = new StringBuilder("select * from ext99billrechargelog ").append( where ).toString();
		if( fliper != null ){
			// A sort column is used only if it is non-empty and passes isSortColumn. Anything
			// else, such as a value with parentheses or semicolons, falls back to inputtime desc.
			if( fliper.isNotEmptySortColumn() && isSortColumn( fliper.getSortColumn() ) )
				sql = sql + " order by "+fliper.getSortColumn();
			else
				sql = sql + "order by inputtime desc ";
			sql = sql + fliper.limitsql( rowcount );
		}
		return new Sheet<Ext99billrechargelog>( rowcount , query( Ext99billrechargelog.class, sql ) );
	}

	/**
	 * Backslashes are doubled, then single quotes are doubled, so a'b\c becomes a''b\\c.
	 * String.valueOf turns a null value into the text "null".
	 */
	private static String sqlText( final Object value ) {
		return String.valueOf( value ).replace( "\\", "\\\\" ).replace( "'", "''" );
	}

	/**
	 * Accepts a comma-separated list of word or dotted names, each with an optional
	 * case-insensitive asc or desc, allowing whitespace around them. For example, "t.inputtime
	 * DESC, seqid" passes, while "inputtime desc;" fails.
	 */
	private static boolean isSortColumn( final String column ) {
		return column != null && column.matches( "\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*" );
	}

}
