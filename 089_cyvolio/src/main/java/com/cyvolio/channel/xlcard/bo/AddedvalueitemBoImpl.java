/*
 * Service layer for value-added service items: the CRUD and paged query methods forward straight
 * to an IAddedvalueitemDao field, while genAddedValueitemJson produces a JSON file from a Velocity
 * template. That generation path queries in-use items through the shared facade inherited from
 * BaseBo rather than through the field. It sorts them by serviceNo, places them in a Velocity
 * context and writes the rendered text to queryGrowthService.json in the configured JSON
 * directory. The DAO must be set by setAddedvalueitemdao before the forwarding methods are called.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IAddedvalueitemDao;
import com.cyvolio.channel.xlcard.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlcard.util.VmUtil;
import com.cyvolio.channel.xlcard.vo.Addedvalueitem;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.File;
import java.util.Collection;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

/**
 * <p>Title:AddedvalueitemBoImpl.java</p>
 *
 * <p>Description:增值业务接口实现</p>
 *
 */
public class AddedvalueitemBoImpl extends BaseBo implements IAddedvalueitemBo {
	/**
	 * Null until the setter runs; the forwarding methods read this field directly, so overriding
	 * getAddedvalueitemdao does not change them.
	 */
	private IAddedvalueitemDao addedvalueitemdao;

	public Addedvalueitem findAddedvalueitem(Addedvalueitem addedvalueitem) {
		return addedvalueitemdao.findAddedvalueitem(addedvalueitem);
	}

	public Addedvalueitem findAddedvalueitemById(long seqid) {
		return addedvalueitemdao.findAddedvalueitemById(seqid);
	}

	public Sheet<Addedvalueitem> queryAddedvalueitem(Addedvalueitem addedvalueitem, PagedFliper pagedFliper) {
		return addedvalueitemdao.queryAddedvalueitem(addedvalueitem, pagedFliper);
	}

	public void insertAddedvalueitem(Addedvalueitem addedvalueitem) {
		addedvalueitemdao.insertAddedvalueitem(addedvalueitem);
	}

	public void updateAddedvalueitem(Addedvalueitem addedvalueitem) {
		addedvalueitemdao.updateAddedvalueitem(addedvalueitem);
	}

	public void deleteAddedvalueitem(Addedvalueitem addedvalueitem) {
		addedvalueitemdao.deleteAddedvalueitem(addedvalueitem);
	}

	public void deleteAddedvalueitemByIds(long... seqids) {
		addedvalueitemdao.deleteAddedvalueitemByIds(seqids);
	}

	public IAddedvalueitemDao getAddedvalueitemdao() {
		return addedvalueitemdao;
	}

	public void setAddedvalueitemdao(IAddedvalueitemDao addedvalueitemdao) {
		this.addedvalueitemdao = addedvalueitemdao;
	}
	
	//生成所有在用增值服务的json文件
	public void genAddedValueitemJson(PagedFliper pagedFliper) throws Exception {
		Addedvalueitem addedValue = new Addedvalueitem();
		// Limits the query to items whose inUse value equals "1".
		addedValue.setInUse("1");		
		//按serviceNo排序之后生成Json文件
		pagedFliper.setSortColumn("serviceNo");
		Collection<Addedvalueitem> addedvalueCollection = facade.queryAddedvalueitem(addedValue, pagedFliper).getDatas();
		// With no data nothing is written and any earlier JSON file is left untouched; an empty
		// but non-null collection still produces a file.
		if(null == addedvalueCollection)
			return;
		String jsonPath = PayCenter2AppConfigUtil.getJsonPath()+File.separator;
		Context context = new VelocityContext();
		// The items are exposed to the template under the key addedvalueList.
		context.put("addedvalueList",  addedvalueCollection);
		String json = VmUtil.getVmContent(context, PayCenter2AppConfigUtil.getVmPath(), "queryGrowthService.vm");
		// jsonPath already ends with File.separator, so the file name is appended directly.
		VmUtil.createFile(jsonPath+"queryGrowthService.json", json);
	}
	
}
