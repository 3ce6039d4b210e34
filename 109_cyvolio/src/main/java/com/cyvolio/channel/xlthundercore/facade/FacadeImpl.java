/*
 * Gives callers one IFacade entry point over many business objects. Most methods take a business
 * object from the injected BoFactory and pass their arguments and result straight through, adding
 * no checks, caching or exception handling. The only state is the factory reference, which has to
 * be set through setBoFactory before any other call. The calls cover several groups: record upkeep
 * for each entity type (find by example, get by seqid, insert, update, delete, paged query), user
 * status changes, sum and report queries, day-end processing, and a block of Trans-in, Trans-out
 * operations handled by the Trans business object. Checked exceptions declared by the business
 * layer reach the caller unchanged.
 */
package com.cyvolio.channel.xlthundercore.facade;

import com.cyvolio.channel.xlthundercore.bo.BoFactory;
import com.cyvolio.channel.xlthundercore.util.XLThunderCoreException;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Alarms;
import com.cyvolio.channel.xlthundercore.vo.Balancecontrol;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.channel.xlthundercore.vo.Daybalance;
import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.channel.xlthundercore.vo.Dayitem;
import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.channel.xlthundercore.vo.Items;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.channel.xlthundercore.vo.Monitbizno;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozerst;
import com.cyvolio.channel.xlthundercore.vo.Thunderfrozersthis;
import com.cyvolio.channel.xlthundercore.vo.Thundertrans;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfail;
import com.cyvolio.channel.xlthundercore.vo.Thundertransfailhis;
import com.cyvolio.channel.xlthundercore.vo.Trans;
import com.cyvolio.channel.xlthundercore.vo.UserBonusInfo;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IFacade by forwarding, so the business behaviour behind each forwarding method is
 * decided by whichever objects the injected factory hands out.
 */
public class FacadeImpl implements IFacade {
    /**
     * Holds the single collaborator behind the forwarding methods. It stays null until
     * setBoFactory runs, and every forwarding method dereferences it through getBoFactory, so any
     * such call made before injection ends in a NullPointerException.
     */
    private BoFactory boFactory;

    /**
     * Setter injection point. It may be called again later. Each method re-reads the reference
     * through getBoFactory on every call, so a replacement factory takes effect from the next call
     * onward.
     */
    public void setBoFactory(BoFactory boFactory) {
        this.boFactory = boFactory;
    }

    /**
     * The forwarding methods all go through this accessor rather than reading the field. Because
     * the class is not final, a subclass that overrides it would redirect every forwarded call at
     * once.
     */
    public BoFactory getBoFactory() {
        return this.boFactory;
    }
    
    /**
     * Starts the Feeusers calls. The lookup by numeric seqid here and the lookup by userid below
     * go to the same Feeusers business object, which decides what a missing user yields. The
     * facade returns that answer as it is.
     */
    @Override
    public Feeusers getFeeusersById(long seqid) throws Exception {
        return getBoFactory().getFeeusersBo().getFeeusersById(seqid);
    }

    @Override
    public void insertFeeusers(Feeusers data) throws Exception {
    	getBoFactory().getFeeusersBo().insertFeeusers(data);
    }

    @Override
    public void updateFeeusers(Feeusers data) throws Exception {
    	getBoFactory().getFeeusersBo().updateFeeusers(data);
    }

    /**
     * The ids arrive as a varargs array and are passed on whole, so one call can remove several
     * rows. A call with no ids hands an empty array to the business object, which decides what
     * that means.
     */
    @Override
    public void deleteFeeusersById(long... seqids) {
    	getBoFactory().getFeeusersBo().deleteFeeusersById(seqids);
    }

    @Override
    public void deleteFeeusers(Feeusers data) {
    	getBoFactory().getFeeusersBo().deleteFeeusers(data);
    }

    /**
     * Paged search. The data argument carries the filter values and fliper carries the paging
     * request. The Sheet built by the business object is returned without any change.
     */
    @Override
    public Sheet<Feeusers> queryFeeusers(Feeusers data, PagedFliper fliper)
    		throws Exception {
        return getBoFactory().getFeeusersBo().queryFeeusers(data,fliper);
    }
    
	@Override
	public Feeusers getFeeusersByUserid(String userid) throws Exception {
		return getBoFactory().getFeeusersBo().getFeeusersByUserid(userid);
	}

	/**
	 * Takes the same kind of Feeusers filter object as queryFeeusers but returns only the int
	 * count computed by the business object.
	 */
	@Override
	public int getFeeusersCount(Feeusers data) throws Exception {
		return getBoFactory().getFeeusersBo().getFeeusersCount(data);
	}

	/**
	 * Building the identifier is left entirely to the Feeusers business object. The facade neither
	 * stores nor checks the string it returns.
	 */
	@Override
	public String createApplyId() throws Exception {
		return getBoFactory().getFeeusersBo().createApplyId();
	}
	
	/**
	 * The three one-argument status changes (doFrozed, doNomal, doClosed) take only a user id. The
	 * two-argument overloads near the end of the class add a remark and reach separate business
	 * methods, so a change to status handling may need to cover both forms.
	 */
	@Override
	public void doFrozed(String userId) throws Exception {
		getBoFactory().getFeeusersBo().doFrozed(userId);
	}

	@Override
	public void doNomal(String userId) throws Exception {
		getBoFactory().getFeeusersBo().doNomal(userId);
	}

	@Override
	public void doClosed(String userId) throws Exception {
		getBoFactory().getFeeusersBo().doClosed(userId);
	}
	
	/**
	 * The usertype argument is passed on unchanged as the class number for the Libclassd lookup.
	 * The match is made by the Libclassd business object, not here.
	 */
	@Override
	public List<Libclassd> getLibClassDByClassNo(String usertype) {
		return getBoFactory().getLibclassdBo().getLibClassDByClassNo(usertype);
	}

