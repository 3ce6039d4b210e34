package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99billok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class Ext99billokDaoImpl extends BaseDao implements IExt99billokDao {

    public void insertExt99billok(Ext99billok model) throws XLCardRuntimeException {
		insertObject(model);
	}

    public void updateExt99billok(Ext99billok model) throws XLCardRuntimeException {
		updateObject(model);
	}

	public void deleteExt99billok(long... ids){
		deleteObject("ext99billok", ids);
	}

	public Ext99billok findExt99billok(long id)
	{
		return (Ext99billok)findObject(Ext99billok.class, id);
	}

    public Sheet<Ext99billok> queryExt99billok(Ext99billok idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if(idata != null){
			//系统定义规定的参数
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '").append(idata.getCopartnerid()).append("' ");
			}
			if (isNotEmpty(idata.getPayedby())) {
				where.append(" and payedby = '").append(idata.getPayedby()).append("' ");
			}
			if (isNotEmpty(idata.getUsershow())) {
				where.append(" and usershow = '").append(idata.getUsershow()).append("' ");
			}
			if (isNotEmpty(idata.getCurrtype())) {
				where.append(" and currtype = '").append(idata.getCurrtype()).append("' ");
			}
			if (isNotEmpty(idata.getExtproductno())) {
				where.append(" and extproductno = '").append(idata.getExtproductno()).append("' ");
			}
			if (isNotEmpty(idata.getNotincludeproduct())) {
				where.append(" and extproductno <> '").append(idata.getNotincludeproduct()).append("' ");
			}
			if (isNotEmpty(idata.getOrderid())) {
				where.append(" and orderid = '").append(idata.getOrderid()).append("' ");
			}
			if (isNotEmpty(idata.getBalancedate())) {
				where.append(" and balancedate ='").append(idata.getBalancedate()).append("' ");
			}
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(idata.getChannelno()).append("' ");
			}
			if (isNotEmpty(idata.getResultfrom())) {
				where.append(" and resultfrom = '").append(idata.getResultfrom()).append("' ");
			}
			if (isNotEmpty(idata.getFromdate())) {
				where.append(" and resulttime >= '").append(idata.getFromdate()).append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and resulttime <= '").append(idata.getTodate()).append(" 23:59:59' ");
			}
			if (isNotEmpty(idata.getDealid())) {
				where.append(" and dealid = '").append(idata.getDealid()).append("' ");
			}
			if (isNotEmpty(idata.getCardnumber())) {
				where.append(" and cardnumber = '").append(idata.getCardnumber()).append("' ");
			}
			if (isNotEmpty(idata.getBankdealid())) {
				where.append(" and bankdealid = '").append(idata.getBankdealid()).append("' ");
			}
			if(isNotEmpty(idata.getMaxseqid())){
				where.append(" and seqid >=").append(idata.getMaxseqid()).append(" ");
			}
		}
		String countsql = "select count(*) from ext99billok " + where.toString();
		int rowcount =  super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} 
		String sql = "select * from ext99billok "+ where;
		if (fliper != null)
		{
			if(fliper.isNotEmptySortColumn())
			{
				sql += " order by " + fliper.getSortColumn();
			}else{
				sql += "order by inputtime desc ";
			}			
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ext99billok>(rowcount,query(Ext99billok.class,sql));
    }
}
