/*
 * Holds the shared codes for the card, partner and channel features: function names, library class
 * numbers, status and type codes, and per-channel settings. It also keeps a few caches that fill
 * themselves on first use. Each IP-set cache pairs a getter with a load method. The getter calls
 * the loader only while its field is still null. The loader fetches LibClassD rows for one class
 * number from IFacadeCommon, then clears and refills a single Hashtable entry under that table's
 * lock, so calling a load method again refreshes data that callers already hold. The
 * partner-channel map sits in a nested holder, is read from IFacade once and keyed by copartner
 * id, and has no reload path. getCardstatusMap builds a new label table on every call.
 */
package com.cyvolio.channel.xlcard.util;

import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The class is final and has only static members. Every string and short field built from a
 * literal is a compile-time constant, so javac copies its value into each class that uses it, and
 * changing a value means recompiling those classes too.
 */
public final class CardFunctionConstant {
	/**
	 * Only loadKongIpsMap, loadUnicomIpsMap and the partner-channel loader write to this logger,
	 * and all of them log at debug level.
	 */
	private static Logger logger = Logger.getLogger(CardFunctionConstant.class);
	/**
	 * The name of a function code does not always repeat its value. For example,
	 * CARD_FUNC_EXTPRODUCT holds Extproductexchange, CARD_FUNC_COPCARDCANCELAPPLY holds CancelCard
	 * and CARD_FUNC_ADDTHUNDERCURRENCYTOUSERQUERY holds Addthundertouserquery. Search for the
	 * value, not the name, when tracing where a code is stored.
	 */
	public static final String CARD_FUNC_COPARTNERS = "Copartners";
	public static final String CARD_FUNC_COPARTNERSAPPLY = "CopartnersApply";
	public static final String CARD_FUNC_COPBIZCHANNEL = "Copbizchannel";
	public static final String CARD_FUNC_COPBIZCHANNELAPPLY = "Copbizchannelapply";
	public static final String CARD_FUNC_COPPAYAPPLY = "Coppayapply";
	public static final String CARD_FUNC_COPCREDITAPPLY = "Copcreditapply";
	public static final String CARD_FUNC_COPBACKBENEFITAPPLY = "Copbackbenefitapply";
	public static final String CARD_FUNC_PARVALUETYPE = "Parvaluetype";
	public static final String CARD_FUNC_FIXEDACCOUNT = "Fixedaccount";
	public static final String CARD_FUNC_ITEMS = "Items";
	public static final String CARD_FUNC_CHANNELS = "Channels";
	public static final String CARD_FUNC_EXTPRODUCT = "Extproductexchange";
	public static final String CARD_FUNC_DOMAINS = "Domains";
	public static final String CARD_FUNC_PLACARDS = "Placards";
	public static final String CARD_FUNC_ADV = "Advs";

	/**
	 * Several codes come in pairs that differ only by a trailing "cop", for example Cardenabled
	 * and Cardenabledcop, or Copcashtrans and Copcashtranscop. These are separate strings, so one
	 * never matches the other in an equals test.
	 */
	public static final String CARD_FUNC_MAKECARD = "Makecard";
	public static final String CARD_FUNC_CARDENABLED = "Cardenabled";
	public static final String CARD_FUNC_CARDDEFERED = "Carddefered";
	public static final String CARD_FUNC_CARDPAYED = "Cardpayed";
	public static final String CARD_FUNC_CARDPAYEDNOXL = "Cardpayednoxl";
	public static final String CARD_FUNC_CARDPAYLOG = "Cardpaylog";
	public static final String CARD_FUNC_CARDFROZE = "Cardfroze";
	public static final String CARD_FUNC_COPCARDFROZE = "Copcardfroze";
	public static final String CARD_FUNC_SINGLECOPCARDFROZE = "Singlecopcardfroze";
	public static final String CARD_FUNC_QUERYUSERBALANCE = "Queryuserbalance";
	public static final String CARD_FUNC_BCTHUNDERAPPLY = "Bcthunderapply";
	public static final String CARD_FUNC_CARDENABLEDCOP = "Cardenabledcop";
	public static final String CARD_FUNC_COPCARDFROZECOP = "Copcardfrozecop";
	public static final String CARD_FUNC_COPCASHTRANS = "Copcashtrans";
	public static final String CARD_FUNC_COPCASHTRANSCOP = "Copcashtranscop";
	public static final String CARD_FUNC_QUERYPAYEDCOP = "Querypayedcop";
	public static final String CARD_FUNC_QUERYDIRECTBALANCECOP = "Querydirectbalancecop";
	public static final String CARD_FUNC_ADDTHUNDERCURRENCYTOUSER = "Addthundercurrencytouser";
	public static final String CARD_FUNC_ADDTHUNDERCURRENCYTOUSERQUERY = "Addthundertouserquery";
	public static final String CARD_FUNC_ADDTHUNDERCURRENCYTOUSERLOG = "Addthundercurrencytouserlog";
	public static final String CARD_FUNC_ADDTHUNDERCURRENCYTOUSERCOP = "Addthundercurrencytousercop";
	public static final String CARD_FUNC_BCTHUNDERAPPLYCOP = "Bcthunderapplycop";
	public static final String CARD_FUNC_CARDTYPE = "Cardtype";
	public static final String CARD_FUNC_COPCARDAPPLY = "Copcardapply";
	public static final String CARD_FUNC_COPCARDAPPLYCOP = "Copcardapplycop";
	public static final String CARD_FUNC_INFORM = "Inform";
	public static final String CARD_FUNC_COPCARDCANCELAPPLY = "CancelCard";
	public static final String CARD_FUNC_RECHARGETEST = "RechargeTest";
	public static final String CARD_FUNC_ALARMS = "Alarms";
	public static final String CARD_FUNC_DAYITEM = "Dayitem";
	public static final String CARD_FUNC_BALANCECONTROL = "Balancecontrol";
	public static final String CARD_FUNC_DAYBALANCE = "Daybalance";
	public static final String CARD_FUNC_EXPORTCOPCARD = "Exportcopcard";
	public static final String CARD_FUNC_CHANNELREPORT = "Channelreport";
	public static final String CARD_FUNC_BIZCHANNELCOSTREPORT = "Bizchannelcostreport";
	public static final String CARD_FUNC_BIZCHANNELCOSTDAYEND = "Bizchannelcostdayend";
	/**
	 * IpLoadPara and RechargeTest use inner capitals while most neighbouring values are
	 * capitalised only at the start. An exact string comparison must keep that casing.
	 */
	public static final String CARD_FUNC_IPLOADPARA = "IpLoadPara";
	public static final String CARD_FUNC_YYDIRECTBUY = "Yydirectbuy";
	public static final String CARD_FUNC_YYDIRECTBUYOKSTAT = "Yydirectbuyokstat";
	public static final String CARD_FUNC_XLSTATDATAREPORT = "Xlstatdatareport";
	public static final String CARD_FUNC_RECHARGEEXCEPTION = "Rechargeexception";
	public static final String CARD_FUNC_SPPAYAPPLY = "Sppayapply";
	public static final String CARD_FUNC_SPRECEIVABLES = "Spreceivables";//渠道代理
	public static final String CARD_FUNC_ADDEDVALUEITEM="AddedValueItem";//新增增值项

