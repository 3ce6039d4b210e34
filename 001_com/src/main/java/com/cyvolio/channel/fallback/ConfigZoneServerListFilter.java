/*
 * Ribbon server-list filter that passes a non-empty server list through unchanged. When the list
 * is empty, it appends one fallback gateway server that ZuulConfig names for the current data
 * center.
 */
package com.cyvolio.channel.fallback;

import com.netflix.client.config.IClientConfig;
import com.netflix.loadbalancer.Server;
import com.netflix.loadbalancer.ZoneAffinityServerListFilter;
import com.cyvolio.predefine.config.zuul.ZuulConfig;
import com.cyvolio.predefine.config.zuul.ZuulEndPoints;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigZoneServerListFilter extends ZoneAffinityServerListFilter<Server> {

	private ZuulConfig zuulConfig;

	private static Logger logger = LoggerFactory.getLogger(ConfigZoneServerListFilter.class);

	private String REMOTE_API_GATEWAY_HOST;

	private int REMOTE_API_GATEWAY_PORT;

	public ConfigZoneServerListFilter(ZuulConfig zuulConfig){
		this.zuulConfig = zuulConfig;
	}

	/**
	 * The body is empty, so no client config is read; the filter's only settings come from the
	 * ZuulConfig given to the constructor.
	 */
	@Override
	public void initWithNiwsConfig(IClientConfig iClientConfig){

	}

	@Override
	public List<Server> getFilteredListOfServers(List<Server> servers) {

		logger.debug("set server list...size#{}", servers.size());

		if (servers.isEmpty()) { //使用远程的
			logger.info("local server list is empty, so add a remote servicd ces gateway...");

			//只有本机房中没有API网关才会走跨机房调用

			String name = System.getProperty("IDC_NAME","dev");

			// The data center name comes from the IDC_NAME system property and defaults to dev; if
			// ZuulConfig has no endpoint for it, the list is returned empty.
			ZuulEndPoints zuulEndPoints = zuulConfig.getFallbackZuulEndPoints(name);

			if(zuulEndPoints!=null){
				Server server = new Server(zuulEndPoints.getHost(),zuulEndPoints.getPort());
				server.setZone(zuulEndPoints.getName());
				servers.add(server);
			}

		}
		return servers;

	}
}
