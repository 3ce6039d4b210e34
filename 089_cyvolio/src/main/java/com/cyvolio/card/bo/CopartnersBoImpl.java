/*
 * Manages agent (copartner) records and the login accounts tied to them, and builds application
 * numbers from a date and a daily counter. Creating an agent also creates one user and one role
 * link for its login name. Freezing can cascade to the agent's channels. Deleting an agent first
 * removes its users and their role links. Most other methods pass straight through to the DAO set
 * by setCopartnersDao, so that DAO must be injected before any call. createApplyNoteCd shares two
 * LibConfig rows as a counter with every caller.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopartnersDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copbizchannelapply;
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
     * Set only through the setter. Every DAO-backed method reads it through getCopartnersDao(), so
     * it is null until wiring has happened.
     */
    private ICopartnersDao copartnersDao;
    private static Logger logger = Logger.getLogger(CopartnersBoImpl.class);

    public ICopartnersDao getCopartnersDao() {
        return copartnersDao;
    }

    public void setCopartnersDao(ICopartnersDao copartnersDao) {
        this.copartnersDao = copartnersDao;
    }

    @Override
    public String newCopartnerId() throws Exception {
        return getCopartnersDao().newCopartnerId();
    }

    @Override
    public Copartners getCopartnersById(long seqid) {
        return getCopartnersDao().getCopartnersById(seqid);
    }

    @Override
    public List<Users> getAllUsersInRoles(Roles role) {
        return getCopartnersDao().getAllUsersInRoles(role);
    }

    /**
     * Refuses to insert if an agent with the same name exists or a user already owns the login
     * name. Otherwise it inserts the agent, then a user, then a role link, with no rollback of its
     * own between these steps.
     */
    @Override
    public void insertCopartners(Copartners data) throws XLCardRuntimeException {
        Copartners qurdata = new Copartners();
        qurdata.setCopartnername(data.getCopartnername());
        // The query matches on copartnername only, because the probe object has just that field
        // set, and it is unpaged.
        if (queryCopartners(qurdata, null) != null
                && queryCopartners(qurdata, null).getRowcount() > 0)
            throw new XLCardRuntimeException("已经存在相同名称的代理商");
        // This check runs before any insert, so a clash on login name leaves nothing written.
        Users user = Users.findUser(data.getUserlogno());
        if (user != null)
            throw new XLCardRuntimeException("已经存在相同登录帐号的用户");
        // The agent row is written first so that its copartnerno can be copied onto the new user
        // below.
        getCopartnersDao().insertCopartners(data);

        // Seqid 0 leaves the key to the insert. The user gets a fixed default password passed
        // through StringTools.encrypt. Contact fields and editor fields come from the agent, and
        // the agent's linkman becomes truename.
        Users u = new Users();
        u.setSeqid(0);
        u.setUserlogno(data.getUserlogno());
        u.setUserpassword(StringTools.encrypt("111111"));
        u.setCopartnerno(data.getCopartnerno());
        u.setEditby(data.getEditby());
        u.setEdittime(data.getEdittime());
        u.setEmail(data.getEmail());
        u.setTel(data.getTel());
        u.setQq(data.getQq());
        u.setTruename(data.getLinkman());
        u.setInuse((short) 1);
        u.setUserlogintype("B");
        IFacadeCommon.INSTANCE.insertUsers(u);

        // Links the new login to role "CHE-05" of type "SYS". removeNomalCopartners and
        // removeCopartners later remove such links by trying every role.
        UserToRole utr = new UserToRole();
        utr.setSeqid(0);
        utr.setRoleno("CHE-05");
        utr.setRoletype("SYS");
        utr.setUserlogno(data.getUserlogno());
        IFacadeCommon.INSTANCE.insertUserToRole(utr);
    }

    @Override
    public void updateCopartners(Copartners data) throws XLCardRuntimeException {
        getCopartnersDao().updateCopartners(data);
    }

    /**
     * Reloads the stored agent by seqid and updates it with the submitted values. When flag is
     * true, it also sets status "F" on every channel returned by a channel query on the agent's
     * copartnerid.
     */
    @Override
    public void doFreeze(Copartners data, boolean flag) {
        Copartners olddata = IFacade.INSTANCE.getCopartnersById(data
                .getSeqid());
        // Utility.copyProperties receives the stored record first and the submitted one second.
        // The stored object is the one written back.
        Utility.copyProperties(olddata, data);
        getCopartnersDao().updateCopartners(olddata);
        if (flag) {
            // 冻结代理商的所有渠道
            Copbizchannel cb = new Copbizchannel();
            cb.setCopartnerid(data.getCopartnerid());
            Sheet<Copbizchannel> sheet = IFacade.INSTANCE.queryCopbizchannel(
                    cb, null);
            List<Copbizchannel> list = (List<Copbizchannel>) sheet.getDatas();
            for (Copbizchannel copbizchannel : list) {
                // Each listed channel is fetched again through findCopbizchannel before it is
                // changed. Only editby, edittime and the status are set on that fetched copy.
                Copbizchannel oldcb = IFacade.INSTANCE
                        .findCopbizchannel(copbizchannel);
                oldcb.setEditby(data.getEditby());
                oldcb.setEdittime(data.getEdittime());
                // 冻结
                oldcb.setBizchannelstatus("F");
                IFacade.INSTANCE.updateCopbizchannel(oldcb);
            }
        }
    }

    @Override
    public void removeCopartners(Copartners data) {
        getCopartnersDao().removeCopartners(data);
    }

    /**
     * Deletes one agent only when it has no channels and no channel applications. Before the agent
     * row is deleted, each of its users is stripped of every role link and removed. If either
     * count is above zero, nothing is deleted and an XLCardRuntimeException is thrown.
     */
    @Override
    public void removeNomalCopartners(long seqid) {
        Copartners c = IFacade.INSTANCE.getCopartnersById(seqid);
        Copbizchannel cb = new Copbizchannel();
        cb.setCopartnerid(c.getCopartnerid());
        Sheet<Copbizchannel> sheet = IFacade.INSTANCE.queryCopbizchannel(cb,
                null);
        Copbizchannelapply cba = new Copbizchannelapply();
        cba.setCopartnerid(c.getCopartnerid());
        Sheet<Copbizchannelapply> sheet2 = IFacade.INSTANCE
                .queryCopbizchannelapply(cba, null);
        logger.debug("Copbizchannel size=" + sheet.getRowcount()
                + ", Copbizchannelapply size=" + sheet2.getRowcount());
        // Both counts come from unpaged queries keyed on copartnerid. For example, 0 channels and
        // 1 pending application still goes to the exception branch.
        if (IFacade.INSTANCE.queryCopbizchannel(cb, null).getRowcount() <= 0
                && sheet2.getRowcount() <= 0) {
            // 用户
            List<Users> copuser = getCopartnersDao().queryCopUsers(
                    c.getCopartnerno());
            for (Users u : copuser) {
                // 删除用户与角色关联关系。
                List<Roles> roles = IFacadeCommon.INSTANCE.getAllRoles();
                for (Roles sr : roles) {
                    IFacadeCommon.INSTANCE.removeUserToRole(sr.getRoleno(),
                            sr.getRoletype(), u.getUserlogno());
                }
                IFacadeCommon.INSTANCE.removeUsers(u);
            }
            // Deletion is by seqid, after the agent's users are gone.
            getCopartnersDao().removeCopartners(seqid);
        } else {
            throw new XLCardRuntimeException("该代理商已有渠道信息生效或有渠道正在申请，不能删除！");
        }
    }

    /**
     * Deletes several agents in two passes. The first pass checks every id before anything is
     * removed, so one record with applystatus "2" or "4" stops the whole batch. The second pass
     * removes users and role links per agent. The agent rows are then deleted in one DAO call with
     * the same ids.
     */
    @Override
    public void removeCopartners(long... seqid) {
        for (long id : seqid) {
            Copartners c = getCopartnersById(id);
            // An id with no stored record gives a null c here, and the call throws before any
            // deletion.
            if (c.getApplystatus().equals("2")
                    || c.getApplystatus().equals("4"))
                throw new XLCardRuntimeException("不能删除审核通过和审批通过的记录");
        }
        for (long id : seqid) {
            Copartners c = getCopartnersById(id);
            // 用户与角色关联关系
            List<Users> copuser = getCopartnersDao().queryCopUsers(
                    c.getCopartnerno());
            for (Users u : copuser) {
                // 删除用户与角色关联关系。
                List<Roles> roles = IFacadeCommon.INSTANCE.getAllRoles();
                for (Roles sr : roles) {
                    IFacadeCommon.INSTANCE.removeUserToRole(sr.getRoleno(),
                            sr.getRoletype(), u.getUserlogno());
                }
                IFacadeCommon.INSTANCE.removeUsers(u);
            }
        }
        // The varargs array goes to the DAO unchanged. An empty array skips both loops and reaches
        // this call directly.
        getCopartnersDao().removeCopartners(seqid);
    }

    @Override
    public Sheet<Copartners> queryCopartners(Copartners idata, PagedFliper fliper) {
        return getCopartnersDao().queryCopartners(idata, fliper);
    }

    @Override
    public List<Users> queryCopUsers(String copartnerno) {
        return getCopartnersDao().queryCopUsers(copartnerno);
    }

    @Override
    public List<Copartners> getCopartnerIdAndName(String copstatus) {
        return getCopartnersDao().getCopartnerIdAndName(copstatus);
    }

    @Override
    public Map<String, String> getNomalCopartnerIdAndName() {
        return getCopartnersDao().getNomalCopartnerIdAndName();
    }

    @Override
    public Map<String, String> getNomalIgnoreCopStatusCopartners() {
        return getCopartnersDao().getNomalIgnoreCopStatusCopartners();
    }

    @Override
    public Copartners findCopartners(Copartners data) {
        return getCopartnersDao().findCopartners(data);
    }

    /**
     * Builds an application number: bizno, then six date characters, then a three-digit daily
     * sequence. The date and the last sequence are kept in the LibConfig entries "ApplyNoteCdDate"
     * and "ApplyNoteCdSn". The method is synchronized, so the read, increment and write of the
     * counter do not interleave on this object.
     */
    @Override
    public synchronized String createApplyNoteCd(String bizno) throws Exception {
        String curDate = "";
        String nextDate = "";
        String curSn = "";
        String nextSn = "";
        String nextApplyId = "";// 申请单号
        List<LibConfig> libConfigListDate = IFacadeCommon.INSTANCE
                .getLibConfigByConfigNo("ApplyNoteCdDate");
        List<LibConfig> libConfigListSn = IFacadeCommon.INSTANCE
                .getLibConfigByConfigNo("ApplyNoteCdSn");
        // Both config entries must exist; only the first row of each is used. Otherwise the method
        // throws a plain Exception.
        if (libConfigListDate.size() > 0 && libConfigListSn.size() > 0) {
            LibConfig libconfigdate = libConfigListDate.get(0);
            LibConfig libconfigsn = libConfigListSn.get(0);
            curDate = libconfigdate.getConfigvalue();
            curSn = libconfigsn.getConfigvalue();
            nextDate = Utility.dateofnow();
            // The hyphens are removed from Utility.dateofnow() and characters 2 to 7 are kept.
            // This six-character value is both stored and embedded in the number.
            nextDate = nextDate.replaceAll("-", "").substring(2, 8);
            // On the first call with a new date, the sequence restarts from "0" and the stored
            // date is replaced. Calls on the same date keep counting from the stored value.
            if (!curDate.equals(nextDate)) {
                curSn = "0";
                libconfigdate.setConfigvalue(nextDate);
                IFacadeCommon.INSTANCE.updateLibConfig(libconfigdate);
            }
            // BigInteger parses the stored text and adds one. For example, "6" becomes "7", which
            // is saved before the number is built, so a failure after this point still consumes
            // that value.
            BigInteger nextSnInt = new BigInteger(curSn).add(BigInteger.ONE);
            nextSn = nextSnInt.toString();
            libconfigsn.setConfigvalue(nextSn);
            IFacadeCommon.INSTANCE.updateLibConfig(libconfigsn);
            // Left-pads to three digits: "7" becomes "000".substring(1) + "7" = "007". A sequence
            // of four or more digits makes substring throw.
            nextSn = "000".substring(nextSn.length()) + nextSn;
            nextApplyId = bizno + nextDate + nextSn;
            // The total must be 10 characters. With six date characters and three sequence digits,
            // bizno has to be exactly one character, e.g. "A" + six + "007".
            if (nextApplyId.length() != 10)
                throw new Exception("申请单号长度错误[" + nextApplyId + "]");
        } else {
            throw new Exception("系统配置表无指定参数");
        }
        return nextApplyId;
    }

    @Override
    public List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel data) {
        return getCopartnersDao().queryCopartnersByCopbizchannel(data);
    }

    @Override
    public List<Copartners> getNomalCopartnerFlagAndName(String copstatus) {
        return getCopartnersDao().getNomalCopartnerFlagAndName(copstatus);
    }

}
