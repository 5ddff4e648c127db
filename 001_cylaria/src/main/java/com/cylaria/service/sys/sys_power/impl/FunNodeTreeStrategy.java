/*
 * Adapts AccTreeCreateStrategy to function nodes: it supplies an empty SysFunNodeVO as the root
 * and reads each node's fun_code as the code value the superclass works with under the given code
 * rule.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.model.sys.sys_power.SysFunNodeVO;
import com.cylaria.pub.SuperVO;
import com.cylaria.pub.treevo.AccTreeCreateStrategy;

/**
 * 功能权限树
 */
public class FunNodeTreeStrategy extends AccTreeCreateStrategy {

	/**
	 * @param codeRule
	 */
	public FunNodeTreeStrategy(String codeRule) {
		super(codeRule);
	}

	@Override
	public SuperVO getRootVO() {
		return new SysFunNodeVO();
	}

	@Override
	public String getCodeValue(Object userObj) {
		return ((SysFunNodeVO) userObj).getFun_code();
	}

}
