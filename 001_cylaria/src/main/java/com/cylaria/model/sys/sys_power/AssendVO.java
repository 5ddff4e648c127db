/*
 * Plain holder of four arrays; each stays null until set, and the setters keep the array passed
 * rather than a copy.
 */
package com.cylaria.model.sys.sys_power;

import java.io.Serializable;

/**
 * 权限分配界面的数据：用户、角色，及每个用户一行的角色勾选（修改前的一份另存）
 */
public class AssendVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ExUserVO[] uservos;

	private ExRoleVO[] rolevos;

	private ExCorpVO[] corpvos;

	/**
	 * Needs ExCorpVO rows distinct from those in corpvos, or edits to one show in both.
	 */
	private ExCorpVO[] oldcorpvos;

	public ExUserVO[] getUservos() {
		return uservos;
	}

	public void setUservos(ExUserVO[] uservos) {
		this.uservos = uservos;
	}

	public ExRoleVO[] getRolevos() {
		return rolevos;
	}

	public void setRolevos(ExRoleVO[] rolevos) {
		this.rolevos = rolevos;
	}

	public ExCorpVO[] getCorpvos() {
		return corpvos;
	}

	public void setCorpvos(ExCorpVO[] corpvos) {
		this.corpvos = corpvos;
	}

	public ExCorpVO[] getOldcorpvos() {
		return oldcorpvos;
	}

	public void setOldcorpvos(ExCorpVO[] oldcorpvos) {
		this.oldcorpvos = oldcorpvos;
	}
}
