/*
 * Passes a message whose needRisk flag is true through every injected RiskClient and returns the
 * first non-success result, so the clients after it are skipped. Messages with needRisk null or
 * false pass untouched. riskClients is set by Spring injection or through setRiskClients.
 */
package com.cyvolio.channel.sms.chain.risk;

import com.cyvolio.channel.sms.entity.SmsMessageRequest;
import com.cyvolio.channel.sms.interceptor.PrioritySmsMessageInterceptor;
import com.cyvolio.channel.sms.interceptor.result.InterceptResult;
import com.cyvolio.channel.sms.risk.RiskClient;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class ThirdPartyRiskClientInterceptor extends PrioritySmsMessageInterceptor {

	public static final int PRIORITY = 3;

	private static final Logger logger = LoggerFactory.getLogger(ThirdPartyRiskClientInterceptor.class);

	@Autowired
	private Collection<RiskClient> riskClients;

	@Override
	protected int priority() {
		return PRIORITY;
	}

	@Override
	public InterceptResult intercept(SmsMessageRequest message) {

		// The null test comes first because unboxing a null Boolean would throw.
		if (message.getNeedRisk() != null && message.getNeedRisk()) {

			// When no clients are configured, the message passes instead of being blocked.
			if (CollectionUtils.isEmpty(riskClients)) {
				logger.info("No risk clients found when use ThirdPartyRiskClientInterceptor!");
				return InterceptResult.SUCCESS;
			}
			// Clients run in the iteration order of the injected collection.
			for (RiskClient riskClient : riskClients) {
				InterceptResult intercept = riskClient.intercept(message);
				if (!intercept.isSuccess()) {
					return intercept;
				}
			}
			return InterceptResult.SUCCESS;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Ignored third party risk with needRisk parameter: {}", message.getNeedRisk());
		}
		return InterceptResult.SUCCESS;
	}

	public Collection<RiskClient> getRiskClients() {
		return riskClients;
	}

	public void setRiskClients(Collection<RiskClient> riskClients) {
		this.riskClients = riskClients;
	}

}
