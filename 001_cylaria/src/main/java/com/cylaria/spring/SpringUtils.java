/*
 * Holds the Spring ApplicationContext statically so that code outside the container can fetch
 * beans by name.
 */
package com.cylaria.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 从运行中的 Spring 容器取 bean；在 applicationContext.xml 中声明
 */
public class SpringUtils implements ApplicationContextAware {

	/**
	 * Set once by the container when it creates this bean.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static Object getBean(String name) {
		// Calling this before the container has set the context throws NullPointerException.
		return context.getBean(name);
	}
}
