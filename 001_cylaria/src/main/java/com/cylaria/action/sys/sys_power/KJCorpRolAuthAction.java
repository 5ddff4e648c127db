/*
 * Struts2 action at /sys/sys_kjryqxfpact that assigns roles to accounting staff per corp through
 * an autowired IPowerManipulate. initRolColumn builds the role grid's header from the login corp.
 * getRolData loads one user's current role map for a corp. onUpdataRol parses the edited grid,
 * posted as two JSON strings, back into an ExUserVO carrying one ExUserRoleVOs per ticked cell,
 * then saves it. Each method answers by writing a Grid or Json through writeJson.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Grid;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.service.sys.sys_power.IPowerManipulate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 会计人员权限分配map表
 */
@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "/sys_kjryqxfpact") 				
public class KJCorpRolAuthAction extends BaseAction<ExUserRoleVOs> {

	private IPowerManipulate server;
	public IPowerManipulate getServer() {
		return server;
	}
	@Autowired
	public void setServer(IPowerManipulate server) {
		this.server = server;
	}
	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * 初始化表头
	 */
	public void initRolColumn(){
		try {
			CorpVO corp = getLoginCorpInfo();
			// The login corp's key, code and name are passed to build the header VO. Only
			// BusinessException is caught, so other exceptions leave the method without a reply.
			AssendVO sendvo = getServer().queryAssendVOs(corp.getPk_corp(), corp.getUnitcode(), corp.getUnitname());
			Grid json = new Grid(sendvo);
			json.setSuccess(true);
			json.setMsg("权限列初始化成功");
			log.info("查询成功！");

			writeJson(json);
		} catch (BusinessException e) {
			log.error(e.getStackTrace());
			log.error("查询出错");
			Json json = new Json();
			json.setSuccess(false);
			json.setMsg("查询出错\n" + e.getMessage());
			writeJson(json);
		}
	}
	/**
	 * 当下拉选中时，根据用户的id来查询用户权限
	 */
	public void getRolData(){
				
		// Both parameters are read raw and passed to the service as given, or as null if they are
		// absent.
		String cuserid = getRequest().getParameter("cuserid");
		String pk_corp = getRequest().getParameter("pk_corp");
		Json json = new Json();
		try {
			List roltable = getServer().queryUserRolMap(pk_corp, cuserid);
			if(roltable != null && roltable.size() > 0){
				json.setRows(roltable.toArray());
			}
			else{
				json.setMsg("未查询到数据");
			}
			// success is true even when nothing is found; in that case only the message is set and
			// rows stay empty.
			json.setSuccess(true);
			log.info("查询成功！");
			writeJson(json);
		} catch (BusinessException e) {
			log.error(e.getStackTrace());
			log.error("查询出错");
			json.setSuccess(false);
			json.setMsg("查询出错\n" + e.getMessage());
			writeJson(json);
		}		
	}
	/**
	 * 分配权限
	 */
	public void onUpdataRol(){
		
		String cuserstr = getRequest().getParameter("cuserid");
		String datastr = getRequest().getParameter("roledata");
		// Parsing runs before the try block, so malformed JSON throws out of the method instead of
		// producing a failure reply.
		ExUserVO uservo = jsonToUserVO(cuserstr,datastr);
		Json json = new Json();
		try {
			getServer().savePowerVOs(uservo);
			json.setSuccess(true);
			json.setMsg("分配成功");
			log.info("分配成功！");
			
		} catch (BusinessException e) {
			json.setSuccess(false);
			json.setMsg("分配失败\n"+e.getMessage());
			log.error(e.getStackTrace());
			log.error("查询出错");
		}	
		writeJson(json);
	}
	
	/**
	 * cuserstr is a JSON object holding user_code, cuserid and pk_corp. datastr is a JSON array of
	 * grid rows, where each row maps role codes to cell values alongside the pk_corp, unitcode and
	 * unitname columns.
	 */
	private ExUserVO jsonToUserVO(String cuserstr,String datastr){
		
		@SuppressWarnings("unchecked")
		Map<String,Object> usermap = JSON.parseObject(cuserstr);
		JSONArray dataarray = JSON.parseArray(datastr);
		ExUserVO uservo = new ExUserVO();
		uservo.setUser_code((String)usermap.get("user_code"));
		uservo.setCuserid((String)usermap.get("cuserid"));
		uservo.setPk_corp((String)usermap.get("pk_corp"));
		List<ExUserRoleVOs> rolvos = new ArrayList<ExUserRoleVOs>();
		for(int i = 0;i < dataarray.size();i++){
			
			JSONObject rolmap = (JSONObject)dataarray.get(i);
			Iterator keyit = rolmap.keySet().iterator();
			while(keyit.hasNext()){
				String key = keyit.next().toString();
				// These three corp descriptor columns are skipped, compared case-insensitively;
				// every other key is treated as a role code.
				if(key.equalsIgnoreCase("pk_corp") || key.equalsIgnoreCase("unitcode") ||
						key.equalsIgnoreCase("unitname")){
					continue;
				}
				// Only cells equal to "是" create a role, and pk_corp is taken from the row, not
				// from the user map. For example, row {pk_corp:"C1", R01:"是", R02: any other
				// value} yields one role (cuserid, R01, C1).
				if("是".equals(rolmap.get(key))){
					ExUserRoleVOs rol = new ExUserRoleVOs();
					rol.setCuserid(uservo.getCuserid());
					rol.setRole_code(key);
					rol.setPk_corp(rolmap.get("pk_corp").toString());	
					rolvos.add(rol);
				}
			}
		}
		// The list is empty when nothing is ticked, and it is saved as is.
		uservo.setRolevos(rolvos);
		
		return uservo;
	}
	
}
