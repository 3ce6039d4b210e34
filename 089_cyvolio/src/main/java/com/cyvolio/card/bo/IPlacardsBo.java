/*
 * Declares the service contract for Placards records plus static output generation. The CRUD and
 * query methods mirror the other services here, except that the paged query also takes an int
 * limit. The generate and gen methods take no arguments, return nothing and declare Exception, so
 * callers must catch or rethrow it, and their results exist only as produced pages or JSON.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * deletePlacardsById takes long varargs named lngId.
 */
public interface IPlacardsBo {

    /**
     * 根据ID查
     */
    public Placards getPlacardsById(long id);

    /**
     * 综合查询
     */
    public Placards findPlacards(Placards placards);

    /**
     * 插入
     */
    public void insertPlacards(Placards placards);

    /**
     * 修改
     */
    public void updatePlacards(Placards placards);

    /**
     * 根据ID删除
     */
    public void deletePlacardsById(long... lngId);

    /**
     * 综合条件删除
     */
    public void deletePlacards(Placards placards);

    /**
     * 综合条件分页排序查询
     */
    public Sheet<Placards> queryPlacards(Placards placards, PagedFliper pagedFliper, int limit);

    /**
     * Returns a List of Placards and takes no filter.
     */
    public List<Placards> getAllPlacards();

    /**
     * Lookup by a placard id string returning a List, so several or no records may match.
     */
    public List<Placards> getPlacardByPlacardId(String placardId);

    // 根据渠道类型查询卡列表
    public List<Placards> getPlacardsByCardType(int cardType, String placardsId, String product);

    // 生成列表页
    public void generatePlacardsPages() throws Exception;

    // 生成活动页
    public void generateActivitiesPages() throws Exception;

    // 生成基础资料json
    public void genBulletinJson() throws Exception;

    // 生成index page
    public void generateIndexPages() throws Exception;

    /**
     * Also void, taking no arguments and declaring Exception.
     */
    public void generateIndexPlacardsPages() throws Exception;

    // 生成帮助中心列表
    public void generateHelpListPages() throws Exception;

    // 生成所有内容页
    public void generatePlacardsContentPages() throws Exception;

    // 银行卡快捷支付
    public void generateBankPages() throws Exception;

    /**
     * Also void, taking no arguments and declaring Exception.
     */
    public void genThunderAdvJson() throws Exception;

    /**
     * Also void, taking no arguments and declaring Exception.
     */
    public void genIndexAdvJson() throws Exception;

    /**
     * Also void, taking no arguments and declaring Exception.
     */
    public void genActivitiesJson() throws Exception;

}
