/*
 * Checks general-ledger account codes. One method tests a code's length against cumulative level
 * widths, and the other validates a child account against its parent, throwing BusinessException
 * on failure.
 */
package com.cylaria.pub;

import com.cylaria.model.gl.gl_bdset.YntCpaccountVO;

import java.io.Serializable;

public class BdCorpAccountUtil implements Serializable {

	/*
	* 编码长度与某一级次的累计长度一致时为合法
	* */
	public static boolean isAccountCodeValid(String accountCode ,int[] codeRuleArray){
		if(StringUtil.isEmpty(accountCode))return false;
		int totallen = 0;
		for(int i = 0;i<codeRuleArray.length;i++){
			totallen += codeRuleArray[i];
			if(accountCode.length() == totallen){
				return true;
			}
		}
		return false;

	}

	public static void validate(YntCpaccountVO parentVO, YntCpaccountVO vo)
			throws BusinessException {
		StringBuffer error = new StringBuffer();
		if(StringUtil.isEmpty(vo.getAccountcode())){
			error.append("科目编码不能为空\r\n");
		}else if(vo.getAccountcode().length() != vo.getAccountcode().getBytes().length){
			error.append("科目编码不能输入汉字\r\n");
		}
		else{
			if(parentVO!=null && !StringUtil.isEmpty(parentVO.getAccountcode())){
				if(parentVO == null){
					error.append("当前科目对应的父科目不存在\r\n");
				}
			}
		}

		// The parent checks throw at once, before any buffered format errors are reported.
		if(parentVO!=null){
			if(parentVO.getAccountkind().intValue()!=vo.getAccountkind()){
				throw new BusinessException("子科目的科目类型必须和父科目一致！");
			}
			if(parentVO.getDirection().intValue()!=vo.getDirection()){
				throw new BusinessException("子科目的科目方向必须和父科目一致！");
			}
			if(vo.getPrimaryKey()!=null&&parentVO.getBisseal().booleanValue()){
				throw new BusinessException("父科目已封存，不允许操作");
			}


		}


		if(error.length()>0){
			throw new BusinessException(error.toString());
		}
	}

}
