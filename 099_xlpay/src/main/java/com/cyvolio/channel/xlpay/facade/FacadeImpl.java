/*
 * Exposes one flat API over many business objects. Every method except the boFactory accessors
 * asks the BoFactory for the matching business object at call time, then forwards its arguments
 * and result unchanged. The factory is the only state. It must be set through setBoFactory before
 * any other call, or each call fails with a NullPointerException. Results, nulls and exceptions
 * come straight from the business objects, including the checked Exception of the number and page
 * generators. Some groups are served by a business object whose name differs from the argument
 * type, such as the Directbuy calls routed to the directbuyok business object.
 */
package com.cyvolio.channel.xlpay.facade;

import com.cyvolio.channel.xlpay.bo.BoFactory;
import com.cyvolio.channel.xldirectbuy.DirectbuyReturn;
import com.cyvolio.channel.xlpay.vo.Actawardinfos;
import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.channel.xlpay.vo.Actcontact;
import com.cyvolio.channel.xlpay.vo.Actinfos;
import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.channel.xlpay.vo.Dayendcontrol;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.DirectbuyExecute;
import com.cyvolio.channel.xlpay.vo.Directbuylog;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.channel.xlpay.vo.Gamepay;
import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.channel.xlpay.vo.GoodsExchange;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.channel.xlpay.vo.LibConfig;
import com.cyvolio.channel.xlpay.vo.Myinforms;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourgoodsexchange;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

/**
 * The shop back end's facade: each call goes to the business object of BoFactory that serves it.
 */
public class FacadeImpl implements IFacade {

	/**
	 * Null until setBoFactory runs. Each call asks the factory for its business object anew, so a
	 * factory replaced through the setter takes effect on the next call without rebuilding the
	 * facade.
	 */
	private BoFactory boFactory;

	/**
	 * Returns the injected factory itself, so a caller can also use the factory directly.
	 */
	public BoFactory getBoFactory() {
		return boFactory;
	}

	/**
	 * Must run before any delegating method. The class has only the default constructor and does
	 * no null check here.
	 */
	public void setBoFactory(BoFactory boFactory) {
		this.boFactory = boFactory;
	}

	/**
	 * The facade adds no filtering; an empty or null list comes back exactly as the config
	 * business object gives it.
	 */
	public List<LibConfig> getLibConfigByConfigNo(String configNo) {
		return boFactory.getLibConfigBo().getLibConfigByConfigNo(configNo);
	}

	/**
	 * The filter and the pager go through as given, so what a null pager means is left to the
	 * business object.
	 */
	public Sheet<LibConfig> queryLibconfigs(LibConfig data, PagedFliper fliper) {
		return boFactory.getLibConfigBo().queryLibconfigs(data, fliper);
	}

	/**
	 * The one-argument class lookup; the overload below also carries isNotGenePath.
	 */
	public List<LibClassD> getLibClassDByClassNo(String classNo) {
		return boFactory.getLibClassDBo().getLibClassDByClassNo(classNo);
	}

	/**
	 * Returns the int straight from the business object. Nothing is cached here, so each call
	 * reaches the business object again.
	 */
	public int getLibClassDViewCount(String classNo) {
		return boFactory.getLibClassDBo().getLibClassDViewCount(classNo);
	}

	/**
	 * pageNo, pageSize and pageOffset pass through unchecked; zero or negative values are the
	 * business object's to handle.
	 */
	public List<LibClassD> getLibClassDView(String classNo, int pageNo, int pageSize,int pageOffset) {
		return boFactory.getLibClassDBo().getLibClassDView(classNo, pageNo, pageSize, pageOffset);
	}

	/**
	 * isNotGenePath is forwarded unchanged; the facade itself never reads it.
	 */
	public List<LibClassD> getLibClassDByClassNo(String classNo,boolean isNotGenePath) {
		return boFactory.getLibClassDBo().getLibClassDByClassNo(classNo, isNotGenePath);
	}

	/**
	 * Takes a boxed Long, so a null id reaches the business object instead of failing at unboxing
	 * here.
	 */
	public LibClassD getLibClassDById(Long id) {
		return boFactory.getLibClassDBo().getLibClassDById(id);
	}

	public void insertLibClassD(LibClassD libClassD) {
		boFactory.getLibClassDBo().insertLibClassD(libClassD);
	}

	public void updateLibClassD(LibClassD libClassD) {
		boFactory.getLibClassDBo().updateLibClassD(libClassD);
	}

