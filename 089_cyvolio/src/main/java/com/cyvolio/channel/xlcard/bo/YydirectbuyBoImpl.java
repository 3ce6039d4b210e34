/*
 * Business object for Yydirectbuy orders: its CRUD and lookup methods forward to the injected
 * IYydirectbuyDao. createUUOrderId generates order ids from two shared configuration entries read
 * and written through IFacadeCommon. "UUOrderIdDate" holds the date the counter belongs to and
 * "UUOrderIdSn" holds the last serial issued. Each call reads both, resets the serial when the
 * date changes, stores the incremented serial, and builds "Y" + date + a ten-digit zero-padded
 * serial.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IYydirectbuyDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Yydirectbuy;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibConfig;

import java.math.BigInteger;
import java.util.List;

import org.apache.log4j.Logger;

public class YydirectbuyBoImpl extends com.cyvolio.common.bo.BaseBo implements IYydirectbuyBo {

    private static final Logger logger = Logger.getLogger(YydirectbuyBoImpl.class);

    /**
     * Injected DAO; it must be set before any delegating method runs.
     */
    private IYydirectbuyDao yydirectbuyDao;

    @Override
    public void deleteYydirectbuyById(long... seqids) {
        getYydirectbuyDao().deleteYydirectbuyById(seqids);
    }

    @Override
    public void deleteYydirectbuy(Yydirectbuy data) {
        getYydirectbuyDao().deleteYydirectbuy(data);
    }

    @Override
    public Yydirectbuy findYydirectbuy(Yydirectbuy data) {
        return getYydirectbuyDao().findYydirectbuy(data);
    }

    @Override
    public Yydirectbuy getYydirectbuyById(long seqid) {
        return getYydirectbuyDao().getYydirectbuyById(seqid);
    }

    @Override
    public void insertYydirectbuy(Yydirectbuy data) {
        getYydirectbuyDao().insertYydirectbuy(data);
    }

    @Override
    public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data, PagedFliper fliper) {
        return getYydirectbuyDao().queryYydirectbuy(data, fliper);
    }

    @Override
    public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extorderid) {
        return getYydirectbuyDao().getYydirectbuyByExtOrderId(extorderid);
    }

    @Override
    public void updateYydirectbuy(Yydirectbuy data) {
        getYydirectbuyDao().updateYydirectbuy(data);
    }

    public IYydirectbuyDao getYydirectbuyDao() {
        return yydirectbuyDao;
    }

    public void setYydirectbuyDao(IYydirectbuyDao yydirectbuyDao) {
        this.yydirectbuyDao = yydirectbuyDao;
    }

    @Override
    public synchronized String createUUOrderId() throws XLCardRuntimeException {
        String curDate = "";
        String nextDate = "";
        String curSn = "";
        String nextSn = "";
        String nextOrderId = "";
        String UUIDDATE = "UUOrderIdDate";
        String UUIDSN = "UUOrderIdSn";
        List<LibConfig> libConfigListDate = IFacadeCommon.INSTANCE.getLibConfigByConfigNo(UUIDDATE);
        List<LibConfig> libConfigListSn = IFacadeCommon.INSTANCE.getLibConfigByConfigNo(UUIDSN);

        // Both configuration keys must exist; only the first entry of each list is used, and a
        // missing entry aborts with an exception instead of issuing an id.
        if (libConfigListDate.size() > 0 && libConfigListSn.size() > 0) {
            LibConfig libconfigdate = libConfigListDate.get(0);
            LibConfig libconfigsn = libConfigListSn.get(0);
            curDate = libconfigdate.getConfigvalue();
            curSn = libconfigsn.getConfigvalue();
            // 获取当天日期
            nextDate = DatetimeUtil.today();
            nextDate = nextDate.replaceAll("-", "");
            // On a new day the serial restarts at "0" and the stored date is replaced, so the
            // first id of that day ends in 0000000001.
            if (!curDate.equals(nextDate)) {
                curSn = "0";
                libconfigdate.setConfigvalue(nextDate);
                IFacadeCommon.INSTANCE.updateLibConfig(libconfigdate);
            }
            // The stored serial must be a decimal integer string, or BigInteger throws
            // NumberFormatException. Example: stored "41" becomes "42".
            BigInteger nextSnInt = new BigInteger(curSn).add(BigInteger.ONE);
            nextSn = nextSnInt.toString();
            libconfigsn.setConfigvalue(nextSn);
            // The new serial is saved before the id is assembled and checked, so a later length
            // failure still consumes that serial.
            IFacadeCommon.INSTANCE.updateLibConfig(libconfigsn);
            // Left-pads to ten digits: "42" takes eight zeros to give "0000000042". A serial
            // longer than ten digits makes substring throw StringIndexOutOfBoundsException.
            nextSn = "0000000000".substring(nextSn.length()) + nextSn;
            nextOrderId = "Y" + nextDate + nextSn;

            // A valid id is 19 characters: "Y", an eight-character date with dashes removed, and
            // the ten-digit serial. Any other date length is rejected here.
            if (nextOrderId.length() != 19) {
                throw new XLCardRuntimeException("订单号长度错误[" + nextOrderId + "]");
            }
            return nextOrderId;
        } else {
            throw new XLCardRuntimeException("系统配置表无指定参数");
        }
    }

    @Override
    public List<Yydirectbuy> getYydirectbuyByOrderId(String orderid) {
        // The DAO method has a different name, getYydirectbuyOrderId, and may return several
        // records for one order id.
        return getYydirectbuyDao().getYydirectbuyOrderId(orderid);

    }

}
