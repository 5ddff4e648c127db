/*
 * Abstract base for building a tree in which subclasses supply the root value object, each node's
 * id and its parent's id.
 */
package com.cylaria.pub.treevo;

import com.cylaria.pub.SuperVO;

/**
 * 按节点主键与父主键组织的树的构造策略
 */
public abstract class AccTreeCreateStrategyByID {

	public abstract SuperVO getRootVO();

	public abstract Object getNodeId(Object obj);

	public abstract Object getParentNodeId(Object obj);
}
