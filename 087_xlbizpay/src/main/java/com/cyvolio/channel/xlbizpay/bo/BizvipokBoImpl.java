/*
 * Business layer for Biz_vipok success records that passes each call straight to the IBizvipokDao
 * in bizvipokdao, with nothing added. The DAO has to be injected through setBizvipokdao before any
 * method is used.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IBizvipokDao;
import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class BizvipokBoImpl extends BaseBo implements IBizvipokBo {
	// --Begin Bean define

	private IBizvipokDao bizvipokdao;

	public IBizvipokDao getBizvipokdao() {
		return bizvipokdao;
	}

	public void setBizvipokdao(IBizvipokDao bizvipokdao) {
		this.bizvipokdao = bizvipokdao;
	}

	public Biz_vipok findBizvipok(Biz_vipok data) {
		return bizvipokdao.findBizvipok(data);
	}

	public Biz_vipok findBizvipokById(long id) {
		return bizvipokdao.findBizvipokById(id);
	}

	public Sheet<Biz_vipok> queryBizvipok(Biz_vipok data, PagedFliper pager) {

		return bizvipokdao.queryBizvipok(data, pager);
	}

	public void insertBizvipok(Biz_vipok data) {
		bizvipokdao.insertBizvipok(data);
	}

	public void updateBizvipok(Biz_vipok data) {

		bizvipokdao.updateBizvipok(data);
	}

	public void deleteBizvipok(Biz_vipok data) {

		bizvipokdao.deleteBizvipok(data);

	}

	public void deleteBizvipokByIds(long... ids) {

		bizvipokdao.deleteBizvipokByIds(ids);

	}

	/**
	 * Fetches the success record for one order id through the DAO; moveBizvipToSuccess in
	 * BizvipBoImpl checks for existing rows through the facade's findBizvipok, not through this
	 * method.
	 */
	public Biz_vipok queryBizvipokByOrderid(String orderid) {

		return bizvipokdao.queryBizvipokByOrderid(orderid);
	}

}
