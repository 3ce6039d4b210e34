/*
 * Unfreezes a user and refreshes which account actions the page offers. It looks up the user name
 * for the given id, asks the facade to restore the user to normal (optionally with a remark), then
 * reloads that fee-user record. On the reloaded record it enables freeze and close, disables
 * unfreeze, and stores it back under "tc_feeusers". It finally reruns the fee-user search.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.common.util.FunRef;

import org.apache.log4j.Logger;

/**
 * 解冻用户，并刷新Feeusers的操作控制：
 *  控制详见：Feeusers@getFrozedEnable,getClosedEnable,getNomalEnable
 */
@FunRef("TcFrozeToNomal")
public class ThunderfrozeToNomalManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(ThunderfrozeToNomalManagedBean.class);
	
	/**
	 * authenticateRun is called before the try, so its exception reaches the caller. A failure
	 * inside the try, from the name lookup, the facade or the reload, is shown through alertJS
	 * with the exception message instead of being thrown.
	 */
	public void goNomal(String userid)throws Exception{
		logger.debug("enter goNomal() method");
		System.out.println("enter goNormal() method");
		authenticateRun();
		try{
			String userName = UserUtility.getUserNameByUserId(userid);
			String inneruserid = userid;
			facade.doNomal(userName);
			//用inneruserid查询此feeUser
			if(isNotEmpty(inneruserid)){
				Feeusers user = facade.getFeeusersByUserid(inneruserid);
				user.setFrozedEnable(true);
				user.setClosedEnable(true);
				user.setNomalEnable(false);
				this.mergeBean(user, "tc_feeusers");
				alertJS("操作成功!");
			}else{
				alertJS("操作失败!");
			}
		}catch (Exception e) {
			alertJS(e.getMessage());
		}
		// The refresh sits after the try, so it runs whether the unfreeze succeeded or not.
		FeeusersManagedBean  feeusersManagedBean = new FeeusersManagedBean();
		feeusersManagedBean.searchFeeusers();
	}

	/**
	 * This overload follows the same steps but passes the remark to the facade. It shows no alert
	 * on success, only on failure.
	 */
	public void goNomal(String userid,String remark)throws Exception{
		logger.debug("enter goNomal() method");
		System.out.println("enter goNormal() method");
		authenticateRun();
		try{
			String userName = UserUtility.getUserNameByUserId(userid);
			String inneruserid = userid;
			System.out.println("进行解冻操作-------------->username="+userName+",remark="+remark);
			facade.doNomal(userName,remark);
			//用inneruserid查询此feeUser
			if(isNotEmpty(inneruserid)){
				Feeusers user = facade.getFeeusersByUserid(inneruserid);
				user.setFrozedEnable(true);
				user.setClosedEnable(true);
				user.setNomalEnable(false);
				this.mergeBean(user, "tc_feeusers");
			}else{
				alertJS("操作失败!");
			}
		}catch (Exception e) {
			System.out.println(e.getMessage());
			alertJS(e.getMessage());
		}
		FeeusersManagedBean  feeusersManagedBean = new FeeusersManagedBean();
		feeusersManagedBean.searchFeeusers();
	}
}