	/**
	 * The LIBCLASS_ values are class numbers for library lookups of the kind
	 * IFacadeCommon.getLibClassDByClassNo takes. Some values are shortened forms of their names,
	 * such as Ext99billRechargeSts and BizChannelApplySts.
	 */
	public static final String LIBCLASS_CARD_STATUS = "CardStatus";
	public static final String LIBCLASS_TRANS_DIRECTION = "TransDirection";
	public static final String LIBCLASS_ACCOUNT_TYPE = "AccountType";
	public static final String LIBCLASS_EX_ACCOUNT_TYPE = "ExAccountType";
	public static final String LIBCLASS_TRANS_TYPE = "TransType";
	public static final String LIBCLASS_BALANCE_TYPE = "BalanceType";
	public static final String LIBCLASS_ITEM_LEVEL = "ItemLevel";
	/**
	 * This value is all lower case (itemtype), unlike the other class numbers, so a case-sensitive
	 * lookup must use it exactly as written.
	 */
	public static final String LIBCLASS_ITEM_TYPE = "itemtype";
	public static final String LIBCLASS_ALARM_OPERATESTATUS = "AlarmOperateStatus";
	public static final String LIBCLASS_ITEM_DAYENDTYPE = "DayendType";
	public static final String LIBCLASS_TRANS_FROM_TYPE = "TransFromType";
	public static final String LIBCLASS_PRODUCT_TYPE = "ProductType";
	public static final String LIBCLASS_EXCHANGED_CARD_STATUS = "ExchangedCardStatus";
	public static final String LIBCLASS_EXTPRODUCTTYPE = "ExtProductType";
	public static final String LIBCLASS_EXT_99BILL_TRANSTYPE = "Ext99billTransType";
	public static final String LIBCLASS_EXT_99BILL_TRANSSTATUS = "Ext99billTransStatus";
	public static final String LIBCLASS_EXT_99BILL_RECHARGESTATUS = "Ext99billRechargeSts";
	public static final String LIBCLASS_EXT_99BILL_RESULTFROM = "Ext99billResultFrom";
	public static final String LIBCLASS_ACCOUNTFREEZE_STATUS = "AccountfreezeStatus";

	public static final String LIBCLASS_AGENT_APPLY_STATUS = "CopApplyStatus";
	public static final String LIBCLASS_PLACARD_TYPE = "PlacardType";
	public static final String LIBCLASS_ADV_FLATNO = "FlatNo";
	public static final String LIBCLASS_ADV_PAGENO = "PageDef";
	public static final String LIBCLASS_CHECK_RESULT_TYPE = "CheckResultType";
	/**
	 * These two keys are LIBCONFIG keys rather than class numbers. Like the Ext99bill, ApplyId and
	 * UUOrderId keys further down, they come as a date key and a serial-number key for the same
	 * sequence.
	 */
	public static final String LIBCONFIG_APPLYNOTECD_DATE = "ApplyNoteCdDate";
	public static final String LIBCONFIG_APPLYNOTECD_SN = "ApplyNoteCdSn";
	public static final String LIBCLASS_AGENT_STATUS_TYPE = "AgentStatusType";
	public static final String LIBCLASS_CARDPAYGAME = "CardPayGame";
	/**
	 * Ext99bill, Extyeepay and Extalipay appear here and again as the BANKPAGE_INDEX_ values
	 * below. A value taken from one group therefore compares equal to its counterpart in the
	 * other.
	 */
	public static final String LIBCLASS_EXT99BILL = "Ext99bill";
	public static final String LIBCLASS_EXT99BILLOK = "Ext99billok";
	public static final String LIBCLASS_EXTYEEPAY = "Extyeepay";
	public static final String LIBCLASS_EXTYEEPAYOK = "Extyeepayok";
	public static final String LIBCLASS_EXTALIPAY = "Extalipay";
	public static final String LIBCLASS_EXTALIPAYOK = "Extalipayok";
	public static final String LIBCLASS_EXTQISHUN = "Extqishun";
	public static final String LIBCLASS_BIZCHANNEL_APPLY_STATUS = "BizChannelApplySts";
	public static final String LIBCLASS_BACKBENEFIT_TYPE = "BackBenefitType";
	public static final String LIBCLASS_BIZCHANNEL_TYPE = "BizChannelType";
	public static final String LIBCLASS_BIZCHANNEL_STATUS_TYPE = "BizChannelStatus";
	public static final String LIBCLASS_COPPAYMENT_APPLY_STATUS = "CopPaymentApplySts";
	public static final String LIBCLASS_BCTHUNDER_APPLY_STATUS = "BcThunderApplySts";
	public static final String LIBCLASS_COPCASH_TRANS_TYPE = "CopCashTransType";
	public static final String LIBCLASS_BCACCOUNT_TYPE = "BcAccountType";
	public static final String LIBCLASS_BCACCOUNT_TYPE_SOME = "BcAccountTypeSome";
	public static final String LIBCLASS_COPCREDIT_APPLY_STATUS = "CopCreditApplySts";
	public static final String LIBCLASS_BACKBENEFIT_APPLY_STATUS = "BackBenefitApplySts";
	public static final String LIBCLASS_CARDTYPE_STATUS = "CardTypeStatus";
	public static final String LIBCLASS_COPCARD_APPLY_STATUS = "CopcardApplySts";
	public static final String LIBCLASS_INFORM_STATUS = "InformStatus";
	/**
	 * The load methods below pass their own string literals rather than these constants. Their
	 * values match QishunIpSets, Ext99billIps, YeepayIps, AlipayIps, KongIps, Ext19payIps and
	 * UnicomIps here, so renaming a value here does not change what the loaders read.
	 */
	public static final String LIBCLASS_QISHUNIP_SETS = "QishunIpSets";
	public static final String LIBCLASS_EXT99BILLIP_SETS = "Ext99billIps";
	public static final String LIBCLASS_YEEPAYIP_SETS = "YeepayIps";
	public static final String LIBCLASS_ALIPAYIP_SETS = "AlipayIps";
	public static final String LIBCLASS_KONGIP_SETS = "KongIps";
	public static final String LIBCLASS_19PAY_SETS = "Ext19payIps";
	public static final String LIBCLASS_UNICOMIP_SETS = "UnicomIps";
	public static final String LIBCLASS_GAMEPOINT_STATUS = "GamePointStatus";
	public static final String LIBCLASS_YYTHUNDER_STATUS = "YyThunderStatus";
	public static final String LIBCLASS_XINSHIALARM_SETS = "XinshiAlarm";
	public static final String LIBCLASS_EXT99BILLALARM_SETS = "Ext99billAlarm";
	public static final String LIBCLASS_ALIPAYALARM_SETS = "AlipayAlarm";
	public static final String LIBCLASS_QISHUNALARM_SETS = "QishunAlarm";
	public static final String LIBCLASS_YEEPAYALARM_SETS = "YeepayAlarm";
	public static final String LIBCLASS_RECHARGE_TYPE = "RechargeType";
	public static final String LIBCLASS_RECHARGE_ISDEAL = "RechargeIsdeal";
	public static final String LIBCLASS_BANKPAGE_INDEX = "BankPageIndex";
	public static final String LIBCLASS_SPPARTNER_ID = "SppartnerId";

	/**
	 * BillArea, BankMap and BankNo are three separate class numbers, even though the last two
	 * carry the same trailing comment.
	 */
	public static final String LIBCLASS_BILLZ_AREA="BillArea";//数据中心编码定义
	public static final String LIBCLASS_BANKMAP="BankMap";//银行编码
	public static final String LIBCLASS_BANKNO="BankNo";//银行编码
	/**
	 * These strings are equal to LIBCLASS_EXT99BILL, LIBCLASS_EXTYEEPAY and LIBCLASS_EXTALIPAY
	 * above.
	 */
	public static final String BANKPAGE_INDEX_EXT99BILL="Ext99bill";
	public static final String BANKPAGE_INDEX_EXTYEEPAY="Extyeepay";
	public static final String BANKPAGE_INDEX_EXTALIPAY="Extalipay";



