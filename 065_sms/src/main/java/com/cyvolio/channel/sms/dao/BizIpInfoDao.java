/*
 * Manages IP whitelist entries in sms_biz_ip_info per biz number: insert returns the generated id,
 * lookup lists a biz number's entries, and update and delete act on one row by id, each taking
 * values from a BizIpInfo bean.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.BizIpInfo;

import java.util.Collection;

import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * BizIpDao
 * 
 *
 */
@Repository
public class BizIpInfoDao extends BaseDao<BizIpInfo>{
	
	/**
	 * 保存业务账号Ip白名单配置,采用GeneratedKeyHolder返回生成的主键
	 * 
	 * @param bizIpInfo
	 * @return Number
	 */
	public Number saveIpInfo(BizIpInfo bizIpInfo){
		Assert.notNull(bizIpInfo, "BizIpInfo could'nt be null!");
		Assert.notNull(bizIpInfo.getBizNo(), "BizNo could'nt be null!");
		Assert.notNull(bizIpInfo.getIpConfig(), "IpConfig could'nt be null!");
		// id is not inserted; the database generates it and the holder returns it as a Number
		// whose concrete type depends on the driver.
		GeneratedKeyHolder generatedKeyHolder = updateAndReturnGeneratedKeyHolder("INSERT INTO sms_biz_ip_info(biz_no, ip_config, ip_describe) VALUES (:bizNo, :ipConfig, :ipDescribe)", bizIpInfo);
		Number key = generatedKeyHolder.getKey();
		System.out.println(key);
		return key;
	}
	
	/**
	 * 根据业务账号编号查询白名单IP配置信息,若未查询到任何配置,将返回空集合
	 * @param bizNo
	 * @return Collection<BizIpInfo>
	 */
	public Collection<BizIpInfo> findBizIpInfoCollection(String bizNo){
		Assert.hasText(bizNo, "BizNo could'nt be null!");
		// hasText also rejects empty and whitespace-only numbers; an unknown number yields an
		// empty list.
		return query("SELECT id, biz_no, ip_config, ip_describe FROM sms_biz_ip_info where biz_no=?", bizNo);
	}
	
	/**
	 * 更新IP
	 * @param bizIpInfo
	 */
	public void updateIpInfoById(BizIpInfo bizIpInfo) {
		Assert.notNull(bizIpInfo, "BizIpInfo could'nt be null!");
		Assert.notNull(bizIpInfo.getId(), "Id could'nt be null!");
		// biz_no is not in the SET clause, so an entry keeps its biz number.
		update("UPDATE sms_biz_ip_info set ip_config=:ipConfig, ip_describe=:ipDescribe where id=:id", bizIpInfo);
	}
	
	/**
	 * 删除一个bizIpInfo
	 * @param bizIpInfo
	 */
	public int deleteIpInfoById(BizIpInfo bizIpInfo) {
		Assert.notNull(bizIpInfo, "BizIpInfo could'nt be null!");
		Assert.notNull(bizIpInfo.getId(), "Id could'nt be null!");
		// Returns the rows deleted, 0 if no entry has this id.
		return update("DELETE FROM sms_biz_ip_info where id=:id", bizIpInfo);
	}
}