	/**
	 * Removes by entity. The overload below removes by primitive id, which cannot be null.
	 */
	public void removeLibClassD(LibClassD libClassD) {
		boFactory.getLibClassDBo().removeLibClassD(libClassD);
	}

	public void removeLibClassD(long classId) {
		boFactory.getLibClassDBo().removeLibClassD(classId);
	}

	/**
	 * Returns a Sheet for the sample and pager, as built by the business object.
	 */
	public Sheet<LibClassD> queryLibClassds(LibClassD query, PagedFliper pager) {
		return boFactory.getLibClassDBo().queryLibClassds(query, pager);
	}

	public int getLibClassDViewCount(LibClassD query) {
		return boFactory.getLibClassDBo().getLibClassDViewCount(query);
	}

	/**
	 * classPath is an extra string forwarded next to the paging values, not interpreted here.
	 */
	public List<LibClassD> getLibClassDView(LibClassD query, String classPath, int pageNo ,int pageSize,int pageOffset) {
		return boFactory.getLibClassDBo().getLibClassDView(query, classPath, pageNo, pageSize, pageOffset);
	}

	public LibClassD findLibclassd(LibClassD data) {
		return boFactory.getLibClassDBo().findLibclassd(data);
	}

	/**
	 * Takes no filter and returns whatever list the LibClassM business object yields.
	 */
	public List<LibClassM> getAllLibClassM() {
		return boFactory.getLibClassMBo().getAllLibClassM();
	}

	/**
	 * The no-argument count; the overload taking a LibClassM sample counts by query.
	 */
	public int getLibClassMViewCount() {
		return boFactory.getLibClassMBo().getLibClassMViewCount();
	}

	public List<LibClassM> getLibClassMView(int pageNo, int pageSize,int pageOffset) {
		return boFactory.getLibClassMBo().getLibClassMView(pageNo, pageSize, pageOffset);
	}

	public LibClassM getLibClassMById(Long id) {
		return boFactory.getLibClassMBo().getLibClassMById(id);
	}

	public void insertLibClassM(LibClassM libClassM) {
		boFactory.getLibClassMBo().insertLibClassM(libClassM);
	}

	public void updateLibClassM(LibClassM libClassM) {
		boFactory.getLibClassMBo().updateLibClassM(libClassM);
	}

	public void removeLibClassM(LibClassM libClassM) {
		boFactory.getLibClassMBo().removeLibClassM(libClassM);
	}

	public void removeLibClassM(long classId) {
		boFactory.getLibClassMBo().removeLibClassM(classId);
	}

	public int getLibClassMViewCount(LibClassM query) {
		return boFactory.getLibClassMBo().getLibClassMViewCount(query);
	}

	public List<LibClassM> getLibClassMView(LibClassM query, String classPath, int pageNo ,int pageSize,int pageOffset) {
		return boFactory.getLibClassMBo().getLibClassMView(query, classPath, pageNo, pageSize, pageOffset);
	}

	/**
	 * Paged LibClassM query by sample, returned as the business object's Sheet.
	 */
	public Sheet<LibClassM> queryLibclassms(LibClassM data, PagedFliper pager) {
		return boFactory.getLibClassMBo().queryLibclassms(data, pager);
	}

	/**
	 * The Dayend methods from here on are routed to getDayendBo and look records up by dayendid.
	 */
	public Dayend getDayendById(long dayendid) {
		return boFactory.getDayendBo().getDayendById(dayendid);
	}

	public Dayend findDayend(Dayend dayend) {
		return boFactory.getDayendBo().findDayend(dayend);
	}

	public void insertDayend(Dayend dayend) {
		boFactory.getDayendBo().insertDayend(dayend);
	}

	public void updateDayend(Dayend dayend) {
		boFactory.getDayendBo().updateDayend(dayend);
	}

	/**
	 * Varargs ids: a call with no ids compiles and passes an empty array on.
	 */
	public void deleteDayendById(long... ids) {
		boFactory.getDayendBo().deleteDayendById(ids);
	}

	public void deleteDayend(Dayend dayend) {
		boFactory.getDayendBo().deleteDayend(dayend);
	}

	public Sheet<Dayend> queryDayend(Dayend dayend, PagedFliper pager) {
		return boFactory.getDayendBo().queryDayend(dayend, pager);
	}

