package com.cyvolio.channel.xlthundercore.util;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds the shared string codes and a static cache of Bizinfo rows keyed by bizno. Several codes
 * share one value ("N", "C", "00", "999999"), so a value only has meaning next to the field it is
 * compared with.
 */
public class ThundercoreConstant {
	
	private static Logger logger = Logger.getLogger(ThundercoreConstant.class);
	
	// 定义 业务子系统配置表 option名称
	public static final String TC_FUNC_BIZINFO = "TcBizinfo";
	
	// 定义 告警信息 option名称
	public static final String TC_FUNC_ALARMS = "TcAlarms";
	
	// 定义 计费用户表（费用专用） option名称
	public static final String TC_FUNC_FEEUSERS = "TcFeeusers";
	
	// 定义 用户状态流水明细 option名称
	public static final String TC_FUNC_USERSTATUSLOG = "TcUserstatuslog";
	
	// 定义 迅雷账户充值交易记录 option名称
	public static final String TC_FUNC_THUNDERTRANS = "TcThundertrans";
	
	// 定义 迅雷账户充值失败交易记录 option名称
	public static final String TC_FUNC_THUNDERTRANSFAIL = "TcThundertransfail";
	
	// 定义 共享冻结流水帐号登记表 option名称
	public static final String TC_FUNC_THUNDERFROZE = "TcThunderfroze";
	
	// 定义 逐笔冻结计费失败记录(不是流水帐) option名称
	public static final String TC_FUNC_THUNDERFROZERST = "TcThunderfrozerst";
	
	// 定义 业务日统计表 option名称
	public static final String TC_FUNC_DAYBIZ = "TcDaybiz";
	
	// 定义 系统日统计表 option名称
	public static final String TC_FUNC_DAYSYS = "TcDaysys";
	
	// 定义 手工充值交易记录 option名称
	public static final String TC_FUNC_MANULTHUNDERTRANS = "TcManulThundertrans";
	
	// 定义 业务系统计费接口人机登陆授权 option名称
	public static final String TC_FUNC_SYSTEMPC = "TcSystemPC";
	
	// 定义 类别信息表 option名称
	public static final String TC_FUNC_ITEMS = "TcItems";
	
	// 定义 类别全帐目流水表 option名称
	public static final String TC_FUNC_ACCOUNTITEM = "TcAccountitem";
	
	// 定义 对帐结果表 option名称
	public static final String TC_FUNC_BIZDEBITREPORT = "Bizdebitreport";
	
	// 定义 日终清算类别自动日志表 option名称
	public static final String TC_FUNC_DAYITEM = "TcDayitem";
	
	// 定义 日终清算余额转发日志表 option名称
	public static final String TC_FUNC_DAYBALANCE = "TcDaybalance";
	
	// 定义 日终控制表 option名称
	public static final String TC_FUNC_BALANCECONTROL = "TcBalancecontrol";
	
	// 定义 基础系统类别表 option名称
	public static final String TC_FUNC_LIBCLASS = "TcLibClass";
	
	// 定义 固定参数表 option名称
	public static final String TC_FUNC_LIBCONFIG = "TcLibConfig";
	
	// 定义 参数装载操作 code
	public static final String TC_FUNC_LOADPARA = "TcLoadPara";
	
	// 定义 测试定时机制 option名称
	public static final String TC_FUNC_TEST = "TcTest";
	
	/**
	 * These four option names have no description above. Each string is matched exactly, so
	 * renaming one changes which option is looked up.
	 */
	public static final String TC_FUNC_MONITBIZNO = "TcMonitbizno";
	
	public static final String TC_FUNC_BIZSUM = "TcBizSum";
	
	public static final String TC_FUNC_USERSUM = "TcUserSum";
	
	public static final String TC_FUNC_FROZETONOMAL = "TcFrozeToNomal";
	
	// 定义 基础系统类类别配置表值
	// 1. 业务子系统部门归属
	public static final String LIBCLASS_BIZ_DEPT = "BizDept";
	
	// 2. 业务子系统状态
	public static final String LIBCLASS_BIZ_STATUS = "BizStatus";
	
	// 3. 业务子系统授权标志
	public static final String LIBCLASS_BIZ_AUTHFLAG = "AuthFlag";
	
	// 4. 类别等级
	public static final String LIBCLASS_ITEM_LEVEL = "ItemLevel";
	
	// 5. 对账结果
	public static final String LIBCLASS_ALARM_STATUS = "AlarmStatus";
	
	// 6. 交易方向
	public static final String LIBCLASS_TRANS_DIRECTION = "TransDirection";
	
