/*
 * Implements ServiceProviderService over ServiceProviderDao. Each method except insert is a direct
 * pass-through; insert first obtains a new provider number from CommonService and stores it on the
 * request, then hands the request to the DAO.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.dao.ServiceProviderDao;
import com.cyvolio.channel.api.basechannel.entity.ServiceProvider;
import com.cyvolio.channel.api.basechannel.entity.ServiceProviderQueryRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceProviderServiceImpl implements ServiceProviderService {

	private static final Logger logger = LoggerFactory.getLogger(ServiceProviderServiceImpl.class);

	@Autowired
	ServiceProviderDao serviceProviderDao;

	@Autowired
	private CommonService commonService;

	@Override
	public List<ServiceProvider> query(ServiceProviderQueryRequest serviceProviderQueryRequest) {
		return serviceProviderDao.query(serviceProviderQueryRequest);
	}

	@Override
	public int insert(ServiceProviderQueryRequest req) {
		// The number is generated from the provider-number column and the service-provider table
		// constants; it replaces any providerNo the caller set and must be assigned before the DAO
		// insert reads the request.
		String providerNo = commonService.getCommonNo(Constants.COLUMN_PROVIDER_NO,
				Constants.TABLE_NAME_SERVICE_PROVIDER);
		req.setProviderNo(providerNo);
		return serviceProviderDao.insert(req);
	}

	@Override
	public int delete(ServiceProviderQueryRequest req) {
		return serviceProviderDao.delete(req);
	}

	@Override
	public int update(ServiceProviderQueryRequest req) {
		return serviceProviderDao.update(req);
	}

	@Override
	public List<ServiceProvider> findServiceProvider(ServiceProviderQueryRequest req) {
		return serviceProviderDao.findServiceProvider(req);
	}
}
