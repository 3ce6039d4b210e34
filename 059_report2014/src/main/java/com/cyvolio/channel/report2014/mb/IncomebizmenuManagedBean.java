/*
 * Maintains a tree of business-line menu entries. getQuery reads the "incomebizmenu" form bean and
 * loads one page of results through the shared facade. addOne, editOne and deleteSelects each
 * check their permission first, then validate and write through the facade, and finish by calling
 * getQuery so the page shows current data. A failed check alerts the user, reloads the list and
 * returns without writing, while an exception is passed to mergeJsmessage and logged. addOne
 * builds an entry's field code by appending a four-digit, zero-padded suffix to its parent's code.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 业务线维护
 */

@FunRef(value = Constants.PAYPROXY_INCOME_BIZMENU)
public class IncomebizmenuManagedBean extends BaseManagedBean {

	private static final IReportFacade facade = IReportFacade.INSTANCE;
	private final Logger logger = LoggerFactory.getLogger(IncomebizmenuManagedBean.class);

	/**
	 * 查询
	 */
    public String getQuery()  
    {

    	authenticateRun();
        //获取表单对象
        Income_bizmenu data = findBean(Income_bizmenu.class, "incomebizmenu");
        //获取分页对象
        PagedFliper fliper = getFliper();
        // Sets the placeholder sort column only when none is set, so a sort the user has chosen is
        // kept.
        fliper.setSortColumnIfEmpty("  ");
        Sheet<Income_bizmenu> sheet = facade.queryIncomebizmenu(data, fliper);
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
    		
        	Income_bizmenu data = findBean(Income_bizmenu.class, "incomebizmenu");

        	//由上级代码得出存在表中的上级代码
        	String parentCode=data.getParentcode();
        	//无上级代码，作为第一级添加
        	if (parentCode == null || parentCode.length() == 0 || parentCode.equals("0")) {
        		// Null, empty and "0" all become an empty parent code, so root entries are stored
        		// with "" and the maximum-code lookup below returns four-digit root codes.
        		parentCode="";
            	data.setLevel(1);
            	data.setParentcode(parentCode);
            	//第一级必须填写名称
            	if( StringUtils.isEmpty(data.getName())){
            		alertJS("请输入业务线名称");
            		getQuery();
            		return;
            	}
			}else{
				//不是第一级，则验证是否有对应的业务线编号
				if (parentCode != null && parentCode.length() == 4) {
					if (StringUtils.isEmpty(data.getBizno())) {
						alertJS("请输入对应的业务线编号");
					    getQuery();
					    return;
					}
				}
				
				// 验证业务线编号是否有效
				if (StringUtils.isNotEmpty(data.getBizno())) {
					Income_bizinfo search = new Income_bizinfo();
					search.setBizno(data.getBizno());
					Income_bizinfo find = facade.findIncomebizinfo(search);
					if (find == null) {
						alertJS("无效的业务线编号，请先配置该业务线编号:" + data.getBizno());
					    getQuery();
					    return;
					}
					// The stored name always comes from the matching business-line record,
					// replacing any name typed into the form.
					data.setName(find.getBizname());
				}
				
				//验证parentcode是否有效
				Income_bizmenu parent=new Income_bizmenu();
				parent.setFieldcode(parentCode);
				parent=facade.findIncomebizmenu(parent);
				if (parent==null) {
					alertJS("发生错误:父节点无效");
				    getQuery();
				    return;
				}
				// The parent is looked up by its field code, and a missing parent stops the
				// insert.
				data.setLevel(parent.getLevel()+1);
			
			}
        	
			//获取该parentCode下最大的fieldCode，新编码在其基础上加1
			String currMaxFieldCode=facade.queryBizMenuMaxFieldCodeByParentCode(parentCode);
			String fieldCode="";
			if (currMaxFieldCode != null) {
				// Strips the parent prefix and increments the rest; for example, parent "0003"
				// with current maximum "00030007" gives suffix "0007", then 8, then code
				// "00030008". After 9999 the suffix becomes "10000", which is five digits wide.
				String suffix=currMaxFieldCode.substring(parentCode.length());
				
				String currFieldCode=String.format("%04d", Integer.parseInt(suffix)+1);
				fieldCode=parentCode+currFieldCode;
			}else {
				// The first child under a parent gets suffix 0001, so a parent of "0003" gives
				// "00030001", and the first root gets "0001".
				fieldCode=parentCode+String.format("%04d", 1);
				 
			}
			data.setFieldcode(fieldCode);
        	
        	facade.insertIncomebizmenu(data);
        	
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
			// The selected rows are identified by seqid values taken from the request parameters.
			long[] id = findParamSeqids();
	        logger.info("delete seqids:" + Arrays.toString(id));
	        facade.deleteIncomebizmenuByIds(id);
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
	        Income_bizmenu data = findBean(Income_bizmenu.class, "incomebizmenu");
	
	        // 查询到该对象
	        Income_bizmenu dbMenu=new Income_bizmenu();
	        dbMenu.setSeqid(data.getSeqid());
	        // The record is reloaded by seqid, and only the fields the level allows are copied
	        // onto it, so other stored values stay unchanged.
	        dbMenu=facade.findIncomebizmenu(dbMenu);
	        if (dbMenu==null) {
	        	alertJS("发生错误：该节点已不存在");
	    		getQuery();
	    		return;
	    	}

			// For a level-1 entry only the name can be edited, and its business-line number is
			// cleared. For a level-2 entry the name comes from the business-line record. Any other
			// level is saved with no form fields copied.
			if (dbMenu.getLevel() == 1) {
				//第一级必须填写名称
        		if( StringUtils.isEmpty(data.getName())){
        			alertJS("请输入业务线名称");
            		getQuery();
            		return;
            	}
        		dbMenu.setName(data.getName());
        		dbMenu.setBizno("");
			}
			
			if (dbMenu.getLevel() == 2) {
				if (StringUtils.isEmpty(data.getBizno())) {
					alertJS("请输入业务线编码");
					getQuery();
					return;
				}
				
				Income_bizinfo search = new Income_bizinfo();
				search.setBizno(data.getBizno());
				Income_bizinfo find = facade.findIncomebizinfo(search);
				if (find == null) {
					alertJS("无效的业务线编号，请先配置该业务线编号:" + data.getBizno());
					getQuery();
					return;
				}
				
				dbMenu.setBizno(data.getBizno());
				dbMenu.setName(find.getBizname());
			}

        	facade.updateIncomebizmenu(dbMenu);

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
	
    /**
     * 获取所有第一层的下拉菜单
     */
    public SelectItem[] getAllSelectItem() {
    	// Supplies the first-level entries as dropdown options for choosing a parent.
    	List<SelectItem> list= facade.getAllFirstLevelBizMenuSelectItem();
    	
    	return list.toArray(new SelectItem[0]);
    }
    
    public SelectItem[] getAllExcludeBiznoSelectItem() {
    	List<SelectItem> list= facade.getAllExcludeBiznoSelectItem();
    	
    	return list.toArray(new SelectItem[0]);
    }
    

}