	// 7. 账户类型
	public static final String LIBCLASS_ACCOUNT_TYPE = "AccountType";
	
	// 8. 交易类型
	public static final String LIBCLASS_TRANS_KIND = "TransKind";
	
	// 9. 余额类型
	public static final String LIBCLASS_BALANCE_TYPE = "BalanceType";
	
	// 10. 用户类型
	public static final String LIBCLASS_USER_TYPE = "UserType";
	
	// 11. 用户状态
	public static final String LIBCLASS_USER_STATUS = "UserStatus";
	
	// 12. 冻结GF操作类型
	public static final String LIBCLASS_FZ_OPERATE_TYPE = "FzOperateType";
	
	// 13. 冻结GF操作结果
	public static final String LIBCLASS_FZ_OPERATE_RESULT = "FzOperateResult";
	
	// 14. 迅雷通用统计分类
	public static final String LIBCLASS_CODE_TYPE = "CodeType";
	
	// 15. 迅雷用户充值交易类型
	public static final String LIBCLASS_THUNDER_TRANS_KIND = "ThunderTransKind";
	
	// 16. 迅雷用户充值交易类型-所有
	public static final String LIBCLASS_THUNDER_TRANS_KIND_ALL = "ThunderTransKindAll";
	
	// 17. 日终报告邮件地址 用;号分割多个接收人,不可以带空格之类的符号
	public static final String LIBCLASS_DAYEND_MAIL_ADDRESS = "DayendMailAddress";
	
	// 定义 固定参数配置表值
	// 1. 冻结序号-日期-最新一笔冻结序号的日期
	public static final String LIBCONFIG_FROZEID_DATE = "FrozeIdDate";
	
	// 2. 冻结序号-最大流水号-最新一笔冻结序号的流水号
	public static final String LIBCONFIG_FROZEID_SN = "FrozeIdSn";
	
	// 3. 冻结有效期天数判断
	public static final String LIBCONFIG_FROZE_DYAS = "FrozeDays";
	
	// 4. 日终报告邮件标题+正文
	public static final String LIBCONFIG_DAYEND_MAIL_CONTEXT = "DayendMailContext";
	
	// 5. ApplyId序号-日期-最新一笔ApplyId序号的日期
	public static final String LIBCONFIG_APPLYID_DATE = "ApplyIdDate";
	
	// 6. ApplyId序号-最大流水号-最新一笔ApplyId序号的流水号
	public static final String LIBCONFIG_APPLYID_SN = "ApplyIdSn";
	
	// 定义 所有计费用户表数据均存放于该表
	public static final String PREFIX_FEEUSERS_DB = "xlthunderfeeusers3";
	
	// 定义 所有迅雷分区交易流水表数据均存放于该表
	public static final String PREFIX_THUNDERTRANS_DB = "xlthundertrans3";
	
	// 定义 常量值
	// 1. 余额转发成功描述
	public static final String CONVERT_BALANCE_OK = "balance ok";
	
	// 2. 用户状态正常
	public static final String USER_STATUS_NORMAL = "N";
	
	// 3. 用户状态冻结
	public static final String USER_STATUS_FROZED = "F";
	
	// 4. 用户状态销户
	public static final String USER_STATUS_CLOSED = "C";
	
	// 5. 业务子系统状态正常
	public static final String BIZ_STATUS_NORMAL = "N";
	
	// 6. 业务子系统状态销户
	public static final String BIZ_STATUS_CLOSED = "C";
	
	// 7. 账户类型-系统轧账账户
	public static final String ACCOUNT_TYPE_SYSTEM = "S";
	
	// 8. 账户类型-迅雷账户
	public static final String ACCOUNT_TYPE_XUNLEI = "X";
	
	// 9. 用户类型-迅雷用户
	public static final String USER_TYPE_THUNDER = "00";
	
	// 10. accountno 在系统轧账时,系统固定值为 999999
	public static final String FIXED_ACCOUNTNO_SYSTEM = "999999";
	
	// 11. 根据 options.xml文件 transkind 用户最基本的操作
	// 00 定时交易
	public static final String TRANS_KIND_ECHOTIME = "00";
	
	// 01 参数装载
	public static final String TRANS_KIND_LOADPARA = "01";
	
	// 02 监测biznouid业务子系统标识的用户UID
	public static final String TRANS_KIND_MONITBIZNO = "02";
	
	// 10 冻结
	public static final String TRANS_KIND_FROZE = "10";
	
	// 11 回滚
	public static final String TRANS_KIND_ROLLBACKFZ = "11";
	
	// 12 用户状态变更
	public static final String TRANS_KIND_CHGUSERSTU = "12";
	
