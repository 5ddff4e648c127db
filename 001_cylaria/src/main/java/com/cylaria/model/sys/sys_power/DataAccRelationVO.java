/*
 * Holds one row of table sm_datacc, keyed by pk_relation. AccCorpTreeStrategy takes pk_acccorp as
 * the node id and pk_parent as the parent id when it builds a tree of these records. DataCorpVO
 * groups them in its relation list. Four of the key fields carry @FieldAlias names that differ
 * from their field names.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.Field.FieldAlias;
import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.lang.DZFDateTime;

@SuppressWarnings("serial")
public class DataAccRelationVO extends SuperVO {

    private DZFBoolean isselect;

    /**
     * Primary key, named by getPKFieldName; alias rel_id.
     */
    @FieldAlias("rel_id")
    private String pk_relation;

    @FieldAlias("data_id")
    private String pk_datacorp;

    /**
     * Parent id read by AccCorpTreeStrategy.getParentNodeId; alias father_id.
     */
    @FieldAlias("father_id")
    private String pk_parent;

    /**
     * Node id read by AccCorpTreeStrategy.getNodeId; alias acc_id.
     */
    @FieldAlias("acc_id")
    private String pk_acccorp;

    private String acccode;

    private String accname;

    private DZFDateTime ts;

    private Integer dr;

    private String corpinfo;

    private String pcorp;

    /**
     * The only array field, with an alias ending in [] unlike the single-valued aliases above.
     */
    @FieldAlias("ckaccarr[]")
    private String[]  ckaccarr;

    public String[] getCkaccarr() {
        return ckaccarr;
    }

    public void setCkaccarr(String[] ckaccarr) {
        this.ckaccarr = ckaccarr;
    }

    public String getPcorp() {
        return pcorp;
    }

    public void setPcorp(String pcorp) {
        this.pcorp = pcorp;
    }

    public String getCorpinfo() {
        return corpinfo;
    }

    public void setCorpinfo(String corpinfo) {
        this.corpinfo = corpinfo;
    }

    public String getPk_parent() {
        return pk_parent;
    }

    public void setPk_parent(String pk_parent) {
        this.pk_parent = pk_parent;
    }

    public DZFBoolean getIsselect() {
        return isselect;
    }

    public void setIsselect(DZFBoolean isselect) {
        this.isselect = isselect;
    }

    public String getAcccode() {
        return acccode;
    }

    public void setAcccode(String acccode) {
        this.acccode = acccode;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getPk_relation() {
        return pk_relation;
    }

    public void setPk_relation(String pk_relation) {
        this.pk_relation = pk_relation;
    }

    public String getPk_datacorp() {
        return pk_datacorp;
    }

    public void setPk_datacorp(String pk_datacorp) {
        this.pk_datacorp = pk_datacorp;
    }

    public String getPk_acccorp() {
        return pk_acccorp;
    }

    public void setPk_acccorp(String pk_acccorp) {
        this.pk_acccorp = pk_acccorp;
    }

    public DZFDateTime getTs() {
        return ts;
    }

    public void setTs(DZFDateTime ts) {
        this.ts = ts;
    }

    public Integer getDr() {
        return dr;
    }

    public void setDr(Integer dr) {
        this.dr = dr;
    }

    @Override
    public String getPKFieldName() {
        return "pk_relation";
    }

    @Override
    public String getParentPKFieldName() {
        return null;
    }

    @Override
    public String getTableName() {
        return "sm_datacc";
    }
	/**
	 * AccCorpTreeStrategy.getRootVO uses this constructor to make an empty root node.
	 */
	public DataAccRelationVO() {
		super();
	}
}
