/*
 * Handles role assignment for the users of the logged-in corp. The service's AssendVO supplies
 * both the role list and one ExCorpVO row per user, whose hash maps user_code, user_name, cuserid
 * and each role code to a value. testPage turns that into a grid: three user columns, one column
 * per role, and a hand-built JSON row string in which each role cell is a disabled checkbox named
 * roleCode_rowIndex. save reads parameters with that same naming back, so the order of the "ids"
 * parameter must match the grid's row order. save and testPage both overwrite the shared map
 * field.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cylaria.action.pub.BaseAction;
import com.cylaria.model.pub.Json;
import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.model.sys.sys_power.DataGrid;
import com.cylaria.model.sys.sys_power.DatagridColumn;
import com.cylaria.model.sys.sys_power.ExCorpVO;
import com.cylaria.model.sys.sys_power.ExRoleVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.util.FastjsonFilter;
import com.cylaria.pub.util.JSONProcessor;
import com.cylaria.service.sys.sys_power.IPowerDataManipulate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.convention.annotation.Action;
import org.apache.struts2.convention.annotation.Namespace;
import org.apache.struts2.convention.annotation.ParentPackage;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("rawtypes")
@ParentPackage("basePackage")
@Namespace("/sys")
@Action(value = "sys_sjryqxfpact")
public class SjryqxfpAction extends BaseAction<ExCorpVO> {

  /**
   * Injected through the setter; every query and save on this action goes through it.
   */
  private IPowerDataManipulate sys_sjryqxfpserv;



  public IPowerDataManipulate getSys_sjryqxfpserv() {
    return sys_sjryqxfpserv;
  }

  @Autowired
  public void setSys_sjryqxfpserv(IPowerDataManipulate sys_sjryqxfpserv) {
    this.sys_sjryqxfpserv = sys_sjryqxfpserv;
  }




  /**
   * 保存数据权限数据信息
   */
  public void save() {
    Json json = new Json();
    String ids = getRequest().getParameter("ids");
    // The position of each id in this comma-separated list is the row index i used below to find
    // that user's checkbox parameters.
    String[] idsArray = ids.split(",");
    List<ExUserVO> lvo = new ArrayList<ExUserVO>();
    CorpVO corpvo = this.getLoginCorpInfo();
    // Used when there is no login corp, in both save and testPage.
    String pk_corp = "000001";
    if (corpvo != null) {
      pk_corp = corpvo.getPk_corp();
    }
    AssendVO sendvo = sys_sjryqxfpserv.queryAssendVOs(pk_corp);
    if (sendvo == null) {
      // The corp has no users, so there is no one to assign roles to.
      json.setSuccess(false);
      json.setMsg("失败");
      writeJson(json);
      return;
    }
    // Every key of the first user row's hash is tried as a parameter prefix for every user. That
    // includes user_code, user_name and cuserid as well as the role codes.
    map = sendvo.getCorpvos()[0].hash;
    for (int i = 0; i < idsArray.length; i++) {
      ExUserVO v = new ExUserVO();
      v.setCuserid(idsArray[i]);
      v.setPk_corp(pk_corp);
      List<ExUserRoleVOs> rolevos = new ArrayList<ExUserRoleVOs>();
      for (String key : map.keySet()) {
        // Matches the checkbox name that toJson writes, roleCode_rowIndex. For example, role "R01"
        // on row 2 is read as "R01_2". The parameter's value, which is the checkbox value and so
        // the role code itself, becomes the assigned role. Keys with no such parameter are
        // skipped.
        String temp = getRequest().getParameter(key + "_" + i);
        if (temp != null) {
          ExUserRoleVOs rolevo = new ExUserRoleVOs();
          rolevo.setRole_code(temp);
          rolevos.add(rolevo);
        }
      }
      v.setRolevos(rolevos);
      lvo.add(v);
    }
    if (lvo != null && lvo.size() > 0) {
      try {
        ExUserVO[] uservo = lvo.toArray(new ExUserVO[0]);
        sys_sjryqxfpserv.savePowerVOs(uservo);
        json.setSuccess(true);
        json.setMsg("成功");
      } catch (BusinessException e) {
        json.setSuccess(false);
        json.setMsg("失败" + e.getMessage());
      }
    } else {
      json.setSuccess(false);
      json.setMsg("失败");
    }
    writeJson(json);
  }

  /**
   * 查询数据权限信息
   */
  public void query() {
    com.cylaria.model.pub.Grid grid = new com.cylaria.model.pub.Grid();
    try {
      // The whole AssendVO, roles plus user rows, is sent as the single element of the grid's
      // rows.
      AssendVO sendvo = sys_sjryqxfpserv.queryAssendVOs(this.getLoginCorpInfo().getPk_corp());
      log.info("查询成功！");
      grid.setRows(Arrays.asList(sendvo));
      grid.setMsg("查询成功!");
      log.info(grid);
    } catch (BusinessException e) {
      grid.setMsg(e.getMessage());
      grid.setSuccess(false);
      log.info(grid);
    }
    writeJson(grid);
  }

  private Logger log = Logger.getLogger(getClass());

  /**
   * Holds whichever row hash was processed last by save or testPage.
   */
  private HashMap<String, Object> map = null;

  /**
   * Builds the grid, writes it to the response and also returns it. A null AssendVO gives an empty
   * successful grid with no columns. Any exception gives an empty failed grid whose message
   * carries the exception text.
   */
  public DataGrid testPage() {
    CorpVO corpvo = this.getLoginCorpInfo();
    String pk_corp = "000001";
    if (corpvo != null) {
      pk_corp = corpvo.getPk_corp();
    }
    DataGrid dg = new DataGrid();
    try {
      AssendVO sendvo = sys_sjryqxfpserv.queryAssendVOs(pk_corp);
      if (sendvo != null) {
        ExRoleVO[] rolevos = sendvo.getRolevos();
        List<DatagridColumn> columnList = new ArrayList<DatagridColumn>();
        // These three fixed columns come first. cuserid is hidden but kept, so the row key stays
        // available on the page.
        String[] field = new String[] {"user_code","user_name","cuserid"};
        String[] names = new String[] {"用户编码","用户名称","用户主键"};
        for (int j = 0; j < field.length; j++) {
          DatagridColumn dc = new DatagridColumn();
          dc.setField(field[j]);
          dc.setTitle(names[j]);
          dc.setWidth(100);
          if (field[j].equals("cuserid")) {
            dc.setHidden("true");
          }
          columnList.add(dc);
        }
        for (ExRoleVO role : rolevos) {
          //角色名-动态拼接
          DatagridColumn dc = new DatagridColumn();
          // Role names longer than five characters get a 130-wide column and the rest get 100. For
          // example, a six-character name gives 130.
          int nameLen = role.getRole_name().length();
          dc.setField(role.getRole_code());
          dc.setTitle(role.getRole_name());
          if (nameLen > 5) {
        	  
        	  dc.setWidth(130);
          }else {
        	 
        	  dc.setWidth(100);
          }
          dc.setAlign("center");
          columnList.add(dc);
        }
        // The total is the number of user rows, or 0 when the service gives none.
        dg.setTotal(sendvo.getCorpvos() == null ? 0 : (long) sendvo.getCorpvos().length);
        ExCorpVO[] exCorpVOs = sendvo.getCorpvos();
        List<ExCorpVO> rowList = new ArrayList<ExCorpVO>();
        if (exCorpVOs != null && exCorpVOs.length > 0) {
          // Each toJson call appends "{...}," to this string. After two rows it reads
          // "[{..},{..}," and the trailing comma is stripped before the closing bracket. The index
          // i increases once per row, which produces the _0, _1, … checkbox suffixes.
          String str = "[";
          int i = 0;
          for (ExCorpVO vo : exCorpVOs) {
            map = vo.hash;
              str = toJson(str, map, i);
              i = i + 1;
              vo.getAttributeNames();

              rowList.add(vo);
          }
          str = StringUtils.removeEnd(str, ",") + "]";
          dg.setRowdata(str);
        }
        dg.setRows(rowList);
        dg.setColumns(columnList);
        dg.setSuccess(true);
        dg.setMsg("查询成功!");
      } else {
        dg.setRows(new ArrayList<>());
        dg.setSuccess(true);
        dg.setMsg("查询成功!");
      }

    } catch (Exception e) {
      dg.setRows(new ArrayList<>());
      dg.setSuccess(false);
      dg.setMsg("查询失败:" + e.getMessage());
    }

    writeJson(dg);
    return dg;
  }

  /**
   * Serializes an object to a JSON string through a FastjsonFilter built from the include and
   * exclude lists, both of which may be null or empty. On any exception the stack trace is printed
   * and null is returned.
   */
  public String writeJsonQ(Object object, String[] includesProperties, String[] excludesProperties, SuperVO vo) {
    try {
      FastjsonFilter filter = new FastjsonFilter();
      if (excludesProperties != null && excludesProperties.length > 0) {
        filter.getExcludes().addAll(Arrays.asList(excludesProperties));
      }
      if (includesProperties != null && includesProperties.length > 0) {
        filter.getIncludes().addAll(Arrays.asList(includesProperties));
      }
      if (vo == null) {
        Class clazz = doGetClass();
        vo = (SuperVO) clazz.newInstance();
      }
      String json;
      String User_Agent = getRequest().getHeader("User-Agent");
      if (StringUtils.indexOfIgnoreCase(User_Agent, "MSIE 6") > -1) {

        json = JSONProcessor.toJSONString(object, filter,
            SerializerFeature.WriteDateUseDateFormat,
            SerializerFeature.DisableCircularReferenceDetect,
            SerializerFeature.BrowserCompatible);
      } else {
        json = JSONProcessor.toJSONString(object, filter,
            SerializerFeature.WriteDateUseDateFormat,
            SerializerFeature.DisableCircularReferenceDetect);
      }
      return json;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }


  /**
   * 将一行数据拼成JSON对象，角色列输出为只读复选框
   */
  public static String toJson(String str, Map<String, Object> map,int i) {
    // Appends one row object to the accumulated string and leaves a trailing comma, so the caller
    // must strip the last one.
    str += "{";
    for (String key : map.keySet()) {
      // User fields are HTML-escaped and then JSON-quoted. A null value becomes the text "null"
      // through String.valueOf.
      if(key.equals("user_code") || key.equals("user_name")) {
        str += "\"" + key + "\"" + ":" + JSON.toJSONString(StringEscapeUtils.escapeHtml4(String.valueOf(map.get(key)))) + ",";
      }else if(key.equals("cuserid")) {
        str += "\"" + key + "\"" + ":" + JSON.toJSONString(StringEscapeUtils.escapeHtml4(String.valueOf(map.get(key)))) + ",";
      }else {
        // Any other key must hold a DZFBoolean, or the cast fails. It becomes a read-only checkbox
        // whose value is the role code, checked when the value is true.
        DZFBoolean checked=(DZFBoolean) map.get(key);
        if(checked.booleanValue()) {
          str += "\"" + key + "\"" + ":\"" +  "<input name='" + key+"_"+i + "' type='checkbox' align='middle' disabled='disabled' checked  value='" + key + "'>" + "\",";
        }else {
          str += "\"" + key + "\"" + ":\"" +  "<input name='" + key+"_"+i + "' type='checkbox' align='middle' disabled='disabled' value='" + key + "'>" + "\",";
        }
      }
    }

    // Drops the comma after the last field inside the object, then closes it with "}," ready for
    // the next row.
    str = StringUtils.removeEnd(str, ",") + "},";
    return str;
  }

}
