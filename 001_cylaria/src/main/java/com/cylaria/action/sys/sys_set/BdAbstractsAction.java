/*
 * Serves the sys/sys_zyact requests for BDabstractsVO records, handing the work to the injected
 * IBDabstractsService. query lists every record, save checks, validates, stamps and stores one
 * record, and onDelete removes one. save and onDelete get their request data through getActionVO,
 * and each method ends with one writeJson call that sends a Grid or Json with a success flag and
 * message, failures included.
 */
package com.cylaria.action.sys.sys_set;

import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Grid;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_set.BDabstractsVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.Field.FieldValidateUtils;
import com.cylaria.pub.lang.DZFDate;
import com.cylaria.service.sys.sys_set.IBDabstractsService;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("deprecation")
@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "sys_zyact")
public class BdAbstractsAction extends BaseAction<BDabstractsVO> {

	private Logger log = Logger.getLogger(this.getClass());

	private IBDabstractsService sys_zyserv;
	
	
	public IBDabstractsService getSys_zyserv() {
		return sys_zyserv;
	}
	@Autowired
	public void setSys_zyserv(IBDabstractsService sys_zyserv) {
		this.sys_zyserv = sys_zyserv;
	}
	/**
	 * Sends every record as grid rows. On BusinessException the stack trace is printed and a
	 * failed grid with the message is sent.
	 */
	public void query(){
		try {
			Grid grid = new Grid();
			
			BDabstractsVO[] vos = sys_zyserv.query();
			List<BDabstractsVO> list = Arrays.asList(vos);
			
			grid.setRows(list);
			
			writeJson(grid);
		} catch (BusinessException e) {

			e.printStackTrace();
			Grid grid = new Grid();
			grid.setSuccess(false);
			grid.setMsg(e.getMessage());
			writeJson(grid);
		} 
	}
	public void save(){
		BDabstractsVO vo = super.getActionVO(BDabstractsVO.class);
		Json json = new Json();
		
		// existCheck runs before the null test on vo; a non-null message means the record is
		// rejected, and that message is sent back instead of the generic failure text.
		String msg = sys_zyserv.existCheck(vo);
		if (vo != null && msg==null) {
			try {
				// Validation and the three server-side stamps (date, corp 000001, dr 0) run before
				// saving, so client values for those fields are overwritten; any exception here or
				// in save yields a 失败 reply.
				FieldValidateUtils.Validate(vo);
				
				//创建日期
				vo.setDoperatedate(new DZFDate());
				//所属公司
				vo.setPk_corp("000001");
				//刪除標志
				vo.setDr(0);
				
				sys_zyserv.save(vo);
				
				json.setSuccess(true);
				json.setRows(vo);
				json.setMsg("成功");
			} catch (Exception e) {
				e.printStackTrace();
				log.info("失败！");
				json.setSuccess(false);
				json.setMsg("失败");
			}
		} else {
			
			if(msg !=null){
				json.setMsg(msg);
			}else{
				json.setMsg("失败");
			}
			
			json.setSuccess(false);
		}
		writeJson(json);
	}
	//删除
	public void onDelete(){
		// A null VO and a service exception give the same 失败 reply; the exception is only logged
		// at info level, without its stack trace.
		BDabstractsVO bavo = super.getActionVO(BDabstractsVO.class);
		Json json = new Json();
		if (bavo != null) {
			try {
				sys_zyserv.delete(bavo);
				json.setSuccess(true);
				json.setRows(bavo);
				json.setMsg("成功");
			} catch (Exception e) {
				log.info("失败！");
				json.setSuccess(false);
				json.setMsg("失败");
			}
		} else {
			json.setSuccess(false);
			json.setMsg("失败");
		}
		writeJson(json);
	}
}
