/*
 * Builds a tree of DataAccRelationVO nodes: pk_acccorp is each node's id, pk_parent links it to
 * its parent, and a new empty DataAccRelationVO is the root.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.treevo.AccTreeCreateStrategyByID;

/**
 * 数据关联结构树
 */
public class AccCorpTreeStrategy extends AccTreeCreateStrategyByID {

    @Override
    public SuperVO getRootVO() {
        return new DataAccRelationVO();
    }

    @Override
    public Object getNodeId(Object obj) {
        return ((DataAccRelationVO) obj).getPk_acccorp();
    }

    @Override
    public Object getParentNodeId(Object obj) {
        return ((DataAccRelationVO) obj).getPk_parent();
    }

}
