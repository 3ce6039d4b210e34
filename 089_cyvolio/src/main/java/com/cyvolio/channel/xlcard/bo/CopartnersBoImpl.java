/*
 * Business layer for agent partner records: most methods forward to the injected ICopartnersDao,
 * while the insert, freeze, delete and apply-number methods add rules around those calls. Creating
 * a partner also creates its login user and binds that user to the agent role through
 * IFacadeCommon, and deleting a partner removes those users and their role links first. Freezing
 * can cascade to every business channel of the partner through IFacade. createApplyNoteCd builds
 * application numbers from a date part and a daily counter, both kept in LibConfig rows.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopartnersDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.LibConfig;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.UserToRole;
import com.cyvolio.common.vo.Users;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CopartnersBoImpl extends BaseBo implements ICopartnersBo {
	/**
	 * Injected through the setter, and every DAO call in this class goes through the getter, so it
	 * must be set before any method runs.
	 */
	private ICopartnersDao copartnersDao;
	private static Logger logger = Logger.getLogger(CopartnersBoImpl.class);

	public ICopartnersDao getCopartnersDao() {
		return copartnersDao;
	}

	public void setCopartnersDao(ICopartnersDao copartnersDao) {
		this.copartnersDao = copartnersDao;
	}

	public String newCopartnerId() throws Exception {
		return getCopartnersDao().newCopartnerId();
	}

	public Copartners getCopartnersById(long seqid) {
		return getCopartnersDao().getCopartnersById(seqid);
	}

	public List<Users> getAllUsersInRoles(Roles role) {
		return getCopartnersDao().getAllUsersInRoles(role);
	}

	public void insertCopartners(Copartners data) throws XLCardRuntimeException {
		// 检查该商户是否存在相同的商户名称
		Copartners qurdata = new Copartners();
		// The probe carries only the partner name, and a result with one or more rows rejects the
		// insert; both duplicate checks run before any write.
		qurdata.setCopartnername(data.getCopartnername());
		if (queryCopartners(qurdata, null) != null
				&& queryCopartners(qurdata, null).getRowcount() > 0) {
			throw new XLCardRuntimeException("已经存在相同名称的代理商");
		}
		// 检查该商户是否存在相同的用户名称
		Users user = Users.findUser(data.getUserlogno());
		// findUser is given only the login, so the login must be unused by any user, not just by
		// this partner's users.
		if (user != null) {
			throw new XLCardRuntimeException("已经存在相同登录帐号的用户");
		}
		// 插入商户信息
		getCopartnersDao().insertCopartners(data);
		// 创建商户账号信息
		Users u = new Users();
		// Seqid 0 marks a new row, and the user is tied to the partner by copartnerno. The user
		// takes its contact fields from the partner, with linkman as the true name, is enabled
		// with inuse 1, and starts with the encrypted default password.
		u.setSeqid(0);
		u.setUserlogno(data.getUserlogno());
		u.setUserpassword(StringTools.encrypt("111111"));// 设置默认密码为111111
		u.setCopartnerno(data.getCopartnerno());
		u.setEditby(data.getEditby());
		u.setEdittime(data.getEdittime());
		u.setEmail(data.getEmail());
		u.setTel(data.getTel());
		u.setQq(data.getQq());
		u.setTruename(data.getLinkman());
		u.setInuse((short) 1);
		u.setUserlogintype("B");// "B"：商户用户(business)
		IFacadeCommon.INSTANCE.insertUsers(u);
		// 用户赋予商户权限
		UserToRole utr = new UserToRole();
		utr.setSeqid(0);
		// The new user is bound to the agent role as a SYS role, so it has agent rights as soon as
		// the partner exists.
		utr.setRoleno(CardFunctionConstant.CHECK_ROLES_AGENT);
		utr.setRoletype("SYS");
		utr.setUserlogno(data.getUserlogno());
		IFacadeCommon.INSTANCE.insertUserToRole(utr);
	}

	public void updateCopartners(Copartners data) throws XLCardRuntimeException {
		getCopartnersDao().updateCopartners(data);
	}

	/**
	 * Loads the stored partner by seqid, passes it with data to Utility.copyProperties and saves
	 * the stored object. With flag true, every channel of the partner is then set to the frozen
	 * status and stamped with data's editor and edit time.
	 */
	public void doFreeze(Copartners data, boolean flag) {
		Copartners olddata = IFacade.INSTANCE.getCopartnersById(data.getSeqid());
		Utility.copyProperties(olddata, data);
		getCopartnersDao().updateCopartners(olddata);

		if (flag) {
			// 冻结代理商需要将旗下的渠道全部冻结。
			Copbizchannel cb = new Copbizchannel();
			// The cascade keys on data.getCopartnerid(), so a caller freezing with flag true must
			// fill copartnerid on data, not only seqid.
			cb.setCopartnerid(data.getCopartnerid());
			Sheet<Copbizchannel> sheet = IFacade.INSTANCE.queryCopbizchannel(cb, null);
			List<Copbizchannel> list = sheet.getDatas();
			for (Copbizchannel copbizchannel : list) {
				Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(copbizchannel);
				oldcb.setEditby(data.getEditby());
				oldcb.setEdittime(data.getEdittime());
				oldcb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_FROZE);
				IFacade.INSTANCE.updateCopbizchannel(oldcb);
			}
		}
	}

	public void removeCopartners(Copartners data) {
		getCopartnersDao().removeCopartners(data);
	}

	public void removeNomalCopartners(long seqid) {
		//如果该商户已经给用户开通了通道或者有渠道正在申请，就删除不了这个
		Copartners c = IFacade.INSTANCE.getCopartnersById(seqid);

		Copbizchannel cb = new Copbizchannel();
		cb.setCopartnerid(c.getCopartnerid());
		Sheet<Copbizchannel> sheet = IFacade.INSTANCE.queryCopbizchannel(cb, null);
		
		Copbizchannelapply cba = new Copbizchannelapply();
		cba.setCopartnerid(c.getCopartnerid());
		Sheet<Copbizchannelapply> sheet2 = IFacade.INSTANCE.queryCopbizchannelapply(cba, null);
		logger.debug("Copbizchannel size="+sheet.getRowcount()+", Copbizchannelapply size="+sheet2.getRowcount());
		// Users and their role links are removed before the partner row, and the partner is
		// deleted only when both counts are zero.
		if(IFacade.INSTANCE.queryCopbizchannel(cb, null).getRowcount() <= 0
				&& sheet2.getRowcount() <= 0){
			//删除商户名下的用户信息
			List<Users> copuser = getCopartnersDao().queryCopUsers(c.getCopartnerno());
			for(Users u : copuser){
				//先移除用户角色
				List<Roles> roles = IFacadeCommon.INSTANCE.getAllRoles();
				// removeUserToRole is called for every known role, whether or not the user holds
				// it, and the role list is fetched again for each user.
				for(Roles sr : roles){
					IFacadeCommon.INSTANCE.removeUserToRole(sr.getRoleno(), sr.getRoletype(), u.getUserlogno());
				}
				IFacadeCommon.INSTANCE.removeUsers(u);
			}
			getCopartnersDao().removeCopartners(new long[]{seqid});
		}else{
			throw new XLCardRuntimeException("该代理商已有渠道信息生效或有渠道正在申请，不能删除！");
		}
	}

	public void removeCopartners(long... seqid) {
		// 审核通过或审批通过的商户不能删除
		for (long id : seqid) {
			Copartners c = getCopartnersById(id);
			if (c.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_AUDTI_SUCCEED) || c.getApplystatus().equals(CardFunctionConstant.AGENT_APPLY_APPROVE_SUCCEED)) {
				throw new XLCardRuntimeException("不能删除审核通过和审批通过的记录");
			}
		}

		for (long id : seqid) {
			// 删除商户名下的用户信息
			List<Users> copuser = getCopartnersDao().queryCopUsers(getCopartnersById(id).getCopartnerno());
			for (Users u : copuser) {
				// 先移除用户角色
				List<Roles> roles = IFacadeCommon.INSTANCE.getAllRoles();
				for (Roles sr : roles) {
					IFacadeCommon.INSTANCE.removeUserToRole(sr.getRoleno(), sr.getRoletype(), u.getUserlogno());
				}
				IFacadeCommon.INSTANCE.removeUsers(u);
			}
		}

		// 删除商户
		getCopartnersDao().removeCopartners(seqid);
	}

	public Sheet<Copartners> queryCopartners(Copartners idata, PagedFliper fliper) {
		return getCopartnersDao().queryCopartners(idata, fliper);
	}

	public List<Users> queryCopUsers(String copartnerno) {
		return getCopartnersDao().queryCopUsers(copartnerno);
	}

	public List<Copartners> getCopartnerIdAndName(String copstatus) {
		return getCopartnersDao().getCopartnerIdAndName(copstatus);
	}

	public Map<String, String> getNomalCopartnerIdAndName() {
		return getCopartnersDao().getNomalCopartnerIdAndName();
	}
	
	public Map<String, String> getNomalIgnoreCopStatusCopartners() {
		return getCopartnersDao().getNomalIgnoreCopStatusCopartners();
	}

	public Copartners findCopartners(Copartners data) {
		return getCopartnersDao().findCopartners(data);
	}

	/**
	 * synchronized stops two calls on this instance from reading the same counter, because the
	 * read, the increment and the write of the LibConfig rows are separate steps.
	 */
	public synchronized String createApplyNoteCd(String bizno) throws Exception{
		String curDate = "";	//当前数据库中保存的编号日期
		String nextDate = "";	//本次生成的编号日期
		String curSn = "";		//当前数据库中保存的编码
		String nextSn = "";		//本次生成的编号
		String nextApplyId = "";//申请单号
		
		List<LibConfig> libConfigListDate = IFacadeCommon.INSTANCE.getLibConfigByConfigNo(CardFunctionConstant.LIBCONFIG_APPLYNOTECD_DATE);
		List<LibConfig> libConfigListSn = IFacadeCommon.INSTANCE.getLibConfigByConfigNo(CardFunctionConstant.LIBCONFIG_APPLYNOTECD_SN);
		
		// Both config rows must exist; if either list is empty, the method throws without
		// generating a number.
		if(libConfigListDate.size()>0 && libConfigListSn.size()>0){
			LibConfig libconfigdate = libConfigListDate.get(0);
			LibConfig libconfigsn = libConfigListSn.get(0);
			
			curDate = libconfigdate.getConfigvalue();						//当前数据库中日期
			curSn = libconfigsn.getConfigvalue();							//当前数据库中SN
			nextDate = TimeUtil.dateofnow();
			// The date string is stripped of dashes and cut to its characters 2 through 7, giving
			// a six-character date part that is compared with the stored one.
			nextDate = nextDate.replaceAll("-", "").substring(2,8);			//本次生成日期
			// On a new date the counter restarts at 0, so the first number of that day gets
			// sequence 001, and the stored date is replaced.
			if(!curDate.equals(nextDate)){
				curSn = "0";
				libconfigdate.setConfigvalue(nextDate);
				IFacadeCommon.INSTANCE.updateLibConfig(libconfigdate);
			}
			
			BigInteger nextSnInt = new BigInteger(curSn).add(BigInteger.ONE);
			nextSn = nextSnInt.toString();
			libconfigsn.setConfigvalue(nextSn);
			// The incremented counter is saved before the id is formatted and checked.
			IFacadeCommon.INSTANCE.updateLibConfig(libconfigsn);
			// Left-pads the counter to three digits: 42 becomes "0" + "42" = "042". A counter of
			// four or more digits makes substring throw StringIndexOutOfBoundsException.
			nextSn = "000".substring(nextSn.length())+nextSn;
			nextApplyId = bizno+nextDate+nextSn;
			// With a six-character date part and a three-digit sequence, only a one-character
			// bizno gives the required length of 10.
			if(nextApplyId.length()!=10){
				throw new Exception("申请单号长度错误["+nextApplyId+"]");
			}
			return nextApplyId;
		}
		throw new Exception("系统配置表无指定参数");
	}
	
	public List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel data) {
		return getCopartnersDao().queryCopartnersByCopbizchannel(data);
	}
	
	//查询商户标识和商户名称
	public List<Copartners> getNomalCopartnerFlagAndName(String copstatus) {
		return getCopartnersDao().getNomalCopartnerFlagAndName(copstatus);
	}

}
