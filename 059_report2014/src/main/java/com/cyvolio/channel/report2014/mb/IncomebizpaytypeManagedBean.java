/*
 * Maintains links between business-line codes and payment-type codes. getQuery can take a "sid"
 * request parameter as the business-line filter and keeps it in bizCode. It rewrites sort keys
 * that name display-only columns, loads one page through the facade, and fills in display names
 * from two code-to-name maps. These maps are rebuilt from the full menu tables on every call.
 * addOne and editOne require both codes, refuse a pair that already exists, check each code
 * against its menu table, stamp the update time and then write. deleteSelects removes rows by
 * seqid. Each action ends by rerunning getQuery, and exceptions are passed to mergeJsmessage and
 * logged.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.utils.DateUtils;
import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务线支付渠道关联关系维护
 */

@FunRef(value = Constants.PAYPROXY_INCOME_BIZPAYTYPE)
public class IncomebizpaytypeManagedBean extends BaseManagedBean {

	private static final IReportFacade facade = IReportFacade.INSTANCE;
	private final Logger logger = LoggerFactory.getLogger(IncomebizpaytypeManagedBean.class);

	/**
	 * 查询
	 */
    public String getQuery()  
    {
    	authenticateRun();
        //获取表单对象
        Income_bizpaytype data = findBean(Income_bizpaytype.class, "incomebizpaytype");
        
    	FacesContext fc = FacesContext.getCurrentInstance();
    	String sid=fc.getExternalContext().getRequestParameterMap().get("sid");
    	// A non-empty sid replaces the form's business-line code and is kept in the bean field, so
    	// the filter is also available through getBizCode. Without sid, the form value is left as
    	// it is.
    	if (sid != null && sid.length() > 0) {
			bizCode=sid;
			data.setBizcode(bizCode);
		}

    	
        //获取分页对象
        PagedFliper fliper = getFliper();
        fliper.setSortColumnIfEmpty("  ");
        
        logger.debug("sortcolumn "+fliper.getSortColumn());

    	// Display names are not table columns, so any sort key that contains them is mapped to
    	// seqid; for example, "bizname desc" becomes "seqid desc".
    	String sortColumn=fliper.getSortColumn();
    	//名称列不在表中，改为按seqid排序
    	if (sortColumn.contains("bizname")) {
    		sortColumn=sortColumn.replace("bizname", "seqid");
		}
    	if (sortColumn.contains("paytypename")) {
    		sortColumn=sortColumn.replace("paytypename", "seqid");
		}
    	
    	fliper.setSortColumn(sortColumn);

        Sheet<Income_bizpaytype> sheet = facade.queryIncomebizpaytype(data, fliper);
        
        Map<String, String> paytype2name=getPaytypecode2name();
        Map<String, String> bizcode2name=getBizcode2name();
        
        // Every row on the page gets a readable name for both codes, and a code with no entry in
        // the menu maps falls back to a fixed "unknown" label.
        for (Income_bizpaytype o : sheet.getDatas()) {
        	String paytypecode=o.getPaytypecode();
        	String paytypename=paytype2name.get(paytypecode);
        	if (paytypename!=null && paytypename.length()>0) {
        		o.setPaytypename(paytypename);
			}else {
				o.setPaytypename("未知支付渠道");
			}
        	
        	String bizcode=o.getBizcode();
        	String bizname=bizcode2name.get(bizcode);
        	if (bizname!=null && bizname.length()>0) {
        		o.setBizname(bizname);
			}else{
				o.setBizname("未知业务线");
			}
        	
		}
        
        mergePagedDataModel(sheet, fliper);
        
        return "";
    }

    /**
     * 添加
     */
    public void addOne()
    {
		authenticateAdd();

    	try {
    		
        	Income_bizpaytype data = findBean(Income_bizpaytype.class, "incomebizpaytype");

        	if (StringUtils.isEmpty(data.getBizcode()) || StringUtils.isEmpty(data.getPaytypecode())) {
        		alertJS("填写信息不完整");
        		getQuery();
        		return;
			}
        	
        	// Duplicates are checked before the codes are validated, so an existing pair is
        	// reported even if one of its codes has since become invalid.
        	int dbCount = facade.countIncomeBizpaytype(data.getBizcode(), data.getPaytypecode());
        	if (dbCount > 0) {
        		alertJS("该关联关系已存在， 请勿重复添加");
        		getQuery();
        		return;
        	}
        	
        	//验证业务编号
        	Income_bizmenu bmSearch = new Income_bizmenu();
        	bmSearch.setFieldcode(data.getBizcode());
        	Income_bizmenu bizMenu = facade.findIncomebizmenu(bmSearch);
        	if (bizMenu == null) {
        		alertJS("无效的业务线编号");
        		getQuery();
        		return;
        	}
        	//验证支付渠道
        	Income_paytypemenu pmSearch = new Income_paytypemenu();
        	pmSearch.setFieldcode(data.getPaytypecode());
        	Income_paytypemenu paytypeMenu = facade.findIncomepaytypemenu(pmSearch);
        	if (paytypeMenu == null) {
        		alertJS("无效的支付渠道编码");
        		getQuery();
        		return;
        	}
        	// The update time is stamped here, just before the row is saved.
        	data.setUpdatetime(DateUtils.now());
        	facade.insertIncomebizpaytype(data);
        	
    		//添加成功，重新查询
    		getQuery();
     	}
     	catch(Exception e){
     		mergeJsmessage(e.getMessage());;
     		logger.error(e.getMessage(), e);
     		
     	}
    }

