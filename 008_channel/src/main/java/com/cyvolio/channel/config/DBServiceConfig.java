/*
 * Spring configuration that wires security, Querydsl SQL access, transactions and Spring Data REST
 * for the service. Authentication goes through EtcdAuthProvider, and every request except /health
 * must be authenticated over HTTPS. Querydsl queries take connections from the shared DataSource,
 * so they join transactions run by the same DataSourceTransactionManager. Entity ids are exposed
 * in REST output by scanning for JPA entities when REST is configured.
 */
package com.cyvolio.channel.config;

import com.querydsl.sql.MySQLTemplates;
import com.querydsl.sql.SQLQueryFactory;
import com.querydsl.sql.SQLTemplates;
import com.querydsl.sql.spring.SpringConnectionProvider;
import com.querydsl.sql.spring.SpringExceptionTranslator;
import com.cyvolio.channel.auth.EtcdAuthProvider;

import java.sql.Connection;
import java.util.Set;

import javax.inject.Provider;
import javax.persistence.Entity;
import javax.sql.DataSource;

import org.reflections.Reflections;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.data.rest.core.config.RepositoryRestConfiguration;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurer;
import org.springframework.data.rest.webmvc.config.RepositoryRestConfigurerAdapter;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
@EnableWebSecurity
@EnableCaching
@EnableJpaAuditing
@EnableTransactionManagement
public class DBServiceConfig extends WebSecurityConfigurerAdapter {

    @Autowired
    private EtcdAuthProvider authProvider;

    /**
     * Registers EtcdAuthProvider with the authentication manager, so Basic and form logins are
     * checked against keys held in the environment.
     */
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        auth.authenticationProvider(authProvider);
    }

    @Override
    public void configure(WebSecurity web) throws Exception {
        // Ignored paths bypass the whole security filter chain, so /health needs neither login nor
        // HTTPS.
        web.ignoring().antMatchers("/health");
    }


    @Bean
    public com.querydsl.sql.Configuration querydslConfiguration() {
        // MySQL templates decide how Querydsl renders SQL; another database would need other
        // templates here.
        SQLTemplates templates = MySQLTemplates.builder().build();
        com.querydsl.sql.Configuration configuration = new com.querydsl.sql.Configuration(templates);
        // Converts SQLExceptions thrown by Querydsl into Spring's DataAccessException hierarchy.
        configuration.setExceptionTranslator(new SpringExceptionTranslator());
        return configuration;
    }

    @Bean
    public SQLQueryFactory queryFactory(DataSource dataSource, com.querydsl.sql.Configuration config) {
        // SpringConnectionProvider takes the transaction-bound connection from the DataSource, so
        // queries share transactions begun through transactionManager.
        Provider<Connection> provider = new SpringConnectionProvider(dataSource);
        return new SQLQueryFactory(config, provider);
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    //暴露@Entity entity ID(spring-rest默认不暴露)
    @Bean
    public RepositoryRestConfigurer repositoryRestConfigurer(ApplicationContext applicationContext) {
        return new RepositoryRestConfigurerAdapter() {

            @Override
            public void configureRepositoryRestConfiguration(RepositoryRestConfiguration config) {
                // Scans the com.cyvolio package tree by reflection; entity classes outside it are
                // not found, and their ids stay hidden.
                Reflections reflections = new Reflections("com.cyvolio");
                Set<Class<?>> classes = reflections.getTypesAnnotatedWith(Entity.class);
                // A presized array lets toArray return Class[] for exposeIdsFor. An empty set
                // passes an empty array, which exposes nothing.
                Class[] arr = new Class[classes.size()];
                config.exposeIdsFor(classes.toArray(arr));
            }
        };
    }

    /**
     * Every request must be authenticated on a secure channel, and plain-HTTP requests are
     * redirected to HTTPS. Basic and form login are both enabled, and CSRF protection is turned
     * off.
     */
    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // 使用https
        http.requiresChannel().anyRequest().requiresSecure()
                // 开启基本身份认证
                .and().httpBasic()
                .and().authorizeRequests().anyRequest().authenticated()
                .and().formLogin().and().csrf().disable();
    }
}
