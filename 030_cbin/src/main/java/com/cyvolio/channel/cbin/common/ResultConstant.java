/*
 * Integer result codes that a DefaultResponse's getResult is compared against; only OK, 200, makes
 * isOk true. 300 marks an existing account, the 40x codes cover protocol, parameter and account
 * errors, and the 50x codes cover internal, database and authorization failures.
 */
package com.cyvolio.channel.cbin.common;

/**
 * 结果码常量
 * 
 */
public class ResultConstant {
	/**
	 * 已开通且通过校验
	 */
	public final static int OK = 200;
	
	
	public static final int USER_EXISTED = 300; //账户已存在
	
    //以下均为SrvApi接口错误码
    public final static int PROTOCOL_PARSE_ERROR = 401 ; //协议解析错误
    /**
     * 402 and 409 are not assigned in this table.
     */
    public final static int REQ_PARM_ILLEGAL = 403; //请求参数错误
    public final static int USER_NOT_EXISTE = 404; //账户不存在
    public final static int BINDED = 405; //账户已绑定
    public final static int USED = 406;//绑定账户已被使用
    public final static int UNBIND = 407;//账户未绑定
    public final static int CANT_BIND = 408;//账户不能绑定
    public final static int USERNO_TYPE_UNMATCH = 410;//账户与账户类型不匹配
    public final static int PASSWORD_INVALID = 411; //密码格式错误
    public final static int OLD_PASSWORD_ERROR = 412;//原密码错误
    public final static int NOT_SUPPORTED_USERTYPE = 413; //不能支持此用户类型
	
	public static final int INTERNAL_ERROR = 500; //系统内部错误
	public static final int DB_ERROR = 501; //数据库操作异常
    
	/**
	 * 系统未授权
	 */
	public static final int CMD_UNAUTH = 505;
}
