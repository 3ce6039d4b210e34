package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * EXTPRODUCTEXCHANGE业务接口
 * 
 */
public interface IExtproductexchangeBo {

    /**
     * 增加EXTPRODUCTEXCHANGE
     */
    void insertExtproductexchange(Extproductexchange extproductexchange) throws XLCardRuntimeException;

    /**
     * 修改EXTPRODUCTEXCHANGE
     */
    void updateExtproductexchange(Extproductexchange extproductexchange) throws XLCardRuntimeException;

    /**
     * 删除EXTPRODUCTEXCHANGE
     */
    void deleteExtproductexchange(long... ids) throws XLCardRuntimeException;

    /**
     * 根据LngId查询EXTPRODUCTEXCHANGE
     */
    Extproductexchange findExtproductexchange(long lngId);

    /**
     * 根据ExtProductNo查询EXTPRODUCTEXCHANGE
     */
    List getExtproductexchangeByExtProductNo(String extProductNo, String exchangeStatus);

    /**
     * 综合查询EXTPRODUCTEXCHANGE
     */
    Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange extproductexchange, PagedFliper flip);
}