    /**
     * Thundertrans rows are fetched with the pair seqid and transby rather than seqid alone. Both
     * values go to the business object, and deleteThundertransById below takes the same pair.
     */
    @Override
    public Thundertrans getThundertransById(long seqid, String transby)
            throws Exception {
        return getBoFactory().getThundertransBo().getThundertransById(seqid, transby);
    }

    @Override
    public void insertThundertrans(Thundertrans data) throws Exception {
        getBoFactory().getThundertransBo().insertThundertrans(data);
    }
    
	@Override
	public void updateThundertrans(Thundertrans data) throws Exception
	{
    	getBoFactory().getThundertransBo().updateThundertrans(data);
	}

	/**
	 * Passes a user id, a transaction kind, a from and to time given as strings, and a list of biz
	 * numbers, and returns the int the Thundertrans business object computes. The time strings are
	 * not parsed or checked here, so their format is whatever that object expects.
	 */
	@Override
	public int thunderAddCondAct(String userid,String transkind,String fromtime,String totime,ArrayList<String> biznolist) throws Exception
	{
		return getBoFactory().getThundertransBo().thunderAddCondAct(userid,transkind,fromtime,totime,biznolist);
	}
	
	/**
	 * Unlike the varargs delete methods elsewhere, this takes one id together with the transby
	 * value, matching the two-part key used by getThundertransById.
	 */
	@Override
    public void deleteThundertransById(long seqids, String transby) throws Exception {
		getBoFactory().getThundertransBo().deleteThundertransById(seqids,transby);
    }
	
    @Override
    public Sheet<Thundertrans> queryThundertrans(Thundertrans data, PagedFliper fliper)
    		throws Exception {
        return getBoFactory().getThundertransBo().queryThundertrans(data,fliper);
    }
    
    /**
     * Returns the distinct user ids that the business object finds for the filter in data, as a
     * plain list rather than a paged Sheet.
     */
    @Override
    public List<String> getThundertransDistinctUserId(Thundertrans data)
    		throws Exception {
        return getBoFactory().getThundertransBo().getThundertransDistinctUserId(data);
    }

    /**
     * Recharge, consume and transfer here work on a Thundertrans through the Thundertrans business
     * object. The Trans-based doTransRecharge, doTransConsume and doTransTransfer further down go
     * through the Trans business object instead, so the two sets are separate paths.
     */
    @Override
    public void doRecharge(Thundertrans data) throws Exception {
        getBoFactory().getThundertransBo().doRecharge(data);
    }

    @Override
    public void doConsume(Thundertrans data) throws Exception {
        getBoFactory().getThundertransBo().doConsume(data);
    }

    /**
     * The source side of the transfer travels inside data, while the receiving side is the
     * separate transTo string. Both are handed to the business object in that order.
     */
    @Override
    public void doTransfer(Thundertrans data, String transTo) throws Exception {
        getBoFactory().getThundertransBo().doTransfer(data, transTo);
    }

	/**
	 * Takes no arguments and returns nothing, so its whole effect happens inside the Thundertrans
	 * business object. The facade keeps nothing from the call.
	 */
	@Override
	public void doLoadPara() throws Exception {
		getBoFactory().getThundertransBo().doLoadPara();
	}
	
	/**
	 * The Userstatuslog calls follow the common pattern: delete by example or by ids, find by
	 * example, get by seqid, insert, paged query and update, each a single forwarding call. Unlike
	 * most Feeusers calls, none of them declares a checked exception.
	 */
	@Override
	public void deleteUserstatuslog(Userstatuslog data) {
		getBoFactory().getUserstatuslogBo().deleteUserstatuslog(data);
    }
	
	@Override
	public void deleteUserstatuslogById(long... seqids) {
		getBoFactory().getUserstatuslogBo().deleteUserstatuslogById(seqids);
    }
	
	@Override
	public Userstatuslog findUserstatuslog(Userstatuslog data){
		return getBoFactory().getUserstatuslogBo().findUserstatuslog(data);
    } 
	
	@Override
	public Userstatuslog getUserstatuslogById(long seqid){
		return getBoFactory().getUserstatuslogBo().getUserstatuslogById(seqid);
    } 
	
	@Override
	public void insertUserstatuslog(Userstatuslog data) {
		getBoFactory().getUserstatuslogBo().insertUserstatuslog(data);
    }
	
	@Override
	public Sheet<Userstatuslog> queryUserstatuslog(Userstatuslog data, PagedFliper fliper){
		return getBoFactory().getUserstatuslogBo().queryUserstatuslog(data,fliper);
    }
	
	@Override
	public void updateUserstatuslog(Userstatuslog data){
		getBoFactory().getUserstatuslogBo().updateUserstatuslog(data);
    }
	
	/**
	 * The Thundertransfail calls use the same seven-call pattern over the Thundertransfail
	 * business object, with no checked exceptions declared.
	 */
	@Override
	public void deleteThundertransfail(Thundertransfail data) {
		getBoFactory().getThundertransfailBo().deleteThundertransfail(data);
    }
	
	@Override
	public void deleteThundertransfailById(long... seqids) {
		getBoFactory().getThundertransfailBo().deleteThundertransfailById(seqids);
    }
	
	@Override
	public Thundertransfail findThundertransfail(Thundertransfail data){
		return getBoFactory().getThundertransfailBo().findThundertransfail(data);
    } 
	
	@Override
	public Thundertransfail getThundertransfailById(long seqid){
		return getBoFactory().getThundertransfailBo().getThundertransfailById(seqid);
    } 
	
	@Override
	public void insertThundertransfail(Thundertransfail data) {
		getBoFactory().getThundertransfailBo().insertThundertransfail(data);
    }
	
	@Override
	public Sheet<Thundertransfail> queryThundertransfail(Thundertransfail data, PagedFliper fliper){
		return getBoFactory().getThundertransfailBo().queryThundertransfail(data,fliper);
    }
	