	/**
	 * The five check-role codes run from CHE-01 to CHE-05. SYS_ROLES_AGENT uses a different
	 * prefix, so no check role ever equals it.
	 */
	public static final String CHECK_ROLES_SERVER = "CHE-01";
	public static final String CHECK_ROLES_CHARGE = "CHE-02";
	public static final String CHECK_ROLES_MANAGER = "CHE-03";
	public static final String CHECK_ROLES_FINANCE = "CHE-04";
	public static final String CHECK_ROLES_AGENT = "CHE-05";
	public static final String SYS_ROLES_AGENT = "SYS-02";
	/**
	 * The BCACCOUNT_TYPE_ letters A to D match the BCACCOUNT_ letters further down, one for one by
	 * suffix: cop cash A, channel cash B, channel credit C, benefit D. Values from either set can
	 * be compared directly.
	 */
	public static final String BCACCOUNT_TYPE_COPCASH = "A";
	public static final String BCACCOUNT_TYPE_BIZCHANNELCASH = "B";
	public static final String BCACCOUNT_TYPE_BIZCHANNELCREDIT = "C";
	public static final String BCACCOUNT_TYPE_BIZCHANNELBENEFIT = "D";
	/**
	 * There is one letter per approval subject, A through I. A, B and C are also account-type
	 * letters, so a letter only has meaning together with the field it came from.
	 */
	public static final String CHECK_BIZNO_AGENT = "A";
	public static final String CHECK_BIZNO_CHANEL = "B";
	public static final String CHECK_BIZNO_CREDIT = "C";
	public static final String CHECK_BIZNO_PAY = "D";
	public static final String CHECK_BIZNO_BACKBENEFIT = "E";
	public static final String CHECK_BIZNO_THUNDER = "F";
	public static final String CHECK_BIZNO_CARD = "G";
	public static final String CHECK_BIZNO_CANCELCARD = "H";
	public static final String CHECK_BIZNO_SPPAY = "I";
	/**
	 * Agent and business-channel statuses share the same two letters: N for normal and F for
	 * frozen.
	 */
	public static final String AGENT_STATUS_NOMAL = "N";
	public static final String AGENT_STATUS__FROZE = "F";
	public static final String BIZCHANNEL_STATUS_NOMAL = "N";
	public static final String BIZCHANNEL_STATUS_FROZE = "F";
	public static final String BACKBENEFIT_CASH = "0";
	public static final String BACKBENEFIT_BACK = "1";
	/**
	 * Channel types are two-digit codes from 00 up to 50 in steps of ten, plus 99. The
	 * partner-channel loader below queries with the literal "10", which equals
	 * BIZCHANNEL_TYPE_DIRECT.
	 */
	public static final String BIZCHANNEL_TYPE_CARD = "00";
	public static final String BIZCHANNEL_TYPE_DIRECT = "10";
	public static final String BIZCHANNEL_TYPE_BANK = "20";
	public static final String BIZCHANNEL_TYPE_SZX = "30";
	public static final String BIZCHANNEL_TYPE_TEL = "40";
	public static final String BIZCHANNEL_TYPE_LIANTONG = "50";
	public static final String BIZCHANNEL_TYPE_COPCASH = "99";
	public static final String AGENT_LOGIN_ADDRESS = "https://agent-portal.example/";
	/**
	 * A check result starts at 0 and ends at 1 (passed) or 2 (rejected).
	 */
	public static final String CHECK_RESULT_INIT = "0";
	public static final String CHECK_RESULT_OK = "1";
	public static final String CHECK_RESULT_NO = "2";
	/**
	 * Agent applications move from 0 (initial) to 1 or 2 (audit failed or succeeded), then to 3 or
	 * 4 (approval failed or succeeded). Business-channel and card applications add 5 for
	 * execution. The same digit means different stages across application kinds: for example, "2"
	 * is audit-succeeded here but approve-succeeded for credit applications.
	 */
	public static final String AGENT_APPLY_INIT = "0";
	public static final String AGENT_APPLY_AUDIT_FAILED = "1";
	public static final String AGENT_APPLY_AUDTI_SUCCEED = "2";
	public static final String AGENT_APPLY_APPROVE_FAILED = "3";
	public static final String AGENT_APPLY_APPROVE_SUCCEED = "4";
	public static final String BIZCHANNEL_APPLY_INIT = "0";
	public static final String BIZCHANNEL_APPLY_AUDIT_FAILED = "1";
	public static final String BIZCHANNEL_APPLY_AUDTI_SUCCEED = "2";
	public static final String BIZCHANNEL_APPLY_APPROVE_FAILED = "3";
	public static final String BIZCHANNEL_APPLY_APPROVE_SUCCEED = "4";
	public static final String BIZCHANNEL_APPLY_EXECUTE = "5";
	/**
	 * Payment applications define only the audit stage, so their codes stop at 2.
	 */
	public static final String COPPAY_APPLY_INIT = "0";
	public static final String COPPAY_APPLY_AUDIT_FAILED = "1";
	public static final String COPPAY_APPLY_AUDTI_SUCCEED = "2";
	/**
	 * Credit and back-benefit applications skip the audit stage: 1 and 2 are the approval outcomes
	 * directly.
	 */
	public static final String COPCREDIT_APPLY_INIT = "0";
	public static final String COPCREDIT_APPLY_APPROVE_FAILED = "1";
	public static final String COPCREDIT_APPLY_APPROVE_SUCCEED = "2";
	public static final String COPBACKBENEFIT_APPLY_INIT = "0";
	public static final String COPBACKBENEFIT_APPLY_APPROVE_FAILED = "1";
	public static final String COPBACKBENEFIT_APPLY_APPROVE_SUCCEED = "2";
	/**
	 * Cop-cash transaction kinds are two-digit codes from 00 to 09, and each constant has its own
	 * code.
	 */
	public static final String COPCASH_TRANS_COPPAY = "00";
	public static final String COPCASH_TRANS_CHANNELCASH = "01";
	public static final String COPCASH_TRANS_COPBACKBENEFIT = "02";
	public static final String COPCASH_TRANS_COPCASHCONSUME = "03";
	public static final String COPCASH_TRANS_CHANNELCASHCONSUME = "04";
	public static final String COPCASH_TRANS_CHANNELBENEFITCONSUME = "05";
	public static final String COPCASH_TRANS_CHANNELCREDITCONSUME = "06";
	public static final String COPCASH_TRANS_CHANNELCREDITRECHARGE = "07";
	public static final String COPCASH_TRANS_CHANNELCREDITPAY = "08";
	public static final String COPCASH_TRANS_CARDCANCEL = "09";
	public static final String BCACCOUNT_COPCASH = "A";
	public static final String BCACCOUNT_CHANNELCASH = "B";
	public static final String BCACCOUNT_CHANNELCREDIT = "C";
	public static final String BCACCOUNT_CHANNELBACKBENEFIT = "D";
	/**
	 * Execution is 3 here, not the 5 used by card and channel applications, because this ladder
	 * has no audit stage.
	 */
	public static final String BCTHUNDER_APPLY_INIT = "0";
	public static final String BCTHUNDER_APPLY_APPROVE_FAILED = "1";
	public static final String BCTHUNDER_APPLY_APPROVE_SUCCEED = "2";
	public static final String BCTHUNDER_APPLY_EXECUTE = "3";
	public static final String COPCARD_APPLY_INIT = "0";
	public static final String COPCARD_APPLY_AUDIT_FAILED = "1";
	public static final String COPCARD_APPLY_AUDTI_SUCCEED = "2";
	public static final String COPCARD_APPLY_APPROVE_FAILED = "3";
	public static final String COPCARD_APPLY_APPROVE_SUCCEED = "4";
	public static final String COPCARD_APPLY_EXECUTE = "5";
	/**
	 * Card-cancel applications follow the same six-step ladder as card applications, 0 through 5.
	 */
	public static final String COPCARD_CANCEL_APPLY_INIT = "0";
	public static final String COPCARD_CANCEL_APPLY_AUDIT_FAILED = "1";
	public static final String COPCARD_CANCEL_APPLY_AUDIT_SUCCEED = "2";
	public static final String COPCARD_CANCEL_APPLY_APPROVE_FAILED = "3";
	public static final String COPCARD_CANCEL_APPLY_APPROVE_SUCCEED = "4";
	public static final String COPCARD_CANCEL_APPLY_EXECUTE = "5";
	/**
	 * The return-amount flag is N or Y.
	 */
	public static final String COPCARD_CANCEL_RETURNAMT_NO = "N";
	public static final String COPCARD_CANCLE_RETURNAMT_YES = "Y";
	/**
	 * Only the table-name prefix is defined here; the rest of the partitioned name is supplied
	 * elsewhere.
	 */
	public static final String PREFIX_TRANS_DB = "xlcardtrans";                  //分区表前缀
	