	/**
	 * Dayendcontrol records are looked up by dayid and served by getDayendcontrolBo.
	 */
	public Dayendcontrol getDayendcontrolById(long dayid) {
		return boFactory.getDayendcontrolBo().getDayendcontrolById(dayid);
	}

	public Dayendcontrol findDayendcontrol(Dayendcontrol dayendcontrol) {
		return boFactory.getDayendcontrolBo().findDayendcontrol(dayendcontrol);
	}

	public void insertDayendcontrol(Dayendcontrol dayendcontrol) {
		boFactory.getDayendcontrolBo().insertDayendcontrol(dayendcontrol);
	}

	public void updateDayendcontrol(Dayendcontrol dayendcontrol) {
		boFactory.getDayendcontrolBo().updateDayendcontrol(dayendcontrol);
	}

	public void deleteDayendcontrolById(long... ids) {
		boFactory.getDayendcontrolBo().deleteDayendcontrolById(ids);
	}

	public void deleteDayendcontrol(Dayendcontrol dayendcontrol) {
		boFactory.getDayendcontrolBo().deleteDayendcontrol(dayendcontrol);
	}

	public Sheet<Dayendcontrol> queryDayendcontrol(Dayendcontrol dayendcontrol, PagedFliper pager) {
		return boFactory.getDayendcontrolBo().queryDayendcontrol(dayendcontrol, pager);
	}

	/**
	 * Directbuy records are looked up by directbuypaymentid and served by getDirectbuyBo.
	 */
	public Directbuy getDirectbuyById(long directbuypaymentid) {
		return boFactory.getDirectbuyBo().getDirectbuyById(directbuypaymentid);
	}

	public Directbuy findDirectbuy(Directbuy directbuy) {
		return boFactory.getDirectbuyBo().findDirectbuy(directbuy);
	}

	public void insertDirectbuy(Directbuy directbuy) {
		boFactory.getDirectbuyBo().insertDirectbuy(directbuy);
	}

	public void updateDirectbuy(Directbuy directbuy) {
		boFactory.getDirectbuyBo().updateDirectbuy(directbuy);
	}

	public void deleteDirectbuyById(long... ids) {
		boFactory.getDirectbuyBo().deleteDirectbuyById(ids);
	}

	public void deleteDirectbuy(Directbuy directbuy) {
		boFactory.getDirectbuyBo().deleteDirectbuy(directbuy);
	}

	public Sheet<Directbuy> queryDirectbuy(Directbuy directbuy, PagedFliper pager) {
		return boFactory.getDirectbuyBo().queryDirectbuy(directbuy, pager);
	}

	/**
	 * Takes a Directbuy filter but returns GoodsExchange rows. It is served by the directbuy
	 * business object, not by an exchange one.
	 */
	public Sheet<GoodsExchange> queryAllgoodsExchange(Directbuy directbuy, PagedFliper pager) {
		return boFactory.getDirectbuyBo().queryAllgoodsExchange(directbuy, pager);
	}

	/**
	 * A separate deletion path from deleteDirectbuy, served by the same business object.
	 */
	public void dayendDeleteDirectbuy(Directbuy data) {
		boFactory.getDirectbuyBo().dayendDeleteDirectbuy(data);
	}

	/**
	 * Directbuylog records are looked up by seqid and served by getDirectbuylogBo.
	 */
	public Directbuylog getDirectbuylogById(long seqid) {
		return boFactory.getDirectbuylogBo().getDirectbuylogById(seqid);
	}

	public Directbuylog findDirectbuylog(Directbuylog directbuylog) {
		return boFactory.getDirectbuylogBo().findDirectbuylog(directbuylog);
	}

	public void insertDirectbuylog(Directbuylog directbuylog) {
		boFactory.getDirectbuylogBo().insertDirectbuylog(directbuylog);
	}

	public void updateDirectbuylog(Directbuylog directbuylog) {
		boFactory.getDirectbuylogBo().updateDirectbuylog(directbuylog);
	}

	public void deleteDirectbuylogById(long... ids) {
		boFactory.getDirectbuylogBo().deleteDirectbuylogById(ids);
	}

	public void deleteDirectbuylog(Directbuylog directbuylog) {
		boFactory.getDirectbuylogBo().deleteDirectbuylog(directbuylog);
	}

	public Sheet<Directbuylog> queryDirectbuylog(Directbuylog directbuylog, PagedFliper pager) {
		return boFactory.getDirectbuylogBo().queryDirectbuylog(directbuylog, pager);
	}