	// 20 充值(加款)
	public static final String TRANS_KIND_RECHARGE = "20";
	
	// 21 消费(扣款)
	public static final String TRANS_KIND_CONSUME = "21";
	
	// 22 提交
	public static final String TRANS_KIND_COMMITFZ = "22";
	
	// 23 转帐
	public static final String TRANS_KIND_TRANSFER = "23";
	
	// 30 查询余额
	public static final String TRANS_KIND_QRYBALANCE = "30";
	
	// 31 查询当日交易合计
	public static final String TRANS_KIND_QRYSUM = "31";
	
	// 32 查询某一笔交易
	public static final String TRANS_KIND_QRYTRANS = "32";
	
	// 33 查询计费用户信息
	public static final String TRANS_KIND_QRYUSERINF = "33";
	
	// 34 查询充值纪录
	public static final String TRANS_KIND_QRYRECHARGE = "34";
	
	// 35 查询冻结记录
	public static final String TRANS_KIND_QRYFROZE = "35";

	// 12. 交易方向 D:借方 C:贷方
	public static final String TRANS_DIRECTION_DEBIT = "D";
	
	/**
	 * "C" is also the value of USER_STATUS_CLOSED, BIZ_STATUS_CLOSED and FZ_OPERATE_RESULT_COMMIT.
	 * Check which field is being read before reusing it here.
	 */
	public static final String TRANS_DIRECTION_CREDIT = "C";
	
	// 13. 冻结GF操作结果 C:提交 R:回滚
	public static final String FZ_OPERATE_RESULT_COMMIT = "C";
	
	public static final String FZ_OPERATE_RESULT_ROLLBACK = "R";
	
	// 14. 冻结GF操作类型 N:正常 D:日终自动回滚变更 M:人工再变更,新操作类型可以继续扩展
	public static final String FZ_OPERATE_TYPE_NORMAL ="N";
	
	public static final String FZ_OPERATE_TYPE_DAYEND ="D";
	
	public static final String FZ_OPERATE_TYPE_MANUAL ="M";
	
	// 15. 类别等级 1:一级类别 2:二级类别 3:三级类别
	public static final String ITEM_L1 = "1";
	
	public static final String ITEM_L2 = "2";
	
	public static final String ITEM_L3 = "3";
	
	// 16. 系统轧账 固定账户 
	public static final String ITEM_L1_SYSTEM = "10";
	
	// 17. 迅雷账户-一级类别固定值
	public static final String ITEM_L1_XUNLEI="20";
	
	// 18. 迅雷账户-二级类别固定值
	public static final String ITEM_L2_THUNDER="010";
	
	// 19. 迅雷账户-三级类别固定值
	public static final String ITEM_L3_THUNDER="001";
	
	// 20. 日终对账检查项 00:直接对账 01:余额转发再对账
	public static final String DAYEND_CHECK_ITEM_DC = "00";
	
	public static final String DAYEND_CHECK_ITEM_TS = "01";
	
	// 定义 returnCode
	// 1. 成功
	public static final String RTN_CODE_OK = "00";
	
	// 2. 信息体长度不正确
	public static final String RTN_CODE_INVALID_LEN = "01";
	
	// 3. 计费系统标识非法
	public static final String RTN_CODE_INVALID_BIZNO = "02";
	
	// 4. 计费系统标识已销户
	public static final String RTN_CODE_BIZNO_CLOSED = "03";
	
	// 5. IP地址非法
	public static final String RTN_CODE_INVALID_IP = "04";
	
	// 6. 计费系统信息校验错
	public static final String RTN_CODE_INVALID_MAC = "05";
	
	// 7. 权限非法
	public static final String RTN_CODE_INVALID_AUTH = "06";
	
	// 8. 该计费用户不存在
	public static final String RTN_CODE_INVALID_FEEUSER = "07";
	
	// 9. 用户标识(UID)或渠道非法
	public static final String RTN_CODE_INVALID_USERID = "08";
	
	// 10. 冻结序号不存在
	public static final String RTN_CODE_INVALID_FROZEID = "09";
	
	// 11. 参数非法
	public static final String RTN_CODE_INVALID_PARAMS = "10";
	
	// 12. 一次操作流水号不正确
	public static final String RTN_CODE_INVALID_APPLYID = "11";
	
	// 13. 用户实际操作渠道不一致
	public static final String RTN_CODE_USERID_FROZEID= "12";
	
	// 14. ApplyID操作流水号重复
	public static final String RTN_CODE_APPLYID_DUPLICATE = "13";
	
	// 15. 计费用户正常
	public static final String RTN_CODE_USER_NORMAL = "19";
	
