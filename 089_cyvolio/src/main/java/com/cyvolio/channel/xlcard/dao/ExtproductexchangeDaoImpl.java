/*
 * Persists extproductexchange rows through inherited BaseDao helpers and offers two reads: an HQL
 * lookup by product number and type, and a counted, paged SQL query filtered from an example
 * object. The paged query orders by extproductno when the pager names no sort column.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class ExtproductexchangeDaoImpl extends BaseDao implements IExtproductexchangeDao{

    @Override
	public void insertExtproductexchange(Extproductexchange data) throws XLCardRuntimeException {
        this.insertObject(data);
    }

    @Override
	public void updateExtproductexchange(Extproductexchange data) throws XLCardRuntimeException {
        this.updateObject(data);
    }

    @Override
	public void deleteExtproductexchange(long... id) {
        this.deleteObject("extproductexchange", id);
    }

    @Override
	public Extproductexchange findExtproductexchange(long id) {
        return findObject(Extproductexchange.class, id);
    }

    @SuppressWarnings("unchecked")
	@Override
	public List getExtproductexchangeByExtProductNo(String extProductNo,String extproducttype) {
        // Both arguments bind the placeholders in order, and every matching Extproductexchange
        // entity is returned in the raw list.
        String sql = "select p from Extproductexchange as p where p.extproductno = ? and p.extproducttype = ? ";
        Object[] o = {extProductNo,extproducttype};
        return this.getHibernateTemplate().find(sql,o);
    }

    @Override
	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange idata, PagedFliper fliper) {
        StringBuffer where = new StringBuffer(" where 1=1 ");
        if (idata != null) {
            if (isNotEmpty(idata.getExtproductno())) {
                where.append(" and extproductno = '").append(StringTools.escapeSql(idata.getExtproductno())).append("' ");
            }
            if (isNotEmpty(idata.getExtproducttype())) {
                where.append(" and extproducttype = '").append(StringTools.escapeSql(idata.getExtproducttype())).append("' ");
            }
            // The name filter is a substring match: after escaping, a value of abc becomes "like
            // '%abc%'".
            if (isNotEmpty(idata.getExtproductnamelike())) {
                where.append(" and extproductname like '%").append(StringTools.escapeSql(idata.getExtproductnamelike())).append("%' ");
            }
        }
        
        String countsql = "select count(*) from extproductexchange " + where.toString();
        int rowcount = super.getSingleInt(countsql);
        // A zero count returns the shared empty sheet before the select is built.
        if (rowcount == 0) {
            return Sheet.EMPTY;
        }
        
        String sql = "select * from extproductexchange " + where;
        if (fliper != null) {
            if (fliper.isNotEmptySortColumn()) {
                sql += " order by " + fliper.getSortColumn();
            } else {  
                // The where clause always ends with a space, so this default order by joins
                // cleanly; a null fliper adds neither order nor limit.
                sql += "order by extproductno ";
            }
            
            sql += fliper.limitsql(rowcount);
        }
        return new Sheet<Extproductexchange>(rowcount, this.query(Extproductexchange.class, sql));
    }
    
}
