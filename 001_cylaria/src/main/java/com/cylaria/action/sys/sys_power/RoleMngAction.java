/*
 * Struts2 action at /sys/sys_roleadminact that maintains roles (save, list, delete, code check,
 * function-node listing and sign) through an autowired IRoleMngService. Posted fields bind into
 * the inherited data field (a RoleVO), and query conditions bind into qct. save validates the
 * fields, stamps a fixed corp key and a resource type, and checks for an existing code or name
 * before calling the service save. query lists roles under that same fixed key. Replies are Json
 * or Grid objects written through writeJson.
 */
package com.cylaria.action.sys.sys_power;

import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_power.RoleVO;
import com.cylaria.model.sys.sys_power.SysFunNodeVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.Field.FieldValidateUtils;
import com.cylaria.service.sys.sys_power.IRoleMngService;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "/sys_roleadminact") 				
public class RoleMngAction extends BaseAction<RoleVO> {
	
	 
	private static final long serialVersionUID = 1L;

	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * 角色管理service对象；
	 */
	private IRoleMngService sys_roleadminserv = null;

	//查询VO；
	SysPowerConditVO qct;
	
	public SysPowerConditVO getQct() {
		return qct;
	}
	public void setQct(SysPowerConditVO qct) {
		this.qct = qct;
	}
	public IRoleMngService getSys_roleadminserv() {
		return sys_roleadminserv;
	}
	@Autowired
	public void setSys_roleadminserv(IRoleMngService sys_roleadminserv) {
		this.sys_roleadminserv = sys_roleadminserv;
	}
	/**
	 * 保存操作
	 */
	public void save() {
			
			Json json = new Json();
			
			if(this.data!=null){
				System.out.println("data.getPk_role()"+this.data.getPk_role());
				try {
					//保存之前通过校验，比如规则控制，以及唯一性约束

					FieldValidateUtils.Validate(this.data);
					
					RoleVO vo = this.data;
					// Overwrites any client-sent pk_corp and resource_type; query uses the same
					// "000001" key, so saved roles show up in its list.
					vo.setPk_corp("000001");
					vo.setResource_type(1);
					
					// When saveCkExist returns true, the code or name is already taken: nothing is
					// saved and rows stay unset.
					if(sys_roleadminserv.saveCkExist(vo)){
						json.setSuccess(false);
						json.setMsg("角色编码或名称已经存在");
					
					}else {
						sys_roleadminserv.save(vo);
						json.setSuccess(true);
						// Echoes the saved VO back to the client.
						json.setRows(this.data);
						json.setMsg("成功");
					}

				} catch (Exception e) {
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
	public void query() {
			com.cylaria.model.pub.Grid grid =new com.cylaria.model.pub.Grid();
			
			try {
				SysPowerConditVO qryVO = this.qct;
				
				// qct may be null when no conditions were posted; it is passed through unchanged.
				List<RoleVO> list = sys_roleadminserv.query("000001", qryVO);
				
				if(list!=null&&list.size()>0){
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
	 * 删除
	 */
	public void delete() {
			Json json = new Json();
			if(this.data!=null){
				System.out.println("role))))):"+this.data.getPk_role());
				System.out.println("core(((((:"+this.data.getPk_corp());
				try {
					// The whole posted VO is handed to the service, and the reply echoes it back.
					sys_roleadminserv.delete(this.data);
					
					json.setSuccess(true);
					json.setRows(this.data);
					json.setMsg("成功");
				} catch (Exception e) {
					log.info(e.getMessage());
					json.setSuccess(false);
					json.setMsg("失败");
				}
				
			}else{
				// A null data field gives the same "失败" message as a service failure.
				json.setSuccess(false);
				json.setMsg("失败");
			}
			writeJson(json);
		}
	/**
	 * 校验
	 */
	public void check() {
			Json json = new Json();
			// success starts true and stays true when data is null or exist returns false. For
			// example, if exist returns true, the reply becomes success false with "已存在".
			json.setSuccess(true);
			
			if(this.data!=null){//校验编码是否存在
				try {
					boolean exist = sys_roleadminserv.exist(this.data);
					if(exist){
						json.setSuccess(false);
						json.setMsg("已存在");
					}
				} catch (Exception e) {
					log.info(e.getMessage());
					json.setSuccess(false);
					json.setMsg("操作异常");
				}
				
			}
			writeJson(json);
		}
	/**
	 * 查询出所有功能VO；
	 */
	public void queryFunCode() {
		
		com.cylaria.model.pub.Grid grid =new com.cylaria.model.pub.Grid();
		
		try {
			// role_id stays null when no qct was posted, and the service receives null.
			String role_id = null;
			if(this.qct != null){
				role_id = this.qct.getRoleid();
			}
			
			List<SysFunNodeVO> list = sys_roleadminserv.queryFunNode(role_id);
			

			if(list!=null&&list.size()>0){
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
		}
	}
	/**
	 * 签字
	 */
	public void sign() {
		Json json = new Json();

			
			if(this.data!=null){
				try {
					RoleVO rolevo=this.data;
					// Passes the fixed key "0001" together with the posted role.
					sys_roleadminserv.sign("0001",rolevo);
					json.setSuccess(true);
					json.setMsg("操作成功");

				} catch (Exception e) {
					log.info(e.getMessage());
					json.setSuccess(false);
					json.setMsg("操作异常");
				}
				
			}

			// Written even when data is null; in that case this method sets no success flag or
			// message.
			writeJson(json);
	}
}
