/*
 * Manages fee-user accounts. CRUD calls go to the injected IFeeusersDao, and registerFeeusers
 * builds a zeroed account and saves it through IFacade. The doFrozed, doNomal and doClosed methods
 * ask a remote service, via ThunderCoreServiceUtil, to change a user's status. Each status change
 * draws a fresh 18-character apply id from createApplyId, resolves the user id from the display
 * name, and sends the business number and key read from configuration. A non-OK return code
 * becomes an exception named from the code table when the code is listed there. The two-argument
 * variants then pass the remark and the same apply id to the status log update.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.thundercore.client.response.ChguserstuResponse;
import com.cyvolio.channel.xlthundercore.dao.IFeeusersDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlthundercore.util.ThunderCoreServiceUtil;
import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class FeeusersBoImpl extends BaseBo implements IFeeusersBo{

private static Logger logger =Logger.getLogger(TransBoImpl.class);


    private IFeeusersDao feeusersDao;
    /**
     * Both values are read from ApplicationConfigUtil once, when the instance is built, so a later
     * configuration change is not seen by an existing instance.
     */
    private String bizNostr=ApplicationConfigUtil.getThunderCorebizNo();
    private String bizKey=ApplicationConfigUtil.getThunderCorebizKey();


    public void deleteFeeusersById(long... seqids) {
        getFeeusersDao().deleteFeeusersById(seqids);
    }

    public void deleteFeeusers(Feeusers data) {
        getFeeusersDao().deleteFeeusers(data);
    }

    public Feeusers getFeeusersById(long seqid) {
        return getFeeusersDao().getFeeusersById(seqid);
    }

    public void insertFeeusers(Feeusers data) throws Exception {
        getFeeusersDao().insertFeeusers(data);
    }

    public Sheet<Feeusers> queryFeeusers(Feeusers data, PagedFliper fliper) throws Exception {
        return getFeeusersDao().queryFeeusers(data, fliper);
    }

    public void updateFeeusers(Feeusers data) throws Exception {
        getFeeusersDao().updateFeeusers(data);
    }


    public IFeeusersDao getFeeusersDao() {
        return feeusersDao;
    }

    public void setFeeusersDao(IFeeusersDao feeusersDao) {
        this.feeusersDao = feeusersDao;
    }


    public  Feeusers getFeeusersByUserid(String userid) throws Exception{

        return getFeeusersDao().getFeeusersByUserId(userid);

    }

	public int getFeeusersCount(Feeusers data) throws Exception {
		return getFeeusersDao().getFeeusersCount(data);
	}
	/**
	 * Any failure other than XLTransException is wrapped with RTN_CODE_UNKNOW, so callers only
	 * ever catch one exception type. An XLTransException is logged and rethrown unchanged.
	 */
	public void registerFeeusers(String userId, String usershow)throws XLTransException {
		try{
			logger.info("begin registerFeeusers "+" userId="+userId);
			// A new account starts with zero balance, frozen amount and totals, and with empty
			// last-recharge and last-consume times.
			Feeusers newuser = new Feeusers();
			newuser.setUserid(userId);
			newuser.setUsershow(usershow);
			newuser.setUsertype(ThundercoreConstant.USER_TYPE_THUNDER);
			newuser.setUserstatus(ThundercoreConstant.USER_STATUS_NORMAL);
			newuser.setBalance(0.0);
			newuser.setFroze(0.0);
			newuser.setRechargesum(0.0);
			newuser.setConsumesum(0.0);
			newuser.setOpentime(Utility.timeofnow());
			newuser.setLastrechargetime("");
			newuser.setLastconsumetime("");
			newuser.setRemark("balance ok");
			// The insert goes through IFacade rather than this class's own DAO.
			IFacade.INSTANCE.insertFeeusers(newuser);
		}catch(XLTransException e){
			logger.error("registerFeeusers XLTransException:"+e.getMessage());
			throw e;
		}catch(Exception e){
			logger.error("registerFeeusers Exception:"+e.getMessage());
			throw new XLTransException(e.getMessage(),ThundercoreConstant.RTN_CODE_UNKNOW);
		}
	}
	/**
	 * Two-digit suffix counter shared by every instance in the JVM. The reset below keeps the
	 * values it hands out within 0 to 99.
	 */
	private static int sequence = 0 ; 
    /**
     * Builds the id from three parts: six characters of today's date starting at index 2, ten
     * characters of the trade serial starting at index 3, and the counter formatted by
     * createSerial to two characters. The counter resets only once it exceeds 99. After 99 is used
     * it becomes 100, and the next call resets it to 0 before use.
     */
    public synchronized String createApplyId() throws Exception{
    	//申请号由yymmdd+交易流水号截取10位+2位序列号组成，共18位
    	String nextApplyId = "";
        if(sequence>99){
            sequence = 0;
        }
    	nextApplyId = Utility.dateofnowonlynumber().substring(2,8)+
        		Utility.getTradeSn().substring(3, 13)+
        		Utility.createSerial(""+sequence,2);
    	sequence++;
    	// The date and serial slices are fixed at 6 and 10 characters by substring, so a wrong
    	// length here can only come from the counter suffix.
    	if(nextApplyId.length()!=18)
    		throw new Exception("业务申请号长度错误["+nextApplyId+"]");
    	return nextApplyId;	
    }
    
	public void doFrozed(String userShow) throws Exception {
		//冻结
		String applyId= createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        
        // Sends the status letter F with the new apply id. Only the returned code decides success.
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"F");
        logger.debug("code="+rm.getRtnCode());
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	// On failure, the code is looked up in the code table so the exception carries its
        	// readable name. An unlisted code falls through to the generic message, which holds
        	// the raw code.
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }
	}

	/**
	 * Same flow as doFrozed(String), but sends the status letter N.
	 */
	public void doNomal(String userShow) throws Exception {
		//常态
		String applyId = createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"N");
        logger.debug("code="+rm.getRtnCode());                                                               
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }
	}

	/**
	 * Same flow as doFrozed(String), but sends the status letter C.
	 */
	public void doClosed(String userShow) throws Exception {
		//销户
		String applyId = createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"C");
        logger.debug("code="+rm.getRtnCode());
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }		
	}

	/**
	 * Runs the same remote change as doFrozed(String). The remark is recorded only after an OK
	 * code, so a failed change leaves the log untouched.
	 */
	public void doFrozed(String userShow, String remark) throws Exception {
		//冻结
		String applyId= createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"F");
        logger.debug("code="+rm.getRtnCode());
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }
        //更新用户状态日志备注
        Userstatuslog userstatuslog = new Userstatuslog();
        userstatuslog.setBizno(bizNostr);
        userstatuslog.setApplyid(applyId);
        userstatuslog.setRemark(remark);
        userstatuslog.setUserid(userId);
        userstatuslog.setUsershow(userShow);
        updateUserStatusLog(userstatuslog);
        
	}
	/**
	 * Delegates to IFacade and reports nothing back to the caller.
	 */
	public void updateUserStatusLog(Userstatuslog data ){
		IFacade.INSTANCE.updateUserstatuslogRemark(data);
	}
	/**
	 * Status N variant of the remark flow. The remark is written only after an OK response.
	 */
	public void doNomal(String userShow, String remark) throws Exception {
		//常态
		String applyId = createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"N");
        logger.debug("code="+rm.getRtnCode());                                                               
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }
        //更新用户状态日志备注
        Userstatuslog userstatuslog = new Userstatuslog();
        userstatuslog.setBizno(bizNostr);
        userstatuslog.setApplyid(applyId);
        userstatuslog.setRemark(remark);
        userstatuslog.setUserid(userId);
        userstatuslog.setUsershow(userShow);
        updateUserStatusLog(userstatuslog);
	}

	/**
	 * Status C variant of the remark flow. The remark is written only after an OK response.
	 */
	public void doClosed(String userShow, String remark) throws Exception {
		//销户
		String applyId = createApplyId();
		String userId = UserUtility.getUserIdByUserName(userShow);
        ChguserstuResponse rm = ThunderCoreServiceUtil.chgUserStatus(bizNostr,bizKey,applyId,userShow,userId,"C");
        logger.debug("code="+rm.getRtnCode());
        if (!rm.getRtnCode().equals(ThundercoreConstant.RTN_CODE_OK)) {
        	List<Libclassd>  list = Libclassm.getLibclassdValues(ThundercoreConstant.LIBCLASS_CODE_TYPE);
        	for (int i = 0; i < list.size(); i++) {
				if(list.get(i).getItemno().equals(rm.getRtnCode()))
					throw new Exception(""+list.get(i).getItemname());
			}
        	throw new Exception("用户状态变更失败["+rm.getRtnCode()+"]");
        }		
        //更新用户状态日志备注
        Userstatuslog userstatuslog = new Userstatuslog();
        userstatuslog.setBizno(bizNostr);
        userstatuslog.setApplyid(applyId);
        userstatuslog.setRemark(remark);
        userstatuslog.setUserid(userId);
        userstatuslog.setUsershow(userShow);
        updateUserStatusLog(userstatuslog);
	}
}
