/*
 * Builds and stores prepaid card records. The insert, update, delete, find and query methods pass
 * straight through to the injected cardsDao. makecardBatch drives card creation. It looks up the
 * face-value type, then for each card in the batch calls makeCardNo (which calls makeCardVerify
 * for the check digit) and makeCardPwd. It inserts each resulting Cards through IFacade rather
 * than the DAO. The SecureRandom used for passwords is static and shared by every instance.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardsDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.security.SecureRandom;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * CardsBoImpl
 */
public class CardsBoImpl extends BaseBo implements ICardsBo{
    
    private static Logger logger = Logger.getLogger(CardsBoImpl.class);
    
    /**
     * One SecureRandom shared across all calls and instances; it is the only randomness source for
     * card passwords.
     */
    private static final SecureRandom PWD_RANDOM = new SecureRandom();
    
    /**
     * nextInt's bound is exclusive, so adding 1 makes max reachable: createPwdRandomNum(999)
     * returns 0 through 999.
     */
    private static int createPwdRandomNum(int max) {
        return PWD_RANDOM.nextInt(max + 1);
    }
    
    /**
     * Must be injected through setCardsDao before any CRUD method is called; the card-number and
     * password methods do not use it.
     */
    private ICardsDao cardsDao;
    
    public ICardsDao getCardsDao() {
        return cardsDao;
    }
    public void setCardsDao(ICardsDao cardsDao) {
        this.cardsDao = cardsDao;
    }
    /**
     * insertCards
     * @param Cards data
     * @throws XLCardRuntimeException
     */
    public void insertCards(Cards data)throws XLCardRuntimeException {
        
        getCardsDao().insertCards(data);
    }
    /**
     * updateCards
     * @param Cards data
     * @throws XLCardRuntimeException
     */
    public void updateCards(Cards data)throws XLCardRuntimeException {

        getCardsDao().updateCards(data);
    }
    /**
     * deleteCards
     * @param long ... id
     * @throws XLCardRuntimeException
     */
    public void deleteCards(long ... id)throws XLCardRuntimeException {
        
        getCardsDao().deleteCards(id);
    }
    /**
     * findCards
     * @param id
     * @return Cards
     */
    public Cards findCards(long id){
        
        return getCardsDao().findCards(id);
    }
    /**
     * queryCards
     * @param Cards idata,PagedFliper fliper
     * @return Sheet<Cards>
     */
    public Sheet<Cards> queryCards(Cards idata,PagedFliper fliper){
        
        return getCardsDao().queryCards(idata,fliper);
    }
    /** 
     * 生成卡号 
     * @param batchNo:批次号8
     * @param parNo,:面值编号3
     * @param cardNum:流水号4
     * @return 16位
     * 
     * 卡号结构= 批次号 + 面值编号 + 流水号 + 校验位 
     * @throws XLCardRuntimeException 
     */ 
    public String makeCardNo(String batchNo,String parNo,String cardNum) throws XLCardRuntimeException{
        logger.debug("makeCardNo begin" +" batchNo=" + batchNo + ", parNo=" + parNo + ", cardNum=" + cardNum);
        // The three length checks together guarantee a 15-character prefix, which is exactly what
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
        String cardNo = "";
        cardNo = batchNo + parNo + cardNum;
        // Example: batch "12345678", face value "100", serial "0001" give prefix
        // "123456781000001". Its digits sum to 38, so the check digit is 8 and the card number is
        // "1234567810000018".
        cardNo = cardNo + makeCardVerify(cardNo);
        logger.debug("makeCardNo end");
        return cardNo; 
    }
    /** 
     * 生成校验位,校验位规则:所有数字相加,取结果的末尾数字,即所有数字的总和%10的余数作为校验位 
     * @param cardNo 15位
     * @return 校验位
     * 
     * @throws XLCardRuntimeException 
     */ 
    public String makeCardVerify(String cardNo) throws XLCardRuntimeException{ 
        logger.debug("makeCardVerify begin");
        // Only the length is checked, not the content. Each character is still treated as a digit
        // by subtracting '0'.
        if(cardNo.length() != 15){
            throw new XLCardRuntimeException("要求生成校验位的卡号长度不符");
        }
        int k = 0;  
        char[] cs = cardNo.toCharArray();  
        for(int i = 0; i < cs.length; i++){  
            k += (int)((char)cs[i] - (int)((char)'0'));  
        }  
        // Example: digits summing to 43 give check digit 3. Any single-digit change alters the sum
        // and therefore usually alters this digit.
        int m = k % 10;  
        logger.debug("makeCardVerify end");
        return m+"";  
    } 
    