	/** -------------------------------卡类型表状态int卡状态start------------------------------------------------------------------------ */
    public static final String CARD_STATUS_NOT_EXIST    = "0"; //系统不存在
    /**
     * These digits are also the keys of getCardstatusMap. For example, CARD_STATUS_FROZED "7" maps
     * there to 已冻结, so the map can label a stored card status.
     */
    public static final String CARD_STATUS_NOT_ENABLED  = "1"; //未开卡
    public static final String CARD_STATUS_ENABLED      = "2"; //已开卡
    public static final String CARD_STATUS_CANCELED     = "3"; //已作废
    public static final String CARD_STATUS_PAYED        = "4"; //已充值
    public static final String CARD_STATUS_PRE_EXCHANGED= "5"; //待换卡
    public static final String CARD_STATUS_EXCHANGED    = "6"; //已换卡
    public static final String CARD_STATUS_FROZED       = "7"; //已冻结
    public static final String CARD_STATUS_TMPFROZED    = "8"; //临时冻结
    /** -------------------------------卡类型表状态int卡状态end-------------------------------------------------------------------------- */
    
    /** -------------------------------功能编码int盒子start--------------------------------------------------------------------------- */
    public static final String CARD_FUNC_THUNDERORDERREQ    = "Tunderorderreq"; //请求收到指令
    public static final String CARD_FUNC_THUNDERORDEROK    = "Thunderorderok"; //处理完成指令
    /**
     * The recharge flag is Y or N.
     */
    public static final String CARD_THUNDER_RECHARGE_ALREADY     = "Y"; //已充值
    public static final String CARD_THUNDER_RECHATGE_NOTYET   = "N"; //未充值
    /** -------------------------------功能编码int盒子end--------------------------------------------------------------------------- */
    /** -------------------------------赠点方式Int卡类型表 start------------------------------------------------------------------------------ */
    public static final String CARDTYPE_STATUS_Y      = "Y"; //赠点
    public static final String CARDTYPE_STATUS_N    = "N"; //不赠点
    /** -------------------------------赠点方式Int卡类型表 end------------------------------------------------------------------------------ */
    /** -------------------------------交易方向String账户余额表 begin--------------------------------------------------------------------- */
    public static final String TRANS_DIRECTION_DEBIT    = "D"; //借方
    public static final String TRANS_DIRECTION_CREDIT   = "C"; //贷方
    /** -------------------------------交易方向String账户余额表 end----------------------------------------------------------------------- */
    /** -------------------------------账户类型String交易表 begin------------------------------------------------------------------------- */
    public static final String ACCOUNT_TYPE_SYSTEM      = "S"; //系统账号
    /**
     * Account types are single letters. B and C also appear in other families, such as account
     * balance types and channel status, so the meaning depends on which column holds the letter.
     */
    public static final String ACCOUNT_TYPE_BATCHCARD   = "B"; //虚拟账号
    public static final String ACCOUNT_TYPE_COPARTNER   = "C"; //商牛账号
    public static final String ACCOUNT_TYPE_EXTEND      = "E"; //扩展账号
    /** -------------------------------账户类型String交易表 end--------------------------------------------------------------------------- */
    /** -------------------------------交易类型String交易表 begin------------------------------------------------------------------------- */
    public static final String TRANS_TYPE_NORMAL        = "N"; //正常交易
    public static final String TRANS_TYPE_CANCEL        = "C"; //撤销交易
    /** -------------------------------交易类型String交易表 end--------------------------------------------------------------------------- */
    /** -------------------------------渠道基本数据表 begin------------------------------------------------------------------------------- */
    public static final String CHANNEL_NO_ADMIN         = "0000"; //系统后台
    /**
     * These four-digit channel numbers are a separate scheme from the two-digit BIZCHANNEL_TYPE
     * codes above.
     */
    public static final String CHANNEL_NO_ESALESCOP     = "0100"; //渠道代理商
    public static final String CHANNEL_NO_PAYXUNLEI     = "0200"; //充值中心
    public static final String CHANNEL_NO_BANK          = "4001"; //银行
    public static final String CHANNEL_NO_TEL           = "4002"; //移动
    public static final String CHANNEL_NO_JIEXUN        = "4003"; //接循
    public static final String CHANNEL_NO_YEEPAY        = "5001"; //易宝
    public static final String CHANNEL_NO_ALIPAY        = "6001"; //支付宝
    public static final String CHANNEL_NO_19PAY         = "7001"; //风行支付
    /** -------------------------------渠道基本数据表 end--------------------------------------------------------------------------------- */
    /** -------------------------------版块编码表 begin---------------------------------------------------------------------------------- */
    public static final short MAKECARD_OPERATE_UPDATE   = 1; //修改卡资料
    /**
     * Card-making operations are shorts numbered 1 to 6, not strings. Compare them numerically,
     * not with equals against a String.
     */
    public static final short MAKECARD_OPERATE_GENERATE = 2; //生成卡密
    public static final short MAKECARD_OPERATE_CANCEL   = 3; //卡片作废
    public static final short MAKECARD_OPERATE_DELETE   = 4; //删除
    public static final short MAKECARD_OPERATE_EXPORT   = 5; //导出
    public static final short MAKECARD_OPERATE_EXCHANGE = 6; //卡换号
    /** -------------------------------版块编码表 end------------------------------------------------------------------------------------ */
    /** -------------------------------扩展账号类型表 begin------------------------------------------------------------------------------ */
    public static final String EX_ACCOUNT_TYPE_DEFAULT  = "0"; //默认账号
    /**
     * Extension account types are 0, 1 or 2, with 0 as the default.
     */
    public static final String EX_ACCOUNT_TYPE_LARGESS  = "1"; //赠送账号
    public static final String EX_ACCOUNT_TYPE_PROMOTION= "2"; //推广账号
    /** -------------------------------扩展账号类型表 end--------------------------------------------------------------------------------- */
    /** -------------------------------固定账号表 begin---------------------------------------------------------------------------------- */
    public static final String FIXED_ACCOUNT_SYSTEM     = "99999999"; //常量系统账号
    /** -------------------------------固定账号表 end------------------------------------------------------------------------------------ */
    /** -------------------------------自定义分类表 begin-------------------------------------------------------------------------------- */
    public static final String ITEM_L1          = "1"; //币种
    /**
     * Classification codes get longer with depth: ITEM_L1/L2/L3 name the level as 1, 2 or 3,
     * first-level codes have two digits, and second- and third-level codes have three. "010"
     * appears as ITEM_L2_CARD_PAR, ITEM_L3_EXT99BILL_BANK, ITEM_ML2_CASH, ITEM_ML3_CASHIN,
     * ITEM_LL2_THUNDER and ITEM_LL3_NORMAL, so a code is only unambiguous together with its level
     * and family.
     */
    public static final String ITEM_L2          = "2"; //行为版块
    public static final String ITEM_L3          = "3"; //渠道
    public static final String ITEM_L1_SYSTEM   = "10"; //系统账户
    public static final String ITEM_L1_ACCOUNT  = "20"; //外界账户
    public static final String ITEM_L2_CARD_PAR = "010"; //面值兑换
    public static final String ITEM_L2_CARD_LARGESS = "020"; //面值赠送
    public static final String ITEM_L2_CARD_MINUS = "030"; //减扣面值
    public static final String ITEM_L2_CARD_EXCHANGE_PAR = "060"; //卡换号面值兑换
    public static final String ITEM_L2_CARD_EXCHANGE_LARGESS = "070"; //卡换号面值赠送
    public static final String ITEM_L2_COPARTNER = "110"; //渠道充值
    public static final String ITEM_L2_CARD_PROMOTION = "310"; //推广送点
    public static final String ITEM_L2_EXTEND   = "610"; //扩展商户
    public static final String ITEM_L3_COPARTNER_1 = "001"; //代理售卡渠道
    public static final String ITEM_L3_COPARTNER_2 = "002"; //运营渠道
    public static final String ITEM_L3_COPARTNER_3 = "003"; //代理提点渠道
    public static final String ITEM_L3_EXT99BILL_BANK = "010"; //线上支付
    public static final String ITEM_L3_EXT99BILL_SZX = "020"; //神州行卡充值
    public static final String ITEM_L3_EXTCHANNEL_TEL = "030"; //客服充值
    public static final String ITEM_L3_EXTCHANNEL_LTJFK = "040"; //联通交费卡
    /** -------------------------------自定义分类表 end---------------------------------------------------------------------------------- */
    /** 自定义分类表二级版块编码 start **/
    public static final String ITEM_ML2_CASH    = "010"; //现金
    /**
     * The ML2 second-level codes 010, 020 and 030 reuse the digits of ITEM_L2_CARD_PAR,
     * ITEM_L2_CARD_LARGESS and ITEM_L2_CARD_MINUS.
     */
    public static final String ITEM_ML2_WORTH   = "020"; //有价物
    public static final String ITEM_ML2_SYSIO   = "030"; //系统内部币进出
    /** 自定义分类表二级版块编码 end **/
    
