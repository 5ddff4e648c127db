/*
 * Stores a bd_corp company row as attributes in a HashMap, not in fixed fields, and the SuperVO
 * attribute accessors read and write that map. setAttributeValue fills it, and getAttributeNames
 * and getAttributeValue read it back. ClearData resets every other column to DZFBoolean N but
 * keeps the six default field names, so pk_corp, unitcode and unitname stay Strings for the typed
 * getters.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("serial")
public class ExCorpVO extends SuperVO implements Serializable {
	private String pk_corp; // 公司主键
	private String unitcode;//公司编码
	private String unitname;//公司名称
	private static final long serialVersionUID = 1L;
	
	/**
	 * Attribute map keyed by column name; a null value is kept as an empty string.
	 */
	public HashMap<String, Object> hash = new HashMap<String,Object>();
	/**
	 * 取得该对象的属性内容<br>
	 * 字符串组
	 * */
	@Override
	public String[] getAttributeNames() {
		// 得到所有属性的名称列表
        Set s = hash.keySet();
        if (s == null)
           return null;
        Object obs[] = s.toArray();
        // An empty map gives null, not a zero-length array, so callers must test for null.
        if (obs == null || obs.length == 0)
           return null;
        String[] attrs = new String[obs.length];
        for (int i = 0; i < obs.length; i++) {
           attrs[i] = (String) obs[i];
        }
        return attrs;
	}

	/**
	 * 取得该对象的属性内容<br>
	 * */
	@Override
	public Object getAttributeValue(String attributeName) {
		// 得到指定属性的值
        if (attributeName == null)
           return null;
        return hash.get(attributeName);
	}
	
	/**
	 * 重新将HashMap的数据，布尔值，置为否
	 * 
	 */
	public void ClearData(){
		 //得到所有属性的名称列表
        Set<String> s = hash.keySet();
        Iterator<String> it = s.iterator();
        while(it.hasNext()) {
        	String key = it.next();
            if(key.equals(PowerConstant.attribute[0])//列表默认字段中有除复选框之外的其它字段或特殊值时，要排除在以下清除数据之余
                  ||key.equals(PowerConstant.attribute[1])
                  ||key.equals(PowerConstant.attribute[2])
                  ||key.equals(PowerConstant.attribute_user[0])
                  ||key.equals(PowerConstant.attribute_user[1])
                  ||key.equals(PowerConstant.attribute_user[2])
              )
               continue;
            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // the keySet iteration goes on without ConcurrentModificationException.
            hash.put(key,new DZFBoolean("N"));
        }
	}
	/**
	 * 设置该对象的属性内容<br>
	 * */
	@Override
	public void setAttributeValue(String name, Object value) {
		// 设置指定属性的值
        if (name == null)
           return;
        Object ob = hash.get(name);
        if (ob != null)
           hash.remove(name);
        // A null value is kept as "", so getAttributeValue returns "" for it; null comes back only
        // for names never set.
        if (value == null){
           hash.put(name, "");
           return;
        }
        hash.put(name, value);
	}
	/**
	 * Reads the map, not a field, so the value exists only after setAttributeValue("pk_corp",
	 * ...); a non-String stored there makes the cast throw ClassCastException.
	 */
	public String getPk_corp() {
		return (String) hash.get("pk_corp");
	}
	
	public String getUnitcode() {
		return (String) hash.get("unitcode");
	}
	
	public String getUnitname() {
		return (String) hash.get("unitname");
	}

    @Override
    public String getPKFieldName() {
        return "pk_corp";
    }

    @Override
    public String getParentPKFieldName() {
        return null;
    }

    @Override
    public String getTableName() {
        return "bd_corp";
    }
}
