/*
 * Business logic for goods-exchange records: create, read, update and delete go to an injected
 * DAO, and two of them add checks. Insert rejects a product/goods/exchange number triple that
 * already exists. Delete by id refuses while direct-buy, direct-buy-ok or day-end rows share the
 * record's triple. Other tables are reached through IFacade.INSTANCE. The generate methods query
 * products, goods and exchanges with status "N", fill a VelocityContext and write static HTML
 * through Utility.velocityPay2File under ApplicationConfigUtil.getStaticPagePay2Path(). The DAO
 * must be set through its setter before any method that reads it.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IOurgoodsexchangeDao;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.channel.xlpay.util.XLPayRuntimeException;
import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourgoodsexchange;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.velocity.VelocityContext;

public class OurgoodsexchangeBoImpl extends BaseBo implements IOurgoodsexchangeBo {

	/**
	 * Every DAO-backed method reads this field through getOurgoodsexchangeDao(), so it stays null
	 * until setOurgoodsexchangeDao is called.
	 */
	private IOurgoodsexchangeDao ourgoodsexchangeDao;

	@Override
	public void deleteOurgoodsexchangeById(long seqids) {
		// The record is loaded through the facade, not through this object's DAO; a null result
		// fails on the first getter below.
		Ourgoodsexchange oe = IFacade.INSTANCE.getOurgoodsexchangeById(seqids);
		
		// Each of the three probes below carries only the product, goods and exchange numbers of
		// the record that is about to be deleted.
		Directbuy directbuy = new Directbuy();
		directbuy.setOurproductno(oe.getOurproductno());
		directbuy.setOurgoodsno(oe.getOurgoodsno());
		directbuy.setGoodsexchangeno(oe.getGoodsexchangeno());
		IFacade.INSTANCE.queryDirectbuy(directbuy, null);
		
		Directbuyok directbuyok = new Directbuyok();
		directbuyok.setOurproductno(oe.getOurproductno());
		directbuyok.setOurgoodsno(oe.getOurgoodsno());
		directbuyok.setGoodsexchangeno(oe.getGoodsexchangeno());
		IFacade.INSTANCE.queryDirectbuyok(directbuyok, null);
		
		Dayend dayend = new Dayend();
		dayend.setOurproductno(oe.getOurproductno());
		dayend.setOurgoodsno(oe.getOurgoodsno());
		dayend.setGoodsexchangeno(oe.getGoodsexchangeno());
		IFacade.INSTANCE.queryDayend(dayend, null);
		
		// The conditions short-circuit: once one count is above zero, the later queries are not
		// run. The row is deleted only when all three counts are zero.
		if(IFacade.INSTANCE.queryDirectbuy(directbuy, null).getRowcount() > 0 
				|| IFacade.INSTANCE.queryDirectbuyok(directbuyok, null).getRowcount() > 0
					|| IFacade.INSTANCE.queryDayend(dayend, null).getRowcount() > 0) {
			// The message says that an exchange record which already has direct-buy transactions
			// cannot be deleted.
			throw new XLPayRuntimeException("不能删除已有直购交易的商品兑换记录！");
		} else {
			getOurgoodsexchangeDao().deleteOurgoodsexchangeById(seqids);
		}
	}

	@Override
	public void deleteOurgoodsexchange(Ourgoodsexchange data) {
		// Unlike deleteOurgoodsexchangeById, this passes the example straight to the DAO with no
		// check for direct-buy or day-end rows.
		getOurgoodsexchangeDao().deleteOurgoodsexchange(data);
	}

	@Override
	public Ourgoodsexchange findOurgoodsexchange(Ourgoodsexchange data) {
		return getOurgoodsexchangeDao().findOurgoodsexchange(data);
	}

	@Override
	public Ourgoodsexchange getOurgoodsexchangeById(long seqid) {
		return getOurgoodsexchangeDao().getOurgoodsexchangeById(seqid);
	}

	@Override
	public void insertOurgoodsexchange(Ourgoodsexchange data) {
		// Only the three numbers are copied into the probe, so the duplicate check ignores every
		// other field of data.
		Ourgoodsexchange qurdata = new Ourgoodsexchange();
		qurdata.setOurproductno(data.getOurproductno());
		qurdata.setOurgoodsno(data.getOurgoodsno());
		qurdata.setGoodsexchangeno(data.getGoodsexchangeno());
		
		// The null guard keeps a null Sheet from failing. Any matching row, with any status,
		// rejects the insert with a message saying the same goods exchange number already exists.
		if (queryOurgoodsexchange(qurdata, null) != null && queryOurgoodsexchange(qurdata, null).getRowcount() > 0) {
			throw new XLPayRuntimeException("已经存在相同的商品兑换编号");
		}

		// This is reached only when no row has the same product, goods and exchange numbers.
		getOurgoodsexchangeDao().insertOurgoodsexchange(data);
	}

	@Override
	public Sheet<Ourgoodsexchange> queryOurgoodsexchange(Ourgoodsexchange data, PagedFliper fliper) {
		return getOurgoodsexchangeDao().queryOurgoodsexchange(data, fliper);
	}

	@Override
	public void updateOurgoodsexchange(Ourgoodsexchange data) {
		getOurgoodsexchangeDao().updateOurgoodsexchange(data);
	}

	public IOurgoodsexchangeDao getOurgoodsexchangeDao() {
		return ourgoodsexchangeDao;
	}

	public void setOurgoodsexchangeDao(IOurgoodsexchangeDao ourgoodsexchangeDao) {
		this.ourgoodsexchangeDao = ourgoodsexchangeDao;
	}
	
	@Override
	public String newGoodsExchangeNo() throws Exception {
		// The way the number is generated lies entirely in the DAO.
		return getOurgoodsexchangeDao().newGoodsExchangeNo();
	}

	@Override
	public void generateOrderPages() throws Exception {
		logger.debug("generateOrderPages() begin!");
		// One context is reused for every exchange. This is harmless because each pass puts every
		// key again before rendering.
		VelocityContext context = new VelocityContext();		
		Ourgoodsexchange data = new Ourgoodsexchange();
		data.setGoodsexchangestatus("N");
		// With a null fliper, the query returns the exchanges with status "N" that this page
		// writer works from.
		Sheet<Ourgoodsexchange> sheet = queryOurgoodsexchange(data, null);
		List<Ourgoodsexchange> list = sheet.getDatas();
		for(Ourgoodsexchange ourgoodsexchange:list){
			
			//查询product 以取得picurl and ourproductname
			Ourproducts qdata = new Ourproducts();
    		qdata.setOurproductno(ourgoodsexchange.getOurproductno());		
    		Ourproducts ourproducts = IFacade.INSTANCE.findOurproducts(qdata);
    		// A missing product throws and ends the loop. Pages already written for earlier
    		// exchanges stay on disk.
    		if (ourproducts == null) throw new Exception("无效产品编号");
    		
			//查询goods
    		Ourgoods goodsforexchange = new Ourgoods();
    		goodsforexchange.setOurgoodsno(ourgoodsexchange.getOurgoodsno());		
    		// This result is not null-checked, so a null goods object can reach the template as
    		// "goods".
    		Ourgoods ourgoods = IFacade.INSTANCE.findOurgoods(goodsforexchange);    		
			
			String sorcename = "order_" + ourgoodsexchange.getOurproductno()+ourgoodsexchange.getOurgoodsno()+ourgoodsexchange.getGoodsexchangeno() + ".html";
			
			context.put("producturl", ourproducts.getPicurl());
			context.put("productname", ourproducts.getOurproductname());
			context.put("ourproductno", ourproducts.getOurproductno());
			context.put("goods", ourgoods);
			context.put("ourgoodsno", ourgoodsexchange.getOurgoodsno());
			context.put("goodsexchangeno", ourgoodsexchange.getGoodsexchangeno());
			context.put("goodsnum", ourgoodsexchange.getGoodsnum());
			context.put("goodsvalue", ourgoodsexchange.getGoodsvalue());
			context.put("goodslargess", ourgoodsexchange.getGoodslargess());
			// Each exchange names its own template in linkurl, so different exchanges can render
			// with different layouts.
			String templateFile = ourgoodsexchange.getLinkurl();
			context.put("sorcename",sorcename);
			try {
				logger.debug("begin to invoke the velocityPay2File method for order_");
				Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), templateFile, "order_" + ourgoodsexchange.getOurproductno()+ourgoodsexchange.getOurgoodsno()+ourgoodsexchange.getGoodsexchangeno() + ".html");
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		logger.debug("generateOrderPages() end!");
	}
	
	@Override
	public void generateBuyOneProductsPages() throws Exception {
		logger.info("generateBuyOneProductsPages begin...");
		try{
			VelocityContext context = new VelocityContext();
			Ourproducts ourproducts = new Ourproducts();
			ourproducts.setOurproducttype("00");
			ourproducts.setOurproductstatus("N");
			// Products are sorted by displayorder ascending only if the fliper has no sort column
			// yet, and the page size is 50.
			PagedFliper fliper = new PagedFliper();
			fliper.setSortColumnIfEmpty("displayorder asc");
			fliper.setPageSize(50);
			List<Ourproducts> gameproductslist = IFacade.INSTANCE.queryOurproducts(ourproducts,fliper).getDatas();
			
			for(Ourproducts gameourproducts:gameproductslist){
				Ourgoods gooddata = new Ourgoods();
				gooddata.setOurproductno(gameourproducts.getOurproductno());
				gooddata.setOurgoodsstatus("N");
				PagedFliper fliper2 = new PagedFliper();
				fliper2.setSortColumnIfEmpty("displayorder asc");
				List<Ourgoods> gamegoodslist = IFacade.INSTANCE.queryOurgoods(gooddata,fliper2).getDatas();
				//生成游戏兑换页面
				System.out.println("gamegoodslist size="+gamegoodslist.size());
				// A product with no goods of status "N" gets no page. Inside this block the size
				// checks below are always true, so the first goods supplies picture, name and
				// unit.
				if(gamegoodslist.size()>0){
					Ourgoodsexchange data = new Ourgoodsexchange();
					data.setOurproductno(gameourproducts.getOurproductno());
					data.setGoodsexchangestatus("N");
					PagedFliper fliper3 = new PagedFliper();
					fliper3.setSortColumnIfEmpty("displayorder asc");
					Sheet<Ourgoodsexchange> sheet = queryOurgoodsexchange(data, fliper3);
					List<Ourgoodsexchange> list = sheet.getDatas();
					for(Ourgoodsexchange ourgoodsexchange:list){
						// The exchange rows are changed in memory only, so the template can show
						// product and goods details next to each exchange.
						ourgoodsexchange.setProducturl(gameourproducts.getPicurl());
						ourgoodsexchange.setGoodsurl(gamegoodslist.size()>0?gamegoodslist.get(0).getPicurl():"");
						ourgoodsexchange.setOurgoodsname(gamegoodslist.size()>0?gamegoodslist.get(0).getOurgoodsname():"");
						ourgoodsexchange.setGoodsunit(gamegoodslist.size()>0?gamegoodslist.get(0).getGoodsunit():"");
					}
					//查询超链接介绍列表
					LibClassD lcd = new LibClassD();
					// The dictionary rows with class GameLinkText and the product number as item
					// number become the link-text list, ordered by itemorder.
					lcd.setClassno("GameLinkText");
					lcd.setItemno(gameourproducts.getOurproductno());
					PagedFliper fliper4 = new PagedFliper();
					fliper4.setSortColumnIfEmpty("itemorder asc");
					Sheet<LibClassD> sheet4 = IFacade.INSTANCE.queryLibClassds(lcd,fliper4);
					List<LibClassD> list4 = sheet4.getDatas();
					String activejsurl="";
					LibClassD lcd2 = new LibClassD();
					lcd2.setClassno("Activejsurl");
					lcd2.setItemno(gameourproducts.getOurproductno());
					LibClassD ld=IFacade.INSTANCE.findLibclassd(lcd2);
					// With no Activejsurl entry for the product, the template gets an empty string
					// rather than a URL.
					if(ld!=null){
						activejsurl="http://games.example/jsdata/"+ld.getItemname();
					}					
					// These keys are put again for every product, so the shared context carries no
					// values over from the previous product.
					context.put("activejsurl",activejsurl);
					context.put("libclassdlist",list4);
					context.put("producturl", gameourproducts.getPicurl());
					context.put("ourproductname", gameourproducts.getOurproductname());
					context.put("goodsurl", gamegoodslist.size()>0?gamegoodslist.get(0).getPicurl():"");
					context.put("ourgoodsname", gamegoodslist.size()>0?gamegoodslist.get(0).getOurgoodsname():"");
					context.put("gamegoodsexchangelist", list);		 		
					try {
						logger.debug("begin to invoke the velocityPay2File method for gamegoodsexchange.vm");
						// The output is named after the product's ourproductext, for example
						// "ourproducts_abc.html" for ext "abc". A render failure prints its stack
						// trace, and the loop goes on.
						Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "gamegoodsexchange.vm", "ourproducts_" + gameourproducts.getOurproductext() + ".html");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// A fresh context keeps keys that were set for the game pages, such as activejsurl and
			// libclassdlist, out of the card pages.
			context = new VelocityContext();
			Ourproducts ourproducts1 = new Ourproducts();
			ourproducts1.setOurproducttype("10");
			ourproducts1.setOurproductstatus("N");
			// Unlike the first query, this one also filters on remark "forpaygenerate" and sets no
			// page size.
			ourproducts1.setRemark("forpaygenerate");
			PagedFliper fliper4 = new PagedFliper();
			fliper4.setSortColumnIfEmpty("displayorder asc");
			List<Ourproducts> serveproductslist = IFacade.INSTANCE.queryOurproducts(ourproducts1,fliper4).getDatas();
			//生成卡类兑换页面
			for(Ourproducts serveproducts:serveproductslist){
				Ourgoods gooddata = new Ourgoods();
				gooddata.setOurproductno(serveproducts.getOurproductno());
				gooddata.setOurgoodsstatus("N");
				PagedFliper fliper5 = new PagedFliper();
				fliper5.setSortColumnIfEmpty("displayorder asc");
				List<Ourgoods> gamegoodslist = IFacade.INSTANCE.queryOurgoods(gooddata,fliper5).getDatas();	
					// No goods-count check is made here, so a card product with no goods still
					// gets a page, and goodsunit falls back to "".
					Ourgoodsexchange data = new Ourgoodsexchange();
					data.setOurproductno(serveproducts.getOurproductno());
					data.setGoodsexchangestatus("N");
					PagedFliper fliper6 = new PagedFliper();
					fliper6.setSortColumnIfEmpty("displayorder asc");
					Sheet<Ourgoodsexchange> sheet = queryOurgoodsexchange(data, fliper6);
					List<Ourgoodsexchange> list = sheet.getDatas();
					for(Ourgoodsexchange ourgoodsexchange:list){
						ourgoodsexchange.setProducturl(serveproducts.getPicurl());
						ourgoodsexchange.setGoodsunit(gamegoodslist.size()>0?gamegoodslist.get(0).getGoodsunit():"");
					}
					context.put("producturl", serveproducts.getPicurl());
					context.put("ourproductname", serveproducts.getOurproductname());
					context.put("serveproductslist", list);
					try {
						logger.debug("begin to invoke the velocityPay2File method for servegoodsexchange.vm");
						Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "servegoodsexchange.vm", "ourproducts_" + serveproducts.getOurproductext() + ".html");
					} catch (Exception e) {
						e.printStackTrace();
					}
			}						
		}catch(Exception e){
			logger.error(e.getMessage());
		}
		logger.info("generateBuyOneProductsPages end...");
	}
	
	@Override
	public void generateBuyAllProductsPages() throws Exception {
		logger.debug("generateBuyAllProductsPages() begin!");
		try{
			VelocityContext context = new VelocityContext();
			Ourproducts ourproducts = new Ourproducts();
			ourproducts.setOurproducttype("00");
			ourproducts.setOurproductstatus("N");
			ourproducts.setRemark("forpaygenerate");
			PagedFliper fliper = new PagedFliper();
			fliper.setSortColumnIfEmpty("displayorder asc");
			fliper.setPageSize(50);
			List<Ourproducts> gameproductslist = IFacade.INSTANCE.queryOurproducts(ourproducts,fliper).getDatas();
			
			// Both maps are TreeMaps, so the template sees keys in string order. For example,
			// product 0 goods 2 gives "gamegoodsexchangelist02" and product 0 gives
			// "gamegoodslist0".
			Map<String,List<Ourgoods>> pqMap=new TreeMap<String,List<Ourgoods>>();
			Map<String,List<Ourgoodsexchange>> geMap=new TreeMap<String,List<Ourgoodsexchange>>();
			// The index i counts over the full product list, skipped products included. This lets
			// the template match map keys to positions in gameproductslist.
			for(int i=0;i<gameproductslist.size();i++){
				Ourproducts gameourproducts=gameproductslist.get(i);
				if(!gameourproducts.getRemark().startsWith("http://")){
					gameourproducts.setLinkurl("./ourproducts_"+gameourproducts.getOurproductext()+".html");
					Ourgoods gooddata = new Ourgoods();
					gooddata.setOurproductno(gameourproducts.getOurproductno());
					gooddata.setOurgoodsstatus("N");
					PagedFliper fliper2 = new PagedFliper();
					fliper2.setSortColumnIfEmpty("displayorder asc");
					List<Ourgoods> gamegoodslist = IFacade.INSTANCE.queryOurgoods(gooddata,fliper2).getDatas();
					
					for(int j=0;j<gamegoodslist.size();j++){
						Ourgoods gameourgoods = gamegoodslist.get(j);
						//生成游戏兑换页面
						Ourgoodsexchange data = new Ourgoodsexchange();
						data.setOurproductno(gameourproducts.getOurproductno());
						data.setOurgoodsno(gameourgoods.getOurgoodsno());
						data.setGoodsexchangestatus("N");
						PagedFliper fliper3 = new PagedFliper();
						fliper3.setSortColumnIfEmpty("displayorder asc");
						Sheet<Ourgoodsexchange> sheet = queryOurgoodsexchange(data, fliper3);
						List<Ourgoodsexchange> list = sheet.getDatas();
						for(int k=0;k<list.size();k++){
							Ourgoodsexchange ourgoodsexchange=list.get(k);
							// Each exchange row takes the unit of the goods it was queried for.
							ourgoodsexchange.setGoodsunit(gameourgoods.getGoodsunit());
						}
						String name1=new String("gamegoodsexchangelist"+i+""+j);
						geMap.put(name1, list);
					}
					String name2=new String("gamegoodslist"+i);
					pqMap.put(name2, gamegoodslist);					
				}
			}
			context.put("geMap", geMap);
			context.put("pqMap", pqMap);
			context.put("gameproductslist", gameproductslist);
			

			Ourproducts ourproducts1 = new Ourproducts();
			ourproducts1.setOurproducttype("10");
			ourproducts1.setOurproductstatus("N");
			ourproducts1.setRemark("forpaygenerate");
			PagedFliper fliper4 = new PagedFliper();
			fliper4.setSortColumnIfEmpty("displayorder asc");
			List<Ourproducts> serveproductslist = IFacade.INSTANCE.queryOurproducts(ourproducts1,fliper4).getDatas();
			
			Map<String,List<Ourgoods>> pq2Map=new TreeMap<String,List<Ourgoods>>();
			Map<String,List<Ourgoodsexchange>> ge2Map=new TreeMap<String,List<Ourgoodsexchange>>();
			for(int i=0;i<serveproductslist.size();i++){
				Ourproducts serveourproducts=serveproductslist.get(i);
				serveourproducts.setLinkurl("./ourproducts_"+serveourproducts.getOurproductext()+".html");
				Ourgoods gooddata = new Ourgoods();
				gooddata.setOurproductno(serveourproducts.getOurproductno());
				gooddata.setOurgoodsstatus("N");
				PagedFliper fliper5 = new PagedFliper();
				fliper5.setSortColumnIfEmpty("displayorder asc");
				List<Ourgoods> servegoodslist = IFacade.INSTANCE.queryOurgoods(gooddata,fliper5).getDatas();
				
				for(int j=0;j<servegoodslist.size();j++){
					Ourgoods serveourgoods = servegoodslist.get(j);
			
					Ourgoodsexchange data = new Ourgoodsexchange();
					data.setOurproductno(serveourproducts.getOurproductno());
					data.setOurgoodsno(serveourgoods.getOurgoodsno());
					data.setGoodsexchangestatus("N");
					PagedFliper fliper6 = new PagedFliper();
					fliper6.setSortColumnIfEmpty("displayorder asc");
					Sheet<Ourgoodsexchange> sheet1 = queryOurgoodsexchange(data, fliper6);
					List<Ourgoodsexchange> list1 = sheet1.getDatas();
					for(int k=0;k<list1.size();k++){
						Ourgoodsexchange ourgoodsexchange=list1.get(k);
						ourgoodsexchange.setGoodsunit(serveourgoods.getGoodsunit());
					}
					String name1 = new String("servegoodsexchangelist"+i+""+j);
					ge2Map.put(name1, list1);
				}
				String name2=new String("servegoodslist"+i);
				pq2Map.put(name2, servegoodslist);
			}
			context.put("ge2Map", ge2Map);
			context.put("pq2Map", pq2Map);
			context.put("serveproductslist", serveproductslist);
		
			try {
				logger.debug("begin to invoke the velocityPay2File method for allgoodsexchange.vm");
				// Everything goes into the single file allgoodsexchange.html. A render failure
				// prints its stack trace and is not rethrown.
				Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), "allgoodsexchange.vm", "allgoodsexchange.html");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch(Exception e){
			logger.error(e.getMessage());
		}
		logger.debug("generateBuyAllProductsPages() end!");
	}
	
	@Override
	public void generateShoppingListPage() throws Exception {
		// This method has no outer catch, so query and render failures reach the caller.
		System.out.println("生成游游充值产品模板 begin!");
		VelocityContext context = new VelocityContext();
		
		Ourproducts ourproducts = new Ourproducts();
		ourproducts.setOurproducttype("00");
		ourproducts.setOurproductstatus("N");
		// A null fliper is passed, so no sort column or page size is set for this query.
		List<Ourproducts> gameproductslist = IFacade.INSTANCE.queryOurproducts(ourproducts,null).getDatas();
		
		// Keyed by product number, so if two products share a number the later one replaces the
		// earlier.
		Map<String, Ourproducts> productMap = new TreeMap<String, Ourproducts>();
		for (Ourproducts pro : gameproductslist) {
			productMap.put(pro.getOurproductno(), pro);
		}
		context.put("games", productMap);
		
		Ourgoods gooddata = new Ourgoods();
		gooddata.setOurgoodsstatus("N");
		List<Ourgoods> gamegoodslist = IFacade.INSTANCE.queryOurgoods(gooddata,null).getDatas();
		//删除备注为空的商品
		List<Ourgoods> deletegoodslist = new ArrayList<Ourgoods>();
		for(Ourgoods goods:gamegoodslist){
			// Goods with a null or empty remark are left out of the page.
			if(goods.getRemark()==null || goods.getRemark().equals(""))
				deletegoodslist.add(goods);
		}
		for(Ourgoods g:deletegoodslist){
			// Removal matches by equals and takes out the first matching element on each call.
			gamegoodslist.remove(g);
		}
		context.put("goods", gamegoodslist);

		Ourgoodsexchange data = new Ourgoodsexchange();
		data.setGoodsexchangestatus("N");
		List<Ourgoodsexchange> exchangelist = queryOurgoodsexchange(data, null).getDatas();
		
		// Exchanges are grouped by goods number. Each list keeps the query order, and the groups
		// are sorted by goods number. A null goods number throws from the TreeMap.
		Map<String, List<Ourgoodsexchange>> exchangelistMap = 
										new TreeMap<String, List<Ourgoodsexchange>>();
		List<Ourgoodsexchange> xchg;
		List<Ourgoodsexchange> aexchangeList;
		for (Ourgoodsexchange exchange : exchangelist) {
			if (exchangelistMap.containsKey(exchange.getOurgoodsno())) {
				xchg = exchangelistMap.get(exchange.getOurgoodsno());
				xchg.add(exchange);
			} else {
				aexchangeList = new ArrayList<Ourgoodsexchange>();
				aexchangeList.add(exchange);
				exchangelistMap.put(exchange.getOurgoodsno(), aexchangeList);
			}
		}
		context.put("exchanges", exchangelistMap);
		
		try {
			Utility.velocityPay2File(context, ApplicationConfigUtil.getStaticPagePay2Path(), 
							"shoppinglist.vm", "UUPage/shoppinglist.html");
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is printed and then rethrown unchanged, so a failed render also ends
			// the call.
			throw e;
		}
	}
}