	// 16. 计费用户冻结
	public static final String RTN_CODE_USER_FROZED = "20";
	
	// 17. 计费用户销户
	public static final String RTN_CODE_USER_CLOSED = "21";
	
	// 18. 可用余额不足
	public static final String RTN_CODE_USER_BAL_NOMORE = "22";
	
	// 19. 冻结余额不足
	public static final String RTN_CODE_USER_FZ_NOMORE = "23";
	
	// 20. 冻结提交超过冻结序号的冻结金额
	public static final String RTN_CODE_FZCOMMIT_MORE = "30";
	
	// 21. 报文验证字段匹配失败，数据被更改
	public static final String RTN_CODE_DATA_IS_CHANGED = "98";
	
	// 22. 未知错误
	public static final String RTN_CODE_UNKNOW = "99";
	
	// 定义 错误信息
	// 1. 业务系统标识错误,统一业务系统编号
	public static final String ERROR_BIZ_NO = "999990";
	
	// 2. 定义 定时任务专用业务系统标识
	public static final String DAYEND_BIZ_NO = "999998";
	
	// 3. 定义 管理用-mc-javac-maint客户端操作专用业务系统标识
	public static final String ADMIN_BIZ_NO = "999999";
	
	// 4. 根据 queryResult 定义分区交易的查询结果
	public static final String QUERY_RESULT_YES = "Y";
	
	/**
	 * "N" here has the same value as USER_STATUS_NORMAL and BIZ_STATUS_NORMAL, but it means "no
	 * result found".
	 */
	public static final String QUERY_RESULT_NO = "N";
	
	/**
	 * Query types: "1" selects by applyid and "2" selects by frozeid.
	 */
	public static final String QUERY_TYPE_APPLYID = "1";
	
	public static final String QUERY_TYPE_FROZEID = "2";
	
	// 1 解冻待补记（info 通知impl去调用CF补记）,将予以解冻
	// 2 解冻待补记（commit 1. 若流水不存在则通知impl去调用GF提交）,将予以解冻
	// 3 重新进入日终冻结处理（rollBack 1. 若流水不存在）
	// 4 无此笔流水，只需返回调用方"记录不存在"
	public static final String QUERYFZ_RESULT_INFORZE = "1";

	public static final String QUERYFZ_RESULT_COMMITFZ = "2";
	
	public static final String QUERYFZ_RESULT_ROLLBACKFZ = "3";
	
	public static final String QUERYFZ_RESULT_NO = "4";
	
	/**
	 * The map is null until first use. Hashtable rejects null keys and values, so a Bizinfo whose
	 * bizno is null makes put throw NullPointerException.
	 */
	private static Hashtable<String, Bizinfo> bizInfoMap = null;					// bizno -> bizinfo
	
	/**
	 * Loads the map only on first use. An empty result still leaves a non-null map, so a later
	 * call does not query again. Returns the live map rather than a copy, so holders see later
	 * reloads.
	 */
	public static synchronized Hashtable<String, Bizinfo> getBizInfoMap() {
		if (bizInfoMap == null) {
			loadBizInfoMap();
		}
		return bizInfoMap;
	}
	
	/**
	 * Refreshes the cache from the facade, using an empty Bizinfo as the query filter. The
	 * existing instance is cleared and refilled rather than replaced, so references already handed
	 * out stay current. Clear and refill run under the map's own lock, so its synchronized methods
	 * never see an empty or partial map.
	 */
	public static synchronized void loadBizInfoMap() {
		logger.debug("loadBizInfoMap begin()");

		// The query runs before the map is touched. If it throws, the previous contents are kept.
		Sheet<Bizinfo> bizInfoSheet = IFacade.INSTANCE.queryBizinfo(new Bizinfo(), null);
		
		Hashtable<String, Bizinfo> loadedMap = new Hashtable<String, Bizinfo>();
		
		// With zero rows the map stays empty but non-null.
		if (bizInfoSheet.getRowcount() > 0) {
			List<Bizinfo> bizInfoList = bizInfoSheet.getDatas();
			
			for (Bizinfo bizinfo : bizInfoList) {
				// If bizno repeats, the row that comes later in the list replaces the earlier one.
				loadedMap.put(bizinfo.getBizno(), bizinfo);
			}
		}
		
		if(bizInfoMap == null) {
			bizInfoMap = loadedMap;
		} else {
			synchronized (bizInfoMap) {
				bizInfoMap.clear();
				bizInfoMap.putAll(loadedMap);
			}
		}
		
		logger.debug("bizInfoMap.size=" + bizInfoMap.size());
	}
}
