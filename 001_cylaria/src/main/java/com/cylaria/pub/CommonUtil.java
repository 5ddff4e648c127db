/*
 * Derives a parent code by dropping the last two characters, so 100201 gives 1002, while codes of
 * four or fewer characters give 0.
 */
package com.cylaria.pub;

import com.cylaria.model.gl.gl_bdset.YntCpaccountVO;

public class CommonUtil {

	/**
	 * 获取上级PID
	 * @return
	 */
	public static String getPid(YntCpaccountVO bDCorpAccountVO){
		String pid = null;//父ID
		String accountcode=bDCorpAccountVO.getAccountcode();
		pid=accountcode.length() > 4?accountcode.substring(0, accountcode.length()-2):"0";
		return pid;
	}
}
