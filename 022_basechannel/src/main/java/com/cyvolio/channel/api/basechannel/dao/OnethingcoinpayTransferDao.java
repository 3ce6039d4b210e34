/*
 * Produces a paged, filtered listing of OneThingCoin 'OT' and 'OB' payments in both pending and
 * successful states. Each non-empty request field adds a matching condition on the derived table c
 * and one trimmed bind value. The fragments are appended after a union of the pending and success
 * tables. The result goes to Pagination with ExtOneThingCoinTransferMapper and the request's sort,
 * direction, limit and offset.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ExtOneThingCoinTransfer;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayTransferOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.PageParam;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.basechannel.mapper.ExtOneThingCoinTransferMapper;
import com.cyvolio.channel.api.dao.PayproxyReadOnlyBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class OnethingcoinpayTransferDao extends PayproxyReadOnlyBaseDao<ExtOneThingCoinTransfer>  {

	private static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayTransferDao.class);
	
	public Pagination queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderQueryRequest onethingcoinpayOrderQueryRequest){
		
		PageParam pageParam = new PageParam();
		
		pageParam.setSort(onethingcoinpayOrderQueryRequest.getSort());
		pageParam.setLimit(onethingcoinpayOrderQueryRequest.getLimit());
		pageParam.setDir(onethingcoinpayOrderQueryRequest.getDir());
		pageParam.setOffset(onethingcoinpayOrderQueryRequest.getOffset());
		
		// Starting with ' where 1=1' lets every filter begin with ' and' whether or not an earlier
		// one applied; with no filters set, the query returns the whole union.
		StringBuffer sqlParam = new StringBuffer(" where 1=1");
		List<Object> args = new ArrayList<Object>();
		if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getStatus())){
			
			sqlParam.append(" and c.STATUS =?");
			// Values are trimmed before binding, so a status of ' S ' matches 'S'.
			args.add(onethingcoinpayOrderQueryRequest.getStatus().trim());
		}
		
		if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBeginTime())){
			
			sqlParam.append(" and c.inputTime >=?");
			// A begin day D binds as 'D 00:00:00' and an end day as 'D 23:59:59', making the range
			// cover both whole days.
			args.add(onethingcoinpayOrderQueryRequest.getBeginTime().trim() + " 00:00:00");
		}
		
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getEndTime())){
			
			sqlParam.append(" and c.inputTime <=?");
			args.add(onethingcoinpayOrderQueryRequest.getEndTime().trim() + " 23:59:59");
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBizOrderId())){
			
			sqlParam.append(" and c.bizOrderId =?");
			args.add(onethingcoinpayOrderQueryRequest.getBizOrderId().trim());
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getChannelOrderId())){
			
			sqlParam.append(" and c.channelOrderId =?");
			args.add(onethingcoinpayOrderQueryRequest.getChannelOrderId().trim());
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getBizNo())){
			
			sqlParam.append(" and c.bizNo =?");
			args.add(onethingcoinpayOrderQueryRequest.getBizNo().trim());
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getXunleiId())){
			
			sqlParam.append(" and c.xunleiid =?");
			args.add(onethingcoinpayOrderQueryRequest.getXunleiId().trim());
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getErrCode())){
			
			sqlParam.append(" and c.errCode=?");
			args.add(onethingcoinpayOrderQueryRequest.getErrCode().trim());
		}
        
        if(!StringUtils.isEmpty(onethingcoinpayOrderQueryRequest.getAddressTo())){
			
			sqlParam.append(" and c.addressTo=?");
			args.add(onethingcoinpayOrderQueryRequest.getAddressTo().trim());
		}
		
		// The first branch reads extonethingcoinpay with a fixed status 'W' and an empty
		// successTime. The second reads extonethingcoinpayok with status 'S' and its real
		// successTime. In both, xunleiid takes xunleiid for 'OT' rows and other3 otherwise. biz is
		// null when no copbizinfo row matches, since CONCAT returns null if any part is null.
		// UNION drops rows that are identical across both branches.
		StringBuffer querySql = new StringBuffer("SELECT * FROM") 
				.append(" (SELECT ")
				.append("  a.inputTime,")
				.append("  ''").append(" AS successTime,")
				.append("  XunleiPayId,")
				.append("  BizOrderId,")
				.append(" 'W'").append(" AS STATUS,")
				.append("  errMessage,")
				.append("  CONCAT(a.bizNo,bizName) AS biz,")
				.append("  addressFrom,")
				.append("  IF(payType='OT',xunleiid,other3)xunleiid,")
				.append("  addressTo,")
				.append("  productName,")
				.append("  orderAmt ")
				.append(",a.bizNo,channelOrderId,value,other2,other3,payType,bizName,errCode")
				.append("  FROM extonethingcoinpay a")
				.append("   LEFT JOIN copbizinfo b")
				.append("  ON a.bizNo = b.bizNo")
				.append("  WHERE payType = 'OT' or payType= 'OB'")
				.append("  UNION SELECT ")
				.append("  a.inputTime,")
				.append("  a.successTime,")
				.append("  XunleiPayId,")
				.append("  BizOrderId,")
				.append(" 'S'").append(" AS STATUS,")
				.append("  errMessage,")
				.append("  CONCAT(a.bizNo,bizName) AS biz,")
				.append("   addressFrom,")
				.append("  IF(payType='OT',xunleiid,other3)xunleiid,")
				.append("  addressTo,")
				.append("  productName,")
				.append("  orderAmt")
				.append(",a.bizNo,channelOrderId ,value,other2,other3,payType,bizName ,errCode")
				.append("   FROM extonethingcoinpayok a") 
				.append("   LEFT JOIN copbizinfo b")
				.append("     ON a.bizNo = b.bizNo")
				.append("  WHERE payType = 'OT' or payType= 'OB' ) AS c ");
		// The filters attach after the alias c, so they test the union's output columns; a status
		// filter of 'W' keeps only pending rows and 'S' only successful ones.
		querySql.append(sqlParam);
				logger.info("query onethingcoinpayTransfer sql {}",querySql.toString());
		return new Pagination(querySql.toString(), args.toArray(), pageParam, new ExtOneThingCoinTransferMapper(), jdbcTemplate);
	}
	
}
