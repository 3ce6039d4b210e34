/*
 * Backs the alarm admin pages: a paged alarm query, a bulk delete, an edit that stamps the
 * operator, and the select choices for alarm status and day-end type. Status choices come from the
 * library classification rows for LIBCLASS_ALARM_OPERATESTATUS and are cached per request, once as
 * select items and once as a code-to-name map.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Alarms;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

@FunRef(CardFunctionConstant.CARD_FUNC_ALARMS)
public class AlarmsManagedBean extends BaseManagedBean
{
    public String getQueryAlarmslist()
    {
        PagedFliper fliper = getFliper();
        Alarms alarms = findBean(Alarms.class, "card_alarms");
        fliper.setSortColumnIfEmpty("balancedate asc");
        // An empty from or to date is set to today shifted by -1 in TimeUtil's "D" unit, so an
        // unfiltered query covers one single date.
        if (isEmpty(alarms.getFromdate())) {
            alarms.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
        }
        if (isEmpty(alarms.getTodate())) {
            alarms.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(), "D", -1));
        }
        Sheet<Alarms> sheet = facade.queryAlarms(alarms, fliper);
        mergePagedDataModel(sheet, fliper);
        return "";
    }

    public String deleteSome()
    {
        authenticateDel();
        // All selected ids go to the facade in one call, unlike the ad bean's delete loop.
        facade.deleteAlarmsById(findParamSeqids());
        return "";
    }

    public String edit()
    {
        authenticateEdit();
        Alarms data = findBean(Alarms.class, "card_alarms");
        data.setOperateby(currentUserLogo());
        data.setOperatetime(now());
        try {
            facade.updateAlarms(data);
        }
        catch (RuntimeException e) {
            mergeBean(e.getMessage(), "jsmessage");
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    public SelectItem[] getOperateStatuses()
    {
    	// Cached per request under "operatestatus"; unlike the ad selects, there is no leading
    	// blank entry.
    	SelectItem[] items = (SelectItem[])getRequestAttribute("operatestatus");
    	if(items==null){
    		Libclassd data = new Libclassd();
            data.setClassno(CardFunctionConstant.LIBCLASS_ALARM_OPERATESTATUS);
            List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
            items = new SelectItem[list.size()];
            for(int i=0;i<list.size();i++){
           	 items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
            }
            setRequestAttribute("operatestatus", items);
    	}
    	return items;
    }
    
    @SuppressWarnings("unchecked")
	public Hashtable<String, String> getOperateStatusMap()
    {
        // Kept under a separate request attribute, so a page using both the select and the map
        // queries the facade twice.
        Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("operateStatusMap");
        if(ht==null){
           	 Libclassd data = new Libclassd();
                data.setClassno(CardFunctionConstant.LIBCLASS_ALARM_OPERATESTATUS);
                List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
                ht = new Hashtable<String,String>();
                for(int i=0;i<list.size();i++){
               	 ht.put(list.get(i).getItemno(),list.get(i).getItemname());
                }
                setRequestAttribute("operateStatusMap", ht);
       	}
    	return ht;
    	
    }
    
    public SelectItem[] getDayendtype()
    {
    	// A new array is built on every call, with four fixed codes: L, M, C and B.
    	SelectItem[] items={new SelectItem("L","雷点结算"),new SelectItem("M","资金结算"),new SelectItem("C","雷点核心"),
    			new SelectItem("B","积分核心")};
    	return items;
    }
    
    
}