    /** -------------------------分类表 自定义分类表三级版块编码 start-------------------------------------------------------------------- **/
    public static final String ITEM_ML3_CASHIN  = "010"; //进
    /**
     * The ML3 third-level codes run from 010 to 040 in steps of ten.
     */
    public static final String ITEM_ML3_PAY     = "020"; //充出
    public static final String ITEM_ML3_PAYBACK = "030"; //返点支出
    public static final String ITEM_ML3_CREDIT  = "040"; //信贷支出
    /** -------------------------分类表 自定义分类表三级版块编码 end-------------------------------------------------------------------- **/
    /** 自定义分类表一级业务版块编码 start **/
    public static final String ITEM_LL1_SYSTEM   = "30"; //系统账户
    /**
     * The business first-level codes 30 and 40 do not overlap with ITEM_L1_SYSTEM 10 and
     * ITEM_L1_ACCOUNT 20. A first-level code alone therefore tells the two families apart, even
     * though their lower levels repeat digits.
     */
    public static final String ITEM_LL1_ACCOUNT  = "40"; //外界账户
    /** 自定义分类表一级业务版块编码 end **/
    /** 自定义分类表二级业务版块编码 start **/
    public static final String ITEM_LL2_THUNDER  = "010"; //盒子充值
    /**
     * The second-level business codes jump from 010 to 060.
     */
    public static final String ITEM_LL2_OTHER  = "060"; //其他
    /** 自定义分类表二级业务版块编码 end **/
    /** 自定义分类表三级业务版块编码 start **/
    public static final String ITEM_LL3_NORMAL = "010"; //盒子正常充值
    /**
     * The third-level business codes run from 010 to 050 in steps of ten.
     */
    public static final String ITEM_LL3_FLOZE = "020"; //盒子临时冻结
    public static final String ITEM_LL3_CANCEL = "030"; //套装销售
    public static final String ITEM_LL3_SOUND = "040"; //渠道平账
    public static final String ITEM_LL3_CONNECT = "050"; //渠道对接接口错误
    /** 自定义分类表三级业务版块编码 end **/
    /** -------------------------对账类型 start-------------------------------------------------------------------- **/
    public static final String ACCOUNT_CHECK_ITEM_DC = "00"; //系统内部对账
    /**
     * Going by the trailing comments, reconciliation codes are grouped by their first digit: 0x
     * for the system, 1x for copartner accounts, and 20 for reconciling copartners against
     * channels.
     */
    public static final String ACCOUNT_CHECK_ITEM_TS = "01"; //账户提现
    public static final String ACCOUNT_CHECK_ACCOUNT_DC = "10"; //商牛内部对账
    public static final String ACCOUNT_CHECK_ACCOUNT_TS = "11"; //商牛
    public static final String ACCOUNT_CHECK_ESALES_COPARTNER = "20"; //商牛与渠道对账
    /** -------------------------对账类型 end-------------------------------------------------------------------- **/
    
    /** -------------------------样式类型 start-------------------------------------------------------------------- **/
    public static final String REPORT_STYLE_CLASS_SUM = "stylereportsum"; //小商户和
    public static final String REPORT_STYLE_CLASS_TOTAL = "stylereporttotal"; //总计
    /** -------------------------样式类型 end-------------------------------------------------------------------- **/

    /**  --------------------------------业务关联标志表 string------------------------------------------------------------------------------- **/
    public static final String TRANS_FROM_MAKECARD      = "00"; //卡片生成
    /**
     * Going by the trailing comments, origin codes cluster by tens: 00 to 04 for card events, 11
     * to 13 for copartner accounts, and 61 to 65 for extension channels.
     */
    public static final String TRANS_FROM_CARDPAYED     = "01"; //卡片充值
    public static final String TRANS_FROM_CARDCANCELED  = "02"; //卡片注销
    public static final String TRANS_FROM_CARDEXCHANGED = "03"; //卡片换号
    public static final String TRANS_FROM_CARDFROZELOG  = "04"; //卡片冻结
    public static final String TRANS_FROM_ADDCOPARTNER  = "11"; //添加商牛扩展账户
    public static final String TRANS_FROM_TRANSFER      = "12"; //商牛账号间转帐
    public static final String TRANS_FROM_DIRECTPAY     = "13"; //商牛账号充值
    public static final String TRANS_FROM_EXT99BILL	    = "61"; //扩展通道外扩充值
    public static final String TRANS_FROM_EXTYEEPAY	    = "62"; //扩展通道易宝充值
    public static final String TRANS_FROM_EXTALIPAY     = "63"; //扩展通道支付宝充值
    public static final String TRANS_FROM_EXT19PAY	    = "64"; //扩展通道风行充值
    public static final String TRANS_FROM_ICBC	        = "65"; //对接商户工行基金充值
    /**  --------------------------------业务关联标志表 string------------------------------------------------------------------------------- **/
    /** -------------------------賬戶--產品類型 start-------------------------------------------------------------------- **/
    public static final String PRODUCT_TYPE_ESALES = "00"; //售卡
    /**
     * Product types are 00 or 01.
     */
    public static final String PRODUCT_TYPE_CARD= "01"; //卡类型
    /** -------------------------賬戶-產品類型 end-------------------------------------------------------------------- **/
    /** -------------------------是否归还帐户 start-------------------------------------------------------------------- **/
    public static final short CARD_CANCELED_LOG_CANCEL = 0; //是
    /**
     * Here 0 means yes (the amount goes back) and 1 means no. Code that treats 1 as true would
     * read these the wrong way round.
     */
    public static final short CARD_CANCELED_LOG_NOTCANCEL = 1; //否
    /** -------------------------是否归还帐户 end-------------------------------------------------------------------- **/

