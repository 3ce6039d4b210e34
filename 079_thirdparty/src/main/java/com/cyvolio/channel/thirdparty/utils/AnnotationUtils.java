package com.cyvolio.channel.thirdparty.utils;

import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Class-path scan for annotated classes (works in plain and in Spring Boot jars).
 */
public class AnnotationUtils {

	/**
	 * The concrete classes under basePackage that carry the annotation.
	 */
	public static Set<Class<?>> getClassesWithAnnotation(String basePackage, Class<? extends Annotation> annotation) {
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AnnotationTypeFilter(annotation));
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		for (BeanDefinition bd : scanner.findCandidateComponents(basePackage)) {
			classes.add(ClassUtils.resolveClassName(bd.getBeanClassName(), AnnotationUtils.class.getClassLoader()));
		}
		return classes;
	}
}