	/**
	 * Directbuyok records are looked up by directbuyokpaymentid and served by getDirectbuyokBo.
	 */
	public Directbuyok getDirectbuyokById(long directbuyokpaymentid) {
		return boFactory.getDirectbuyokBo().getDirectbuyokById(directbuyokpaymentid);
	}

	public Directbuyok findDirectbuyok(Directbuyok directbuyok) {
		return boFactory.getDirectbuyokBo().findDirectbuyok(directbuyok);
	}

	public void insertDirectbuyok(Directbuyok directbuyok) {
		boFactory.getDirectbuyokBo().insertDirectbuyok(directbuyok);
	}

	public void updateDirectbuyok(Directbuyok directbuyok) {
		boFactory.getDirectbuyokBo().updateDirectbuyok(directbuyok);
	}

	public void deleteDirectbuyokById(long... ids) {
		boFactory.getDirectbuyokBo().deleteDirectbuyokById(ids);
	}

	public void deleteDirectbuyok(Directbuyok directbuyok) {
		boFactory.getDirectbuyokBo().deleteDirectbuyok(directbuyok);
	}

	public Sheet<Directbuyok> queryDirectbuyok(Directbuyok directbuyok, PagedFliper pager) {
		return boFactory.getDirectbuyokBo().queryDirectbuyok(directbuyok, pager);
	}

	/**
	 * From here through doCheckfails2, every call goes to the directbuyok business object, even
	 * where the argument is a Directbuy.
	 */
	public DirectbuyExecute callDirectbuy(Directbuy directbuy) {
		return boFactory.getDirectbuyokBo().callDirectbuy(directbuy);
	}

	/**
	 * Returns a String, while doCommitThunder below returns a Directbuyok.
	 */
	public String doRollbackThunder(Directbuy directbuy) {
		return boFactory.getDirectbuyokBo().doRollbackThunder(directbuy);
	}

	public Directbuyok doCommitThunder(Directbuy directbuy) {
		return boFactory.getDirectbuyokBo().doCommitThunder(directbuy);
	}

	/**
	 * Takes a Directbuyok and returns a String from the business object.
	 */
	public String doCommitDirectbuyok(Directbuyok data) {
		return boFactory.getDirectbuyokBo().doCommitDirectbuyok(data);
	}

	/**
	 * Returns a plain list, not a paged Sheet, so no pager is involved.
	 */
	public List<Directbuyok> dayendDirectbuyok(Directbuyok directbuyok) {
		return boFactory.getDirectbuyokBo().dayendDirectbuyok(directbuyok);
	}

	/**
	 * Returns a DirectbuyReturn from the xldirectbuy package rather than a type from the vo
	 * package.
	 */
	public DirectbuyReturn doQueryDirectbuyOrder(Directbuy data) {
		return boFactory.getDirectbuyokBo().doQueryDirectbuyOrder(data);
	}

	/**
	 * Takes a Directbuy; the next method is its Directbuyok counterpart. Neither returns a value.
	 */
	public void callDirectbuyexception(Directbuy directbuy) {
		boFactory.getDirectbuyokBo().callDirectbuyexception(directbuy);
	}

	public void callDirectbuyokexception(Directbuyok directbuy) {
		boFactory.getDirectbuyokBo().callDirectbuyokexception(directbuy);
	}

	public void doDirectbuyGoodsWaiting(Directbuy directbuy) {
		boFactory.getDirectbuyokBo().doDirectbuyGoodsWaiting(directbuy);
	}

	public void doDirectbuyRollbackNo(Directbuy directbuy) {
		boFactory.getDirectbuyokBo().doDirectbuyRollbackNo(directbuy);
	}

	public void doDirectbuyFrozeWaiting(Directbuy directbuy) {
		boFactory.getDirectbuyokBo().doDirectbuyFrozeWaiting(directbuy);
	}

	public void doDirectbuyokThunderpayNo(Directbuyok directbuy) {
		boFactory.getDirectbuyokBo().doDirectbuyokThunderpayNo(directbuy);
	}

	/**
	 * Takes a Directbuy plus an outchargeid string; doCheckfails2 takes a Directbuyok with the
	 * same string.
	 */
	public void doCheckfails(Directbuy data, String outchargeid) {
		boFactory.getDirectbuyokBo().doCheckfails(data, outchargeid);
	}