    /** 卡换号状态 start **/
    public static final String EXCHANGED_CARD_STATUS_NOT = "N"; //未换号
    /**
     * The exchange flag can also be C for a closed exchange, not only N or Y.
     */
    public static final String EXCHANGED_CARD_STATUS_YES = "Y"; //已换号
    public static final String EXCHANGED_CARD_STATUS_CLOSED ="C"; //关闭换号
    /** 卡换号状态 end **/
	/* --------------------系统配置表Int脚本配置数据start---------------- */
    public static final String LIBCONFIG_CHECK_COP_CARD ="CheckCopCard";//复核类型
    /**
     * Each date key is paired with a serial-number key of the same stem, for example
     * Ext99billOrderIdDate with Ext99billOrderIdSn.
     */
    public static final String LIBCONFIG_EXT99BILL_ORDERID_DATE ="Ext99billOrderIdDate";//充值返回订单号日期
	public static final String LIBCONFIG_EXT99BILL_ORDERID_SN ="Ext99billOrderIdSn";//充值返回订单号序列号
	public static final String LIBCONFIG_APPLYID_DATE ="ApplyIdDate";//商牛id日期
	public static final String LIBCONFIG_APPLYID_SN ="ApplyIdSn";//商牛id序列号
	public static final String LIBCONFIG_UU_ORDERID_DATE ="UUOrderIdDate";//UU充值订单号日期
	public static final String LIBCONFIG_UU_ORDERID_SN ="UUOrderIdSn";//UU充值订单号序列号
    /* --------------------系统配置表Int脚本配置数据end------------------ */
    /* 渠道扩展接口配置数据begin */
    public static final String EXT_99BILL_MERCHANT_ID = "YOUR_99BILL_MERCHANT_ID";  //外扩商户号
    public static final String EXT_99BILL_MERCHANT_KEY = "YOUR_99BILL_MERCHANT_KEY"; //外扩密钥
    public static final String EXT_99BILL_BANK_MERCHANTACCTID = "YOUR_99BILL_BANK_MERCHANT_ACCOUNT_ID";  //外扩网银商户账号
    public static final String EXT_99BILL_CARD_MERCHANTACCTID = "YOUR_99BILL_CARD_MERCHANT_ACCOUNT_ID";  //外扩卡商户账号
    /**
     * The transaction status starts at W (waiting) and ends at Y, N, or U when the results
     * disagree.
     */
    public static final String EXT_99BILL_TRANS_STATUS_WAITING  = "W"; //外扩充值交易明细表默认状态
    public static final String EXT_99BILL_TRANS_STATUS_SUCCEED 	= "Y"; //外扩充值交易明细表交易成功
    public static final String EXT_99BILL_TRANS_STATUS_FAILED    = "N"; //外扩充值交易明细表交易失败
    public static final String EXT_99BILL_TRANS_STATUS_UNCONFORMITY    = "U"; //外扩充值交易明细表交易不一致
    /**
     * The recharge flag Y/N and the result source S/M are independent columns, so a row can be
     * recharged by either system or manual handling.
     */
    public static final String EXT_99BILL_RECHARGE_STATUS_YES  = "Y"; //外扩充值表充值标志-是
    public static final String EXT_99BILL_RECHARGE_STATUS_NO = "N";   //外扩充值表充值标志-否
    public static final String EXT_99BILL_RESULT_FROM_SYSTEM = "S";   //外扩充值表处理标志-系统处理
    public static final String EXT_99BILL_RESULT_FROM_MANUAL = "M";   //外扩充值表处理标志-手工处理
    /**
     * Only 1 and 3 are defined for the transaction subject.
     */
    public static final String EXT_99BILL_TRANS_TYPE_BANK = "1";   //外扩交易明细表外扩主体-银行
    public static final String EXT_99BILL_TRANS_TYPE_SZX = "3";    //外扩交易明细表外扩主体-神州行

    /** 旗舜 代码规划  start */
    public static final String EXT_QISHUN_MERCHANT_NO = "YOUR_QISHUN_MERCHANT_NO";
    public static final String EXT_QISHUN_MERCHANT_KEY = "YOUR_QISHUN_MERCHANT_KEY";
    public static final String ExT_QISHUN_PRODUCT_NO = "3"; 	//旗舜产品类型为神州行充值卡
    /** 旗舜 代码规划  end */
    /** 接循 代码规划  start */
    public static final String EXT_JIEXUN_MERCHANT_ID = "YOUR_JIEXUN_MERCHANT_ID"; //接循充值商户ID
    public static final String EXT_JIEXUN_MERCHANT_KEY = "YOUR_JIEXUN_MERCHANT_KEY"; //接循充值密钥
    /** 接循 代码规划  end */
    
    /**易宝支付扩展通道配置  start*/
    public static final String EXT_YEEPAY_MERCHANT_ID = "YOUR_YEEPAY_MERCHANT_ID";  //外扩商户号
    public static final String EXT_YEEPAY_MERCHANT_KEY = "YOUR_YEEPAY_MERCHANT_KEY"; //外扩密钥
    public static final String EXT_YEEPAY_REQURL = "https://www.yeepay.com/app-merchant-proxy/node";//请求地址
    /**易宝支付扩展通道配置 end*/
    
    /**支付宝支付扩展通道配置 start*/
    public static final String EXT_ALIPAY_MERCHANT_ID = "YOUR_ALIPAY_MERCHANT_ID";  //外扩商户号
    public static final String EXT_ALIPAY_MERCHANT_KEY = "YOUR_ALIPAY_MERCHANT_KEY"; //外扩密钥
    /**支付宝支付扩展通道配置 end*/
    
    public static final String EXT_PRODUCT_TYPE_BANK99BILL = "B";//快钱银行类产品编码
    /**
     * Product codes are one or two characters: X and X1, or E, E2 and E3, are distinct codes. A
     * prefix test on X or E would match more than one product, so compare whole values.
     */
    public static final String EXT_PRODUCT_TYPE_LIANTONG99BILL = "L";//快钱充联通交费卡类产品编码
    public static final String EXT_PRODUCT_TYPE_SZX99BILL = "M";//快钱充神州行充值卡类产品编码
    public static final String EXT_PRODUCT_TYPE_TELQISHUN = "T";//旗舜平台移动充值卡类产品编码
    public static final String EXT_PRODUCT_TYPE_BANKYEEPAY = "Y"; //易宝支付 网银类充值卡
    public static final String EXT_PRODUCT_TYPE_SZXYEEPAY = "S"; //易宝支付 神州行类充值卡
    public static final String EXT_PRODUCT_TYPE_BANKALIPAY = "A"; //支付宝充值类产品
    public static final String EXT_PRODUCT_TYPE_SZX19PAY = "X"; //风行充值类产品
    public static final String EXT_PRODUCT_TYPE_BANKYINT = "X1";
    public static final String EXT_PRODUCT_TYPE_TENPAY = "E2"; //腾讯充值
    public static final String EXT_PRODUCT_TYPE_ALIPAY = "E"; //支付宝充值
    public static final String EXT_PRODUCT_TYPE_ALIPAYDUT = "E3"; //支付宝充值股东代理
    