	@Override
	public void updateThundertransfail(Thundertransfail data){
		getBoFactory().getThundertransfailBo().updateThundertransfail(data);
    }
	
	/**
	 * The Thunderfroze calls start here with the usual by-example and by-id calls. The settle and
	 * rollback operations that take a numeric id follow the update method.
	 */
	@Override
	public void deleteThunderfroze(Thunderfroze data) {
		getBoFactory().getThunderfrozeBo().deleteThunderfroze(data);
    }
	
	@Override
	public void deleteThunderfrozeById(long... seqids) {
		getBoFactory().getThunderfrozeBo().deleteThunderfrozeById(seqids);
    }
	
	@Override
	public Thunderfroze findThunderfroze(Thunderfroze data){
		return getBoFactory().getThunderfrozeBo().findThunderfroze(data);
    } 
	
	@Override
	public Thunderfroze getThunderfrozeById(long seqid){
		return getBoFactory().getThunderfrozeBo().getThunderfrozeById(seqid);
    } 
	
	@Override
	public void insertThunderfroze(Thunderfroze data) {
		getBoFactory().getThunderfrozeBo().insertThunderfroze(data);
    }
	
	@Override
	public Sheet<Thunderfroze> queryThunderfroze(Thunderfroze data, PagedFliper fliper){
		return getBoFactory().getThunderfrozeBo().queryThunderfroze(data,fliper);
    }
	
	@Override
	public void updateThunderfroze(Thunderfroze data){
    	getBoFactory().getThunderfrozeBo().updateThunderfroze(data);
    }
	
	/**
	 * Settles the freeze with the numeric id for the given amount through the Thunderfroze
	 * business object. A doTransCommitfz that takes a Trans appears later and goes to the Trans
	 * business object, and Java picks between them by argument types, so a caller passing (long,
	 * double) lands here.
	 */
	@Override
    public void doTransCommitfz(long id, double transValue) throws Exception {
        getBoFactory().getThunderfrozeBo().doTransCommitfz(id, transValue);
    }

    /**
     * Undoes the freeze with the numeric id through the Thunderfroze business object. The Trans
     * overload further down goes to the Trans business object instead.
     */
    @Override
    public void doTransRollbackfz(long id) throws Exception {
        getBoFactory().getThunderfrozeBo().doTransRollbackfz(id);
    }
	
	/**
	 * The Thunderfrozerst calls use the same pattern over their own business object.
	 */
	@Override
	public void deleteThunderfrozerst(Thunderfrozerst data) {
		getBoFactory().getThunderfrozerstBo().deleteThunderfrozerst(data);
    }
	
	@Override
	public void deleteThunderfrozerstById(long... seqids) {
		getBoFactory().getThunderfrozerstBo().deleteThunderfrozerstById(seqids);
    }
	
	@Override
	public Thunderfrozerst findThunderfrozerst(Thunderfrozerst data){
		return getBoFactory().getThunderfrozerstBo().findThunderfrozerst(data);
    } 
	
	@Override
	public Thunderfrozerst getThunderfrozerstById(long seqid){
		return getBoFactory().getThunderfrozerstBo().getThunderfrozerstById(seqid);
    } 
	
	@Override
	public void insertThunderfrozerst(Thunderfrozerst data) {
		getBoFactory().getThunderfrozerstBo().insertThunderfrozerst(data);
    }
	
	@Override
	public Sheet<Thunderfrozerst> queryThunderfrozerst(Thunderfrozerst data, PagedFliper fliper){
		return getBoFactory().getThunderfrozerstBo().queryThunderfrozerst(data,fliper);
    }
	
	@Override
	public void updateThunderfrozerst(Thunderfrozerst data){
    	getBoFactory().getThunderfrozerstBo().updateThunderfrozerst(data);
    }
	
	/**
	 * The Thunderfrozersthis calls mirror the Thunderfrozerst set above, but each goes to the
	 * separate Thunderfrozersthis business object.
	 */
	@Override
	public void deleteThunderfrozersthis(Thunderfrozersthis data) {
		getBoFactory().getThunderfrozersthisBo().deleteThunderfrozersthis(data);
    }
	
	@Override
	public void deleteThunderfrozersthisById(long... seqids) {
		getBoFactory().getThunderfrozersthisBo().deleteThunderfrozersthisById(seqids);
    }
	
	@Override
	public Thunderfrozersthis findThunderfrozersthis(Thunderfrozersthis data){
		return getBoFactory().getThunderfrozersthisBo().findThunderfrozersthis(data);
    } 
	
	@Override
	public Thunderfrozersthis getThunderfrozersthisById(long seqid){
		return getBoFactory().getThunderfrozersthisBo().getThunderfrozersthisById(seqid);
    } 
	
	@Override
	public void insertThunderfrozersthis(Thunderfrozersthis data) {
		getBoFactory().getThunderfrozersthisBo().insertThunderfrozersthis(data);
    }
	
	@Override
	public Sheet<Thunderfrozersthis> queryThunderfrozersthis(Thunderfrozersthis data, PagedFliper fliper){
		return getBoFactory().getThunderfrozersthisBo().queryThunderfrozersthis(data,fliper);
    }
	
	@Override
	public void updateThunderfrozersthis(Thunderfrozersthis data){
    	getBoFactory().getThunderfrozersthisBo().updateThunderfrozersthis(data);
    }
	
	/**
	 * The Accountitem calls follow the usual pattern. The sum and distinct-user helpers for this
	 * type appear further down.
	 */
	@Override
	public void deleteAccountitem(Accountitem data) {
		getBoFactory().getAccountitemBo().deleteAccountitem(data);
    }
	
	@Override
	public void deleteAccountitemById(long... seqids) {
		getBoFactory().getAccountitemBo().deleteAccountitemById(seqids);
    }
	
	@Override
	public Accountitem findAccountitem(Accountitem data){
		return getBoFactory().getAccountitemBo().findAccountitem(data);
    } 
	
