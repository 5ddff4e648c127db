/*
 * Serves user create, update, query, delete and existence checks under /sys. The framework binds
 * the request into data, a UserVO, and qct, the query conditions. Each method answers by writing a
 * Json or Grid object through writeJson instead of returning a result. The corp key comes from the
 * session attribute "login_corp".
 */
package com.cylaria.action.sys.sys_power;

import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.model.sys.sys_power.UserVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.Field.FieldValidateUtils;
import com.cylaria.service.sys.sys_power.IUserService;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "/sys_useract")
public class UserAction extends BaseAction<UserVO> {

  private static final long serialVersionUID = 1L;

  private Logger log = Logger.getLogger(this.getClass());

  private IUserService userService = null;

  /**
   * Query conditions bound from the request and passed unchanged to userService.query.
   */
  SysPowerConditVO qct;

  public SysPowerConditVO getQct() {
    return qct;
  }

  public void setQct(SysPowerConditVO qct) {
    this.qct = qct;
  }

  public IUserService getUserService() {
    return userService;
  }

  @Autowired
  public void setUserService(IUserService userService) {
    this.userService = userService;
  }

  public void save() {
    Json json = new Json();
    if (data != null) {
      try {
        // Validation runs first. Validation and service exceptions land in the catch below, and
        // their message is returned to the client.
        FieldValidateUtils.Validate(data);
        UserVO vo = data;
        // The session corp replaces any bound pk_corp before both saveCkExist and save, so both
        // calls see the same corp.
        String pk_corp = (String) getSession().getAttribute("login_corp");
        vo.setPk_corp(pk_corp);
        // A true result rejects the request with the "code or name already exists" message, and
        // nothing is saved.
        if (userService.saveCkExist(vo)) {
          json.setSuccess(false);
          json.setMsg("用户编码或名称已经存在");
        } else {
          userService.save(vo);
          json.setSuccess(true);
          json.setRows(data);
          json.setMsg("成功");
        }
      } catch (Exception e) {

        log.info(e.getMessage());
        json.setSuccess(false);

        json.setMsg(e.getMessage());
      }
    } else {
      json.setSuccess(false);
      json.setMsg("失败");
    }
    writeJson(json);
  }

  public void update() {
    Json json = new Json();
    if (data != null) {
      try {
        FieldValidateUtils.Validate(data);
        UserVO vo = data;
        System.out.println("action update ==" + vo);
        // Unlike save, this sets no session pk_corp and runs no existence check, so the bound vo
        // goes to the service as it is.
        userService.update(vo);
        json.setSuccess(true);
        json.setRows(data);
        json.setMsg("成功");
      } catch (Exception e) {
        log.info(e.getMessage());
        json.setSuccess(false);
        json.setMsg(e.getMessage());
      }
    } else {
      json.setSuccess(false);
      json.setMsg("失败");
    }
    writeJson(json);
  }

  public void query() {
    com.cylaria.model.pub.Grid grid = new com.cylaria.model.pub.Grid();
    try {
      List<UserVO> list = null;
      SysPowerConditVO qryVO = qct;
      String pk_corp = (String) getSession().getAttribute("login_corp");
      list = userService.query(pk_corp, qryVO);
      // A null or empty list leaves the grid's total and rows unset, but the grid is still
      // written.
      if (list != null && list.size() > 0) {
        log.info("查询成功");
        grid.setTotal(Long.valueOf(list.size()));
        grid.setRows(list);
      } else {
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

  public void delete() {
    Json json = new Json();
    if (data != null) {
      try {
        userService.delete(data);
        json.setSuccess(true);
        json.setRows(data);
        json.setMsg("成功");
      } catch (Exception e) {
        log.info(e.getMessage());
        json.setSuccess(false);
        json.setMsg("失败");
      }
    } else {
      json.setSuccess(false);
      json.setMsg("失败");
    }
    writeJson(json);
  }

  public void check() {
    Json json = new Json();
    // Success stays true when data is null or no match exists. It turns false with "已存在" when a
    // match exists, or with "操作异常" if the lookup throws.
    json.setSuccess(true);
    if (this.data != null) {
      try {
        boolean exist = userService.exist(this.data);
        if (exist) {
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


}
