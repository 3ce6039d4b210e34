/*
 * Generates and stores prepaid card records, and passes plain card CRUD straight to the injected
 * ICardsDao. makecardBatch drives creation: it looks up the face-value type, then for each serial
 * builds a card number with makeCardNo, which appends the makeCardVerify check digit. It also
 * builds a random password with makeCardPwd, prices the card, and inserts it through IFacade
 * rather than the local DAO.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardsDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.security.SecureRandom;
import java.util.List;

import org.apache.log4j.Logger;

public class CardsBoImpl extends BaseBo implements ICardsBo {
	private static Logger logger = Logger.getLogger(CardsBoImpl.class);

	/**
	 * One static SecureRandom supplies every password digit group for all instances.
	 */
	private static final SecureRandom random = new SecureRandom();

	private ICardsDao cardsDao;

	public ICardsDao getCardsDao() {
		return cardsDao;
	}

	public void setCardsDao(ICardsDao cardsDao) {
		this.cardsDao = cardsDao;
	}

	@Override
	public void insertCards(Cards data) throws XLCardRuntimeException {
		getCardsDao().insertCards(data);
	}

	@Override
	public void updateCards(Cards data) throws XLCardRuntimeException {
		getCardsDao().updateCards(data);
	}

	@Override
	public void deleteCards(long... id) throws XLCardRuntimeException {
		getCardsDao().deleteCards(id);
	}

	@Override
	public Cards findCards(long id) {
		return getCardsDao().findCards(id);
	}

	@Override
	public Sheet<Cards> queryCards(Cards idata, PagedFliper fliper) {
		return getCardsDao().queryCards(idata, fliper);
	}

	/**
	 * 生成卡号
	 * 8位批次号 + 3位面值编号 + 4位卡流水号，再加1位校验位
	 */
	public String makeCardNo(String batchNo, String parNo, String cardNum) throws XLCardRuntimeException{
		logger.debug("makeCardNo begin" + " batchNo=" + batchNo + ", parNo=" + parNo + ", cardNum=" + cardNum );
		// Lengths are checked so the prefix is exactly 8+3+4 = 15 characters, the length
		// makeCardVerify requires.
		if(batchNo.length() != 8){
			throw new XLCardRuntimeException("批次号长度不符");
		}
		if(parNo.length() != 3){
			throw new XLCardRuntimeException("面值编号长度不符");
		}
		if(cardNum.length() != 4){
			throw new XLCardRuntimeException("卡流水号长度不符");
		}
		//拼装出卡号前15位
		String cardNo = batchNo + parNo + cardNum;
		//再加上校验位
		cardNo = cardNo + makeCardVerify(cardNo);
		logger.debug("makeCardNo end");
		return cardNo;
	}
	

	/**
	 * 生成卡号的校验位
	 * 规则：卡号前十五位数字的总和取个位数
	 */
	public String makeCardVerify(String cardNo) throws XLCardRuntimeException{
		logger.debug("makeCardVerify begin");
		// The check digit is the last digit of the sum of each character's value minus '0'.
		// Example: 12345678 + 001 + 0001 gives 36+1+1 = 38, so the digit is 8 and the full number
		// is 1234567800100018.
		if(cardNo.length() != 15){
			throw new XLCardRuntimeException("要求生成校验位的卡号长度不符");
		}
		char[] cs = cardNo.toCharArray(); 
		int k = 0;
		for (int i = 0; i < cs.length; i++) {
			k += cs[i] - '0';
		}
		int m = k % 10;
		logger.debug("makeCardVerify end");
		return "" + m;
	}
	
	/**
	 * 生成卡密码 总共16位 规则：系统生成8位数字，紧接生成5位数字，紧跟3位数字。
	 */
	public String makeCardPwd(String batchNo, String cardNum) throws XLCardRuntimeException{
		logger.debug("makeCardPwd begin");
		if(batchNo.length() != 8){
			throw new XLCardRuntimeException("批次号长度不符");
		}
		if(cardNum.length() != 4){
			throw new XLCardRuntimeException("卡流水号长度不符");
		}
		// 生成前面的8位随机数字
		String random8 = Utility.createSerial("" + random.nextInt(99999999), 8);
		String random5 = Utility.createSerial("" + random.nextInt(99999), 5);
		String random3 = Utility.createSerial("" + random.nextInt(999), 3);
		
		//拼装出卡密码
		String cardPwd = random8 + random5 + random3;
		logger.debug("makeCardPwd end");
		return cardPwd;
	}
	
	@Override
	public void makecardBatch(Makecard makecardData, Copcardapply copcardapply) {
		logger.debug("makecardBatch begin");
		// Only the first face-value row for the par number is used; an empty result throws instead
		// of creating any card.
		List parList = IFacade.INSTANCE.getParvaluetypeByParNo(makecardData.getParno());
		//如果没找到对应的面值，应该抛异常
		if(parList.size() > 0){
			Parvaluetype parvaluetype = (Parvaluetype) parList.get(0);
			for(int i=0; i < makecardData.getCardqty(); i++){
				logger.debug("makecardBatch begin----------- i = " + i);
				// Serials count up from fromnum: fromnum "0005" with cardqty 3 gives 5, 6 and 7,
				// each formatted to width 4 by createSerial; makeCardNo throws if that result is
				// not four characters.
				int iCardNum = Integer.parseInt(makecardData.getFromnum()) + i;
				logger.debug("makecardBatch begin----------- iCardNum = " + iCardNum);
				String cardNum = Utility.createSerial("" + iCardNum, 4);
				logger.debug("makecardBatch begin----------- cardNum = " + cardNum);
				String cardNo = makeCardNo(makecardData.getBatchno(), makecardData.getParno(), cardNum);
				logger.debug("makecardBatch begin----------- cardNo = " + cardNo);
				String cardPwd = makeCardPwd(makecardData.getBatchno(), cardNum);
				double cardamt = Arith.mul(parvaluetype.getParvalue(), copcardapply.getBuyrebaterate());				
				Cards data = new Cards();
				data.setCopartnerid(makecardData.getCopartnerid());
				data.setCardtypeno(makecardData.getCardtypeno());
				data.setMakeid(makecardData.getMakeid());
				data.setBatchno(makecardData.getBatchno());
				data.setSerialnum(cardNum);
				data.setCardno(cardNo);
				data.setCardpwd(cardPwd);
				data.setParvalue(parvaluetype.getParvalue());
				data.setLargessvalue(makecardData.getLargessvalue());
				data.setValiddate(makecardData.getValiddate());
				data.setApplynotecd(copcardapply.getApplynotecd());
				data.setCardamt(cardamt);
				data.setBuyrebaterate(copcardapply.getBuyrebaterate());				
				// Each card is inserted as soon as it is built, so an exception on a later serial
				// ends the loop after the earlier cards were already inserted.
				IFacade.INSTANCE.insertCards(data);
			}
		} else {
			throw new XLCardRuntimeException("没有找到对应的面值");
		}
		logger.debug("makecardBatch end");
	}
	
}
