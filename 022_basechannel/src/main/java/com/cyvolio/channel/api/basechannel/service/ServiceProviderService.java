/*
 * Declares listing, creation, deletion and update of service providers, plus a separate
 * findServiceProvider lookup, all driven by one request type.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.ServiceProvider;
import com.cyvolio.channel.api.basechannel.entity.ServiceProviderQueryRequest;

import java.util.List;

public interface ServiceProviderService {
	
	List<ServiceProvider> query(ServiceProviderQueryRequest object);
	int insert(ServiceProviderQueryRequest object);
	int delete(ServiceProviderQueryRequest object);
	int update(ServiceProviderQueryRequest object);
	List<ServiceProvider> findServiceProvider(ServiceProviderQueryRequest object) ;
	
}