    /** 游游区游戏专区充值游戏点处理状态 start */
    public static final String YYDIRECTBUYOK_GAMEPOINT_STATUS_WAITING  = "W"; //默认状态
    /**
     * These status letters are W, Y and N, the same as the default, success and failure letters of
     * the extension transaction status.
     */
    public static final String YYDIRECTBUYOK_GAMEPOINT_STATUS_SUCCEED  = "Y"; //充值成功
    public static final String YYDIRECTBUYOK_GAMEPOINT_STATUS_FAILED     = "N";  //充值失败
    /** 游游区游戏专区充值游戏点处理状态 end */
    /** 游游区游戏专区充值币处理状态 start */
    public static final String YYDIRECTBUYOK_YYTHUNDER_STATUS_INITIAL     = "A";  //默认状态
    /**
     * Coin handling moves from A (initial) to B (recharged) or C (consumed).
     */
    public static final String YYDIRECTBUYOK_YYTHUNDER_STATUS_RECHARGE     = "B";  //盒子充值
    public static final String YYDIRECTBUYOK_YYTHUNDER_STATUS_CONSUME     = "C";  //盒子领奖
    /** 游游区游戏专区充值币处理状态 end */
    /** 扩展通道公司 **/
    public static final String EXT_COMPANY_99BILL = "00"; //快钱
    /**
     * Extension companies are numbered 00 to 02.
     */
    public static final String EXT_COMPANY_QISHUN = "01"; //旗顺
    public static final String EXT_COMPANY_JIEXUN = "02"; //接循
    /** 交易类型 **/
    public static final String TRANS_KIND_RECHARGE = "0"; //充值
    /**
     * The transaction kind is 0 for recharge and 1 for consumption.
     */
    public static final String TRANS_KIND_CONSUME = "1"; //消费
    /** --------------------------------充值/消费查询 start-----------------------------------------*/
    /* 账户冻结记录表状态  start*/
    public static final String ACCOUNTFREEZE_STATUS_FREEZE = "F"; //冻结
    /**
     * The account-freeze status is F (frozen) or U (unfrozen).
     */
    public static final String ACCOUNTFREEZE_STATUS_UNFREEZE = "U"; //解冻
    /* 账户冻结记录表状态  end*/
    /* 冻结卡申请表卡是否注销  start*/
    public static final String FROZECARD_APPLY_CANCEL_Y = "Y"; //是
    /**
     * The cancel flag on a frozen-card application is Y or N.
     */
    public static final String FROZECARD_APPLY_CANCEL_N = "N"; //否
    /* 冻结卡申请表卡是否注销  end*/
    public static final String RECHARGE_TYPE_CARD = "1"; //卡充
    /**
     * Recharge types are single digits from 1 to 8, one per recharge path.
     */
    public static final String RECHARGE_TYPE_DIRECTPAY = "2"; //直充
    public static final String RECHARGE_TYPE_99BLIIBANK = "3"; // 快钱网银支付
    public static final String RECHARGE_TYPE_99BILLSZX = "4"; // 快钱神州行充值
    public static final String RECHARGE_TYPE_YEEPAYBANK = "5"; // 易宝网银支付
    public static final String RECHARGE_TYPE_YEEPAYSZX = "6"; // 易宝神州行充值
    public static final String RECHARGE_TYPE_ALIPAY = "7"; // 支付宝充值 
    public static final String RECHARGE_TYPE_QISHUNTEL = "8"; // 旗舜脉通卡充值 
    public static final String RECHARGE_ISDEAL_YES = "Y"; //已处理
    /**
     * The handled flag is Y or N.
     */
    public static final String RECHARGE_ISDEAL_NO = "N"; //未处理
    //冻结卡类型 表LibClass cardtype 永久/临时
    public static final String FROZECARDTYPE_F = "F";//永久冻结
    /**
     * These are the same letters as the account-freeze status, but here U means a temporary
     * freeze, whereas ACCOUNTFREEZE_STATUS_UNFREEZE uses U for unfrozen.
     */
    public static final String FROZECARDTYPE_U = "U";//临时冻结
    //通知表LibClass informstatus 表是否通知
    public static final String INFORM_STATUS_N = "N";//未通知过
    /**
     * The inform status is N until a notice has been sent, then Y.
     */
    public static final String INFORM_STATUS_Y = "Y";//通知过
    /* 平台公告表  start*/
    public static final String FLATNO_TYPE_ESALES = "00"; //售卡专用平台编码
    public static final String FLATNO_TYPE_PAY = "01"; //充值中心1.0专用平台编码
    public static final String FLATNO_TYPE_PAY2 = "02"; //充值中心2.0专用平台编码
    /**
     * This is a route name, not a two-digit platform code like its neighbours, so it is not
     * comparable with FLATNO_TYPE_ values.
     */
    public static final String FLATNO_PAYCENTER2 = "PayCenter2.0"; //充值中心2.0专用页面route编码
    /* 平台公告表  end*/
    public static final String ADV_TYPE_TEXT = "0"; //文字公告
    /**
     * The advertisement type is 0 for text, 1 for a picture and 2 for a link.
     */
    public static final String ADV_TYPE_PICTURE = "1"; //图片公告
    public static final String ADV_TYPE_LINK = "2"; //外部链接
    /* 公告显示区域表  start*/
    public static final String DOMAIN_PAY_FLASH = "001"; //充值中心1.0 FLASH通告区
    /**
     * Display-area codes are three digits. 006 is not defined here, so the sequence jumps from 005
     * to 007.
     */
    public static final String DOMAIN_ESALES_FLASH = "002"; //售卡专用 FLASH通告区
    public static final String DOMAIN_PAY_BOTTOM = "003"; //充值中心1.0 屏幕底部区域
    public static final String DOMAIN_PAY2_RIGHT = "004"; //充值中心2.0 右侧资源区
    public static final String DOMAIN_PAY2_BOTTOM = "005"; //充值中心2.0 屏幕底部区域
    public static final String DOMAIN_INDEX_PLAY  = "007"; //网站首页滚动区域
    public static final String DOMAIN_THUNDER_ADV  = "008"; //盒子官网首页滚动区域
    public static final String DOMAIN_MEMBER_ADV  = "009"; //开通会员首页滚动区域


    /** 日结与充值类型 **/
    public static final String CARD_DAYENDTYEP_M = "M"; //整调
    /**
     * The day-end type is M or L. The coin recharge types that follow are A, B and C.
     */
    public static final String CARD_DAYENDTYPE_L = "L"; //零调
    public static final String CARD_THUNDERTYPE_NORMAL = "A"; //正常充值
    public static final String CARD_THUNDERTYPE_LARGES = "B"; //赠送
    public static final String CARD_THUNDERTYPE_PROMOT = "C"; //推广送点
    //盒子充值时 属性
    public static final String SP_UMP_ID = "100004"; //UMP
    /**
     * The SP ids are six-digit strings, listed here out of numeric order. Only exact string
     * equality identifies one.
     */
    public static final String SP_QISHUN_ID = "100003"; //旗舜
    public static final String SP_VPAY_ID = "100002";//风行
    public static final String SP_KONG_ID = "100001";//空中网
    public static final String SP_UNICOM_ID = "100005";//联通代理4.0
    //商牛直充请求返回码
    public static final String COPDIRECTPAY_CODE_OK = "00";//	处理成功
    /**
     * Going by the trailing comments, return codes group by their first digit: 1x user, 2x
     * copartner, 3x order, 9x system. 99 means the outcome is not yet known and is left for later
     * handling.
     */
    public static final String COPDIRECTPAY_CODE_INVALID_USERID = "10";//	用户ID错误
    public static final String COPDIRECTPAY_CODE_INVALID_USERSTATUS = "11";//	用户状态异常
    public static final String COPDIRECTPAY_CODE_INVALID_COPID = "20";//	商牛ID错误
    public static final String COPDIRECTPAY_CODE_INVALID_COPPWD = "21";//	商牛密码错误
    public static final String COPDIRECTPAY_CODE_INVALID_COPSTATUS = "22";//	商牛状态异常
    public static final String COPDIRECTPAY_CODE_LESS_BALANCE = "23";//	商牛余额不足
    public static final String COPDIRECTPAY_CODE_ORDERID_EXIST = "31";//	订单号存在
    public static final String COPDIRECTPAY_CODE_ORDERID_NOTEXIST = "32";//	订单号不存在
    public static final String COPDIRECTPAY_CODE_INVALID_ORDERID = "33";//	订单参数错误
    public static final String COPDIRECTPAY_CODE_CORE_ERR = "97";//	系统错误
    public static final String COPDIRECTPAY_CODE_DATA_CHANGED = "98";//	数据已更改
    public static final String COPDIRECTPAY_CODE_DATA_UNKNOW = "99";//	无法确定交易 稍后处理
	/**卡状态Int*/
	public static Hashtable<String, String> getCardstatusMap() {
		// A new Hashtable is built on every call, so callers can change their copy without
		// affecting anyone else. Its keys 0 to 8 are the CARD_STATUS_ values above.
		Hashtable<String, String> cardstatusmap= new Hashtable<String, String>();
		// 不存在
		cardstatusmap.put("0", "不存在");
		// 未激活
		cardstatusmap.put("1", "未激活");
		// 已激活
		cardstatusmap.put("2", "已激活");
		// 已作废
		cardstatusmap.put("3", " 已作废");
		// 已充值
		cardstatusmap.put("4", "已充值");
		// 待换卡
		cardstatusmap.put("5", "待换卡");
		// 已换卡
		cardstatusmap.put("6", "已换卡");
		// 已冻结
		cardstatusmap.put("7", "已冻结");
		// 临时冻结
		cardstatusmap.put("8", "临时冻结");
		return cardstatusmap;
	}
	
	/**
	 * This holds one entry, keyed forbiddenIp, once loadForbiddenIpsMap has run.
	 */
	private static Hashtable<String,List<LibClassD>> forbiddenIpMap=null;;
	/**
	 * Reads the ForbidenIp class rows and stores them under the key forbiddenIp. Callers must use
	 * that exact key, which differs from the class number.
	 */
	public static void loadForbiddenIpsMap() {
		// The facade query runs before the lock is taken, so the slow fetch never blocks readers
		// of the map.
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("ForbidenIp");
		// Only the first load creates the table; later loads reuse it. A reference returned
		// earlier by getForbiddenIpMap therefore sees the new list after a reload.
		if(forbiddenIpMap==null){
			forbiddenIpMap=new Hashtable<String, List<LibClassD>>();
		}
		// Hashtable methods lock on the table itself, which is the same monitor used here. A
		// concurrent get therefore waits while clear and put run and never sees the gap between
		// them.
		synchronized(forbiddenIpMap){
			forbiddenIpMap.clear();
			forbiddenIpMap.put("forbiddenIp", verifyips);
		}
	}
	public static Hashtable<String,List<LibClassD>>getForbiddenIpMap(){
		// The first read triggers the load. After that, the same table is returned until
		// loadForbiddenIpsMap is called again to refresh it.
		if(forbiddenIpMap == null){
			loadForbiddenIpsMap();
		}
		return forbiddenIpMap;
	}
	