	public void doCheckfails2(Directbuyok dataok, String outchargeid) {
		boFactory.getDirectbuyokBo().doCheckfails2(dataok, outchargeid);
	}

	/**
	 * The goods group offers find, query, insert and delete by ids; the facade has no update for
	 * goods.
	 */
	public Ourgoods findOurgoods(Ourgoods data) {
		return boFactory.getOurgoodsBo().findOurgoods(data);
	}

	public Sheet<Ourgoods> queryOurgoods(Ourgoods data, PagedFliper fliper) {
		return boFactory.getOurgoodsBo().queryOurgoods(data, fliper);
	}

	public void insertOurgoods(Ourgoods data) {
		boFactory.getOurgoodsBo().insertOurgoods(data);
	}

	/**
	 * Varargs ids, so several goods rows can go in one call.
	 */
	public void deleteOurgoodsById(long... seqids) {
		boFactory.getOurgoodsBo().deleteOurgoodsById(seqids);
	}

	/**
	 * Takes a single id, unlike the varargs deletes of other groups, so removing several exchanges
	 * takes several calls.
	 */
	public void deleteOurgoodsexchangeById(long seqids) {
		boFactory.getOurgoodsexchangeBo().deleteOurgoodsexchangeById(seqids);
	}

	public void deleteOurgoodsexchange(Ourgoodsexchange data) {
		boFactory.getOurgoodsexchangeBo().deleteOurgoodsexchange(data);
	}

	public Ourgoodsexchange findOurgoodsexchange(Ourgoodsexchange data) {
		return boFactory.getOurgoodsexchangeBo().findOurgoodsexchange(data);
	}

	public Ourgoodsexchange getOurgoodsexchangeById(long seqid) {
		return boFactory.getOurgoodsexchangeBo().getOurgoodsexchangeById(seqid);
	}

	public void insertOurgoodsexchange(Ourgoodsexchange data) {
		boFactory.getOurgoodsexchangeBo().insertOurgoodsexchange(data);
	}

	public Sheet<Ourgoodsexchange> queryOurgoodsexchange(Ourgoodsexchange data, PagedFliper fliper) {
		return boFactory.getOurgoodsexchangeBo().queryOurgoodsexchange(data, fliper);
	}

	public void updateOurgoodsexchange(Ourgoodsexchange data) {
		boFactory.getOurgoodsexchangeBo().updateOurgoodsexchange(data);
	}

	/**
	 * Returns the new exchange number as a String; any checked Exception from the business object
	 * passes up unchanged.
	 */
	public String newGoodsExchangeNo() throws Exception {
		return boFactory.getOurgoodsexchangeBo().newGoodsExchangeNo();
	}

	/**
	 * The four generators that follow take nothing and return nothing. Their result is whatever
	 * the exchange business object writes, and any failure surfaces as an Exception.
	 */
	public void generateOrderPages() throws Exception {
		boFactory.getOurgoodsexchangeBo().generateOrderPages();
	}

	public void generateBuyOneProductsPages() throws Exception {
		boFactory.getOurgoodsexchangeBo().generateBuyOneProductsPages();
	}

	public void generateBuyAllProductsPages() throws Exception {
		boFactory.getOurgoodsexchangeBo().generateBuyAllProductsPages();
	}

	public void generateShoppingListPage() throws Exception {
		boFactory.getOurgoodsexchangeBo().generateShoppingListPage();
	}

	/**
	 * Takes a single id, like the exchange delete.
	 */
	public void deleteOurproductsById(long seqids) {
		boFactory.getOurproductsBo().deleteOurproductsById(seqids);
	}

	public void deleteOurproducts(Ourproducts data) {
		boFactory.getOurproductsBo().deleteOurproducts(data);
	}

	public Ourproducts findOurproducts(Ourproducts data) {
		return boFactory.getOurproductsBo().findOurproducts(data);
	}

	public Ourproducts getOurproductsById(long seqid) {
		return boFactory.getOurproductsBo().getOurproductsById(seqid);
	}

	public void insertOurproducts(Ourproducts data) {
		boFactory.getOurproductsBo().insertOurproducts(data);
	}

	public Sheet<Ourproducts> queryOurproducts(Ourproducts data, PagedFliper fliper) {
		return boFactory.getOurproductsBo().queryOurproducts(data, fliper);
	}

	public void updateOurproducts(Ourproducts data) {
		boFactory.getOurproductsBo().updateOurproducts(data);
	}

