/*
 * Reads and writes rows of the sms_message table as SmsMessage objects on top of BaseDao. Each
 * write checks that its list is not empty, turns the list into an array and passes it to the
 * inherited batchUpdate. The named placeholders in those statements use SmsMessage property names.
 * Reads either call inherited query helpers with positional arguments, or run SQL through the
 * inherited namedParameterJdbcTemplate and map columns onto SmsMessage with BeanPropertyRowMapper.
 * getSmsMessage and getSmsMtCount build the same optional filters: one returns a page of rows, the
 * other the total count.
 */
package com.cyvolio.channel.sms.dao;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.cyvolio.channel.sms.vo.SmsMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class SmsMessageDao extends BaseDao<SmsMessage> {
	private static final Logger logger = LoggerFactory.getLogger(SmsMessageDao.class);

	public void saveSmsMessages(List<SmsMessage> smsMessages) {
		Assert.notEmpty(smsMessages, "SmsMessage collection is empty!");
		// Every column listed needs a SmsMessage property with the name of its placeholder;
		// unique_number is the key that the update methods below match on.
		String sql = "INSERT INTO sms_message(unique_number, sms_type, sp_id, sp_class, sp_message_id, batch_id, biz_no, "
				+ " user_id, mobile, content, input_time, sent_time, version, page_charset, user_ip, device_id, "
				+ "sms_status, result, ext_json, sent_date, billing_count, callback_url, receive_time, form) values "
				+ "(:uniqueNumber, :smsType, :spId, :spClass, :spMessageId, :batchId, :bizNo, :userId, :mobile, :content, " +
				":inputTime, :sentTime, :version, :pageCharset, :userIp, :deviceId, :smsStatus, :result, :extJson, :sentDate, " +
				":billingCount,:callbackUrl, :receiveTime, :form)";
		batchUpdate(sql, smsMessages.toArray(new SmsMessage[smsMessages.size()]));

	}
	
	/**
	 * 批量修改短信结果和短信状态 
	 * */
	public void updateMessageStatusAndResultByUniqueNumber(List<SmsMessage> smsMessages) {
		Assert.notEmpty(smsMessages, "SmsMessage collection is empty!");
		// Only sms_status and result change; every other column keeps its stored value.
		String sql = "UPDATE sms_message SET sms_status=:smsStatus, result=:result WHERE unique_number=:uniqueNumber";
		batchUpdate(sql, smsMessages.toArray(new SmsMessage[smsMessages.size()]));
	}

	public void updateSmsMessages(List<SmsMessage> smsMessages) {
		Assert.notEmpty(smsMessages, "SmsMessage collection is empty!");
		// Rewrites every column except unique_number and input_time, matched on unique_number, so
		// each property value on the SmsMessage replaces the stored one.
		String sql = "UPDATE sms_message SET " +
				" sms_type=:smsType, sp_id=:spId, " +
				" sp_class=:spClass, sp_message_id=:spMessageId, batch_id=:batchId ," +
				"biz_no=:bizNo, user_id=:userId, mobile=:mobile, content=:content, sent_time=:sentTime, " +
				" version=:version, " +
				" page_charset=:pageCharset, " +
				" user_ip=:userIp, " +
				" device_id=:deviceId, " +
				" sms_status=:smsStatus, result=:result, ext_json=:extJson," +
				" sent_date=:sentDate, billing_count=:billingCount, callback_url=:callbackUrl, receive_time=:receiveTime, form=:form " +
				"WHERE unique_number=:uniqueNumber";
		batchUpdate(sql, smsMessages.toArray(new SmsMessage[smsMessages.size()]));
	}

	/**
	 * 根据sp_message_id 批量修改短信状态
	 * @param smsMessages
	 */
	public void updateSmsMessagesBySpMessageIdAndMobile(List<SmsMessage> smsMessages) {
		Assert.notEmpty(smsMessages, "SmsMessage collection is empty!");
		// A row changes only when both sp_message_id and mobile match; receive_time is written
		// here along with status and result.
		String sql = "UPDATE sms_message " +
				"SET sms_status=:smsStatus ," +
				"result=:result ," +
				"receive_time=:receiveTime " +
				"WHERE sp_message_id=:spMessageId AND mobile=:mobile";
		batchUpdate(sql, smsMessages.toArray(new SmsMessage[smsMessages.size()]));
	}

	public List<SmsMessage> getSmsMessagesBySpMessageIdAndMobile(List<SmsMessage> smsMessages) {
		Assert.notEmpty(smsMessages, "SmsMessage collection is empty!");
		// Spring expands the list bound to :spMessageIds into one placeholder per id, and the
		// notEmpty check keeps that IN list from being empty. Only sp_message_id is filtered, not
		// mobile, so rows for every mobile under those ids come back, earliest sent_time first.
		String sql = "SELECT * FROM sms_message WHERE sp_message_id IN (:spMessageIds) ORDER BY sent_time";
		List<String> spMessageIds = Lists.newArrayList();
		for(SmsMessage sms:smsMessages){
			spMessageIds.add(sms.getSpMessageId());
		}
		Map<String, List<String>> params = Collections.singletonMap("spMessageIds", spMessageIds);
		List<SmsMessage> smsMessageCollection = namedParameterJdbcTemplate.query(sql, params, new BeanPropertyRowMapper(SmsMessage.class));
		if (logger.isDebugEnabled()) {
			logger.debug("query... sql: {}, args: {}, result: {}", sql, smsMessages, smsMessageCollection);
		}
		return smsMessageCollection;
	}

	public List<SmsMessage> getSmsMessagesBySpId(String spId) {
		Assert.notNull(spId, "spId could'nt be null!");
		// Returns at most 10 rows for the provider, earliest receive_time first.
		return super.query("SELECT * FROM sms_message WHERE sp_id=? ORDER BY receive_time limit 10", new Object[]{spId});
	}

	public SmsMessage getSmsMessageBySpMessageId(String sp_message_id) {
		Assert.notNull(sp_message_id, "spMessageId could'nt be null!");
		String sql = "SELECT * FROM sms_message WHERE sp_message_id=?";
		return queryForObject(sql, new Object[]{sp_message_id});
	}

	public List<SmsMessage> getSmsMessage(SmsMessage smsMessage , int limit , int offset) {
		Assert.notNull(smsMessage, "smsMessage  is empty!");
		// WHERE 1=1 lets every optional filter start with "and". A filter is added only when its
		// field is neither null nor empty, and each filter binds its own named parameter.
		StringBuffer sql = new StringBuffer("SELECT * FROM sms_message WHERE 1=1 ");
		Map<String,String> params = Maps.newHashMap();
		if(!Strings.isNullOrEmpty(smsMessage.getUserId())){
			params.put("userId", smsMessage.getUserId());
			sql.append("and ").append("user_id=:userId ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getMobile())){
			params.put("mobile", smsMessage.getMobile());
			sql.append("and ").append("mobile=:mobile ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getBizNo())){
			params.put("biz_no", smsMessage.getBizNo());
			sql.append("and ").append("biz_no=:biz_no ");

		}
		if(!Strings.isNullOrEmpty(smsMessage.getSpId())){
			params.put("sp_id", smsMessage.getSpId());
			sql.append("and ").append("sp_id=:sp_id ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSpMessageId())){
			params.put("sp_message_id", smsMessage.getSpMessageId());
			sql.append("and ").append("sp_message_id=:sp_message_id ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSmsType())){
			params.put("smsType", smsMessage.getSmsType());
			sql.append("and ").append("sms_type=:smsType ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getForm())){
			params.put("form", smsMessage.getForm());
			sql.append("and ").append("form=:form ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSmsStatus())){
			params.put("sms_status", smsMessage.getSmsStatus());
			sql.append("and ").append("sms_status=:sms_status ");

		}
		// inputTime holds up to two comma-separated bounds: the first becomes an exclusive lower
		// bound, the second an inclusive upper bound, and the break drops any further parts. "a,b"
		// adds input_time>:input_time0 and input_time<=:input_time1. ",b" skips the empty first
		// part and adds only the upper bound. "a," splits to just "a", because split drops
		// trailing empty strings, so only the lower bound is added.
		if(!Strings.isNullOrEmpty(smsMessage.getInputTime())) {
			String inputTime = smsMessage.getInputTime();
			String[] inputTimeArray = inputTime.split(",");
			String[] markArray = new String[]{">","<="};
			for(int i=0;i<inputTimeArray.length;i++){
				if(i==markArray.length){
					break;
				}
				if(!Strings.isNullOrEmpty(inputTimeArray[i])) {
					params.put("input_time" + i, inputTimeArray[i]);
					sql.append("and ").append("input_time" + markArray[i] + ":input_time" + i).append(" ");
				}
			}
		}
		// Newest input_time comes first. limit and offset are written into the SQL text as
		// numbers, so limit 10 with offset 20 returns the third page of ten.
		sql.append("order by input_time desc ");
		sql.append("limit " + limit).append(" ");
		sql.append("offset " + offset).append(" ");
		List<SmsMessage> smsMessageCollecton = this.namedParameterJdbcTemplate.query(sql.toString(),
				params, new BeanPropertyRowMapper(SmsMessage.class));
		if (logger.isDebugEnabled())
			logger.debug("query... sql: {}, args: {}, result: {}", new Object[]{sql, params, smsMessageCollecton});
		return smsMessageCollecton;
	}


	/**
	 * Counts rows whose sms_status and batch_id fall in comma-separated lists; a null or empty
	 * argument drops that filter, so with both empty every row is counted. For status "1,2" the
	 * list ["1","2"] is expanded by Spring into sms_status in(?, ?).
	 */
	public long getSmsBatchStatusCount(String status,String bacthId){
		StringBuffer sql = new StringBuffer("select count(*) from sms_message where 1=1 ");
		Map<String,Object> params = Maps.newHashMap();
		params.put("status", status);
		params.put("bacthId", bacthId);
		if(!Strings.isNullOrEmpty(status)){
			params.put("statusList", getSqlStr(status));
			sql.append("and ").append("sms_status in(:statusList");
			sql.append(")");
		}
		if(!Strings.isNullOrEmpty(bacthId)){
			params.put("bacthIdList", getSqlStr(bacthId));
			// The leading space is needed because the status clause ends in ")" with no trailing
			// space.
			sql.append(" and ").append("batch_id in(:bacthIdList");
			sql.append(")");
		}
		Number number = this.namedParameterJdbcTemplate.queryForObject(sql.toString(), params,Integer.class);
		if(logger.isDebugEnabled()){
			logger.debug("sql ...."+"select sql="+sql.toString()+"  arg:"+params+"and result is :"+(number != null ? number.longValue() : 0l));
		}
		// A null result is reported as 0; otherwise the Integer count is widened to long.
		return  number != null ? number.longValue() : 0l;
	}

	/**
	 * 将逗号分隔的字符串拆分为查询参数列表
	 */
	private List<String> getSqlStr(String value){
		// Arrays.asList gives a fixed-size list backed by the split array. Because split drops
		// trailing empty parts, "1,2," gives two values.
		return Arrays.asList(value.split(","));
	}

	/**
	 * Applies the same optional filters and input_time bounds as getSmsMessage but without
	 * ordering or paging, so the count covers every row that query pages through.
	 */
	public long getSmsMtCount(SmsMessage smsMessage) {
		Assert.notNull(smsMessage, "smsMessage  is empty!");
		StringBuffer sql = new StringBuffer("SELECT count(*) FROM sms_message WHERE 1=1 ");
		Map<String,String> params = Maps.newHashMap();
		if(!Strings.isNullOrEmpty(smsMessage.getUserId())){
			params.put("userId", smsMessage.getUserId());
			sql.append("and ").append("user_id=:userId ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getMobile())){
			params.put("mobile", smsMessage.getMobile());
			sql.append("and ").append("mobile=:mobile ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getBizNo())){
			params.put("biz_no", smsMessage.getBizNo());
			sql.append("and ").append("biz_no=:biz_no ");

		}
		if(!Strings.isNullOrEmpty(smsMessage.getSpId())){
			params.put("sp_id", smsMessage.getSpId());
			sql.append("and ").append("sp_id=:sp_id ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSpMessageId())){
			params.put("sp_message_id", smsMessage.getSpMessageId());
			sql.append("and ").append("sp_message_id=:sp_message_id ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSmsType())){
			params.put("smsType", smsMessage.getSmsType());
			sql.append("and ").append("sms_type=:smsType ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getForm())){
			params.put("form", smsMessage.getForm());
			sql.append("and ").append("form=:form ");
		}
		if(!Strings.isNullOrEmpty(smsMessage.getSmsStatus())){
			params.put("sms_status", smsMessage.getSmsStatus());
			sql.append("and ").append("sms_status=:sms_status ");

		}
		if(!Strings.isNullOrEmpty(smsMessage.getInputTime())) {
			String inputTime = smsMessage.getInputTime();
			String[] inputTimeArray = inputTime.split(",");
			String[] markArray = new String[]{">","<="};
			for(int i=0;i<inputTimeArray.length;i++){
				if(i==markArray.length){
					break;
				}
				if(!Strings.isNullOrEmpty(inputTimeArray[i])) {
					params.put("input_time" + i, inputTimeArray[i]);
					sql.append("and ").append("input_time" + markArray[i] + ":input_time" + i).append(" ");
				}
			}
		}
		Number number = this.namedParameterJdbcTemplate.queryForObject(sql.toString(), params, Integer.class);
		if (logger.isDebugEnabled()) {
			logger.debug("query... sql: {}, args: {}, result: {}", sql, params, number != null ? number.longValue() : 0l);
		}
		return number != null ? number.longValue() : 0l;
	}
}