	/**
	 * This cache holds the QishunIpSets rows under the key QishunIpSets.
	 */
	private static Hashtable<String,List<LibClassD>> QishunIpSetsMap=null;
	/**
	 * Loads on first access, then returns the same table on every later call.
	 */
	public static Hashtable<String, List<LibClassD>> getQishunIpSetsMap() {
		if(QishunIpSetsMap==null){
			loadQishunIpSetsMap();
		}
		return QishunIpSetsMap;
	}
	/**
	 * Fetches outside the lock, then swaps the single entry inside it, following the same steps as
	 * loadForbiddenIpsMap.
	 */
	public static void loadQishunIpSetsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("QishunIpSets");
		if(QishunIpSetsMap==null){
			QishunIpSetsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(QishunIpSetsMap){
			QishunIpSetsMap.clear();
			QishunIpSetsMap.put("QishunIpSets", verifyips);
		}
	}
	
	/**
	 * This cache holds the Ext99billIps rows under the key Ext99billIps.
	 */
	private static Hashtable<String,List<LibClassD>> Ext99billIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getExt99billIpsMap() {
		if(Ext99billIpsMap==null){
			loadExt99billIpsMap();
		}
		return Ext99billIpsMap;
	}
	/**
	 * Calling this again refreshes the entry in place, so holders of the table see the new list.
	 */
	public static void loadExt99billIpsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("Ext99billIps");
		if(Ext99billIpsMap==null){
			Ext99billIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(Ext99billIpsMap){
			Ext99billIpsMap.clear();
			Ext99billIpsMap.put("Ext99billIps", verifyips);
		}
	}
	
	/**
	 * This cache holds the YeepayIps rows under the key YeepayIps.
	 */
	private static Hashtable<String,List<LibClassD>> YeepayIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getYeepayIpsMap() {
		if(YeepayIpsMap==null){
			loadYeepayIpsMap();
		}
		return YeepayIpsMap;
	}
	/**
	 * Replaces the YeepayIps entry by clear then put, with both steps under the table's own
	 * monitor.
	 */
	public static void loadYeepayIpsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("YeepayIps");
		if(YeepayIpsMap==null){
			YeepayIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(YeepayIpsMap){
			YeepayIpsMap.clear();
			YeepayIpsMap.put("YeepayIps", verifyips);
		}
	}
	
	/**
	 * This cache holds the AlipayIps rows under the key AlipayIps.
	 */
	private static Hashtable<String,List<LibClassD>> AlipayIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getAlipayIpsMap() {
		if(AlipayIpsMap==null){
			loadAlipayIpsMap();
		}
		return AlipayIpsMap;
	}
	/**
	 * Refreshes the AlipayIps entry. The table object is created only on the first call.
	 */
	public static void loadAlipayIpsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("AlipayIps");
		if(AlipayIpsMap==null){
			AlipayIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(AlipayIpsMap){
			AlipayIpsMap.clear();
			AlipayIpsMap.put("AlipayIps", verifyips);
		}
	}
	
	/**
	 * This cache holds the KongIps rows under the key KongIps.
	 */
	private static Hashtable<String,List<LibClassD>> KongIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getKongIpsMap() {
		if(KongIpsMap==null){
			loadKongIpsMap();
		}
		return KongIpsMap;
	}
	/**
	 * Works like the other loaders, but first logs the number of rows fetched at debug level.
	 */
	public static void loadKongIpsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("KongIps");
		logger.debug("size="+verifyips.size());
		if(KongIpsMap==null){
			KongIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(KongIpsMap){
			KongIpsMap.clear();
			KongIpsMap.put("KongIps", verifyips);
		}
	}
	
	/**
	 * This cache holds the UnicomIps rows under the key UnicomIps.
	 */
	private static Hashtable<String,List<LibClassD>> UnicomIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getUnicomIpsMap() {
		if(UnicomIpsMap==null){
			loadUnicomIpsMap();
		}
		return UnicomIpsMap;
	}
	/**
	 * Works like loadKongIpsMap, including the debug log of the row count.
	 */
	public static void loadUnicomIpsMap() {
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("UnicomIps");
		logger.debug("size="+verifyips.size());
		if(UnicomIpsMap==null){
			UnicomIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(UnicomIpsMap){
			UnicomIpsMap.clear();
			UnicomIpsMap.put("UnicomIps", verifyips);
		}
	}
	
	/**
	 * This field is named Ext9pay, but its single entry is keyed Ext19payIps, the same string as
	 * the class number it loads.
	 */
	private static Hashtable<String,List<LibClassD>> Ext9payIpsMap=null;
	public static Hashtable<String, List<LibClassD>> getExt9payIpsMap() {
		if(Ext9payIpsMap==null){
			loadExt9payIpsMap();
		}
		return Ext9payIpsMap;
	}
	public static void loadExt9payIpsMap() {
		// The Ext19payIps class number equals LIBCLASS_19PAY_SETS.
		List<LibClassD> verifyips = IFacadeCommon.INSTANCE.getLibClassDByClassNo("Ext19payIps");
		if(Ext9payIpsMap==null){
			Ext9payIpsMap=new Hashtable<String, List<LibClassD>>();
		}
		synchronized(Ext9payIpsMap){
			Ext9payIpsMap.clear();
			// Readers must look up Ext19payIps, not a key matching the field name.
			Ext9payIpsMap.put("Ext19payIps", verifyips);
		}
	}
	
	/**
	 * The nested holder keeps the partner-channel cache out of the outer class's static state. Its
	 * map is built on the first call to getCopbizchannelMap and kept after that.
	 */
	private static class CopbizchannelSingletonHolder{
		/**
		 * This map stays null until the first read, then holds the loaded map for as long as the
		 * class is loaded. No method here clears or reloads it.
		 */
		private static Map<String, Copbizchannel> copbizchannelMap;
		private static Map<String, Copbizchannel> getCopbizchannelMap(){
			// The query runs only while the field is null. Every later call returns the same
			// HashMap object, so changes made by one caller are visible to all.
			if(copbizchannelMap == null){
				copbizchannelMap = loadCopbizchannelMap();
			}
			return copbizchannelMap;
		}
		
		/**
		 * Queries the partner channels whose type is "10" and indexes them by copartner id.
		 */
		private static Map<String,Copbizchannel> loadCopbizchannelMap(){
			logger.debug("load copbizchannelMap begin()");
			// A fresh Copbizchannel serves as the query filter, and only its channel type is set.
			Copbizchannel data = new Copbizchannel();
			//代理售卡
			String bizchanneltype = "10";
			data.setBizchanneltype(bizchanneltype);
			// The returned Sheet supplies both the row count that guards the loop and the row
			// list.
			Sheet<Copbizchannel> sheet = IFacade.INSTANCE.queryCopbizchannel(data,null);
			logger.debug("copbizchannelMap.getRowcount()="+sheet.getRowcount());
			Map<String,Copbizchannel> map = new HashMap<String,Copbizchannel>();
			// With a row count of 0, the loop is skipped and an empty map is returned, never null.
			// Callers can therefore call get without checking the map for null.
			if(sheet.getRowcount() > 0){
				List<Copbizchannel> copbizchannelList= sheet.getDatas();
				for (Copbizchannel copbizchannel : copbizchannelList) {
					// If two rows share a copartner id, the later row in the list replaces the
					// earlier one, so each id keeps one channel.
					map.put(copbizchannel.getCopartnerid(),copbizchannel);
				}
			}
			logger.debug("copbizchannelMap.size="+map.size());
			return map;
		}
	}
	
	/**
	 * This public entry point delegates to the holder, whose first call performs the facade query.
	 */
	public static Map<String, Copbizchannel> getCopbizchannelMap() {
		return CopbizchannelSingletonHolder.getCopbizchannelMap();
	}
}
