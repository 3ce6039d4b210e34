/*
 * Delivers a paid Gamepayok order to a game server and records the outcome in the order's goods
 * status. doRechareGame loads the order through the DAO and its Ourgoods through IFacade. It picks
 * a route from the remark and goodsinfo2, and for most routes asks the server whether the order
 * was already credited. It then calls SXActiveProxy or SXVIPProxy. Success or an earlier credit
 * sets S, a failed delivery moves F to W, and a failed status query changes nothing. The other
 * public methods only delegate to the DAO.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xldirectbuy.DirectbuyClient;
import com.cyvolio.channel.xldirectbuy.DirectbuyReturn;
import com.cyvolio.channel.xlpay.dao.IGamepayokDao;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.util.PayFunctionConstant;
import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.serverclient.SXActiveProxy;
import com.cyvolio.sxvip.proxy.SXVIPProxy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GamepayokBoImpl extends BaseBo implements IGamepayokBo {
	private static final Log logger = LogFactory.getLog(GamepayokBoImpl.class);
	/**
	 * Must be injected through setGamepayokDao before use; doRechareGame and the status helpers
	 * read the field directly rather than through the getter.
	 */
	private IGamepayokDao gamepayokDao;	

	@Override
	public void deleteGamepayokById(long... seqids) {
		getGamepayokDao().deleteGamepayokById(seqids);
	}

	@Override
	public int countGamepayokByRemark(String remark) {
		return getGamepayokDao().countGamepayokByRemark(remark);
	}
	
	@Override
	public void deleteGamepayok(Gamepayok data) {
		getGamepayokDao().deleteGamepayok(data);
	}

	@Override
	public Gamepayok findGamepayok(Gamepayok data) {
		return getGamepayokDao().findGamepayok(data);
	}

	@Override
	public Gamepayok getGamepayokById(long seqid) {
		return getGamepayokDao().getGamepayokById(seqid);
	}

	@Override
	public void insertGamepayok(Gamepayok data) {
		getGamepayokDao().insertGamepayok(data);
	}

	@Override
	public Sheet<Gamepayok> queryGamepayok(Gamepayok data, PagedFliper fliper) {
		return getGamepayokDao().queryGamepayok(data, fliper);
	}

	@Override
	public void updateGamepayok(Gamepayok data) {
		getGamepayokDao().updateGamepayok(data);
	}

	public IGamepayokDao getGamepayokDao() {
		return gamepayokDao;
	}

	public void setGamepayokDao(IGamepayokDao gamepayokDao) {
		this.gamepayokDao = gamepayokDao;
	}

	/**
	 * A missing order or goods, a null remark or goodsinfo2, or an orderid under two characters
	 * throws to the caller; exceptions inside the main try below are caught and logged instead.
	 */
	@Override
	public void doRechareGame(String orderid) {
		Gamepayok query = new Gamepayok();
		query.setGamepayid(orderid);
		Gamepayok gamepayok = gamepayokDao.findGamepayok(query);
		if (gamepayok == null) {
			throw new XLRuntimeException("不存在"+orderid+"的成功订单");
		}
		// Drops the first two characters, e.g. "GP123456" becomes "123456"; routes 3 to 8 then add
		// a V or G prefix.
		String proxyOrderId = orderid.substring(2);
		Ourgoods ourdataqry = new Ourgoods();
		ourdataqry.setOurproductno(gamepayok.getOurproductno());
		ourdataqry.setOurgoodsno(gamepayok.getOurgoodsno());
		Ourgoods ourgoods = IFacade.INSTANCE.findOurgoods(ourdataqry);
		if (ourgoods == null){
			throw new XLRuntimeException("无效产品和商品编号");
		}		
		String remark = gamepayok.getRemark();
		// split takes a regex, hence the escaped pipe; "00024|65" gives gameid "00024" and
		// parts[1] "65".
		String[] parts = remark.split("\\|");
		String gameid = parts[0];
		String goodsinfo2 = gamepayok.getGoodsinfo2();
		// Route 1 is the default, 2 needs the exact remark "00024|65", and 3 to 8 come from
		// goodsinfo2; the goodsinfo2 checks run last, so they override 2 when both match.
		int actid = 1;
		String libaoType = "";
		if(remark.equals("00024|65")) {
			actid = 2;
		} 
		if(goodsinfo2.equals("sxvip")){
			actid = 3;
			proxyOrderId = "V" + proxyOrderId;
		} else if(goodsinfo2.equals("sx4")) {
			actid = 4;
			libaoType = "JZWX";
			proxyOrderId = "G" + proxyOrderId;
		} else if(goodsinfo2.equals("sx5")) {
			actid = 5;
			libaoType = "HHCJ";
			proxyOrderId = "G" + proxyOrderId;
		} else if(goodsinfo2.equals("sx6")) {
			actid = 6;
			libaoType = "CZCJ";
			proxyOrderId = "G" + proxyOrderId;
		} else if(goodsinfo2.equals("sx7")) {
			actid = 7;
			libaoType = "YXMY";
			proxyOrderId = "G" + proxyOrderId;
		} else if(goodsinfo2.equals("sx8")) {
			actid = 8;
			libaoType = "YXBS";
			proxyOrderId = "G" + proxyOrderId;
		}

		// Keyed by product number and goods number joined as one string.
		String goodskey = PayFunctionConstant.getGoodskeyMap().get(gamepayok.getOurproductno() + gamepayok.getOurgoodsno());
		
		
		logger.info("host:" + ourgoods.getServerhost() + ", port=" + ourgoods.getServerport() + ", getuserid=" + gamepayok.getGetuserid() +
				", getusershow=" + gamepayok.getUsershowget() + ", gameid=" + gameid);
		try {
			boolean isrecharge = false;
	        // Every route but 2 first checks whether proxyOrderId was already credited, so a
	        // re-run does not deliver twice; a failed check jumps to the outer catch.
	        if(actid ==1 || actid == 3 || actid == 4 || actid == 5 || actid == 6 || actid == 7 || actid == 8) {
                isrecharge = queryOrderSuccess(ourgoods.getServerhost(), 
                        ourgoods.getServerport(), 
                        goodskey, 
                        proxyOrderId, 
                        gameid);
                logger.info("订单"+proxyOrderId+"之前是否充值成功？"+isrecharge);
            }
	        if (!isrecharge) {
	        		try {
						// Routes 1 and 2 use this proxy; routes 3 to 8 build an SXVIPProxy from
						// the same host, port, key and gameid.
						SXActiveProxy proxy = new SXActiveProxy(
								ourgoods.getServerhost(),
								StringTools.safeToInt(ourgoods.getServerport()), 
								goodskey, 
								gameid);
						boolean success = false;
						if(actid == 1) {
							// The (int) cast applies before concatenation, so a fractional total
							// such as 10.9 is sent as "10"; only the code "00" counts as success.
							String retcode = proxy.paySendPoints(gamepayok.getGoodsinfo1(),
									gamepayok.getGetuserid(), gamepayok.getTotalgoods() + "",
									proxyOrderId, (int) gamepayok.getTotalvalue() + "");
							logger.info("paySendPoints result user:" + gamepayok.getUsershowget() + ",code:" + retcode);
							success = retcode.equals("00");
						} else if(actid == 2) {
							// goodsinfo1 needs at least five characters: "12345678" splits into
							// location "12345" and server "678".
							String locationid = gamepayok.getGoodsinfo1().substring(0, 5);
							String serverid = gamepayok.getGoodsinfo1().substring(5);
							try {
								String retcode = proxy.sendNewActiveCard(gamepayok.getGetuserid(), locationid, serverid, parts[1]);
								logger.info("sendNewActiveCard guser:" + gamepayok.getUsershowget() + ",locationid:" + locationid + ",serverid:" + serverid
                                        + ", result:" + retcode);
								success = retcode.equals("00");
							} catch (Exception ex) {
								logger.error("exec sendNewActiveCard throw exception!!!,gamepayok orderid:" + gamepayok.getGamepayid() + ",getuser:" + gamepayok.getUsershowget() + ",为了防止多充，置为成功，用户反映后需要手动处理");
								success = true;
							}
							// Runs whatever the card step returned: "00" or an exception sets
							// success true, any other code keeps the card result, so card "01"
							// then points "00" ends as success.
							try {
								String retcode = proxy.sendPoints(gamepayok.getGoodsinfo1(), gamepayok.getGetuserid(), "3000", proxyOrderId);
								logger.info("paySendPoints result user:" + gamepayok.getUsershowget() + ",code:" + retcode);
								if (retcode.equals("00")) {
									success = retcode.equals("00");
								}else{
									logger.error("ret code:"+retcode+",嫦娥奔月包发放点券返回失败。get user:"+gamepayok.getUsershowget()+",orderid:"+gamepayok.getGamepayid());
								}
							} catch (Exception ex) {
								logger.error(ex + ",嫦娥奔月包发放点券异常，需要手动处理。get user:"+gamepayok.getUsershowget()+",orderid:"+gamepayok.getGamepayid());
								success = true;
							}
						} else if(actid == 3) {
							SXVIPProxy cp = new SXVIPProxy(
									ourgoods.getServerhost(),
									StringTools.safeToInt(ourgoods.getServerport()), 
									goodskey, 
									gameid);					
							String retcode = cp.cashForVip(gamepayok.getPayuserid(), gamepayok.getGetuserid(), ""+(int)gamepayok.getTotalvalue(), ""+gamepayok.getGoodstimes(), proxyOrderId);
							logger.info("cashForVip result user:" + gamepayok.getUsershowget() + ",code:" + retcode);
							success = retcode.equals("00");
						} else if(actid == 4 || actid == 5 || actid == 6 || actid == 7 || actid == 8) {
							SXVIPProxy cp = new SXVIPProxy(
									ourgoods.getServerhost(),
									StringTools.safeToInt(ourgoods.getServerport()), 
									goodskey, 
									gameid);					
							String retcode = cp.cashForLiBao(gamepayok.getPayuserid(), gamepayok.getGetuserid(), ""+(int)gamepayok.getTotalvalue(), libaoType, proxyOrderId);
							logger.info("cashForVip result user:" + gamepayok.getUsershowget() + ",code:" + retcode);
							success = retcode.equals("00");
						}
						// S is set whatever the prior status was; failure only moves an F order to
						// W.
						if (success) {
							doStatusXtoS(gamepayok, orderid);
						} else {
							logger.error("订单"+orderid+"游戏充值失败");
							doStatusFromFtoW(gamepayok, orderid);
						}
					} catch (Exception ex) {
						logger.error("游戏充值接口调用失败："+ex);
						doStatusFromFtoW(gamepayok, orderid);
					}
			} else {
				logger.error("订单"+orderid+"已经充值，勿需再充");
				doStatusXtoS(gamepayok, orderid);
			}
		} catch (Exception ex) {
			logger.error("对订单"+orderid+"进行充值查询失败，不改变订单状态："+ex);
		}
		
	}
	
	/**
	 * 状态只可能是F改W <br/>
	 * 
	 * @param gamepayok
	 * @param orderid
	 */
	private void doStatusFromFtoW(Gamepayok gamepayok, String orderid) {
		// Null-safe, so a null or non-F status stays as it is; update errors are only logged, so
		// callers never see them.
		if("F".equals(gamepayok.getGoodsstatus())){
			try{
				gamepayok.setGoodsstatus("W");
				gamepayokDao.updateGamepayok(gamepayok);
			}catch(Exception ex){
				logger.error("将订单"+orderid+"从F改为W状态失败"+ex);
			}
		}
	}
	
	/**
	 * 不检查原订单状态，强制置为S
	 * 
	 * @param gamepayok
	 * @param orderid
	 */
	private void doStatusXtoS(Gamepayok gamepayok, String orderid){
		// Read before overwriting so the error log can name the old status; update errors are only
		// logged.
		String os = gamepayok.getGoodsstatus();
		try{
			gamepayok.setGoodsstatus("S");
			gamepayok.setGoodssuccesstime(DatetimeUtil.now());
			gamepayokDao.updateGamepayok(gamepayok);
		}catch(Exception ex){
			logger.error("将订单"+orderid+"从"+os+"改为S失败"+ex);
		}
	}

	/**
	 * 查看订单是否成功
	 * 
	 * @param host
	 * @param port
	 * @param key
	 * @param orderid
	 * @param gameid 
	 * @return true成功，false未知
	 */	
	private boolean queryOrderSuccess(String host, String port, String key,
			String orderid, String gameid){
		DirectbuyReturn message = null;
		try {
			// An empty gameid selects the query without a game id, and any other value, null
			// included, uses queryDirectbuyOrder2; the timeout argument is 20 * 1000 = 20000.
			if ("".equals(gameid)) {
				message = DirectbuyClient.queryDirectbuyOrder(host,
						Integer.parseInt(port), key, 20 * 1000, orderid);
			} else {
				message = DirectbuyClient.queryDirectbuyOrder2(host,
						Integer.parseInt(port), key, 20 * 1000, orderid, gameid);
			}
			logger.debug("doQueryDirectbuyOrder code="+message.getCode()+" balancedate="+message.getBalanceDate());
		} catch (Exception e) {
			// Any failure, such as a non-numeric port or a null reply reaching getCode above,
			// becomes an XLRuntimeException, which leaves the order status unchanged in
			// doRechareGame.
			throw new XLRuntimeException("查询订单 " + orderid + "状态失败;" + e);
		}

		logger.debug("retCode:" + message.getCode());
		// Only "00" counts; any other code returns false, and the caller goes on to deliver.
		return "00".equals(message.getCode());
	}

	@Override
	public Gamepayok queryGamepayokSum(Gamepayok data) {
		return getGamepayokDao().queryGamepayokSum(data);
	}
}