    /** 
     * 生成卡密码 
     * @param batchNo:批次号8
     * @param cardNum:流水号4
     * @return 16位
     * 
     * 卡密码结构= 8位随机数 + 5位随机数 + 3位随机数 
     * @throws XLCardRuntimeException 
     */ 
    public String makeCardPwd(String batchNo,String cardNum) throws XLCardRuntimeException{ 
        logger.debug("makeCardPwd begin");
        // batchNo and cardNum are only length-checked here. The password itself comes entirely
        // from the three random draws below.
        if(batchNo.length() != 8){
            throw new XLCardRuntimeException("批次号长度不符");
        }
        if(cardNum.length() != 4){
            throw new XLCardRuntimeException("卡流水号长度不符");
        }
        String cardPwd = "";
        // The three draws are asked for widths 8, 5 and 3, giving the 16-character password
        // described in the javadoc.
        String random8 = Utility.createSerial(createPwdRandomNum(99999999)+"",8);
        String random5 = Utility.createSerial(createPwdRandomNum(99999)+"",5);
        String random3 = Utility.createSerial(createPwdRandomNum(999)+"",3);
        cardPwd = random8+random5+random3;
        logger.debug("makeCardPwd end");
        return cardPwd; 
    }

    /**
     * 批量制卡
     * @throws XLCardRuntimeException
     */
    public void makecardBatch(Makecard makecardData,Copcardapply copcardapply){
        logger.debug("makecardBatch begin");
        // Only the first matching face-value type is used. If there is none, no cards are made and
        // the method throws below.
        List parList = IFacade.INSTANCE.getParvaluetypeByParNo(makecardData.getParno());
        if(parList.size()>0){
            Parvaluetype parvaluetype = (Parvaluetype)parList.get(0);
            for(int i = 0;i<makecardData.getCardqty();i++){
                logger.debug("makecardBatch begin----------- i = " + i);
                // Serials run consecutively from fromnum: fromnum "0010" with cardqty 3 gives 10,
                // 11 and 12, formatted to width 4. makeCardNo throws if the formatted serial is
                // not exactly four characters.
                int iCardNum = Integer.parseInt(makecardData.getFromnum()) + i;
                logger.debug("makecardBatch begin----------- iCardNum = " + iCardNum);
                String cardNum = Utility.createSerial(iCardNum+"",4);
                logger.debug("makecardBatch begin----------- cardNum = " + cardNum);
                String cardNo = makeCardNo(makecardData.getBatchno(),makecardData.getParno(),cardNum);
                logger.debug("makecardBatch begin----------- cardNo = " + cardNo);
                String cardPwd = makeCardPwd(makecardData.getBatchno(),cardNum);
                // Card amount is the face value times the partner's buy rebate rate. For example,
                // face value 100 at rate 0.95 gives 95.0.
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
                // Each card is inserted as soon as it is built, so a failure partway through the
                // loop comes after earlier cards have already been passed to insertCards.
                IFacade.INSTANCE.insertCards(data);
            }
            
        }else{
            throw new XLCardRuntimeException("没有找到对应的面值");
        }
        logger.debug("makecardBatch end");
    }
}
