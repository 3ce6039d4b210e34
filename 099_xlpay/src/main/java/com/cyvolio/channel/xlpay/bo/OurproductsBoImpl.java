/*
 * Backs the product pages: it wraps the product DAO for CRUD calls and adds a check before
 * deleting by id. It also renders two static outputs. generateProductsPages queries two product
 * groups, sets each item's link, and writes ourproducts.html from a Velocity template.
 * genServingJson queries three groups through IFacade and writes serving.json from another
 * template. A static map caches products by product number and is filled on the first lookup that
 * finds it empty.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IOurproductsDao;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.channel.xlpay.util.VmUtil;
import com.cyvolio.channel.xlpay.util.XLPayRuntimeException;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

public class OurproductsBoImpl extends BaseBo implements IOurproductsBo {
	
	/**
	 * Set through setOurproductsDao; every data call in this class depends on it, so it must be
	 * injected before use.
	 */
	private IOurproductsDao ourproductsDao;

	@Override
	public void deleteOurproductsById(long seqids) {
		// 检查是否有商品在使用，如果有则不能删除
		Ourproducts op = IFacade.INSTANCE.getOurproductsById(seqids);
		Ourgoods og = new Ourgoods();
		og.setOurproductno(op.getOurproductno());
		Sheet<Ourgoods> sheet = IFacade.INSTANCE.queryOurgoods(og, null);
		System.out.println("deleteOurproductsById---getOurgoodslist记录数="+sheet.getRowcount());
		// Any goods row carrying this product number blocks the delete, so the exception is thrown
		// before the DAO call.
		if (IFacade.INSTANCE.queryOurgoods(og, null).getRowcount()>0) {
			throw new XLPayRuntimeException("请先删除与之关联的迅雷商品记录！");
		}
		getOurproductsDao().deleteOurproductsById(seqids);
	}

	@Override
	public void deleteOurproducts(Ourproducts data) {
		getOurproductsDao().deleteOurproducts(data);
	}

	@Override
	public Ourproducts findOurproducts(Ourproducts data) {
		return getOurproductsDao().findOurproducts(data);
	}

	@Override
	public Ourproducts getOurproductsById(long seqid) {
		return getOurproductsDao().getOurproductsById(seqid);
	}

	@Override
	public void insertOurproducts(Ourproducts data) {
		getOurproductsDao().insertOurproducts(data);
	}

	@Override
	public Sheet<Ourproducts> queryOurproducts(Ourproducts data, PagedFliper fliper) {
		return getOurproductsDao().queryOurproducts(data, fliper);
	}

	@Override
	public void updateOurproducts(Ourproducts data) {
		getOurproductsDao().updateOurproducts(data);
	}

	public IOurproductsDao getOurproductsDao() {
		return ourproductsDao;
	}

	public void setOurproductsDao(IOurproductsDao ourproductsDao) {
		this.ourproductsDao = ourproductsDao;
	}

	@Override
	public String newOurProductNo() throws Exception {
		return getOurproductsDao().newOurProductNo();
	}
	
	@Override
	public void generateProductsPages() throws Exception {
		logger.info("generateProductsPages begin!!");
		// The first list holds type "00" products with status "N": at most 50 per page, in
		// ascending displayorder unless a sort is already set.
		Ourproducts data = new Ourproducts();
		data.setOurproducttype("00");
		data.setOurproductstatus("N");
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumnIfEmpty("displayorder asc");
		fliper.setPageSize(50);
		
		Sheet<Ourproducts> sheet = queryOurproducts(data, fliper);
		sheet.getRowcount();
		List<Ourproducts> gameproductslist = sheet.getDatas();
		for (Ourproducts ourproducts : gameproductslist) {
			// The prefix check runs on the untrimmed remark, so a remark with leading spaces falls
			// to the local page link. Only the accepted URL is trimmed.
			if (ourproducts.getRemark() != null && ourproducts.getRemark().startsWith("http://")) {
				ourproducts.setLinkurl(ourproducts.getRemark().trim());
				ourproducts.setLinkguanwang(true);
			} else {
				// Products without an external URL point to a generated page named from
				// getOurproductext, e.g. "abc" gives "./ourproducts_abc.html".
				ourproducts.setLinkurl("./ourproducts_" + ourproducts.getOurproductext() + ".html");
			}
		}
		
		Ourproducts data1 = new Ourproducts();
		data1.setOurproducttype("10");
		data1.setOurproductstatus("N");
		// The second list (type "10") sets no page size, so its length follows PagedFliper's
		// default.
		PagedFliper fliper1 = new PagedFliper();
		fliper1.setSortColumnIfEmpty("displayorder asc");
		
		Sheet<Ourproducts> sheet1 = queryOurproducts(data1, fliper1);
		sheet1.getRowcount();
		List<Ourproducts> serveproductslist = sheet1.getDatas();
		for (Ourproducts ourproducts : serveproductslist) {
			if (ourproducts.getRemark() != null && ourproducts.getRemark().startsWith("http://")) {
				ourproducts.setLinkurl(ourproducts.getRemark().trim());
				ourproducts.setLinkguanwang(true);
			} else {
				ourproducts.setLinkurl("./ourproducts_" + ourproducts.getOurproductext() + ".html");
			}
		}
		
		VelocityContext context = new VelocityContext();
		context.put("gameproductslist", gameproductslist);
		context.put("serveproductslist", serveproductslist);
		
		try {
			// Both lists reach ourproducts.vm under these two keys, and the result is written as
			// ourproducts.html in the static page path. Any failure is printed and rethrown to the
			// caller.
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "ourproducts.vm", "ourproducts.html");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Shared by every instance because it is static; lookups are synchronized on the instance.
	 */
	private static Map<String, Ourproducts> products = new HashMap<String, Ourproducts>();

	@Override
	public synchronized Ourproducts getOurproductsByOurproductnoFromCache(String ourproductno) {
		// The map is loaded only when empty. If the full query returns no rows it stays empty and
		// the query runs again on the next call. Once filled, this method does not reload it.
		if (products == null || products.size() == 0) {
			List<Ourproducts> proList = queryOurproducts(null, null).getDatas();
			if (proList != null && proList.size() > 0) {
				products = new HashMap<String, Ourproducts>();
				for (Ourproducts apro : proList) {
					// Rows with the same product number overwrite each other, so the last one
					// returned wins.
					products.put(apro.getOurproductno(), apro);
				}
			}
		}

		// Returns null for a product number not in the table.
		return products.get(ourproductno);
	}
	
	@Override
	public void genServingJson() throws Exception {
		String jsonPath = ApplicationConfigUtil.getJsonPath() + File.separator;
		// 获取开服信息
		Ourproducts ourproductsOpenService = new Ourproducts();
		ourproductsOpenService.setOurproducttype("10");
		ourproductsOpenService.setOurproductstatus("N");
		//获取网络游戏信息
		Ourproducts ourproductsOnline = new Ourproducts();
		ourproductsOnline.setOurproducttype("00");
		ourproductsOnline.setGametype("00");
		ourproductsOnline.setOurproductstatus("N");
		//获取网页游戏信息
		Ourproducts ourproductsWeb = new Ourproducts();
		ourproductsWeb.setOurproducttype("00");
		ourproductsWeb.setGametype("10");
		ourproductsWeb.setOurproductstatus("N");
		
		PagedFliper fliper = new PagedFliper();
		// setSortColumn replaces any sort, unlike setSortColumnIfEmpty above. One fliper is shared
		// by all three queries, so they all sort by descending displayorder.
		fliper.setSortColumn("displayorder desc");
		
		Collection<Ourproducts> ourproductsOpenServiceList = IFacade.INSTANCE.queryOurproducts(ourproductsOpenService, fliper).getDatas();
		Collection<Ourproducts> ourproductsOnlineList = IFacade.INSTANCE.queryOurproducts(ourproductsOnline, fliper).getDatas();
		Collection<Ourproducts> ourproductsWebList = IFacade.INSTANCE.queryOurproducts(ourproductsWeb, fliper).getDatas();
		
		Context context = new VelocityContext();
		context.put("ourproductsOpenServiceList", ourproductsOpenServiceList);
		context.put("ourproductsOnlineList", ourproductsOnlineList);
		context.put("ourproductsWebList", ourproductsWebList);

		// The three lists are rendered through serving.vm from the vm path, and the text is
		// written to serving.json under the JSON path.
		String json = VmUtil.getVmContent(context, ApplicationConfigUtil.getVmPath(), "serving.vm");

		VmUtil.createFile(jsonPath + "serving.json", json);
		
	}
}
