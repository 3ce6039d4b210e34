/*
 * Boots the gateway as a Spring Boot web application. Beans come from classpath
 * gateway-context.xml and from the three scanned packages. Spring Boot's own DataSource and
 * transaction manager auto-configuration is switched off, so those beans must be declared in the
 * imported XML or the scanned packages. It also registers the resolver that binds request
 * parameters by their @ParamName names.
 */
package com.cyvolio.channel.gateway;

import com.cyvolio.channel.gateway.interf.resolver.ParamNameArgumentResolver;
import java.util.List;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * 支付网关(pay gateway)的启动类
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class})
@ComponentScan(basePackages = {"com.cyvolio.channel.gateway",
							   "com.cyvolio.channel.db.dao.impl",
							   "com.cyvolio.channel.newdb.dao.impl"})
@ImportResource("classpath:gateway-context.xml")
public class GatewayApplication extends WebMvcConfigurerAdapter {

	public static void main(String[] args) {
		SpringApplication.run(GatewayApplication.class, args);
	}

	/**
	 * 请求参数按@ParamName绑定到支付请求对象
	 */
	@Override
	public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
		// Spring MVC consults custom resolvers after its annotation-driven ones but before its
		// catch-all for unannotated objects, so an unannotated request-object parameter reaches
		// ParamNameArgumentResolver first.
		argumentResolvers.add(new ParamNameArgumentResolver());
	}
}
