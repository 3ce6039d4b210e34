/*
 * Spring Security provider that checks a name and password against a key read from the Spring
 * Environment under a per-user property. A match grants the ADMIN authority.
 */
package com.cyvolio.channel.auth;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.stereotype.Component;

@Component
public class EtcdAuthProvider implements AuthenticationProvider {

    // type K/V
    private static final String KEY_PREFIX = "dbservice.key.";
    // type role
    private static final String ROLE_PREFIX = "dbservice.role.";
    private static final Logger logger = LoggerFactory.getLogger(EtcdAuthProvider.class);

    @Autowired
    private Environment environment;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {

        String name = authentication.getName();
        // getCredentials() must be non-null here, or toString throws before any check runs.
        String passwrod = authentication.getCredentials().toString();
        logger.info("authenticate...name#{}", name);
        // The expected key is the property dbservice.key.<name>, so user reader needs
        // dbservice.key.reader. A missing property yields null, equals returns false, and the
        // login is rejected.
        if (!passwrod.equals(environment.getProperty(KEY_PREFIX + name))) {
            throw new BadCredentialsException("bad key of " + name);
        }
        // Every accepted user gets the same single ADMIN authority, whatever the name.
        return new UsernamePasswordAuthenticationToken(name, passwrod,
                AuthorityUtils.createAuthorityList("ADMIN"));
    }

    @Override
    public boolean supports(Class<?> aClass) {
        // Claims support for every Authentication type, so authenticate may receive any token
        // class and relies only on getName and getCredentials.
        return true;
    }
}
