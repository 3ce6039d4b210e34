/*
 * Backs a paged list of Extalipayok records and chooses between the current query and a history
 * query by the start date. findQueryBean sets both dates to today when both are empty, and it
 * always stamps the partner id. getQueryExtalipayoklist then queries Extalipayok when the start
 * date is today. Otherwise it copies the dates and the user, order and trade filters into a new
 * Extalipayokhis and queries that. The result-source dropdown and map are built once per bean
 * instance.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Extalipayok;
import com.cyvolio.channel.xlcard.vo.Extalipayokhis;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassD;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Ext99billok")
public class ExtalipayokManagedBean extends BaseManagedBean {

    private static Logger logger = Logger.getLogger(ExtalipayokManagedBean.class);


    private SelectItem[] extalipayResultFrom;

    private Hashtable<String, String> extalipayResultFromMap;

    /**
     * Kept after the first build; an empty library list gives an empty array, which also stays
     * cached.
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
            // A repeated itemno keeps the name of its last occurrence.
            for (LibClassD data : list) {
                extalipayResultFromMap.put(data.getItemno(), data.getItemname());
            }
        }
        return this.extalipayResultFromMap;
    }

    /**
     * 取查询条件bean，起止日期都为空时默认查询当天。
     */
    private Extalipayok findQueryBean() {
        Extalipayok bean = findBean(Extalipayok.class, 2);
        // Both dates empty means first entry, and the replacement bean drops any other criteria
        // that were set.
        if (isEmpty(bean.getFromdate()) && isEmpty(bean.getTodate())) {
            bean = new Extalipayok();
            bean.setFromdate(TimeUtil.dateofnow());
            bean.setTodate(TimeUtil.dateofnow());
            mergeBean(bean, 2);

        }
        bean.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
        return bean;
    }

    public String getQueryExtalipayoklist() {
        PagedFliper fliper = getFliper();
        // The default is newest result time first, used only when the fliper has no sort column.
        fliper.setSortColumnIfEmpty("resulttime desc");
        Sheet<Extalipayok> sheet;
        Extalipayok bean = findQueryBean();
        // Only the start date decides the source. For example, from today to any end date calls
        // queryExtalipayok. From yesterday to today goes to queryExtalipayokhis, even though it
        // ends today.
        if (!isEmpty(bean.getFromdate()) && bean.getFromdate().equals(TimeUtil.dateofnow())) {
            sheet = this.facade.queryExtalipayok(bean, fliper);
            mergePagedDataModel(sheet, fliper);
        } else {
            Extalipayokhis his = new Extalipayokhis();
            his.setFromdate(bean.getFromdate());
            his.setTodate(bean.getTodate());
            // Null filters are skipped, so the new history bean keeps its own values; empty
            // strings are copied as they are.
            if (bean.getUsershow() != null) {
                his.setUsershow(bean.getUsershow());
            }
            if (bean.getOrderid() != null) {
                his.setOrderid(bean.getOrderid());
            }
            if (bean.getTradeno() != null) {
                his.setTradeno(bean.getTradeno());
            }
            // The history bean is new, so the partner id has to be set on it again.
            his.setCopartnerid(ApplicationConfigUtil.getCopartnerIdAlipay());
            Sheet<Extalipayokhis> shisheet = this.facade.queryExtalipayokhis(his, fliper);

            // Both branches feed the same fliper, so paging and sort apply whichever query ran.
            mergePagedDataModel(shisheet, fliper);
        }
        return "";
    }
}