	/**
	 * Returns the new product number as a String, with checked exceptions passed up.
	 */
	public String newOurProductNo() throws Exception {
		return boFactory.getOurproductsBo().newOurProductNo();
	}

	public void generateProductsPages() throws Exception {
		boFactory.getOurproductsBo().generateProductsPages();
	}

	/**
	 * Keyed by the product number string, while getOurproductsById above takes the numeric seqid.
	 */
	public Ourproducts getOurproductsByOurproductnoFromCache(String ourproductno) {
		return boFactory.getOurproductsBo().getOurproductsByOurproductnoFromCache(ourproductno);
	}

	/**
	 * Returns nothing and may throw a checked Exception from the products business object.
	 */
	public void genServingJson() throws Exception {
		boFactory.getOurproductsBo().genServingJson();
	}

	/**
	 * Actawards records are looked up by awardid; Actawardinfos below use a parameter of the same
	 * name.
	 */
	public Actawards getActawardsById(long awardid) {
		return boFactory.getActawardsBo().getActawardsById(awardid);
	}

	public Actawards findActawards(Actawards actawards) {
		return boFactory.getActawardsBo().findActawards(actawards);
	}

	public void insertActawards(Actawards actawards) {
		boFactory.getActawardsBo().insertActawards(actawards);
	}

	public void updateActawards(Actawards actawards) {
		boFactory.getActawardsBo().updateActawards(actawards);
	}

	public void deleteActawardsById(long... ids) {
		boFactory.getActawardsBo().deleteActawardsById(ids);
	}

	public void deleteActawards(Actawards actawards) {
		boFactory.getActawardsBo().deleteActawards(actawards);
	}

	public Sheet<Actawards> queryActawards(Actawards actawards, PagedFliper pager) {
		return boFactory.getActawardsBo().queryActawards(actawards, pager);
	}

	public Actawardinfos getActawardinfosById(long awardid) {
		return boFactory.getActawardinfosBo().getActawardinfosById(awardid);
	}

	public Actawardinfos findActawardinfos(Actawardinfos actawardinfos) {
		return boFactory.getActawardinfosBo().findActawardinfos(actawardinfos);
	}

	public void insertActawardinfos(Actawardinfos actawardinfos) {
		boFactory.getActawardinfosBo().insertActawardinfos(actawardinfos);
	}

	public void updateActawardinfos(Actawardinfos actawardinfos) {
		boFactory.getActawardinfosBo().updateActawardinfos(actawardinfos);
	}

	public void deleteActawardinfosById(long... ids) {
		boFactory.getActawardinfosBo().deleteActawardinfosById(ids);
	}

	public void deleteActawardinfos(Actawardinfos actawardinfos) {
		boFactory.getActawardinfosBo().deleteActawardinfos(actawardinfos);
	}

	public Sheet<Actawardinfos> queryActawardinfos(Actawardinfos actawardinfos, PagedFliper pager) {
		return boFactory.getActawardinfosBo().queryActawardinfos(actawardinfos, pager);
	}

	/**
	 * Actinfos records are looked up by actid and served by getActinfosBo.
	 */
	public Actinfos getActinfosById(long actid) {
		return boFactory.getActinfosBo().getActinfosById(actid);
	}

	public Actinfos findActinfos(Actinfos actinfos) {
		return boFactory.getActinfosBo().findActinfos(actinfos);
	}

	public void insertActinfos(Actinfos actinfos) {
		boFactory.getActinfosBo().insertActinfos(actinfos);
	}

	public void updateActinfos(Actinfos actinfos) {
		boFactory.getActinfosBo().updateActinfos(actinfos);
	}

	public void deleteActinfosById(long... ids) {
		boFactory.getActinfosBo().deleteActinfosById(ids);
	}

	public void deleteActinfos(Actinfos actinfos) {
		boFactory.getActinfosBo().deleteActinfos(actinfos);
	}

	public Sheet<Actinfos> queryActinfos(Actinfos actinfos, PagedFliper pager) {
		return boFactory.getActinfosBo().queryActinfos(actinfos, pager);
	}

	/**
	 * Actcontact records are looked up by contactid and served by getActcontactBo.
	 */
	public Actcontact getActcontactById(long contactid) {
		return boFactory.getActcontactBo().getActcontactById(contactid);
	}

