/*
 * Gives every bean definition it resolves the prototype scope with no scoped proxy, so the
 * container builds a new instance for each lookup or injection, and logs each definition as it
 * resolves it.
 */
package com.cyvolio.channel.sms.client.scope;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ScopeMetadata;
import org.springframework.context.annotation.ScopeMetadataResolver;
import org.springframework.context.annotation.ScopedProxyMode;

public class SpScopeMetadataResolver implements ScopeMetadataResolver {
    private static final Logger logger = LoggerFactory.getLogger(SpScopeMetadataResolver.class);

    public ScopeMetadata resolveScopeMetadata(BeanDefinition definition) {
        logger.info(definition.toString());
        ScopeMetadata scopeMetadata = new ScopeMetadata();
        scopeMetadata.setScopeName("prototype");
        // NO makes injected references point at the created instance itself rather than at a
        // proxy.
        scopeMetadata.setScopedProxyMode(ScopedProxyMode.NO);
        return scopeMetadata;
    }
}
