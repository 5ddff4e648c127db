/*
 * Holds one company row of table bd_corp, keyed by pk_corp, with the DataAccRelationVO records
 * related to it. The relation list starts as null and is created on demand by addToRelation, or
 * replaced by setRelation or setRelationArray, so callers of getRelation must handle null.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.Field.FieldAlias;
import com.cylaria.pub.SuperVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataCorpVO extends SuperVO {

    @FieldAlias("dcode")
    private String unitcode;

    @FieldAlias("dname")
    private String unitname;

    @FieldAlias("corp_id")
    private String pk_corp;

    private List<DataAccRelationVO> relation;

    public String getUnitcode() {
        return unitcode;
    }


    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }


    public String getUnitname() {
        return unitname;
    }


    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }


    public String getPk_corp() {
        return pk_corp;
    }


    public void setPk_corp(String pk_corp) {
        this.pk_corp = pk_corp;
    }


    @Override
    public String getPKFieldName() {
        return "pk_corp";
    }

    @Override
    public String getParentPKFieldName() {
        return null;
    }

    @Override
    public String getTableName() {
        return "bd_corp";
    }

    public List<DataAccRelationVO> getRelation() {
        return relation;
    }


    public void setRelation(List<DataAccRelationVO> relation) {
        this.relation = relation;
    }


    /**
     * Creates the list on the first add, so the first call on a new object gives a one-element
     * list.
     */
    public void addToRelation(DataAccRelationVO v) {
        if (relation == null) {
            relation = new ArrayList<DataAccRelationVO>();
        }
        relation.add(v);
    }


    /**
     * Copies into a new ArrayList because Arrays.asList is fixed-size, so addToRelation can still
     * grow it; a null or empty array leaves the current list untouched.
     */
    public void setRelationArray(DataAccRelationVO[] relationArray) {
        if (relationArray != null && relationArray.length > 0) {
            relation = new ArrayList<DataAccRelationVO>(Arrays.asList(relationArray));
        }
    }
}
