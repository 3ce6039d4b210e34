/*
 * Manages agent channels. Simple methods delegate to an injected DAO. Freeze and password-change
 * operations reload the stored channel, merge in the submitted values and save it.
 * getCopbizchannelMaxcanuse adds the agent's and the channel's money fields into one spendable
 * figure. The two Thunder methods check a channel against a request and return the channel
 * carrying a result code in code; these two methods make no update call themselves.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopbizchannelDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CopbizchannelBoImpl extends BaseBo implements ICopbizchannelBo {
    private static Logger logger = Logger.getLogger(CopbizchannelBoImpl.class);
    private ICopbizchannelDao copbizchannelDao;

    @Override
    public void deleteCopbizchannelById(long... seqids) {
        getCopbizchannelDao().deleteCopbizchannelById(seqids);
    }

    @Override
    public void deleteCopbizchannel(Copbizchannel data) {
        getCopbizchannelDao().deleteCopbizchannel(data);
    }

    @Override
    public Copbizchannel findCopbizchannel(Copbizchannel data) {
        return getCopbizchannelDao().findCopbizchannel(data);
    }

    @Override
    public Copbizchannel getCopbizchannelById(long seqid) {
        return getCopbizchannelDao().getCopbizchannelById(seqid);
    }

    @Override
    public void insertCopbizchannel(Copbizchannel data) {
        getCopbizchannelDao().insertCopbizchannel(data);
    }

    @Override
    public Sheet<Copbizchannel> queryCopbizchannel(Copbizchannel data,
            PagedFliper fliper) {
        return getCopbizchannelDao().queryCopbizchannel(data, fliper);
    }

    @Override
    public void updateCopbizchannel(Copbizchannel data) {
        getCopbizchannelDao().updateCopbizchannel(data);
    }

    /**
     * Loads the stored channel by seqid and passes it to copyProperties ahead of the submitted
     * data. The loaded object is then saved, so fields the caller did not send come from the
     * stored row.
     */
    @Override
    public void doBizchannelFreeze(Copbizchannel data) {
        Copbizchannel olddata = IFacade.INSTANCE.getCopbizchannelById(data
                .getSeqid());
        Utility.copyProperties(olddata, data);
        getCopbizchannelDao().updateCopbizchannel(olddata);
    }

    /**
     * Same reload, merge and update sequence as doBizchannelFreeze. Only the caller's data decides
     * which fields change.
     */
    @Override
    public void doChangePwd(Copbizchannel data) {
        Copbizchannel olddata = IFacade.INSTANCE.getCopbizchannelById(data
                .getSeqid());
        Utility.copyProperties(olddata, data);
        getCopbizchannelDao().updateCopbizchannel(olddata);

    }

    public ICopbizchannelDao getCopbizchannelDao() {
        return copbizchannelDao;
    }

    public void setCopbizchannelDao(ICopbizchannelDao copbizchannelDao) {
        this.copbizchannelDao = copbizchannelDao;
    }

    /**
     * Computes agent cash + channel cash + rebate + used credit - frozen amount for the channel
     * matching copartnerid and bizchanneltype. For example, 100 + 50 + 20 + 30 - 10 = 190.
     * Creditamt is logged but does not enter the sum. If no channel or no agent is found, the
     * calls below throw on null.
     */
    @Override
    public double getCopbizchannelMaxcanuse(Copbizchannel data) {
        Copbizchannel copbizchannelqry = new Copbizchannel();
        copbizchannelqry.setCopartnerid(data.getCopartnerid());
        copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
        Copbizchannel copbizchannel = IFacade.INSTANCE.findCopbizchannel(copbizchannelqry);
        Copartners cop = new Copartners();
        cop.setCopartnerid(data.getCopartnerid());
        Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);
        // 代理商现金 + 渠道现金 + 返利 + 已用信用额度 - 冻结金额
        double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchannel.getCashamt());
        allcopamt = Arith.add(allcopamt, copbizchannel.getBackbenefitamt());
        allcopamt = Arith.add(allcopamt, copbizchannel.getUsecreditamt());
        allcopamt = Arith.sub(allcopamt, copbizchannel.getFrozeamt());
        logger.debug("Copcashamt=" + cop2.getCopcashamt() + ", Cashamt="
                + copbizchannel.getCashamt() + ", Backbenefitamt="
                + copbizchannel.getBackbenefitamt() + ", Creditamt=" + copbizchannel.getCreditamt()
                + ", Usecreditamt=" + copbizchannel.getUsecreditamt() + ", Frozeamt="
                + copbizchannel.getFrozeamt() + ", Maxcanuse=" + allcopamt);
        return allcopamt;
    }

    /**
     * The code on the result is "01" if no channel exists, "02" if it is frozen, "03" if a type
     * "10" password differs, "08" if credit is short, "09" if the card count is short, "00" on
     * success and "99" on any other exception. Checks run in that order, and the first failure
     * stops the rest.
     */
    @Override
    public Copbizchannel doCopbizchannelThunder(Copbizchannel data) {
        String code = "99";
        Copbizchannel copbizchannel = new Copbizchannel();
        try {
            // 通过代理商ID和通道类型，获取渠道信息。
            Copbizchannel copbizchannelqry = new Copbizchannel();
            copbizchannelqry.setCopartnerid(data.getCopartnerid());
            copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
            copbizchannel = IFacade.INSTANCE
                    .findCopbizchannel(copbizchannelqry);
            // 渠道不存在
            if (copbizchannel == null) {
                copbizchannel = new Copbizchannel();
                code = "01";
                throw new XLCardRuntimeException();
            }
            // 渠道状态冻结
            if (copbizchannel.getBizchannelstatus().equals("F")) {
                code = "02";
                throw new XLCardRuntimeException();
            }
            // 渠道类型为10时校验渠道密码
            if (data.getBizchanneltype().equals("10")
                    && !copbizchannel.getBizchannelpwd().equals(
                            data.getBizchannelpwd())) {
                code = "03";
                throw new XLCardRuntimeException();
            }

            // Types "20", "30" and "50" draw from usecreditamt by payedamt. For example, 100 - 30
            // = 70 gives "00" and stores 70. A payedamt of 120 gives -20, which returns "08" and
            // leaves usecreditamt at 100.
            if (data.getBizchanneltype().equals("20")
                    || data.getBizchanneltype().equals("30")
                    || data.getBizchanneltype().equals("50")) {
                double oldbalance = copbizchannel.getUsecreditamt();
                double payedamt = data.getPayedamt();
                double newbalance = Arith.sub(oldbalance, payedamt);
                if (newbalance >= 0) {
                    copbizchannel.setUsecreditamt(newbalance);
                    code = "00";
                } else {
                    code = "08"; // 账户余额不足
                    throw new XLCardRuntimeException();
                }
            } else {
                // All other types count down bizchannelbal by transvalue. For example, 5 - 3 = 2
                // is stored with "00". A transvalue of 6 gives -1 and "09", with the balance
                // untouched.
                int oldbalance = copbizchannel.getBizchannelbal();
                int transvalue = data.getTransvalue();
                int newbalance = oldbalance - transvalue;
                if (newbalance < 0) {
                    code = "09"; // 账户可售卡数不足
                    throw new XLCardRuntimeException();
                } else {
                    copbizchannel.setBizchannelbal(newbalance);
                    code = "00";
                }
            }
        } catch (XLCardRuntimeException e) {
            logger.warn("doCopbizchannelThunder code=" + code);
        } catch (Exception e) {
            code = "99";
            logger.error("doCopbizchannelThunder " + e);
        }
        // The result is always returned, never thrown. Callers must read getCode() to tell success
        // from failure.
        copbizchannel.setCode(code);
        return copbizchannel;
    }

    /**
     * Runs the same lookup, freeze and password checks as doCopbizchannelThunder. For types "20",
     * "30" and "50" it returns "00" without checking or changing usecreditamt. Other types still
     * count down bizchannelbal.
     */
    @Override
    public Copbizchannel doCopbizchannelThunder2(Copbizchannel data) {
        String code = "99";
        Copbizchannel copbizchannel = new Copbizchannel();
        try {
            // 通过代理商ID和通道类型，获取渠道信息。
            Copbizchannel copbizchannelqry = new Copbizchannel();
            copbizchannelqry.setCopartnerid(data.getCopartnerid());
            copbizchannelqry.setBizchanneltype(data.getBizchanneltype());
            copbizchannel = IFacade.INSTANCE
                    .findCopbizchannel(copbizchannelqry);
            // 渠道不存在
            if (copbizchannel == null) {
                copbizchannel = new Copbizchannel();
                code = "01";
                throw new XLCardRuntimeException();
            }
            // 渠道状态冻结
            if (copbizchannel.getBizchannelstatus().equals("F")) {
                code = "02";
                throw new XLCardRuntimeException();
            }
            // 渠道类型为10时校验渠道密码
            if (data.getBizchanneltype().equals("10")
                    && !copbizchannel.getBizchannelpwd().equals(
                            data.getBizchannelpwd())) {
                code = "03";
                throw new XLCardRuntimeException();
            }

            // No payedamt is read here, so a credit-based channel passes whatever amount the
            // request carries.
            if (data.getBizchanneltype().equals("20")
                    || data.getBizchanneltype().equals("30")
                    || data.getBizchanneltype().equals("50")) {
                code = "00";
            } else {
                int oldbalance = copbizchannel.getBizchannelbal();
                int transvalue = data.getTransvalue();
                int newbalance = oldbalance - transvalue;
                if (newbalance < 0) {
                    code = "09"; // 账户可售卡数不足
                    throw new XLCardRuntimeException();
                } else {
                    copbizchannel.setBizchannelbal(newbalance);
                    code = "00";
                }
            }
        } catch (XLCardRuntimeException e) {
            logger.warn("doCopbizchannelThunder code=" + code);
        } catch (Exception e) {
            code = "99";
            logger.error("doCopbizchannelThunder " + e);
        }
        copbizchannel.setCode(code);
        return copbizchannel;
    }
}
