/*
 * Struts2 action at /sys/sys_dacpgl that saves and lists links between a data corp and the account
 * corps checked for it. Every method delegates to the autowired IDataCorpMute service and replies
 * by writing a Json or Grid object through writeJson. Posted fields bind into the inherited data
 * field (a DataAccRelationVO), and query conditions bind into qct. save turns the posted VO into a
 * DataCorpVO whose relation list pairs the data corp key with each checked account corp key.
 */
package com.cylaria.action.sys.sys_power;

import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_power.DataAccRelationVO;
import com.cylaria.model.sys.sys_power.DataCorpVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.service.sys.sys_power.IDataCorpMute;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "/sys_dacpgl") 				
public class DacpglAction extends BaseAction<DataAccRelationVO> {
	
private static final long serialVersionUID = 1L;

private Logger log = Logger.getLogger(this.getClass());

private IDataCorpMute sys_dataCorpMuteserv = null;

//查询VO；
SysPowerConditVO qct;

/**
 * Struts fills qct through this setter pair, and queryAccCorp passes it to the service unchanged,
 * even when it is null.
 */
public SysPowerConditVO getQct() {
	return qct;
}
public void setQct(SysPowerConditVO qct) {
	this.qct = qct;
}
public IDataCorpMute getSys_dataCorpMuteserv() {
	return sys_dataCorpMuteserv;
}
@Autowired
public void setSys_dataCorpMuteserv(IDataCorpMute sys_dataCorpMuteserv) {
	this.sys_dataCorpMuteserv = sys_dataCorpMuteserv;
}
/**
 * 保存操作
 */
public void save() {
		
		Json json = new Json();
		
		if(this.data!=null){
			try {
				DataCorpVO vo = new DataCorpVO();
				DataAccRelationVO accVOs = this.data;//获取传过来的vo对象
				// The posted pk_relation is used as the data corp key here, and is then copied
				// into each relation row below.
				vo.setPk_corp(accVOs.getPk_relation());//取得主键

				// If ckaccarr is null or empty, relation stays unset and saveAccountCorp still
				// runs with only the key. For example, ckaccarr ["A","B"] with pk_relation "X"
				// gives two rows, (acccorp A, datacorp X) and (acccorp B, datacorp X).
				if(accVOs.getCkaccarr()!=null&&accVOs.getCkaccarr().length>0){
					List<DataAccRelationVO> accVOLs = new ArrayList<DataAccRelationVO>(accVOs.getCkaccarr().length);
					for(int i=0;i<accVOs.getCkaccarr().length;i++){

						DataAccRelationVO dacVO = new DataAccRelationVO();
						dacVO.setPk_acccorp(accVOs.getCkaccarr()[i]);
						dacVO.setPk_datacorp(vo.getPk_corp());
						accVOLs.add(dacVO);
					}
					vo.setRelation(accVOLs);
				}

				sys_dataCorpMuteserv.saveAccountCorp(vo);
				json.setSuccess(true);
			} catch (Exception e) {
				// Any exception, including one thrown by the service, is logged at info level and
				// reported only as the generic failure text.
				log.info(e.getMessage());
				json.setSuccess(false);
				json.setMsg("失败");
			}
			
		}else{
			json.setSuccess(false);
			json.setMsg("数据为空");
		}
		writeJson(json);

	}
/**
 * 查询VO；
 */
public void queryAccCorp() {
		
		com.cylaria.model.pub.Grid grid =new com.cylaria.model.pub.Grid();
		
		try {
			SysPowerConditVO qryVO = this.qct;

			List<DataAccRelationVO> list = sys_dataCorpMuteserv.queryAccountCorp(qryVO);
			
			// A null or empty list leaves total and rows unset, and the grid is still written;
			// success is not set here, unlike in queryDataCorp.
			if(list!=null && list.size()>0){
				log.info("查询成功");
				grid.setTotal(((long)list.size()));
				grid.setRows(list);
			}else{
				log.info("查询数据为空");
			}
			log.info(grid);
			writeJson(grid);
		
		} catch (BusinessException e) {
			
			log.info(e.getMessage());
			grid.setSuccess(false);
			grid.setMsg(e.getMessage());
			writeJson(grid);
		}
	}
/**
 * 查询出所有账套VO；
 */
public void queryDataCorp() {
	
	com.cylaria.model.pub.Grid grid =new com.cylaria.model.pub.Grid();

	try {
		// Takes no filter and asks the service for the full list of data corps.
		List<DataCorpVO> list = sys_dataCorpMuteserv.queryDataCorp();
		
		if(list!=null && list.size()>0){
			log.info("查询成功");
			grid.setSuccess(true);
			grid.setTotal(((long)list.size()));
			grid.setRows(list);
		}else{
			log.info("查询数据为空");
		}
		log.info(grid);
		writeJson(grid);
	
	} catch (BusinessException e) {
		log.info(e.getMessage());
		grid.setSuccess(false);
		grid.setMsg(e.getMessage());
		writeJson(grid);
	}
}

}
