package com.cyvolio.channel.riskcontrol;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;

/**
 * Risk control (060-062 over the DAO layers of 002 and 037, the third-party query of 038/080): the
 * scheduled risk tasks, recheck and alarm (riskcontrol-context.xml), and the evaluator service.
 * Beans are named by their full class names: 002 and 037 hold classes of the same simple names.
 */
@SpringBootApplication
@ComponentScan(basePackages = { "com.cyvolio.channel.riskcontrol", "com.cyvolio.channel.db.dao.impl",
		"com.cyvolio.channel.db.riskcontrol.dao.impl", "com.cyvolio.channel.db.thirdparty",
		"com.cyvolio.channel.thirdpartyquery" }, nameGenerator = RiskControlApplication.FullNameGenerator.class)
@ImportResource("classpath:riskcontrol-context.xml")
public class RiskControlApplication {

	public static void main(String[] args) {
		SpringApplication.run(RiskControlApplication.class, args);
	}

	public static class FullNameGenerator extends AnnotationBeanNameGenerator {
		@Override
		protected String buildDefaultBeanName(BeanDefinition definition) {
			return definition.getBeanClassName();
		}
	}
}
