/*
 * Finds the classes under given packages (and their subpackages) that are assignable to every
 * registered type, using Spring's classpath scanner. The chained builder calls gather packages and
 * types first. scan() then builds a fresh provider, tests each candidate against all the type
 * filters and loads each match.
 */
package com.cyvolio.channel.common.utils.scan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * 包扫描器: 扫描包(及子包)下实现了全部指定接口的类
 */
public class PackageScanner {

	private final List<String> packages = new ArrayList<>();
	private final List<AssignableTypeFilter> interfaces = new ArrayList<>();
	/**
	 * Defaults to false, so matching interfaces are returned too.
	 */
	private boolean ignoreInterface;

	public static PackageScanner newScanner() {
		return new PackageScanner();
	}

	public PackageScanner addPackage(Package pkg) {
		packages.add(pkg.getName());
		return this;
	}

	/**
	 * 类须同时实现所有加入的接口
	 */
	public PackageScanner andInterface(Class<?> type) {
		interfaces.add(new AssignableTypeFilter(type));
		return this;
	}

	/**
	 * true: 结果中不含接口本身
	 */
	public PackageScanner ignoreInterface(boolean ignoreInterface) {
		this.ignoreInterface = ignoreInterface;
		return this;
	}

	public Collection<Class<?>> scan() {
		ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false) {
			@Override
			protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
				// isIndependent drops non-static inner classes. Overriding this check also lets
				// interfaces and abstract classes through, which Spring's default check would
				// reject, unless ignoreInterface excludes interfaces.
				return definition.getMetadata().isIndependent() && !(ignoreInterface && definition.getMetadata().isInterface());
			}
		};
		// A class is included only when every filter matches. With no types added, every class in
		// the packages passes.
		provider.addIncludeFilter((reader, factory) -> {
			for (AssignableTypeFilter filter : interfaces) {
				if (!filter.match(reader, factory)) {
					return false;
				}
			}
			return true;
		});
		// LinkedHashSet keeps discovery order and drops a class found twice through overlapping
		// packages.
		Collection<Class<?>> classes = new LinkedHashSet<>();
		for (String pkg : packages) {
			for (BeanDefinition definition : provider.findCandidateComponents(pkg)) {
				classes.add(ClassUtils.resolveClassName(definition.getBeanClassName(), PackageScanner.class.getClassLoader()));
			}
		}
		return classes;
	}
}
