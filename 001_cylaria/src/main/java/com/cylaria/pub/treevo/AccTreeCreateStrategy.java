/*
 * Abstract base for building a tree whose levels come from a code rule string such as 4/2/2.
 * Subclasses supply the root value object and the code of each node object.
 */
package com.cylaria.pub.treevo;

import com.cylaria.pub.SuperVO;

/**
 * 按编码规则（如 4/2/2）组织的树的构造策略
 */
public abstract class AccTreeCreateStrategy {

	private final String codeRule;

	public AccTreeCreateStrategy(String codeRule) {
		this.codeRule = codeRule;
	}

	public abstract SuperVO getRootVO();

	public abstract String getCodeValue(Object userObj);
}
