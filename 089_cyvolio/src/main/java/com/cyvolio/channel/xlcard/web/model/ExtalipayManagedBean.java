/*
 * Backs a JSF list page of Extalipay payment records: it builds dropdown items and code-to-name
 * lookups from three library classes once each, runs a paged query, and lets an editor settle a
 * single record by hand. The query path goes through findQueryBean, which puts default dates and
 * status into the stored bean when both dates are empty and then stamps the partner id, before
 * facade.queryExtalipay is called with the fliper. do2manual and do2fail both read the record id
 * from the sseqid request parameter, check the current status, stamp operator, time and IP, and
 * save through the facade. do2manual also sets the fee and calls doExtalipay after the update.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Extalipay;
import com.cyvolio.channel.xlcard.vo.Rechargeexception;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Extalipay")
public class ExtalipayManagedBean extends BaseManagedBean {

    private static Logger logger = Logger.getLogger(ExtalipayManagedBean.class);

    /**
     * Dropdown arrays, each built on the first getter call from one library class and reused for
     * the life of this bean instance.
     */
    private SelectItem[] extalipayTransStatus;
    private SelectItem[] extalipayRechargeSts;
    private SelectItem[] extalipayResultFrom;

    /**
     * Code-to-name lookups built from the same library classes as the arrays, for showing a stored
     * code as its name.
     */
    private Hashtable<String, String> extalipayTransStatusMap;
    private Hashtable<String, String> extalipayRechargeStsMap;
    private Hashtable<String, String> extalipayResultFromMap;

    public SelectItem[] getExtalipayTransStatus() {
        // Any non-null array is returned as is, including an empty one built from an empty list,
        // so the library class is read once per bean.
        if (this.extalipayTransStatus != null) {
            return extalipayTransStatus;
        }
        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
        SelectItem[] items = new SelectItem[list.size()];
        for (int i = 0; i < items.length; i++) {
            // The item value is the code (itemno) and the label is its name, so a selection
            // submits the code.
            items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
        }
        this.extalipayTransStatus = items;
        return items;
    }

    public Hashtable<String, String> getExtalipayTransStatusMap() {
        // When an itemno repeats, the later list entry replaces the earlier one in the map.
        if (this.extalipayTransStatusMap == null) {
            List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_TRANSSTATUS);
            this.extalipayTransStatusMap = new Hashtable<String, String>();
            for (LibClassD data : list) {
                extalipayTransStatusMap.put(data.getItemno(), data.getItemname());
            }
        }
        return this.extalipayTransStatusMap;
    }

    /**
     * Same caching rule as the transaction-status array, over the recharge-status library class.
     */
    public SelectItem[] getExtalipayRechargeSts() {
        if (this.extalipayRechargeSts != null) {
            return extalipayRechargeSts;
        }
        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
        SelectItem[] items = new SelectItem[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
        }
        this.extalipayRechargeSts = items;
        return items;
    }

    public Hashtable<String, String> getExtalipayRechargeStsMap() {
        if (this.extalipayRechargeStsMap == null) {
            List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RECHARGESTATUS);
            this.extalipayRechargeStsMap = new Hashtable<String, String>();
            for (LibClassD data : list) {
                extalipayRechargeStsMap.put(data.getItemno(), data.getItemname());
            }
        }
        return this.extalipayRechargeStsMap;
    }

    /**
     * Same caching rule again, over the result-from library class.
     */
    public SelectItem[] getExtalipayResultFrom() {
        if (this.extalipayResultFrom != null) {
            return extalipayResultFrom;
        }
        List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
        SelectItem[] items = new SelectItem[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
        }
        this.extalipayResultFrom = items;
        return items;
    }

    public Hashtable<String, String> getExtalipayResultFromMap() {
        if (this.extalipayResultFromMap == null) {
            List<LibClassD> list = commfacade.getLibClassDByClassNo(CardFunctionConstant.LIBCLASS_EXT_99BILL_RESULTFROM);
            this.extalipayResultFromMap = new Hashtable<String, String>();
            for (LibClassD data : list) {
                extalipayResultFromMap.put(data.getItemno(), data.getItemname());
            }
        }
        return this.extalipayResultFromMap;
    }

    /**
     * 取查询条件bean，起止日期都为空时初始化默认查询条件。
     */
    private Extalipay findQueryBean() {
        Extalipay bean = findBean(Extalipay.class, 2);
        // The whole bean is replaced only when both dates are empty, so any other criteria on it
        // are dropped then; if one date is filled, the bean is kept as entered.
        if (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())) {//首次进入初始化查询条件
            bean = new Extalipay();
            // The default range runs from the day before today to today, with status Y.
            bean.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
            bean.setTodate(TimeUtil.dateofnow());
            bean.setExtalipaystatus("Y");
            mergeBean(bean, 2);
        }
        // This is set on every call, whether or not defaults were applied, so the query is always
        // limited to this partner id.
        bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
        return bean;
    }

    public String getQueryExtalipaylist() {
        PagedFliper fliper = getFliper();
        // The sort applies only when the fliper has no sort column yet.
        fliper.setSortColumnIfEmpty("inputTime desc");//默认按inputtime倒序排序
        mergePagedDataModel(this.facade.queryExtalipay(findQueryBean(), fliper), fliper);
        return "";
    }

    public String do2manual() {
        // The permission check runs outside the try, so its failure propagates instead of becoming
        // an alert.
        authenticateEdit();
        try {
            long seqid = Long.valueOf(findParameter("sseqid")); 
            Extalipay extalipay = this.facade.getExtalipayById(seqid);
            // Allowed only from status W, or from Y with recharge status N. For example, Y with N
            // passes, while Y with Y, or N, is refused. Recharge status is read only when status
            // is Y.
            if (!extalipay.getExtalipaystatus().equals("W")     
                    && !(extalipay.getExtalipaystatus().equals("Y") &&
                    extalipay.getRechargestatus().equals("N"))) {
                throw new Exception("状态不符");
            }
            //查询【充值异常表】中是否已有同一用户同一订单的记录
            Rechargeexception re = new Rechargeexception();
            re.setPayedby(extalipay.getPayedby());
            re.setKeyvalue(extalipay.getOrderid());
            re.setRechargetype(CardFunctionConstant.RECHARGE_TYPE_ALIPAY);
            // Any existing row for the same payer, order id and alipay recharge type stops the
            // manual settlement here.
            Sheet<Rechargeexception> sheet = facade.queryRechargeexception(re, null);
            if(sheet.getRowcount()>0){
                throw new Exception("充值异常表已有记录，此处不再处理");
            }
            //更新充值状态
            extalipay.setResultfrom("M");
            extalipay.setResultby(currentUserLogo());
            extalipay.setResulttime(now());
            extalipay.setExtalipaystatus("Y");
            extalipay.setOperateip(currentUserLogIP());
            
            //设置手续费
            double fee = 0.00d;
           	// The fee comes from Utility.getAlipayFareamt on the paid amount; the 0.00 starting
           	// value is always overwritten.
           	fee = Utility.getAlipayFareamt(extalipay.getPayedamt());			
			extalipay.setFareamt(fee);
            
            facade.updateExtalipay(extalipay);
            facade.doExtalipay(extalipay);
        } catch (Exception e) {
            // Any failure, including a bad sseqid or a facade error, ends as an alert. Nothing is
            // rethrown, and the method still returns an empty string.
            e.printStackTrace();
            logger.error(e.getMessage());
            alertJS("" + e.getMessage());
        }
        return "";
    }


    /**
     * Unlike do2manual, nothing is caught here: a bad sseqid, a permission failure or any status
     * other than W propagates to the caller.
     */
    public String do2fail() throws Exception {
        authenticateEdit();
        long seqid = Long.valueOf(findParameter("sseqid"));
        Extalipay extalipay = this.facade.getExtalipayById(seqid);
        if (extalipay.getExtalipaystatus().equals("W")) {
            extalipay.setResultfrom("M");
            extalipay.setResultby(currentUserLogo());
            // Result time here comes from TimeUtil.timeofnow(), while do2manual uses now().
            extalipay.setResulttime(TimeUtil.timeofnow());
            extalipay.setExtalipaystatus("N");
            extalipay.setOperateip(currentUserLogIP());
            facade.updateExtalipay(extalipay);
            return "";
        } else {
            throw new Exception("状态不符");
        }
    }
}
