package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * MAKECARD业务接口
 * 
 */
public interface IMakecardBo {

    /**
     * 增加MAKECARD
     */
    public void insertMakecard(Makecard makecard) throws XLCardRuntimeException;

    /**
     * 修改MAKECARD
     */
    public void updateMakecard(Makecard makecard) throws XLCardRuntimeException;

    /**
     * 删除MAKECARD
     */
    public void deleteMakecard(long... ids) throws XLCardRuntimeException;

    /**
     * 根据LngId查询MAKECARD
     */
    public Makecard findMakecard(long lngId);

    /**
     * 根据SelfMakeId查询MAKECARD
     */
    public List getMakecardByMakeId(String makeId);

    /**
     * 综合查询MAKECARD
     */
    public Sheet<Makecard> queryMakecard(Makecard makecard, PagedFliper flip);

    /**
     * 查询批次号使用数量
     */
    public int getBatchNumUsed(String scheCode, long batchnum);
}
