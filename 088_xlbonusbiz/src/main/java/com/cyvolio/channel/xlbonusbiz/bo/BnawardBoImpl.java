/*
 * Business layer for award rows. It forwards create, read, update and delete calls, random draws,
 * join counts and history moves to an IBnawardDao, which must be injected through setBnawardDao
 * before any call. Most methods pass their argument straight through. getRandomaward first stamps
 * status W onto the filter. genPrizerJson reads yesterday's winners with status Y through the
 * facade, masks each user ID and renders the list with a Velocity template into a prizer.json file
 * for the front-end app.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnawardDao;
import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.PayCenter2AppConfigUtil;
import com.cyvolio.channel.xlbonusbiz.util.VmUtil;
import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.common.util.Arith;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;

public class BnawardBoImpl extends BaseBo implements IBnawardBo {

	private IBnawardDao bnawardDao;
	public void deleteBnawardById(long... seqids){
		getBnawardDao().deleteBnawardById(seqids);
	}

	public void deleteBnaward(Bnaward data) {
		getBnawardDao().deleteBnaward(data);
	}

    public Bnaward findBnaward(Bnaward data){
		return getBnawardDao().findBnaward(data);
	}

	public Bnaward getBnawardById(long seqid){
		return getBnawardDao().getBnawardById(seqid);
	}


	public void insertBnaward(Bnaward data){
		 getBnawardDao().insertBnaward(data);
	}

	public Sheet<Bnaward> queryBnaward(Bnaward data,PagedFliper pFliper){

		return getBnawardDao().queryBnaward(data, pFliper);
	}

	public void updateBnaward(Bnaward data){
		getBnawardDao().updateBnaward(data);
	}

	
	public IBnawardDao getBnawardDao() {
		return bnawardDao;
	}

	public void setBnawardDao(IBnawardDao bnawardDao) {
		this.bnawardDao = bnawardDao;
	}

	public Sheet<Bnaward> getRandomaward(Bnaward bnaward, PagedFliper fliper) {
		// This changes the caller's own filter object, so after the call its awardstatus stays W.
		bnaward.setAwardstatus("W");
		return getBnawardDao().getRandomaward(bnaward, fliper);
	}

	public void updateToNotAward(Bnaward bnaward) {
		getBnawardDao().updateToNotAward(bnaward);
		
	}

	public int getCountofjoin(Bnaward bnaward) {
		return getBnawardDao().getCountofjoin(bnaward);
	}

	public void moveTohistory(Bnaward data) {
		getBnawardDao().moveTohistory(data);
		
	}
	/**
	 * 将用户ID中间的几位替换为***
	 * @param xunleiId
	 * @return
	 */
	private String hideXunleiID(String xunleiId){
	    // The ID must be long enough for both substring bounds, otherwise substring throws; a null
	    // ID throws as well.
	    int len = xunleiId.length();
	    // The length is halved and truncated to an int; for a 10-character ID, middle is 5.
	    int middle = new Double(Arith.div(len, 2)).intValue();
	    // For 10 characters, start keeps indexes 0 to 3 and end keeps 7 to 9, so indexes 4, 5 and
	    // 6 become "***" and the length stays 10.
	    String start = xunleiId.substring(0,middle-1);
	    String end = xunleiId.substring(middle+2,len);
	    xunleiId = start+"***"+end;
	    return xunleiId;
	}
	
	 /**
     * 生成数据给前台APP获取
     * @throws Exception
     */
    public void genPrizerJson() throws Exception {
        // The filter selects yesterday's winners with status Y. The query goes through the facade
        // rather than the local DAO, with no pager.
        Bnaward bnaward = new Bnaward();
        bnaward.setAwarddate(DatetimeUtil.yesterday());
        bnaward.setAwardstatus("Y");
        Collection<Bnaward> bnawards = IFacade.INSTANCE.queryBnaward(bnaward, null).getDatas();
        List<String> phoneNumList = new ArrayList<String>();
        for(Bnaward one : bnawards){
            phoneNumList.add(hideXunleiID(one.getUserid()));
        }
        String jsonPath = PayCenter2AppConfigUtil.getJsonPath() + File.separator;
        Context context = new VelocityContext();
        // The key "phonenumList" must match the variable that prizer.vm iterates over, or the
        // rendered list comes out empty.
        context.put("phonenumList", phoneNumList);
        String json = VmUtil.getVmContent(context, PayCenter2AppConfigUtil.getVmPath(), "prizer.vm");
        // Each run writes over prizer.json in the configured JSON directory with the freshly
        // rendered content.
        VmUtil.createFile(jsonPath + "prizer.json", json);
    }
}