	public Actcontact findActcontact(Actcontact actcontact) {
		return boFactory.getActcontactBo().findActcontact(actcontact);
	}

	public void insertActcontact(Actcontact actcontact) {
		boFactory.getActcontactBo().insertActcontact(actcontact);
	}

	public void updateActcontact(Actcontact actcontact) {
		boFactory.getActcontactBo().updateActcontact(actcontact);
	}

	public void deleteActcontactById(long... ids) {
		boFactory.getActcontactBo().deleteActcontactById(ids);
	}

	public void deleteActcontact(Actcontact actcontact) {
		boFactory.getActcontactBo().deleteActcontact(actcontact);
	}

	public Sheet<Actcontact> queryActcontact(Actcontact actcontact, PagedFliper pager) {
		return boFactory.getActcontactBo().queryActcontact(actcontact, pager);
	}

	/**
	 * Gamepay records are looked up by gamepayid; Gamepayok below takes a parameter of the same
	 * name.
	 */
	public Gamepay getGamepayById(long gamepayid) {
		return boFactory.getGamepayBo().getGamepayById(gamepayid);
	}

	public Gamepay findGamepay(Gamepay gamepay) {
		return boFactory.getGamepayBo().findGamepay(gamepay);
	}

	public void insertGamepay(Gamepay gamepay) {
		boFactory.getGamepayBo().insertGamepay(gamepay);
	}

	public void updateGamepay(Gamepay gamepay) {
		boFactory.getGamepayBo().updateGamepay(gamepay);
	}

	public void deleteGamepayById(long... ids) {
		boFactory.getGamepayBo().deleteGamepayById(ids);
	}

	public void deleteGamepay(Gamepay gamepay) {
		boFactory.getGamepayBo().deleteGamepay(gamepay);
	}

	public Sheet<Gamepay> queryGamepay(Gamepay gamepay, PagedFliper pager) {
		return boFactory.getGamepayBo().queryGamepay(gamepay, pager);
	}

	/**
	 * Keyed by an order id string rather than gamepayid, and served by the gamepay business
	 * object.
	 */
	public void doMoveGamepaytoOk(String orderid) {
		boFactory.getGamepayBo().doMoveGamepaytoOk(orderid);
	}

	public Gamepayok getGamepayokById(long gamepayid) {
		return boFactory.getGamepayokBo().getGamepayokById(gamepayid);
	}

	public Gamepayok findGamepayok(Gamepayok gamepayok) {
		return boFactory.getGamepayokBo().findGamepayok(gamepayok);
	}

	public void insertGamepayok(Gamepayok gamepayok) {
		boFactory.getGamepayokBo().insertGamepayok(gamepayok);
	}

	public void updateGamepayok(Gamepayok gamepayok) {
		boFactory.getGamepayokBo().updateGamepayok(gamepayok);
	}

	public void deleteGamepayokById(long... ids) {
		boFactory.getGamepayokBo().deleteGamepayokById(ids);
	}

	public void deleteGamepayok(Gamepayok gamepayok) {
		boFactory.getGamepayokBo().deleteGamepayok(gamepayok);
	}

	public Sheet<Gamepayok> queryGamepayok(Gamepayok gamepay, PagedFliper pager) {
		return boFactory.getGamepayokBo().queryGamepayok(gamepay, pager);
	}

	/**
	 * Also keyed by an order id string, but served by the gamepayok business object.
	 */
	public void doRechareGame(String orderid) {
		boFactory.getGamepayokBo().doRechareGame(orderid);
	}

	/**
	 * Returns a single Gamepayok built by the business object, not a Sheet of rows.
	 */
	public Gamepayok queryGamepayokSum(Gamepayok gamepay) {
		return boFactory.getGamepayokBo().queryGamepayokSum(gamepay);
	}

	/**
	 * Returns an int count for one remark value straight from the business object.
	 */
	public int countGamepayokByRemark(String remark) {
		return boFactory.getGamepayokBo().countGamepayokByRemark(remark);
	}

	/**
	 * Paged myinforms query by sample object.
	 */
	public Sheet<Myinforms> queryMyinforms(Myinforms data, PagedFliper fliper) {
		return boFactory.getMyinformsBo().queryMyinforms(data, fliper);
	}

	/**
	 * Inserts the record as given, through the myinforms business object.
	 */
	public void insertMyinforms(Myinforms data) {
		boFactory.getMyinformsBo().insertMyinforms(data);
	}
}