	@Override
	public Accountitem getAccountitemById(long seqid){
		return getBoFactory().getAccountitemBo().getAccountitemById(seqid);
    } 
	
	@Override
	public void insertAccountitem(Accountitem data) {
		getBoFactory().getAccountitemBo().insertAccountitem(data);
    }
	
	@Override
	public Sheet<Accountitem> queryAccountitem(Accountitem data, PagedFliper fliper){
		return getBoFactory().getAccountitemBo().queryAccountitem(data,fliper);
    }
	
	@Override
	public void updateAccountitem(Accountitem data){
		getBoFactory().getAccountitemBo().updateAccountitem(data);
    }    
	
	/**
	 * The Accountitemhis calls use the same pattern over their own business object, which also
	 * serves the reports that follow this group.
	 */
	@Override
	public void deleteAccountitemhis(Accountitemhis data) {
		getBoFactory().getAccountitemhisBo().deleteAccountitemhis(data);
    }
	
	@Override
	public void deleteAccountitemhisById(long... seqids) {
		getBoFactory().getAccountitemhisBo().deleteAccountitemhisById(seqids);
    }
	
	@Override
	public Accountitemhis findAccountitemhis(Accountitemhis data){
		return getBoFactory().getAccountitemhisBo().findAccountitemhis(data);
    } 
	
	@Override
	public Accountitemhis getAccountitemhisById(long seqid){
		return getBoFactory().getAccountitemhisBo().getAccountitemhisById(seqid);
    } 
	
	@Override
	public void insertAccountitemhis(Accountitemhis data) {
		getBoFactory().getAccountitemhisBo().insertAccountitemhis(data);
    }
	
	@Override
	public Sheet<Accountitemhis> queryAccountitemhis(Accountitemhis data, PagedFliper fliper){
		return getBoFactory().getAccountitemhisBo().queryAccountitemhis(data,fliper);
    }
	
	@Override
	public void updateAccountitemhis(Accountitemhis data){
		getBoFactory().getAccountitemhisBo().updateAccountitemhis(data);
    }
	
	/**
	 * The filter is an Accountitem, yet the call is answered by the Accountitemhis business object
	 * and returns Bizinfo rows. A change to this report belongs there, not in the Accountitem
	 * business object.
	 */
	@Override
	public List<Bizinfo> statBizchannelReport(Accountitem data){
		return getBoFactory().getAccountitemhisBo().statBizchannelReport(data);
    }
	
	/**
	 * The Libconfig calls follow the usual pattern. A lookup by config number appears further
	 * down.
	 */
	@Override
	public Libconfig getLibconfigById(long seqid){
		return getBoFactory().getLibconfigBo().getLibconfigById(seqid);
    } 
	
	@Override
	public Libconfig findLibconfig(Libconfig data){
		return getBoFactory().getLibconfigBo().findLibconfig(data);
    } 
	
	@Override
	public void insertLibconfig(Libconfig data) {
		getBoFactory().getLibconfigBo().insertLibconfig(data);
    }
	
	@Override
	public void updateLibconfig(Libconfig data){
		getBoFactory().getLibconfigBo().updateLibconfig(data);
    }
	
	@Override
	public void deleteLibconfigById(long... seqids) {
		getBoFactory().getLibconfigBo().deleteLibconfigById(seqids);
    }
	
	@Override
	public void deleteLibconfig(Libconfig data) {
		getBoFactory().getLibconfigBo().deleteLibconfig(data);
    }
	
	@Override
	public Sheet<Libconfig> queryLibconfig(Libconfig data, PagedFliper fliper){
		return getBoFactory().getLibconfigBo().queryLibconfig(data,fliper);
    }

	/**
	 * The Libclassm calls follow the usual pattern, plus a full listing below.
	 */
	@Override
	public Libclassm getLibclassmById(long seqid){
		return getBoFactory().getLibclassmBo().getLibclassmById(seqid);
    } 
	
	@Override
	public Libclassm findLibclassm(Libclassm data){
		return getBoFactory().getLibclassmBo().findLibclassm(data);
    } 
	
	@Override
	public void insertLibclassm(Libclassm data) {
		getBoFactory().getLibclassmBo().insertLibclassm(data);
    }
	
	@Override
	public void updateLibclassm(Libclassm data){
		getBoFactory().getLibclassmBo().updateLibclassm(data);
    }
	
	@Override
	public void deleteLibclassmById(long... seqids) {
		getBoFactory().getLibclassmBo().deleteLibclassmById(seqids);
    }
	
	@Override
	public void deleteLibclassm(Libclassm data) {
		getBoFactory().getLibclassmBo().deleteLibclassm(data);
    }
	