    /**
     * 删除
     */
    public void deleteSelects()
    {
		authenticateDel();

		try {
			long[] id = findParamSeqids();
	        logger.info("delete seqids:" + Arrays.toString(id));
	        facade.deleteIncomebizpaytypeByIds(id);
	        getQuery();
		} catch(Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
    }

    /**
     * 编辑
     */
    public void editOne()
    {
		authenticateEdit();

    	try{
	        //获取表单对象
	        Income_bizpaytype data = findBean(Income_bizpaytype.class, "incomebizpaytype");

        	if (StringUtils.isEmpty(data.getBizcode()) || StringUtils.isEmpty(data.getPaytypecode())) {
        		alertJS("填写信息不完整");
        		getQuery();
        		return;
			}

        	// The stored row is loaded by seqid so the submitted codes can be compared with the
        	// current ones.
        	Income_bizpaytype dbBizpaytype = facade.findIncomebizpaytypeById(data.getSeqid());
        	if (dbBizpaytype == null) {
        		alertJS("无效的ID：" + data.getSeqid());
        		getQuery();
        		return;
        	}
        	// If either code changed, the new pair must not already exist. If both codes are
        	// unchanged and the status is equal, there is nothing to save, so the method refreshes
        	// the list and returns. A change to the status alone goes on to validation and the
        	// update.
        	if (!dbBizpaytype.getBizcode().equals(data.getBizcode()) || !dbBizpaytype.getPaytypecode().equals(data.getPaytypecode())) {
	        	int dbCount = facade.countIncomeBizpaytype(data.getBizcode(), data.getPaytypecode());
	        	if (dbCount > 0) {
	        		alertJS("该关联关系已存在， 请勿重复添加");
	        		getQuery();
	        		return;
	        	}
        	} else {
        		if (dbBizpaytype.getStatus() == data.getStatus()) {
        			// 无更新
        			getQuery();
        			return;
        		}
        	}
        	
        	//验证业务编号
        	Income_bizmenu bmSearch = new Income_bizmenu();
        	bmSearch.setFieldcode(data.getBizcode());
        	Income_bizmenu bizMenu = facade.findIncomebizmenu(bmSearch);
        	if (bizMenu == null) {
        		alertJS("无效的业务线编号");
        		getQuery();
        		return;
        	}
        	//验证支付渠道
        	Income_paytypemenu pmSearch = new Income_paytypemenu();
        	pmSearch.setFieldcode(data.getPaytypecode());
        	Income_paytypemenu paytypeMenu = facade.findIncomepaytypemenu(pmSearch);
        	if (paytypeMenu == null) {
        		alertJS("无效的支付渠道编码");
        		getQuery();
        		return;
        	}

        	data.setUpdatetime(DateUtils.now());
        	// The submitted form object is written as it is, including its seqid, rather than the
        	// row just loaded.
        	facade.updateIncomebizpaytype(data);

    		//编辑成功，重新查询
    		getQuery();
    	}
     	catch(Exception e){
     		mergeJsmessage(e.getMessage());;
     		logger.error(e.getMessage(), e);
     		
     	}
    }
    
    
    
	
    /*
	 *  ==============================属性====================================
	 */
	private String bizCode;
	
	public String getBizCode() {
		// Returns an empty string instead of null until a sid has been received.
		if (bizCode == null) bizCode = "";
		return bizCode;
	}
	
	/**
	 * Maps menu field codes to names. Rows missing either value are skipped, and if a field code
	 * repeats, the last row read wins.
	 */
	public Map<String, String> getBizcode2name() {
		Map<String, String> bizcode2name=new HashMap<String, String>();
		List<Map<String, Object>> list= facade.queryAllIncomebizmenu();
		for (Map<String, Object> o : list) {
			Object keyobj = o.get("fieldcode");
			if (keyobj == null) continue;
			
			Object valueObj = o.get("name");
			if (valueObj == null) continue;
			
			bizcode2name.put(keyobj.toString(), valueObj.toString());
		}
		
		return bizcode2name;
	}

	/**
	 * Builds the same kind of map as getBizcode2name, but from the payment-type menu table.
	 */
	public Map<String, String> getPaytypecode2name() {
		Map<String, String> paytypecode2name=new HashMap<String, String>();
		
		List<Map<String, Object>> list= facade.queryAllIncomepaytypemenu();
		for (Map<String, Object> o : list) {
			Object keyobj = o.get("fieldcode");
			if (keyobj == null) continue;
			
			Object valueObj = o.get("name");
			if (valueObj == null) continue;
			
			paytypecode2name.put(keyobj.toString(), valueObj.toString());
		}
		
		return paytypecode2name;
	}

}