	@Override
	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper){
		return getBoFactory().getLibclassmBo().queryLibclassm(data,fliper);
    }
	
	/**
	 * Takes no filter and no paging and returns the list exactly as the business object produces
	 * it.
	 */
	@Override
	public List<Libclassm> getAllLibclassm(){
		return getBoFactory().getLibclassmBo().getAllLibclassm();
    }
	
	/**
	 * The Libclassd calls use the same pattern. They share their business object with
	 * getLibClassDByClassNo above.
	 */
	@Override
	public Libclassd getLibclassdById(long seqid){
		return getBoFactory().getLibclassdBo().getLibclassdById(seqid);
    } 
	
	@Override
	public Libclassd findLibclassd(Libclassd data){
		return getBoFactory().getLibclassdBo().findLibclassd(data);
    } 
	
	@Override
	public void insertLibclassd(Libclassd data) {
		getBoFactory().getLibclassdBo().insertLibclassd(data);
    }
	
	@Override
	public void updateLibclassd(Libclassd data){
		getBoFactory().getLibclassdBo().updateLibclassd(data);
    }
	
	@Override
	public void deleteLibclassdById(long... seqids) {
		getBoFactory().getLibclassdBo().deleteLibclassdById(seqids);
    }
	
	@Override
	public void deleteLibclassd(Libclassd data) {
		getBoFactory().getLibclassdBo().deleteLibclassd(data);
    }
	
	@Override
	public Sheet<Libclassd> queryLibclassd(Libclassd data, PagedFliper fliper){
		return getBoFactory().getLibclassdBo().queryLibclassd(data,fliper);
    }
	
	/**
	 * The Bizinfo calls use the same pattern over their own business object.
	 */
	@Override
	public Bizinfo getBizinfoById(long seqid){
		return getBoFactory().getBizinfoBo().getBizinfoById(seqid);
    } 
	
	@Override
	public Bizinfo findBizinfo(Bizinfo data){
		return getBoFactory().getBizinfoBo().findBizinfo(data);
    } 
	
	@Override
	public void insertBizinfo(Bizinfo data) {
		getBoFactory().getBizinfoBo().insertBizinfo(data);
    }
	
	@Override
	public void updateBizinfo(Bizinfo data){
		getBoFactory().getBizinfoBo().updateBizinfo(data);
    }
	
	@Override
	public void deleteBizinfoById(long... seqids) {
		getBoFactory().getBizinfoBo().deleteBizinfoById(seqids);
    }
	
	@Override
	public void deleteBizinfo(Bizinfo data) {
		getBoFactory().getBizinfoBo().deleteBizinfo(data);
    }
	
	@Override
	public Sheet<Bizinfo> queryBizinfo(Bizinfo data, PagedFliper fliper){
		return getBoFactory().getBizinfoBo().queryBizinfo(data,fliper);
    }
	
	/**
	 * The Items calls use the same pattern over their own business object.
	 */
	@Override
	public Items getItemsById(long seqid){
		return getBoFactory().getItemsBo().getItemsById(seqid);
    } 
	
	@Override
	public Items findItems(Items data){
		return getBoFactory().getItemsBo().findItems(data);
    } 
	
	@Override
	public void insertItems(Items data) {
		getBoFactory().getItemsBo().insertItems(data);
    }
	
	@Override
	public void updateItems(Items data){
		getBoFactory().getItemsBo().updateItems(data);
    }
	
	@Override
	public void deleteItemsById(long... seqids) {
		getBoFactory().getItemsBo().deleteItemsById(seqids);
    }
	
	@Override
	public void deleteItems(Items data) {
		getBoFactory().getItemsBo().deleteItems(data);
    }
	
	@Override
	public Sheet<Items> queryItems(Items data, PagedFliper fliper){
		return getBoFactory().getItemsBo().queryItems(data,fliper);
    }
	
	/**
	 * The Dayitem calls use the same pattern. generateDayitem and sumDayitem further down use the
	 * same business object.
	 */
	@Override
	public Dayitem getDayitemById(long seqid){
		return getBoFactory().getDayitemBo().getDayitemById(seqid);
    } 
	
	@Override
	public Dayitem findDayitem(Dayitem data){
		return getBoFactory().getDayitemBo().findDayitem(data);
    } 
	
	@Override
	public void insertDayitem(Dayitem data) {
		getBoFactory().getDayitemBo().insertDayitem(data);
    }
	
	@Override
	public void updateDayitem(Dayitem data){
		getBoFactory().getDayitemBo().updateDayitem(data);
    }
	
	@Override
	public void deleteDayitemById(long... seqids) {
		getBoFactory().getDayitemBo().deleteDayitemById(seqids);
    }
	
	@Override
	public void deleteDayitem(Dayitem data) {
		getBoFactory().getDayitemBo().deleteDayitem(data);
    }
	
	@Override
	public Sheet<Dayitem> queryDayitem(Dayitem data, PagedFliper fliper){
		return getBoFactory().getDayitemBo().queryDayitem(data,fliper);
    }
	
	/**
	 * The Daybalance calls use the same pattern over their own business object.
	 */
	@Override
	public Daybalance getDaybalanceById(long seqid){
		return getBoFactory().getDaybalanceBo().getDaybalanceById(seqid);
    } 
	
	@Override
	public Daybalance findDaybalance(Daybalance data){
		return getBoFactory().getDaybalanceBo().findDaybalance(data);
    } 
	
	@Override
	public void insertDaybalance(Daybalance data) {
		getBoFactory().getDaybalanceBo().insertDaybalance(data);
    }
	
	@Override
	public void updateDaybalance(Daybalance data){
		getBoFactory().getDaybalanceBo().updateDaybalance(data);
    }
	
	@Override
	public void deleteDaybalanceById(long... seqids) {
		getBoFactory().getDaybalanceBo().deleteDaybalanceById(seqids);
    }
	
	@Override
	public void deleteDaybalance(Daybalance data) {
		getBoFactory().getDaybalanceBo().deleteDaybalance(data);
    }
	
	@Override
	public Sheet<Daybalance> queryDaybalance(Daybalance data, PagedFliper fliper){
		return getBoFactory().getDaybalanceBo().queryDaybalance(data,fliper);
    }
	
	/**
	 * The Balancecontrol calls use the same pattern over their own business object.
	 */
	@Override
	public Balancecontrol getBalancecontrolById(long seqid){
		return getBoFactory().getBalancecontrolBo().getBalancecontrolById(seqid);
    } 
	
	@Override
	public Balancecontrol findBalancecontrol(Balancecontrol data){
		return getBoFactory().getBalancecontrolBo().findBalancecontrol(data);
    } 
	
	@Override
	public void insertBalancecontrol(Balancecontrol data) {
		getBoFactory().getBalancecontrolBo().insertBalancecontrol(data);
    }
	
	@Override
	public void updateBalancecontrol(Balancecontrol data){
		getBoFactory().getBalancecontrolBo().updateBalancecontrol(data);
    }
	
	@Override
	public void deleteBalancecontrolById(long... seqids) {
		getBoFactory().getBalancecontrolBo().deleteBalancecontrolById(seqids);
    }
	
	@Override
	public void deleteBalancecontrol(Balancecontrol data) {
		getBoFactory().getBalancecontrolBo().deleteBalancecontrol(data);
    }
	
	@Override
	public Sheet<Balancecontrol> queryBalancecontrol(Balancecontrol data, PagedFliper fliper){
		return getBoFactory().getBalancecontrolBo().queryBalancecontrol(data,fliper);
    }
	
	/**
	 * The Alarms calls use the same pattern over their own business object.
	 */
	@Override
	public Alarms getAlarmsById(long seqid){
		return getBoFactory().getAlarmsBo().getAlarmsById(seqid);
    } 
	
	@Override
	public Alarms findAlarms(Alarms data){
		return getBoFactory().getAlarmsBo().findAlarms(data);
    } 
	
	@Override
	public void insertAlarms(Alarms data) {
		getBoFactory().getAlarmsBo().insertAlarms(data);
    }
	
	@Override
	public void updateAlarms(Alarms data){
		getBoFactory().getAlarmsBo().updateAlarms(data);
    }
	
	@Override
	public void deleteAlarmsById(long... seqids) {
		getBoFactory().getAlarmsBo().deleteAlarmsById(seqids);
    }
	
	@Override
	public void deleteAlarms(Alarms data) {
		getBoFactory().getAlarmsBo().deleteAlarms(data);
    }
	
	@Override
	public Sheet<Alarms> queryAlarms(Alarms data, PagedFliper fliper){
		return getBoFactory().getAlarmsBo().queryAlarms(data,fliper);
    }
	
	/**
	 * The Daybiz calls use the same pattern. The sum and list helpers further down also go to this
	 * business object.
	 */
	@Override
	public Daybiz getDaybizById(long seqid){
		return getBoFactory().getDaybizBo().getDaybizById(seqid);
    } 
	
	@Override
	public Daybiz findDaybiz(Daybiz data){
		return getBoFactory().getDaybizBo().findDaybiz(data);
    } 
	
	@Override
	public void insertDaybiz(Daybiz data) {
		getBoFactory().getDaybizBo().insertDaybiz(data);
    }
	
	@Override
	public void updateDaybiz(Daybiz data){
		getBoFactory().getDaybizBo().updateDaybiz(data);
    }
	
	@Override
	public void deleteDaybizById(long... seqids) {
		getBoFactory().getDaybizBo().deleteDaybizById(seqids);
    }
	
	@Override
	public void deleteDaybiz(Daybiz data) {
		getBoFactory().getDaybizBo().deleteDaybiz(data);
    }
	
	@Override
	public Sheet<Daybiz> queryDaybiz(Daybiz data, PagedFliper fliper){
		return getBoFactory().getDaybizBo().queryDaybiz(data,fliper);
    }
	
	/**
	 * The Daysys calls use the same pattern, and the business object also serves the day-sum and
	 * new-recharge-user count queries near the end.
	 */
	@Override
	public Daysys getDaysysById(long seqid){
		return getBoFactory().getDaysysBo().getDaysysById(seqid);
    } 
	
	@Override
	public Daysys findDaysys(Daysys data){
		return getBoFactory().getDaysysBo().findDaysys(data);
    } 
	
	@Override
	public void insertDaysys(Daysys data) {
		getBoFactory().getDaysysBo().insertDaysys(data);
    }
	
	@Override
	public void updateDaysys(Daysys data){
		getBoFactory().getDaysysBo().updateDaysys(data);
    }
	
	@Override
	public void deleteDaysysById(long... seqids) {
		getBoFactory().getDaysysBo().deleteDaysysById(seqids);
    }
	
	@Override
	public void deleteDaysys(Daysys data) {
		getBoFactory().getDaysysBo().deleteDaysys(data);
    }
	
	@Override
	public Sheet<Daysys> queryDaysys(Daysys data, PagedFliper fliper){
		return getBoFactory().getDaysysBo().queryDaysys(data,fliper);
    }

	/**
	 * Hands the date string to the day-end business object without parsing it. This is the only
	 * method here declared to throw XLThunderCoreException, which passes through to the caller.
	 */
	@Override
	public void doDayendDataTransfer(String theDate) throws XLThunderCoreException {
		getBoFactory().getDayendBo().doDayendDataTransfer(theDate);
	}
	
	/**
	 * Passes a date string and an item number to the Dayitem business object and returns the
	 * Dayitem it builds. The facade does not store the result.
	 */
	@Override
	public Dayitem generateDayitem(String theDate, String itemNo) throws Exception {
		return getBoFactory().getDayitemBo().generateDayitem(theDate, itemNo);
	}

	/**
	 * The sum helpers from here on return a primitive double, so they cannot report a missing
	 * result as null. What an empty match yields is up to each business object.
	 */
	@Override
	public double getTmpAccountitemSum(Accountitem idata) {
		return getBoFactory().getAccountitemBo().getTmpAccountitemSum(idata);
	}

	@Override
	public double getThunderfrozevalueSum(Thunderfroze idata) {
		return getBoFactory().getThunderfrozeBo().getThunderfrozevalueSum(idata);
	}

	@Override
	public double getDaybizSum(Daybiz idata) {
		return getBoFactory().getDaybizBo().getDaybizSum(idata);
	}

	@Override
	public double sumDayitem(Dayitem idata) {
		return getBoFactory().getDayitemBo().sumDayitem(idata);
	}

	/**
	 * Returns the distinct user ids over the same kind of Accountitem filter that
	 * getTmpAccountitemSum uses.
	 */
	@Override
	public List<String> getTmpAccountitemDistinctUserId(Accountitem data) throws Exception {
		return getBoFactory().getAccountitemBo().getTmpAccountitemDistinctUserId(data);
	}

	@Override
	public double getThundertransSum(Thundertrans data) throws Exception {
		return getBoFactory().getThundertransBo().getThundertransSum(data);
	}

	/**
	 * Despite the sum in its name, this returns a list of strings rather than a number. What each
	 * entry holds is defined by the Thunderfroze business object.
	 */
	@Override
	public List<String> getThunderfrozevalueSumByUserId(Thunderfroze idata) {
		return getBoFactory().getThunderfrozeBo().getThunderfrozevalueSumByUserId(idata);
	}

	/**
	 * Returns every Libconfig the business object finds for the config number, as a plain list
	 * with no paging.
	 */
	@Override
	public List<Libconfig> getLibConfigByConfigNo(String configno) {
		return getBoFactory().getLibconfigBo().getLibConfigByConfigNo(configno);
	}

	/**
	 * From here through doTransQryfroze, each method takes a Trans, forwards it to the Trans
	 * business object and returns the Trans that object gives back. Each declares
	 * XLTransException, and none of them adds handling here.
	 */
	@Override
	public Trans callTrans(Trans trans) throws XLTransException	{
		return getBoFactory().getTransBo().callTrans(trans);
	}

	@Override
	public Trans doTransEchotime(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransEchotime(trans);
	}

	@Override
	public Trans doTransLoadpara(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransLoadpara(trans);
	}

	/**
	 * The Trans-based recharge path goes through the Trans business object. It is separate from
	 * doRecharge(Thundertrans) above, which uses the Thundertrans business object.
	 */
	@Override
	public Trans doTransRecharge(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransRecharge(trans);
	}

	@Override
	public Trans doTransChguserstu(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransChguserstu(trans);
	}

	/**
	 * This overload takes a Trans and goes to the Trans business object. The (long, double) form
	 * above goes to the Thunderfroze business object.
	 */
	@Override
	public Trans doTransCommitfz(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransCommitfz(trans);
	}

	@Override
	public Trans doTransConsume(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransConsume(trans);
	}

	@Override
	public Trans doTransFroze(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransFroze(trans);
	}

	@Override
	public Trans doTransQryuserinf(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQryuserinf(trans);
	}

	/**
	 * This overload takes a Trans, unlike doTransRollbackfz(long) above, so the two reach
	 * different business objects.
	 */
	@Override
	public Trans doTransRollbackfz(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransRollbackfz(trans);
	}

	@Override
	public Trans doTransTransfer(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransTransfer(trans);
	}

	@Override
	public Trans doTransQrybalance(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQrybalance(trans);
	}

	@Override
	public Trans doTransQrysum(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQrysum(trans);
	}

	@Override
	public Trans doTransQrytrans(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQrytrans(trans);
	}

	/**
	 * Monitoring of biz numbers through a Trans goes here. Direct upkeep of Monitbizno rows is
	 * further down.
	 */
	@Override
	public Trans doTransMonitbizno(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransMonitbizno(trans);
	}

	@Override
	public Trans doTransQryrecharge(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQryrecharge(trans);
	}

	@Override
	public Trans doTransQryfroze(Trans trans) throws XLTransException {
		return getBoFactory().getTransBo().doTransQryfroze(trans);
	}

	/**
	 * Passes the user id and the display value, in that order, to the Feeusers business object. It
	 * declares XLTransException rather than the plain Exception used by most Feeusers calls.
	 */
	@Override
	public void registerFeeusers(String userId, String usershow) throws XLTransException {
		getBoFactory().getFeeusersBo().registerFeeusers(userId,usershow);
	}

	/**
	 * Counts Thundertrans rows for the filter and returns the business object's int without
	 * change.
	 */
	@Override
	public int getThundertransViewCount(Thundertrans idata) throws Exception {
		return getBoFactory().getThundertransBo().getThundertransViewCount(idata);
	}

	/**
	 * The Thunderfroze business object builds the id. The result is returned as a string, with no
	 * check here.
	 */
	@Override
	public String createFrozeId() throws Exception {
		return getBoFactory().getThunderfrozeBo().createFrozeId();
	}

	/**
	 * Looks a freeze up by its string froze id rather than by the numeric seqid used by
	 * getThunderfrozeById.
	 */
	@Override
	public Thunderfroze getThunderfrozeByFrozeId(String frozeId) {
		return getBoFactory().getThunderfrozeBo().getThunderfrozeByFrozeId(frozeId);
	}

	/**
	 * The Monitbizno calls use the same seven-call pattern, in a different order from the groups
	 * above.
	 */
	@Override
	public void deleteMonitbizno(Monitbizno data) {
		getBoFactory().getMonitbiznoBo().deleteMonitbizno(data);
	}

	@Override
	public void deleteMonitbiznoById(long... seqids) {
		getBoFactory().getMonitbiznoBo().deleteMonitbiznoById(seqids);
	}

	@Override
	public Monitbizno findMonitbizno(Monitbizno data) {
		return getBoFactory().getMonitbiznoBo().findMonitbizno(data);
	}

	@Override
	public Monitbizno getMonitbiznoById(long seqid) {
		return getBoFactory().getMonitbiznoBo().getMonitbiznoById(seqid);
	}

	@Override
	public void insertMonitbizno(Monitbizno data) {
		getBoFactory().getMonitbiznoBo().insertMonitbizno(data);
	}

	@Override
	public Sheet<Monitbizno> queryMonitbizno(Monitbizno data, PagedFliper fliper) {
		return getBoFactory().getMonitbiznoBo().queryMonitbizno(data, fliper);
	}

	@Override
	public void updateMonitbizno(Monitbizno data) {
		getBoFactory().getMonitbiznoBo().updateMonitbizno(data);
	}

	/**
	 * Takes no arguments and returns the Accountitem list from the Accountitem business object as
	 * it is.
	 */
	@Override
	public List<Accountitem> queryMonitaccountitem() {
		return getBoFactory().getAccountitemBo().queryMonitaccountitem();
	}

	/**
	 * The Thundertransfailhis calls use the same pattern over their own business object, with no
	 * checked exceptions declared.
	 */
	@Override
	public Thundertransfailhis getThundertransfailhisById(long seqid)
	{
		return getBoFactory().getThundertransfailhisBo().getThundertransfailhisById(seqid);
	}

	@Override
	public Thundertransfailhis findThundertransfailhis(Thundertransfailhis data)
	{
		return getBoFactory().getThundertransfailhisBo().findThundertransfailhis(data);
	}

	@Override
	public void insertThundertransfailhis(Thundertransfailhis data)
	{
		getBoFactory().getThundertransfailhisBo().insertThundertransfailhis(data);		
	}

	@Override
	public void updateThundertransfailhis(Thundertransfailhis data)
	{
		getBoFactory().getThundertransfailhisBo().updateThundertransfailhis(data);		
	}

	@Override
	public void deleteThundertransfailhisById(long... seqids)
	{
		getBoFactory().getThundertransfailhisBo().deleteThundertransfailhisById(seqids);
	}

	@Override
	public void deleteThundertransfailhis(Thundertransfailhis data)
	{
		getBoFactory().getThundertransfailhisBo().deleteThundertransfailhis(data);
	}

	@Override
	public Sheet<Thundertransfailhis> queryThundertransfailhis(Thundertransfailhis data, PagedFliper fliper)
	{
		return getBoFactory().getThundertransfailhisBo().queryThundertransfailhis(data, fliper);
	}

	/**
	 * Goes to the Accountitemhis business object and returns one UserBonusInfo per group it forms,
	 * based on the UserBonusInfo filter.
	 */
	@Override
	public List<UserBonusInfo> queryAccountValueGroupByBizNo(UserBonusInfo data) {
		return getBoFactory().getAccountitemhisBo()
		.queryAccountValueGroupByBizNo(data);
	}
	
	/**
	 * Returns a list of Daybiz rows. queryDaybizsum below takes the same kind of filter but
	 * returns a single Daybiz.
	 */
	@Override
	public List<Daybiz> queryBizsum(Daybiz data) {
		return getBoFactory().getDaybizBo().queryBizsum(data);
	}

	/**
	 * The from and to dates pass through as strings, so their format and range checks belong to
	 * the Accountitemhis business object.
	 */
	@Override
	public List<UserTransValueInfo> queryAccountTransvalue(String fromdate, String todate) {
		return getBoFactory().getAccountitemhisBo()
		.queryAccountTransvalue(fromdate, todate);
	}

	/**
	 * Counts users for the string date range through the Daysys business object, not through a
	 * Feeusers or Thundertrans query.
	 */
	@Override
	public int getNewRechargeUserCount(String fromdate, String todate)
	{
		return getBoFactory().getDaysysBo().getNewRechargeUserCount(fromdate, todate);
	}
	
	@Override
	public void deleteDailyuserstat(Dailyuserstat data) {
	}

	@Override
	public void deleteDailyuserstatById(long... seqids) {
	}

	@Override
	public Dailyuserstat findDailyuserstat(Dailyuserstat data) {
		return null;
	}

	@Override
	public Dailyuserstat getDailyuserstatById(long seqid) {
		return null;
	}

	@Override
	public void insertDailyuserstat(Dailyuserstat data) {
	}

	/**
	 * Forwards the Dailyuserstat filter to the Dailyuserstat business object and returns its count
	 * unchanged.
	 */
	@Override
	public int getAddThunderConsumeBonusCount(Dailyuserstat data) {
		return getBoFactory().getDailyuserstatBo()
		.getAddThunderConsumeBonusCount(data);
	}
	
	/**
	 * Paged query over Dailyuserstat through the Dailyuserstat business object. The filter and
	 * paging request pass through as they are.
	 */
	@Override
	public Sheet<Dailyuserstat> queryDailyuserstat(Dailyuserstat data,
			PagedFliper fliper) {
		return getBoFactory().getDailyuserstatBo().queryDailyuserstat(data,
				fliper);
	}

	@Override
	public void updateDailyuserstat(Dailyuserstat data) {
	}

	/**
	 * Returns a single Daybiz from the Daybiz business object for the filter.
	 */
	@Override
	public Daybiz queryDaybizsum(Daybiz data){
		return getBoFactory().getDaybizBo().queryDaybizsum(data);
	}

	/**
	 * Returns one Daysys from the Daysys business object, the single-result counterpart of the
	 * paged queryDaysys.
	 */
	@Override
	public Daysys queryDaysyssum(Daysys data){
		return getBoFactory().getDaysysBo().queryDaysyssum(data);
	}

	/**
	 * Overload of doClosed that also carries a remark. It reaches the two-argument Feeusers
	 * business method, not the one-argument one above.
	 */
	@Override
	public void doClosed(String userId, String remark) throws Exception {
		getBoFactory().getFeeusersBo().doClosed(userId,remark);
		
	}

	/**
	 * Overload of doFrozed with a remark. Together with doClosed and doNomal, each status change
	 * has a with-remark and a without-remark form.
	 */
	@Override
	public void doFrozed(String userId, String remark) throws Exception {
		getBoFactory().getFeeusersBo().doFrozed(userId,remark);
	}

	/**
	 * Overload of doNomal with a remark. It goes to the matching two-argument method of the
	 * Feeusers business object.
	 */
	@Override
	public void doNomal(String userId, String remark) throws Exception {
		getBoFactory().getFeeusersBo().doNomal(userId,remark);
	}
	
	/**
	 * Goes to a separate business method from updateUserstatuslog, so the two can differ in which
	 * fields they write.
	 */
	@Override
	public void updateUserstatuslogRemark(Userstatuslog data){
		getBoFactory().getUserstatuslogBo().updateUserstatuslogRemark(data);
	}
	
}
